/*
 * A shader pass that reports a third of the default resolution to its shader: the constructor
 * scales 960x720 down to 320x240 for the uResolution uniform.
 */
package com.fenrilor.vhs1984.render;

import android.content.Context;

import com.u.securekeys.SecureEnvironment;

public class DownscaleEffect extends ShaderEffect {
    public DownscaleEffect(Context context) {
        super(context, null);
        scaleResolution(1.f/3.f);
    }

    @Override
    protected void bindShaderValues() {
        super.bindShaderValues();
    }

    @Override
    protected String getFragmentShader() {
        return SecureEnvironment.getString("iK8Qr2HZrZOQn0B7czVo");
    }
}
