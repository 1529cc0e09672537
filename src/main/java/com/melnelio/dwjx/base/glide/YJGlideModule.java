package com.melnelio.dwjx.base.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.b.b.h;
import com.bumptech.glide.m;

public class YJGlideModule implements com.bumptech.glide.d.a_2 {
    /**
     * 100 * 1024 * 1024 / 20 = 5,242,880 bytes (5 MiB).
     */
    public static final int MEMORY_CACHE_SIZE = 100 * 1024 * 1024 / 20;
    /**
     * 104,857,600 bytes (100 MiB).
     */
    public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /**
     * getDiskCacheSize builds its path from this name. Keep the two in step.
     */
    public static final String DISK_CACHE_NAME = "CACHE_IMG";

    @Override
    public void a(Context context, m builder) {
        builder.a(new f(context, DISK_CACHE_NAME, DISK_CACHE_SIZE));
        builder.a(new h(MEMORY_CACHE_SIZE));
        builder.a(com.bumptech.glide.load.a_2.d);
    }

    @Override
    public void a(Context context, l glide) {
    }
}
