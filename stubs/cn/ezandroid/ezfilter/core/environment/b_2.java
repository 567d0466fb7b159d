// Stand-in for EZFilter's render view scale types.
package cn.ezandroid.ezfilter.core.environment;

public class b_2 {
    public enum a_2 {
        CENTER_CROP
    }
}
