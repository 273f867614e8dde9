package com.quaviro.sdklibs.tasks;

/**
 * A failure handed back to the game as JSON.
 */
public class ErrorInfo {
}
