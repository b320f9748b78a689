/*
 * Shows the favourite words in a list through WordListAdapter, under a banner ad. It sets
 * AppConfig.listMode to 1 before creating the adapter so that row deletes remove favourites. The
 * query's cursor is moved to its first row and its count is logged. When the view is destroyed,
 * the cursor is closed through the adapter, because the adapter may have swapped it.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavouriteFragment extends Fragment {

    ListView listView;
    WordListAdapter adapter;
    Cursor cursor;
    private String tag = FavouriteFragment.class.getSimpleName();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_fav_fragment,container,false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = (ListView) rootView.findViewById(R.id.lv_Fav);

        // From here on the adapter owns the cursor. After a row delete swaps adapter.cursor, this
        // field still points to the original, closed cursor.
        cursor = DatabaseHolder.getInstance().getFavorites();
        cursor.moveToFirst();
        Log.e(tag,""+cursor.getCount());
        // listMode is a shared static, so deletes go to whichever of favourites or history built
        // its view most recently.
        AppConfig.listMode=1;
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

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Key : ","In OnResume Method : ");
    }
}
