/*
 * Shows a swipeable pager of saved images and shares the page on screen to Facebook, Instagram,
 * WhatsApp or any app that accepts an image, or sends it to FilterActivity for editing. The static
 * FilePath list feeds the CustomPagerAdapter, and every share or edit action resolves the current
 * pager index against that list. An edit returns through onActivityResult, which overwrites that
 * page's file with the edited image. onResume then rebuilds the pager so the new content shows on
 * the same page. A banner ad is loaded only when the stored remove-ads flag is false.
 */
package com.alsaro.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alsaro.studio.edit.FilterActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class ShareActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView facebook, instagram, whatsapp, more ,BackgroundBlurLayer;
    /**
     * Static, so every instance of this activity shares the same list; its order matches the
     * pager's page order.
     */
    static List<String> FilePath;
    static String[] FileName;
    ViewPager mViewPager;
    Integer Current;
    CustomPagerAdapter mCustomPagerAdapter;
    AdRequest adRequest;
    AdView mAdView;

    /**
     * Reads the remove-ads flag from the private "PrefRemoveAds" preferences; false when it was
     * never stored, so ads show by default.
     */
    private Boolean GetRemoveAds() {
        SharedPreferences sharedPref = getSharedPreferences("PrefRemoveAds", Context.MODE_PRIVATE);
        Boolean timerStatus = sharedPref.getBoolean("RemoveAds", false);
        return timerStatus;
    }

    /**
     * Sends the image as EXTRA_STREAM with a fixed caption, and setPackage limits the targets to
     * the Facebook app before the chooser opens.
     */
    private void createFacebookAppIntent(String mimeType, Uri uri, String message) {

        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        facebookIntent.setType(mimeType);
        facebookIntent.putExtra(Intent.EXTRA_STREAM, uri);
        facebookIntent.putExtra(Intent.EXTRA_TEXT, "Made with #Alsaro -  @examplemaker");
        facebookIntent.setPackage("com.facebook.katana");
        startActivity (Intent.createChooser (facebookIntent, "Share to"));
    }

    /**
     * Same shape as the Facebook intent, with its own fixed caption, and limited to the Instagram
     * app.
     */
    private void createInstagramIntent(String mimeType, Uri uri, String message) {

        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
        instagramIntent.setType(mimeType);
        instagramIntent.putExtra(Intent.EXTRA_STREAM, uri);
        instagramIntent.putExtra(Intent.EXTRA_TEXT, "Made with #Alsaro - Follow @examplemaker.app");
        instagramIntent.setPackage("com.instagram.android");
        startActivity (Intent.createChooser (instagramIntent, "Share to"));
    }

    /**
     * Unlike the other two, this one uses the caller's message as the caption text.
     */
    private void createWhatsAppIntent(String mimeType, Uri uri, String message) {

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType(mimeType);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
            whatsappIntent.setPackage("com.whatsapp");
        startActivity (Intent.createChooser (whatsappIntent, "Share to"));
    }

    /**
     * Request code 0 is the one used when FilterActivity is opened from the edit menu item, so
     * only an edit that the user confirmed reaches the copy below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode==RESULT_OK && requestCode==0 && resultCode==RESULT_OK){

            // The edited image comes back as a URI string in the "ImageUri" extra; only its path
            // part is used to open the file.
            String SelectedFilePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;

            try {

                bis = new BufferedInputStream(new FileInputStream(SelectedFilePath));
                // Passing false for append means the file behind the current page is truncated and
                // fully replaced by the edited bytes.
                bos = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()),false));

                // Copies 1024 bytes at a time until read returns -1 at end of stream; for example,
                // a 2500-byte file takes writes of 1024, 1024 and 452.
                byte[] b = new byte[1024];
                int n;

                n  = bis.read(b);
                while (n != -1) {
                    bos.write(b, 0, n);
                    n = bis.read(b);
                }

            }catch(IOException ex){
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            }
            finally{
                // Both streams are closed even after a failed copy; closing bos also flushes any
                // bytes still held in its buffer.
                try{
                    if(bis != null){
                        bis.close();
                    }
                    if(bos != null){
                        bos.close();
                    }
                }catch(IOException e){
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BackgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        facebook=(ImageView)findViewById(R.id.facebook);
        instagram=(ImageView)findViewById(R.id.instagram);
        whatsapp=(ImageView)findViewById(R.id.whatsapp);
        more=(ImageView)findViewById(R.id.more);

        //Banner Ad
        if(!GetRemoveAds()){
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder().build();
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).addTestDevice(getResources().getString(R.string.test_device_id)).build();
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The banner becomes visible only after an ad has actually loaded, so a failed
                    // load leaves no empty space in the layout.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }

        //Set Blur Layer in Background
        SharedPreferences sharedPref = getSharedPreferences("BackgroundBlur", Context.MODE_PRIVATE);
        // The stored value is a drawable resource id, with img_home_bg1 as the default when none
        // was saved.
        Integer Blur =sharedPref.getInt("BackgroundBlurLayer", R.drawable.img_home_bg1);
        // NO_CACHE keeps Picasso from reading or storing this blurred bitmap in its memory cache,
        // so a newly chosen background is decoded fresh.
        Picasso.with(getApplicationContext()).load(Blur).transform(new BlurTransformation(getApplicationContext(), AllStaticData.BLUR_PARAMS_ONE,AllStaticData.BLUR_PARAMS_TWO)).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).into(BackgroundBlurLayer);


        // Page to open first, 0 when the caller passes none.
        Current=getIntent().getIntExtra("current",0);

        if(getIntent().hasExtra("ImagePath")){
            String ImagePath=getIntent().getStringExtra("ImagePath");
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and add
            // would throw; the extra image becomes the last page.
            FilePath = new ArrayList<>(Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings")));
            FilePath.add(ImagePath);
            FileName=getIntent().getStringArrayExtra("FileNameStrings");
        }
        else{
            // This list is a fixed-size view over the array: entries can be replaced but not added
            // or removed.
            FilePath = Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings"));
            FileName=getIntent().getStringArrayExtra("FileNameStrings");
        }


        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mViewPager is only assigned further down in onCreate, but clicks arrive after
                // onCreate returns, so it is set by the time this runs.
                Current = mViewPager.getCurrentItem();
                Uri uri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                createFacebookAppIntent("image/*", uri, "#Alsaro");
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current = mViewPager.getCurrentItem();
                Current=mViewPager.getCurrentItem();
                Uri uri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                createInstagramIntent("image/*", uri, "Made with #Alsaro android app");
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current = mViewPager.getCurrentItem();
                Uri uri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                createWhatsAppIntent("image/*", uri, "Made with #Alsaro android app");
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Current = mViewPager.getCurrentItem();
                Uri uri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
                // A plain chooser with no package set, so any app that accepts an image can
                // receive it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Made with #Alsaro android app");
                startActivity(Intent.createChooser (shareIntent, "Share photo"));
            }
        });



        // The adapter gets the same list object held in FilePath, so its pages and the indexes
        // used by the share buttons line up.
        mCustomPagerAdapter = new CustomPagerAdapter(this,FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Jumps to the page the caller asked for; an index past the last page is clamped by
        // ViewPager.
        mViewPager.setCurrentItem(Current,true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The toolbar's up arrow simply closes this screen.
        if(id == android.R.id.home)
        {
            finish();
        }
        else if (id == R.id.action_edit) {

            // Opens the editor for the page on screen and waits for a result under request code 0,
            // which onActivityResult checks for.
            Intent intent = new Intent(ShareActivity.this,
                    FilterActivity.class);

            Uri uri = Uri.fromFile(new File(FilePath.get(mViewPager.getCurrentItem())));
            Log.e("ImageUri", "" + uri.toString());
            intent.putExtra("ImageUri", uri.toString());

            startActivityForResult(intent, 0);

            // Remembers the page being edited so the pager can come back to it afterwards.
            Current=mViewPager.getCurrentItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        // onActivityResult runs before onResume, so the file on the current page may have just
        // been rewritten. Setting the adapter again makes the pager rebuild its pages, and
        // setCurrentItem restores the page shown before.
        Current = mViewPager.getCurrentItem();
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current,true);
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }
}
