package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.dratabex.englishtogermandictionary.database.DictionaryDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

public class HomeFragment extends Fragment
{
    private View rootView;
    EditText searchEdit;
    ListView wordListView;
    private ImageView clearButton;
    WordCursorAdapter adapter;
    SharedPreferences prefs;
    private Context context;
    DictionaryDatabase dbHelper;
    Cursor cursor;

    private String query = "";
    /** Number of the newest search, counted on the main thread. */
    private int searchCount;

    /**
     * Search threads post their own cursor here with their search's number, so the cursor swap
     * runs on the main thread and only the newest search is shown; an older one that ends later is
     * closed. Before the word list has loaded, the search's cursor is the list's first adapter.
     * changeCursor also closes the previous cursor.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            Cursor found = (Cursor) msg.obj;
            if (msg.arg1 != searchCount) {
                found.close();
                return;
            }
            if (wordListView.getAdapter() == null) {
                adapter = new WordCursorAdapter(getActivity(), found);
                wordListView.setAdapter(adapter);
                return;
            }
            adapter.changeCursor(found);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Display configurations
        rootView = inflater.inflate(R.layout.fragment_home, container, false);


        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView tv = (TextView) rootView.findViewById(R.id.GermanDictin0123offline);

        // A resource name has the form "package:type/entry".
        String name = tv.getResources().getResourceName(tv.getId());

        searchEdit = (EditText)rootView.findViewById(R.id.edtsearchhome);
        wordListView = (ListView)rootView.findViewById(R.id.listDisplayWordHome);
        // Focus goes to the list so the search box does not take focus on open. The keyboard stays
        // hidden too (see below).
        wordListView.requestFocus();

        clearButton = (ImageView) rootView.findViewById(R.id.imgClosehome);

        StringTokenizer st = new StringTokenizer(name,"/");
        st.nextToken();
        // The second token is the entry name, so for "pkg:id/entry" the key becomes "entry@".
        String keyValue = st.nextToken()+"@";


        prefs = getActivity().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("KEY",keyValue);
        // commit() writes at once, so adapters that read "KEY" later see this value.
        edit.commit();






        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

               final int search = ++searchCount;
               new Thread(new Runnable() {
                   @Override
                   public void run() {

                       // Each keystroke starts its own thread. Single quotes are doubled, which is
                       // how SQL escapes a quote inside a quoted literal: "don't" becomes
                       // "don''t".
                       Cursor found = DatabaseHolder.getInstance().searchWords(searchEdit.getText().toString().trim().replace("'", "''"));
                       handler.obtainMessage(0, search, 0, found).sendToTarget();

                   }
               }).start();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dbHelper = new DictionaryDatabase(getActivity());
        dbHelper.open();

        context = getActivity();

        // The full word list loads off the main thread. The adapter is created in onPostExecute,
        // or by a search that ends before it.
        new LoadCursorTask().execute();

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchEdit.setText("");
            }
        });
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's cursor is released with the list; changeCursor closes it.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    class LoadCursorTask extends AsyncTask<Void,Void,Boolean>{

        @Override
        protected Boolean doInBackground(Void... params) {

            cursor = DatabaseHolder.getInstance().getAllWords();
            boolean result = false;
            if (cursor!=null)
                result = true;

            return result;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            super.onPostExecute(loaded);

            // On a null cursor no adapter is set, and the list stays empty. Where a search has
            // already filled the list, the full list is not shown over it.
            if (loaded && wordListView.getAdapter() == null) {
                adapter = new WordCursorAdapter(getActivity(),cursor);
                wordListView.setAdapter(adapter);
            } else if (loaded) {
                cursor.close();
            }
        }
    }
}
