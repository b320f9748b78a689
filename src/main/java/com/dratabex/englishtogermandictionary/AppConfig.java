/*
 * Holds process-wide static configuration and mutable state that any class can read or write
 * without synchronization, plus a connectivity check. For example, the favourites and history
 * fragments set listMode to 1 or 2, and WordListAdapter reads it when a row is deleted to choose
 * which table to change. The word lists, key maps and flags are plain public fields with no access
 * rules.
 */
package com.dratabex.englishtogermandictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;

public class AppConfig 
{
	/**
	 * Returns true when an active network exists and is connected or connecting. If there is no
	 * active network (null) or it is down, it shows a short toast and returns false, so it has to
	 * be called from a thread with a Looper, such as the main thread.
	 */
	public static Boolean checkNetwork(Context _context) 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
		{
			return true;
		} 
		else 
		{
			Toast.makeText(_context, "Check your network connection..!", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Asset path that both list adapters use to load the meaning typeface each time a row is
	 * bound.
	 */
	public static String fontPath = "fonts/sofiapro.otf";
	public static String searchText = "" ;
	public static String lastSearch = "";

	/** Gujarati Configurations **/
	public static String gujaratiPrefix = "Gujarati : ";
	public static String[] gujaratiChars = {"અ", "આ", "એ"};

    public static ArrayList<String> wordList = new ArrayList<String>();
    public static ArrayList<String> idList = new ArrayList<String>();

    public static String translateUrl = "http://translator.example/translate_me/index.php/HomeController/translate_direct?";


    public static SparseArray<String> lowerKeyMap = new SparseArray<String>();
    public static SparseArray<String> symbolKeyMap = new SparseArray<String>();
    public static SparseArray<String> shiftKeyMap = new SparseArray<String>();

    public static boolean isOnlineFlag = false;
    public static boolean isOfflineFlag = false;
    public static boolean flagQ = false;
    public static boolean flagR = false;
    public static String userName = "";
    public static String userToken = "";
    public static int translationCount;

    /**
     * 1 means favourites and 2 means history. In WordListAdapter's delete, any value other than 1
     * is treated as history.
     */
    public static int listMode;


}
