/*
 * Requests the overlay categories from the server and lists them in a grid. Tapping an entry
 * without the downloaded marker starts ActivityForBOSTItem. Building the view launches GetData.
 * Its onPreExecute resets mDataList and shows the spinning gears, doInBackground does the POST
 * away from the main thread, and onPostExecute reads the numbered JSON entries into Data objects
 * before wiring up the adapter and click listener. Because the click handler looks entries up in
 * mDataList by grid position, the list and the adapter must stay the same object.
 */
package com.alsaro.studio.bost;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TwoFragOverlay extends Fragment {

	GridView gridviewForLoadCatagory;
	RelativeLayout processLout;
	DatabaseHelper myDB;
	Data mData;
	GridAdepterForO adepter;
	ArrayList<Data> mDataList = new ArrayList<Data>();
	
	/**
	 * Computed once from the shared server prefix. The background and sticker fragments post to
	 * this same script under other parameter names.
	 */
	public static final String IP_ADDRESS = AllStaticData.IP_Adderss;
	private static String URLFORPHP=IP_ADDRESS+"Alsaro/PHP/getJSONforBOST.php";
	ImageView bigGear, smallGear;
	
	/**
	 * Written on each tap from the tapped cell and then sent as Intent extras.
	 */
	String mID, mCatagoryname, mCatagoryThumb;
	Integer mCatagoryType;
	   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
	      
		View rootView = inflater.inflate(R.layout.frag_two_overlay, container, false);
		myDB= new DatabaseHelper(getActivity());
        gridviewForLoadCatagory = (GridView)rootView.findViewById(R.id.gridviewForLoadCatagory);
        processLout = (RelativeLayout)rootView.findViewById(R.id.processLout);
        bigGear = (ImageView)rootView.findViewById(R.id.bigGear);
        smallGear = (ImageView)rootView.findViewById(R.id.smallGear);
        
		// The fetch starts only after the progress and gear views are found, as onPreExecute
		// touches them at once. Each new view triggers a fresh load.
		new GetData().execute();
		return rootView;
	}
	
	/**
	 * Asks the grid to rebind its visible cells; nothing happens before the first successful load.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(adepter != null)
		{
			adepter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adepter != null)		
		{
			adepter.notifyDataSetChanged();
		}
	}
	public class GetData extends AsyncTask<Void, Void, Void> {
		 
	    JSONParser jsnp = new JSONParser();
	    JSONObject jsn;

	    
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();  
	        // Starting from an empty list keeps a reload from duplicating the entries of a
	        // previous run.
	        mDataList.clear();
	        processLout.setVisibility(View.VISIBLE);
	        Animation rotate_clockwise = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise);    
	        Animation rotate_anticlockwise = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anticlockwise);    
	        bigGear.startAnimation(rotate_clockwise);
	        smallGear.startAnimation(rotate_anticlockwise);
	     }
	 
	    @Override
	    protected Void doInBackground(Void... params) {
	        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
	        // The parameter name is what asks the script for overlay categories.
	        parameters.add(new BasicNameValuePair("ViewOverlayCatagory", "true"));
	        jsn = jsnp.makeHttpRequest(URLFORPHP, "POST", parameters);        
	        return null;
	    }
	 
	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        
	        try {  
	        	
	        	// "success" gives the number of entries, which are keyed "1" to that number. For
	        	// example, success 4 reads "1" to "4".
	        	int hits= jsn.getInt("success");
	            
	            if(hits >= 1)
	            {
	                for(int i= 1;i <= hits;i++)
	                {
	                	JSONObject jobj = jsn.getJSONObject(String.valueOf(i));
	                	String mCatagoryID= jobj.getString("OverlayCatagoryID");
		                String mCatagoryThumb= jobj.getString("OverlayCatagoryThumbPath");
		                String mCatagoryName= jobj.getString("OverlayCatagoryName");
		                Integer mCatagoryDownload= jobj.getInt("DownloadCount");
			      
		                mData = new Data();
		                mData.setCatagoryID(mCatagoryID);
		                mData.setImageThumb(mCatagoryThumb);
		                mData.setCatagoryName(mCatagoryName); 
		                // Each overlay entry gets type 1, which reaches the item screen as the
		                // CatagoryType extra.
		                mData.setCatagoryType(1);  
		                mData.setDownloadCount(mCatagoryDownload);
		                
		                mDataList.add(mData);
	                }
	                // The adapter is built after the full list is parsed, and the tap handler is
	                // attached with it.
	                adepter= new GridAdepterForO(getActivity(), mDataList);
	                gridviewForLoadCatagory.setAdapter(adepter);
	                gridviewForLoadCatagory.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        			@Override
	        			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {    				
	        				
	        				android.content.Intent in = new Intent(getActivity(), ActivityForBOSTItem.class);
	        				TextView catagoryName= (TextView) v.findViewById(R.id.CatagoryTitle);
	        				TextView catagoryID= (TextView) v.findViewById(R.id.ID);
	        				TextView catagoryPath= (TextView) v.findViewById(R.id.CatagoryPath);
	        				ImageView Downloaded= (ImageView) v.findViewById(R.id.DownloadedOrNot);
	        				
	        				 // The cell's text views are read before the title and ID are reset
	        				 // from mDataList, so the Intent carries what the cell displayed.
	        				 mID=catagoryID.getText().toString();
	        				 mCatagoryname=catagoryName.getText().toString();
	        				 mCatagoryThumb=catagoryPath.getText().toString();
	        				 catagoryName.setText(mDataList.get(position).getCatagoryName());
		        			 catagoryID.setText(mDataList.get(position).getCatagoryID());
		        			 mCatagoryType=mDataList.get(position).getCatagoryType();
		        			
	        				// The visible downloaded marker in the cell, not the list entry,
	        				// decides whether the item opens.
	        				if(Downloaded.getVisibility() == View.VISIBLE) 
	        				{
         						Toast.makeText(getActivity(), "You Already Downloaded It..", Toast.LENGTH_SHORT).show();					 		 
	        				}
	        				else
	        				{ 
		        				in.putExtra("ID", mID);
		        				in.putExtra("mCatagoryname", mCatagoryname);
		        				in.putExtra("mCatagoryThumb", mCatagoryThumb);
		        				in.putExtra("CatagoryType", mCatagoryType);	        			
		        				startActivity(in);	       				
	        				}

	        			}		
	                });
	            }  
	            else
	            {
	            		// A count below 1 ends here, with the grid left empty and no toast.
	            		Log.i("", "getting error");
	            }
	        }
	        catch (Exception e) {
	            // A null reply (no connection), a missing key or a non-numeric count ends parsing
	            // here. Entries already added stay in mDataList, but no adapter is set. The user
	            // is told, unless the fragment has already left its activity.
	            Log.e("Exception", "" + e);
	            if (getActivity() != null) Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
	        }        
	        
	        // Sits outside the try block so that the animation stops and the overlay hides after
	        // success and after failure alike.
	        bigGear.clearAnimation();    
	        smallGear.clearAnimation();
	        processLout.setVisibility(View.GONE);
	    }
	}


}
