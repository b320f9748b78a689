/*
 * Manages a second SQLite file, german.sqlite, used for word suggestions by prefix.
 * prepareDatabase copies the asset into the databases folder when the file is missing,
 * openDatabase opens that file into the database field, and searchSuggestions queries it, so the
 * calls must come in that order. Results are written into static lists in AppConfig and static
 * candidate views in TranslatorFragment. close releases both the directly opened file and the
 * helper's own handle.
 */
package com.dratabex.englishtogermandictionary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dratabex.englishtogermandictionary.AppConfig;
import com.dratabex.englishtogermandictionary.TranslatorFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GermanDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;
    private SQLiteDatabase database;

    public GermanDatabaseHelper(Context context) {
        // Passes version 1. The helper builds no tables itself, because onCreate is empty and the
        // contents come from the asset copy.
        super(context, "german.sqlite", null, 1);
        this.context = context;

        Log.d("Malayalam : pakeg", context.getPackageName());
        Log.e("Malayalam : pakeg", context.getPackageName());
    }

    private boolean databaseExists() {
        try {
            // Checks only that the file is present, not that it holds a valid database.
            File f = new File("/data/data/com.dratabex.englishtogermandictionary/databases/german.sqlite");
            return f.exists();
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    private void copyDatabase() throws IOException {
        OutputStream output = new FileOutputStream
                ("/data/data/com.dratabex.englishtogermandictionary/databases/german.sqlite");
        InputStream input = context.getAssets().open("german.sqlite");
        byte[] buffer = new byte[1024];
        while (true) {
            int length = input.read(buffer);
            // A read of 0 or -1 ends the copy, and the streams are flushed and closed before the
            // method returns.
            if (length <= 0) {
                input.close();
                output.flush();
                output.close();
                return;
            }
            output.write(buffer, 0, length);
        }
    }

    public void prepareDatabase() {
        if (databaseExists()) {
            Log.v("DB Exists", "db exists");
        }

        boolean dbExist = databaseExists();
        if (!dbExist) {
            // Opening through the helper first creates the databases folder and an empty database
            // file. The helper is closed and the copy then overwrites that file, and a copy
            // failure becomes an Error that stops the caller.
            this.getReadableDatabase();
            try {
                this.close();
                copyDatabase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Clears both lists and the four candidate views, then fills idList with ids and wordList
     * with words for up to 4 prefix matches, in ascending order. With no match, getString throws
     * and the catch leaves the lists empty. Always returns true.
     */
    public boolean searchSuggestions(String prefix) {
        Cursor cursor = null;
        try {
            AppConfig.wordList.clear();
            AppConfig.idList.clear();
            // Setting TextView text means this method must run on the UI thread, as Android
            // requires for view changes.
            TranslatorFragment.candidateText1.setText("");
            TranslatorFragment.candidateText2.setText("");
            TranslatorFragment.candidateText3.setText("");
            TranslatorFragment.candidateText4.setText("");

            // Only the prefix is bound as a parameter, with % appended, and id and word are then
            // read by column name.
            cursor = database.rawQuery("SELECT id, word FROM " + "german" + " where word like ? Order by word ASC limit 4 ",
                    new String[]{prefix + "%"});
            cursor.moveToFirst();

            do {
                AppConfig.idList.add(cursor.getString(cursor.getColumnIndex("id")));
                AppConfig.wordList.add(cursor.getString(cursor.getColumnIndex("word")));
                Log.d("Malayalam: nm_search", AppConfig.wordList.toString());
                Log.d("Malayalam: ID_search", AppConfig.idList.toString());

            } while (cursor.moveToNext());

        } catch (Exception e) {

        }
        cursor.close();
        return true;
    }

    public void deleteDatabase() {
        File file = new File("/data/data/com.dratabex.englishtogermandictionary/databases/" + "german.sqlite");

        // Once the file is removed, the next prepareDatabase finds it missing and copies the asset
        // again.
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() {
        // Opens the file read-write by path, outside the helper. The handle stays in database for
        // searchSuggestions until close releases it.
        database = SQLiteDatabase.openDatabase("/data/data/com.dratabex.englishtogermandictionary/databases/german.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        // Check if the database object is open
        if (database.isOpen()) {
            Log.d("Malayalam : ", "database is open");
        } else {
            Log.d("Malayalam : ", "database is not open");
        }
    }

    /** Closes the database that openDatabase opened, then the helper's own. */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // A version rise deletes the file, so a later prepareDatabase copies a fresh asset.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            deleteDatabase();
        }
    }
}
