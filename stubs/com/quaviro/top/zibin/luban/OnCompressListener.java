/*
 * Stand-in for the Luban image-compression library (no registry serves it): hears a compression, on the main thread.
 */
package com.quaviro.top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
