/*
 * Lists the items of one category (background, overlay or sticker, picked by the CatagoryType
 * extra 0, 1 or 2) in a grid. A tap on the floating button copies that category's thumbnail, and
 * each listed item's original and thumbnail, to external storage and records the local paths
 * through DatabaseHelper. onCreate starts two AsyncTasks per type: one posts the category ID to
 * the shared PHP URL and fills mDatalist from the JSON reply, and the other hands the category
 * thumbnail URL to Picasso. The download tasks walk the same mDatalist, so they fetch only entries
 * the listing task has already appended. When the item download ends, the progress button stops
 * and the activity closes one second later.
 */
package com.alsaro.studio.bost;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import mbanje.kurt.fabbutton.FabButton;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * State here is shared by every inner task. mID, mCatagoryThumb, CatagoryName and CatagoryType are
 * read from the launching intent in onCreate before any task starts. mDatalist is filled on the
 * main thread by the GetAllItemOf tasks and read on a worker thread by the DownloadItemOf tasks.
 * mData is a single scratch slot that both kinds of task overwrite.
 */
public class ActivityForBOSTItem extends AppCompatActivity {


    ImageView CatagoryLoad;

    /**
     * File name of the category thumbnail. It is appended to a server folder to build the download
     * URL, and to a local folder to build the saved path, so the same name is used in both places.
     */
    String mCatagoryThumb;

    String CatagoryName;
    String mID;
    /**
     * Chooses the branch in onCreate and in the button handler: 0 background, 1 overlay, 2
     * sticker. A missing extra reads as 0, and any other value matches no case, so no task starts.
     */
    Integer CatagoryType;


    /**
     * Grows by one DataForGrid per JSON entry and is never cleared here. The grid adapter is built
     * over this same list object.
     */
    ArrayList<DataForGrid> mDatalist = new ArrayList<DataForGrid>();
    DataForGrid mData;

    /**
     * Every listing request and every download-item POST goes to this one script. The requests
     * differ only in the parameter name they send, for example BackgroundCatagoryID versus
     * DownloadBackgroundCatagoryID.
     */
    final static  public String IP_ADDRESS = AllStaticData.IP_Adderss;
    private static String Url = IP_ADDRESS + "Alsaro/PHP/getJSONforBOST.php" ;

    /**
     * bigGear and smallGear spin in opposite directions while processLout is visible, forming the
     * busy indicator. BackgroundBlurLayer shows the blurred backdrop.
     */
    ImageView bigGear,smallGear,BackgroundBlurLayer;

    RelativeLayout processLout;

    DatabaseHelper myDB;
    /**
     * helper drives the FabButton's progress display: the click handler calls startIndeterminate,
     * and each DownloadItemOf task's onPostExecute calls stopDeterminate.
     */
    ProgressHelper helper;

    GridAdepterForBOST adepter;
    GridView gridView;

    /**
     * Any exception thrown while the view tree handles a touch is caught, and the event is
     * reported as not consumed, so the activity keeps running instead of crashing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag are set before super.onCreate and
        // setContentView, because a window feature has to be requested before content is added to
        // the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_bost_item);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final FabButton fabButton = (FabButton) findViewById(R.id.determinate);

        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected maps to finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CatagoryLoad = (ImageView) findViewById(R.id.ImageCatagoryLoad);

        // mID is sent as the category ID in every POST and is passed to the category insert calls;
        // CatagoryName becomes the collapsing toolbar title.
        mID = getIntent().getStringExtra("ID");
        CatagoryName = getIntent().getStringExtra("mCatagoryname");
        mCatagoryThumb  = getIntent().getStringExtra("mCatagoryThumb");

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(CatagoryName);

        myDB = new DatabaseHelper(ActivityForBOSTItem.this);
        // Both helpers take the activity as context. ProgressHelper keeps the FabButton so that
        // later calls only need helper.
        helper = new ProgressHelper(fabButton,ActivityForBOSTItem.this);

        // Read after the views and helpers exist. A missing extra gives 0, the background branch.
        CatagoryType = getIntent().getIntExtra("CatagoryType",0);


        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // The backdrop resource ID comes from the private BackgroundBlur preferences and falls
        // back to img_home_bg1 when none is stored. It is then blurred with the two parameters
        // from AllStaticData. MemoryPolicy.NO_CACHE keeps Picasso from reading or storing this
        // bitmap in its memory cache, so each launch blurs it again.
        SharedPreferences sharedPrefs  =   getSharedPreferences("BackgroundBlur",Context.MODE_PRIVATE);
        Integer resId = sharedPrefs.getInt("BackgroundBlurLayer",R.drawable.img_home_bg1);
        Picasso.with(getApplicationContext()).load(resId)
                .transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE, AllStaticData.BLUR_PARAMS_TWO))
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);



        gridView = (GridView) findViewById(R.id.gridviewForItem);
        // Nested scrolling lets the grid's scrolling drive the collapsing toolbar above it.
        ViewCompat.setNestedScrollingEnabled(gridView, true);


        // Each branch starts the listing task and the thumbnail task together, and both use
        // processLout and the gear views. execute() queues tasks on AsyncTask's serial executor on
        // current Android versions, so the thumbnail task's background step runs only after the
        // listing POST has returned.
        switch (CatagoryType){

            case 0:
                new GetAllItemOfBackground().execute();
                new GetCatagoryThumbOfBackground().execute();
                break;

            case 1:
                new GetAllItemOfOverlay().execute();
                new GetCatagoryThumbOfOverlay().execute();
                break;

            case 2:
                new GetAllItemOfSticker().execute();
                new GetCatagoryThumbOfSticker().execute();
                break;


        }

        // A tap starts the category download and the item download for the current type. The item
        // task walks mDatalist as it stands at that time, so a tap before the listing has been
        // added downloads no items, still stops the progress button and closes the activity. A
        // second tap starts another pair, which writes the same files and calls the insert methods
        // again.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.startIndeterminate();
                switch (CatagoryType){

                    case 0:
                        new DownloadCatagoryOfBackground().execute();
                        new DownloadItemOfBackground().execute();
                        break;

                    case 1:
                        new DownloadCatagoryOfOverlay().execute();
                        new DownloadItemOfOverlay().execute();
                        break;

                    case 2:
                        new DownloadCatagoryOfSticker().execute();
                        new DownloadItemOfSticker().execute();
                        break;
                }
            }
        });

    }

    /**
     * Returning true allows the options menu, but nothing is inflated into it, so the toolbar's up
     * arrow is the only active item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The home (up) item closes the activity. The call still goes to super, as for any other item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. With folder
     * /sd/A/B, the name "../x.png" becomes /sd/A/x.png and fails the prefix /sd/A/B/. The appended
     * separator stops a sibling such as /sd/A/B2/x.png from matching. If either path can't be
     * resolved the method returns false, and the download tasks then skip that write.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Listing task for type 0. The POST runs on the worker thread, and the reply is turned into
     * DataForGrid rows on the main thread, where views may be touched.
     */
    public class GetAllItemOfBackground extends AsyncTask<Void, Void, Void> {

        /**
         * One parser per task object. An AsyncTask instance runs only once, so each start in
         * onCreate builds a fresh task with its own parser and reply.
         */
        JSONParser jsnp = new JSONParser();
        JSONObject jsn;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the POST, so the busy layout appears
            // before any network wait.
            processLout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);
        }
        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("BackgroundCatagoryID", mID));
            // The reply is kept in jsn for onPostExecute. If it is null, jsn.getInt throws below
            // and the catch shows the toast.
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // success doubles as the entry count: entries are keyed "1" to success, so success
                // 3 reads keys "1", "2" and "3". Zero or a negative value adds nothing and leaves
                // the grid unbound.
                int success  = jsn.getInt("success");

                if (success >= 1){

                    // Any exception while reading an entry ends the loop and skips the adapter
                    // step, and the user is told. Entries already appended stay in mDatalist, and
                    // the download tasks will later fetch them.
                    for(int i = 1; i<=success; i++){

                        JSONObject jsnJSONObject = jsn.getJSONObject(String.valueOf(i));
                        String mID =                 jsnJSONObject.getString("BackgroundID");
                        String mCatagoryID =         jsnJSONObject.getString("BackgroundCatagoryID");
                        String mImageThumb =         jsnJSONObject.getString("BackgroundThumbPath");
                        String mImageOrignal =       jsnJSONObject.getString("BackgroundOrignalPath");


                        // A new DataForGrid is made on each pass. Reusing one object would leave
                        // every list slot pointing at the last entry's data.
                        mData = new DataForGrid();

                        mData.setID(mID);
                        mData.setCatagoryID(mCatagoryID);
                        mData.setImageThumb(mImageThumb);
                        mData.setImageOrignal(mImageOrignal);
                        // The stored type matches the CatagoryType branch that started this task.
                        mData.setCatagoryType(0);

                        mDatalist.add(mData);
                    }

                    // The adapter is built once, after the loop, over the whole list, so the grid
                    // appears with all entries of this reply at once.
                    adepter = new GridAdepterForBOST(getApplicationContext(),mDatalist);
                    gridView.setAdapter(adepter);

                }
            } catch (Exception e){
                // Every failure in the try block shows this one message, whether it is a null
                // reply, a missing key or a non-numeric success.
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

            // These lines sit after the try/catch, so the indicator is cleared on success and on
            // failure alike.
            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the background listing, but it sends OverlayCatagoryID, reads the
     * Overlay-prefixed keys and tags each entry with type 1.
     */
    public  class GetAllItemOfOverlay extends AsyncTask<Void, Void, Void> {

        JSONParser jsnp = new JSONParser();
        JSONObject jsn;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);
        }
        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("OverlayCatagoryID", mID));
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // As in the background listing, success is both the status and the highest entry
                // key to read.
                int success  = jsn.getInt("success");

                if (success >= 1){

                    for(int i = 1; i<=success; i++){

                        JSONObject jsnJSONObject = jsn.getJSONObject(String.valueOf(i));
                        String mID =                 jsnJSONObject.getString("OverlayID");
                        String mCatagoryID =         jsnJSONObject.getString("OverlayCatagoryID");
                        String mImageThumb =         jsnJSONObject.getString("OverlayThumbPath");
                        String mImageOrignal =       jsnJSONObject.getString("OverlayOrignalPath");


                        mData = new DataForGrid();

                        mData.setID(mID);
                        mData.setCatagoryID(mCatagoryID);
                        mData.setImageThumb(mImageThumb);
                        mData.setImageOrignal(mImageOrignal);
                        mData.setCatagoryType(1);

                        mDatalist.add(mData);
                    }

                    adepter = new GridAdepterForBOST(getApplicationContext(),mDatalist);
                    gridView.setAdapter(adepter);

                }
            } catch (Exception e){
                // A failure part-way through the loop leaves the entries already appended in
                // mDatalist, and the grid is not bound for this run.
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
        }
    }

    /**
     * Sticker version of the listing task. It sends StickerCatagoryID, reads the Sticker-prefixed
     * keys and tags entries with type 2.
     */
    public class GetAllItemOfSticker extends AsyncTask<Void, Void, Void> {

        JSONParser jsnp = new JSONParser();
        JSONObject jsn;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);
        }
        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("StickerCatagoryID", mID));
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                int success  = jsn.getInt("success");

                if (success >= 1){

                    for(int i = 1; i<=success; i++){

                        JSONObject jsnJSONObject = jsn.getJSONObject(String.valueOf(i));
                        String mID =                 jsnJSONObject.getString("StickerID");
                        String mCatagoryID =         jsnJSONObject.getString("StickerCatagoryID");
                        String mImageThumb =         jsnJSONObject.getString("StickerThumbPath");
                        String mImageOrignal =       jsnJSONObject.getString("StickerOrignalPath");


                        mData = new DataForGrid();

                        mData.setID(mID);
                        mData.setCatagoryID(mCatagoryID);
                        mData.setImageThumb(mImageThumb);
                        mData.setImageOrignal(mImageOrignal);
                        // Type 2 marks sticker entries, matching case 2 in onCreate.
                        mData.setCatagoryType(2);

                        mDatalist.add(mData);
                    }

                    adepter = new GridAdepterForBOST(getApplicationContext(),mDatalist);
                    gridView.setAdapter(adepter);

                }
            } catch (Exception e){
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
        }
    }

    /**
     * doInBackground only joins strings. The network fetch happens inside Picasso, which loads
     * asynchronously after into(), so the gears may stop before the thumbnail has arrived.
     */
    public class GetCatagoryThumbOfBackground extends AsyncTask<Void, Void, Void> {

        String UrlForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // With mCatagoryThumb "c1.png", the URL is IP_ADDRESS plus the BackgroundCatagory
            // image path plus "c1.png". DownloadCatagoryOfBackground rebuilds the same URL for the
            // saved copy.
            UrlForThumb = IP_ADDRESS + "Alsaro/Images/Background/BackgroundCatagory/" + mCatagoryThumb;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Picasso.with(getApplicationContext()).load(UrlForThumb).into(CatagoryLoad);


            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the overlay category thumbnail URL and hands it to Picasso for CatagoryLoad. Its
     * onPostExecute leaves the gears and processLout alone; GetAllItemOfOverlay's onPostExecute
     * clears them.
     */
    public class GetCatagoryThumbOfOverlay extends AsyncTask<Void, Void, Void> {

        String UrlForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Same naming rule as the background thumbnail, under the OverlayCatagory image
            // folder.
            UrlForThumb = IP_ADDRESS + "Alsaro/Images/Overlay/OverlayCatagory/" + mCatagoryThumb;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Picasso.with(getApplicationContext()).load(UrlForThumb).into(CatagoryLoad);

        }
    }

    /**
     * Sticker version of the thumbnail task. It shows the busy layout, builds the StickerCatagory
     * URL and clears the indicator after handing the URL to Picasso.
     */
    public class GetCatagoryThumbOfSticker extends AsyncTask<Void, Void, Void> {

        String UrlForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);

            Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(anim);
            smallGear.startAnimation(anim1);

        }

        @Override
        protected Void doInBackground(Void... params) {
            UrlForThumb = IP_ADDRESS + "Alsaro/Images/Sticker/StickerCatagory/" + mCatagoryThumb;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Picasso.with(getApplicationContext()).load(UrlForThumb).into(CatagoryLoad);

            bigGear.clearAnimation();
            smallGear.clearAnimation();
            processLout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the category thumbnail into .AlsaroRes/Background/BackgroundCatagory on external
     * storage and records it against mID. A failing connection step only prints its stack trace;
     * when the download stream or the file can't be opened, the task ends with no row.
     */
    public class DownloadCatagoryOfBackground extends AsyncTask<Void, Void, Void> {

        String PathForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {


            // The server path mirrors the local folder used below, BackgroundCatagory, and both
            // end in mCatagoryThumb.
            String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Background/BackgroundCatagory/" + mCatagoryThumb;


            URL urlForDownloadThumb = null;
            try {
                urlForDownloadThumb = new URL(UrlForThumb);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            HttpURLConnection UrlConnectionThumb = null;
            try {
                // If the URL could not be built, urlForDownloadThumb is still null here, so this
                // call throws a NullPointerException, which the IOException catch does not handle.
                UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            try {
                UrlConnectionThumb.setRequestMethod("GET");
            } catch (ProtocolException e1) {
                e1.printStackTrace();
            }
            UrlConnectionThumb.setDoOutput(true);


            try {
                UrlConnectionThumb.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            // getInputStream is the first step whose failure ends the task. It throws on an
            // unreachable host or an HTTP error status, and the connection is closed before
            // returning.
            InputStream is = null;
            try {
                is = UrlConnectionThumb.getInputStream();
            } catch (IOException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                return null;
            }

            File file = null;
            String filename;
            FileOutputStream fos = null;


            // The folder, file name and bounds check are set up only when external storage is
            // mounted. Otherwise the task ends with no file and no row.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


                // With mCatagoryThumb "c1.png", the copy goes to the dot-prefixed resource folder
                // on external storage, under Background/BackgroundCatagory/c1.png. mkdirs creates
                // every missing parent folder.
                File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+File.separator+"Background"+ File.separator + "BackgroundCatagory");
                filename = mCatagoryThumb;
                PathForThumb = folder.getAbsolutePath() + File.separator + filename;

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                file = new File(PathForThumb);
                // A name that resolves outside the folder, such as one containing "../", ends the
                // task before any file is opened or created.
                if (!isInsideFolder(folder, file)) {
                    UrlConnectionThumb.disconnect();
                    return null;
                }


            } else {
                UrlConnectionThumb.disconnect();
                return null;
            }

            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                return null;
            }

            // The copy moves 1024-byte chunks until read returns -1 at end of stream. read on a
            // non-empty buffer never returns 0, so the > 0 test ends only at the end.
            int total = UrlConnectionThumb.getContentLength();
            byte[] buffer = new byte[1024];
            int read;
            int progress = 0;

            // An IOException during the copy skips the close calls and leaves a partial file, and
            // the insert below still runs with that path.
            try {
                while ((read = is.read(buffer)) > 0) {


                    fos.write(buffer, 0, read);
                    progress += read;
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
            UrlConnectionThumb.disconnect();

            // The row pairs mID and the thumbnail name with the absolute local path. For example,
            // mID "7" and "c1.png" store a path ending in BackgroundCatagory/c1.png.
            myDB.insertDataInBackgroundCatagory(mID,
                    mCatagoryThumb,
                    PathForThumb);


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * For every entry in mDatalist, this fetches the original and the thumbnail into separate
     * folders under .AlsaroRes/Background. It then adds one database row holding both local
     * paths. An entry whose download or file can't be opened is skipped with no row.
     */
    public class DownloadItemOfBackground extends AsyncTask<Void, Void, Void> {


        /**
         * This parser sends its own POST for the item download, separate from the listing task's
         * request.
         */
        JSONParser jsnp = new JSONParser();
        JSONObject jsn;

        /**
         * These fields hold the current entry's names and paths. Each pass overwrites them, and
         * the insert at the end of a pass reads them.
         */
        String BackgroundThumb ,
                BackgroundOrignal,
                PathForThumb,
                PathForOrignal,
                ID,
                BackgroundCatagoryID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params) {

            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("DownloadBackgroundCatagoryID", mID));
            // This POST finishes before the loop starts. The files downloaded below take their
            // names from mDatalist, not from this reply.
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);


            // mDatalist is read here on the worker thread and holds whatever the listing task's
            // onPostExecute had added by the time this loop runs.
            for (int i = 0; i< mDatalist.size();i++){

                // mData is the activity's shared scratch field, reassigned here for each entry.
                mData = mDatalist.get(i);
                BackgroundThumb = mData.getImageThumb();
                BackgroundOrignal = mData.getImageOrignal();
                ID = mData.getID();
                BackgroundCatagoryID = mData.getCatagoryID();

                // Thumbnail and original come from separate server folders, BackgroundThumb and
                // BackgroundOrignal, and keep their server file names locally.
                String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Background/BackgroundThumb/" + BackgroundThumb;
                String UrlForOrignal = IP_ADDRESS + "Alsaro/Images/Background/BackgroundOrignal/" + BackgroundOrignal;


                URL urlForDownloadOrignal = null;
                try {
                    urlForDownloadOrignal = new URL(UrlForOrignal);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                URL urlForDownloadThumb = null;
                try {
                    urlForDownloadThumb = new URL(UrlForThumb);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                // Both connections are opened and connected before either body is read, so each
                // entry has two requests under way at once.
                HttpURLConnection UrlConnectionOrignal = null;
                try {
                    UrlConnectionOrignal = (HttpURLConnection) urlForDownloadOrignal.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                HttpURLConnection UrlConnectionThumb = null;
                try {
                    UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionOrignal.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionOrignal.setDoOutput(true);


                try {
                    UrlConnectionOrignal.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionThumb.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionThumb.setDoOutput(true);


                try {
                    UrlConnectionThumb.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // If either stream can't be obtained, the whole entry is skipped, original and
                // thumbnail alike, and both connections are closed first.
                InputStream is = null;
                try {
                    is = UrlConnectionOrignal.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                InputStream is1 = null;
                try {
                    is1 = UrlConnectionThumb.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                File file = null;
                String filename;
                FileOutputStream fos = null;


                // The original is written first. If storage isn't mounted or its name resolves
                // outside BackgroundOrignal, the entry is skipped before the thumbnail is touched.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Background"+ File.separator + "BackgroundOrignal");
                    filename = BackgroundOrignal;
                    PathForOrignal = folder.getAbsolutePath() + File.separator + filename;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file = new File(PathForOrignal);
                    if (!isInsideFolder(folder, file)) {
                        UrlConnectionOrignal.disconnect();
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                // Unlike the thumbnail copy below, each write here has its own catch, so a failed
                // write is printed and the loop goes on reading the next chunk.
                int total = UrlConnectionOrignal.getContentLength();
                byte[] buffer = new byte[1024];
                int read;
                int progress = 0;

                try {
                    while ((read = is.read(buffer)) > 0) {


                        try {
                            fos.write(buffer, 0, read);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        progress += read;
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                // The original's connection is closed before the thumbnail file is prepared, so
                // only UrlConnectionThumb needs closing on the skips that follow.
                UrlConnectionOrignal.disconnect();

                File file1 = null;
                String filename1;
                FileOutputStream fos1 = null;


                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Background"+ File.separator + "BackgroundThumb");
                    filename1 = BackgroundThumb;
                    PathForThumb = folder.getAbsolutePath() + File.separator + filename1;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file1 = new File(PathForThumb);
                    // A rejected thumbnail name skips the row, even though the original has
                    // already been written to disk.
                    if (!isInsideFolder(folder, file1)) {
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos1 = new FileOutputStream(file1);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                int total1 = UrlConnectionThumb.getContentLength();
                byte[] buffer1 = new byte[1024];
                int read1;
                int progress1 = 0;

                try {
                    while ((read1 = is1.read(buffer1)) > 0) {


                        fos1.write(buffer1, 0, read1);
                        progress1 += read1;
                    }
                    fos1.flush();
                    fos1.close();
                    is1.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                UrlConnectionThumb.disconnect();

                // One row per entry, holding the entry's own category ID (not mID) and both
                // absolute paths. For example, thumb "t1.png" and original "o1.png" store paths
                // ending in BackgroundThumb/t1.png and BackgroundOrignal/o1.png.
                myDB.insertDataInBackground(BackgroundCatagoryID,
                        PathForThumb,
                        PathForOrignal);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Ends the button's progress display, then waits 1000 ms before finish, so the
            // finished state is visible for one second before the activity closes.
            helper.stopDeterminate();

            // Handler() binds to the looper of the calling thread. onPostExecute runs on the main
            // thread, so run() and finish() run there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Same steps as the background category download, but it fetches from the OverlayCatagory
     * server folder, writes into Overlay/OverlayCatagory and inserts through
     * insertDataInOverlayCatagory.
     */
    public class DownloadCatagoryOfOverlay extends AsyncTask<Void, Void, Void> {

        String PathForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {


            String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Overlay/OverlayCatagory/" + mCatagoryThumb;


            URL urlForDownloadThumb = null;
            try {
                urlForDownloadThumb = new URL(UrlForThumb);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            HttpURLConnection UrlConnectionThumb = null;
            try {
                UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            try {
                UrlConnectionThumb.setRequestMethod("GET");
            } catch (ProtocolException e1) {
                e1.printStackTrace();
            }
            UrlConnectionThumb.setDoOutput(true);


            try {
                UrlConnectionThumb.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            InputStream is = null;
            try {
                is = UrlConnectionThumb.getInputStream();
            } catch (IOException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                // On a missing stream the task returns early, so no file is created and no overlay
                // category row is inserted.
                return null;
            }

            File file = null;
            String filename;
            FileOutputStream fos = null;


            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


                File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+File.separator+"Overlay"+ File.separator + "OverlayCatagory");
                filename = mCatagoryThumb;
                PathForThumb = folder.getAbsolutePath() + File.separator + filename;

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                file = new File(PathForThumb);
                if (!isInsideFolder(folder, file)) {
                    UrlConnectionThumb.disconnect();
                    return null;
                }


            } else {
                UrlConnectionThumb.disconnect();
                return null;
            }

            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                return null;
            }

            int total = UrlConnectionThumb.getContentLength();
            byte[] buffer = new byte[1024];
            int read;
            int progress = 0;

            try {
                while ((read = is.read(buffer)) > 0) {


                    fos.write(buffer, 0, read);
                    progress += read;
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
            UrlConnectionThumb.disconnect();

            // The row uses the activity's mID and the thumbnail name, as in the background
            // version, with the overlay local path.
            myDB.insertDataInOverlayCatagory(mID,
                    mCatagoryThumb,
                    PathForThumb);


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Overlay item download. For each mDatalist entry it saves the original and the thumbnail
     * under Overlay/OverlayOrignal and Overlay/OverlayThumb, then adds one row through
     * insertDataInOverlay. When it ends, the progress button stops and the activity closes.
     */
    public class DownloadItemOfOverlay extends AsyncTask<Void, Void, Void> {

        JSONParser jsnp = new JSONParser();
        JSONObject jsn;

        String OverlayThumb ,
                OverlayOrignal,
                PathForThumb,
                PathForOrignal,
                ID,
                OverlayCatagoryID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // The POST sends DownloadOverlayCatagoryID with mID and finishes before any file is
            // fetched.
            pairs.add(new BasicNameValuePair("DownloadOverlayCatagoryID", mID));
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);



            // Entries are handled one at a time in list order. A skipped entry moves straight to
            // the next index without an insert.
            for (int i = 0; i< mDatalist.size();i++){

                mData = mDatalist.get(i);
                OverlayThumb = mData.getImageThumb();
                OverlayOrignal = mData.getImageOrignal();
                ID = mData.getID();
                OverlayCatagoryID = mData.getCatagoryID();



                String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Overlay/OverlayThumb/" + OverlayThumb;
                String UrlForOrignal = IP_ADDRESS + "Alsaro/Images/Overlay/OverlayOrignal/" + OverlayOrignal;


                URL urlForDownloadOrignal = null;
                try {
                    urlForDownloadOrignal = new URL(UrlForOrignal);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                URL urlForDownloadThumb = null;
                try {
                    urlForDownloadThumb = new URL(UrlForThumb);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                HttpURLConnection UrlConnectionOrignal = null;
                try {
                    UrlConnectionOrignal = (HttpURLConnection) urlForDownloadOrignal.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                HttpURLConnection UrlConnectionThumb = null;
                try {
                    UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionOrignal.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionOrignal.setDoOutput(true);


                try {
                    UrlConnectionOrignal.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionThumb.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionThumb.setDoOutput(true);


                try {
                    UrlConnectionThumb.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // Both streams must open before anything is written. A failure on either closes
                // both connections and skips the entry.
                InputStream is = null;
                try {
                    is = UrlConnectionOrignal.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                InputStream is1 = null;
                try {
                    is1 = UrlConnectionThumb.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                File file = null;
                String filename;
                FileOutputStream fos = null;


                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Overlay"+ File.separator + "OverlayOrignal");
                    filename = OverlayOrignal;
                    PathForOrignal = folder.getAbsolutePath() + File.separator + filename;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file = new File(PathForOrignal);
                    // The original's name must resolve inside OverlayOrignal, or the entry is
                    // dropped before any file is opened.
                    if (!isInsideFolder(folder, file)) {
                        UrlConnectionOrignal.disconnect();
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                int total = UrlConnectionOrignal.getContentLength();
                byte[] buffer = new byte[1024];
                int read;
                int progress = 0;

                try {
                    while ((read = is.read(buffer)) > 0) {



                        try {
                            fos.write(buffer, 0, read);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        progress += read;
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                // From this point the original is on disk, whatever happens to the thumbnail
                // below.
                UrlConnectionOrignal.disconnect();

                File file1 = null;
                String filename1;
                FileOutputStream fos1 = null;


                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Overlay"+ File.separator + "OverlayThumb");
                    filename1 = OverlayThumb;
                    PathForThumb = folder.getAbsolutePath() + File.separator + filename1;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file1 = new File(PathForThumb);
                    if (!isInsideFolder(folder, file1)) {
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos1 = new FileOutputStream(file1);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                int total1 = UrlConnectionThumb.getContentLength();
                byte[] buffer1 = new byte[1024];
                int read1;
                int progress1 = 0;

                try {
                    while ((read1 = is1.read(buffer1)) > 0) {


                        fos1.write(buffer1, 0, read1);
                        progress1 += read1;
                    }
                    fos1.flush();
                    fos1.close();
                    is1.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                UrlConnectionThumb.disconnect();

                // Stores the entry's OverlayCatagoryID with the thumbnail path first and the
                // original path second, the same argument order as the background and sticker
                // inserts.
                myDB.insertDataInOverlay(OverlayCatagoryID,
                        PathForThumb,
                        PathForOrignal);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after the loop, even when every entry was skipped or
            // mDatalist was empty.
            helper.stopDeterminate();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Sticker category download. It fetches mCatagoryThumb from the StickerCatagory server folder,
     * writes it under Sticker/StickerCatagory and records it with insertDataInStickerCatagory.
     */
    public class DownloadCatagoryOfSticker extends AsyncTask<Void, Void, Void> {

        String PathForThumb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {


            // Same name on server and disk, so the saved file's name matches mCatagoryThumb
            // exactly.
            String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Sticker/StickerCatagory/" + mCatagoryThumb;


            URL urlForDownloadThumb = null;
            try {
                urlForDownloadThumb = new URL(UrlForThumb);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            HttpURLConnection UrlConnectionThumb = null;
            try {
                UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            try {
                UrlConnectionThumb.setRequestMethod("GET");
            } catch (ProtocolException e1) {
                e1.printStackTrace();
            }
            UrlConnectionThumb.setDoOutput(true);


            try {
                UrlConnectionThumb.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            InputStream is = null;
            try {
                is = UrlConnectionThumb.getInputStream();
            } catch (IOException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                return null;
            }

            File file = null;
            String filename;
            FileOutputStream fos = null;


            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


                File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+File.separator+"Sticker"+ File.separator + "StickerCatagory");
                filename = mCatagoryThumb;
                PathForThumb = folder.getAbsolutePath() + File.separator + filename;

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                file = new File(PathForThumb);
                // As in the other category tasks, a name resolving outside StickerCatagory ends
                // the task with no file and no row.
                if (!isInsideFolder(folder, file)) {
                    UrlConnectionThumb.disconnect();
                    return null;
                }


            } else {
                UrlConnectionThumb.disconnect();
                return null;
            }

            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                UrlConnectionThumb.disconnect();
                return null;
            }

            int total = UrlConnectionThumb.getContentLength();
            byte[] buffer = new byte[1024];
            int read;
            int progress = 0;

            try {
                while ((read = is.read(buffer)) > 0) {


                    fos.write(buffer, 0, read);
                    progress += read;
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
            UrlConnectionThumb.disconnect();

            // Reached after the copy whether or not it threw, so a partial file can still be
            // recorded here.
            myDB.insertDataInStickerCatagory(mID,
                    mCatagoryThumb,
                    PathForThumb);


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sticker item download. For each mDatalist entry it writes the original under
     * Sticker/StickerOrignal and the thumbnail under Sticker/StickerThumb, then adds one row
     * through insertDataInSticker.
     */
    public class DownloadItemOfSticker extends AsyncTask<Void, Void, Void> {

        JSONParser jsnp = new JSONParser();
        JSONObject jsn;

        String StickerThumb ,
                StickerOrignal,
                PathForThumb,
                PathForOrignal,
                ID,
                StickerCatagoryID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // The parameter name DownloadStickerCatagoryID is the only difference from the listing
            // task's request body.
            pairs.add(new BasicNameValuePair("DownloadStickerCatagoryID", mID));
            jsn = jsnp.makeHttpRequest(Url, "POST", pairs);


            // When mDatalist is empty the loop does nothing, and onPostExecute still stops the
            // button and closes the activity.
            for (int i = 0; i< mDatalist.size();i++){

                mData = mDatalist.get(i);
                StickerThumb = mData.getImageThumb();
                StickerOrignal = mData.getImageOrignal();
                ID = mData.getID();
                StickerCatagoryID = mData.getCatagoryID();



                String UrlForThumb = IP_ADDRESS + "Alsaro/Images/Sticker/StickerThumb/" + StickerThumb;
                String UrlForOrignal = IP_ADDRESS + "Alsaro/Images/Sticker/StickerOrignal/" + StickerOrignal;


                URL urlForDownloadOrignal = null;
                try {
                    urlForDownloadOrignal = new URL(UrlForOrignal);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                URL urlForDownloadThumb = null;
                try {
                    urlForDownloadThumb = new URL(UrlForThumb);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }

                HttpURLConnection UrlConnectionOrignal = null;
                try {
                    UrlConnectionOrignal = (HttpURLConnection) urlForDownloadOrignal.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                HttpURLConnection UrlConnectionThumb = null;
                try {
                    UrlConnectionThumb = (HttpURLConnection) urlForDownloadThumb.openConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionOrignal.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionOrignal.setDoOutput(true);


                try {
                    UrlConnectionOrignal.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                try {
                    UrlConnectionThumb.setRequestMethod("GET");
                } catch (ProtocolException e1) {
                    e1.printStackTrace();
                }
                UrlConnectionThumb.setDoOutput(true);


                try {
                    UrlConnectionThumb.connect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // The original's stream is taken first, and a failure there skips the thumbnail
                // stream as well.
                InputStream is = null;
                try {
                    is = UrlConnectionOrignal.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                InputStream is1 = null;
                try {
                    is1 = UrlConnectionThumb.getInputStream();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                File file = null;
                String filename;
                FileOutputStream fos = null;


                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Sticker"+ File.separator + "StickerOrignal");
                    filename = StickerOrignal;
                    PathForOrignal = folder.getAbsolutePath() + File.separator + filename;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file = new File(PathForOrignal);
                    if (!isInsideFolder(folder, file)) {
                        UrlConnectionOrignal.disconnect();
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionOrignal.disconnect();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                // Same 1024-byte copy as the other item tasks, with each write caught on its own
                // so a failed chunk doesn't end the loop.
                int total = UrlConnectionOrignal.getContentLength();
                byte[] buffer = new byte[1024];
                int read;
                int progress = 0;

                try {
                    while ((read = is.read(buffer)) > 0) {



                        try {
                            fos.write(buffer, 0, read);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        progress += read;
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                UrlConnectionOrignal.disconnect();

                File file1 = null;
                String filename1;
                FileOutputStream fos1 = null;


                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    File folder = new File(Environment.getExternalStorageDirectory(),".AlsaroRes"+ File.separator+"Sticker"+ File.separator + "StickerThumb");
                    filename1 = StickerThumb;
                    PathForThumb = folder.getAbsolutePath() + File.separator + filename1;

                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    file1 = new File(PathForThumb);
                    // The thumbnail check runs only after the original is saved, so a rejected
                    // thumbnail name leaves the original on disk with no row.
                    if (!isInsideFolder(folder, file1)) {
                        UrlConnectionThumb.disconnect();
                        continue;
                    }

                } else {
                    UrlConnectionThumb.disconnect();
                    continue;
                }
                try {
                    fos1 = new FileOutputStream(file1);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    UrlConnectionThumb.disconnect();
                    continue;
                }

                int total1 = UrlConnectionThumb.getContentLength();
                byte[] buffer1 = new byte[1024];
                int read1;
                int progress1 = 0;

                try {
                    while ((read1 = is1.read(buffer1)) > 0) {


                        fos1.write(buffer1, 0, read1);
                        progress1 += read1;
                    }
                    fos1.flush();
                    fos1.close();
                    is1.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                UrlConnectionThumb.disconnect();

                // One sticker row per entry that reached this point, pairing StickerCatagoryID
                // with the thumbnail and original paths.
                myDB.insertDataInSticker(StickerCatagoryID,
                        PathForThumb,
                        PathForOrignal);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress button is stopped here and the activity closes one second later on the
            // main thread, ending the sticker download flow.
            helper.stopDeterminate();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    finish();
                }
            }, 1000);
        }
    }
}
