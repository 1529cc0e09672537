/*
 * Fetches one GlideUrl as an InputStream through OkHttp for Glide. loadData delegates to
 * loadStream, which copies the URL and headers into a request, runs it synchronously on the
 * calling thread and wraps the response body in a length-checked stream. Glide calls cleanup
 * afterwards to close the stream and body; cancel may come from another thread and stops the call
 * that is in flight. getId supplies the URL's cache key as this fetch's identity.
 */
package com.melnelio.dwjx.base.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel() may read it from another thread while the load runs.
     */
    private volatile Call call;

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    public InputStream loadStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The call is stored before execute blocks, so cancel() on another thread can reach it
        // during the request.
        call = callFactory.newCall(request);
        Response response = call.execute();
        // Stored before the success check so cleanup() can still close the body when the request fails
        // with an error code.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            // Codes outside the 2xx range fail the load. responseBody is already set, so cleanup
            // still closes it.
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // OkHttp reports -1 when the length is unknown. The wrapper receives the length together
        // with the body's byte stream.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        // Reading the volatile field once into a local means the null check and the cancel act on
        // the same Call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }
}
