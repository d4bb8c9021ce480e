/*
 * Gives a grid one plain ImageView per drawable resource id, with the count and each item both
 * taken from the drawables array.
 */
package com.alsaro.studio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Frame grid: one thumbnail a frame.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private Integer[] drawables;

    public ImageAdapter(Context context, Integer[] drawables) {
        this.mContext = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled view being an ImageView made here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Bounds adjustment is set only at creation, and reused views keep it.
            imageView.setAdjustViewBounds(true);
        }
        // The image is set on every call, so a reused view shows this position.
        imageView.setImageResource(drawables[position]);
        return imageView;
    }
}
