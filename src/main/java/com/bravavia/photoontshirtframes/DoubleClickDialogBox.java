/*
 * Shows a full-screen translucent dialog with a single image from the double_click_activity
 * layout. Tapping that image dismisses the dialog, so the whole overlay closes with one tap.
 */
package com.bravavia.photoontshirtframes;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DoubleClickDialogBox extends Dialog {
    public DoubleClickDialogBox(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.double_click_activity);
        ImageView doubleClickLayout = (ImageView) findViewById(R.id.double_click_layout);

        doubleClickLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
