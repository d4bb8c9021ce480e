/*
 * Keeps a local SQLite store of backgrounds, overlays and stickers, each split into a category
 * table and an item table linked by a category ID stored as text. Insert methods add one row and
 * report success as a boolean. Select and check methods return raw cursors, and delete methods
 * remove a category together with its items. Each query method goes through getWritableDatabase,
 * which on first use creates the file and runs onCreate.
 */
package com.alsaro.studio.bost;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * SQLiteOpenHelper stores the database under this file name in the app's private databases
     * directory.
     */
    public static final String DATABASENAME = "Alsaro.db";

    /**
     * The insert, select and delete methods use these table and column names, while onCreate
     * spells the same names literally. A rename must be made in both places, or queries will
     * target columns that do not exist.
     */
    public static final String TableNameForBackgroundCatagory = "BackgroundCatagory";
    public static final String mBackgroundCatagoryID = "mBackgroundCatagoryID";
    public static final String BackgroundName = "BackgroundName";
    public static final String BackgroundCatagoryThumbPath = "BackgroundCatagoryThumbPath";

    public static final String TableNameForOverlayCatagory = "OverlayCatagory";
    public static final String mOverlayCatagoryID = "mOverlayCatagoryID";
    public static final String OverlayName = "OverlayName";
    public static final String OverlayCatagoryThumbPath = "OverlayCatagoryThumbPath";

    public static final String TableNameForStickerCatagory = "StickerCatagory";
    public static final String mStickerCatagoryID = "mStickerCatagoryID";
    public static final String StickerName = "StickerName";
    public static final String StickerCatagoryThumbPath = "StickerCatagoryThumbPath";

    /**
     * Item tables keep their category as a TEXT column, matching the string IDs the insert methods
     * receive.
     */
    public static final String TableNameForBackground = "Background";
    public static final String BackgroundID = "BackgroundID";
    public static final String BackgroundCatagoryID = "BackgroundCatagoryID";
    public static final String BackgroundThumbPath = "BackgroundThumbPath";
    public static final String BackgroundOrignalPath = "BackgroundOrignalPath";

    public static final String TableNameForOverlay = "Overlay";
    public static final String OverlayID = "OverlayID";
    public static final String OverlayCatagoryID = "OverlayCatagoryID";
    public static final String OverlayThumbPath = "OverlayThumbPath";
    public static final String OverlayOrignalPath = "OverlayOrignalPath";

    public static final String TableNameForSticker = "Sticker";
    public static final String StickerID = "StickerID";
    public static final String StickerCatagoryID = "StickerCatagoryID";
    public static final String StickerThumbPath = "StickerThumbPath";
    public static final String StickerOrignalPath = "StickerOrignalPath";


    /**
     * Schema version 1; SQLiteOpenHelper calls onUpgrade only when this number is raised above the
     * version recorded in an existing database file.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASENAME, null, 1);


    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Category IDs are INTEGER PRIMARY KEY, so SQLite stores them as the row id: a supplied ID
        // is used as given, and only an omitted one is generated. IF NOT EXISTS makes a repeat
        // call harmless.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS BackgroundCatagory(mBackgroundCatagoryID INTEGER PRIMARY KEY AUTOINCREMENT,BackgroundName TEXT,BackgroundCatagoryThumbPath TEXT) ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS OverlayCatagory(mOverlayCatagoryID INTEGER PRIMARY KEY AUTOINCREMENT,OverlayName TEXT,OverlayCatagoryThumbPath TEXT) ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS StickerCatagory(mStickerCatagoryID INTEGER PRIMARY KEY AUTOINCREMENT,StickerName TEXT,StickerCatagoryThumbPath TEXT) ");

        // Item rows always get a generated ID, since the insert methods never supply one.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Background(BackgroundID INTEGER PRIMARY KEY AUTOINCREMENT,BackgroundCatagoryID TEXT,BackgroundThumbPath TEXT,BackgroundOrignalPath TEXT) ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Overlay(OverlayID INTEGER PRIMARY KEY AUTOINCREMENT,OverlayCatagoryID TEXT,OverlayThumbPath TEXT,OverlayOrignalPath TEXT) ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Sticker(StickerID INTEGER PRIMARY KEY AUTOINCREMENT,StickerCatagoryID TEXT,StickerThumbPath TEXT,StickerOrignalPath TEXT) ");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops all six tables and rebuilds an empty schema, so every stored category and item is
        // lost on a version change. No foreign keys link the tables, so the drop order does not
        // matter.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForBackgroundCatagory);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForOverlayCatagory);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForStickerCatagory);

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForSticker);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForBackground);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableNameForOverlay);

        onCreate(sqLiteDatabase);

    }

    /**
     * The category ID arrives as a string; SQLite turns a whole-number string such as "12" into
     * the integer key 12. A non-numeric ID, or one already stored, makes the insert fail.
     */
    public boolean insertDataInBackgroundCatagory(String IdOfBackgroundCatagory, String BackgroundCatagoryName, String BackgroundCatagoryImage) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mBackgroundCatagoryID, IdOfBackgroundCatagory);
        contentValues.put(BackgroundName, BackgroundCatagoryName);
        contentValues.put(BackgroundCatagoryThumbPath, BackgroundCatagoryImage);
        // SQLiteDatabase.insert catches the SQL error and returns -1 instead of throwing, so a
        // duplicate ID yields false here. Any other value is the new row id.
        long result = sqLiteDatabase.insert(TableNameForBackgroundCatagory, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Same steps as the background category insert, applied to the overlay category table.
     */
    public boolean insertDataInOverlayCatagory(String IdOfOverlayCatagory, String OverlayCatagoryName, String OverlayCatagoryImage) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mOverlayCatagoryID, IdOfOverlayCatagory);
        contentValues.put(OverlayName, OverlayCatagoryName);
        contentValues.put(OverlayCatagoryThumbPath, OverlayCatagoryImage);
        long result = sqLiteDatabase.insert(TableNameForOverlayCatagory, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Same steps as the background category insert, applied to the sticker category table.
     */
    public boolean insertDataInStickerCatagory(String IdOfStickerCatagory, String StickerCatagoryName, String StickerCatagoryImage) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(mStickerCatagoryID, IdOfStickerCatagory);
        contentValues.put(StickerName, StickerCatagoryName);
        contentValues.put(StickerCatagoryThumbPath, StickerCatagoryImage);
        long result = sqLiteDatabase.insert(TableNameForStickerCatagory, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Adds one background under the given category. The item ID is generated, so two calls with
     * the same arguments store two rows. Returns false only when insert reports -1.
     */
    public boolean insertDataInBackground(String IdOfBackgroundCatagory, String BackgroundPathThumb, String BackgroundPathOrignal) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(BackgroundCatagoryID, IdOfBackgroundCatagory);
        contentValues.put(BackgroundThumbPath, BackgroundPathThumb);
        contentValues.put(BackgroundOrignalPath, BackgroundPathOrignal);
        long result = sqLiteDatabase.insert(TableNameForBackground, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }


    /**
     * Same as insertDataInBackground, for the overlay item table.
     */
    public boolean insertDataInOverlay(String IdOfOverlayCatagory, String OverlayPathThumb, String OverlayPathOrignal) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(OverlayCatagoryID, IdOfOverlayCatagory);
        contentValues.put(OverlayThumbPath, OverlayPathThumb);
        contentValues.put(OverlayOrignalPath, OverlayPathOrignal);
        long result = sqLiteDatabase.insert(TableNameForOverlay, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }


    /**
     * Same as insertDataInBackground, for the sticker item table.
     */
    public boolean insertDataInSticker(String IdOfStickerCatagory, String StickerPathThumb, String StickerPathOrignal) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StickerCatagoryID, IdOfStickerCatagory);
        contentValues.put(StickerThumbPath, StickerPathThumb);
        contentValues.put(StickerOrignalPath, StickerPathOrignal);
        long result = sqLiteDatabase.insert(TableNameForSticker, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    /**
     * Returns every background category row. The caller owns the cursor and must close it; an
     * empty table gives a cursor with count 0.
     */
    public Cursor SelectAllDataFormBackgroundCatagory() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForBackgroundCatagory, null);
        return res;
    }

    public Cursor SelectAllDataFormOverlayCatagory() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForOverlayCatagory, null);
        return res;
    }

    public Cursor SelectAllDataFormStickerCatagory() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForStickerCatagory, null);
        return res;
    }

    public Cursor SelectAllDataFormBackground(int NeedCatID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The category column has TEXT affinity and the number literal has none, so SQLite
        // compares them as text. NeedCatID 3 matches a stored "3" but not "03" or "3.0".
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForBackground + " where " + BackgroundCatagoryID + " = " + NeedCatID, null);
        return res;
    }

    /**
     * Same text comparison as the background filter, applied to overlay items.
     */
    public Cursor SelectAllDataFormOverlay(int NeedCatID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForOverlay + " where " + OverlayCatagoryID + " = " + NeedCatID, null);
        return res;
    }

    /**
     * Same text comparison as the background filter, applied to sticker items.
     */
    public Cursor SelectAllDataFormSticker(int NeedCatID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForSticker + " where " + StickerCatagoryID + " = " + NeedCatID, null);
        return res;
    }

    /**
     * This overload takes no category and returns background items from every category.
     */
    public Cursor SelectAllDataFormBackground() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForBackground, null);
        return res;
    }

    public Cursor SelectAllDataFormOverlay() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForOverlay, null);
        return res;
    }

    public Cursor SelectAllDataFormSticker() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForSticker, null);
        return res;
    }

    /**
     * Removes the category row, then every background whose category column holds the same ID,
     * then closes the database. The next helper call reopens it through getWritableDatabase.
     */
    public void deleteDataBackgroundCatagory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The INTEGER key column gives the quoted literal numeric affinity, so '7' becomes 7 and
        // matches the stored row id.
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForBackgroundCatagory + " WHERE " + mBackgroundCatagoryID + "='" + CatagoryID + "'");
        // This column is TEXT, so '7' matches items stored with the category string "7".
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForBackground + " WHERE " + BackgroundCatagoryID + "='" + CatagoryID + "'");
        sqLiteDatabase.close();
    }

    /**
     * Same two-step delete and close as the background version, for overlay tables.
     */
    public void deleteDataOverlayCatagory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForOverlayCatagory + " WHERE " + mOverlayCatagoryID + "='" + CatagoryID + "'");
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForOverlay + " WHERE " + OverlayCatagoryID + "='" + CatagoryID + "'");
        sqLiteDatabase.close();
    }

    /**
     * Same two-step delete and close as the background version, for sticker tables.
     */
    public void deleteDataStickerCatagory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForStickerCatagory + " WHERE " + mStickerCatagoryID + "='" + CatagoryID + "'");
        sqLiteDatabase.execSQL("DELETE FROM " + TableNameForSticker + " WHERE " + StickerCatagoryID + "='" + CatagoryID + "'");
        sqLiteDatabase.close();
    }

    /**
     * Returns a cursor over the category row with this ID, holding at most one row since the ID is
     * the primary key. A count of 0 means the category is not stored. A null argument becomes the
     * SQL "= null", which matches no row.
     */
    public Cursor CheckBackgroundCategory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForBackgroundCatagory + " where " + mBackgroundCatagoryID + " = " + CatagoryID, null);
        return res;
    }

    /**
     * Same lookup as CheckBackgroundCategory, against the overlay category table.
     */
    public Cursor CheckOverlayCategory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForOverlayCatagory + " where " + mOverlayCatagoryID + " = " + CatagoryID, null);
        return res;
    }

    /**
     * Same lookup as CheckBackgroundCategory, against the sticker category table.
     */
    public Cursor CheckStickerCategory(Integer CatagoryID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select * from " + TableNameForStickerCatagory + " where " + mStickerCatagoryID + " = " + CatagoryID, null);
        return res;
    }
}
