/*
 * Runs a timed four-choice vocabulary quiz, where each question shows a word from the dictionary
 * table and four meanings, one taken from the same row. onActivityCreated calls setupViews, which
 * wires the answer rows and then calls startRound. startRound starts a countdown and asks for a
 * question. The first request goes through LoadTask because no word cursor exists yet, and
 * LoadTask also sets the word count that loadQuestion draws from. A tap colours the rows, updates
 * the tallies and starts a two-second pause; when the pause ends it cancels the countdown and
 * starts a new round, so each question gets a fresh timer, and a countdown that runs out while
 * canAdvance is true sends the tallies to the results screen.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class TestFragment extends Fragment {

    /**
     * Set in onCreateView and read by loadQuestion for the "KEY" string it passes to
     * MeaningFormatter.format.
     */
    SharedPreferences prefs;
    private View rootView;

    TextView questionView;
    TextView optionAView;
    TextView optionBView;
    TextView optionCView;
    TextView optionDView;
    TextView correctCountView;
    TextView timerView;
    TextView wrongCountView;

    LinearLayout optionALayout;
    LinearLayout optionBLayout;
    LinearLayout optionCLayout;
    LinearLayout optionDLayout;

    /**
     * The current question's countdown. Each startTimer call replaces it, and the end of the
     * answer pause and onDestroy cancel it.
     */
    CountDownTimer countDownTimer;
    /** The pause after an answer, kept so that it can be cancelled when the quiz closes. */
    CountDownTimer delayTimer;

    InterstitialAd interstitialAd;

    Cursor cursor = null;
    Random random = new Random();
    /**
     * Gates startRound's loop. While true, one round can start, and the loop then clears it;
     * onPause and the countdown's finish also clear it.
     */
    boolean loopActive = true;
    /**
     * Countdown length and tick interval in ms. Each tick shows whole seconds left, e.g. 45300 ms
     * shows "45".
     */
    int totalTimeMs = 61000;
    int tickMs = 1000;
    /**
     * Length of the pause after an answer, which ticks every 500 ms.
     */
    int delayMs = 2000;

    String questionText;
    /**
     * The formatted meaning of the question row. Taps and highlightCorrect compare option text
     * against it.
     */
    String correctAnswer;

    /**
     * correctIndex is the question's row, randomIndex the latest distractor row, and correctOption
     * the slot 1-4 (A-D) that holds the right answer.
     */
    private int correctIndex;
    private int randomIndex;
    private int correctOption;
    int correctCount = 0;
    int wrongCount = 0;
    /**
     * Raised on every nextQuestion, the first included, so the results screen gets the number of
     * questions shown.
     */
    int questionCount = 0;

    /**
     * False during the answer pause, since each of its ticks clears it. The countdown opens the
     * results screen only while it is true.
     */
    Boolean canAdvance = true;

    private String TAG = TestFragment.class.getSimpleName();
    private ProgressDialog progressDialog;
    private Cursor wordCursor = null;
    /**
     * Row count set by LoadTask. loadQuestion's random ranges depend on it, so it must be set
     * before the first loadQuestion.
     */
    private int wordCount;

    private String key = "";

    private void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                "SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Builds the interstitial with the configured unit id and loads one ad. When a shown ad is
     * closed, a new ad is requested and the next question comes up.
     */
    private void setupAd() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));

        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
                nextQuestion();
            }
        });

        requestNewAd();
    }

    /**
     * Needs rootView from onCreateView, so it runs from onActivityCreated. progressDialog must
     * exist before startRound, which can start LoadTask.
     */
    private void setupViews() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading");

        AdView adView = (AdView) rootView.findViewById(R.id.adViewtest);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        questionView = (TextView) rootView.findViewById(R.id.tv_Test_Question);
        optionAView = (TextView) rootView.findViewById(R.id.tv_Test_OptoinA);
        optionBView = (TextView) rootView.findViewById(R.id.tv_Text_OptionB);
        optionCView = (TextView) rootView.findViewById(R.id.tv_Text_OptionC);
        optionDView = (TextView) rootView.findViewById(R.id.tv_Text_OptionD);
        correctCountView = (TextView) rootView.findViewById(R.id.tv_Test_True);
        timerView = (TextView) rootView.findViewById(R.id.tv_Test_Timer);
        wrongCountView = (TextView) rootView.findViewById(R.id.tv_Test_False);

        optionALayout = (LinearLayout) rootView.findViewById(R.id.ll_Opt_A);
        optionBLayout = (LinearLayout) rootView.findViewById(R.id.ll_Opt_B);
        optionCLayout = (LinearLayout) rootView.findViewById(R.id.ll_Opt_C);
        optionDLayout = (LinearLayout) rootView.findViewById(R.id.ll_Opt_D);

        Typeface optionFont = Typeface.createFromAsset(getActivity().getAssets(), AppConfig.fontPath);
        optionAView.setTypeface(optionFont);
        optionBView.setTypeface(optionFont);
        optionCView.setTypeface(optionFont);
        optionDView.setTypeface(optionFont);

        correctCountView.setText(String.valueOf(correctCount));
        wrongCountView.setText(String.valueOf(wrongCount));

        // All four rows handle a tap the same way. Options are locked first, the row's text is
        // compared with correctAnswer, and the row gets the correct or incorrect colour while the
        // matching tally rises. A wrong pick also marks the right row through highlightCorrect,
        // and then the pause starts. Because the test is on text, any row whose text equals
        // correctAnswer counts as right.
        optionALayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                disableOptions();
                if (optionAView.getText().toString().equals(correctAnswer)) {
                    System.out.println("correct");
                    optionALayout.setBackgroundColor(getResources().getColor(R.color.correct));
                    incrementCorrect();
                } else {
                    optionALayout.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incrementWrong();
                    highlightCorrect();
                }
                startDelay();
            }
        });

        optionBLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                disableOptions();
                if (optionBView.getText().toString().equals(correctAnswer)) {
                    System.out.println("correct");
                    optionBLayout.setBackgroundColor(getResources().getColor(R.color.correct));
                    incrementCorrect();
                } else {
                    optionBLayout.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incrementWrong();
                    highlightCorrect();
                }
                startDelay();
            }
        });

        optionCLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                disableOptions();
                if (optionCView.getText().toString().equals(correctAnswer)) {
                    optionCLayout.setBackgroundColor(getResources().getColor(R.color.correct));
                    incrementCorrect();
                } else {
                    optionCLayout.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incrementWrong();
                    highlightCorrect();
                }
                startDelay();
            }
        });

        optionDLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                disableOptions();
                if (optionDView.getText().toString().equals(correctAnswer)) {
                    optionDLayout.setBackgroundColor(getResources().getColor(R.color.correct));
                    incrementCorrect();
                } else {
                    optionDLayout.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incrementWrong();
                    highlightCorrect();
                }
                startDelay();
            }
        });

        // The ad and the first round come last because the round needs the views, the listeners
        // and progressDialog set up above.
        setupAd();
        startRound();
    }

    private void loadQuestion() {

        // Draw ranges are 1..wordCount-1 for the question row, 5..wordCount-1 for the first
        // distractor row and 1..4 for the answer slot. With wordCount 100 that gives rows 1..99
        // and 5..99. nextInt needs a positive bound, so wordCount must exceed 5.
        correctIndex = random.nextInt(wordCount - 1) + 1;
        randomIndex = random.nextInt(wordCount - 5) + 5;
        correctOption = random.nextInt(4) + 1;

        // Cursor columns are _id, id, ger_word, ger_meaning, ger_fav, so index 2 is the word and
        // index 3 its meaning. The previous question's cursor is closed first.
        if (wordCursor != null) {
            wordCursor.close();
        }
        // A fresh cursor over all words is queried for every question. It is kept in wordCursor so
        // that nextQuestion can tell data is loaded and onDestroy can close it.
        wordCursor = DatabaseHolder.getInstance().getAllWords();
        key = prefs.getString("KEY", "");
        wordCursor.moveToPosition(correctIndex);

        questionText = wordCursor.getString(2).trim();
        correctAnswer = MeaningFormatter.format(wordCursor.getString(3).trim(), key);

        String option1, option2, option3, option4 = null;//option4: correct answer
        // When a candidate row could equal the question row, the question is drawn again.
        if (randomIndex == correctIndex || randomIndex + 5 == correctIndex || randomIndex + 10 == correctIndex) {
            // The recursive call redraws all three indices and fills the views itself, so this
            // call returns at once.
            loadQuestion();
            return;
        } else {
            wordCursor.moveToPosition(randomIndex);
            option1 = MeaningFormatter.format(wordCursor.getString(3).trim(), key);

            // The second distractor row is drawn from 0..wordCount-6; with wordCount 100 that is
            // 0..94.
            randomIndex = random.nextInt(wordCount - 5);
            wordCursor.moveToPosition(randomIndex);
            if (wordCursor.getCount() > 0) {
                option2 = MeaningFormatter.format(wordCursor.getString(3).trim(), key);
            } else {
                option2 = option1;
            }

            randomIndex = random.nextInt(wordCount - 5);
            // Third distractor is read at randomIndex + 5, i.e. rows 5..wordCount-1.
            wordCursor.moveToPosition(randomIndex + 5);
            option3 = MeaningFormatter.format(wordCursor.getString(3).trim(), key);
            option4 = correctAnswer;
        }

        questionView.setText(questionText);

        // Puts the answer in slot correctOption and the distractors around it. option1 goes to B,
        // option2 to C and option3 to D unless that slot holds the answer; the displaced one fills
        // A. For example, correctOption 3 gives A=option2, B=option1, C=answer and D=option3.
        if (correctOption == 1) {
            optionAView.setText(option4);
            optionBView.setText(option1);
            optionCView.setText(option2);
            optionDView.setText(option3);
        } else if (correctOption == 2) {
            optionAView.setText(option1);
            optionBView.setText(option4);
            optionCView.setText(option2);
            optionDView.setText(option3);
        } else if (correctOption == 3) {
            optionAView.setText(option2);
            optionBView.setText(option1);
            optionCView.setText(option4);
            optionDView.setText(option3);
        } else {
            optionAView.setText(option3);
            optionBView.setText(option1);
            optionCView.setText(option2);
            optionDView.setText(option4);
        }
    }

    private void enableOptions() {
        optionALayout.setClickable(true);
        optionBLayout.setClickable(true);
        optionCLayout.setClickable(true);
        optionDLayout.setClickable(true);
    }

    /**
     * The loop body runs at most once per call because it clears loopActive. If loopActive is
     * already false, after onPause or a finished countdown, nothing starts.
     */
    public void startRound() {
        canAdvance = true;
        while (loopActive) {
            startTimer();
            nextQuestion();
            loopActive = false;
        }
    }

    /**
     * Makes all four rows clickable again with the plain bar background and counts the question.
     * It then loads a question at once if the word cursor has rows, and otherwise goes through
     * LoadTask.
     */
    public void nextQuestion() {

        enableOptions();

        questionCount++;

        optionALayout.setBackgroundResource(R.drawable.bar);
        optionBLayout.setBackgroundResource(R.drawable.bar);
        optionCLayout.setBackgroundResource(R.drawable.bar);
        optionDLayout.setBackgroundResource(R.drawable.bar);
        if (wordCursor != null && wordCursor.moveToFirst()) {
            loadQuestion();
        } else {
            new LoadTask().execute();
        }
    }

    /**
     * Each tick writes the whole seconds left to timerView. onFinish runs the results step only
     * when canAdvance is true, so never during an answer pause. It passes the three tallies as
     * strings under noQue, noCorrect and noIncorrect, then makes MainActivity select item 0, and
     * any exception is printed and swallowed.
     */
    public void startTimer() {
        countDownTimer = new CountDownTimer(totalTimeMs, tickMs) {
            public void onTick(long miliseconds) {
                timerView.setText(Long.toString(miliseconds / 1000));
            }

            public void onFinish() {
                countDownTimer.cancel();
                loopActive = false;

                try {
                    if (canAdvance) {
                        Intent resultIntent = new Intent(getActivity(), FinalResult.class);

                        Bundle extras = new Bundle();
                        extras.putString("noQue", String.valueOf(questionCount));
                        extras.putString("noCorrect", String.valueOf(correctCount));
                        extras.putString("noIncorrect", String.valueOf(wrongCount));
                        resultIntent.putExtras(extras);

                        startActivity(resultIntent);
                        ((MainActivity) getActivity()).selectItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Lasts two seconds with 500 ms ticks, and every tick keeps the options locked and canAdvance
     * false. At the end it sets both flags again and calls startRound, which starts a fresh
     * countdown and the next question.
     */
    public void startDelay() {
        delayTimer = new CountDownTimer(delayMs, 500) {
            public void onTick(long miliseconds) {
                canAdvance = false;
                disableOptions();
            }

            public void onFinish() {
                // The old quiz timer is cancelled before startRound creates a new one, so only one
                // runs at a time.
                countDownTimer.cancel();
                loopActive = true;
                canAdvance = true;
                startRound();
            }
        }.start();
    }

    /**
     * Marks the first row, checked in order A to D, whose text equals correctAnswer. If none
     * matches, nothing changes.
     */
    public void highlightCorrect() {
        if (optionAView.getText().toString().equals(correctAnswer)) {
            optionALayout.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (optionBView.getText().toString().equals(correctAnswer)) {
            optionBLayout.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (optionCView.getText().toString().equals(correctAnswer)) {
            optionCLayout.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (optionDView.getText().toString().equals(correctAnswer)) {
            optionDLayout.setBackgroundColor(getResources().getColor(R.color.correct));
        }
    }

    public void disableOptions() {
        optionALayout.setClickable(false);
        optionBLayout.setClickable(false);
        optionCLayout.setClickable(false);
        optionDLayout.setClickable(false);
    }

    public void incrementCorrect() {
        correctCount++;
        correctCountView.setText(String.valueOf(correctCount));
    }

    public void incrementWrong() {
        wrongCount++;
        wrongCountView.setText(String.valueOf(wrongCount));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated here but wired in onActivityCreated. prefs come from the private
        // "MyPrefs" file.
        rootView = inflater.inflate(R.layout.test_fragment, container, false);
        prefs = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return rootView;
    }

    /**
     * Counts words off the UI thread while the progress dialog shows. A non-zero count loads the
     * first question on the UI thread, otherwise a toast appears, and the dialog is dismissed in
     * both cases.
     */
    class LoadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // countWords returns 0 on any failure, so a database that was never opened also ends
            // in the toast branch.
            wordCount = DatabaseHolder.getInstance().countWords();
            if (wordCount > 0) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                loadQuestion();
            } else {
                // Toasts must be shown on the UI thread
                Toast.makeText(getActivity(), "No Data in Database", Toast.LENGTH_SHORT).show();
            }
            progressDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loopActive = false;
        // Leaving the quiz stops its timer and the answer pause, so neither runs on unseen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (wordCursor != null) {
            wordCursor.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears loopActive. startRound then does nothing until startDelay sets the flag
        // again.
        loopActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
