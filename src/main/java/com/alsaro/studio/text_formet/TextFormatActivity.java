/*
 * Hosts a full-screen text editor: a MagicTextView shows the entered text over a blurred copy of
 * the image at AllStaticData.StoredPath[0], and four tab fragments in a ViewPager report changes
 * back through the listener interfaces the activity implements. The activity keeps the current
 * look in its own fields: font index, stroke width and color, text color, and the outer shadow's
 * radius, offsets and color. Each stroke or shadow callback replaces one field and reapplies its
 * whole group, so an earlier choice in the group is not lost. Colors chosen in the picker dialog
 * arrive in onColorSelected, keyed by dialog id, which also pushes the color back into the tab
 * that asked for it. Tapping the text opens a dialog to edit it, and Done renders the view to PNG
 * bytes returned as the "Bitmap" extra; unless the remove-ads preference is set, an interstitial
 * is loaded at start and shown on leaving if it has finished loading.
 */
package com.alsaro.studio.text_formet;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alsaro.studio.AllStaticData;
import com.alsaro.studio.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class TextFormatActivity extends AppCompatActivity implements
        ColorPickerDialogFragment.ColorPickerDialogListener,
        TextColor.OnFragmentInteractionFontColor,
        TextFont.OnFragmentInteractionListenerFont,
        TextShadow.OnFragmentInteractionListenerShadowOuterDX,
        TextShadow.OnFragmentInteractionListenerShadowOuterDY,
        TextShadow.OnFragmentInteractionListenerShadowOuterShadowColor,
        TextShadow.OnFragmentInteractionListenerShadowRadiousOuter,
        TextStyle.OnFragmentInteractionForAlignment,
        TextStyle.OnFragmentInteractionForBorderColor,
        TextStyle.OnFragmentInteractionForBorderWitdh,
        TextStyle.OnFragmentInteractionForStyle {

    /**
     * The single view every styling callback writes to; Done snapshots exactly what it currently
     * draws.
     */
    MagicTextView txt_format;
    Toolbar toolbar;
    TextStyle mTextStyle;
    TextColor mTextColor;
    TextFont mTextFont;
    NavigationTabStrip tabs;
    ViewPagerAdapter adapter;
    private ViewPager viewPager;

    TextShadow mTextShadow;
    ImageView BackgroundBlurLayer;

    /**
     * Name of the private SharedPreferences file that holds the "RemoveAds" flag read by
     * GetRemoveAds.
     */
    String PrefRemoveAds="PrefRemoveAds";

    /**
     * Google ads.
     */
    AdRequest adRequest;
    LinearLayout layout;
    /**
     * Created only in onCreate when ads are not removed; every call to ShowInterstitialAd is
     * placed behind a GetRemoveAds check, so it is not touched otherwise.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Reads the flag from preferences on every call rather than caching it; with no stored value
     * it returns false, so ads stay on by default.
     */
    private Boolean GetRemoveAds(){
        SharedPreferences mySharedPreferences;
        Boolean removAds;
        mySharedPreferences = getSharedPreferences(PrefRemoveAds, MODE_PRIVATE);
        removAds=mySharedPreferences.getBoolean("RemoveAds",false);
        return removAds;
    }
    /**
     * Shows the ad only once loading has finished; an ad that is still loading is skipped and not
     * queued for later.
     */
    private void ShowInterstitialAd() {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
    }


    public boolean onCheckIsTextEditor() {
        return true;
    }

    /**
     * Holds fragments and titles in two parallel lists that addFragment keeps in step, so one
     * position indexes both. Pages are served from the list, not rebuilt, so the pager shows the
     * very instances the activity keeps references to.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Last typeface built from the assets; the font and style callbacks rebuild it from
     * FontList[FontPosition].
     */
    Typeface typeface;

    /**
     * Needs the layout already set, since it looks up views. Field initializers have run by now,
     * so the text starts white, with a zero-width black stroke, centered, in font
     * FontList[FontPosition], and with one outer shadow of radius 0 and offsets 0.
     */
    private void initilizeVariables() {
        txt_format = (MagicTextView) findViewById(R.id.txt_format);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[0]);
        txt_format.setTextColor(TextColor);
        txt_format.setStroke(BorderWitdh, BorderColor);
        txt_format.setGravity(Gravity.CENTER);

        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
        txt_format.setTypeface(typeface, Typeface.NORMAL);
        txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    private InputConnection onCreateInputConnection(
            EditorInfo outAttrs) {
        outAttrs.actionLabel = null;
        outAttrs.label = "Test text";
        outAttrs.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new MyInputConnection(txt_format, true);
    }

    /**
     * The order of addFragment calls fixes page indexes: 0 Style, 1 Font, 2 Color, 3 Shadow. With
     * four pages, an offscreen limit of 4 keeps every page within range of any other, so a tab's
     * views stay alive while a picker it opened reports back.
     */
    private void setupViewPager(final ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(mTextStyle, "Style");
        adapter.addFragment(mTextFont, "Font");
        adapter.addFragment(mTextColor, "Color");
        adapter.addFragment(mTextShadow, "Shadow");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Index into AllStaticData.FontList shared by the font and style callbacks, so a style change
     * reloads the font the user chose.
     */
    Integer FontPosition = 0;

    /**
     * Reloads the typeface from the new index and applies it with NORMAL style, so picking a font
     * resets any bold or italic chosen in the style tab.
     */
    @Override
    public void OnFragmentInteractionListenerFont(int pos) {
        FontPosition = pos;
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
        txt_format.setTypeface(typeface, Typeface.NORMAL);
        txt_format.invalidate();
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no bitmap.
     */
    @Override
    public void onBackPressed() {
        if (!GetRemoveAds()) {
            ShowInterstitialAd();
        }
        finish();
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Each branch stores the color, reapplies it, redraws, then hands the color to the tab that
     * opened the picker so its swatch matches. Ids matching no branch are ignored. The shadow
     * branch clears before adding so a single shadow is built from the four stored values.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        if (dialogId == AllStaticData.DIALOG_BORDER_COLOR) {
            BorderColor = color;
            txt_format.setStroke(BorderWitdh, BorderColor);
            txt_format.invalidate();
            mTextStyle.ChangeBorderColorLayout(BorderColor);
        } else if (dialogId == AllStaticData.DIALOG_TEXT_COLOR) {
            TextColor = color;
            txt_format.setTextColor(TextColor);
            txt_format.invalidate();
            mTextColor.ChangeTextColor(TextColor);
        } else if (dialogId == AllStaticData.DIALOG_OUTER_SHODOW_COLOR) {
            OUTER_SHADOW_COLOR = color;
            txt_format.clearOuterShadows();
            txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
            txt_format.invalidate();
            mTextShadow.ChangeOuterShadowColor(OUTER_SHADOW_COLOR);
        }
    }

    /**
     * Stroke width set by the style tab's width control; both values are always passed to
     * setStroke together, so changing one keeps the other. Color starts opaque black.
     */
    Integer BorderWitdh = 0;
    int BorderColor = 0XFF000000;

    @Override
    public void onFragmentInteractionForBorderColor(int color) {
        BorderColor = color;
        txt_format.setStroke(BorderWitdh, BorderColor);
        txt_format.invalidate();
    }

    @Override
    public void onFragmentInteractionForBorderWitdh(int progress) {
        BorderWitdh = progress;
        txt_format.setStroke(BorderWitdh, BorderColor);
        txt_format.invalidate();
    }

    /**
     * Every case reloads the font at FontPosition before applying the style, so style sits on top
     * of the chosen font; a string matching no case leaves the text as it was.
     */
    @Override
    public void onFragmentInteractionForStyle(String style) {
        switch (style) {
            case "NORMAL":
                typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
                txt_format.setTypeface(typeface, Typeface.NORMAL);
                txt_format.invalidate();
                break;
            case "BOLD":
                typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
                txt_format.setTypeface(typeface, Typeface.BOLD);
                txt_format.invalidate();
                break;
            case "ITALIC":
                typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
                txt_format.setTypeface(typeface, Typeface.ITALIC);
                txt_format.invalidate();
                break;
            case "BOTH":
                typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AllStaticData.FontList[FontPosition]);
                txt_format.setTypeface(typeface, Typeface.BOLD_ITALIC);
                txt_format.invalidate();
                break;
        }
    }

    /**
     * Text color, starting opaque white, kept so a change from either the color tab or the picker
     * dialog lands in one place.
     */
    int TextColor = 0XFFFFFFFF;

    @Override
    public void onFragmentInteractionFontColor(int color) {
        TextColor = color;
        txt_format.setTextColor(TextColor);
        txt_format.invalidate();
    }

    @Override
    public void onFragmentInteractionForAlignment(String alignment) {
        switch (alignment) {
            case "LEFT":
                txt_format.setGravity(Gravity.LEFT);
                break;
            case "RIGHT":
                txt_format.setGravity(Gravity.CENTER);
                break;
            case "CENTER":
                txt_format.setGravity(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Placeholder shown until the user edits; the edit dialog writes to the view, not to this
     * field.
     */
    String entredText = "Tap To Edit";

    /**
     * Order matters: the window feature must be requested before any content is set,
     * initilizeVariables needs the inflated layout, and the tab fragments must exist before
     * setupViewPager adds them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // No saved fragments are restored, so the pager shows the new tab instances below, the
        // ones the colour callbacks address.
        super.onCreate(null);
        setContentView(R.layout.activity_text_format);

        initilizeVariables();

        // Blurred copy of the stored image as the background
        BackgroundBlurLayer=(ImageView)findViewById(R.id.BackgroundBlurLayer);
        Picasso.with(getApplicationContext()).load(new File(AllStaticData.StoredPath[0])).transform(new BlurTransformation(getApplicationContext(), 10, 10)).error(R.drawable.no_image).memoryPolicy(MemoryPolicy.NO_CACHE).into(BackgroundBlurLayer);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add text");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before setupViewPager, which adds these exact references; creating them
        // afterwards would put nulls into the adapter.
        mTextStyle = new TextStyle();
        mTextColor = new TextColor();
        mTextFont = new TextFont();
        mTextShadow = new TextShadow();

        viewPager = (ViewPager) findViewById(R.id.pager);

        tabs = (NavigationTabStrip) findViewById(R.id.tabs);
        setupViewPager(viewPager);
        tabs.setViewPager(viewPager);

        txt_format.setText(entredText);

        // When ads are removed no request is built and mInterstitialAd stays null.
        if (!GetRemoveAds()) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .build();
            adRequest = new AdRequest.Builder()
                    .addTestDevice(getResources().getString(R.string.test_device_id))
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.int_text_formet_backpress));
            mInterstitialAd.loadAd(adRequest);
        }
        // Opens a non-cancelable dialog prefilled with the current text; OK replaces the text with
        // the field's content, Cancel keeps it unchanged.
        txt_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(TextFormatActivity.this);
                View subView = inflater.inflate(R.layout.dialog_add_text, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(TextFormatActivity.this);
                builder.setView(subView);

                builder.setTitle("Add text");
                final EditText add_txt = (EditText) subView.findViewById(R.id.add_txt);
                add_txt.setText(txt_format.getText().toString());
                builder.setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                txt_format.setText(add_txt.getText().toString());
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Outer shadow values kept together because every shadow change clears and re-adds one shadow
     * from all four. Their start values match the shadow tab's initial positions: offset bars at
     * progress 50 give 0, the radius bar at 0 gives 0, and the swatch starts opaque black.
     */
    float OUTER_RADIOUS = 0;
    float OUTER_DX = 0;
    float OUTER_DY = 0;
    Integer OUTER_SHADOW_COLOR = 0XFF000000;

    /**
     * Each of the four shadow callbacks follows the same pattern: store one value, clear, rebuild
     * from all four fields, redraw.
     */
    @Override
    public void onFragmentInteractionListenerShadowRadiousOuter(float pro) {
        OUTER_RADIOUS = pro;
        txt_format.clearOuterShadows();
        txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
        txt_format.invalidate();
    }

    @Override
    public void onFragmentInteractionListenerShadowOuterShadowColor(int color) {
        OUTER_SHADOW_COLOR = color;
        txt_format.clearOuterShadows();
        txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
        txt_format.invalidate();
    }

    @Override
    public void onFragmentInteractionListenerShadowOuterDY(float pro) {
        OUTER_DY = pro;
        txt_format.clearOuterShadows();
        txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
        txt_format.invalidate();
    }

    @Override
    public void onFragmentInteractionListenerShadowOuterDX(float pro) {
        OUTER_DX = pro;
        txt_format.clearOuterShadows();
        txt_format.addOuterShadow(OUTER_RADIOUS, OUTER_DX, OUTER_DY, OUTER_SHADOW_COLOR);
        txt_format.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    /**
     * Home behaves like the back key. Done enables the view's drawing cache, compresses the cached
     * bitmap to PNG (the quality value 100 has no effect for lossless PNG) and puts the bytes in
     * the result under "Bitmap".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (!GetRemoveAds()) {
                    ShowInterstitialAd();
                }
                finish();
                break;
            case R.id.action_done:
                Intent returnIntent = new Intent();
                txt_format.setDrawingCacheEnabled(true);
                txt_format.buildDrawingCache();
                Bitmap bitmap = txt_format.getDrawingCache();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                returnIntent.putExtra("Bitmap", stream.toByteArray());
                setResult(RESULT_OK, returnIntent);
                finish();
                if (!GetRemoveAds()) {
                    ShowInterstitialAd();
                }

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
