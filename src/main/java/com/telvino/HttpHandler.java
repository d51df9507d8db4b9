/*
 * Sends asynchronous GET requests for map data through a single OkHttpClient. onRequest checks
 * connectivity, classifies the URL by substring, swaps the placeholder host for URLManager's
 * current base URL, appends the api key and version parameters, adds an origin header when one is
 * configured, and enqueues the call with the caller's callback. executeFallbackMechanism probes a
 * status URL and moves URLManager between base URL choices 0 and 1, which later onRequest calls
 * then pick up. onCancel cancels calls by their exact URL string.
 */
package com.telvino;

import android.content.Context;
import android.util.Log;

import com.telvino.sdk.constants.URLManager;
import com.telvino.sdk.utils.CommonUtils;
import com.telvino.sdk.utils.ConnectionUtils;
import app.navigation.map.StringUtils;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

/**
 * Handler for HTTP interactions of SDK.
 * Uses OkHttp3
 *
 */
public class HttpHandler
{
  /**
   * getRequestType tests these substrings in this order and the first match wins, so a URL
   * containing both "composite" and "traffic" is MAP_COMPOSITE.
   */
  private static final String URL_IDENTFR_COMPOSITE = "composite";
  private static final String URL_IDENTFR_BUILDINGS = "buildings";
  private static final String URL_IDENTFR_POIS = "pois";
  private static final String URL_IDENTFR_TRAFFIC = "traffic";

  public OkHttpClient okClient;
  /**
   * Set once, from the first onRequest call whose apiKey has text; keys passed in later calls do
   * not replace it.
   */
  private String apiKeyParam;

  HttpHandler()
  {
    // A null directory and a size of 0 skip the cache branch below, so this client keeps no disk
    // cache.
    this(null, 0);
  }

  private HttpHandler(File cacheDirectory, long maxSize)
  {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // Both a directory and a positive size are required before an OkHttp Cache is attached.
    if (null != cacheDirectory && maxSize > 0)
    {
      builder.cache(new Cache(cacheDirectory, maxSize));
    }

    okClient = builder.build();
  }

  private RequestType getRequestType(String url) {
    if (url.contains(URL_IDENTFR_COMPOSITE)) {
      return RequestType.MAP_COMPOSITE;
    } else if (url.contains(URL_IDENTFR_BUILDINGS)) {
      return RequestType.MAP_BUILDINGS;
    } else if (url.contains(URL_IDENTFR_POIS)) {
      return RequestType.MAP_POIS;
    } else if (url.contains(URL_IDENTFR_TRAFFIC)) {
      return RequestType.MAP_TRAFFIC;
    }
    return RequestType.NONE;
  }

  /**
   * For NONE the result is the empty string; onRequest sends no such request.
   */
  private String getRequestUrl(Context context, RequestType requestType, String url) {
    String requestUrl = "";
    switch (requestType) {
      case NONE:
        break;
      case MAP_COMPOSITE:
      case MAP_BUILDINGS:
      case MAP_POIS:
      case MAP_TRAFFIC:
        requestUrl = url.replace("http://baseurl", URLManager.getBaseUrl(context));
        break;
    }
    return requestUrl;
  }

  public void executeFallbackMechanism(final Context context)
  {
    Request request = new Request.Builder()
        .url(URLManager.getUrlHaproxyStatus(context))
        .get()
        .addHeader("cache-control", "no-cache")
        .build();

    okClient.newCall(request).enqueue(new Callback()
    {
      @Override
      public void onFailure(Call call, IOException e)
      {
        // A failure while on choice 0 selects the alternative and sends the same probe again; a
        // failure while already on the alternative resets to 0, logs and stops.
        if (URLManager.BASE_URL_CONSTANT == 0)
        {
          // giving shot to alternative URL
          URLManager.getInstance().updateBaseUrl(1);
          executeFallbackMechanism(context);
        }
        else
        {
          // Both primary and alternative URL failed, Service is unavailable completely
          URLManager.getInstance().updateBaseUrl(0);

          Log.e("MapsSdk", "Service not available. Servers are currently down");
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        // The body is never read, so it is closed at once to free the connection; any HTTP
        // response, whatever its status code, keeps the current choice.
        response.close();
        // Either primary or alternative URL working perfectly
        URLManager.getInstance().updateBaseUrl(
            URLManager.BASE_URL_CONSTANT == 0 ? 0
                                              : 1);
      }
    });
  }

  /**
   * Cancels the request
   *
   * @param tag Url for which request needs to close
   */
  public void onCancel(String tag)
  {

    // A call may still be waiting or already running, so both lists are scanned; the tag must
    // equal the final URL, including the appended apikey and v parameters.
    for (Call call : okClient.dispatcher().queuedCalls())
    {
      if (call.request()
              .url()
              .toString()
              .equals(tag))
      {
        call.cancel();
      }
    }

    for (Call call : okClient.dispatcher().runningCalls())
    {
      if (call.request()
              .url()
              .toString()
              .equals(tag))
      {
        call.cancel();
      }
    }
  }

  /**
   * Async call to server
   *
   * @return True if its able to trigger the request. Validation failure are covered here
   */
  public boolean onRequest(Context context, String url, String apiKey, Callback callback)
  {
        /*Check if Internet is available*/
    if (!ConnectionUtils.isInternetConnectionAvailable(context, false))
    {
      Log.e("MapsSdk", "Internet not connected");
      return false;
    }

    RequestType requestType;
    if (null == apiKeyParam && StringUtils.hasText(apiKey))
    {
      apiKeyParam = "&apikey=" + apiKey;
    }

    requestType = getRequestType(url);
    // A URL of no known kind has no host to send it to.
    if (requestType == RequestType.NONE)
    {
      return false;
    }
    url = getRequestUrl(context, requestType, url);
    // Parameters are added with "&", so the incoming URL is expected to carry a query already,
    // e.g. "...?z=3" becomes "...?z=3&apikey=K&v=1.0.0".
    url = url + apiKeyParam + "&v=1.0.0";

    Request.Builder builder = new Request.Builder();

    // The origin comes from a meta tag read through the unwrapped context; the header is added
    // only when that value has text.
    final String currentOrigin = ConfigUtils.getOriginFromMetaTag(CommonUtils.unwrap(context), false);
    if (StringUtils.hasText(currentOrigin))
    {
      builder.addHeader("origin", currentOrigin);
    }

    Request request = builder.url(url)
                          .get()
                          .build();

    // True only means the call was enqueued; network errors and responses reach the caller through
    // the callback, on OkHttp's threads.
    okClient.newCall(request).enqueue(callback);
    return true;
  }

  private enum RequestType {
    NONE,
    MAP_COMPOSITE,
    MAP_BUILDINGS,
    MAP_POIS,
    MAP_TRAFFIC,
  }
}
