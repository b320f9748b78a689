/*
 * CursorAdapter for the home screen's word list. newView inflates a row, and bindView fills it
 * from the cursor's current row: column 2 is the word, and column 3 is the meaning, passed through
 * MeaningFormatter with the "KEY" preference. Column 1 is stored as the row's tag and sent to
 * MeaningOfWord when the row is tapped. The delete icon is hidden because these rows cannot be
 * removed. The list changes only when the owner swaps the cursor.
 */
package com.dratabex.englishtogermandictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WordCursorAdapter extends CursorAdapter {

    private String logTag = WordCursorAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    Context context;
    private View itemView;
    SharedPreferences prefs;
    private String searchKey = "";

    public WordCursorAdapter(Context context, Cursor c) {

        // Flags of 0 register no content observer and set no auto-requery, so new data appears
        // only through changeCursor or swapCursor from the caller.
        super(context, c, 0);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
    }

    /**
     * CursorAdapter moves the cursor to the row's position before it calls bindView, so the column
     * reads below refer to this row.
     */
    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        // Populate fields with extracted properties
        final TextView tvWordName = (TextView) view.findViewById(R.id.tv_custom_list_word);
        TextView tvMeaning = (TextView) view.findViewById(R.id.tv_custom_list_mean);
        LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.ll_set_id);
        ImageView deleteButton = (ImageView) view.findViewById(R.id.imgDeleteList);
        deleteButton.setVisibility(View.GONE);

        // The typeface is rebuilt from the asset on every bind.
        Typeface meaningFont = Typeface.createFromAsset(context.getAssets(), AppConfig.fontPath);
        tvMeaning.setTypeface(meaningFont);

        // The preference is read on every bind, so a changed "KEY" value shows up on the next rows
        // drawn.
        searchKey = prefs.getString("KEY","");

        System.out.println("KEY : " +searchKey);

        // Columns are read by index. A null value in columns 1 to 3 makes trim throw, and bindView
        // has no catch.
        tvWordName.setText(cursor.getString(2).trim());
        tvMeaning.setText(MeaningFormatter.format(cursor.getString(3).trim(),searchKey));
        // The value is stored on the view because the listener runs later, after the shared cursor
        // has moved to other rows.
        rowLayout.setTag(cursor.getString(1).trim());
        rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String word = String.valueOf(v.getTag());

                Intent i = new Intent(context, MeaningOfWord.class);

                Bundle basket = new Bundle();

                basket.putString("Word",word);

                i.putExtras(basket);

                context.startActivity(i);
            }
        });



    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {

        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the ListView attaches rows itself. The itemView field only holds the most
        // recently inflated row.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_word_inflater, viewGroup, false);

        return itemView;
    }
}
