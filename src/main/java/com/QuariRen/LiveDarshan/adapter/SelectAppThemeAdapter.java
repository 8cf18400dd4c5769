/*
 * Fills the theme picker with one bare ImageView per drawable in the given array and, on a tap,
 * saves and applies the theme at that position. Thumbnails and Utility.APP_THEMES are matched only
 * by index, so position 1 shows the second thumbnail and saves "three".
 */
package com.QuariRen.LiveDarshan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.QuariRen.LiveDarshan.utility.Utility;

/**
 * One thumbnail per theme. Choosing one saves its name under "bg_img", in the shared preferences
 * named after the package, and repaints the given background at once.
 */
public class SelectAppThemeAdapter extends BaseAdapter {
    Context context;
    int[] imagArray;
    /**
     * The picker's own background, repainted right after each choice so the change shows without
     * reopening the screen.
     */
    LinearLayout linear_bg;

    public SelectAppThemeAdapter(Context context, int[] imagArray, LinearLayout linear_bg) {
        this.context=context;
        this.imagArray=imagArray;
        this.linear_bg=linear_bg;
    }

    @Override
    public int getCount() {
        return imagArray.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A recycled view can be cast straight back, because this adapter creates nothing but
        // ImageViews.
        ImageView imageView = v == null ? new ImageView(context) : (ImageView) v;
        imageView.setImageResource(imagArray[position]);
        // A new listener is set on every call, so a recycled view always acts for its current
        // position, which is captured through the final parameter.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_bg_img = Utility.APP_THEMES[position];
                // The home grid reads this same file and key when it is next built, as
                // ThemePickerTest checks with a restarted activity.
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                        .edit().putString("bg_img", str_bg_img).apply();
                Utility.setAppTheme(linear_bg, str_bg_img);
            }
        });
        return imageView;
    }
}
