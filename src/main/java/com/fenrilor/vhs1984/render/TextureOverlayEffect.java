/*
 * An overlay pass whose single texture is the bitmap the caller passes in; it adds no uniforms
 * beyond the base ShaderEffect set.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;
import android.graphics.Bitmap;

import com.u.securekeys.SecureEnvironment;

public class TextureOverlayEffect extends ShaderEffect {
    public TextureOverlayEffect(Context context, Bitmap textureImage) {
        super(context, new Bitmap[]{textureImage});
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("rxDbrLRTHW91dbOXkb24");
    }
}
