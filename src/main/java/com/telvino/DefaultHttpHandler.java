package com.telvino;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The map's OkHttp handler. A response cache is added only when a directory is given and maxSize
 * is positive. Each request is tagged with its URL, which cancelRequest takes.
 */
public class DefaultHttpHandler implements HttpRequestManager
{
    protected OkHttpClient okClient;

    public DefaultHttpHandler(File cacheDirectory, long maxSize)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (cacheDirectory != null && maxSize > 0)
        {
            builder.cache(new Cache(cacheDirectory, maxSize));
        }
        okClient = builder.build();
    }

    @Override public Object startRequest(String url, okhttp3.Callback callback, long timeout)
    {
        // The URL is the tag, so cancelRequest with that URL reaches every call made for it.
        Call call = okClient.newCall(new Request.Builder().tag(url).url(url).build());
        call.enqueue(callback);
        return call;
    }

    @Override public Object startRequest(String url, final HttpHandlerI.Callback callback, long timeout)
    {
        return startRequest(url, new okhttp3.Callback()
        {
            @Override public void onFailure(Call call, IOException e)
            {
                // OkHttp reports a cancelled call as a failure; it is told apart here so the
                // caller gets onCancel instead.
                if (call.isCanceled())
                {
                    callback.onCancel();
                }
                else
                {
                    callback.onFailure(e);
                }
            }

            @Override public void onResponse(Call call, Response response) throws IOException
            {
                // The whole body is read into memory before the callback, on OkHttp's worker
                // thread.
                callback.onResponse(call, response, response.body().bytes());
            }
        }, timeout);
    }

    /** Cancels the queued or running calls whose tag (their URL) equals the given one. */
    @Override public void cancelRequest(Object tag)
    {
        // Both lists are searched: a queued call may be running by now. A cancelled running call
        // ends in onFailure with isCanceled true, and so in onCancel.
        for (Call call : okClient.dispatcher().queuedCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
        for (Call call : okClient.dispatcher().runningCalls())
        {
            if (tag.equals(call.request().tag()))
            {
                call.cancel();
            }
        }
    }
}
