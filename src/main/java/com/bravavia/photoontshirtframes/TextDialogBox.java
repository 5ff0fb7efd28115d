/*
 * Collects text from the user in a full-screen dialog, lets them style it with a font and a color,
 * and hands the styled text back as a Drawable. Each edit is mirrored into a preview TextView, and
 * the done button is enabled only while the text is non-empty. Font taps from the grid adapter and
 * colors from a ColorDialog are applied to both the preview and the edit field. On done, the
 * preview's drawing cache is copied into a Bitmap and passed to the registered callback, and then
 * the dialog closes.
 */
package com.bravavia.photoontshirtframes;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextDialogBox extends Dialog {

    private Context mContext;
    private EditText editText;
    private CompleteCallBack mCompleteCallBack;
    private TextView finalText;

    public TextDialogBox(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mContext = context;
        setContentView(R.layout.text_dialog_box);
        // Must run after setContentView, because it looks up the font grid in the inflated layout.
        getFonts();

        final TextView final_button = (TextView) findViewById(R.id.dialog_action_done);
        finalText = (TextView) findViewById(R.id.finalText);
        editText = (EditText) findViewById(R.id.et_bubble);
        ImageView enterTextBack = (ImageView) findViewById(R.id.textBack);

        // One ColorDialog is created per text dialog and reused on every tap of the color picker;
        // the color the user picks goes to changeFontColor.
        final ColorDialog colorDialog = new ColorDialog(mContext);
        colorDialog.setCompleteCallBack(new ColorDialog.CompleteCallBack() {
            @Override
            public void onComplete(int color) {
                changeFontColor(color);
            }
        });

        findViewById(R.id.textColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorDialog.show();
            }
        });


        enterTextBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Starts disabled so empty text can't be captured; the watcher below enables it on the
        // first non-empty change.
        final_button.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads the whole current text rather than the changed slice, so after every edit
                // the preview matches the field.
                finalText.setText(editText.getText().toString());

                if (editText.getText().toString().isEmpty()) {
                    final_button.setTextColor(Color.WHITE);
                    final_button.setEnabled(false);
                } else {
                    final_button.setEnabled(true);
                    final_button.setTextColor(Color.WHITE);
                }
            }
        });

        final_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finalText.setCursorVisible(false);
                finalText.buildDrawingCache();
                // Copies the preview's cached rendering into the Bitmap that becomes the Drawable
                // handed to the callback.
                Bitmap bmp = Bitmap.createBitmap(finalText.getDrawingCache());
                Drawable d = new BitmapDrawable(getContext().getResources(), bmp);
                done(d);
                dismiss();
            }
        });
    }

    /**
     * Colors both views, so that the text being typed looks the same as the text that will be
     * captured.
     */
    private void changeFontColor(int selectedColor) {
        finalText.setTextColor(selectedColor);
        editText.setTextColor(selectedColor);
    }

    /**
     * Fills the grid with the file names in the fonts asset folder, sorted alphabetically. If
     * listing fails, the empty-array fallback leaves the grid empty.
     */
    private void getFonts() {
        GridView fontGrid = (GridView) findViewById(R.id.fontGrid);
        AssetManager am = mContext.getAssets();

        String[] fonts = new String[0];
        try {
            fonts = am.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> fontList = Arrays.asList(fonts);
        Collections.sort(fontList);
        FontsAdapter fontsAdapter = new FontsAdapter(this, fontList);
        fontGrid.setAdapter(fontsAdapter);
    }

    /**
     * Does nothing when no callback has been registered, so tapping done before
     * setCompleteCallBack only closes the dialog.
     */
    private void done(Drawable d) {
        if (mCompleteCallBack != null) {
            mCompleteCallBack.onComplete(d);
        }
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(Drawable d);
    }

    /**
     * Each cell previews its own font. The adapter reads mContext, finalText and editText from the
     * enclosing dialog.
     */
    private class FontsAdapter extends BaseAdapter {

        List<String> fontList;
        TextDialogBox textDialogBox;

        public FontsAdapter(TextDialogBox textDialogBox, List<String> fontList) {
            this.textDialogBox = textDialogBox;
            this.fontList = fontList;

        }

        public int getCount() {
            return fontList.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // builds a font sample item that applies its font to the text when clicked
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View grid = inflater.inflate(R.layout.font_item, null);

            TextView fontName = (TextView) grid.findViewById(R.id.fontName);
            // Builds the asset path from the folder and the name; for example, the entry
            // Roboto.ttf becomes fonts/Roboto.ttf, inside the same folder that getFonts listed.
            fontName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/"
                    + fontList.get(position)));

            fontName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives the preview and the edit field the same typeface, so the captured
                    // bitmap matches what the user sees while typing.
                    finalText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/"
                            + fontList.get(position)));
                    editText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/"
                            + fontList.get(position)));
                }
            });
            return grid;
        }
    }
}
