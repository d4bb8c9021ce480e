/*
 * Holds the app's shared lookup tables and constants as static fields of one holder class: arrays
 * of drawable and layout resource IDs for backgrounds, overlays, stickers and collage frames,
 * colour strings, integer codes, style strings and temporary image paths. Each thumbnail array has
 * the same length and order as its full-size or layout partner, so a position chosen in one array
 * also works in the other, and edits must keep that. All fields are set once, in the order they
 * appear, when the class is first used. IP_Adderss is filled at that time by getlink. getlink
 * Base64-decodes a fixed string, decrypts it with AES256Cipher using ivBytes and getKeyBytes, and
 * returns an empty string if one of the exceptions it catches occurs.
 */
package com.alsaro.studio;

import android.os.Environment;
import android.util.Base64;

import com.alsaro.studio.bost.AES256Cipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Every member is static, so the class works as a namespace whose fields are built in textual
 * order the first time any member is touched. The arrays are final only as references: any caller
 * can still overwrite an element, and that change is then seen everywhere.
 */
public class AllStaticData {

    /**
     * Four category thumbnails, so valid positions are 0 to 3. Positions 0 and 1 are the gallery
     * and colour-picker icons, and positions 2 and 3 are background_cat_1 and background_cat_2.
     */
    public static final Integer[] RBackgtoundCatagoryThumb = {
            R.drawable.ic_gellery,
            R.drawable.ic_colorpicker_background,
            R.drawable.background_cat_1,
            R.drawable.background_cat_2,
    };

    /**
     * Three entries, so valid positions are 0 to 2. Position 0 holds none_text rather than a
     * category image, and positions 1 and 2 hold overlay_cat_1 and overlay_cat_2.
     */
    public static final Integer[] ROverlayCatagoryThumb = {
            R.drawable.none_text,
            R.drawable.overlay_cat_1,
            R.drawable.overlay_cat_2,

    };

    /**
     * Two sticker category thumbnails, at positions 0 and 1.
     */
    public static final Integer[] RStickerCatagoryThumb = {
            R.drawable.sticker_cat_1,
            R.drawable.sticker_cat_2,
    };

    /**
     * Full-size backgrounds background1 to background10, aligned by position with
     * RBackgtoundOneThumb. Position i here is background(i+1) and there is background_(i+1); for
     * example, position 4 gives background5 and background_5.
     */
    public static final Integer[] RBackgtoundOneOrignal = {R.drawable.background1,
                R.drawable.background2,
                R.drawable.background3,
                R.drawable.background4,
                R.drawable.background5,
                R.drawable.background6,
                R.drawable.background7,
                R.drawable.background8,
                R.drawable.background9,
                R.drawable.background10,
    };

    /**
     * Ten thumbnails, the same count as RBackgtoundOneOrignal. Adding or removing an entry in only
     * one of the two arrays would shift every later pairing by one.
     */
    public static final Integer[] RBackgtoundOneThumb = {
                R.drawable.background_1,
                R.drawable.background_2,
                R.drawable.background_3,
                R.drawable.background_4,
                R.drawable.background_5,
                R.drawable.background_6,
                R.drawable.background_7,
                R.drawable.background_8,
                R.drawable.background_9,
                R.drawable.background_10,

    };

    /**
     * Second background set, background11 to background20. Position i maps to background(i+11), so
     * position 0 is background11 and position 9 is background20.
     */
    public static final Integer[] RBackgtoundTwoOrignal = {R.drawable.background11,
                R.drawable.background12,
                R.drawable.background13,
                R.drawable.background14,
                R.drawable.background15,
                R.drawable.background16,
                R.drawable.background17,
                R.drawable.background18,
                R.drawable.background19,
                R.drawable.background20,
    };

    /**
     * Ten thumbnails, background_11 to background_20, matching RBackgtoundTwoOrignal position by
     * position.
     */
    public static final Integer[] RBackgtoundTwoThumb = {
                R.drawable.background_11,
                R.drawable.background_12,
                R.drawable.background_13,
                R.drawable.background_14,
                R.drawable.background_15,
                R.drawable.background_16,
                R.drawable.background_17,
                R.drawable.background_18,
                R.drawable.background_19,
                R.drawable.background_20,
    };

    /**
     * Full-size overlays overlay1 to overlay10, paired by position with ROverlayOneThumb's
     * overlay_1 to overlay_10.
     */
    public static final Integer[] ROverlayOneOrignal = {R.drawable.overlay1,
                R.drawable.overlay2,
                R.drawable.overlay3,
                R.drawable.overlay4,
                R.drawable.overlay5,
                R.drawable.overlay6,
                R.drawable.overlay7,
                R.drawable.overlay8,
                R.drawable.overlay9,
                R.drawable.overlay10,
    };

    /**
     * Ten thumbnails, the same length and order as ROverlayOneOrignal. Keep the two arrays edited
     * together.
     */
    public static final Integer[] ROverlayOneThumb = {
                R.drawable.overlay_1,
                R.drawable.overlay_2,
                R.drawable.overlay_3,
                R.drawable.overlay_4,
                R.drawable.overlay_5,
                R.drawable.overlay_6,
                R.drawable.overlay_7,
                R.drawable.overlay_8,
                R.drawable.overlay_9,
                R.drawable.overlay_10,

    };

    /**
     * Only nine entries, overlay11 to overlay19, so the last valid position is 8, unlike the
     * ten-entry first overlay set.
     */
    public static final Integer[] ROverlayTwoOrignal = {R.drawable.overlay11,
                R.drawable.overlay12,
                R.drawable.overlay13,
                R.drawable.overlay14,
                R.drawable.overlay15,
                R.drawable.overlay16,
                R.drawable.overlay17,
                R.drawable.overlay18,
                R.drawable.overlay19,
    };

    /**
     * Nine thumbnails, overlay_11 to overlay_19, aligned with ROverlayTwoOrignal. Position 8 is
     * the last one here too.
     */
    public static final Integer[] ROverlayTwoThumb = {
                R.drawable.overlay_11,
                R.drawable.overlay_12,
                R.drawable.overlay_13,
                R.drawable.overlay_14,
                R.drawable.overlay_15,
                R.drawable.overlay_16,
                R.drawable.overlay_17,
                R.drawable.overlay_18,
                R.drawable.overlay_19,
    };

    /**
     * Thirty full-size stickers, sticker1 to sticker30. Position i is sticker(i+1), so position 29
     * is sticker30.
     */
    public static final Integer[] RStickerOneOrignal = {R.drawable.sticker1,
                R.drawable.sticker2,
                R.drawable.sticker3,
                R.drawable.sticker4,
                R.drawable.sticker5,
                R.drawable.sticker6,
                R.drawable.sticker7,
                R.drawable.sticker8,
                R.drawable.sticker9,
                R.drawable.sticker10,
                R.drawable.sticker11,
                R.drawable.sticker12,
                R.drawable.sticker13,
                R.drawable.sticker14,
                R.drawable.sticker15,
                R.drawable.sticker16,
                R.drawable.sticker17,
                R.drawable.sticker18,
                R.drawable.sticker19,
                R.drawable.sticker20,
                R.drawable.sticker21,
                R.drawable.sticker22,
                R.drawable.sticker23,
                R.drawable.sticker24,
                R.drawable.sticker25,
                R.drawable.sticker26,
                R.drawable.sticker27,
                R.drawable.sticker28,
                R.drawable.sticker29,
                R.drawable.sticker30,
    };

    /**
     * Thirty entries that name the same sticker1 to sticker30 drawables as RStickerOneOrignal, not
     * underscore-named thumbnail drawables. Each thumbnail position therefore loads the full-size
     * image.
     */
    public static final Integer[] RStickerOneThumb = {R.drawable.sticker1,
            R.drawable.sticker2,
            R.drawable.sticker3,
            R.drawable.sticker4,
            R.drawable.sticker5,
            R.drawable.sticker6,
            R.drawable.sticker7,
            R.drawable.sticker8,
            R.drawable.sticker9,
            R.drawable.sticker10,
            R.drawable.sticker11,
            R.drawable.sticker12,
            R.drawable.sticker13,
            R.drawable.sticker14,
            R.drawable.sticker15,
            R.drawable.sticker16,
            R.drawable.sticker17,
            R.drawable.sticker18,
            R.drawable.sticker19,
            R.drawable.sticker20,
            R.drawable.sticker21,
            R.drawable.sticker22,
            R.drawable.sticker23,
            R.drawable.sticker24,
            R.drawable.sticker25,
            R.drawable.sticker26,
            R.drawable.sticker27,
            R.drawable.sticker28,
            R.drawable.sticker29,
            R.drawable.sticker30,
    };

    /**
     * Second sticker set: nine entries, sticker31 to sticker39, at positions 0 to 8.
     */
    public static final Integer[] RStickerTwoOrignal = {R.drawable.sticker31,
                R.drawable.sticker32,
                R.drawable.sticker33,
                R.drawable.sticker34,
                R.drawable.sticker35,
                R.drawable.sticker36,
                R.drawable.sticker37,
                R.drawable.sticker38,
                R.drawable.sticker39,
    };

    /**
     * Nine thumbnails, sticker_31 to sticker_39, in the same order as RStickerTwoOrignal.
     */
    public static final Integer[] RStickerTwoThumb = {
                R.drawable.sticker_31,
                R.drawable.sticker_32,
                R.drawable.sticker_33,
                R.drawable.sticker_34,
                R.drawable.sticker_35,
                R.drawable.sticker_36,
                R.drawable.sticker_37,
                R.drawable.sticker_38,
                R.drawable.sticker_39,
    };

    /**
     * Two blur values, 20 and 10. Because they are declared as Integer rather than int, they are
     * not compile-time constants. Other classes read them from this class at run time instead of
     * copying them in when they compile.
     */
    public static final Integer BLUR_PARAMS_ONE=20;
    public static final Integer BLUR_PARAMS_TWO=10;

    // Font lists
    public static final String FontList[] = { "1.otf", "2.otf", "3.otf", "4.ttf", "5.ttf", "6.ttf", "7.otf", "8.ttf", "9.otf", "10.ttf", "11.ttf", "12.otf", "13.ttf", "14.ttf", "15.otf" };

    /**
     * The value 1234, boxed as Integer. A non-constant Integer cannot serve as a switch case
     * label, even though it unboxes to int in ordinary expressions.
     */
    public static final Integer COLOR_DIALOG_ID = 1234;

    /**
     * Eighteen colours written as "#RRGGBB" strings, the six-digit form that
     * android.graphics.Color.parseColor accepts. Neither the field nor the array is final, so
     * reassigning either one changes it for every later reader.
     */
    public static String gridColor[]={"#008B8B","#00FF00","#48D1CC","#556B2F","#696969","#6B8E23","#8FBC8F","#AFEEEE","#B8860B","#BDB76B","#D8BFD8","#DEB887","#FFFF00","#FFF0F5","#EE82EE","#DC143C","#C0C0C0","#FFFFFF"};

    /**
     * Four distinct values: 200, 300, 400 and 500. The fields are not final, so any code can
     * change them at run time. For the same reason they are not constant expressions and cannot be
     * used as switch case labels.
     */
    public static int DIALOG_BORDER_COLOR=200;
    public static int DIALOG_TEXT_COLOR=300;
    public static int DIALOG_INNER_SHADOW_COLOR=400;
    public static int DIALOG_OUTER_SHODOW_COLOR=500;

    /**
     * Eleven paths, IMG0.jpeg to IMG10.jpeg, inside a hidden ".photogenictemp" folder at the
     * external storage root, so index n names IMGn.jpeg. Each string is built once during class
     * initialization: concatenation turns the File from getExternalStorageDirectory into its path
     * text. A later change of the storage location is therefore not picked up. Nothing here
     * creates the folder or the files.
     */
    public static String[] StoredPath={Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG9.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".photogenictemp"+File.separator+"IMG10.jpeg" };

    /**
     * The value 1000, distinct from the ChangeImage, EditImage and RequestCodeForImageSelect
     * values below.
     */
    public static final Integer TEXT_RESULT_CODE=1000;

    /**
     * Twelve distinct codes. ChangeImageZero is 1500, and One to Eleven step by 10000, from 10000
     * up to 110000. These values lie outside the -128 to 127 Integer cache, so == between two
     * Integer objects holding the same number compares identity and can be false. Use equals, or
     * compare against an int so that unboxing happens.
     */
    public static final Integer ChangeImageZero=1500;
    public static final Integer ChangeImageOne=10000;
    public static final Integer ChangeImageTwo=20000;
    public static final Integer ChangeImageThree=30000;
    public static final Integer ChangeImageFour=40000;
    public static final Integer ChangeImageFive=50000;
    public static final Integer ChangeImageSix=60000;
    public static final Integer ChangeImageSeven=70000;
    public static final Integer ChangeImageEight=80000;
    public static final Integer ChangeImageNine=90000;
    public static final Integer ChangeImageTen=100000;
    public static final Integer ChangeImageEleven=110000;

    /**
     * The value 1024, distinct from every ChangeImage and EditImage value. The same Integer
     * comparison rule as above applies.
     */
    public static final Integer RequestCodeForImageSelect=1024;

    /**
     * Seven codes from 1111 to 7777 in steps of 1111. They are boxed Integer values above the
     * cache range, so compare them by value and not with == between two Integer objects.
     */
    public static final Integer EditImageZero=1111;
    public static final Integer EditImageOne=2222;
    public static final Integer EditImageTwo=3333;
    public static final Integer EditImageThree=4444;
    public static final Integer EditImageFour=5555;
    public static final Integer EditImageFive=6666;
    public static final Integer EditImageSix=7777;

    public static final Integer REQUESTCODEFORBACKGROUND=3333;

    /**
     * Style names as upper-case literals. A static final String set from a literal is a
     * compile-time constant, so classes that use it copy the value when they are compiled.
     * Changing a value here therefore requires rebuilding those classes as well.
     */
    public static final String STYLE_NORMAL="NORMAL";
    public static final String STYLE_BOLD="BOLD";
    public static final String STYLE_ITALIC="ITALIC";
    public static final String STYLE_BOTH="BOTH";

    public static final String ALIGN_LEFT="LEFT";
    public static final String ALIGN_RIGHT="CENTER";
    public static final String ALIGN_CENTER="RIGHT";

    // Must be initialized before IP_Adderss, which uses it during class initialization
    public static final byte[] ivBytes = new byte[] {
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00
    };

    /**
     * Computed once by getlink during class initialization and never refreshed by this class. It
     * is not final, so any caller can overwrite it. getlink reaches key through getKeyBytes even
     * though key is declared further down. This works because a static final String set from a
     * literal is a constant that is available before any initializer runs. Non-constant fields
     * declared below this line, such as the frame arrays, are still null while getlink runs.
     */
    public static String IP_Adderss =getlink();

    /*
    * Frames Details
    * */

    public static final Integer[] mThumbIdsAlpha = {
            R.drawable.thumb_alpha_a,
            R.drawable.thumb_alpha_b, R.drawable.thumb_alpha_c,
            R.drawable.thumb_alpha_d,R.drawable.thumb_alpha_e,
            R.drawable.thumb_alpha_f, R.drawable.thumb_alpha_g,
            R.drawable.thumb_alpha_h,R.drawable.thumb_alpha_i,
            R.drawable.thumb_alpha_j, R.drawable.thumb_alpha_k,
            R.drawable.thumb_alpha_l,R.drawable.thumb_alpha_m,
            R.drawable.thumb_alpha_n, R.drawable.thumb_alpha_o,
            R.drawable.thumb_alpha_p,R.drawable.thumb_alpha_q,
            R.drawable.thumb_alpha_r, R.drawable.thumb_alpha_s,
            R.drawable.thumb_alpha_t,R.drawable.thumb_alpha_u,
            R.drawable.thumb_alpha_v,R.drawable.thumb_alpha_w,
            R.drawable.thumb_alpha_x,R.drawable.thumb_alpha_y,
            R.drawable.thumb_alpha_z,
    };

    /**
     * Twenty-six layouts, alfa_a to alfa_z, paired by position with mThumbIdsAlpha's thumb_alpha_a
     * to thumb_alpha_z. Position 0 is the letter a and position 25 is z, so an index into one
     * array is valid for the other.
     */
    public static final Integer[] mLayoutFrameAlpha = {
            R.layout.alfa_a,
            R.layout.alfa_b, R.layout.alfa_c,
            R.layout.alfa_d, R.layout.alfa_e,
            R.layout.alfa_f, R.layout.alfa_g,
            R.layout.alfa_h,R.layout.alfa_i,
            R.layout.alfa_j, R.layout.alfa_k,
            R.layout.alfa_l, R.layout.alfa_m,
            R.layout.alfa_n, R.layout.alfa_o,
            R.layout.alfa_p, R.layout.alfa_q,
            R.layout.alfa_r, R.layout.alfa_s,
            R.layout.alfa_t, R.layout.alfa_u,
            R.layout.alfa_v,R.layout.alfa_w,
            R.layout.alfa_x, R.layout.alfa_y,
            R.layout.alfa_z,
    };


    /**
     * Twenty-eight thumbnails, thumb_one_f1 to thumb_one_f28. They match mLayoutFrameOne entry for
     * entry.
     */
    public static final Integer[] mThumbIdsOne = {
            R.drawable.thumb_one_f1,R.drawable.thumb_one_f2, R.drawable.thumb_one_f3,
            R.drawable.thumb_one_f4,R.drawable.thumb_one_f5,
            R.drawable.thumb_one_f6, R.drawable.thumb_one_f7,
            R.drawable.thumb_one_f8, R.drawable.thumb_one_f9,
            R.drawable.thumb_one_f10, R.drawable.thumb_one_f11,
            R.drawable.thumb_one_f12, R.drawable.thumb_one_f13,
            R.drawable.thumb_one_f14, R.drawable.thumb_one_f15,
            R.drawable.thumb_one_f16, R.drawable.thumb_one_f17,
            R.drawable.thumb_one_f18, R.drawable.thumb_one_f19,
            R.drawable.thumb_one_f20, R.drawable.thumb_one_f21,
            R.drawable.thumb_one_f22, R.drawable.thumb_one_f23,
            R.drawable.thumb_one_f24,R.drawable.thumb_one_f25,
            R.drawable.thumb_one_f26,R.drawable.thumb_one_f27,
            R.drawable.thumb_one_f28, };

    /**
     * Twenty-eight layouts. Position i gives one_collage_frame(i+1), so position 0 is frame1 and
     * position 27, the last, is frame28, the same position as thumb_one_f28.
     */
    public static final Integer[] mLayoutFrameOne = {
            R.layout.one_collage_frame1,
            R.layout.one_collage_frame2, R.layout.one_collage_frame3,
            R.layout.one_collage_frame4, R.layout.one_collage_frame5,
            R.layout.one_collage_frame6, R.layout.one_collage_frame7,
            R.layout.one_collage_frame8,R.layout.one_collage_frame9,
            R.layout.one_collage_frame10, R.layout.one_collage_frame11,
            R.layout.one_collage_frame12, R.layout.one_collage_frame13,
            R.layout.one_collage_frame14, R.layout.one_collage_frame15,
            R.layout.one_collage_frame16, R.layout.one_collage_frame17,
            R.layout.one_collage_frame18, R.layout.one_collage_frame19,
            R.layout.one_collage_frame20, R.layout.one_collage_frame21,
            R.layout.one_collage_frame22, R.layout.one_collage_frame23,
            R.layout.one_collage_frame24, R.layout.one_collage_frame25,
            R.layout.one_collage_frame26, R.layout.one_collage_frame27,
            R.layout.one_collage_frame28};


    /**
     * Forty-four thumbnails, thumb_collage_2_1 to thumb_collage_2_44, in plain numeric order.
     * Valid positions are 0 to 43.
     */
    public static final Integer[] mThumbIdsTwo = {
            R.drawable.thumb_collage_2_1,
            R.drawable.thumb_collage_2_2, R.drawable.thumb_collage_2_3,
            R.drawable.thumb_collage_2_4,R.drawable.thumb_collage_2_5,
            R.drawable.thumb_collage_2_6, R.drawable.thumb_collage_2_7,
            R.drawable.thumb_collage_2_8,R.drawable.thumb_collage_2_9,
            R.drawable.thumb_collage_2_10, R.drawable.thumb_collage_2_11,
            R.drawable.thumb_collage_2_12,R.drawable.thumb_collage_2_13,
            R.drawable.thumb_collage_2_14, R.drawable.thumb_collage_2_15,
            R.drawable.thumb_collage_2_16,R.drawable.thumb_collage_2_17,
            R.drawable.thumb_collage_2_18, R.drawable.thumb_collage_2_19,
            R.drawable.thumb_collage_2_20,R.drawable.thumb_collage_2_21,
            R.drawable.thumb_collage_2_22,R.drawable.thumb_collage_2_23,
            R.drawable.thumb_collage_2_24,R.drawable.thumb_collage_2_25,
            R.drawable.thumb_collage_2_26, R.drawable.thumb_collage_2_27,
            R.drawable.thumb_collage_2_28,R.drawable.thumb_collage_2_29,
            R.drawable.thumb_collage_2_30,R.drawable.thumb_collage_2_31,
            R.drawable.thumb_collage_2_32,R.drawable.thumb_collage_2_33,
            R.drawable.thumb_collage_2_34,R.drawable.thumb_collage_2_35,
            R.drawable.thumb_collage_2_36,R.drawable.thumb_collage_2_37,
            R.drawable.thumb_collage_2_38,R.drawable.thumb_collage_2_39,
            R.drawable.thumb_collage_2_40,R.drawable.thumb_collage_2_41,
            R.drawable.thumb_collage_2_42,R.drawable.thumb_collage_2_43,
            R.drawable.thumb_collage_2_44
    };

    /**
     * Forty-four layouts, two_collage_frame1 to two_collage_frame44, in the same numeric order as
     * mThumbIdsTwo. Position 43 is frame44 in both arrays.
     */
    public static final Integer[] mLayoutFrameTwo = {
            R.layout.two_collage_frame1,
            R.layout.two_collage_frame2, R.layout.two_collage_frame3,
            R.layout.two_collage_frame4, R.layout.two_collage_frame5,
            R.layout.two_collage_frame6, R.layout.two_collage_frame7,
            R.layout.two_collage_frame8,R.layout.two_collage_frame9,
            R.layout.two_collage_frame10, R.layout.two_collage_frame11,
            R.layout.two_collage_frame12, R.layout.two_collage_frame13,
            R.layout.two_collage_frame14, R.layout.two_collage_frame15,
            R.layout.two_collage_frame16, R.layout.two_collage_frame17,
            R.layout.two_collage_frame18, R.layout.two_collage_frame19,
            R.layout.two_collage_frame20, R.layout.two_collage_frame21,
            R.layout.two_collage_frame22, R.layout.two_collage_frame23,
            R.layout.two_collage_frame24, R.layout.two_collage_frame25,
            R.layout.two_collage_frame26, R.layout.two_collage_frame27,
            R.layout.two_collage_frame28,R.layout.two_collage_frame29,
            R.layout.two_collage_frame30,R.layout.two_collage_frame31,
            R.layout.two_collage_frame32, R.layout.two_collage_frame33,
            R.layout.two_collage_frame34,R.layout.two_collage_frame35,
            R.layout.two_collage_frame36,R.layout.two_collage_frame37,
            R.layout.two_collage_frame38, R.layout.two_collage_frame39,
            R.layout.two_collage_frame40,R.layout.two_collage_frame41,
            R.layout.two_collage_frame42,R.layout.two_collage_frame43,
            R.layout.two_collage_frame44,
    };


    /**
     * Forty thumbnails, thumb_collage_3_1 to thumb_collage_3_40, in numeric order, matching
     * mLayoutFrameThree.
     */
    public static final Integer[] mThumbIdsThree = {
            R.drawable.thumb_collage_3_1,
            R.drawable.thumb_collage_3_2, R.drawable.thumb_collage_3_3,
            R.drawable.thumb_collage_3_4,R.drawable.thumb_collage_3_5,
            R.drawable.thumb_collage_3_6, R.drawable.thumb_collage_3_7,
            R.drawable.thumb_collage_3_8,R.drawable.thumb_collage_3_9,
            R.drawable.thumb_collage_3_10, R.drawable.thumb_collage_3_11,
            R.drawable.thumb_collage_3_12, R.drawable.thumb_collage_3_13,
            R.drawable.thumb_collage_3_14, R.drawable.thumb_collage_3_15,
            R.drawable.thumb_collage_3_16, R.drawable.thumb_collage_3_17,
            R.drawable.thumb_collage_3_18, R.drawable.thumb_collage_3_19,
            R.drawable.thumb_collage_3_20, R.drawable.thumb_collage_3_21,
            R.drawable.thumb_collage_3_22, R.drawable.thumb_collage_3_23,
            R.drawable.thumb_collage_3_24,R.drawable.thumb_collage_3_25,
            R.drawable.thumb_collage_3_26,R.drawable.thumb_collage_3_27,
            R.drawable.thumb_collage_3_28,R.drawable.thumb_collage_3_29,
            R.drawable.thumb_collage_3_30,R.drawable.thumb_collage_3_31,
            R.drawable.thumb_collage_3_32, R.drawable.thumb_collage_3_33,
            R.drawable.thumb_collage_3_34,R.drawable.thumb_collage_3_35,
            R.drawable.thumb_collage_3_36,R.drawable.thumb_collage_3_37,
            R.drawable.thumb_collage_3_38, R.drawable.thumb_collage_3_39,
            R.drawable.thumb_collage_3_40};

    /**
     * Forty layouts, three_collage_frame1 to three_collage_frame40. Position i is frame(i+1),
     * aligned with the thumbnail of the same number.
     */
    public static final Integer[] mLayoutFrameThree = {
            R.layout.three_collage_frame1,
            R.layout.three_collage_frame2, R.layout.three_collage_frame3,
            R.layout.three_collage_frame4, R.layout.three_collage_frame5,
            R.layout.three_collage_frame6, R.layout.three_collage_frame7,
            R.layout.three_collage_frame8,R.layout.three_collage_frame9,
            R.layout.three_collage_frame10, R.layout.three_collage_frame11,
            R.layout.three_collage_frame12, R.layout.three_collage_frame13,
            R.layout.three_collage_frame14, R.layout.three_collage_frame15,
            R.layout.three_collage_frame16, R.layout.three_collage_frame17,
            R.layout.three_collage_frame18, R.layout.three_collage_frame19,
            R.layout.three_collage_frame20, R.layout.three_collage_frame21,
            R.layout.three_collage_frame22, R.layout.three_collage_frame23,
            R.layout.three_collage_frame24, R.layout.three_collage_frame25,
            R.layout.three_collage_frame26, R.layout.three_collage_frame27,
            R.layout.three_collage_frame28,R.layout.three_collage_frame29,
            R.layout.three_collage_frame30,R.layout.three_collage_frame31,
            R.layout.three_collage_frame32, R.layout.three_collage_frame33,
            R.layout.three_collage_frame34,R.layout.three_collage_frame35,
            R.layout.three_collage_frame36,R.layout.three_collage_frame37,
            R.layout.three_collage_frame38, R.layout.three_collage_frame39,
            R.layout.three_collage_frame40
    };

    /**
     * Forty thumbnails in a non-numeric order: 1 to 11, then 33 to 40, then 12 to 32. Position 11
     * is therefore thumb_collage_4_33, position 18 is _40 and position 19 is _12. mLayoutFrameFour
     * uses exactly the same order, so the pairing holds only while both arrays are reordered
     * together.
     */
    public static final Integer[] mThumbIdsFour = {
            R.drawable.thumb_collage_4_1,
            R.drawable.thumb_collage_4_2, R.drawable.thumb_collage_4_3,
            R.drawable.thumb_collage_4_4,R.drawable.thumb_collage_4_5,
            R.drawable.thumb_collage_4_6, R.drawable.thumb_collage_4_7,
            R.drawable.thumb_collage_4_8,R.drawable.thumb_collage_4_9,
            R.drawable.thumb_collage_4_10, R.drawable.thumb_collage_4_11,
            R.drawable.thumb_collage_4_33,R.drawable.thumb_collage_4_34,
            R.drawable.thumb_collage_4_35,R.drawable.thumb_collage_4_36,
            R.drawable.thumb_collage_4_37,R.drawable.thumb_collage_4_38,
            R.drawable.thumb_collage_4_39,R.drawable.thumb_collage_4_40,
            R.drawable.thumb_collage_4_12, R.drawable.thumb_collage_4_13,
            R.drawable.thumb_collage_4_14,R.drawable.thumb_collage_4_15,
            R.drawable.thumb_collage_4_16, R.drawable.thumb_collage_4_17,
            R.drawable.thumb_collage_4_18,R.drawable.thumb_collage_4_19,
            R.drawable.thumb_collage_4_20,R.drawable.thumb_collage_4_21,
            R.drawable.thumb_collage_4_22,R.drawable.thumb_collage_4_23,
            R.drawable.thumb_collage_4_24,R.drawable.thumb_collage_4_25,
            R.drawable.thumb_collage_4_26, R.drawable.thumb_collage_4_27,
            R.drawable.thumb_collage_4_28, R.drawable.thumb_collage_4_29,
            R.drawable.thumb_collage_4_30, R.drawable.thumb_collage_4_31,
            R.drawable.thumb_collage_4_32};

    /**
     * Forty layouts, ordered like mThumbIdsFour: frame1 to 11, then 33 to 40, then 12 to 32. As a
     * check, position 11 here is four_collage_frame33, and position 11 there is
     * thumb_collage_4_33. Sorting only one of the arrays numerically would pair most positions
     * with the wrong layout.
     */
    public static final Integer[] mLayoutFrameFour = {
            R.layout.four_collage_frame1,
            R.layout.four_collage_frame2, R.layout.four_collage_frame3,
            R.layout.four_collage_frame4, R.layout.four_collage_frame5,
            R.layout.four_collage_frame6, R.layout.four_collage_frame7,
            R.layout.four_collage_frame8,R.layout.four_collage_frame9,
            R.layout.four_collage_frame10, R.layout.four_collage_frame11,
            R.layout.four_collage_frame33, R.layout.four_collage_frame34,
            R.layout.four_collage_frame35, R.layout.four_collage_frame36,
            R.layout.four_collage_frame37, R.layout.four_collage_frame38,
            R.layout.four_collage_frame39, R.layout.four_collage_frame40,
            R.layout.four_collage_frame12, R.layout.four_collage_frame13,
            R.layout.four_collage_frame14, R.layout.four_collage_frame15,
            R.layout.four_collage_frame16, R.layout.four_collage_frame17,
            R.layout.four_collage_frame18, R.layout.four_collage_frame19,
            R.layout.four_collage_frame20, R.layout.four_collage_frame21,
            R.layout.four_collage_frame22, R.layout.four_collage_frame23,
            R.layout.four_collage_frame24, R.layout.four_collage_frame25,
            R.layout.four_collage_frame26, R.layout.four_collage_frame27,
            R.layout.four_collage_frame28, R.layout.four_collage_frame29,
            R.layout.four_collage_frame30, R.layout.four_collage_frame31,
            R.layout.four_collage_frame32
    };


    /**
     * Thirty-two thumbnails, thumb_collage_5_1 to thumb_collage_5_32, in numeric order. Valid
     * positions are 0 to 31.
     */
    public static final Integer[] mThumbIdsFive = {
            R.drawable.thumb_collage_5_1,
            R.drawable.thumb_collage_5_2, R.drawable.thumb_collage_5_3,
            R.drawable.thumb_collage_5_4,R.drawable.thumb_collage_5_5,
            R.drawable.thumb_collage_5_6, R.drawable.thumb_collage_5_7,
            R.drawable.thumb_collage_5_8,R.drawable.thumb_collage_5_9,
            R.drawable.thumb_collage_5_10, R.drawable.thumb_collage_5_11,
            R.drawable.thumb_collage_5_12, R.drawable.thumb_collage_5_13,
            R.drawable.thumb_collage_5_14, R.drawable.thumb_collage_5_15,
            R.drawable.thumb_collage_5_16, R.drawable.thumb_collage_5_17,
            R.drawable.thumb_collage_5_18, R.drawable.thumb_collage_5_19,
            R.drawable.thumb_collage_5_20, R.drawable.thumb_collage_5_21,
            R.drawable.thumb_collage_5_22, R.drawable.thumb_collage_5_23,
            R.drawable.thumb_collage_5_24,R.drawable.thumb_collage_5_25,
            R.drawable.thumb_collage_5_26,R.drawable.thumb_collage_5_27,
            R.drawable.thumb_collage_5_28,R.drawable.thumb_collage_5_29,
            R.drawable.thumb_collage_5_30,R.drawable.thumb_collage_5_31,
            R.drawable.thumb_collage_5_32
    };

    /**
     * Thirty-two layouts, five_collage_frame1 to five_collage_frame32, aligned by position with
     * mThumbIdsFive.
     */
    public static final Integer[] mLayoutFrameFive = {
            R.layout.five_collage_frame1,
            R.layout.five_collage_frame2, R.layout.five_collage_frame3,
            R.layout.five_collage_frame4, R.layout.five_collage_frame5,
            R.layout.five_collage_frame6, R.layout.five_collage_frame7,
            R.layout.five_collage_frame8,R.layout.five_collage_frame9,
            R.layout.five_collage_frame10, R.layout.five_collage_frame11,
            R.layout.five_collage_frame12, R.layout.five_collage_frame13,
            R.layout.five_collage_frame14, R.layout.five_collage_frame15,
            R.layout.five_collage_frame16, R.layout.five_collage_frame17,
            R.layout.five_collage_frame18, R.layout.five_collage_frame19,
            R.layout.five_collage_frame20, R.layout.five_collage_frame21,
            R.layout.five_collage_frame22, R.layout.five_collage_frame23,
            R.layout.five_collage_frame24, R.layout.five_collage_frame25,
            R.layout.five_collage_frame26, R.layout.five_collage_frame27,
            R.layout.five_collage_frame28, R.layout.five_collage_frame29,
            R.layout.five_collage_frame30, R.layout.five_collage_frame31,
            R.layout.five_collage_frame32
    };

    /**
     * Forty thumbnails, thumb_collage_6_1 to thumb_collage_6_40, in numeric order, matching
     * mLayoutFrameSix.
     */
    public static final Integer[] mThumbIdsSix = {
            R.drawable.thumb_collage_6_1,
            R.drawable.thumb_collage_6_2, R.drawable.thumb_collage_6_3,
            R.drawable.thumb_collage_6_4,R.drawable.thumb_collage_6_5,
            R.drawable.thumb_collage_6_6, R.drawable.thumb_collage_6_7,
            R.drawable.thumb_collage_6_8,R.drawable.thumb_collage_6_9,
            R.drawable.thumb_collage_6_10, R.drawable.thumb_collage_6_11,
            R.drawable.thumb_collage_6_12, R.drawable.thumb_collage_6_13,
            R.drawable.thumb_collage_6_14, R.drawable.thumb_collage_6_15,
            R.drawable.thumb_collage_6_16, R.drawable.thumb_collage_6_17,
            R.drawable.thumb_collage_6_18, R.drawable.thumb_collage_6_19,
            R.drawable.thumb_collage_6_20, R.drawable.thumb_collage_6_21,
            R.drawable.thumb_collage_6_22, R.drawable.thumb_collage_6_23,
            R.drawable.thumb_collage_6_24,R.drawable.thumb_collage_6_25,
            R.drawable.thumb_collage_6_26,R.drawable.thumb_collage_6_27,
            R.drawable.thumb_collage_6_28,R.drawable.thumb_collage_6_29,
            R.drawable.thumb_collage_6_30,R.drawable.thumb_collage_6_31,
            R.drawable.thumb_collage_6_32, R.drawable.thumb_collage_6_33,
            R.drawable.thumb_collage_6_34,R.drawable.thumb_collage_6_35,
            R.drawable.thumb_collage_6_36,R.drawable.thumb_collage_6_37,
            R.drawable.thumb_collage_6_38, R.drawable.thumb_collage_6_39,
            R.drawable.thumb_collage_6_40};

    /**
     * Forty layouts, six_collage_frame1 to six_collage_frame40. Position i is frame(i+1), so
     * position 39 is frame40.
     */
    public static final Integer[] mLayoutFrameSix = {
            R.layout.six_collage_frame1,
            R.layout.six_collage_frame2, R.layout.six_collage_frame3,
            R.layout.six_collage_frame4, R.layout.six_collage_frame5,
            R.layout.six_collage_frame6, R.layout.six_collage_frame7,
            R.layout.six_collage_frame8,R.layout.six_collage_frame9,
            R.layout.six_collage_frame10, R.layout.six_collage_frame11,
            R.layout.six_collage_frame12, R.layout.six_collage_frame13,
            R.layout.six_collage_frame14, R.layout.six_collage_frame15,
            R.layout.six_collage_frame16, R.layout.six_collage_frame17,
            R.layout.six_collage_frame18, R.layout.six_collage_frame19,
            R.layout.six_collage_frame20, R.layout.six_collage_frame21,
            R.layout.six_collage_frame22, R.layout.six_collage_frame23,
            R.layout.six_collage_frame24, R.layout.six_collage_frame25,
            R.layout.six_collage_frame26, R.layout.six_collage_frame27,
            R.layout.six_collage_frame28, R.layout.six_collage_frame29,
            R.layout.six_collage_frame30, R.layout.six_collage_frame31,
            R.layout.six_collage_frame32, R.layout.six_collage_frame33,
            R.layout.six_collage_frame34, R.layout.six_collage_frame35,
            R.layout.six_collage_frame36, R.layout.six_collage_frame37,
            R.layout.six_collage_frame38, R.layout.six_collage_frame39,
            R.layout.six_collage_frame40
    };


    /**
     * Five layouts, mag_frame_one to mag_frame_five. For this pair the layout array is declared
     * before its thumbnail array, but the positions still line up one to one.
     */
    public static final Integer[] mLayoutFrameMag = {
            R.layout.mag_frame_one,
            R.layout.mag_frame_two, R.layout.mag_frame_three,
            R.layout.mag_frame_four, R.layout.mag_frame_five,
    };

    /**
     * Five thumbnails whose order (heart, moment, camara, upgrade, poster) follows mag_frame_one
     * to mag_frame_five. For example, position 2 pairs mag_three_camara_thumb with
     * mag_frame_three.
     */
    public static final Integer[] mThumbIdsMag = {
            R.drawable.mag_one_heart_thumb,
            R.drawable.mag_two_moment_thumb, R.drawable.mag_three_camara_thumb,
            R.drawable.mag_four_upgrade_thumb,R.drawable.mag_five_poster_thumb,

    };

    /**
     * Twenty-four thumbnails, thumb_f1 to thumb_f24, aligned with mLayoutFramePIP. Valid positions
     * are 0 to 23.
     */
    public static final Integer[] mThumbIdsPIP = {
            R.drawable.thumb_f1,
            R.drawable.thumb_f2, R.drawable.thumb_f3,
            R.drawable.thumb_f4,R.drawable.thumb_f5,
            R.drawable.thumb_f6, R.drawable.thumb_f7,
            R.drawable.thumb_f8,R.drawable.thumb_f9,
            R.drawable.thumb_f10, R.drawable.thumb_f11,
            R.drawable.thumb_f12, R.drawable.thumb_f13,
            R.drawable.thumb_f14, R.drawable.thumb_f15,
            R.drawable.thumb_f16, R.drawable.thumb_f17,
            R.drawable.thumb_f18, R.drawable.thumb_f19,
            R.drawable.thumb_f20, R.drawable.thumb_f21,
            R.drawable.thumb_f22, R.drawable.thumb_f23,
            R.drawable.thumb_f24
    };

    /**
     * Twenty-four layouts, pip_frame1 to pip_frame24. Position i is pip_frame(i+1), matching
     * thumb_f(i+1).
     */
    public static final Integer[] mLayoutFramePIP = {
            R.layout.pip_frame1,
            R.layout.pip_frame2, R.layout.pip_frame3,
            R.layout.pip_frame4, R.layout.pip_frame5,
            R.layout.pip_frame6, R.layout.pip_frame7,
            R.layout.pip_frame8,R.layout.pip_frame9,
            R.layout.pip_frame10, R.layout.pip_frame11,
            R.layout.pip_frame12, R.layout.pip_frame13,
            R.layout.pip_frame14, R.layout.pip_frame15,
            R.layout.pip_frame16, R.layout.pip_frame17,
            R.layout.pip_frame18, R.layout.pip_frame19,
            R.layout.pip_frame20, R.layout.pip_frame21,
            R.layout.pip_frame22, R.layout.pip_frame23,
            R.layout.pip_frame24
    };

    /**
     * Twenty-four thumbnails, thumb_shape_1 to thumb_shape_24, in numeric order, matching
     * mLayoutFrameShape.
     */
    public static final Integer[] mThumbIdsShape = {
            R.drawable.thumb_shape_1,
            R.drawable.thumb_shape_2, R.drawable.thumb_shape_3,
            R.drawable.thumb_shape_4,R.drawable.thumb_shape_5,
            R.drawable.thumb_shape_6, R.drawable.thumb_shape_7,
            R.drawable.thumb_shape_8,R.drawable.thumb_shape_9,
            R.drawable.thumb_shape_10, R.drawable.thumb_shape_11,
            R.drawable.thumb_shape_12, R.drawable.thumb_shape_13,
            R.drawable.thumb_shape_14, R.drawable.thumb_shape_15,
            R.drawable.thumb_shape_16, R.drawable.thumb_shape_17,
            R.drawable.thumb_shape_18, R.drawable.thumb_shape_19,
            R.drawable.thumb_shape_20, R.drawable.thumb_shape_21,
            R.drawable.thumb_shape_22, R.drawable.thumb_shape_23,
            R.drawable.thumb_shape_24
    };

    /**
     * Twenty-four layouts, shape_collage_frame1 to shape_collage_frame24. Position 23 is frame24
     * in this array and thumb_shape_24 in the thumbnail array.
     */
    public static final Integer[] mLayoutFrameShape = {
            R.layout.shape_collage_frame1,
            R.layout.shape_collage_frame2, R.layout.shape_collage_frame3,
            R.layout.shape_collage_frame4, R.layout.shape_collage_frame5,
            R.layout.shape_collage_frame6, R.layout.shape_collage_frame7,
            R.layout.shape_collage_frame8,R.layout.shape_collage_frame9,
            R.layout.shape_collage_frame10, R.layout.shape_collage_frame11,
            R.layout.shape_collage_frame12, R.layout.shape_collage_frame13,
            R.layout.shape_collage_frame14, R.layout.shape_collage_frame15,
            R.layout.shape_collage_frame16, R.layout.shape_collage_frame17,
            R.layout.shape_collage_frame18, R.layout.shape_collage_frame19,
            R.layout.shape_collage_frame20, R.layout.shape_collage_frame21,
            R.layout.shape_collage_frame22, R.layout.shape_collage_frame23,
            R.layout.shape_collage_frame24
    };

    /**
     * Converts the literal to UTF-8 bytes and Base64-decodes them with flags 0 (DEFAULT) to get
     * the ciphertext. It then calls AES256Cipher.decrypt with ivBytes, the key bytes and that
     * ciphertext, and reads the result back as UTF-8 text. It returns an empty string when one of
     * the seven caught exceptions occurs. Because it runs inside class initialization through
     * IP_Adderss, it must not read static fields declared below that line unless they are
     * compile-time constants.
     */
    public static String getlink(){

        // Stays null unless decrypt returns normally. The second try block relies on this to tell
        // success from failure.
        byte[] raw= null;
        // Default return value, so callers always get a non-null String even when decryption
        // fails.
        String link = "";
        try {

            // Arguments are passed as IV, key, data. Swapping ivBytes and the key bytes would
            // still compile, since both are byte arrays. Only the checked exceptions listed below
            // are caught. An unchecked exception, such as IllegalArgumentException from
            // Base64.decode on malformed input, would escape class initialization as
            // ExceptionInInitializerError.
            raw = AES256Cipher.decrypt(ivBytes,getKeyBytes(), Base64.decode(
                    "D2fA5axhBe6xSdcjFRJohPZAMuCk1Z7MRghPlygJLc5MAyILts09CHMS7ddnMiAB".getBytes("UTF-8"), 0));

        } catch (UnsupportedEncodingException e) {
            // Each handler only prints the stack trace and continues with raw still null, so every
            // failure ends in the same empty-string result.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        // When decryption failed, raw is null and link keeps its initial empty value.
        try {
            if (raw != null) link = new String(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // A Java platform must support the UTF-8 charset, so this handler is not expected to
            // run.
            e.printStackTrace();
        }

        return link;
    }

    /**
     * Both are compile-time string constants, so other classes copy them in when they are
     * compiled, and changing the text requires rebuilding those users.
     */
    public static final  String MyPREFERENCES = "BackgroundBlur" ;
    public static final String PrefRemoveAds = "PrefRemoveAds";

    /**
     * Its UTF-8 bytes become the AES key in getlink. AES accepts only 16, 24 or 32-byte keys, so
     * it is the encoded byte count, not the character count, that must fit what
     * AES256Cipher.decrypt expects. Non-ASCII characters take more than one byte each.
     */
    public static final String key = "YOUR_AES_KEY_HERE";
    /**
     * Encodes key with String.getBytes, which builds a new array on every call, so a caller can
     * change the result without affecting later calls. It returns null only if UTF-8 were
     * unsupported, which the Java platform rules out.
     */
    public static byte[] getKeyBytes() {
        byte[] keyBytes = null;
        try {
            keyBytes = key.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return keyBytes;
    }

}
