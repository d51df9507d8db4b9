/*
 * Sends one load-complete GET request to the tile endpoint per map lifecycle. A shared instance
 * from getInstance records whether onCreate has run and whether the request has gone out.
 * onViewComplete sends only after onCreate and only if nothing was sent yet. onDestroy clears both
 * and drops the shared instance, so the next getInstance starts fresh.
 */
package com.telvino;

import android.content.Context;
import android.util.Log;

import com.telvino.sdk.constants.URLManager;
import com.telvino.sdk.utils.CommonUtils;
import app.navigation.map.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class TileLoadCompleteHelper {

    private static TileLoadCompleteHelper mInstance;
    private MapLifeCycle lifeCycle = MapLifeCycle.NONE;

    /**
     * Blocks repeat sends. It is set in makeLoadCompleteRequest and again by its caller, and
     * cleared only by onDestroy.
     */
    private boolean madeLoadCompleteReq = false;

    static TileLoadCompleteHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TileLoadCompleteHelper();
        }
        return mInstance;
    }

    private void makeLoadCompleteRequest(Context context) {
        String url = URLManager.getBaseUrl(context) +
                "/mtile?apikey=" + ConfigUtils.getAPIKeyFromMetaTag(CommonUtils.unwrap(context)) + "&loadComplete=true&v=1.0.0";
        Log.d("KEYOFTILELOAD", url);
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder requestBuilder = new Request.Builder();
        // The origin header is added only when the meta tag gives non-empty text. Otherwise the
        // request goes out without it.
        String origin = ConfigUtils.getOriginFromMetaTag(CommonUtils.unwrap(context), false);
        if (StringUtils.hasText(origin)) {
            requestBuilder.addHeader("origin", origin);
        }
        Request request = requestBuilder.url(url).get().build();
        Call call = client.newCall(request);
        // Fire-and-forget notification; the response is ignored
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
        madeLoadCompleteReq = true;
    }

    void onCreate() {
        lifeCycle = MapLifeCycle.CREATE;
    }

    void onDestroy() {
        lifeCycle = MapLifeCycle.NONE;
        madeLoadCompleteReq = false;
        mInstance = null;
    }

    void onViewComplete(Context context) {
        // A view that completes before onCreate, or after onDestroy, sends nothing.
        if (lifeCycle != MapLifeCycle.CREATE || madeLoadCompleteReq)
            return;

        makeLoadCompleteRequest(context);
        madeLoadCompleteReq = true;
    }

    private enum MapLifeCycle {
        NONE,
        CREATE;
    }
}
