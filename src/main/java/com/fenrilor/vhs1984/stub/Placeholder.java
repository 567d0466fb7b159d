/*
 * An empty class with no fields or methods.
 */
package com.fenrilor.vhs1984.stub;

public class Placeholder {
}
