package com.melnelio.dwjx.base.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

import java.io.InputStream;

public class OkHttpGlideModule implements com.bumptech.glide.d.a_2 {
    /**
     * Intentionally empty; this module changes no builder settings.
     */
    @Override
    public void a(Context context, m builder) {

    }

    @Override
    public void a(Context context, l glide) {
        // Routes models of this type to OkHttpUrlLoader, which fetches them as InputStream through
        // OkHttp.
        glide.a(com.bumptech.glide.load.c.d.class, InputStream.class, new com.melnelio.dwjx.base.glide.OkHttpUrlLoader.Factory());
    }
}
