/*
 * A shader pass with no extra textures or uniforms; only its fragment shader source, read from
 * SecureEnvironment by key, sets it apart.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;

import com.u.securekeys.SecureEnvironment;

public class ColorPassEffect extends ShaderEffect {

    public ColorPassEffect(Context context) {
        super(context, null);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("zn42Lmfomh4RGMZRKN0W");
    }
}
