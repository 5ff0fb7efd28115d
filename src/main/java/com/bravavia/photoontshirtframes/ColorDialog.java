/*
 * A one-row picker of eight fixed colours that passes the tapped colour to a caller-set callback
 * and then closes.
 */
package com.bravavia.photoontshirtframes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorDialog extends Dialog {

    /**
     * Callers that pick a colour by position depend on this order: index 3 is red.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
            Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    /**
     * This must be set through setCompleteCallBack before any swatch is tapped, because the click
     * listener calls it without a null check.
     */
    private CompleteCallBack mCompleteCallBack;

    // a row of colour swatches; a tap hands the swatch's colour on
    public ColorDialog(Context context) {
        super(context);
        LinearLayout swatches = new LinearLayout(context);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mCompleteCallBack.onComplete(color);
                    dismiss();
                }
            });
            // Each swatch is 48 by 48 pixels, and swatches sit side by side because the layout
            // keeps its default horizontal orientation.
            swatches.addView(swatch, 48, 48);
        }
        setContentView(swatches);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(int color);
    }
}
