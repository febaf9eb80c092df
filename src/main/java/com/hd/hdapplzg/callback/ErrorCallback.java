/*
 * Single-method listener that is handed a Throwable through onError.
 */
package com.hd.hdapplzg.callback;

public interface ErrorCallback<T> {
    void onError(Throwable throwable);
}
