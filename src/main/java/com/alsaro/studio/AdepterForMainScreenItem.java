/*
 * Gives a grid one cell per entry of names, inflating item_main_screen for each cell and filling
 * it with the image resource and the name at the same position. The count comes from names alone,
 * so drawables needs at least as many entries or getView runs past its end.
 */
package com.alsaro.studio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Home grid: one item a mode, its image and its name.
 */
public class AdepterForMainScreenItem extends BaseAdapter {

    private Context mContext;
    private String[] names;
    private Integer[] drawables;

    public AdepterForMainScreenItem(Context context, String[] names, Integer[] drawables) {
        this.mContext = context;
        this.names = names;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused rather than inflated again, and both views are set on every
        // call so the cell never keeps the previous position's content.
        if (convertView == null) {
            // Passing parent with false takes the parent's layout params without attaching the
            // view, since the grid attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_screen, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.image_orignal)).setImageResource(drawables[position]);
        ((TextView) convertView.findViewById(R.id.image_name)).setText(names[position]);
        return convertView;
    }
}
