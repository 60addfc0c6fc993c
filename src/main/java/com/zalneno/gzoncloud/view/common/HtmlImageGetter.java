/*
 * Serves Html's image requests. getDrawable returns an empty LevelListDrawable at once, so the
 * text lays out without images. It also starts a Glide load whose callback fills that same
 * drawable, sizes it, and sets the text again.
 */
package com.zalneno.gzoncloud.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the images of an HTML text shown in a TextView: each starts empty and appears, scaled to
 * the text width, once it has loaded.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The same instance is returned now and filled later. Its bounds stay empty until the load
        // finishes, so at first the image takes no room.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // This is the width left for text: the view's width minus its left and right
                // padding.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Only images wider than the text area are shrunk, and they keep their aspect. For
                // example, 800x600 in a 400 px area becomes 400x300. A width of 0, before layout,
                // leaves the loaded size.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Until level 1 is set the drawable has no child for its level and draws nothing.
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Lays the text out again with the image's size.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
