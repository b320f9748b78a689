/*
 * BaseAdapter over a raw cursor for the favourites and history lists. getView moves the cursor to
 * the row's position and shows column 1 as the word and column 2 as the formatted meaning; column
 * 0 goes into the tags of both the row and the delete icon. Tapping a row opens MeaningOfWord with
 * column 0. Tapping delete closes the current cursor, removes the entry according to
 * AppConfig.listMode, re-queries, and notifies the list, which rebuilds from the new cursor. The
 * owning fragment closes whatever cursor this field holds when its view is destroyed.
 */
package com.dratabex.englishtogermandictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;

/**
 * Adapter Class
 * For showing Favourite words and history words
 */
public class WordListAdapter extends BaseAdapter {

	Context context;
    /**
     * The delete listener replaces this cursor. getCount and getView always read the field, so
     * they follow the newest query.
     */
    Cursor cursor;
	SharedPreferences prefs;
    private LayoutInflater inflater = null;
    private String searchKey = "";

	public WordListAdapter(Context context,Cursor cursor)
	{

		this.context = context;
		this.cursor = cursor;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prefs =context.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() 
	{
		// After a delete and re-query, the count drops, and notifyDataSetChanged makes the list
		// read it again.
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) 
	{

		return position;
	}

	@Override
	public long getItemId(int position) 
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// Any exception while binding, such as a missing column or a null value, is caught and
		// printed, and the possibly half-filled row is still returned.
		try 
		{
			WordViewHolder viewHolder;

			if(convertView == null) 
			{
				viewHolder = new WordViewHolder();
				convertView = inflater.inflate(R.layout.custom_list_word_inflater, null, false);

				viewHolder.word = (TextView) convertView.findViewById(R.id.tv_custom_list_word);
				viewHolder.meaning = (TextView) convertView.findViewById(R.id.tv_custom_list_mean);
				viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_set_id);
				viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.imgDeleteList);
				
				convertView.setTag(viewHolder);
		    }
			else 
			{
				viewHolder = (WordViewHolder) convertView.getTag();
		    }

			// Unlike CursorAdapter, BaseAdapter does not position the cursor, so this step is
			// required; for example, position 3 reads the fourth row.
			cursor.moveToPosition(position);

			Typeface meaningFont = Typeface.createFromAsset(context.getAssets(), AppConfig.fontPath);
			viewHolder.meaning.setTypeface(meaningFont);
			searchKey = prefs.getString("KEY","");


			// This query's columns are 0 for the key, 1 for the word and 2 for the meaning, one
			// lower than the indexes WordCursorAdapter reads.
			viewHolder.word.setText(cursor.getString(1).trim());
			viewHolder.meaning.setText(MeaningFormatter.format(cursor.getString(2).trim(),searchKey));
			viewHolder.container.setTag(cursor.getString(0).trim());

			// A new listener is set on every bind, replacing the one left over from the row this
			// recycled view showed before.
			viewHolder.container.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{

					String word = String.valueOf(v.getTag());

					Intent i = new Intent(context, MeaningOfWord.class);

					Bundle basket = new Bundle();

					basket.putString("Word",word);
					System.out.println("Position:- " + word);
					i.putExtras(basket);
					context.startActivity(i);
				}
			});
			
			// The key is stored on the button so a delete removes this row's entry, whatever
			// position the cursor has moved to by the time of the tap.
			viewHolder.deleteButton.setTag(cursor.getString(0).trim());
			viewHolder.deleteButton.setOnClickListener(new OnClickListener() 
			{

				@Override
				public void onClick(View v)
                {
                    String key = String.valueOf(v.getTag());
                    Log.d("Key :","In Onclick Delete : "+ key);

                    // The fresh query below replaces this cursor.
                    cursor.close();

                    // Only 1 means favourites; any other listMode value deletes from history and
                    // re-queries history.
                    if (AppConfig.listMode == 1) {
                        Log.d("Key :","In Fav Fragment  : "+ AppConfig.listMode);

                        DatabaseHolder.getInstance().removeFavorite(key);

                        cursor = DatabaseHolder.getInstance().getFavorites();
                    }else {
                        Log.d("Key :","In History Fragment  : "+ AppConfig.listMode);

                        DatabaseHolder.getInstance().resetHistory(key);

                        cursor = DatabaseHolder.getInstance().getHistory();
                    }

                    // The new cursor is left on its first row, matching what the fragments do.
                    // getView repositions it for each row anyway.
                    cursor.moveToFirst();

                    // Makes the list call getCount and getView again against the new cursor, so
                    // the deleted row disappears.
                    notifyDataSetChanged();
                }
			});
				
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			System.out.println("Exception in List View:- " + exp);
		}
		return convertView;
	}

	/**
	 * Stored in each row view's tag so a recycled row skips the findViewById lookups.
	 */
	public class WordViewHolder
	{
		TextView word;
		TextView meaning;
		
		LinearLayout container;

		ImageView deleteButton;
	}
}
