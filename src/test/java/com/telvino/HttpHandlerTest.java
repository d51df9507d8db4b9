/*
 * Tests HttpHandler's cancelling of calls by URL and its refusal of unknown tile kinds. The cancel
 * test sends two requests to a listening socket that never replies, so both calls stay pending.
 * onCancel for one URL must then fail only that call. The second test expects onRequest to return
 * false for a URL whose path matches no known kind.
 */
package com.telvino;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** The SDK's HTTP handler cancels the calls whose URL is the tag, and sends only URLs it knows. */
@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest
{
    @Test public void cancelStopsTheCallsOfThatUrlOnly() throws Exception
    {
        try (ServerSocket silent = new ServerSocket(0))
        {
            HttpHandler handler = new HttpHandler();
            String cancelled = "http://127.0.0.1:" + silent.getLocalPort() + "/a", kept = "http://127.0.0.1:" + silent.getLocalPort() + "/b";
            CountDownLatch cancelledFailed = new CountDownLatch(1);
            boolean[] keptFailed = {false};
            handler.okClient.newCall(new Request.Builder().url(cancelled).build()).enqueue(callback(cancelledFailed::countDown));
            handler.okClient.newCall(new Request.Builder().url(kept).build()).enqueue(callback(() -> keptFailed[0] = true));
            // Half a second gives both calls time to connect and wait before one is cancelled.
            Thread.sleep(500);

            handler.onCancel(cancelled);

            assertTrue(cancelledFailed.await(5, TimeUnit.SECONDS));
            // keptFailed is read without waiting, so this shows only that the kept call had not
            // failed by the time the cancelled one did.
            assertTrue(!keptFailed[0]);
            // Cancels the remaining call so it does not outlive the socket closed by
            // try-with-resources.
            handler.okClient.dispatcher().cancelAll();
        }
    }

    @Test public void aUrlOfNoKnownKindIsNotRequested()
    {
        assertFalse(new HttpHandler().onRequest(Robolectric.buildActivity(Activity.class).setup().get(), "http://baseurl/other/1/2/3.png", "key", callback(() -> { })));
    }

    /**
     * Runs the given action on failure and closes any response that does arrive.
     */
    private static Callback callback(Runnable onFailure)
    {
        return new Callback()
        {
            @Override public void onFailure(Call call, IOException e)
            {
                onFailure.run();
            }

            @Override public void onResponse(Call call, Response response)
            {
                response.close();
            }
        };
    }
}
