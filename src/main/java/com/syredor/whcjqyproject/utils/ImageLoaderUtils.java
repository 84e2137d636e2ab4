/*
 * Loads an image from a URL into an ImageView with Glide. The app's launcher icon shows as the
 * placeholder until the load finishes.
 */
package com.syredor.whcjqyproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syredor.whcjqyproject.R;

public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(imageView);
    }
}
