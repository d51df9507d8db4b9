package app.security;

import android.content.Context;

/**
 * Decoder of the app's hidden strings. No decoder ships with this build, so nothing is decoded:
 * the result is null and the caller's own null handling applies.
 */
public class SecureStrings
{
    /**
     * Every call returns null, whatever the input, so callers must handle null.
     */
    public static String decode(Context context, String hidden)
    {
        return null;
    }
}
