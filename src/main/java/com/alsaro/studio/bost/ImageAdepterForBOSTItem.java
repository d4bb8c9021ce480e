/*
 * Shows circular item thumbnails, each taken from either a bundled drawable or an image file on
 * disk. getView inflates a new cell per call and picks the source from the entry's type. File
 * thumbnails bypass Picasso's memory cache and fall back to an error image when the file can't be
 * read. Unlike the category adapter, this one never changes its list.
 */
package com.alsaro.studio.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.alsaro.studio.R;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ImageAdepterForBOSTItem extends BaseAdapter {
    DatabaseHelper myDb;
    ViewHolderItem viewHolder;
    private Context context;
    /**
     * Only read here; entries are never added or removed by this adapter.
     */
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOSTItem;

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBOSTItem) {
        this.context = context;
        this.ArrayListForCheckBOSTItem = ArrayListForCheckBOSTItem;
    }

    @Override
    public int getCount() {
        return ArrayListForCheckBOSTItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myDb = new DatabaseHelper(context);
        View view = new View(context);

        viewHolder = new ViewHolderItem();
        // A new cell is inflated on every call without a parent, so convertView and the stored tag
        // are not read back.
        view = layoutInflater.inflate(R.layout.item_bost, null);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView) view.findViewById(R.id.IDText);
        view.setTag(viewHolder);

        // When getType is true, the drawable is loaded and the ID text is left as inflated.
        if (ArrayListForCheckBOSTItem.get(position).getType()) {
            Picasso.with(context).load(ArrayListForCheckBOSTItem.get(position).getDrawableThumb()).transform(new CropCircleTransformation()).into(viewHolder.imageView);
        } else {
            // NO_CACHE makes Picasso neither read nor write its memory cache. The file is
            // therefore decoded from disk on every bind, and a file replaced at the same path
            // shows its new contents. res_not_found replaces the placeholder when decoding fails.
            Picasso.with(context).load(new File(ArrayListForCheckBOSTItem.get(position).getPathThumb())).transform(new CropCircleTransformation()).placeholder(R.drawable.round_placeholder).error(R.drawable.res_not_found).memoryPolicy(MemoryPolicy.NO_CACHE).into(viewHolder.imageView);
            // Only file-backed entries show their ID.
            viewHolder.textViewID.setText(ArrayListForCheckBOSTItem.get(position).getID());
        }

        return view;
    }
    /**
     * A holder is filled per call and set as the cell's tag; the viewHolder field holds the most
     * recent one.
     */
    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }
}
