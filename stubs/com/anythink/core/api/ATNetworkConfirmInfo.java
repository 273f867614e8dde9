package com.anythink.core.api;

/**
 * Stand-in for AnyThink's download-confirmation details; the stand-in ads never ask to download.
 */
public class ATNetworkConfirmInfo {
}
