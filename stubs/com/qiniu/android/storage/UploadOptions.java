/*
 * Stand-in for Qiniu's upload SDK options (com.qiniu.android.storage.UploadOptions). The app only
 * passes null, so the type has nothing in it.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}
