/*
 * A shader pass with no textures and no extra uniforms; its output depends only on the fragment
 * shader source fetched from SecureEnvironment.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;

import com.u.securekeys.SecureEnvironment;

public class PassthroughEffect extends ShaderEffect {

    public PassthroughEffect(Context context) {
        super(context, null);
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("irqZRmhNx5RoZt7ZCa7B");
    }
}
