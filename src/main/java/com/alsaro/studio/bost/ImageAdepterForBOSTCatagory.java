/*
 * Shows circular category thumbnails for the background, overlay or sticker lists. Each entry is
 * either a bundled drawable or an image file on disk. For a file entry, a per-cell Picasso
 * instance carries a failure listener. When the file can't be loaded, the listener deletes that
 * category from the table picked by Option, removes the entry from the shared list and refreshes
 * the adapter. The caller's list is therefore changed in place, and getCount follows it.
 */
package com.alsaro.studio.bost;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alsaro.studio.R;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ImageAdepterForBOSTCatagory extends BaseAdapter {
    /**
     * Option picks the table a failed category is deleted from: 0 for background, 1 for overlay, 2
     * for sticker; any other value deletes nothing. It must be set through the three-argument
     * constructor before a file thumbnail fails, because the listener's switch unboxes it and a
     * null throws NullPointerException.
     */
    private Integer Option;
    DatabaseHelper myDb;
    ViewHolderItem viewHolder;
    private Context context;
    /**
     * Held by reference and shortened by the failure listener, so the caller's list loses the same
     * entries.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory;

    /**
     * This form leaves Option null; see the rule on Option.
     */
    public ImageAdepterForBOSTCatagory(Context context, ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory) {
        this.context = context;
        this.ArrayListForCheckBOSTCatagory = ArrayListForCheckBOSTCatagory;
    }


    public ImageAdepterForBOSTCatagory(Context context, ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBOSTCatagory, Integer option) {
        this.context = context;
        this.ArrayListForCheckBOSTCatagory = ArrayListForCheckBOSTCatagory;
        this.Option = option;
    }

    @Override
    public int getCount() {
        return ArrayListForCheckBOSTCatagory.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem gives null, so callers read entries from the list they supplied.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new DatabaseHelper is made on every call and stored in the field. A failure that
        // arrives later uses whichever helper was assigned last.
        myDb = new DatabaseHelper(context);
        View view = new View(context);

        viewHolder = new ViewHolderItem();
        // A new cell is inflated without a parent on each call; convertView is not reused.
        view = layoutInflater.inflate(R.layout.item_bost, null);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView) view.findViewById(R.id.IDText);
        view.setTag(viewHolder);

        // The background is made fully transparent before the thumbnail is drawn.
        viewHolder.imageView.setBackgroundColor(Color.TRANSPARENT);
        // getType true means a bundled drawable: it loads without a listener and the ID text stays
        // as inflated. False means a file path, handled below.
        if (ArrayListForCheckBOSTCatagory.get(position).getType()) {
            Picasso.with(context).load(ArrayListForCheckBOSTCatagory.get(position).getDrawableThumb()).transform(new CropCircleTransformation()).into(viewHolder.imageView);
        } else {

            // The listener belongs to the Picasso instance built from this builder. A new builder
            // per cell therefore ties each failure to this cell's entry.
            Picasso.Builder builder = new Picasso.Builder(context);
            // A thumbnail that can no longer be loaded drops its category from the database and the list
            final ArrayListForCheckBOSTCatagory entry = ArrayListForCheckBOSTCatagory.get(position);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, final Uri uri, Exception exception) {
                    // The failure may come after other entries were removed, so the entry bound to
                    // this cell is looked up again by identity (the entries are lists, and equal
                    // to one another); one already removed is left alone. The ID is read before
                    // remove(), and Integer.valueOf requires it to be numeric.
                    // notifyDataSetChanged rebinds every cell against the shortened list.
                    int at = 0;
                    while (at < ArrayListForCheckBOSTCatagory.size() && ArrayListForCheckBOSTCatagory.get(at) != entry) at++;
                    if (at == ArrayListForCheckBOSTCatagory.size()) return;
                    switch (Option) {
                        case 0:
                            myDb.deleteDataBackgroundCatagory(Integer.valueOf(ArrayListForCheckBOSTCatagory.get(at).getID()));
                            ArrayListForCheckBOSTCatagory.remove(at);
                            notifyDataSetChanged();
                            break;
                        case 1:
                            myDb.deleteDataOverlayCatagory(Integer.valueOf(ArrayListForCheckBOSTCatagory.get(at).getID()));
                            ArrayListForCheckBOSTCatagory.remove(at);
                            notifyDataSetChanged();
                            break;
                        case 2:
                            myDb.deleteDataStickerCatagory(Integer.valueOf(ArrayListForCheckBOSTCatagory.get(at).getID()));
                            ArrayListForCheckBOSTCatagory.remove(at);
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
            // The file is cropped to a circle, and the round placeholder shows until it decodes. A
            // failed decode calls the listener above.
            builder.build().load(new File(ArrayListForCheckBOSTCatagory.get(position).getPathThumb())).transform(new CropCircleTransformation()).placeholder(R.drawable.round_placeholder).into(viewHolder.imageView);
            // Only file entries show their ID, which is the same value the listener parses when
            // deleting.
            viewHolder.textViewID.setText(ArrayListForCheckBOSTCatagory.get(position).getID());
        }

        return view;
    }
    /**
     * A holder is filled on each getView call and set as the cell's tag; the viewHolder field
     * keeps the last one.
     */
    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }
}
