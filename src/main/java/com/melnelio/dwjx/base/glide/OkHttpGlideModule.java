/*
 * Glide module that sends URL-based loads through OkHttp by registering the OkHttpUrlLoader
 * factory for GlideUrl to InputStream. Its default constructor supplies a shared client. Builder
 * options are left unchanged.
 */
package com.melnelio.dwjx.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new com.melnelio.dwjx.base.glide.OkHttpUrlLoader.Factory());
    }
}
