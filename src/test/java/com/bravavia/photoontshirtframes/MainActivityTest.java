/*
 * Robolectric tests that drive MainActivity through its buttons and dialogs. They check the hint
 * dialog, how the text dialog enables Done, font and colour changes, the saved share file, and the
 * intents the share dialog starts.
 */
package com.bravavia.photoontshirtframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.*;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity built
     * through setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Clicks the view, runs queued main-looper work, and returns the most recently shown dialog.
     */
    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Pops the next started intent and returns its data URI; this throws if no activity was
     * started.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsDoubleClickHintThatATapCloses() {
        // setup() ran onCreate, which showed the hint, so the hint is still the latest dialog.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof DoubleClickDialogBox && hint.isShowing());
        hint.findViewById(R.id.double_click_layout).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void addedTextTakesFontAndColourAndGoesIntoPicture() {
        Dialog text = click(R.id.addText);
        TextView done = text.findViewById(R.id.dialog_action_done);
        TextView finalText = text.findViewById(R.id.finalText);
        EditText editText = text.findViewById(R.id.et_bubble);
        // Done stays disabled while the text is empty and follows each edit, while finalText
        // mirrors what is typed.
        assertFalse(done.isEnabled());
        editText.setText("Hi");
        assertTrue(done.isEnabled());
        assertEquals("Hi", finalText.getText().toString());
        editText.setText("");
        assertFalse(done.isEnabled());
        editText.setText("Hi");

        GridView fonts = text.findViewById(R.id.fontGrid);
        Typeface typeface = finalText.getTypeface();
        // Clicking the grid's second font view must replace finalText's typeface.
        fonts.getAdapter().getView(1, null, fonts).performClick();
        assertNotSame(typeface, finalText.getTypeface());

        text.findViewById(R.id.textColorPicker).performClick();
        Dialog colors = ShadowDialog.getLatestDialog();
        ViewGroup content = colors.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(Color.RED, finalText.getCurrentTextColor());
        assertFalse(colors.isShowing());

        // Runs work queued by the colour tap before Done is pressed.
        shadowOf(activity.getMainLooper()).idle();
        done.performClick();
        assertFalse(text.isShowing());
        assertNotNull(((ImageView) activity.findViewById(R.id.picture)).getDrawable());
    }

    @Test
    public void shareWritesPictureAndSharesIt() {
        Dialog share = click(R.id.sharePicture);
        File file = new File(activity.getExternalFilesDir(null), "picture.png");
        assertTrue(file.exists());
        ImageView preview = share.findViewById(R.id.previewImage);
        // The preview's bitmap is expected to be as wide as the picture view it was drawn from.
        assertEquals(activity.findViewById(R.id.picture).getWidth(), preview.getDrawable().getIntrinsicWidth());

        share.findViewById(R.id.share).performClick();
        // The share button starts an intent whose EXTRA_INTENT holds the actual send intent
        // carrying the file URI.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.pub).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Bravavia", nextStarted());

        GridView moreApps = share.findViewById(R.id.moreApps);
        // The test assets hold two promoted icons, and entry 1's name without its extension is the
        // package in the expected URL.
        assertEquals(2, moreApps.getAdapter().getCount());
        moreApps.getAdapter().getView(1, null, moreApps).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.bravavia.placeholder.two", nextStarted());
    }

    @Test
    public void backClosesTextAndShareDialogs() {
        // Each dialog's back control must dismiss it.
        Dialog text = click(R.id.addText);
        text.findViewById(R.id.textBack).performClick();
        assertFalse(text.isShowing());
        Dialog share = click(R.id.sharePicture);
        share.findViewById(R.id.shareBack).performClick();
        assertFalse(share.isShowing());
    }
}
