/*
 * Reads the API key and origin strings from the application's manifest meta-data, looking each one
 * up by a name held in a string resource. Both lookups return null instead of throwing when the
 * meta-data bundle is absent, the entry fails StringUtils.hasText, the package is not found, or a
 * NullPointerException occurs. The key lookup logs an error in each of these cases, while the
 * origin lookup logs only when asked.
 */
package com.telvino;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

import app.navigation.map.StringUtils;

public class ConfigUtils {

    public static String getAPIKeyFromMetaTag(Context loadContext) {
        String apiKey;

        try {
            ApplicationInfo appInfo = loadContext.getPackageManager().getApplicationInfo(loadContext.getPackageName(), PackageManager.GET_META_DATA);

            BaseBundle metaData = appInfo.metaData;
            if (metaData == null) {
                Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_apikey));
                return null;
            }

            // The entry name comes from a string resource, so the manifest must use that
            // resource's value as the meta-data name.
            apiKey = metaData.getString(loadContext.getString(R.string.metadata_name_api_key));
            if (!StringUtils.hasText(apiKey)) {
                Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_apikey));
                return null;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_apikey));

            apiKey = null;
        }

        return apiKey;
    }

    /**
     * With isErrorNeeded false, a caller can probe for an optional origin, and every failure path
     * returns null without logging.
     */
    static String getOriginFromMetaTag(Context loadContext, boolean isErrorNeeded) {
        String origin;

        try {
            ApplicationInfo appInfo = loadContext.getPackageManager().getApplicationInfo(loadContext.getPackageName(), PackageManager.GET_META_DATA);

            BaseBundle metadata = appInfo.metaData;
            if (metadata == null) {
                if (isErrorNeeded) {
                    Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_origin));
                }
                return null;
            }

            origin = metadata.getString(loadContext.getString(R.string.metadata_name_origin));
            if (!StringUtils.hasText(origin)) {
                if (isErrorNeeded) {
                    Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_origin));
                }
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (isErrorNeeded) {
                Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_origin));
            }
            origin = null;
        } catch (NullPointerException e) {
            if (isErrorNeeded) {
                Log.e("MapsSdk", loadContext.getString(R.string.error_message_invalid_origin));
            }
            origin = null;
        }

        // Reached only on success or after a caught exception set origin to null.
        return origin;
    }
}
