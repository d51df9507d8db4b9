/*
 * Holds two encrypted base URLs and an encrypted port, and decrypts them through CipherUtils on
 * every call to build the base URL and the status endpoint. The active base is a static field
 * switched by updateBaseUrl on the single instance, so the switch is seen by the static getters
 * and every other caller in the process.
 */
package com.telvino.sdk.constants;

import android.content.Context;

import com.telvino.sdk.utils.CipherUtils;

/**
 * Builds the network URLs used by the SDK from encrypted base URL and port values.
 */
public class URLManager {
    private static final String PORT_8888 = "HTvOhfd/AVoug3zOE8mCpw==";
    protected final static String BASE_URL1 = "BQct/5MbTtsXs4hrP0TJFZI5fWHU/UHEhBiu6LFKyXs=";
    protected final static String BASE_URL2 = "JQvochxgE4QxPcv0k0aK6JI5fWHU/UHEhBiu6LFKyXs=";

    /**
     * Starts on the first base, and only updateBaseUrl replaces it.
     */
    protected static String BASE_URL = BASE_URL1;

    public static final String KEY_BASE_URL = "http://baseurl";

    /**
     * Mirrors which base is active, 0 for the first and 1 for the second.
     */
    public static int BASE_URL_CONSTANT = 0;

    private static URLManager mInstance = null;

    /**
     * Constructor For URL Helper class
     */
    private URLManager() {

    }

    public static String getBaseUrl(Context context) {
        // Nothing is cached, so a base switched by updateBaseUrl takes effect on the next call.
        return CipherUtils.decrypt(context, BASE_URL)+ CipherUtils.decrypt(context, PORT_8888) ;
    }

    /**
     * Returns the only object available
     */
    public static URLManager getInstance() {
        if (mInstance == null) {
            mInstance = new URLManager();
        }
        return mInstance;
    }

    static String URL_HAPROXY_STATUS = "/haproxy_status";

    public static String getUrlHaproxyStatus(Context context) {
        // Same decrypted base and port as getBaseUrl, with the status path appended.
        return CipherUtils.decrypt(context, BASE_URL)+ CipherUtils.decrypt(context, PORT_8888) + URL_HAPROXY_STATUS;
    }

    /**
     * Values other than 0 and 1 leave both the base and the constant unchanged.
     */
    public void updateBaseUrl(int which){
        if(which == 0){
            BASE_URL = BASE_URL1;
            BASE_URL_CONSTANT = 0;
        }else if(which == 1){
            BASE_URL = BASE_URL2;
            BASE_URL_CONSTANT = 1;
        }
    }
}
