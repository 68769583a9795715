/*
 * TextView that loads br.ttf from the app's assets through its one constructor, the one XML
 * inflation calls.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class latonormal extends AppCompatTextView {

    public latonormal(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "br.ttf"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
