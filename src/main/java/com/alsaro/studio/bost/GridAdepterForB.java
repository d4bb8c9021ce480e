/*
 * Fills one grid cell per background category in the supplied list. Each cell shows the category
 * name, ID, download count and thumbnail file name, and Picasso loads the thumbnail from the
 * server. A marker image stays only when the local database already holds that category. getView
 * inflates a new cell on every call and stores its child views in shared fields. It then calls
 * checkid, which queries DatabaseHelper, before returning the cell.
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

public class GridAdepterForB extends ArrayAdapter<String> {

    ArrayList<Data> mDataList;
    Context context;
    LayoutInflater inflater;
    /**
     * These fields are overwritten by every getView call, so they point at the children of
     * whichever cell was bound last.
     */
    ImageView imageThumb, DownloadedOrNot;
    TextView CatagoryName, CountDownload, ID, imagePath;

    DatabaseHelper myDB;

    /**
     * super is given a layout resource, but getView inflates the cell itself and getCount reads
     * mDataList. The adapter's own empty array therefore plays no part, and the list passed here
     * supplies every row.
     */
    public GridAdepterForB(Context context, ArrayList<Data> mDataList) {
        super(context, R.layout.item_list_bost);
        this.context = context;
        this.mDataList = mDataList;
        myDB = new DatabaseHelper(context);
    }

    /**
     * Returns true when the category query yields at least one row: 3 rows give true, 0 rows give
     * false. The cursor is closed before returning, so each call releases it.
     */
    private boolean checkid(Integer catagoryID) {
        Cursor cursor = myDB.CheckBackgroundCategory(catagoryID);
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
        // Returns the element's toString() text, not the Data element itself.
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
        // The cell is inflated with no parent, so the item XML root's layout params are not
        // applied; they are set at the end instead. A new view is built on every call and
        // convertView is not read, so nothing from an earlier row carries over.
        View gridView = inflater.inflate(R.layout.item_list_bost, null);

        imageThumb = (ImageView) gridView.findViewById(R.id.CatagoryThumb);
        DownloadedOrNot = (ImageView) gridView.findViewById(R.id.DownloadedOrNot);
        CatagoryName = (TextView) gridView.findViewById(R.id.CatagoryTitle);
        ID = (TextView) gridView.findViewById(R.id.ID);
        CountDownload = (TextView) gridView.findViewById(R.id.CountDownload);
        imagePath = (TextView) gridView.findViewById(R.id.CatagoryPath);

        CatagoryName.setText(mDataList.get(position).getCatagoryName());
        ID.setText(mDataList.get(position).getCatagoryID());
        CountDownload.setText(String.valueOf(mDataList.get(position).getDownloadCount()));
        imagePath.setText(mDataList.get(position).getImageThumb());

        // The thumbnail name is appended straight after IP_Adderss and the folder path, with no
        // separator added in between.
        Picasso.with(context).load(AllStaticData.IP_Adderss + "Alsaro/Images/Background/BackgroundCatagory/" + mDataList.get(position).getImageThumb()).into(imageThumb);

        // getCatagoryID must be a numeric string, because parseInt throws NumberFormatException
        // otherwise. The marker keeps its inflated visibility when the category is found and is
        // taken out of the layout (GONE) when it is not.
        if (!checkid(Integer.parseInt(mDataList.get(position).getCatagoryID())))
            DownloadedOrNot.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // AbsListView.LayoutParams is the params type a grid or list cell carries. MATCH_PARENT on
        // both axes lets the cell fill the space the grid gives it.
        gridView.setLayoutParams(new AbsListView.LayoutParams(params));

        return gridView;
    }

}
