package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collections;

/**
 * Stand-in for the MSA OAID SDK (the device's anonymous-id service), which no registry serves.
 * The app's certificate is really parsed; the device itself has no OAID service, so the ids are
 * answered as not supported and empty, and a permission request is denied.
 */
public class MdidSdkHelper {
    private static boolean certAccepted;

    public static boolean InitCert(Context context, String certPem) {
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(certPem.getBytes(StandardCharsets.UTF_8)));
            certAccepted = true;
        } catch (CertificateException e) {
            certAccepted = false;
        }
        return certAccepted;
    }

    /** 0 when a certificate was accepted first, else -1 (this stand-in's codes). */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (!certAccepted) {
            return -1;
        }
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return 0;
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        listener.onDenied(Collections.<String>emptyList());
    }
}
