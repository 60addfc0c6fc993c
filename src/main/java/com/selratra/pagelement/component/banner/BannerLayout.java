/*
 * Shows a ViewPager whose pages are ImageViews loaded with Glide from a list of URLs.
 * setBannerData replaces the list and tells the adapter. The adapter reports POSITION_NONE for
 * every page, so all pages are rebuilt after a change. The autoPlay runnable advances one page and
 * reposts itself. It runs only between attach and detach, which start and stop it, and each page's
 * click listener reports its own position.
 */
package com.selratra.pagelement.component.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selratra.pagelement.R;
import com.selratra.pagelement.model.page.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * An image pager: one page per image URL, turning to the next page every few seconds while it is
 * shown. A tap on a page reports its position.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay in milliseconds both before the first turn after attaching and between later turns.
     */
    private static final long INTERVAL_MILLIS = 4000;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Created in the constructor and filling the whole frame; the adapter reads imageUrls through
     * the enclosing instance.
     */
    private final ViewPager pager;
    /**
     * The adapter reads this list directly, so it has to be changed only together with
     * notifyDataSetChanged.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private OnBannerItemClickListener listener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // For example, with 3 images and page 2 showing, (2 + 1) % 3 is 0, so the pager
                // wraps back to the first page.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.size(), true);
            }
            // Reposts itself even with 0 or 1 image, so turning resumes once more images are set.
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public BannerLayout(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new ImageAdapter());
    }

    public void setBannerData(List<String> urls, List<Banner> banners) {
        // Null urls leave an empty list, so the pager shows no pages.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        // Combined with POSITION_NONE below, this drops every existing page so the new URLs are
        // shown.
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from running two autoPlay loops at once.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the ImageView itself, so identity is
            // the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image is loaded with the banner's context, so the request is tied to the host of
            // this view.
            Glide.with(getContext()).load(imageUrls.get(position))
                    .placeholder(R.mipmap.ic_placehold_servcies).into(image);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the adapter position the page was built for, which is the index into
                    // imageUrls.
                    listener.onItemClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so the pager destroys and re-creates them all on each
            // data change.
            return POSITION_NONE;
        }
    }
}
