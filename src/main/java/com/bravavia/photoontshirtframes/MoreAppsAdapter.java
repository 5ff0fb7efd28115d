/*
 * Grid adapter for promoted apps. Each iconList entry is an asset file name under promoteicons,
 * and that name without its extension is a package name. Each entry is shown as a label with the
 * asset drawn above it, and a click opens that package's store page.
 */
package com.bravavia.photoontshirtframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

public class MoreAppsAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> iconList;

    public MoreAppsAdapter(Context context, List<String> iconList) {
        mContext = context;
        this.iconList = iconList;
    }

    public int getCount() {
        return iconList.size();
    }

    /**
     * Returns the position, not the asset name.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // shows the promoted app's icon and name and opens its store page when clicked
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String name = iconList.get(position);
        // Strips the last extension, so "com.example.app.png" gives "com.example.app"; a name
        // without a dot makes substring throw.
        final String packageName = name.substring(0, name.lastIndexOf('.'));
        // convertView is not reused, so every call builds a new TextView.
        TextView icon = new TextView(mContext);
        icon.setText(packageName);
        try {
            icon.setCompoundDrawablesWithIntrinsicBounds(null, Drawable.createFromStream(mContext.getAssets().open("promoteicons/" + name), name), null, null);
        } catch (IOException e) {
            // A missing or unreadable icon leaves the label without an image.
            e.printStackTrace();
        }

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        return icon;
    }
}
