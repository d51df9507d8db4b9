package com.telvino.sdk.utils;

import android.content.Context;

/**
 * Decrypter of the SDK's hidden strings. No decrypter ships with this build, so nothing is
 * decrypted: the result is null and the caller's own handling applies.
 */
public class CipherUtils
{
    public static String decrypt(Context context, String encrypted)
    {
        // Always returns null, whatever the input, so callers need their own fallback.
        return null;
    }
}
