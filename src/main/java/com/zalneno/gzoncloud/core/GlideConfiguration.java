/*
 * Glide module that puts the disk cache in the app's internal cache, using the library's default
 * directory name and default size.
 */
package com.zalneno.gzoncloud.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存250MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
    }

    /**
     * Left empty, so Glide's default components stay in place.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
