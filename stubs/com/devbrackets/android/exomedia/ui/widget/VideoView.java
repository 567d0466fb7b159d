// Stand-in for ExoMedia's VideoView: hands the work to the platform's VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(player -> listener.onPrepared());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        // ExoMedia passes its player's exception; this stub builds a plain one from the platform's
        // what and extra codes.
        super.setOnErrorListener((player, what, extra) -> listener.onError(new Exception("playback error " + what + ", " + extra)));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(player -> listener.onCompletion());
    }

    public void restart() {
        seekTo(0);
        start();
    }
}
