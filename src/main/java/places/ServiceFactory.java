/*
 * Builds Retrofit service proxies from one OkHttp builder and one Retrofit builder held in static
 * fields. The first create call installs an interceptor that adds an origin header from manifest
 * meta-data to each request; every create then builds a new OkHttpClient from the shared builder
 * and a Retrofit with Gson conversion.
 */
package places;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.navigation.map.StringUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ServiceFactory {

    /**
     * Static and shared, so interceptors added to it would pile up across calls; the isEmpty check
     * keeps it at one.
     */
    private static final OkHttpClient.Builder httpClientBuilder
            = new OkHttpClient.Builder();

    private static final Retrofit.Builder retrofitBuilder
            = new Retrofit.Builder()
            .baseUrl("http://search.example/")
            .addConverterFactory(GsonConverterFactory.create());

    static <S> S create(Class<S> serviceClass, final Activity activity) {
        return createService(serviceClass, null, activity);
    }

    private static <S> S createService(
            Class<S> serviceClass, String authToken, final Activity activity) {

        // The shared builder gets its one interceptor on the first create call; it holds the
        // application, not the activity.
        final Context context = activity.getApplicationContext();
        if (httpClientBuilder.interceptors().isEmpty()) {
            httpClientBuilder.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder();

                    // The origin key is read on every request with logging off; without a key the
                    // request goes out with no origin header.
                    String key = SearchRequester.getApiKey(context, false);

                    if (StringUtils.hasText(key))
                        requestBuilder.header("origin", key);

                    // Method and body are copied unchanged, so only the header differs from the
                    // original request.
                    Request request = requestBuilder
                            .method(original.method(), original.body())
                            .build();

                    return chain.proceed(request);
                }
            });
        }

        // Only the base for relative paths: every SearchApi method gets a full URL through @Url.
        return retrofitBuilder
                .client(httpClientBuilder.build())
                .build()
                .create(serviceClass);

    }

}
