package com.dream.life.library.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide; the sources are URLs or local file paths.
 */
public final class GlideUtil {

    private GlideUtil() {
    }

    /** Loads into the view, with the view's context. */
    public static void loadPicture(String urlOrPath, ImageView imageView) {
        Glide.with(imageView.getContext()).load(urlOrPath).into(imageView);
    }

    /** Loads with the placeholder shown while loading and when the load fails. */
    public static void loadJiaPic(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads cropped to fill the view, without the fade-in. */
    public static void loadHead(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).centerCrop().dontAnimate().into(imageView);
    }
}
