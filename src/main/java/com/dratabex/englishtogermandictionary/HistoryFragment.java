/*
 * Shows the history entries in a list through WordListAdapter, under a banner ad. It does the same
 * work as the favourites screen but sets listMode to 2, so row deletes call resetHistory and the
 * list is refilled from a fresh history query. The cursor is released through the adapter when the
 * view is destroyed.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HistoryFragment extends Fragment {
    ListView listView;
    WordListAdapter adapter;
    Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_history_fragment,container,false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = (ListView) rootView.findViewById(R.id.lv_history);

        cursor = DatabaseHolder.getInstance().getHistory();

        cursor.moveToFirst();
        // Setting 2 before the adapter exists means the first delete tap already targets history.
        AppConfig.listMode=2;
        adapter = new WordListAdapter(getActivity(),cursor);
        listView.setAdapter(adapter);

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's cursor, which a delete may have replaced, is released with the list.
        adapter.cursor.close();
    }
}
