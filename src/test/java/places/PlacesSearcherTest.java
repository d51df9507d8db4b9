/*
 * Runs PlacesSearcher against the local server and records each callback as a short string in
 * events. awaitEvent turns those strings into the value each test compares. Name and location
 * searches are checked for their first result, an unknown name for an empty answer, and a request
 * with no parameters for an HTTP 400 error. A socket that never answers is used to check the
 * timeout, and a host with nothing listening to check the health check's switch to the second
 * host. Those last two tests overwrite ApiConfig.host1 and the selected server before searching.
 */
package places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** Searches by name and location against the local server, timeout, failover, errors. */
@RunWith(RobolectricTestRunner.class)
public class PlacesSearcherTest
{
    /**
     * Callback strings in the order they arrive; awaitEvent joins them.
     */
    private final List<String> events = new ArrayList<>();
    private final SearchCallback callback = new SearchCallback()
    {
        @Override public void onResults(ArrayList<Place> results)
        {
            // Only the first result is recorded, so this branch expects at least one place.
            events.add("results " + results.get(0).getName() + " " + results.get(0).getLat() + "," + results.get(0).getLng());
        }

        @Override public void onTimeout(SearchParams params, long timeTaken)
        {
            events.add("timeout");
        }

        @Override public void onEmpty(SearchParams params, long timeTaken)
        {
            events.add("empty");
        }

        @Override public void onError(Exception e)
        {
            events.add("error " + e.getMessage());
        }
    };

    private PlacesSearcher searcher;

    @Before public void start() throws Exception
    {
        LocalServer.start(LocalServer.PORT);
        // The searcher is given a plain Activity, built and set up by Robolectric.
        searcher = new PlacesSearcher(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Runs the main looper until a callback has come, for up to ten seconds. */
    private String awaitEvent() throws InterruptedException
    {
        // Up to 200 rounds of 100 ms of looper time and 50 ms of real time, which is about ten
        // seconds of looper time. The loop stops at the first event.
        for (int i = 0; i < 200 && events.isEmpty(); i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A further wait and idle let any second callback land, so a test expecting one event
        // fails if two arrive.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("; ", events);
    }

    @Test public void searchByNameGivesTheMatchingPlace() throws Exception
    {
        searcher.search(SearchParams.builder().query("library").location(new LatLng(31.5, 74.3)).build(), callback);
        assertEquals("results Mall Road Library 31.5042,74.306", awaitEvent());
    }

    @Test public void reverseSearchGivesTheNearestPlace() throws Exception
    {
        searcher.reverseSearch(SearchParams.builder().location(new LatLng(31.5079, 74.3099)).build(), callback);
        assertEquals("results Jail Road Hospital 31.5078,74.31", awaitEvent());
    }

    @Test public void anUnknownNameIsEmptyAndABadRequestIsAnError() throws Exception
    {
        // No location is given here, only a query.
        searcher.search(SearchParams.builder().query("no such place").build(), callback);
        assertEquals("empty", awaitEvent());
        // The events list is cleared so that the second search is judged on its own callback.
        events.clear();
        // A reverse search with neither query nor location is expected to fail with HTTP 400.
        searcher.reverseSearch(SearchParams.builder().build(), callback);
        assertEquals("error HTTP 400", awaitEvent());
    }

    @Test public void aSearchThatGetsNoAnswerTimesOutOnce() throws Exception
    {
        try (ServerSocket silent = new ServerSocket(8888, 50, InetAddress.getByName("127.0.0.2")))
        {
            ApiConfig.host1 = "http://127.0.0.2";
            // Selects the first host, now pointed at the silent socket.
            ApiConfig.getInstance().setServer(0);
            searcher.search(SearchParams.builder().query("park").build(), callback);
            // Exactly one timeout is expected, with no later results or error.
            assertEquals("timeout", awaitEvent());
        }
    }

    @Test public void healthCheckFailsOverToTheSecondHost() throws Exception
    {
        ApiConfig.host1 = "http://127.0.0.3";
        ApiConfig.getInstance().setServer(0);

        searcher.checkHealth();
        // Polls for up to about five seconds of real time until the selected server index leaves
        // 0.
        for (int i = 0; i < 100 && ApiConfig.server == 0; i++)
        {
            Thread.sleep(50);
        }

        assertEquals(1, ApiConfig.server);
        // After the switch, search URLs are built on the second host.
        assertTrue(ApiConfig.getInstance().getSearchUrl().startsWith("http://localhost:8888"));
        searcher.search(SearchParams.builder().query("mosque").build(), callback);
        // A search after the switch reaches the local server and finds the mosque.
        assertTrue(awaitEvent().startsWith("results Zafar Ali Road Mosque"));
    }
}
