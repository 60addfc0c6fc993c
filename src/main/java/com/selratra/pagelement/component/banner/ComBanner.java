/*
 * Wraps one BannerLayout that fills the frame; callers set its data and click listener through
 * getBanner.
 */
package com.selratra.pagelement.component.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The banner element of a page: a frame holding one {@link BannerLayout}.
 */
public class ComBanner extends FrameLayout {

    private final BannerLayout banner;

    public ComBanner(Context context) {
        super(context);
        banner = new BannerLayout(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerLayout getBanner() {
        return banner;
    }
}
