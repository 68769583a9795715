/*
 * Full-screen viewer that loads the URL or path in the "image" extra into the layout's image view
 * with Glide. Because this class is itself named ImageView, the widget type is written out in
 * full.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import teldaren.online.play.R;

public final class ImageView extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // The notification's image, from the "image" extra.
        Glide.with(this).load(getIntent().getStringExtra("image")).into((android.widget.ImageView) findViewById(R.id.image));
    }
}
