/*
 * Stand-in for Qiniu's upload SDK reply status (com.qiniu.android.http.ResponseInfo); see
 * com.qiniu.android.storage.UploadManager. statusCode is the HTTP status or one of the SDK's own
 * codes: -1 network error, -4 invalid argument, -5 invalid token.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    /**
     * Private here, while Qiniu's ResponseInfo exposes statusCode and error as public fields.
     */
    private final int statusCode;
    private final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
