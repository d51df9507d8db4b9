package places;

/**
 * Holds the current base URL; the lazy singleton has no synchronization.
 */
class ApiConfig {

    private static String baseUrl = "https://api1.search.example";

    private static ApiConfig instance;

    private ApiConfig() {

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

    /**
     * Only 0 and 1 change baseUrl; any other value updates server but leaves the URL unchanged.
     */
    static int server = 0;

    void setServer(int server) {
        ApiConfig.server = server;
        switch (server) {
            case 0:
                baseUrl = "https://api1.search.example";
                break;
            case 1:
                baseUrl = "https://api2.search.example";
                break;
        }
    }
}
