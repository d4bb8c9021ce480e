/*
 * Fills one grid cell per sticker category. The cell shows the category name, ID, download count
 * and thumbnail name, and Picasso loads the category thumbnail from the server's sticker category
 * folder. A marker image stays visible only when the local database already holds that sticker
 * category. getView inflates a new cell each call, keeps its child views in shared fields, and
 * calls checkid, which queries DatabaseHelper, to decide on the marker.
 */
package com.alsaro.studio.bost;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

import java.util.ArrayList;

public class GridAdepterForS extends ArrayAdapter<String> {
    ArrayList<Data> mDataList;
    Context context;
    LayoutInflater inflater;
    /**
     * These fields are reassigned in every getView call, so they hold the children of the most
     * recently bound cell.
     */
    ImageView imageThumb, DownloadedOrNot;
    TextView CatagoryName, CountDownload, ID, imagePath;
    DatabaseHelper myDB;

    /**
     * Rows come from mDataList through the overridden getCount and getView; the adapter's own
     * empty array and the layout given to super are not used for display.
     */
    public GridAdepterForS(Context context, ArrayList<Data> mDataList) {
        super(context, R.layout.item_list_bost);
        this.context = context;
        this.mDataList = mDataList;
        myDB = new DatabaseHelper(context);
    }

    /**
     * Yields true for one or more matching sticker rows and false for none, for example 2 rows
     * give true. The cursor is closed first, so each call frees it.
     */
    private boolean checkid(Integer catagoryID) {
        Cursor cursor = myDB.CheckStickerCategory(catagoryID);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the toString() text of the element rather than the element.
        return String.valueOf(mDataList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cell is inflated with a null parent, so its XML layout params are lost and set at
        // the end. convertView is not read, so each row starts from a freshly inflated cell.
        View gridView = inflater.inflate(R.layout.item_list_bost, null);

        imageThumb = (ImageView) gridView.findViewById(R.id.CatagoryThumb);
        DownloadedOrNot = (ImageView) gridView.findViewById(R.id.DownloadedOrNot);
        CatagoryName = (TextView) gridView.findViewById(R.id.CatagoryTitle);
        CountDownload = (TextView) gridView.findViewById(R.id.CountDownload);
        ID = (TextView) gridView.findViewById(R.id.ID);
        imagePath = (TextView) gridView.findViewById(R.id.CatagoryPath);

        CatagoryName.setText(mDataList.get(position).getCatagoryName());
        ID.setText(mDataList.get(position).getCatagoryID());
        CountDownload.setText(String.valueOf(mDataList.get(position).getDownloadCount()));
        imagePath.setText(mDataList.get(position).getImageThumb());

        // The thumbnail name follows IP_Adderss and the folder path directly, with no separator
        // added between them.
        Picasso.with(context).load(AllStaticData.IP_Adderss + "Alsaro/Images/Sticker/StickerCatagory/" + mDataList.get(position).getImageThumb()).into(imageThumb);

        // The category ID must parse as an int or NumberFormatException is thrown. An ID missing
        // from the sticker table hides the marker with GONE.
        if (!checkid(Integer.parseInt(mDataList.get(position).getCatagoryID())))
            DownloadedOrNot.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The cell gets AbsListView params matching the parent on both axes, so it fills its grid
        // slot.
        gridView.setLayoutParams(new AbsListView.LayoutParams(params));

        return gridView;
    }
}
