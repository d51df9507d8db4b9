/*
 * Small text helpers: truncation with an ellipsis, a text-presence check and a URL syntax check.
 */
package app.navigation.map;

import android.text.TextUtils;

import java.net.URL;

public class StringUtils {

    /**
     * Strings shorter than length come back unchanged; otherwise length−1 characters plus "..."
     * are kept. For example, ("navigate", 5) gives "navi...".
     */
    public static String truncate(String toTruncate, int length) {
        if (toTruncate.length() < length) {
            return toTruncate;
        } else {
            return toTruncate.substring(0, length - 1) + "...";
        }
    }
    public static boolean hasText(String hasText) {
        // False for null, for whitespace only, and for the literal "null" after trimming.
        return hasText != null && !TextUtils.isEmpty(hasText.trim()) && !hasText.trim().equals("") && !hasText.trim().equals("null");
    }
    /**
     * Only parses the string; constructing a URL opens no connection, and any parse failure
     * returns false.
     */
    public static boolean isValidUrl(String urlString) {
        try {
            new URL(urlString);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
