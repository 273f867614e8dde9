/*
 * Checks the MD5 and SHA-256 helpers against the well-known digests of "abc", returned as
 * lowercase hex strings.
 */
package com.quaviro.androidlibs.imagedown;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigestUtilTest {
    @Test
    public void encodeAnswersTheHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.encodeMD5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", DigestUtil.encodeSHA256("abc"));
    }
}
