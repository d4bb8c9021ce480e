/*
 * Fills one grid cell per overlay category. The cell shows the category name, ID, download count
 * and thumbnail name, and Picasso loads the category thumbnail from the server's overlay category
 * folder. A marker image is kept only when the local database already holds that overlay category.
 * getView builds a fresh cell per call, writes its child views into shared fields, and asks
 * checkid, through DatabaseHelper, whether to hide the marker.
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

public class GridAdepterForO extends ArrayAdapter<String> {
    ArrayList<Data> mDataList;
    Context context;
    LayoutInflater inflater;
    /**
     * These fields are replaced on each getView call, so they always refer to the last cell bound.
     */
    ImageView imageThumb, DownloadedOrNot;
    TextView CatagoryName, CountDownload, ID, imagePath;
    DatabaseHelper myDB;

    /**
     * getCount and getView are overridden, so rows come from mDataList and the layout passed to
     * super is not what gets inflated.
     */
    public GridAdepterForO(Context context, ArrayList<Data> mDataList) {
        super(context, R.layout.item_list_bost);
        this.context = context;
        this.mDataList = mDataList;
        myDB = new DatabaseHelper(context);
    }

    /**
     * Returns true when at least one matching overlay row exists, for example 1 row gives true and
     * 0 rows give false. The cursor is closed before the result is returned.
     */
    private boolean checkid(Integer catagoryID) {
        Cursor cursor = myDB.CheckOverlayCategory(catagoryID);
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
        // Returns the toString() text of the Data element at that position.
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
        // The cell is inflated without a parent, so the XML root's layout params are dropped and
        // set explicitly below. A fresh view is made on every call, so no marker state leaks
        // between rows.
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

        // The thumbnail name is joined to IP_Adderss and the folder path by plain concatenation,
        // with no separator inserted.
        Picasso.with(context).load(AllStaticData.IP_Adderss + "Alsaro/Images/Overlay/OverlayCatagory/" + mDataList.get(position).getImageThumb()).into(imageThumb);

        // parseInt throws NumberFormatException unless the category ID is numeric. When no
        // matching row exists, the marker is set to GONE so it takes no space.
        if (!checkid(Integer.parseInt(mDataList.get(position).getCatagoryID()))) {
            DownloadedOrNot.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The cell gets AbsListView params filling the grid slot in both directions, replacing
        // those dropped at inflation.
        gridView.setLayoutParams(new AbsListView.LayoutParams(params));

        return gridView;
    }
}
