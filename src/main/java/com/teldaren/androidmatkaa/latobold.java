/*
 * TextView that sets its typeface to Montserrat-Medium.ttf from the app's assets in both
 * constructors, so it can be inflated from XML or built in code.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class latobold extends AppCompatTextView {

    public latobold(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Medium.ttf"));
    }
    public latobold(Context context) {
        super(context,null);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Medium.ttf"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
