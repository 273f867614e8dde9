/*
 * Hashing helpers that turn a string's bytes, taken with the platform default charset, into
 * lowercase hex digests. MD5 and SHA-256 instances come from getDigest, which rethrows
 * NoSuchAlgorithmException as an unchecked RuntimeException. The formatted results are zero-padded
 * to 32 and 64 hex characters. md5 builds the same MD5 hex one byte at a time and returns "" if
 * the algorithm cannot be loaded. A private HMAC-SHA256 helper gets its Mac in the same way.
 */
package com.quaviro.androidlibs.imagedown;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DigestUtil {
    /**
     * An InvalidKeyException from init is rethrown as a RuntimeException carrying only its
     * message, so the original cause is not attached.
     */
    private static byte[] encodeHMacSH256(byte[] keyData, byte[] msgData) {
        SecretKeySpec key = new SecretKeySpec(keyData, "HMACSHA256");
        Mac mac = getMacDigest("HMACSHA256");
        try {
            mac.init(key);
            return mac.doFinal(msgData);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String encodeMD5(String str) {
        return encodeMD5(str.getBytes());
    }

    private static String encodeMD5(byte[] bytes) {
        // BigInteger(1, ...) reads the digest as a positive number, so its hex has no minus sign.
        // BigInteger drops leading zeros, and %032x restores them: a digest whose first byte is
        // 0x0a still prints as "0a..." with all 32 digits.
        return String.format("%032x", new BigInteger(1, getMD5Digest().digest(bytes)));
    }

    public static String encodeSHA256(String str) {
        // A SHA-256 digest is 32 bytes, so %064x pads the output to exactly 64 hex digits.
        return String.format("%064x", new BigInteger(1, encodeSHA256(str.getBytes())));
    }

    private static byte[] encodeSHA256(byte[] bytes) {
        return getSha256Digest().digest(bytes);
    }

    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
    private static MessageDigest getMD5Digest() {
        return getDigest("MD5");
    }

    private static Mac getMacDigest(String algorithm) {
        try {
            return Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getSha256Digest() {
        return getDigest("SHA-256");
    }

    public static String md5(String src) {
        StringBuilder res = new StringBuilder();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src.getBytes());
            // Each byte becomes exactly two hex digits. For example, -1 becomes 255 and prints
            // "ff", and 5 prints "05", so a successful digest yields the same 32 characters as
            // encodeMD5.
            for(byte b : messageDigest.digest()) {
                int i = b;
                if(i < 0) {
                    // Add negative types into positive ones
                    i += 256;
                }

                if(i < 16) {
                    // Add 0 in front of hexadecimal letters
                    res.append("0");
                }
                res.append(Integer.toHexString(i));
            }
        }catch(NoSuchAlgorithmException e) {
            // The failure is only printed, and the method then returns the empty builder's "".
            e.printStackTrace();
        }

        return res.toString();
    }
}
