/*
 * Gives access to a dictionary SQLite file copied from assets into the app's databases folder. The
 * constructor makes sure the file is present and matches the installed app version, open points
 * the shared static handle at it, and every query and update goes through that handle on table
 * dict_german. Lookup methods return cursors moved to the first row when there is one, and the
 * caller owns and closes them. Update methods find rows by their id column and write the fav and
 * history values as strings.
 */
package com.dratabex.englishtogermandictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on the dict_german.sqlite copied from assets. The static database handle is shared and set
 * only by open, which must run before any query.
 */
public class DictionaryDatabase {

	/**
	 * Static, so every instance shares the handle that the last open call set.
	 */
	private static SQLiteDatabase database;
	private final Context context;

	public DictionaryDatabase(Context context) {
		this.context = context;

        // The asset is copied again when the file can't be opened or when the stored "db" version,
        // 0 on first run, differs from the app's versionCode. For example, stored 3 and installed
        // 4 triggers a copy over the file, after which 4 is stored. A failed copy is printed and
        // stores nothing, so the next construction tries again.
        int newVersionCode = getPackageInfo().versionCode;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int lastVersionCode = sp.getInt("db", 0);

        if (!(databaseExists()) ||  newVersionCode != lastVersionCode) {
            try {
                copyDatabase();

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putInt("db", newVersionCode);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}

    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            // The package name comes from DatabaseHolder's static context, so DatabaseHolder must
            // have been constructed first.
            pi = context.getPackageManager().getPackageInfo(DatabaseHolder.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    private void copyDatabase() throws IOException {
		new File("/data/data/com.dratabex.englishtogermandictionary/databases/").mkdirs();
		InputStream myInput = context.getAssets().open("dict_german.sqlite");
		OutputStream myOutput = new FileOutputStream(
				"/data/data/com.dratabex.englishtogermandictionary/databases/dict_german.sqlite");

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
		// bytes actually read, e.g. a 2500-byte asset goes in as 1024, 1024 and 452.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		// close the streams
		myOutput.close();
		myInput.close();
	}

	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			String path = "/data/data/com.dratabex.englishtogermandictionary/databases/dict_german.sqlite";
			System.out.println("PATH : " + path);
			// Counts the file as existing if it opens read-write. A missing or unreadable file
			// throws SQLiteException and leaves checkDB null, and an opened handle is closed
			// straight away.
			checkDB = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Must run before any query or update, since they all use the static handle set here. Returns
	 * this for chaining.
	 */
	public DictionaryDatabase open() {
		Log.i("FTSDATAbase", "DB Open");
		database = SQLiteDatabase.openDatabase(
				"/data/data/com.dratabex.englishtogermandictionary/databases/dict_german.sqlite",
				null, SQLiteDatabase.OPEN_READWRITE);
		return this;
	}

	public void addFavorite(String id) {
		// The row is queried only to position a cursor. The update that follows makes the change,
		// setting ger_fav to "1" on every row with that id.
		Cursor c = database.query("dict_german", new String[] { "id",
				"ger_word", "ger_meaning", "ger_fav" }, "id=?",
				new String[] { id }, null, null, null);
		
		c.moveToFirst();
		ContentValues cv = new ContentValues();
		cv.put("ger_fav", String.valueOf(1));
		database.update("dict_german", cv, "id" + " = ?",
				new String[] { id });
		c.close();
	}
	
	/**
	 * Return a Cursor over the list of all words in the database
	 * 
	 * @return Cursor over all words
	 */
	public Cursor getAllWords() {
		Cursor c = null;
		// rowid is aliased to _id, so column 0 is the row id and columns 1-4 are id, ger_word,
		// ger_meaning and ger_fav.
		c = database.query("dict_german", new String[] { "rowid _id", "id",
				"ger_word", "ger_meaning", "ger_fav" }, null, null, null, null,
				null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return a Cursor over the words starting with the given text
	 * 
	 * @return Cursor over the matching words
	 */
	public Cursor searchWords(String constraint) {
		Cursor c = null;
		c = database.query("dict_german", new String[] { "rowid _id", "id",
				"ger_word", "ger_meaning", "ger_fav" }, "ger_word LIKE ?",
				new String[] { constraint + "%" }, null, null, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Returns the row count, or 0 on any failure, including when open has not run and database is
	 * null.
	 */
	public int countWords() {
		try {
			String selectQuery = "Select * from dict_german";
			Cursor c = database.rawQuery(selectQuery, null);
			int count = c.getCount();
			c.close();
			return count;
		} catch (Exception e) {
			return 0;
		}

	}

	public Cursor getWordById(String wordid) {
		Cursor c = null;
		String selectQuery = "select * from dict_german where id = ?";
		c = database.rawQuery(selectQuery, new String[] { wordid });
		// Moves to the first row only when a match exists. With no match the cursor stays before
		// the first row.
		if (c.getCount() > 0) {
			c.moveToFirst();
		}
		return c;
	}

	public Cursor getHistory() {
		Cursor c = null;
		c = database.query("dict_german", new String[] { "id", "ger_word",
				"ger_meaning" }, "ger_history" + ">'0' ", null, null, null,
				"ger_history");
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	public void incrementHistory(String id) {
		Cursor c = null;
		c = database.query("dict_german", new String[] { "id", "ger_word",
				"ger_meaning", "ger_history" }, "id=?", new String[] { id }, null,
				null, null);
		c.moveToFirst();
		// Column 3 is ger_history. Its text is parsed, raised by one and written back, e.g. "4"
		// becomes "5", and text that isn't a number makes parseInt throw.
		int OldHistoryCount = Integer.parseInt(c.getString(3));
		int NewHistoryCount = OldHistoryCount + 1;
		Log.d("Key : ", "New VAlue : " + NewHistoryCount);
		ContentValues cv = new ContentValues();
		cv.put("ger_history", String.valueOf(NewHistoryCount));
		database.update("dict_german", cv, "id" + " = ?",
				new String[] { id });
		c.close();
	}

	/**
	 * Return a Cursor over the list of all Favorite words in the database
	 * 
	 * @return Cursor over all favorite words
	 */
	public Cursor getFavorites() {
		Cursor c = null;
		c = database.query("dict_german", new String[] { "id", "ger_word",
				"ger_meaning" }, "ger_fav" + "='1' ", null, null, null,
				"ger_history");
		if (c != null) {
			System.out.println(c.getCount());
			c.moveToFirst();
		}
		return c;
	}

	public void resetHistory(String id) {
		Cursor c = null;
		c = database.query("dict_german", new String[] { "id", "ger_word",
				"ger_meaning", "ger_fav", "ger_history" }, "id=?",
				new String[] { id }, null, null, null);
		c.moveToFirst();

		ContentValues cv = new ContentValues();

		// Writing "0" takes the row out of getHistory, whose filter needs a value above '0'.
		cv.put("ger_history", String.valueOf(0));

		database.update("dict_german", cv, "id" + " = ?",
				new String[] { id });

		c.close();

	}

	public void removeFavorite(String id) {
		Cursor c = database.query("dict_german", new String[] { "id",
				"ger_word", "ger_meaning", "ger_fav" }, "id=?",
				new String[] { id }, null, null, null);

		c.moveToFirst();
		ContentValues cv = new ContentValues();
		// Works like addFavorite but writes "0", which takes the row out of getFavorites.
		cv.put("ger_fav", String.valueOf(0));
		database.update("dict_german", cv, "id" + " = ?",
				new String[] { id });
		c.close();
	}
}
