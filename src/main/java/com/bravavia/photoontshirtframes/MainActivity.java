/*
 * Main screen that shows a double-click hint at start and puts text from a text dialog into the
 * picture. It shares the picture by saving the view as a PNG and handing that file to a share
 * dialog.
 */
package com.bravavia.photoontshirtframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity {

    private ImageView picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        picture = (ImageView) findViewById(R.id.picture);
        // The hint is shown on every creation, including when the activity is recreated.
        new DoubleClickDialogBox(this).show();

        findViewById(R.id.addText).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextDialogBox textDialogBox = new TextDialogBox(MainActivity.this);
                textDialogBox.setCompleteCallBack(new TextDialogBox.CompleteCallBack() {
                    @Override
                    public void onComplete(Drawable d) {
                        picture.setImageDrawable(d);
                    }
                });
                textDialogBox.show();
            }
        });

        findViewById(R.id.sharePicture).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The bitmap copies the view at its current laid-out size, and createBitmap
                // rejects a zero width or height, so the view must already have been measured.
                Bitmap bmp = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                        Bitmap.Config.ARGB_8888);
                picture.draw(new Canvas(bmp));
                // The name is the same each time, so every share overwrites the previous picture.
                File image_file = new File(getExternalFilesDir(null), "picture.png");
                try {
                    FileOutputStream out = new FileOutputStream(image_file);
                    // PNG is lossless, so the quality value 100 is ignored.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If writing the file fails, no share dialog opens.
                    return;
                }
                new ShareDialogBox(MainActivity.this, image_file).show();
            }
        });
    }
}
