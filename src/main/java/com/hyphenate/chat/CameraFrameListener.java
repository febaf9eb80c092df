package com.hyphenate.chat;

import android.hardware.Camera;

/**
 * Callback for raw camera preview frames with their size.
 */
public interface CameraFrameListener {
    /**
     * Receives a camera preview frame.
     * @param data frame data
     * @param camera source camera
     * @param width frame width
     * @param height frame height
     */
    void onPreviewFrame(byte[] data, Camera camera, int width, int height);
}
