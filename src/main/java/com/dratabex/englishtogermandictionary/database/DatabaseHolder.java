/*
 * Holds one static context and lazily builds a single shared DictionaryDatabase from it. The
 * holder must be constructed before getInstance, and the instance still needs open before queries.
 */
package com.dratabex.englishtogermandictionary.database;

import android.content.Context;

public class DatabaseHolder {
	private static DictionaryDatabase dictionary;
	private static Context context;

	public DatabaseHolder(Context pcontext) {
        context = pcontext;

	}

	public static DictionaryDatabase getInstance() {
        if(dictionary == null)
            dictionary = new DictionaryDatabase(context);
		return dictionary;
	}

	public static Context getContext() {

		return context;
	}

}
