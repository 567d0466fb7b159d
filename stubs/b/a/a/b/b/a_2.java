// Stand-in for the render library's snapshot holder: its nested callback gets one rendered frame.
package b.a.a.b.b;

import android.graphics.Bitmap;

public interface a_2 {
    interface a_3 {
        void a(Bitmap bitmap);
    }
}
