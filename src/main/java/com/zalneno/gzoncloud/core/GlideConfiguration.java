package com.zalneno.gzoncloud.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    /**
     * 262144000 bytes = 250 × 1024 × 1024, that is 250 MiB.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存250MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", 262144000));
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
    }
}
