/*
 * Shows a full-screen dialog that previews a saved image file and lets the user share it, go back,
 * or browse promoted apps. The same File feeds both the preview and the share intent, so the file
 * must exist when the dialog is built and again when share is tapped. The grid is filled from the
 * sorted names in the promoteicons asset folder, and the pub button opens the developer page on
 * the Play Store.
 */
package com.bravavia.photoontshirtframes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareDialogBox extends Dialog {

    private Context mContext;

    public ShareDialogBox(final Context context, final File image_file) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mContext = context;
        setContentView(R.layout.share_dialog_box);

        ImageView shareBack = (ImageView) findViewById(R.id.shareBack);
        LinearLayout share = (LinearLayout) findViewById(R.id.share);
        ImageView previewImage = (ImageView) findViewById(R.id.previewImage);
        previewImage.setImageURI(Uri.fromFile(image_file));


        shareBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds an ACTION_SEND intent that carries the file Uri as EXTRA_STREAM, then
                // wraps it in a chooser so the user picks the receiving app each time.
                Uri uri = Uri.fromFile(image_file);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                mContext.startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        GridView moreApps = (GridView) findViewById(R.id.moreApps);
        AssetManager am = mContext.getAssets();

        // Starts as an empty array, so if listing the assets throws, the adapter gets an empty
        // list rather than null.
        String[] iconList = new String[0];
        try {
            iconList = am.list("promoteicons");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> moreList = Arrays.asList(iconList);
        // Sorting fixes an alphabetical order; for example, b.png and a.png are shown as a.png,
        // b.png.
        Collections.sort(moreList);
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(context, moreList);
        moreApps.setAdapter(moreAppsAdapter);

        findViewById(R.id.pub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storename = context.getString(R.string.storename);
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="+ storename)));
            }
        });
    }
}
