/*
 * Binds grid cells for individual background, overlay or sticker images. Each cell shows the
 * thumbnail and original file names as text and loads the thumbnail from the server with Picasso.
 * getView reuses convertView when the grid offers one. It then picks the server folders from the
 * entry's category type and stores the built URLs in the shared mThumbPath and mOrignalPath fields
 * before loading.
 */
package com.alsaro.studio.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

import java.util.ArrayList;

public class GridAdepterForBOST extends ArrayAdapter<String> {

    /**
     * The list is kept by reference, so the grid reflects its contents at each redraw.
     */
    ArrayList<DataForGrid> mDataList;
    Context context;
    LayoutInflater inflater;
    ImageView imageThumb, ThumbDownload;
    TextView ThumbPath, OrignalPath;

    /**
     * Both are rewritten by each getView call for types 0, 1 and 2. Any other type leaves them as
     * the previous call set them, or null before the first call.
     */
    String mThumbPath, mOrignalPath;

    DatabaseHelper myDB;


    /**
     * super receives a layout resource, but getView inflates item_grid_bost itself and getCount
     * reads mDataList. The adapter's own array therefore plays no part.
     */
    public GridAdepterForBOST(Context context, ArrayList<DataForGrid> mDataList) {
        super(context, R.layout.item_list_bost);
        this.context = context;
        this.mDataList = mDataList;
        myDB = new DatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the element's toString() text, not the DataForGrid element.
        return String.valueOf(mDataList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is rebound as it is; only a missing one is inflated. Passing parent with
        // attachToRoot false keeps the XML root's layout params without adding the view to the
        // grid.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_grid_bost, parent, false);

        // Children are looked up again on every call, even for recycled cells, since no holder is
        // stored on the view.
        imageThumb = (ImageView) convertView.findViewById(R.id.Thumb);
        ThumbDownload = (ImageView) convertView.findViewById(R.id.ThumbDownload);
        ThumbPath = (TextView) convertView.findViewById(R.id.ThumbPath);
        OrignalPath = (TextView) convertView.findViewById(R.id.OrignalPath);

        // Both texts are overwritten here, so a recycled cell keeps no text from its previous row.
        ThumbPath.setText(mDataList.get(position).getImageThumb());
        OrignalPath.setText(mDataList.get(position).getImageOrignal());

        // The folders chosen below map type 0 to background, 1 to overlay and 2 to sticker.
        switch (mDataList.get(position).getCatagoryType()) {
            case 0:
                // These paths start with "/". For example, type 1 with thumb "x.png" gives
                // IP_Adderss + "/Alsaro/Images/Overlay/OverlayThumb/x.png".
                mThumbPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Background/BackgroundThumb/" + mDataList.get(position).getImageThumb();
                mOrignalPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Background/BackgroundOrignal/" + mDataList.get(position).getImageOrignal();
                break;
            case 1:
                mThumbPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Overlay/OverlayThumb/" + mDataList.get(position).getImageThumb();
                mOrignalPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Overlay/OverlayOrignal/" + mDataList.get(position).getImageOrignal();
                break;
            case 2:
                mThumbPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Sticker/StickerThumb/" + mDataList.get(position).getImageThumb();
                mOrignalPath = AllStaticData.IP_Adderss + "/Alsaro/Images/Sticker/StickerOrignal/" + mDataList.get(position).getImageOrignal();
                break;
        }

        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled cell ends
        // up showing this row's thumbnail.
        Picasso.with(context).load(mThumbPath).into(imageThumb);

        return convertView;
    }

}
