/*
 * Feeds the home grid one cell per index of three parallel arrays, so the image, name and sub-name
 * at the same index fill the same cell. getCount takes the size from the image array alone, so
 * both name arrays must be at least that long or getView throws for the later positions. getItem
 * and getItemId both return the position itself.
 */
package com.QuariRen.LiveDarshan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.QuariRen.LiveDarshan.R;

/**
 * One cell per home grid tile: its image, name and sub-name, all taken at the same position.
 */
public class GridviewAdapter extends BaseAdapter {
    Context context;
    int[] imagArray;
    String[] nameArray;
    String[] nameArraySub;
    LayoutInflater layoutInflater;

    public GridviewAdapter(Context context, int[] imagArray, String[] nameArray, String[] nameArraySub) {
        this.context=context;
        this.imagArray=imagArray;
        this.nameArray=nameArray;
        this.nameArraySub=nameArraySub;
        // The inflater is fetched once here and reused for every cell that is not recycled.
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View v, ViewGroup parent) {
        if(v==null)
        {
            // A new cell is inflated only when the grid has no old one to reuse. A recycled cell
            // keeps its views and is refilled below, so all three fields must be set on every call
            // or stale text would show.
            v=layoutInflater.inflate(R.layout.adapter_gridview,parent,false);
        }
        ((ImageView) v.findViewById(R.id.img_grid_item)).setImageResource(imagArray[position]);
        ((TextView) v.findViewById(R.id.txt_grid_item_name)).setText(nameArray[position]);
        ((TextView) v.findViewById(R.id.txt_grid_item_name_sub)).setText(nameArraySub[position]);
        return v;
    }
}
