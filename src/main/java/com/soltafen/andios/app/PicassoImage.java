package com.soltafen.andios.app;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoImage {

    //load the picture at url into imageView
    public static void downloadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}
