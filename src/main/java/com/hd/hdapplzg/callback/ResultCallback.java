/*
 * Single-method listener that receives a result of type T through onResult.
 */
package com.hd.hdapplzg.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
