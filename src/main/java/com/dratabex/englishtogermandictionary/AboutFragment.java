/*
 * Builds the about screen: it inflates the layout, requests a banner ad, and wires two tap targets
 * to open the Webview activity. Tapping the about area starts Webview with one extra whose key and
 * value are both "About". Tapping the privacy text does the same with "Privacy".
 */
package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutFragment extends Fragment {

    private View rootView;
    TextView privacyText;
    LinearLayout aboutLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here would add it twice.
        rootView = inflater.inflate(R.layout.layout_about_fragment,container,false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adViewabout);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd is asynchronous, so the banner fills in later and the listener setup below does
        // not wait for it.
        mAdView.loadAd(adRequest);



        aboutLayout = (LinearLayout) rootView.findViewById(R.id.about_layout);

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(getActivity(), Webview.class);
                i.putExtra("About","About");
                startActivity(i);
            }
        });

        privacyText = (TextView) rootView.findViewById(R.id.privacytxt);

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), Webview.class);
                i.putExtra("Privacy","Privacy");
                startActivity(i);

            }
        });

        return rootView;
    }
}
