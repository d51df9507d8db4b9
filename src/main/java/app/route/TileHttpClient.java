/*
 * Gives the map renderer an HTTP handler that turns tile URLs carrying placeholders into tile
 * server URLs and sends them with OkHttp. startRequest classifies each URL by the words it
 * contains with getRequestType and rewrites it in buildUrl. It then enqueues the request on the
 * handler's okClient with the caller's callback, using the shared request builder that carries the
 * cache control set in the constructor. The API key, satellite token and base URLs are looked up
 * on first use and kept in fields of the handler, so a value that is found is looked up once per
 * handler. A URL that cannot be classified, rewritten or validated is not sent, and startRequest
 * returns null.
 */
package app.route;

import android.content.Context;

import com.telvino.ConfigUtils;
import com.telvino.DefaultHttpHandler;
import com.telvino.HttpRequestManager;

import okhttp3.Request;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.navigation.map.StringUtils;
import app.security.SecureStrings;

public class TileHttpClient {

    private final Context context;
    private final Request.Builder requestBuilder;
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the size used both in the constructor and for the
     * handler's cache.
     */
    private final long cacheSizeBytes = 50 * 1024 * 1024;
    private DefaultHttpHandler httpHandler;

    /**
     * The request builder made here is reused for every tile request, so each request inherits its
     * cache control; tag and url are set per request in startRequest.
     */
    public TileHttpClient(Context context) {
        this.context = context;

        // request builder carrying a 90-day cache control
        requestBuilder =
                new Request.Builder()
                        .cacheControl(new CacheControl.Builder()
                                .maxStale(90, TimeUnit.DAYS)
                                .maxAge(90, TimeUnit.DAYS)
                                .build());

        if (context.getExternalCacheDir() != null) {
            File cacheDir = new File(getTileCacheDir(context));
            Cache cache = new Cache(cacheDir, cacheSizeBytes);
            new OkHttpClient.Builder().cache(cache);
        }
        else {
            new OkHttpClient.Builder();
        }
    }

    /**
     * Yields the tile_cache folder under the external cache dir; callers check that dir for null
     * first, since getExternalCacheDir may return null.
     */
    private String getTileCacheDir(Context context) {
        return String.format("%s/tile_cache", context.getExternalCacheDir().getAbsolutePath());
    }

    /**
     * Each call builds a new handler with empty lookup fields and replaces the one held in
     * httpHandler.
     */
    public DefaultHttpHandler initHttpHandler() {
        // As in the constructor, no cache is given when the external cache dir is null.
        File cacheDir = context.getExternalCacheDir() != null ? new File(getTileCacheDir(context)) : null;

        httpHandler =
                new DefaultHttpHandler(cacheDir, cacheSizeBytes) {
                    // Filled lazily by buildUrl and kept for the life of this handler; a null
                    // lookup result is retried on the next request.
                    private String apiKeyParam;
                    private String mapboxToken;

                    private String buildingsBaseUrl;
                    private String typicalTrafficBaseUrl;
                    private String liveTrafficBaseUrl;
                    private String compositeBaseUrl;
                    private String compositeUrBaseUrl;
                    private String poisBaseUrl;
                    private String poisUrBaseUrl;
                    private String streetViewBaseUrl;

                    @Override
                    public Object startRequest(String url, final okhttp3.Callback callback, long id) {
                        Call call = null;
                        try {
                            HttpRequestManager.RequestType requestType = getRequestType(url);
                            final String requestUrl = buildUrl(requestType, url);
                            if (requestUrl == null || !StringUtils.isValidUrl(requestUrl)) {
                                return null;
                            }
                            // tag and url overwrite the previous values on the shared builder, so
                            // each request is tagged with its own final URL.
                            Request request = requestBuilder
                                    .tag(requestUrl)
                                    .url(requestUrl)
                                    .build();

                            call = okClient.newCall(request);
                            call.enqueue(callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return call;
                    }

                    // Checks run in order and the first match wins, so the "_ur" names are tested
                    // before the plain names they contain, and "traffic" URLs reach their checks
                    // only when no earlier word matches.
                    private HttpRequestManager.RequestType getRequestType(String canonicalUrl) {
                        // NONE stays when no word matches, and buildUrl then returns null; a URL
                        // containing both composite and traffic is classed as MAP_COMPOSITE.
                        HttpRequestManager.RequestType requestType = HttpRequestManager.RequestType.NONE;
                        if (canonicalUrl.contains("mapbox.satellite")) {
                            requestType = HttpRequestManager.RequestType.MAP_SATELLITE;
                        } else if (canonicalUrl.contains("composite_ur")) {
                            requestType = HttpRequestManager.RequestType.MAP_COMPOSITE_UR;
                        } else if (canonicalUrl.contains("composite")) {
                            requestType = HttpRequestManager.RequestType.MAP_COMPOSITE;
                        } else if (canonicalUrl.contains("buildings")) {
                            requestType = HttpRequestManager.RequestType.MAP_BUILDINGS;
                        } else if (canonicalUrl.contains("pois_ur")) {
                            requestType = HttpRequestManager.RequestType.MAP_POIS_UR;
                        } else if (canonicalUrl.contains("pois")) {
                            requestType = HttpRequestManager.RequestType.MAP_POIS;
                        } else if (canonicalUrl.contains("sv")) {
                            requestType = HttpRequestManager.RequestType.MAP_STREET_VIEW;
                        } else if (canonicalUrl.contains("traffic")
                                && canonicalUrl.contains("typical")) {
                            requestType = HttpRequestManager.RequestType.TYPICAL_TRAFFIC;
                        } else if (canonicalUrl.contains("traffic") && canonicalUrl.contains("live")) {
                            requestType = HttpRequestManager.RequestType.LIVE_TRAFFIC;
                        }
                        return requestType;
                    }

                    // Produces the final URL, or null when the type is NONE, the satellite token
                    // is unavailable, or any step throws.
                    private String buildUrl(HttpRequestManager.RequestType requestType, String originalUrl) {
                        try {
                            // The key is read from the app's meta tag once; every non-satellite
                            // URL gets it appended, street view and traffic with the parameter
                            // name apikey instead.
                            if (apiKeyParam == null) {
                                apiKeyParam = "&apiKey=" + ConfigUtils.getAPIKeyFromMetaTag(context);
                            }
                            String url = null;
                            if (requestType != HttpRequestManager.RequestType.NONE) {
                                if (requestType == HttpRequestManager.RequestType.MAP_SATELLITE) {
                                    // The token is decoded once and put in place of the
                                    // accessTokenValue placeholder; satellite URLs get no API key.
                                    if (mapboxToken == null) {
                                        mapboxToken = SecureStrings.decode(context,
                                                "H26CQIEhFjOpcO9T3dRMSS9v6HDlEe1FIbxtiZWjkqKFscpHYj62rywbkwfc+Td0b9OUZOdqav9KnpEmmLbq8CAoyHsfHFSkUs8DzZuNJpkijvn9r4kLL6NykcHdENEA");
                                    }

                                    if (mapboxToken == null) {
                                        return null;
                                    }
                                    url = originalUrl.replace("accessTokenValue", mapboxToken);
                                } else {
                                    // strip the local asset / resource prefix
                                    if (originalUrl.contains("asset")) {
                                        originalUrl = originalUrl.substring(9);
                                    } else if(originalUrl.contains("/YamlResource")){
                                        // The offset is the length of /YamlResource (13) plus one,
                                        // so the character right after it is dropped as well.
                                        originalUrl =
                                                originalUrl.substring(originalUrl.indexOf("/YamlResource") + 14);
                                    }
                                    if (originalUrl.contains("http://baseurl")) {
                                        originalUrl = originalUrl.substring(7);
                                    }
                                    // String.replace swaps every occurrence of baseurl, not only
                                    // the first.
                                    if (requestType == HttpRequestManager.RequestType.MAP_COMPOSITE) {
                                        if (compositeBaseUrl == null) {
                                            compositeBaseUrl = TileServerConfig.getInstance(context).getCompositeBaseUrl();
                                        }
                                        url =
                                                originalUrl.replace("baseurl", compositeBaseUrl) + apiKeyParam;
                                    } else if (requestType == HttpRequestManager.RequestType.MAP_BUILDINGS) {
                                        if (buildingsBaseUrl == null) {
                                            buildingsBaseUrl = TileServerConfig.getInstance(context).getBuildingsBaseUrl();
                                        }
                                        url = originalUrl.replace("baseurl", buildingsBaseUrl) + apiKeyParam;
                                    } else if (requestType == HttpRequestManager.RequestType.MAP_COMPOSITE_UR) {
                                        if (compositeUrBaseUrl == null) {
                                            compositeUrBaseUrl = TileServerConfig.getInstance(context).getCompositeUrBaseUrl();
                                        }
                                        url =
                                                originalUrl.replace("baseurl", compositeUrBaseUrl) + apiKeyParam;
                                    } else if (requestType == HttpRequestManager.RequestType.MAP_POIS) {
                                        if (poisBaseUrl == null) {
                                            poisBaseUrl = TileServerConfig.getInstance(context).getPoisBaseUrl();
                                        }
                                        url = originalUrl.replace("baseurl", poisBaseUrl) + apiKeyParam;
                                    } else if (requestType == HttpRequestManager.RequestType.MAP_POIS_UR) {
                                        if (poisUrBaseUrl == null) {
                                            poisUrBaseUrl = TileServerConfig.getInstance(context).getPoisUrBaseUrl();
                                        }
                                        url = originalUrl.replace("baseurl", poisUrBaseUrl) + apiKeyParam;
                                    } else if ((requestType == HttpRequestManager.RequestType.MAP_STREET_VIEW)) {
                                        if (streetViewBaseUrl == null) {
                                            streetViewBaseUrl = TileServerConfig.getInstance(context).getStreetViewBaseUrl();
                                        }
                                        // Street view gets the lowercase name, giving
                                        // &apikey=<key> at the end.
                                        url = originalUrl.replace("baseurl", streetViewBaseUrl) +
                                                apiKeyParam.replace("&apiKey=", "&apikey=");
                                    } else if (requestType == HttpRequestManager.RequestType.TYPICAL_TRAFFIC) {
                                        // Both traffic kinds read the same traffic base URL but
                                        // cache it in separate fields; the literal &apikey= text
                                        // is removed from the URL before the key parameter is
                                        // appended.
                                        if (typicalTrafficBaseUrl == null) {
                                            typicalTrafficBaseUrl = TileServerConfig.getInstance(context).getTrafficBaseUrl();
                                        }
                                        url = originalUrl.replace("&apikey=", "").replace("baseurl", typicalTrafficBaseUrl) +
                                                apiKeyParam.replace("&apiKey=", "&apikey=");
                                    } else if (requestType == HttpRequestManager.RequestType.LIVE_TRAFFIC) {
                                        if (liveTrafficBaseUrl == null) {
                                            liveTrafficBaseUrl = TileServerConfig.getInstance(context).getTrafficBaseUrl();
                                        }
                                        url = originalUrl.replace("&apikey=", "").replace("baseurl", liveTrafficBaseUrl) +
                                                apiKeyParam.replace("&apiKey=", "&apikey=");
                                    }
                                }
                            }
                            return url;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                };
        return httpHandler;
    }
}
