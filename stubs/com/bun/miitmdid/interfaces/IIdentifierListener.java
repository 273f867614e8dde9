package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's listener: hears the device's ids once the SDK has asked for them.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
