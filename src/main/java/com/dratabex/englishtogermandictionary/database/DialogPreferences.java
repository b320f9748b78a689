/*
 * Stores one boolean, "ShowDialog", in the app's default shared preferences. Reads return false
 * until setShowDialog has written a value.
 */
package com.dratabex.englishtogermandictionary.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DialogPreferences {

    static SharedPreferences getPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setShowDialog(Context context, boolean show) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ShowDialog",show);
        // commit writes synchronously and returns only when the write is done.
        editor.commit();
    }

    public static boolean getShowDialog(Context context) {
        return getPreferences(context).getBoolean("ShowDialog",false);
    }


}
