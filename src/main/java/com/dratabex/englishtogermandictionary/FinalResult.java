/*
 * Shows the summary at the end of a quiz. onCreate reads three string counts from the launching
 * intent's extras and turns the correct and incorrect counts into integer percentages of the
 * question count. It writes the counts and percentages to five text views. An interstitial ad is
 * created before the results are drawn and is reloaded each time it closes; it is shown only if it
 * is already loaded at that moment. The back arrow and any options item both go back.
 */
package com.dratabex.englishtogermandictionary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FinalResult extends AppCompatActivity {

    TextView totalQuestionsView, correctAnswersView, incorrectAnswersView, correctPercentView, incorrectPercentView;
    int correctPercent = 0;
    int incorrectPercent = 0;
    private ImageView backArrow;
    InterstitialAd interstitialAd;

    /**
     * Loads a fresh ad into interstitialAd, so setupAd must have created that object first.
     */
    private void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void setupAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        // Reloading when the ad closes keeps an ad ready for a later show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
            }
        });
        requestNewAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_final_result);
        setupAd();


        totalQuestionsView = (TextView) findViewById(R.id.tv_final_noOfQue);
        correctAnswersView = (TextView) findViewById(R.id.tv_Final_True_Ans);
        incorrectAnswersView = (TextView) findViewById(R.id.tv_Final_False_Ans);
        correctPercentView = (TextView) findViewById(R.id.tv_Final_True_Percent);
        incorrectPercentView = (TextView) findViewById(R.id.tv_Final_False_Percent);
        backArrow = (ImageView) findViewById(R.id.imgBackArrowResult);


        final Bundle extras = getIntent().getExtras();
        String tQue = extras.getString("noQue");
        String corrAns = extras.getString("noCorrect");
        String falseAns = extras.getString("noIncorrect");
        // The passed count is one more than the number of questions used. For example, "11" gives
        // 10, and that value is both displayed and used as the divisor.
        int noOfQue = Integer.parseInt(tQue) - 1;

        // A zero count skips the division and keeps the default of 0. Other counts use integer
        // division: 7 correct out of 10 gives 70, and 2 out of 3 gives 66 because the result is
        // truncated.
        if (!corrAns.equals("0")) {
            correctPercent = (Integer.parseInt(corrAns) * 100) / noOfQue;
        }
        if (!falseAns.equals("0")) {
            incorrectPercent = (Integer.parseInt(falseAns) * 100) / noOfQue;
        }


        totalQuestionsView.setText(String.valueOf(noOfQue));
        correctAnswersView.setText(corrAns);
        incorrectAnswersView.setText(falseAns);
        correctPercentView.setText(String.format("%s%%", String.valueOf(correctPercent)));
        incorrectPercentView.setText(String.format("%s%%", String.valueOf(incorrectPercent)));
        // The ad was requested only a moment earlier in setupAd, so it appears here only if
        // loading has already finished.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Goes back, then still passes the item to the superclass.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
