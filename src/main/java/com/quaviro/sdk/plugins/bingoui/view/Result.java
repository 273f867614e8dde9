package com.quaviro.sdk.plugins.bingoui.view;

/**
 * The result a bingosdk Callback receives.
 */
public class Result {
}
