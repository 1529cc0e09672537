/*
 * Glide module that configures caching: a disk cache of about 100 MB in a named folder under the
 * external cache directory, an LRU memory cache of about 5 MB, and the default decode format. It
 * registers no components.
 */
package com.melnelio.dwjx.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class YJGlideModule implements GlideModule {
    /**
     * 100 * 1024 * 1024 / 20 = 5,242,880 bytes (5 MiB) for decoded resources kept in memory.
     */
    public static final int MEMORY_CACHE_SIZE = 100 * 1024 * 1024 / 20;
    public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /**
     * GlideImageLoader.getDiskCacheSize uses this folder name to measure the same cache directory.
     */
    public static final String DISK_CACHE_NAME = "CACHE_IMG";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, DISK_CACHE_NAME, DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
        builder.setDecodeFormat(DecodeFormat.DEFAULT);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
