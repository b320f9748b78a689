/*
 * Shows one dictionary entry. onCreate takes the word key from the intent extras and calls
 * DatabaseHolder's incrementHistory for it. It then reads the row with getWordById and fills the
 * word and meaning views. The meaning is formatted by MeaningFormatter using a key saved in shared
 * preferences. Column 4 of the row sets the favourite icon, and the heart button re-reads the row
 * to toggle that state. A TextToSpeech engine, set up asynchronously through onInit, speaks the
 * word, and the share button sends the word and its meaning as text. The row cursor stays open for
 * sharing and is closed in onDestroy along with the speech engine.
 */
package com.dratabex.englishtogermandictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MeaningOfWord extends AppCompatActivity implements TextToSpeech.OnInitListener {

    TextView wordText, meaningText;
    ImageView speakButton, shareButton, backButton;
    Cursor wordCursor;
    TextToSpeech tts;
    String word;
    Cursor favCursor;
    ImageButton favButton;
    SharedPreferences prefs;
    /**
     * Mirrors column 4 of the row: "0" means not a favourite.
     */
    Boolean isFavorite = false;
    private String TAG = MeaningOfWord.class.getSimpleName();
    /**
     * Value stored under "KEY" in MyPrefs and passed to MeaningFormatter. Defaults to "" when
     * nothing is stored.
     */
    private String savedKey = "";


    /**
     * Speaks the displayed word and flushes any queued speech. On API levels above 22 it uses the
     * four-argument speak overload; older versions use the three-argument one.
     */
    private void speakWord() {

        String text = wordText.getText().toString();

        System.out.println("String value:- " + text);
        System.out.println("String value from text view:- " + wordText.getText().toString());

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
        tts.setPitch(0.6f);
    }


    public void setFavoriteIcon(Boolean favorite) {
        if (favorite) {
            favButton.setBackgroundResource(R.drawable.like_detail);
        } else {
            favButton.setBackgroundResource(R.drawable.like_icon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning_of_word);
        AdView adView = (AdView) this.findViewById(R.id.adViewmeaning);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        wordText = (TextView) this.findViewById(R.id.tv_Meaning_Display_Word);
        meaningText = (TextView) this.findViewById(R.id.tv_Meaning_Display_Mean);
        shareButton = (ImageView) findViewById(R.id.iv_Share);
        speakButton = (ImageView) this.findViewById(R.id.iv_Meaning_Speak);
        backButton = (ImageView) findViewById(R.id.imgBackArrow);
        favButton = (ImageButton) findViewById(R.id.imageButtonAddFav);


        // Setup finishes asynchronously, and the engine reports the outcome through onInit on this
        // activity.
        tts = new TextToSpeech(this, this);  // Intiallising TTS Engine

        Bundle b = getIntent().getExtras();

        word = b.getString("Word");
        Log.d("Key : ", "Word position is : " + word);

        // incrementHistory is called before the row is read for display.
        DatabaseHolder.getInstance().incrementHistory(word);


        wordCursor = DatabaseHolder.getInstance().getWordById(word);


        prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // The cursor is moved to its first row before any getString call. Column 1 holds the word,
        // column 2 the meaning and column 4 the favourite flag.
        wordCursor.moveToFirst();

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        meaningText.setTypeface(typeface);


        savedKey = prefs.getString("KEY", "");

        wordText.setText(wordCursor.getString(1).trim());

        meaningText.setText(MeaningFormatter.format(wordCursor.getString(2).trim(), savedKey));


        Log.e(TAG, wordCursor.getColumnName(0) + wordCursor.getColumnName(1) + wordCursor.getColumnName(2) + wordCursor.getColumnName(3) + wordCursor.getColumnName(4));

        // Any value other than "0" counts as a favourite.
        if (wordCursor.getString(4).equals("0")) {
            isFavorite = false;
        } else {
            isFavorite = true;
        }
        Log.e(TAG, " fav is : " + isFavorite);
        setFavoriteIcon(isFavorite);

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Re-reads the row on every tap, so the toggle follows the stored value rather
                // than the cached isFavorite.
                favCursor = DatabaseHolder.getInstance().getWordById(word);

                if (favCursor.getString(4).equals("0")) {


                    DatabaseHolder.getInstance().addFavorite(word);
                    isFavorite = true;

                } else {
                    isFavorite = false;
                    DatabaseHolder.getInstance().removeFavorite(word);
                    Log.d("Key : ", "Word Zero : " + word);

                }
                // Only favCursor is closed here. wordCursor keeps the values read in onCreate and
                // stays open for sharing.
                favCursor.close();
                setFavoriteIcon(isFavorite);

            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/html");

                // Builds the share text from the still-open wordCursor, so that cursor must stay
                // open until onDestroy.
                String text = "Word :- " + wordCursor.getString(1).trim() + " Meaning Of Word:- " + MeaningFormatter.format(wordCursor.getString(2).trim(), savedKey);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(shareIntent, "Share using"));
            }
        });


        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord();
            }
        });


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This view only adds the word as a favourite; it leaves isFavorite and the icon as they
        // are.
        View tv = findViewById(R.id.tv_Add_to_Fav);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHolder.getInstance().addFavorite(word);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onInit(int status) {
        // On success, sets US English. If the language data is missing or unsupported it only
        // logs; otherwise it enables the speak button.
        if (status == TextToSpeech.SUCCESS) { // Initilized
            int result = tts.setLanguage(Locale.US); // Setting up Language

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                String text = "This Language is not supported";

                Log.e("TTS", text);


            } else {
                speakButton.setEnabled(true); // Language Present
            }
        } else {
            String text = "Initilization Failed!";

            Log.e("TTS", text);
            // Initilization Failed
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes this activity.
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {

        //TTS
        if (tts != null) {
            // Stops any speech and shuts the engine down, then closes the row cursor before the
            // superclass teardown.
            tts.stop();
            tts.shutdown();
        }
        if (wordCursor != null) {
            wordCursor.close();
        }

        super.onDestroy();
    }
}
