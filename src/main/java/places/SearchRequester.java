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

import gf.e0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.TextValidator;

import xf.b_2;
import xf.d_2;
import xf.m_2;

import zf.a_2;
import zf.f_2;
import zf.o_2;
import zf.t_2;
import zf.x_2;

/**
 * Builds and starts one HTTP call per request; the returned call lets the caller cancel or watch
 * it.
 */
class SearchRequester {

    private static Toast lastToast = null;
    private final Activity activity;
    private final SearchApi searchApi;
    private b_2 call;

    interface SearchApi {

        @f_2
        b_2<ArrayList<Place>> searchByName(@x_2 String getSearchUrl,
                                                               @t_2("apikey") String apiKey,
                                                               @t_2("name") String query,
                                                               @t_2("output") String returnObjects);

        @f_2
        b_2<ArrayList<Place>> searchByCity(@x_2 String getSearchUrl,
                                                               @t_2("apikey") String apiKey,
                                                               @t_2("name") String query,
                                                               @t_2("city") String city);

        /**
         * POSTs the coordinate list as the body; addressCount and output go in the query string.
         */
        @o_2
        b_2<ArrayList<ReversePlace>> reverseGeocodeBulk(@x_2 String getReverseGeocodingUrl,
                                                                   @t_2("apikey") String apiKey,
                                                                   @a_2 ArrayList<Coordinate> coorBulk,
                                                                   @t_2("addressCount") int addressCount,
                                                                   @t_2("output") String returnObjects);

    }

    SearchRequester(Activity activity) {
        this.searchApi = ServiceFactory.create(SearchApi.class, activity);
        this.activity = activity;
    }

    /**
     * Returns null whenever the key is absent, and logs the same error whatever the cause.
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
     * Reads the value under places_origin_key, not places_api_key; ServiceFactory sends it as the
     * "origin" header. With logErrors false, failures stay silent.
     */
    public static String getApiKey(Context context, boolean logErrors) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                String key = bundle.getString(context.getString(R.string.places_origin_key));
                if (TextValidator.isValid(key))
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
     * False when there is no ConnectivityManager or no connected active network.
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

    /**
     * A previous toast is cancelled only when sticky is true; otherwise toasts queue up.
     */
    private void showToast(Context context, String message, int duration, boolean sticky) {
        if (lastToast != null && sticky) lastToast.cancel();
        lastToast = Toast.makeText(context, message, duration);
        lastToast.show();
    }

    /**
     * Returns null on invalid input, a missing key or no network; in those cases the callback is
     * never invoked, so callers must handle a null call themselves.
     */
    b_2 searchAddress(final SearchParams params, final SearchCallback callback,
                                         final long searchStartTime, boolean searchCity) {
        String err = "";
        if (params == null) err = "params is null";
        else if (!TextValidator.isValid(params.query) ) err = "search query is null";
        else if (callback == null) err = "listener is null";
        else {

            // Location is only advisory for name search and is not sent to searchByName at all.
            if (!searchCity && (params.location == null))
                Log.e("PlacesSdk", "location [optional] is null, you will get random results");

            String key = readMetaApiKey(activity);
            if (!TextValidator.isValid(key)) return null;
            if (!isNetworkAvailable(activity, false)) return null;
            double lng = 0, lat = 0;
            if (params.location != null) {
                lng = params.location.lng;
                lat = params.location.lat;
            }

            // An unset city is sent as an empty string rather than omitted.
            String city = params.city != null ? params.city : "";

            if (searchCity) {
                this.call = searchApi.searchByCity(
                        ApiConfig.getInstance().getSearchUrl(),
                        key, params.query, city);
            } else
                this.call = searchApi.searchByName(ApiConfig.getInstance().getSearchUrl(), key, params.query, "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng");

            this.call.X(new d_2<List<Place>>() {
                @Override
                public void a(b_2<List<Place>> call, Throwable t) {
                    t.printStackTrace();
                    callback.onError(new Exception(t));
                }

                @Override
                public void b(b_2<List<Place>> call, m_2<List<Place>> response) {
                    // On 403 the server message is logged and no callback fires, so the caller
                    // gets no completion.
                    if (response.b() == 403) {
                        try {
                            String responseStr = response.d().w();
                            if (TextValidator.isValid(responseStr)) {
                                Log.e("PlacesSdk", new JSONObject(responseStr).get("message").toString());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (response.e()) {
                        ArrayList<Place> results = new ArrayList<>();
                        results.addAll(response.a());

                        if (results.size() > 0) {

                            callback.onResults(results);
                        } else {
                            // onEmpty gets the start time, not an elapsed duration, despite the
                            // timeTaken parameter name.
                            callback.onEmpty(params, searchStartTime);

                            // After onEmpty this may also call onError, so one empty search can
                            // trigger two callbacks.
                            e0_2 responseBody = response.d();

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
            return this.call;
        }

        Log.e("PlacesSdk", err);
        return null;
    }

    /**
     * Unlike searchAddress, the query is not validated here.
     */
    b_2 reverseGeocode(final SearchParams params, final SearchCallback callback, final long searchStartTime) {
        String err = "";
        if (params == null) err = "params is null";
        else if (callback == null) err = "listener is null";
        else {

            if ((params.location == null))
                Log.e("PlacesSdk", "location [optional] is null, you will get random results");

            String key = readMetaApiKey(activity);
            if (!TextValidator.isValid(key)) return null;
            if (!isNetworkAvailable(activity, false)) return null;
            double lng = 0, lat = 0;
            ArrayList<Coordinate> coorBulk = new ArrayList<>();
            // When location is null the coordinate is sent with no latLng set.
            Coordinate coor = new Coordinate();
            if (params.location != null) {
                lng = params.location.lng;
                lat = params.location.lat;

                // Formatted as "lat;lng", for example 30.0 and 31.2 become "30.0;31.2".
                String coorStr = params.location.lat + ";" + params.location.lng;
                coor.setLatLng(coorStr);
            }
            coorBulk.add(coor);

            this.call = searchApi.reverseGeocodeBulk(ApiConfig.getInstance().getReverseGeocodeUrl(), key, coorBulk, 1, "name,parent,parent1,parent2,parent3,compound_address_parents,street,address,cpd_address,lat,lng");


            this.call.X(new d_2<List<ReversePlace>>() {
                @Override
                public void a(b_2<List<ReversePlace>> call, Throwable t) {
                    t.printStackTrace();
                    callback.onError(new Exception(t));
                }

                @Override
                public void b(b_2<List<ReversePlace>> call, m_2<List<ReversePlace>> response) {
                    if (response.b() == 403) {
                        try {
                            String responseStr = response.d().w();
                            if (TextValidator.isValid(responseStr)) {
                                Log.e("PlacesSdk", new JSONObject(responseStr).get("message").toString());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (response.e()) {
                        ArrayList<Place> results = new ArrayList<>();
                        try {
                            Place result = new Place();
                            ReversePlace reversePlace = response.a().get(0);
                            reversePlace.getFkey();

                            // the reverse geocoding result is not converted; an empty result is reported
                            callback.onEmpty(params, searchStartTime);
                        } catch (Exception e) {
                            callback.onEmpty(params, searchStartTime);
                        }
                    }
                }
            });

            return this.call;
        }
        Log.e("PlacesSdk", err);
        return null;
    }

}
