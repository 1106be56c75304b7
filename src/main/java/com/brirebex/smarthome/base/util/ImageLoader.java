/*
 * Wraps an image request pipeline for loading URL strings into ImageViews. The constructor builds
 * one request builder from a factory whose b override passes the model string through unchanged,
 * plus one transformation object. Every load overload funnels into the five-argument load, which
 * gets its request from buildRequest. The placeholder is chosen per call: an explicit Drawable
 * wins, otherwise the constructor's resource id if one was given.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 封装图片加载类.
 */
public class ImageLoader {

    private static final String TAG = LogUtils.getTag(ImageLoader.class);

    /**
     * Static, so one instance constructed with 150 is shared by every ImageLoader in the process.
     */
    private static final com.bumptech.glide.load.c.k<String, com.bumptech.glide.load.c.d_2> memoryCache = new com.bumptech.glide.load.c.k<>(150);

    private final com.bumptech.glide.b_2<String> requestBuilder;

    private final com.bumptech.glide.load.resource.bitmap.e bitmapTransformation;

    /**
     * -1 means no placeholder resource; only the two-argument constructor sets another value.
     */
    private int placeholderResId = -1;

    public ImageLoader(Context context) {

        com.bumptech.glide.load.c.b.a_2<String> streamFactory = new com.bumptech.glide.load.c.b.a_2<String>(context, memoryCache) {
            // the model string is used directly as the url
            @Override
            protected String b(String model, int width, int height) {
                // Width and height are ignored, so the same string is returned for every requested
                // size.
                return model;
            }
        };

        requestBuilder = g_2.b(context)
                .a(streamFactory)
                .a(String.class)
                .h();

        bitmapTransformation = new com.bumptech.glide.load.resource.bitmap.e(g_2.a(context).a());
    }

    public ImageLoader(Context context, int placeholderResId) {
        this(context);
        this.placeholderResId = placeholderResId;
    }

    public void load(String url, ImageView target, boolean applyTransformation) {
        load(url, target, null, null, applyTransformation);
    }

    public void load(String url, ImageView target) {
        load(url, target, false);
    }

    /**
     * With applyTransformation true, the shared bitmapTransformation is passed as a one-element
     * array; otherwise no transformation is added. requestListener is null when the shorter load
     * overloads call this.
     */
    public com.bumptech.glide.a_2 buildRequest(String url, com.bumptech.glide.g.d_2<String, Bitmap> requestListener, boolean applyTransformation) {

        if (applyTransformation) {
            return requestBuilder
                    .a(url)
                    .a(requestListener)
                    .a(new com.bumptech.glide.load.resource.bitmap.d_2[]{bitmapTransformation});

        } else {
            return requestBuilder
                    .a(url)
                    .a(requestListener);

        }

    }

    public void load(String url, ImageView target, com.bumptech.glide.g.d_2<String, Bitmap> requestListener, Drawable placeholderDrawable) {
        load(url, target, requestListener, placeholderDrawable, false);
    }

    public void load(String url, ImageView target, com.bumptech.glide.g.d_2<String, Bitmap> requestListener, Drawable placeholderDrawable, boolean applyTransformation){

        // R.anim.image_fade_in is applied on every load, before the placeholder and the final
        // a(target).
        com.bumptech.glide.a_2 request = buildRequest(url,requestListener,applyTransformation)
                .a(R.anim.image_fade_in);

        // With the two-argument constructor and a null drawable, b(placeholderResId) is used. With
        // the one-argument constructor and no drawable, neither placeholder call is made.
        if(placeholderDrawable != null){
            request.a(placeholderDrawable);
        }else if(placeholderResId != -1){
            request.b(placeholderResId);
        }

        request.a(target);
    }
}
