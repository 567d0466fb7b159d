/*
 * Renders the on-screen overlay text as a transparent bitmap: current date, optional clock time, a
 * PLAY or PAUSE label and a centered title. The two entry points turn the view's width and height
 * into a working size, read the title and date from PreferenceStore, and hand everything to
 * drawFrame. createFrameHolder also wraps the bitmap in a TextureOverlayEffect.
 */
package com.fenrilor.vhs1984.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.fenrilor.vhs1984.R;
import com.fenrilor.vhs1984.utils.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds static functions for use in rendering overlay frames
 */
public class FrameRenderer {
    private static final FrameRenderer instance = new FrameRenderer();

    /**
     * Private so the class is reached only through its static methods.
     */
    private FrameRenderer() {

    }

    /**
     * Generates a rendered texture Bitmap for the given preferences, activity, and size bounds
     *
     * @return A Bitmap for use in overlaying on top of a projected texture.
     */
    public static Bitmap renderFrame(Activity a, int w, int h, boolean showLabel, boolean paused, boolean showTitle, boolean showTime, String date) {
        int sw = 960;
        int sh = 720;

        // In portrait the short side stays 720 and the long side grows by h/w, e.g. 1080x1920
        // gives r=1.777 and a 720x1280 frame.
        if (w < h) {
            float r = h * 1.0f / w;
            if (r >= 1.0f) {
                sh = (int) (sh * r);
                sw = 720;
            } else {
                sw = (int) (sw / r);
                sh = 960;
            }
        } else {
            // In landscape the width stays 960 and the height follows the aspect, e.g. 1920x1080
            // gives r=0.5625 and a 960x540 frame.
            float r = h * 1.0f / w;
            if (r > 0) {
                sh = (int) (sw * r);
            } else {
                sw = (int) (sh / r);
            }

        }

        String text = PreferenceStore.getTitle(a);
        String storedDate = PreferenceStore.getDate(a);
        // A null date falls back to the stored one, which defaults to today's month and day in
        // 1984.
        date = date != null ? date : storedDate;

        return FrameRenderer.drawFrame(a, text, date, showLabel, sw, sh, PreferenceStore.isShowDate(a), paused, showTitle, showTime);
    }


    /**
     * Sizes the frame like renderFrame but always uses the stored date, then wraps the bitmap in
     * an overlay effect.
     */
    public static TextureOverlayEffect createFrameHolder(Activity a, int w, int h, boolean showLabel, boolean paused, boolean showTitle, boolean showTime) {
        int sw = 960;
        int sh = 720;

        if (w < h) {
            float r = h * 1.0f / w;
            if (r >= 1.0f) {
                sh = (int) (sh * r);
                sw = 720;
            } else {
                sw = (int) (sw / r);
                sh = 960;
            }
        } else {
            float r = h * 1.0f / w;
            if (r > 0) {
                sh = (int) (sw * r);
            } else {
                sw = (int) (sh / r);
            }

        }

        String text = PreferenceStore.getTitle(a);
        String date = PreferenceStore.getDate(a);

        Bitmap b = FrameRenderer.drawFrame(a, text, date, showLabel, sw, sh, PreferenceStore.isShowDate(a), paused, showTitle, showTime);
        return new TextureOverlayEffect(a, b);
    }

    /**
     * Draws a frame to a Bitmap in VHS 1984 style.
     *
     * @return A Bitmap containing the drawn frame.
     */
    public static Bitmap drawFrame(Context c, String text, String date, boolean showLabel, int w, int h, boolean showDate, boolean paused, boolean showTitle, boolean showTime) {
        // A new ARGB_8888 bitmap starts fully transparent, so only the drawn text shows over the
        // camera image.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint p = new Paint();
        p.setAntiAlias(true);

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        p.setColor(Color.rgb(0xFF, 0xFF, 0xFF));

        // Scales text against a 480 pixel short side, e.g. a 960x540 frame gives r=1.125 and a
        // text size of 45.
        float r = Math.min(w, h) / 480f;
        float ts = 40 * r;
        p.setTextSize((int) ts);
        p.setAntiAlias(false);
        // The shadow's blur and x offset grow with scale, e.g. radius 4.25 and dx 2.125 when
        // r=1.125.
        p.setShadowLayer(2 + r * 2, 1 + r, 0, Color.rgb(0x1D, 0x1D, 0x1D));

        if (showDate) {
            // The VCR font is set only in this branch, so with the date hidden the label and title
            // use the default typeface.
            Typeface t = Typeface.create(ResourcesCompat.getFont(c, R.font.vcr_osd_mono), Typeface.NORMAL);
            p.setTypeface(t);
            Point loc = new Point((int) (w * 0.07f), (int) (h * 0.90f));
            canvas.drawText(date, loc.x, loc.y, p);
            if (showTime) {
                // Places the time one text height above the date baseline.
                Point loc2 = new Point((int) (w * 0.07f), (int) (h * 0.90f - ts));
                // Puts the AM/PM marker first, then 12-hour hours and minutes.
                SimpleDateFormat df = new SimpleDateFormat("a hh:mm");
                String newdate = df.format(new Date());
                canvas.drawText(newdate, loc2.x, loc2.y, p);
            }
        }
        if (showLabel) {
            // paused true shows "PAUSE", and false shows "PLAY►".
            String playText = paused ? "PAUSE" : "PLAY\u25BA";

            // The label baseline sits 7% in from the left and 13% down from the top.
            Point loc = new Point((int) (w * 0.07f), (int) (h * 0.13f));
            canvas.drawText(playText, loc.x, loc.y, p);
        }

        if (text != null && !text.isEmpty() && showTitle) {
            Rect r2 = new Rect();
            p.getTextBounds(text, 0, text.length(), r2);

            // Offsets x and y by half the measured text bounds to center the title around the
            // middle of the frame.
            canvas.drawText(text, w / 2 - r2.width() / 2, h / 2 - r2.height() / 2, p);
        }

        return b;
    }
}
