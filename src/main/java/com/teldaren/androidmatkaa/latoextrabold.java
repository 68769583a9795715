/*
 * TextView that loads OpenSans-Bold.ttf from the app's assets; its only constructor takes an
 * AttributeSet, as XML inflation supplies.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class latoextrabold extends AppCompatTextView {

    public latoextrabold(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
