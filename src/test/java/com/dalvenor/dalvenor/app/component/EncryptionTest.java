/*
 * Checks that Encryption.getSHA returns the full 64-digit lowercase SHA-256 hex, including a
 * digest whose first hex digit is 0.
 */
package com.dalvenor.dalvenor.app.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptionTest {

    @Test
    public void givesTheWholeSha256HexIncludingLeadingZeros() {
        assertEquals("b94d27b9934d3e08a52e52d7da7dabfac484efe37a5380ee9088f7ace2efcde9", Encryption.getSHA("hello world"));
        assertEquals("0b918943df0962bc7a1824c0555a389347b4febdc7cf9d1254406d80ce44e3f9", Encryption.getSHA("39"));
    }
}
