// Stand-in for Google Play services' client API (the Play services app is not on the
// device here): a result that is ready and handed to its callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends Result>
{
    private final R result;

    private PendingResult(R result)
    {
        this.result = result;
    }

    public static <R extends Result> PendingResult<R> of(R result)
    {
        return new PendingResult<>(result);
    }

    public void setResultCallback(ResultCallback<? super R> callback)
    {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
