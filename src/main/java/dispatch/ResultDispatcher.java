package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import places.Place;
import places.SearchCallback;
import places.SearchParams;

/**
 * Hands each search's results to the caller's callback and watches the search: a search that has
 * not answered after the timeout is cancelled and reported through onTimeout. Once a search is
 * answered, timed out or cancelled, anything else it reports (such as the error of a cancelled
 * call) is dropped.
 */
public class ResultDispatcher
{
    private static final long TIMEOUT_MILLIS = 3000;

    /**
     * Main-looper handler, so the timeout runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchCallback callback;
    private Watch next;
    private Watch current;

    public void setCallback(SearchCallback callback)
    {
        this.callback = callback;
    }

    /** The callback for the search about to start, which watch() then watches. */
    public SearchCallback getCallback()
    {
        // Each search gets a fresh Watch that holds the callback set at this moment, so a later
        // setCallback does not reach it. watch() must follow for a timeout to be posted.
        next = new Watch(callback);
        return next;
    }

    public void watch(retrofit2.Call<?> call, SearchParams params, long startMillis)
    {
        // With no pending Watch or no call, no timeout is posted, but the Watch still forwards
        // whatever the search reports.
        current = next;
        if (current == null || call == null)
        {
            return;
        }
        // Kept in a local so the timeout still refers to this Watch after current moves on.
        Watch watched = current;
        watched.call = call;
        watched.timeout = () -> watched.expire(params, startMillis);
        handler.postDelayed(watched.timeout, TIMEOUT_MILLIS);
    }

    /** Ends the watched search; with interrupt its call is cancelled too. */
    public void cancel(boolean interrupt)
    {
        if (current != null)
        {
            // Closed before the call is cancelled, so the error the cancelled call reports is
            // dropped.
            current.close();
            if (interrupt && current.call != null)
            {
                current.call.cancel();
            }
            current = null;
        }
    }

    private final class Watch implements SearchCallback
    {
        private final SearchCallback target;
        private retrofit2.Call<?> call;
        private Runnable timeout;
        private boolean closed;

        Watch(SearchCallback target)
        {
            this.target = target;
        }

        /** True the first time only. */
        private synchronized boolean close()
        {
            if (closed)
            {
                return false;
            }
            closed = true;
            if (timeout != null)
            {
                handler.removeCallbacks(timeout);
            }
            return true;
        }

        void expire(SearchParams params, long startMillis)
        {
            if (close())
            {
                // call is set before the timeout is posted, so it is not null here. Time taken is
                // from startMillis: started at 1000 and expired at 4010 gives 3010.
                call.cancel();
                target.onTimeout(params, System.currentTimeMillis() - startMillis);
            }
        }

        @Override public void onResults(ArrayList<Place> results)
        {
            if (close())
            {
                target.onResults(results);
            }
        }

        @Override public void onTimeout(SearchParams params, long timeTaken)
        {
            if (close())
            {
                target.onTimeout(params, timeTaken);
            }
        }

        @Override public void onEmpty(SearchParams params, long timeTaken)
        {
            if (close())
            {
                target.onEmpty(params, timeTaken);
            }
        }

        @Override public void onError(Exception e)
        {
            if (close())
            {
                target.onError(e);
            }
        }
    }
}
