/*
 * Runs a translation screen with its own on-screen keyboard, text to speech, clipboard and share
 * buttons, and ads. onCreateView inflates the layout, wires the buttons, fills the language
 * spinner, opens the suggestion database and takes an InputConnection straight from the input
 * EditText; only then does it call bindViews, whose keys all type through that connection.
 * Character keys share onClick, which takes the text to type from one of three static AppConfig
 * maps chosen by layoutMode and commits it, while the shift and mode keys switch layoutMode and
 * relabel the keys. translateWord sends the URL-encoded input and the spinner's language code
 * through the request queue held by AppController, then writes the parsed reply into
 * translationView. keyboardPanel and the candidate views are static, so every instance shares
 * them.
 */
package com.dratabex.englishtogermandictionary;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dratabex.englishtogermandictionary.database.GermanDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the text-to-speech init listener for tts and as the click listener shared by the
 * character, enter and delete keys; keys with their own behaviour get separate anonymous listeners
 * in bindViews.
 */
public class TranslatorFragment extends Fragment implements TextToSpeech.OnInitListener, View.OnClickListener{


    /**
     * "Gujarati", "Gujarati_Shift" and "Gujarati_No" select lowerKeyMap, shiftKeyMap or
     * symbolKeyMap in onClick; the shift and mode listeners are the only places that set them.
     */
    String layoutMode="Gujarati";
    /**
     * Text of the last key or candidate handled. onClick sets it from a key map, checks it
     * together with lastWord before the suggestion lookup, and then commits it.
     */
    String committedText = "";
    /**
     * Flips on each keyboardToggleButton press. While it is false, the next press leaves the panel
     * hidden and sets it; while it is true, the next press shows the panel and clears it.
     */
    boolean panelToggled = false;
    /**
     * candidateLayout holds the suggestion views that updateCandidates shows or hides, and
     * gujLayout receives touchListener; translateLayout is only looked up.
     */
    public LinearLayout candidateLayout, translateLayout, gujLayout;
    /**
     * Static, so the most recent onCreateView decides which panel touchListener, the spinner
     * listener and the hide key act on.
     */
    public static LinearLayout keyboardPanel;
    /**
     * Its selection picks the target language code and triggers an immediate translation.
     */
    Spinner languageSpinner;
    /**
     * Set to true wherever the custom panel is shown and to false wherever it is hidden; this
     * class only writes it.
     */
    public static boolean keyboardVisible;
    EditText inputEditText;
    TextView translationView;
    /**
     * translateButton starts a translation of the current input; keyboardToggleButton switches
     * between the system keyboard and the custom panel.
     */
    Button translateButton, keyboardToggleButton;
    private ImageView closeButton, speakInputButton, speakOutputButton, copyInputButton, copyOutputButton, shareInputButton, shareOutputButton;
    /**
     * inputWord is the trimmed input and encodedWord is its URL-encoded form, which translateWord
     * puts in the request. translatedText is the piece cut out of the reply before HTML decoding.
     */
    String inputWord, encodedWord, translatedText;
    /*Keyboard data
    * */
    public static TextView candidateText1, candidateText2, candidateText3, candidateText4;
    /**
     * Key buttons whose labels come from showLowerKeys, showShiftKeys or showSymbolKeys. The text
     * a press types comes instead from the AppConfig map for layoutMode, keyed by view id, so a
     * label and its map entry must be changed together.
     */
    private Button key1Button, key2Button, key3Button, key4Button, key5Button, key6Button, key7Button, key8Button,
            key9Button, key0Button, key11Button, key12Button, key13Button, key14Button, key15Button, key16Button,
            key17Button, key18Button, key19Button, key20Button, symbolButton11, symbolButton12, symbolButton13,
            symbolButton14, symbolButton15, symbolButton16, symbolButton17, symbolButton18, symbolButton19, symbolButton20, key22Button,
            key23Button, key24Button, key25Button, key26Button, key27Button, key28Button, key29Button, modeButton,
            commaButton, spaceButton, hideKeyboardButton, periodButton,row1Button,row2Button;
    /**
     * Image keys. Shift has its own listener, enter types the newline stored under button_36 in
     * each map, and delete is handled before any map lookup in onClick.
     */
    ImageView shiftButton, enterButton, deleteButton;

    /**
     * Visible only in the symbol layout, where row1Button and row2Button are hidden instead.
     */
    public LinearLayout row3Layout;
    /**
     * Built from inputEditText in onCreateView, and every keyboard edit goes through it. While it
     * is null, onClick does nothing beyond clearing the word list.
     */
    InputConnection inputConnection;

    /**
     * True while the shift layout is showing. The shift listener reads it to pick the other letter
     * layout, and showSymbolKeys clears it so that shift pressed from the symbols opens the shift
     * layout.
     */
    boolean lowercaseMode = false;
    /**
     * True in either letter layout and false in the symbol layout; the mode key reads it to decide
     * which way to switch.
     */
    boolean lettersMode = true;
    /**
     * Text between the last space before the cursor and the cursor, as of the last updateLastWord
     * call. Candidate taps use its length to know how much text to delete.
     */
    String lastWord = "";
    /**
     * Name of the spinner entry picked last; selectedPosition below holds its index, which also
     * indexes languageCodes.
     */
    String selectedLanguage = "";
    String logTag = "Gujarati : ";
    /**
     * Target code sent as tl= in translateWord; it is null until the spinner listener sets it.
     */
    String languageCode = null;
    int selectedPosition = 0;

    /**
     * Parallel arrays filled by initLanguages. The spinner shows languageNames and its listener
     * reads languageCodes at the same position, so both arrays must keep the same order and
     * length.
     */
    String[] languageNames = null;
    String[] languageCodes = null;

    /**
     * Opened in onCreateView, queried for suggestions in onClick, and closed in onDestroy.
     */
    GermanDatabaseHelper dictionaryDatabase = null;

    /**
     * Created and loaded in initAds. showInterstitialIfDue replaces its listener when
     * translationCount is a non-zero multiple of three.
     */
    InterstitialAd interstitialAd;

    /**
     * Inflated layout that every findViewById in bindViews and onCreateView searches.
     */
    private View rootView;
    /**
     * Created in onCreateView with this fragment as listener, so onInit runs once the engine is
     * ready; speak depends on it.
     */
    TextToSpeech tts;

    /**
     * Releases the speech engine and the database. The null checks cover a fragment destroyed
     * before onCreateView assigned them.
     */
    @Override
    public void onDestroy() {

        if (tts != null) {
            // stop ends any speech in progress before shutdown frees the engine.
            tts.stop();
            tts.shutdown();
        }
        // The suggestion database that onCreateView opened is released with the fragment.
        if (dictionaryDatabase != null) {
            dictionaryDatabase.close();
        }
        super.onDestroy();
    }
    /**
     * Speaks text with QUEUE_FLUSH, so a new press cuts off whatever was still being spoken.
     */
    private void speak(String text)
    {
        System.out.println("String value from text view:- "+text);
        // Releases above LOLLIPOP_MR1 use the overload that takes a Bundle and an utterance id;
        // older releases use the three-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
        tts.setPitch(0.6f);
    }

    /**
     * Copies text as plain text to the system clipboard, choosing the clipboard class by API
     * level; the deprecation warning is suppressed because of the old android.text class.
     */
    @SuppressWarnings("deprecation")
    private void copyToClipboard(String text) {
        System.out.println("String value from text view:- "+text);
        int sdk = Build.VERSION.SDK_INT;

        // Releases before HONEYCOMB only have android.text.ClipboardManager, which takes the text
        // directly. Later releases wrap the text in ClipData under the label "Copied Text".
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Loads a fresh ad into interstitialAd, so initAds must have created that object first.
     */
    private void requestAd() {
        AdRequest adNewRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adNewRequest);
    }

    /**
     * Makes one request straight away and passes a listener whose onAdClosed calls requestAd again.
     */
    private void initAds() {
        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id is read from the interstitialAdId string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Each closed ad triggers a new request, so another ad starts loading straight
                // away.
                requestAd();
            }
        });
        requestAd();
    }


    /**
     * Acts only when translationCount is a non-zero multiple of three: counts of 3, 6 and 9 pass,
     * while 0, 4 and 5 do not.
     */
    private void showInterstitialIfDue() {
        if (AppConfig.translationCount % 3 == 0 && AppConfig.translationCount != 0) {
            // Replaces the listener set in initAds with one that only logs. After this runs,
            // closing an ad no longer calls requestAd.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    Log.i("Ads", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i("Ads", "onAdFailedToLoad");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i("Ads", "onAdLeftApplication");
                }

                @Override
                public void onAdOpened() {
                    Log.i("Ads", "onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    Log.i("Ads", "onAdLoaded");
                }
            });


            Log.d(logTag + "count", "" + AppConfig.translationCount);

        }
    }

    /**
     * Shows the candidate row when AppConfig.wordList has entries and hides it when the list is
     * empty; within this class the list is only ever cleared, in onClick.
     */
    private void updateCandidates(){
        if(AppConfig.wordList.size() > 0){
            candidateLayout.setVisibility(View.VISIBLE);
            // A list of n words, for n from 1 to 4, fills the first n candidate views in order.
            // For example, two words go to candidateText1 and candidateText2.
            if(AppConfig.wordList.size()==1){
                candidateText1.setText(AppConfig.wordList.get(0));
            }
            if(AppConfig.wordList.size()==2){
                candidateText1.setText(AppConfig.wordList.get(0));
                candidateText2.setText(AppConfig.wordList.get(1));
            }
            if(AppConfig.wordList.size()==3){
                candidateText1.setText(AppConfig.wordList.get(0));
                candidateText2.setText(AppConfig.wordList.get(1));
                candidateText3.setText(AppConfig.wordList.get(2));
            }
            if(AppConfig.wordList.size()==4){
                candidateText1.setText(AppConfig.wordList.get(0));
                candidateText2.setText(AppConfig.wordList.get(1));
                candidateText3.setText(AppConfig.wordList.get(2));
                candidateText4.setText(AppConfig.wordList.get(3));
            }
        }else{
            candidateLayout.setVisibility(View.GONE);
        }
    }
    /*
	* Gets the complete last word if it is separated by spaces
	*/
    private void updateLastWord(){

        // getSelectionEnd gives the cursor offset, or -1 when there is none, in which case the
        // whole text is searched.
        int selEnd = inputEditText.getSelectionEnd();
        String tempStr = inputEditText.getText().toString();
        if(selEnd >= 0){
            tempStr = tempStr.substring(0, selEnd);
        }
        // The word starts just after the last space before the cursor. With "guten Ta" and the
        // cursor at the end, the space is at index 5 and lastWord becomes "Ta". With no space the
        // whole prefix is taken, and a prefix ending in a space gives an empty word.
        int wordStart = tempStr.lastIndexOf(" ");
        if(wordStart != -1)
            lastWord = tempStr.substring(wordStart + " ".length());
        else
            lastWord = tempStr;

    }


    /**
     * Attached to gujLayout in onCreateView. Any touch hides the system soft keyboard and shows
     * the custom panel instead, and returning true consumes the touch.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            keyboardVisible = true;
            keyboardPanel.setVisibility(View.VISIBLE);
            return true;
        }
    };

    /**
     * These labels must stay in step with shiftKeyMap in bindViews, which supplies the text typed
     * in this layout.
     */
    private void showShiftKeys(){
        // The change_keyboard icon on shift marks this layout; showLowerKeys and showSymbolKeys
        // put shift_keyboard back.
        shiftButton.setImageResource(R.drawable.change_keyboard);
        // Both letter layouts hide row3Layout and show the two extra row buttons.
        row3Layout.setVisibility(View.GONE);
        row1Button.setVisibility(View.VISIBLE);
        row2Button.setVisibility(View.VISIBLE);
        key1Button.setText(getResources().getString(R.string.shiftkey_1));
        key2Button.setText(getResources().getString(R.string.shiftkey_2));
        key3Button.setText(getResources().getString(R.string.shiftkey_3));
        key4Button.setText(getResources().getString(R.string.shiftkey_4));
        key5Button.setText(getResources().getString(R.string.shiftkey_5));
        key6Button.setText(getResources().getString(R.string.shiftkey_6));
        key7Button.setText(getResources().getString(R.string.shiftkey_7));
        key8Button.setText(getResources().getString(R.string.shiftkey_8));
        key9Button.setText(getResources().getString(R.string.shiftkey_9));
        key0Button.setText(getResources().getString(R.string.shiftkey_0));
        row1Button.setText(getResources().getString(R.string.shiftkey_row1));
        row2Button.setText(getResources().getString(R.string.shiftkey_row2));

        key11Button.setText(getResources().getString(R.string.shiftkey_11));
        key12Button.setText(getResources().getString(R.string.shiftkey_12));
        key13Button.setText(getResources().getString(R.string.shiftkey_13));
        key14Button.setText(getResources().getString(R.string.shiftkey_14));
        key15Button.setText(getResources().getString(R.string.shiftkey_15));
        key16Button.setText(getResources().getString(R.string.shiftkey_16));
        key17Button.setText(getResources().getString(R.string.shiftkey_17));
        key18Button.setText(getResources().getString(R.string.shiftkey_18));
        key19Button.setText(getResources().getString(R.string.shiftkey_19));
        key20Button.setText(getResources().getString(R.string.shiftkey_20));

        // Resource numbers skip 21 and 31. The ten symbolButtons take shiftkey_21 to shiftkey_30,
        // and key22Button to key29Button take shiftkey_32 to shiftkey_39, which is the same offset
        // shiftKeyMap uses. So key22Button both shows and types shiftkey_32.
        symbolButton11.setText(getResources().getString(R.string.shiftkey_21));
        symbolButton12.setText(getResources().getString(R.string.shiftkey_22));
        symbolButton13.setText(getResources().getString(R.string.shiftkey_23));
        symbolButton14.setText(getResources().getString(R.string.shiftkey_24));
        symbolButton15.setText(getResources().getString(R.string.shiftkey_25));
        symbolButton16.setText(getResources().getString(R.string.shiftkey_26));
        symbolButton17.setText(getResources().getString(R.string.shiftkey_27));
        symbolButton18.setText(getResources().getString(R.string.shiftkey_28));
        symbolButton19.setText(getResources().getString(R.string.shiftkey_29));
        symbolButton20.setText(getResources().getString(R.string.shiftkey_30));

        key22Button.setText(getResources().getString(R.string.shiftkey_32));
        key23Button.setText(getResources().getString(R.string.shiftkey_33));
        key24Button.setText(getResources().getString(R.string.shiftkey_34));
        key25Button.setText(getResources().getString(R.string.shiftkey_35));
        key26Button.setText(getResources().getString(R.string.shiftkey_36));
        key27Button.setText(getResources().getString(R.string.shiftkey_37));
        key28Button.setText(getResources().getString(R.string.shiftkey_38));
        key29Button.setText(getResources().getString(R.string.shiftkey_39));

        // The mode key shows the number label in both letter layouts.
        modeButton.setText(getResources().getString(R.string.number));
        commaButton.setText(getResources().getString(R.string.coma));
        spaceButton.setText(" ");
        periodButton.setText(".");
    }
    /**
     * These labels must stay in step with lowerKeyMap in bindViews, which supplies the text typed
     * in this layout.
     */
    private void showLowerKeys(){
        // In the lower layout, shift shows its normal icon again.
        shiftButton.setImageResource(R.drawable.shift_keyboard);
        row3Layout.setVisibility(View.GONE);
        row1Button.setVisibility(View.VISIBLE);
        row2Button.setVisibility(View.VISIBLE);
        key1Button.setText(getResources().getString(R.string.key_1));
        key2Button.setText(getResources().getString(R.string.key_2));
        key3Button.setText(getResources().getString(R.string.key_3));
        key4Button.setText(getResources().getString(R.string.key_4));
        key5Button.setText(getResources().getString(R.string.key_5));
        key6Button.setText(getResources().getString(R.string.key_6));
        key7Button.setText(getResources().getString(R.string.key_7));
        key8Button.setText(getResources().getString(R.string.key_8));
        key9Button.setText(getResources().getString(R.string.key_9));
        key0Button.setText(getResources().getString(R.string.key_0));
        row1Button.setText(getResources().getString(R.string.key_row1));
        row2Button.setText(getResources().getString(R.string.key_row2));

        key11Button.setText(getResources().getString(R.string.key_11));
        key12Button.setText(getResources().getString(R.string.key_12));
        key13Button.setText(getResources().getString(R.string.key_13));
        key14Button.setText(getResources().getString(R.string.key_14));
        key15Button.setText(getResources().getString(R.string.key_15));
        key16Button.setText(getResources().getString(R.string.key_16));
        key17Button.setText(getResources().getString(R.string.key_17));
        key18Button.setText(getResources().getString(R.string.key_18));
        key19Button.setText(getResources().getString(R.string.key_19));
        key20Button.setText(getResources().getString(R.string.key_20));

        // As in the shift layout, symbolButton11 to symbolButton20 take key_21 to key_30, and
        // key22Button to key29Button take key_32 to key_39, matching lowerKeyMap.
        symbolButton11.setText(getResources().getString(R.string.key_21));
        symbolButton12.setText(getResources().getString(R.string.key_22));
        symbolButton13.setText(getResources().getString(R.string.key_23));
        symbolButton14.setText(getResources().getString(R.string.key_24));
        symbolButton15.setText(getResources().getString(R.string.key_25));
        symbolButton16.setText(getResources().getString(R.string.key_26));
        symbolButton17.setText(getResources().getString(R.string.key_27));
        symbolButton18.setText(getResources().getString(R.string.key_28));
        symbolButton19.setText(getResources().getString(R.string.key_29));
        symbolButton20.setText(getResources().getString(R.string.key_30));

        key22Button.setText(getResources().getString(R.string.key_32));
        key23Button.setText(getResources().getString(R.string.key_33));
        key24Button.setText(getResources().getString(R.string.key_34));
        key25Button.setText(getResources().getString(R.string.key_35));
        key26Button.setText(getResources().getString(R.string.key_36));
        key27Button.setText(getResources().getString(R.string.key_37));
        key28Button.setText(getResources().getString(R.string.key_38));
        key29Button.setText(getResources().getString(R.string.key_39));

        commaButton.setText(getResources().getString(R.string.coma));
        spaceButton.setText(" ");
        periodButton.setText(".");
        modeButton.setText(getResources().getString(R.string.number));
    }

    /**
     * Relabels the keys with digits and symbols. The mode listener sets layoutMode to
     * "Gujarati_No" and clears lettersMode around this call, and every label here has the same
     * text under the same id in symbolKeyMap.
     */
    private void showSymbolKeys(){
        // Clearing lowercaseMode makes the next shift press open the shift layout, whichever
        // letter layout was showing before.
        lowercaseMode = false;
        shiftButton.setImageResource(R.drawable.shift_keyboard);
        // Only this layout shows row3Layout, and it hides the two row buttons in its place.
        row3Layout.setVisibility(View.VISIBLE);
        row1Button.setVisibility(View.GONE);
        row2Button.setVisibility(View.GONE);

        key1Button.setText(getResources().getString(R.string.one));
        key2Button.setText(getResources().getString(R.string.two));
        key3Button.setText(getResources().getString(R.string.there));
        key4Button.setText(getResources().getString(R.string.four));
        key5Button.setText(getResources().getString(R.string.five));
        key6Button.setText(getResources().getString(R.string.six));
        key7Button.setText(getResources().getString(R.string.seven));
        key8Button.setText(getResources().getString(R.string.eight));
        key9Button.setText(getResources().getString(R.string.nine));
        key0Button.setText(getResources().getString(R.string.zero));

        // These literal symbols are repeated one for one in symbolKeyMap in bindViews.
        key11Button.setText("@");
        key12Button.setText("#");
        key13Button.setText("$");
        key14Button.setText("\u20B9");
        key15Button.setText("?");
        key16Button.setText("&");
        key17Button.setText("(");
        key18Button.setText(")");
        key19Button.setText("{");
        key20Button.setText("}");

        symbolButton11.setText("!");
        symbolButton12.setText("\"");
        symbolButton13.setText("'");
        symbolButton14.setText(":");
        symbolButton15.setText(";");
        symbolButton16.setText("\u00B0");
        symbolButton17.setText("<");
        symbolButton18.setText(">");
        symbolButton19.setText("_");
        symbolButton20.setText("/");

        key22Button.setText("*");
        key23Button.setText("-");
        key24Button.setText("+");
        key25Button.setText("\u00F7");
        key26Button.setText("%");
        key27Button.setText("=");
        key28Button.setText("|");
        key29Button.setText("\u0964" + "\u0964");

        // The mode key now carries the German label and leads back to the lower letter layout.
        modeButton.setText(getResources().getString(R.string.German));
        commaButton.setText(getResources().getString(R.string.coma));
        spaceButton.setText(" ");
        periodButton.setText(".");
    }

    /**
     * Fills the two parallel arrays. It must run before onCreateView builds the spinner adapter
     * from languageNames.
     */
    private void initLanguages(){
        languageNames = new String[]{"Afrikaans", "Albanian", "Armenian", "Arabic", "Amharic", "Azerbaijani", "Basque", "Bengali", "Belarusian", "Bosnian", "Bulgarian",
                "Catalan",
                "Chinese Simplified",
                "Chinese Traditional",
                "Croatian",
                "Czech",
                "Danish",
                "Dutch",
                "English",
                "Esperanto",
                "Estonian",
                "Filipino",
                "Finnish",
                "French",
                "Galician",
                "Georgian",
                "German",
                "Greek",
                "Gujarati",
                "Haitian Creole",
                "Hebrew",
                "Hindi",
                "Hungarian",
                "Icelandic",
                "Indonesian",
                "Irish",
                "Italian",
                "Japanese",
                "Kannada",
                "Korean",
                "Latin",
                "Latvian",
                "Lithuanian",
                "Macedonian",
                "Malay",
                "Maltese",
                "Malayalam",
                "Maori",
                "Marathi",
                "Mongolian",
                "Norwegian",
                "Nepali",
                "Persian",
                "Polish",
                "Portuguese",
                "Punjabi",
                "Romanian",
                "Russian",
                "Serbian",
                "Slovak",
                "Slovenian",
                "Spanish",
                "Swahili",
                "Swedish",
                "Tamil",
                "Telugu",
                "Thai",
                "Turkish",
                "Ukrainian",
                "Urdu",
                "Vietnamese",
                "Welsh",
                "Yiddish"};
        // Each code sits at the index of its name, and both arrays hold 73 entries. For example,
        // position 26, German, gives de.
        languageCodes = new String[]{"af", "sq", "hy", "ar", "am", "az", "eu", "bn", "be", "bs", "bg",
                "ca",
                "zh-CN",
                "zh-TW",
                "hr",
                "cs",
                "da",
                "nl",
                "en",
                "eo",
                "et",
                "tl",
                "fi",
                "fr",
                "gl",
                "ka",
                "de",
                "el",
                "gu",
                "ht",
                "iw",
                "hi",
                "hu",
                "is",
                "id",
                "ga",
                "it",
                "ja",
                "kn",
                "ko",
                "la",
                "lv",
                "lt",
                "mk",
                "ms",
                "mt",
                "ml",
                "mi",
                "mr",
                "mn",
                "no",
                "ne",
                "fa",
                "pl",
                "pt",
                "pa",
                "ro",
                "ru",
                "sr",
                "sk",
                "sl",
                "es",
                "sw",
                "sv",
                "ta",
                "te",
                "th",
                "tr",
                "uk",
                "ur",
                "vi",
                "cy",
                "yi"};
    }

    /**
     * AppConfig.translationCount is static, so the total carries across fragment instances.
     * translateWord calls this when a request is queued, before any reply arrives.
     */
    private void incrementCount() {
        AppConfig.translationCount++;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public TranslatorFragment(){

    }


    /**
     * View Bindings
     */
    public void bindViews(){
        // Must run after rootView is inflated. onCreateView assigns inputConnection,
        // candidateLayout, keyboardPanel and dictionaryDatabase first, and the listeners set here
        // use them when keys are pressed.
        candidateText1 = (TextView)rootView.findViewById(R.id.textView1);
        candidateText2 = (TextView)rootView.findViewById(R.id.textView2);
        candidateText3 = (TextView)rootView.findViewById(R.id.textView3);
        candidateText4 = (TextView)rootView.findViewById(R.id.textView4);
        key1Button = (Button)rootView.findViewById(R.id.button_1);
        key2Button = (Button)rootView.findViewById(R.id.button_2);
        key3Button = (Button)rootView.findViewById(R.id.button_3);
        key4Button = (Button)rootView.findViewById(R.id.button_4);
        key5Button = (Button)rootView.findViewById(R.id.button_5);
        key6Button = (Button)rootView.findViewById(R.id.button_6);
        key7Button = (Button)rootView.findViewById(R.id.button_7);
        key8Button = (Button)rootView.findViewById(R.id.button_8);
        key9Button = (Button)rootView.findViewById(R.id.button_9);
        key0Button = (Button)rootView.findViewById(R.id.button_0);
        key11Button = (Button)rootView.findViewById(R.id.button_11);
        key12Button = (Button)rootView.findViewById(R.id.button_12);
        key13Button = (Button)rootView.findViewById(R.id.button_13);
        key14Button = (Button)rootView.findViewById(R.id.button_14);
        key15Button = (Button)rootView.findViewById(R.id.button_15);
        key16Button = (Button)rootView.findViewById(R.id.button_16);
        key17Button = (Button)rootView.findViewById(R.id.button_17);
        key18Button = (Button)rootView.findViewById(R.id.button_18);
        key19Button = (Button)rootView.findViewById(R.id.button_19);
        key20Button = (Button)rootView.findViewById(R.id.button_20);
        symbolButton11 = (Button)rootView.findViewById(R.id.mbutton_11);
        symbolButton12 = (Button)rootView.findViewById(R.id.mbutton_12);
        symbolButton13 = (Button)rootView.findViewById(R.id.mbutton_13);
        symbolButton14 = (Button)rootView.findViewById(R.id.mbutton_14);
        symbolButton15 = (Button)rootView.findViewById(R.id.mbutton_15);
        symbolButton16 = (Button)rootView.findViewById(R.id.mbutton_16);
        symbolButton17 = (Button)rootView.findViewById(R.id.mbutton_17);
        symbolButton18 = (Button)rootView.findViewById(R.id.mbutton_18);
        symbolButton19 = (Button)rootView.findViewById(R.id.mbutton_19);
        symbolButton20 = (Button)rootView.findViewById(R.id.mbutton_20);
        shiftButton = (ImageView) rootView.findViewById(R.id.button_21);
        key22Button = (Button)rootView.findViewById(R.id.button_22);
        key23Button = (Button)rootView.findViewById(R.id.button_23);
        key24Button = (Button)rootView.findViewById(R.id.button_24);
        key25Button = (Button)rootView.findViewById(R.id.button_25);
        key26Button = (Button)rootView.findViewById(R.id.button_26);
        key27Button = (Button)rootView.findViewById(R.id.button_27);
        key28Button = (Button)rootView.findViewById(R.id.button_28);
        key29Button = (Button)rootView.findViewById(R.id.button_29);
        modeButton = (Button)rootView.findViewById(R.id.button_31);
        commaButton = (Button)rootView.findViewById(R.id.button_32);
        spaceButton = (Button)rootView.findViewById(R.id.button_33);
        hideKeyboardButton = (Button)rootView.findViewById(R.id.button_34);
        periodButton = (Button)rootView.findViewById(R.id.button_35);
        enterButton = (ImageView) rootView.findViewById(R.id.button_36);
        deleteButton = (ImageView) rootView.findViewById(R.id.button_delete);

        row3Layout = (LinearLayout)rootView.findViewById(R.id.row3_layout);
        row1Button = (Button)rootView.findViewById(R.id.button_row1);
        row2Button = (Button)rootView.findViewById(R.id.button_row2);

        // Character keys share this fragment's onClick, which types the map entry for the key's
        // view id.
        key1Button.setOnClickListener(this);
        key2Button.setOnClickListener(this);
        key3Button.setOnClickListener(this);
        key4Button.setOnClickListener(this);
        key5Button.setOnClickListener(this);
        key6Button.setOnClickListener(this);
        key7Button.setOnClickListener(this);
        key8Button.setOnClickListener(this);
        key9Button.setOnClickListener(this);
        key0Button.setOnClickListener(this);
        row1Button.setOnClickListener(this);

        key11Button.setOnClickListener(this);
        key12Button.setOnClickListener(this);
        key13Button.setOnClickListener(this);
        key14Button.setOnClickListener(this);
        key15Button.setOnClickListener(this);
        key16Button.setOnClickListener(this);
        key17Button.setOnClickListener(this);
        key18Button.setOnClickListener(this);
        key19Button.setOnClickListener(this);
        key20Button.setOnClickListener(this);
        row2Button.setOnClickListener(this);

        symbolButton11.setOnClickListener(this);
        symbolButton12.setOnClickListener(this);
        symbolButton13.setOnClickListener(this);
        symbolButton14.setOnClickListener(this);
        symbolButton15.setOnClickListener(this);
        symbolButton16.setOnClickListener(this);
        symbolButton17.setOnClickListener(this);
        symbolButton18.setOnClickListener(this);
        symbolButton19.setOnClickListener(this);
        symbolButton20.setOnClickListener(this);

        // Toggles between the two letter layouts. From the symbol layout lowercaseMode is already
        // false, so the shift layout opens; either way lettersMode becomes true.
        shiftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(lowercaseMode){
                    layoutMode = "Gujarati";
                    lowercaseMode = false;
                    showLowerKeys();
                }else if(!lowercaseMode){
                    layoutMode = "Gujarati_Shift";
                    lowercaseMode = true;
                    showShiftKeys();
                }
                lettersMode = true;
            }
        });

        key22Button.setOnClickListener(this);
        key23Button.setOnClickListener(this);
        key24Button.setOnClickListener(this);
        key25Button.setOnClickListener(this);
        key26Button.setOnClickListener(this);
        key27Button.setOnClickListener(this);
        key28Button.setOnClickListener(this);
        key29Button.setOnClickListener(this);

        // Switches between symbols and letters. From the symbols it returns to the lower letter
        // layout, and from either letter layout it opens the symbols.
        modeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!lettersMode){
                    layoutMode = "Gujarati";
                    lowercaseMode = false;
                    lettersMode = true;
                    showLowerKeys();
                }
                else if(lettersMode){
                    layoutMode = "Gujarati_No";
                    showSymbolKeys();
                    lettersMode = false;
                }
            }
        });

        commaButton.setOnClickListener(this);
        spaceButton.setOnClickListener(this);

        // Hides the custom panel and toggles the system soft keyboard with SHOW_FORCED, handing
        // input back to it.
        hideKeyboardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyboardPanel.setVisibility(View.GONE);
                keyboardVisible = false;
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        periodButton.setOnClickListener(this);

        enterButton.setOnClickListener(this);


        // lowerKeyMap maps each typing key's id to the text it commits in the "Gujarati" layout.
        // Ids 21, 31 and 34 are absent because shift, mode and hide have their own listeners and
        // never reach the lookup in onClick; delete is handled before the lookup.
        AppConfig.lowerKeyMap.put(R.id.button_1, getResources().getString(R.string.key_1));
        AppConfig.lowerKeyMap.put(R.id.button_2, getResources().getString(R.string.key_2));
        AppConfig.lowerKeyMap.put(R.id.button_3, getResources().getString(R.string.key_3));
        AppConfig.lowerKeyMap.put(R.id.button_4, getResources().getString(R.string.key_4));
        AppConfig.lowerKeyMap.put(R.id.button_5, getResources().getString(R.string.key_5));
        AppConfig.lowerKeyMap.put(R.id.button_6, getResources().getString(R.string.key_6));
        AppConfig.lowerKeyMap.put(R.id.button_7, getResources().getString(R.string.key_7));
        AppConfig.lowerKeyMap.put(R.id.button_8, getResources().getString(R.string.key_8));
        AppConfig.lowerKeyMap.put(R.id.button_9, getResources().getString(R.string.key_9));
        AppConfig.lowerKeyMap.put(R.id.button_0, getResources().getString(R.string.key_0));
        AppConfig.lowerKeyMap.put(R.id.button_row1, getResources().getString(R.string.key_row1));
        AppConfig.lowerKeyMap.put(R.id.button_row2, getResources().getString(R.string.key_row2));
        AppConfig.lowerKeyMap.put(R.id.button_11, getResources().getString(R.string.key_11));
        AppConfig.lowerKeyMap.put(R.id.button_12, getResources().getString(R.string.key_12));
        AppConfig.lowerKeyMap.put(R.id.button_13, getResources().getString(R.string.key_13));
        AppConfig.lowerKeyMap.put(R.id.button_14, getResources().getString(R.string.key_14));
        AppConfig.lowerKeyMap.put(R.id.button_15, getResources().getString(R.string.key_15));
        AppConfig.lowerKeyMap.put(R.id.button_16, getResources().getString(R.string.key_16));
        AppConfig.lowerKeyMap.put(R.id.button_17, getResources().getString(R.string.key_17));
        AppConfig.lowerKeyMap.put(R.id.button_18, getResources().getString(R.string.key_18));
        AppConfig.lowerKeyMap.put(R.id.button_19, getResources().getString(R.string.key_19));
        AppConfig.lowerKeyMap.put(R.id.button_20, getResources().getString(R.string.key_20));
        AppConfig.lowerKeyMap.put(R.id.mbutton_11, getResources().getString(R.string.key_21));
        AppConfig.lowerKeyMap.put(R.id.mbutton_12, getResources().getString(R.string.key_22));
        AppConfig.lowerKeyMap.put(R.id.mbutton_13, getResources().getString(R.string.key_23));
        AppConfig.lowerKeyMap.put(R.id.mbutton_14, getResources().getString(R.string.key_24));
        AppConfig.lowerKeyMap.put(R.id.mbutton_15, getResources().getString(R.string.key_25));
        AppConfig.lowerKeyMap.put(R.id.mbutton_16, getResources().getString(R.string.key_26));
        AppConfig.lowerKeyMap.put(R.id.mbutton_17, getResources().getString(R.string.key_27));
        AppConfig.lowerKeyMap.put(R.id.mbutton_18, getResources().getString(R.string.key_28));
        AppConfig.lowerKeyMap.put(R.id.mbutton_19, getResources().getString(R.string.key_29));
        AppConfig.lowerKeyMap.put(R.id.mbutton_20, getResources().getString(R.string.key_30));
        AppConfig.lowerKeyMap.put(R.id.button_22, getResources().getString(R.string.key_32));
        AppConfig.lowerKeyMap.put(R.id.button_23, getResources().getString(R.string.key_33));
        AppConfig.lowerKeyMap.put(R.id.button_24, getResources().getString(R.string.key_34));
        AppConfig.lowerKeyMap.put(R.id.button_25, getResources().getString(R.string.key_35));
        AppConfig.lowerKeyMap.put(R.id.button_26, getResources().getString(R.string.key_36));
        AppConfig.lowerKeyMap.put(R.id.button_27, getResources().getString(R.string.key_37));
        AppConfig.lowerKeyMap.put(R.id.button_28, getResources().getString(R.string.key_38));
        AppConfig.lowerKeyMap.put(R.id.button_29, getResources().getString(R.string.key_39));
        // Comma, space, period and enter type the same text in all three maps.
        AppConfig.lowerKeyMap.put(R.id.button_32, getResources().getString(R.string.coma));
        AppConfig.lowerKeyMap.put(R.id.button_33, " ");
        AppConfig.lowerKeyMap.put(R.id.button_35, ".");
        AppConfig.lowerKeyMap.put(R.id.button_36, "\n");

        // shiftKeyMap covers the same ids as lowerKeyMap with the shifted strings, for the
        // "Gujarati_Shift" layout. put overwrites existing keys, so calling bindViews again
        // rebuilds the same entries.
        AppConfig.shiftKeyMap.put(R.id.button_1, getResources().getString(R.string.shiftkey_1));
        AppConfig.shiftKeyMap.put(R.id.button_2, getResources().getString(R.string.shiftkey_2));
        AppConfig.shiftKeyMap.put(R.id.button_3, getResources().getString(R.string.shiftkey_3));
        AppConfig.shiftKeyMap.put(R.id.button_4, getResources().getString(R.string.shiftkey_4));
        AppConfig.shiftKeyMap.put(R.id.button_5, getResources().getString(R.string.shiftkey_5));
        AppConfig.shiftKeyMap.put(R.id.button_6, getResources().getString(R.string.shiftkey_6));
        AppConfig.shiftKeyMap.put(R.id.button_7, getResources().getString(R.string.shiftkey_7));
        AppConfig.shiftKeyMap.put(R.id.button_8, getResources().getString(R.string.shiftkey_8));
        AppConfig.shiftKeyMap.put(R.id.button_9, getResources().getString(R.string.shiftkey_9));
        AppConfig.shiftKeyMap.put(R.id.button_0, getResources().getString(R.string.shiftkey_0));
        AppConfig.shiftKeyMap.put(R.id.button_row1, getResources().getString(R.string.shiftkey_row1));
        AppConfig.shiftKeyMap.put(R.id.button_row2, getResources().getString(R.string.shiftkey_row2));
        AppConfig.shiftKeyMap.put(R.id.button_11, getResources().getString(R.string.shiftkey_11));
        AppConfig.shiftKeyMap.put(R.id.button_12, getResources().getString(R.string.shiftkey_12));
        AppConfig.shiftKeyMap.put(R.id.button_13, getResources().getString(R.string.shiftkey_13));
        AppConfig.shiftKeyMap.put(R.id.button_14, getResources().getString(R.string.shiftkey_14));
        AppConfig.shiftKeyMap.put(R.id.button_15, getResources().getString(R.string.shiftkey_15));
        AppConfig.shiftKeyMap.put(R.id.button_16, getResources().getString(R.string.shiftkey_16));
        AppConfig.shiftKeyMap.put(R.id.button_17, getResources().getString(R.string.shiftkey_17));
        AppConfig.shiftKeyMap.put(R.id.button_18, getResources().getString(R.string.shiftkey_18));
        AppConfig.shiftKeyMap.put(R.id.button_19, getResources().getString(R.string.shiftkey_19));
        AppConfig.shiftKeyMap.put(R.id.button_20, getResources().getString(R.string.shiftkey_20));
        AppConfig.shiftKeyMap.put(R.id.mbutton_11, getResources().getString(R.string.shiftkey_21));
        AppConfig.shiftKeyMap.put(R.id.mbutton_12, getResources().getString(R.string.shiftkey_22));
        AppConfig.shiftKeyMap.put(R.id.mbutton_13, getResources().getString(R.string.shiftkey_23));
        AppConfig.shiftKeyMap.put(R.id.mbutton_14, getResources().getString(R.string.shiftkey_24));
        AppConfig.shiftKeyMap.put(R.id.mbutton_15, getResources().getString(R.string.shiftkey_25));
        AppConfig.shiftKeyMap.put(R.id.mbutton_16, getResources().getString(R.string.shiftkey_26));
        AppConfig.shiftKeyMap.put(R.id.mbutton_17, getResources().getString(R.string.shiftkey_27));
        AppConfig.shiftKeyMap.put(R.id.mbutton_18, getResources().getString(R.string.shiftkey_28));
        AppConfig.shiftKeyMap.put(R.id.mbutton_19, getResources().getString(R.string.shiftkey_29));
        AppConfig.shiftKeyMap.put(R.id.mbutton_20, getResources().getString(R.string.shiftkey_30));
        AppConfig.shiftKeyMap.put(R.id.button_22, getResources().getString(R.string.shiftkey_32));
        AppConfig.shiftKeyMap.put(R.id.button_23, getResources().getString(R.string.shiftkey_33));
        AppConfig.shiftKeyMap.put(R.id.button_24, getResources().getString(R.string.shiftkey_34));
        AppConfig.shiftKeyMap.put(R.id.button_25, getResources().getString(R.string.shiftkey_35));
        AppConfig.shiftKeyMap.put(R.id.button_26, getResources().getString(R.string.shiftkey_36));
        AppConfig.shiftKeyMap.put(R.id.button_27, getResources().getString(R.string.shiftkey_37));
        AppConfig.shiftKeyMap.put(R.id.button_28, getResources().getString(R.string.shiftkey_38));
        AppConfig.shiftKeyMap.put(R.id.button_29, getResources().getString(R.string.shiftkey_39));
        AppConfig.shiftKeyMap.put(R.id.button_32, getResources().getString(R.string.coma));
        AppConfig.shiftKeyMap.put(R.id.button_33, " ");
        AppConfig.shiftKeyMap.put(R.id.button_35, ".");
        AppConfig.shiftKeyMap.put(R.id.button_36, "\n");

        // symbolKeyMap has no entries for the row buttons; showSymbolKeys hides them in this layout.
        AppConfig.symbolKeyMap.put(R.id.button_1, getResources().getString(R.string.one));
        AppConfig.symbolKeyMap.put(R.id.button_2, getResources().getString(R.string.two));
        AppConfig.symbolKeyMap.put(R.id.button_3, getResources().getString(R.string.there));
        AppConfig.symbolKeyMap.put(R.id.button_4, getResources().getString(R.string.four));
        AppConfig.symbolKeyMap.put(R.id.button_5, getResources().getString(R.string.five));
        AppConfig.symbolKeyMap.put(R.id.button_6, getResources().getString(R.string.six));
        AppConfig.symbolKeyMap.put(R.id.button_7, getResources().getString(R.string.seven));
        AppConfig.symbolKeyMap.put(R.id.button_8, getResources().getString(R.string.eight));
        AppConfig.symbolKeyMap.put(R.id.button_9, getResources().getString(R.string.nine));
        AppConfig.symbolKeyMap.put(R.id.button_0, getResources().getString(R.string.zero));
        AppConfig.symbolKeyMap.put(R.id.button_11, "@");
        AppConfig.symbolKeyMap.put(R.id.button_12, "#");
        AppConfig.symbolKeyMap.put(R.id.button_13, "$");
        AppConfig.symbolKeyMap.put(R.id.button_14, "\u20B9");
        AppConfig.symbolKeyMap.put(R.id.button_15, "?");
        AppConfig.symbolKeyMap.put(R.id.button_16, "&");
        AppConfig.symbolKeyMap.put(R.id.button_17, "(");
        AppConfig.symbolKeyMap.put(R.id.button_18, ")");
        AppConfig.symbolKeyMap.put(R.id.button_19, "{");
        AppConfig.symbolKeyMap.put(R.id.button_20, "}");
        AppConfig.symbolKeyMap.put(R.id.mbutton_11, "!");
        AppConfig.symbolKeyMap.put(R.id.mbutton_12, "\"");
        AppConfig.symbolKeyMap.put(R.id.mbutton_13, "'");
        AppConfig.symbolKeyMap.put(R.id.mbutton_14, ":");
        AppConfig.symbolKeyMap.put(R.id.mbutton_15, ";");
        AppConfig.symbolKeyMap.put(R.id.mbutton_16, "\u00B0");
        AppConfig.symbolKeyMap.put(R.id.mbutton_17, "<");
        AppConfig.symbolKeyMap.put(R.id.mbutton_18, ">");
        AppConfig.symbolKeyMap.put(R.id.mbutton_19, "_");
        AppConfig.symbolKeyMap.put(R.id.mbutton_20, "/");
        AppConfig.symbolKeyMap.put(R.id.button_22, "*");
        AppConfig.symbolKeyMap.put(R.id.button_23, "-");
        AppConfig.symbolKeyMap.put(R.id.button_24, "+");
        AppConfig.symbolKeyMap.put(R.id.button_25, "\u00F7");
        AppConfig.symbolKeyMap.put(R.id.button_26, "%");
        AppConfig.symbolKeyMap.put(R.id.button_27, "=");
        AppConfig.symbolKeyMap.put(R.id.button_28, "|");
        AppConfig.symbolKeyMap.put(R.id.button_29, "\u0964" + "\u0964");
        AppConfig.symbolKeyMap.put(R.id.button_32, getResources().getString(R.string.coma));
        AppConfig.symbolKeyMap.put(R.id.button_33, " ");
        AppConfig.symbolKeyMap.put(R.id.button_35, ".");
        AppConfig.symbolKeyMap.put(R.id.button_36, "\n");

        // A long press deletes one character before the cursor, as a tap does, but does not
        // refresh lastWord or the candidates. Returning true consumes the press, so the click
        // listener does not also fire.
        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                inputConnection.deleteSurroundingText(1, 0);

                Log.d("Translator : long press", "true");
                return true;
            }
        });
        deleteButton.setOnClickListener(this);


        // Replaces the word being typed with the tapped suggestion. onClick refreshes lastWord
        // before committing the key's text, so lastWord lags one character behind: after typing T
        // then a, lastWord is "T" while the text ends in "Ta", and deleting 1 + 1 = 2 characters
        // removes exactly the typed word.
        candidateText1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                committedText = candidateText1.getText().toString();
                inputConnection.deleteSurroundingText(lastWord.length()+1, 0);

                inputConnection.commitText(committedText, 1);
            }
        });

        // Same steps for the second suggestion.
        candidateText2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                committedText = candidateText2.getText().toString();
                inputConnection.deleteSurroundingText(lastWord.length()+1, 0);

                inputConnection.commitText(committedText, 1);
            }
        });

        // Same steps for the fourth suggestion.
        candidateText4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                committedText = candidateText4.getText().toString();

                inputConnection.deleteSurroundingText(lastWord.length()+1, 0);

                inputConnection.commitText(committedText, 1);
            }
        });

        // Here the deletion comes before the text is read; the result is the same because the
        // deletion touches only the input field, not the candidate view.
        candidateText3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                inputConnection.deleteSurroundingText(lastWord.length()+1, 0);

                committedText = candidateText3.getText().toString();
                inputConnection.commitText(committedText, 1);
            }
        });
    }

    /**
     * Sets the connection every key edits through; onCreateView calls this before bindViews.
     */
    public void setInputConnection(InputConnection ic){
        inputConnection = ic;
    }

    /**
     * Requests a translation of encodedWord with sl fixed to de and tl set to languageCode.
     * Callers set both fields first, and the reply arrives later on the response listener.
     */
    public void translateWord() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppConfig.translateUrl+"sl=de&tl="+languageCode+"&word="+encodedWord, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(logTag + "response", "" + response);
                // The reply is parsed as JSON, and its details string is cut by position: drop 4
                // leading characters, drop 5 trailing ones, keep the text before the first comma
                // and drop its last character. For "abcdXYZ,pq12345" that gives "XYZ,pq12345",
                // then "XYZ,pq", then "XYZ", then "XY".
                try {
                    String convertedStr = new String(response.getBytes(), "utf-8");
                    Log.d(logTag + "json", "" + convertedStr);
                    JSONObject object = new JSONObject(response);
                    final String details = object.getString("details");
                    Log.d(logTag + "succes", "" + details);

                    String newStr = details.substring(4);
                    Log.d(logTag + "newStr", "" + newStr);
                    int len = newStr.length() - 5;
                    newStr = newStr.substring(0, len);
                    Log.d(logTag + "newStr 2", "" + newStr);
                    String[] value = newStr.split(",");
                    String value2 = value[0];
                    int len2 = value2.length() - 1;
                    newStr = value2.substring(0, len2);
                    Log.d(logTag + "value2", "" + newStr);

                    translatedText = newStr;
                    // Html.fromHtml turns tags and entities in the extracted text into plain
                    // characters before display.
                    String displayText = String.valueOf(Html.fromHtml(translatedText));
                    translationView.setText(displayText);

                } catch (JSONException e) {
                    // A reply without details, or a details string too short for the cuts, lands
                    // in one of these catches. The error is printed and translationView keeps its
                    // previous text.
                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(logTag + "error", error.getLocalizedMessage() + "   ..  " + error.getStackTrace()[0]);
                // networkResponse is null when no response came, as when the server can't be reached.
                Log.d(logTag + "statusCode", "" + (error.networkResponse == null ? null : error.networkResponse.statusCode));
                // The toast appends the error's text to the prompt.
                Toast.makeText(getActivity(), "Try again!"+error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Decodes the body as UTF-8 whatever charset the response headers name, then
                // returns it with cache entries parsed from those headers.
                String strUTF8 = null;
                try {
                    strUTF8 = new String(response.data, "UTF-8");

                    Log.d(logTag + "strUTF8", "" + strUTF8);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                return Response.success(strUTF8, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        Log.d(logTag + "Request", "" + stringRequest.toString());

        // The request goes onto the queue held by AppController, and the count then rises at once,
        // whether or not a reply ever arrives.
        AppController.getInstance().addToRequestQueue(stringRequest);

        incrementCount();
    }

    @Override
    public void onClick(View v) {
        // Clearing the word list when the field is blank happens even before the null check on
        // inputConnection.
        if(inputEditText.getText().toString().trim().length() == 0){
            AppConfig.wordList.clear();
        }
        if(inputConnection == null){

            return;
        }


        // Delete never reaches the shared commit below. With nothing selected it removes one
        // character before the cursor and refreshes lastWord and the candidates; with a selection,
        // committing an empty string replaces the selection.
        if(v.getId() == R.id.button_delete){
            if(TextUtils.isEmpty(inputConnection.getSelectedText(0))){
                inputConnection.deleteSurroundingText(1, 0);
                updateLastWord();
                // Passes only for a non-empty lastWord without an apostrophe: "Ha" is looked up,
                // while "" and "don't" are not.
                if(!lastWord.equals(" ") && lastWord.length() > 0 && !lastWord.equals("") && !lastWord.contains("'")){

                    // searchSuggestions receives the word as it stands after the deletion, and its
                    // result is only logged here.
                    Log.d("Gujarati ", "found delete" +dictionaryDatabase.searchSuggestions(lastWord));
                    Log.d("Gujarati ", "lastWord delete" +lastWord);

                }updateCandidates();

            }else{
                inputConnection.commitText("", 1);
            }
            return;
        }else{
            // Takes the text for the key id from the map for the current layout. A layoutMode
            // matching none of the three strings leaves committedText as it was.
            if(layoutMode.equals("Gujarati")){
                Log.d("Translator type; ", layoutMode);
                committedText = AppConfig.lowerKeyMap.get(v.getId());
            }else if(layoutMode.equals("Gujarati_Shift") ){
                committedText = AppConfig.shiftKeyMap.get(v.getId());

                Log.d("Translator type; ", layoutMode);


            }else if(layoutMode.equals("Gujarati_No") ){
                committedText = AppConfig.symbolKeyMap.get(v.getId());

                Log.d("Translator type; ", layoutMode);
            }

            // The apostrophe test uses lastWord as the previous key left it, before updateLastWord
            // refreshes it. For example, lastWord "Ta" plus "g" gives "Tag", and the lookup runs.
            if(!(lastWord + committedText).contains("'")){
                updateLastWord();
                // The lookup takes the refreshed lastWord plus the key's text, which is the word
                // as it will read once committedText is committed below.
                Log.d("Gujarati ", "found " +dictionaryDatabase.searchSuggestions(lastWord+committedText));
                Log.d("Gujarati ", "lastWord " +lastWord);

                updateCandidates();
            }


        }
        Log.d("Translator keypress; ", committedText);

        // A newCursorPosition of 1 places the cursor after the committed text.
        inputConnection.commitText(committedText, 1);


    }


    /**
     * Builds the screen in an order later steps depend on. Views and tts come first, then the
     * listeners, initLanguages before the adapter, initAds before showInterstitialIfDue, then the
     * database and the InputConnection, with bindViews last before the edit field's own listeners.
     */
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_translator, container, false);
        inputEditText = (EditText) rootView.findViewById(R.id.guj_edittext);
        translationView = (TextView) rootView.findViewById(R.id.translate_txt);
        translateButton = (Button) rootView.findViewById(R.id.translat_img);
        keyboardToggleButton = (Button) rootView.findViewById(R.id.imageView8);
        languageSpinner = (Spinner) rootView.findViewById(R.id.spinner);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_translate);
        speakInputButton = (ImageView) rootView.findViewById(R.id.iv_speak_translate);
        speakOutputButton = (ImageView) rootView.findViewById(R.id.iv_speak_translate1);
        copyInputButton = (ImageView) rootView.findViewById(R.id.iv_copy_translate);
        copyOutputButton = (ImageView) rootView.findViewById(R.id.iv_copy_translate1);
        shareInputButton = (ImageView) rootView.findViewById(R.id.iv_Share_translate);
        shareOutputButton = (ImageView) rootView.findViewById(R.id.iv_share_translate1);
        tts = new TextToSpeech(getActivity(), this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears both the input field and the shown translation.
                inputEditText.setText("");
                translationView.setText("");
            }
        });

        speakInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the trimmed input; the button below speaks the shown translation instead.
                speak(inputEditText.getText().toString().trim());
            }
        });

        speakOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(translationView.getText().toString().trim());
            }
        });

        copyInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or space-only text shows a toast instead of being copied.
                if (inputEditText.getText().toString().trim().equals(""))
                    Toast.makeText(getActivity(), "No Text to Copy",
                            Toast.LENGTH_SHORT).show();
                else {
                    copyToClipboard(inputEditText.getText().toString().trim());
                    Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        copyOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same check and copy for the translated text.
                if (translationView.getText().toString().trim().equals(""))
                    Toast.makeText(getActivity(), "No Text to Copy",
                            Toast.LENGTH_SHORT).show();
                else {
                    copyToClipboard(translationView.getText().toString().trim());
                    Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        shareInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the trimmed input, prefixed with "Word :- ", through a system chooser so
                // the user picks the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");

                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- "
                                + inputEditText.getText().toString().trim());
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

        shareOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same share flow for the shown translation.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");

                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Word :- "
                                + translationView.getText().toString().trim());
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
        // The arrays must exist before the adapter below reads languageNames.
        initLanguages();
        Log.d(logTag + "be count", "" + AppConfig.translationCount);
        // initAds creates interstitialAd, which showInterstitialIfDue then uses.
        initAds();
        showInterstitialIfDue();

        // The dropdown item layout is used both for the closed spinner and for its list.
        ArrayAdapter<String> adapter =  new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item, languageNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);
        // The banner ad loads once each time the view is created.
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        // Choosing a language hides the custom panel and at once translates the current input into
        // it, provided the input is non-empty and AppConfig.checkNetwork passes.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selectedLanguage = languageSpinner.getSelectedItem().toString();
                selectedPosition = position;
                Log.d(logTag + "position",""+selectedPosition);
                Log.d(logTag + "item",""+selectedLanguage);
                // The position indexes the parallel code array; for example, position 0,
                // Afrikaans, gives af.
                languageCode = languageCodes[selectedPosition];
                Log.d(logTag + "abc",languageCode);
                keyboardPanel.setVisibility(View.GONE);
                keyboardVisible = false;
                inputWord = inputEditText.getText().toString().trim();
                if (inputWord.length() > 0) {
                    try {
                        // Encoding with UTF-8 turns "über Haus" into "%C3%BCber+Haus". Every Java
                        // platform must support UTF-8, so this catch is not reached.
                        encodedWord = URLEncoder.encode(inputWord, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (AppConfig.checkNetwork(getActivity())) {
                        translateWord();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter the text", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Each press hides the panel and toggles the system keyboard. The first press, with
        // panelToggled false, keeps the panel hidden and sets the flag; the second shows the panel
        // again and clears the flag, so the custom panel reappears on every second press.
        keyboardToggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyboardPanel.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                if(!panelToggled){
                    keyboardPanel.setVisibility(View.GONE);
                    keyboardVisible = false;
                    panelToggled = true;
                }else{
                    if(panelToggled){
                        keyboardVisible = true;
                        keyboardPanel.setVisibility(View.VISIBLE);
                        panelToggled = false;
                    }
                }
            }
        });

        // Follows the same path as the spinner listener but leaves languageCode unchanged; empty
        // input shows a toast.
        translateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                keyboardPanel.setVisibility(View.GONE);
                keyboardVisible = false;
                inputWord = inputEditText.getText().toString().trim();
                if (inputWord.length() > 0) {
                    try {
                        encodedWord = URLEncoder.encode(inputWord, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (AppConfig.checkNetwork(getActivity())) {
                        translateWord();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter the text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // updateCandidates and the panel listeners need these layouts.
        candidateLayout = (LinearLayout)rootView.findViewById(R.id.candidate_view);

        translateLayout = (LinearLayout)rootView.findViewById(R.id.translate_layout);
        gujLayout = (LinearLayout)rootView.findViewById(R.id.guj_layout);
        keyboardPanel = (LinearLayout)rootView.findViewById(R.id.guj);

        Log.d("Gujarati : pakegename", getActivity().getPackageName());
        Log.d("Gujarati : path", getActivity().getPackageCodePath());


        // A failure while creating or preparing the database is printed and setup continues. A
        // SQLException from openDatabase is logged and rethrown, so onCreateView fails with it.
        try{
            dictionaryDatabase = new GermanDatabaseHelper(getActivity());
            dictionaryDatabase.prepareDatabase();
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            dictionaryDatabase.openDatabase();
        }catch(SQLException sqle){
            Log.d("Gujarati: ", sqle.getMessage());
            throw sqle;
        }


        // The connection is created straight from inputEditText with an empty EditorInfo, so the
        // custom keys edit the field without any system input method. finishComposingText drops
        // any composing span first.
        InputConnection ic = inputEditText.onCreateInputConnection(new EditorInfo());
        setInputConnection(ic);

        if(ic != null){
            ic.finishComposingText();
        }

        // bindViews comes after setInputConnection and after the layouts and database above,
        // because its listeners use them.
        bindViews();

        // Tapping the field hides the system soft keyboard and shows the custom panel, as
        // touchListener does for gujLayout.
        inputEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                keyboardVisible = true;
                keyboardPanel.setVisibility(View.VISIBLE);
            }
        });



        gujLayout.setOnTouchListener(touchListener);

        return rootView;
    }

    /**
     * Called once the engine started by onCreateView is ready. On success it sets US English;
     * missing or unsupported language data shows a toast, and otherwise both speak buttons are
     * enabled. A failed engine start is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage reports LANG_MISSING_DATA or LANG_NOT_SUPPORTED when the engine cannot
            // speak the requested locale.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(getActivity(),"This Language Not Supported to Speak ",Toast.LENGTH_SHORT).show();
            } else {

                speakInputButton.setEnabled(true);
                speakOutputButton.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets AppConfig.isOnlineFlag to true on every resume.
        AppConfig.isOnlineFlag = true;

    }
}
