// Stand-in for ExoMedia's VideoView: hands the work to the platform's VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import c.b.a.a.b.b_2;
import c.b.a.a.b.c_2;
import c.b.a.a.b.d_2;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(d_2 listener) {
        super.setOnPreparedListener(player -> listener.a());
    }

    public void setOnErrorListener(c_2 listener) {
        super.setOnErrorListener((player, what, extra) -> listener.a(new Exception("playback error " + what + ", " + extra)));
    }

    public void setOnCompletionListener(b_2 listener) {
        super.setOnCompletionListener(player -> listener.a());
    }

    public boolean a() {
        return isPlaying();
    }

    public void c() {
        pause();
    }

    public void g() {
        start();
    }

    public void e() {
        seekTo(0);
        start();
    }
}
