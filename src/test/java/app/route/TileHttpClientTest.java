/*
 * Tests the DefaultHttpHandler made by TileHttpClient, first end to end and then on its own. The
 * first test starts the local tile server and opens NavigationActivity with two addresses. It then
 * polls the map controller until tile responses appear, and checks that the URLs were rewritten to
 * the local host with the API key and that no traffic or satellite tiles were fetched. The second
 * test passes one URL of each tile kind straight to startRequest and compares the URL actually
 * requested, or null where nothing is sent.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.telvino.DefaultHttpHandler;
import com.zenvinex.ui.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import server.LocalServer;

/** The map's tiles through TileHttpClient's handler. */
@RunWith(RobolectricTestRunner.class)
public class TileHttpClientTest
{
    /**
     * Ignores failures and closes each response so its connection is released; the tests read only
     * the request URL.
     */
    private static final Callback IGNORE = new Callback()
    {
        @Override public void onFailure(Call call, java.io.IOException e)
        {
        }

        @Override public void onResponse(Call call, Response response)
        {
            response.close();
        }
    };

    @Test public void theMapsTilesReachTheServerRewrittenWithTheApiKey() throws Exception
    {
        LocalServer.start(LocalServer.PORT);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, new Intent().putExtra("addresses", "A;B")).setup().get();
        // Polls at most 50 rounds of 100 ms looper time plus a 100 ms real sleep, about 10 seconds
        // in all, and stops as soon as any tile response is recorded.
        Map<String, Integer> answered = Map.of();
        for (int i = 0; i < 50 && answered.isEmpty(); i++)
        {
            // Advancing the main looper lets the map schedule tile loads; the real sleep gives the
            // HTTP worker threads time to reach the local server.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            answered = activity.getMapController().getTileResponses();
        }

        // At least one zoom-14 composite tile must have been sent to the local server with v=1
        // kept and apiKey appended.
        assertTrue(answered.toString(), answered.keySet().stream().anyMatch(url -> url.matches("http://127\\.0\\.0\\.1:8888/composite/14/\\d+/\\d+\\.mvt\\?v=1&apiKey=local-api-key")));
        assertTrue(answered.toString(), answered.values().stream().allMatch(code -> code == 200));
        assertTrue(answered.keySet().stream().noneMatch(url -> url.contains("traffic") || url.contains("satellite")));
    }

    private static String requested(DefaultHttpHandler handler, String url)
    {
        // startRequest returns the OkHttp Call it started, or null when the handler declines the
        // URL; the final URL is read back from that call's request.
        Call call = (Call) handler.startRequest(url, IGNORE, 0);
        return call == null ? null : call.request().url().toString();
    }

    @Test public void eachKindOfTileGoesToItsHost()
    {
        DefaultHttpHandler handler = new TileHttpClient(RuntimeEnvironment.getApplication()).initHttpHandler();

        assertEquals("http://localhost:8888/composite_ur/1/2/3.mvt?v=1&apiKey=local-api-key", requested(handler, "http://baseurl/composite_ur/1/2/3.mvt?v=1"));
        assertEquals("http://localhost:8888/pois_ur/1/2/3.mvt?v=1&apiKey=local-api-key", requested(handler, "http://baseurl/pois_ur/1/2/3.mvt?v=1"));
        assertEquals("http://127.0.0.1:8888/pois/1/2/3.mvt?v=1&apiKey=local-api-key", requested(handler, "http://baseurl/pois/1/2/3.mvt?v=1"));
        // An existing empty apikey= parameter is filled in rather than added twice, and traffic
        // and street-view tiles use the lower-case apikey name.
        assertEquals("http://127.0.0.1:8888/traffic/live/1/2/3.mvt?v=1&apikey=local-api-key", requested(handler, "http://baseurl/traffic/live/1/2/3.mvt?v=1&apikey="));
        assertEquals("http://127.0.0.1:8888/sv/1/2/3.jpg?v=1&apikey=local-api-key", requested(handler, "http://baseurl/sv/1/2/3.jpg?v=1"));
        // Unknown kinds and satellite tiles, whose token cannot be had, are not requested.
        assertNull(requested(handler, "http://baseurl/other/1/2/3.mvt?v=1"));
        assertNull(requested(handler, "https://api.mapbox.satellite/1/2/3.png?access_token=accessTokenValue"));
        // Without external storage the handler is made with no cache, and tiles are still requested.
        Context noExternalStorage = new ContextWrapper(RuntimeEnvironment.getApplication())
        {
            // Returning null here is how this wrapper stands for a device without external
            // storage.
            @Override public File getExternalCacheDir()
            {
                return null;
            }
        };
        assertEquals("http://127.0.0.1:8888/pois/1/2/3.mvt?v=1&apiKey=local-api-key", requested(new TileHttpClient(noExternalStorage).initHttpHandler(), "http://baseurl/pois/1/2/3.mvt?v=1"));
    }
}
