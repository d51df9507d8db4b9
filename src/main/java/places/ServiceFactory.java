package places;

import android.app.Activity;

import gf.b0_2;
import gf.d0_2;
import gf.w_2;
import gf.z_2;

import util.TextValidator;

import xf.n_2;

/**
 * The builders are static and shared, so their settings persist across every created service.
 */
class ServiceFactory {

    private static final z_2.a_2 httpClientBuilder
            = new z_2.a_2();

    private static final n_2.b_2 retrofitBuilder
            = new n_2.b_2()
            .c("http://search.example/")
            .a(yf.a_2.d());

    static <S> S create(Class<S> serviceClass, final Activity activity) {
        return createService(serviceClass, null, activity);
    }

    private static <S> S createService(
            Class<S> serviceClass, String authToken, final Activity activity) {

        // Each create call adds another interceptor to the shared builder; after n services, each
        // request runs n interceptors and sets the origin header n times.
        httpClientBuilder.L().add(new w_2() {
            @Override
            public d0_2 a(a_2 chain) {
                b0_2 original = chain.l();
                b0_2.a_2 requestBuilder = original.i();

                // Re-read from manifest metadata on every request; without a valid value no origin
                // header is sent.
                String key = SearchRequester.getApiKey(activity, false);

                if (TextValidator.isValid(key))
                    requestBuilder.e("origin", key);

                b0_2 request = requestBuilder
                        .g(original.h(), original.a())
                        .b();

                return chain.a(request);
            }
        });

        // Only the base for relative paths: every SearchApi method gets a full URL through @x_2.
        return retrofitBuilder
                .f(httpClientBuilder.a())
                .d()
                .d(serviceClass);

    }

}
