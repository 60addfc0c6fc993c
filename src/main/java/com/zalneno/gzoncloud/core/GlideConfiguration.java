package com.zalneno.gzoncloud.core;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.m;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    /**
     * 262144000 bytes = 250 × 1024 × 1024, that is 250 MiB.
     */
    @Override
    public void a(Context context, m builder) {
        // 磁盘缓存250MB
        builder.a(new g(context, "image_manager_disk_cache", 262144000));
    }

    @Override
    public void a(Context context, l registry) {
    }
}
