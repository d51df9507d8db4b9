/*
 * Sends place searches and reverse-geocode requests to the search server through a Retrofit
 * interface and turns each reply into one SearchCallback call. Each request first gets the API key
 * from the app manifest meta-data and checks connectivity through readyKey, then takes its URL
 * from ApiConfig, enqueues the call asynchronously and returns it so PlacesSearcher can hand it to
 * its dispatcher. A 403 logs the server's JSON message when one can be read, other failed statuses
 * report their code, and successful bodies go to onResults or onEmpty.
 */
package places;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import geocode.Coordinate;
import geocode.ReversePlace;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.map.StringUtils;

import com.telvino.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

class SearchRequester {

    /**
     * Static so that a sticky toast can cancel the one shown before it, even when another
     * SearchRequester showed that one.
     */
    private static Toast lastToast = null;
    private final Activity activity;
    private final SearchApi searchApi;
    /**
     * The last call this instance enqueued; each search overwrites it, and the same object is
     * returned to the caller.
     */
    private Call call;

    interface SearchApi {

        /**
         * output carries a comma-separated list of result field names.
         */
        @GET
        Call<ArrayList<Place>> searchByName(@Url String searchUrl,
                                                               @Query("apikey") String apiKey,
                                                               @Query("name") String query,
                                                               @Query("output") String returnObjects);

        /**
         * City search sends the city instead of an output field list; an absent city goes as an
         * empty string.
         */
        @GET
        Call<ArrayList<Place>> searchByCity(@Url String searchUrl,
                                                               @Query("apikey") String apiKey,
                                                               @Query("name") String query,
                                                               @Query("city") String city);

        /**
         * The coordinates travel in the POST body, while the key, address count and output list
         * stay in the query string.
         */
        @POST
        Call<ArrayList<ReversePlace>> reverseGeocodeBulk(@Url String reverseGeocodeUrl,
                                                                   @Query("apikey") String apiKey,
                                                                   @Body ArrayList<Coordinate> coordinates,
                                                                   @Query("addressCount") int addressCount,
                                                                   @Query("output") String returnObjects);

    }

    /**
     * Each requester gets its own service proxy from ServiceFactory, which shares one OkHttp
     * builder and one Retrofit builder across all of them.
     */
    SearchRequester(Activity activity) {
        this.searchApi = ServiceFactory.create(SearchApi.class, activity);
        this.activity = activity;
    }

    /**
     * Looks up the manifest meta-data entry whose name is the places_api_key string resource. A
     * missing bundle, a missing entry or an unknown package logs the same error and yields null;
     * an empty value is returned as it is and left for readyKey to check with StringUtils.hasText.
     */
    private String readMetaApiKey(Context context) {

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                String key = bundle.getString(context.getString(R.string.places_api_key));
                if (key != null) return key;
                else Log.e("PlacesSdk", context.getString(R.string.places_api_key_error));
            } else {
                Log.e("PlacesSdk", context.getString(R.string.places_api_key_error));
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("PlacesSdk", context.getString(R.string.places_api_key_error));
        }
        return null;
    }

    /**
     * Does the same lookup for the places_origin_key entry, but returns a value only if
     * StringUtils.hasText accepts it. Logging is optional so that the per-request interceptor in
     * ServiceFactory can call it quietly.
     */
    public static String getApiKey(Context context, boolean logErrors) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                String key = bundle.getString(context.getString(R.string.places_origin_key));
                if (StringUtils.hasText(key))
                    return key;
                else if (logErrors)
                    Log.e("PlacesSdk", context.getString(R.string.places_origin_key_error));
            } else if (logErrors) Log.e("PlacesSdk", context.getString(R.string.places_origin_key_error));
        } catch (PackageManager.NameNotFoundException e) {
            if (logErrors) Log.e("PlacesSdk", context.getString(R.string.places_origin_key_error));
        } catch (NullPointerException e) {
            if (logErrors) Log.e("PlacesSdk", context.getString(R.string.places_origin_key_error));
        }
        return null;
    }

    /**
     * A missing ConnectivityManager or no active network counts as offline; the toast appears only
     * when the device is offline and notifyUser is true, which readyKey never asks for.
     */
    private boolean isNetworkAvailable(Context context, boolean notifyUser) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (!isConnected && notifyUser) {
            showToast(context, context.getString(R.string.places_no_internet), 1500, false);
        }
        return isConnected;
    }

    private void showToast(Context context, String message, int duration, boolean sticky) {
        // Only a sticky toast cancels the previous one; otherwise earlier toasts are left alone,
        // and lastToast always ends up pointing at the newest.
        if (lastToast != null && sticky) lastToast.cancel();
        lastToast = Toast.makeText(context, message, duration);
        lastToast.show();
    }

    /**
     * The API key when there is one and a network to send it on; otherwise null, after reporting
     * which is missing to the callback.
     */
    private String readyKey(SearchCallback callback) {
        // The key is checked before the network, so a missing key is reported even when the device
        // is also offline.
        String key = readMetaApiKey(activity);
        if (!StringUtils.hasText(key)) {
            callback.onError(new Exception(activity.getString(R.string.places_api_key_error)));
            return null;
        }
        if (!isNetworkAvailable(activity, false)) {
            callback.onError(new Exception(activity.getString(R.string.places_no_internet)));
            return null;
        }
        return key;
    }

    /**
     * Returns null on invalid input, a missing key or no network; the last two are reported to the
     * callback as errors.
     */
    Call searchAddress(final SearchParams params, final SearchCallback callback,
                                         final long searchStartTime, boolean searchCity) {
        // Validation stops at the first failing check and only logs it, without calling the
        // callback, which also covers the case where the callback is the null value. For example,
        // a non-null params with a blank query logs "search query is null" and returns null.
        String err = "";
        if (params == null) err = "params is null";
        else if (!StringUtils.hasText(params.query) ) err = "search query is null";
        else if (callback == null) err = "listener is null";
        else {

            // The missing-location warning applies only to name search; city search goes without a
            // location.
            if (!searchCity && (params.location == null))
                Log.e("PlacesSdk", "location [optional] is null, you will get random results");

            String key = readyKey(callback);
            if (key == null) return null;

            String city = params.city != null ? params.city : "";

            if (searchCity) {
                this.call = searchApi.searchByCity(
                        ApiConfig.getInstance().getSearchUrl(),
                        key, params.query, city);
            } else
                this.call = searchApi.searchByName(ApiConfig.getInstance().getSearchUrl(), key, params.query, "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng");

            this.call.enqueue(new Callback<List<Place>>() {
                @Override
                public void onFailure(Call<List<Place>> call, Throwable t) {
                    // Transport failures and body conversion errors both arrive here, and each is
                    // wrapped as the cause of a new Exception.
                    t.printStackTrace();
                    callback.onError(new Exception(t));
                }

                @Override
                public void onResponse(Call<List<Place>> call, Response<List<Place>> response) {
                    // On 403 the server message is logged, and any status that is not a success
                    // is reported as an error.
                    if (response.code() == 403) {
                        // The error body is read only to log its JSON message field; if reading or
                        // parsing fails, the failure is printed and the error is still reported.
                        try {
                            String responseStr = response.errorBody().string();
                            if (StringUtils.hasText(responseStr)) {
                                Log.e("PlacesSdk", new JSONObject(responseStr).get("message").toString());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onError(new Exception("HTTP 403"));
                    } else if (!response.isSuccessful()) {
                        callback.onError(new Exception("HTTP " + response.code()));
                    } else {
                        // The body is copied into a fresh ArrayList, so the callback receives a
                        // list separate from the response.
                        ArrayList<Place> results = new ArrayList<>();
                        results.addAll(response.body());

                        if (results.size() > 0) {

                            callback.onResults(results);
                        } else {
                            // timeTaken is the number of milliseconds since the caller stamped
                            // searchStartTime; a search stamped at 1000 and answered at 1250
                            // reports 250.
                            callback.onEmpty(params, System.currentTimeMillis() - searchStartTime);

                            ResponseBody responseBody = response.errorBody();

                            if(responseBody != null){

                                try {
                                    callback.onError(new Exception(responseBody.toString()));
                                } catch (Exception e) {
                                    callback.onError(e);
                                }
                            }
                        }
                    }
                }
            });
            // Returned so that PlacesSearcher can pass it to ResultDispatcher.watch.
            return this.call;
        }

        // Reached only after a failed validation check; the reason goes to the log and the caller
        // gets null.
        Log.e("PlacesSdk", err);
        return null;
    }

    /**
     * Unlike searchAddress, no query is required; the single coordinate comes from
     * params.location.
     */
    Call reverseGeocode(final SearchParams params, final SearchCallback callback, final long searchStartTime) {
        String err = "";
        if (params == null) err = "params is null";
        else if (callback == null) err = "listener is null";
        else {

            if ((params.location == null))
                Log.e("PlacesSdk", "location [optional] is null, you will get random results");

            String key = readyKey(callback);
            if (key == null) return null;
            ArrayList<Coordinate> coordinates = new ArrayList<>();
            // The coordinate text joins latitude and longitude with a semicolon, so 35.7 and 51.4
            // become 35.7;51.4; with no location, the coordinate is sent without it.
            Coordinate coordinate = new Coordinate();
            if (params.location != null) {
                coordinate.setLatLng(params.location.lat + ";" + params.location.lng);
            }
            coordinates.add(coordinate);

            this.call = searchApi.reverseGeocodeBulk(ApiConfig.getInstance().getReverseGeocodeUrl(), key, coordinates, 1, "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng");


            this.call.enqueue(new Callback<List<ReversePlace>>() {
                @Override
                public void onFailure(Call<List<ReversePlace>> call, Throwable t) {
                    t.printStackTrace();
                    callback.onError(new Exception(t));
                }

                @Override
                public void onResponse(Call<List<ReversePlace>> call, Response<List<ReversePlace>> response) {
                    if (response.code() == 403) {
                        try {
                            String responseStr = response.errorBody().string();
                            if (StringUtils.hasText(responseStr)) {
                                Log.e("PlacesSdk", new JSONObject(responseStr).get("message").toString());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onError(new Exception("HTTP 403"));
                    } else if (!response.isSuccessful()) {
                        callback.onError(new Exception("HTTP " + response.code()));
                    } else {
                        // An empty body gives onEmpty with the elapsed milliseconds; this path has
                        // no error-body check.
                        ArrayList<Place> results = new ArrayList<>(response.body());
                        if (results.isEmpty())
                            callback.onEmpty(params, System.currentTimeMillis() - searchStartTime);
                        else
                            callback.onResults(results);
                    }
                }
            });

            return this.call;
        }
        Log.e("PlacesSdk", err);
        return null;
    }

}
