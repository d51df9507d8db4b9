package places;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import dispatch.ResultDispatcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;



/**
 * A convenience class to search places. For checking server availability you can use
 * @see PlacesSearcher#checkHealth()
 */
public class PlacesSearcher {

    /**
     * All searches share one ResultDispatcher, so a new search replaces the callback of a pending
     * one.
     */
    private Activity activity;
    private ResultDispatcher resultDispatcher;
    /**
     * Never read within this class.
     */
    private final long timeoutMillis = 3000;
    private long lastSearchTime = 0;

    public PlacesSearcher(Activity activity) {
        this.activity = activity;
        this.resultDispatcher = new ResultDispatcher();
        ApiConfig.init(activity);
    }

    /**
     * Tries server 0 first; on failure it switches to server 1 and pings again. A second failure
     * switches back to 0 and stops, so there are at most two attempts per call.
     */
    private void pingServers(final Context context) {
        OkHttpClient.Builder httpClientBuilder = HttpClientProvider.builder();
        Request request = new Request.Builder()
                .url(ApiConfig.getInstance().getStatusUrl())
                .build();
        httpClientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (ApiConfig.server == 0) {
                    ApiConfig.getInstance().setServer(1);
                    pingServers(context);
                } else {
                    ApiConfig.getInstance().setServer(0);
                    Log.e("PlacesSdk", "Service not available. Servers are currently down");
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                // On success the current selection is just re-applied, which keeps baseUrl in sync
                // with server.
                if (ApiConfig.server == 0) {
                    ApiConfig.getInstance().setServer(0);
                } else {
                    ApiConfig.getInstance().setServer(1);
                }
            }
        });
    }

    /**
     * A new requester, and with it a new Retrofit service, is created for every search.
     */
    private void doSearch(SearchParams params, boolean isSearchCity) {
        try {
            lastSearchTime = System.currentTimeMillis();
            SearchRequester requester = new SearchRequester(this.activity);
            // The request starts before cancelPending, so cancelPending acts on the previously
            // watched call and the new one is watched next; a null call from a failed start is
            // passed to watch too.
            retrofit2.Call call = requester.searchAddress(params, this.resultDispatcher.getCallback(), lastSearchTime, isSearchCity);
            this.cancelPending();
            this.resultDispatcher.watch(call, params, lastSearchTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doReverseSearch(SearchParams params) {
        try {
            lastSearchTime = System.currentTimeMillis();
            SearchRequester requester = new SearchRequester(this.activity);
            retrofit2.Call call = requester.reverseGeocode(params, this.resultDispatcher.getCallback(), lastSearchTime);
            this.cancelPending();
            this.resultDispatcher.watch(call, params, lastSearchTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * cancel any search operation that is currently searching.
     */
    public void cancelPending() {
        this.resultDispatcher.cancel(true);
    }

    /**
     * A convenience method to check whether the search servers are reachable; switches to the
     * backup server when the primary one does not respond.
     */
    public void checkHealth() {
        this.pingServers(this.activity);
    }

    /**
     * search places query and coordinates as arguments in @searchParam, please note that
     * location coordinates in searchParams is optional, but if left null, the obtain results
     * may not be corresponding to user location or interests.
     *
     * @param searchParams SearchParams holding place search settings.
     * @param callback     a callback that will be called on result|Empty|timeout|error
     * @see SearchCallback
     */
    public void search(SearchParams searchParams, SearchCallback callback) {

        // The callback must be set before doSearch, because searchAddress takes it from the
        // dispatcher.
        this.resultDispatcher.setCallback(callback);
        this.doSearch(searchParams, false);
    }

    public void reverseSearch(SearchParams searchParams, SearchCallback callback) {

        this.resultDispatcher.setCallback(callback);
        this.doReverseSearch(searchParams);
    }

}
