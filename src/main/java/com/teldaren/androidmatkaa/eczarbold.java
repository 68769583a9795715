/*
 * Text view that, in its constructor, loads Eczar-SemiBold.ttf from the app assets and sets it as
 * its typeface; onDraw only calls the parent.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class eczarbold extends AppCompatTextView {
    public eczarbold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A new Typeface is created from the asset for every view built.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Eczar-SemiBold.ttf");
        setTypeface(typeface);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
