/*
 * Keeps a purchase flag in a local SQLite table whose rows hold an integer id and an integer flag.
 * addPurchased inserts a row, and isPurchased reads only the row with id 1, reporting true when
 * its flag is nonzero. Raising DATABASE_VERSION drops and recreates the table, so any stored flag
 * is lost.
 */
package com.ValdaTo.QuickEM.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper
{

    private static final String DATABASE_NAME         = "billingPurchase";
    private static final String TABLE_CONTACTS        = "purchase";
    private static final String KEY_ID                = "id";
    private static final String KEY_IS_PURCHASED      = "is_purcahsed";
    private static final int    DATABASE_VERSION      = 1;

    public DatabaseHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // The id column is declared INTEGER PRIMARY KEY, so SQLite fills it in when an insert
        // omits it. The first row inserted into an empty table gets id 1, which is the row
        // isPurchased reads.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_IS_PURCHASED + " INTEGER" + ")";
        sqLiteDatabase.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    // Adding new purchase record
    public void addPurchased(int isPurchased)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the flag is put, so SQLite assigns the id: calls after the first get ids 2, 3 and
        // so on, and isPurchased does not read those rows.
        values.put(KEY_IS_PURCHASED, isPurchased);
        db.insert(TABLE_CONTACTS, null, values);
        db.close(); // Closing database connection
    }

    // Check purchased
    public boolean isPurchased()
    {
        boolean isPurchased  = false;
        SQLiteDatabase db     = this.getReadableDatabase();

        // The projection lists id and then the flag, so column index 1 below is the flag; the
        // where argument restricts the query to id 1.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID, KEY_IS_PURCHASED }, KEY_ID + "=?", new String[] { String.valueOf(1) }, null, null, null, null);

        // An empty table, or one with no row 1, leaves moveToFirst false, and the method returns
        // false.
        if(cursor != null && cursor.moveToFirst())
        {
            // The flag is read as text and parsed, so a stored 1 gives true and a stored 0 gives
            // false.
            if(Integer.parseInt(cursor.getString(1)) != 0)
                isPurchased  = true;
        }

        return (isPurchased);
    }

}
