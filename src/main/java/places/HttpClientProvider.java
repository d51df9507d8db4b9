package places;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the HTTP clients of the places client, with short timeouts.
 */
class HttpClientProvider
{
    static OkHttpClient.Builder builder()
    {
        // Returns a builder so callers can add to it before build(). Connect and read time out at
        // 3 seconds each.
        return new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS);
    }
}
