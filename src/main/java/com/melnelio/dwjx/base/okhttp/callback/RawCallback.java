/*
 * Receives the outcome of GsonProvider.get on the main thread: the body text as response, or the
 * failure. That caller always passes id 0.
 */
package com.melnelio.dwjx.base.okhttp.callback;

import okhttp3.Call;

/**
 * Callback of a raw request: the response body text, or the failure.
 */
public abstract class RawCallback {

    public abstract void onResponse(Object response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
