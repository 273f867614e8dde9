/*
 * Adds nothing to the AndroidX FileProvider it extends; all behavior is inherited.
 */
package com.quaviro.androidlibs.webview.utils.file;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
