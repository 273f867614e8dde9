package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's answer: whether the device offers an OAID, and the OAID.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
