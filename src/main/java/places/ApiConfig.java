/*
 * Keeps the search server's base address in static state and switches it between two hosts read
 * from string resources, while the getters append a fixed port and path to whichever host is
 * current. PlacesSearcher moves server between 0 and 1 according to its ping results.
 */
package places;

import android.content.Context;

import com.telvino.R;

class ApiConfig {

    private static String baseUrl = "https://api1.search.example";
    static String host1 = baseUrl;
    static String host2 = "https://api2.search.example";

    private static ApiConfig instance;

    private ApiConfig() {

    }

    /**
     * Takes the two search hosts from the search_base_url settings; the port stays the one the
     * getters name.
     */
    static void init(Context context) {
        host1 = context.getString(R.string.search_base_url_1);
        host2 = context.getString(R.string.search_base_url_2);
        // Reapplies the current server number so baseUrl picks up the host just read from
        // resources.
        getInstance().setServer(server);
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    String getStatusUrl() {
        return baseUrl + ":8888/haproxy_status";
    }

    String getReverseGeocodeUrl() {
        return baseUrl + ":8888/search/rgeocodebulk";
    }

    String getSearchUrl() {
        return baseUrl + ":8888/search";
    }

    static int server = 0;

    void setServer(int server) {
        ApiConfig.server = server;
        // Any value other than 0 or 1 is stored but leaves baseUrl unchanged.
        switch (server) {
            case 0:
                baseUrl = host1;
                break;
            case 1:
                baseUrl = host2;
                break;
        }
    }
}
