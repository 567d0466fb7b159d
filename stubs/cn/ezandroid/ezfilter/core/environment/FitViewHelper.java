// Stand-in for EZFilter's render view scale types.
package cn.ezandroid.ezfilter.core.environment;

public class FitViewHelper {
    public enum ScaleType {
        CENTER_CROP
    }
}
