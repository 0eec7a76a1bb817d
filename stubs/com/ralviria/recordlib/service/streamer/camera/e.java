// Stand-in for the KSY push SDK's camera helper (obfuscated streamer.camera.e): the display rotation in degrees.
package com.ralviria.recordlib.service.streamer.camera;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public class e {
    public static int a(Context ctx) {
        switch (((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
