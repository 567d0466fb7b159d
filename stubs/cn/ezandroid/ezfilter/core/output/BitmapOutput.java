// Stand-in for EZFilter's bitmap output: its nested callback gets one rendered frame.
package cn.ezandroid.ezfilter.core.output;

import android.graphics.Bitmap;

public class BitmapOutput {
    public interface BitmapOutputCallback {
        void bitmapOutput(Bitmap bitmap);
    }
}
