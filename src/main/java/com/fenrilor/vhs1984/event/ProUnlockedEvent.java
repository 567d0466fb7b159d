package com.fenrilor.vhs1984.event;

/**
 * EventBus event that MainActivity subscribes to. No purchase is made in this app, so nothing posts
 * it.
 */
public class ProUnlockedEvent {
}
