/*
 * Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco). The served
 * Fresco 1.13.0 cannot start under Robolectric: SoLoader needs the app's native library folder.
 * It keeps the application context and hands out controller builders (see PipelineDraweeControllerBuilder).
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context context;

    public static void initialize(Context appContext) {
        // Only keeps the context; Fresco's also builds its image pipeline.
        context = appContext.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
