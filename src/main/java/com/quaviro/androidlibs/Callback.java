package com.quaviro.androidlibs;

/**
 * Receives one asynchronous result; T is chosen by the caller.
 */
public interface Callback<T> {
    void onResult(T result);
}
