/*
 * Main screen with a navigation drawer. Tapping a drawer row stores its position in
 * selectedPosition and calls selectItem. selectItem either swaps a fragment into frame_container,
 * sets the visible title text and may show an interstitial ad, or opens a store page for rows 5
 * and 6. onBackPressed works in stages: it closes an open drawer, then hides TranslatorFragment's
 * static keyboard panel or returns to Home. Otherwise it falls through to a double-press exit
 * check, which offers a rate dialog on the first press. Fragment instances are built once in the
 * constructor; some rows reuse them, while others get a new instance on each visit.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DialogPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rateapp.dialog.RateDialog;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Last drawer position tapped. It is set in onItemClick and back to 0 when the activity starts
     * on Home, so returning home through back leaves it unchanged.
     */
    public static int selectedPosition;
    private String TAG = MainActivity.class.getSimpleName();
    HomeFragment homeFragment;
    TranslatorFragment translateFragment, secondTranslateFragment;
    TestFragment quizFragment;
    FavouriteFragment favoriteFragment;
    HistoryFragment historyFragment;
    AboutFragment aboutFragment;
    /**
     * Holds home, translate, quiz, favourite, history and about, in that order. selectItem uses
     * only indices 0, 3, 4 and 5, and drawer row 7 maps to index 5, so row numbers and array
     * indices differ.
     */
    Fragment[] fragments;
    private CharSequence originalTitle, currentTitle;
    DrawerLayout drawerLayout;
    ListView drawerList;
    // Handle DrawerLayout + Action Bar
    private ActionBarDrawerToggle drawerToggle;
    MenuAdapter drawerAdapter;
    String[] menuTitles;
    /**
     * Refers to the same toggle object as drawerToggle. It is assigned in initViews and used only
     * to forward configuration changes.
     */
    private ActionBarDrawerToggle configurationHandler;
    Toolbar toolbar;
    private TextView titleText;
    /**
     * Time of the last back press that reached the exit check. It starts at 0, so the first such
     * press can never exit.
     */
    private long lastBackPressTime;
    InterstitialAd interstitialAd;

    /**
     * Requires setupAd to have created interstitialAd first.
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
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
            }
        });
        requestNewAd();
    }

    /**
     * Builds all fragment objects before any view exists. The array holds six of them;
     * secondTranslateFragment is kept separately.
     */
    public MainActivity() {
        this.homeFragment = new HomeFragment();
        this.translateFragment = new TranslatorFragment();
        this.quizFragment = new TestFragment();
        this.favoriteFragment = new FavouriteFragment();
        this.historyFragment = new HistoryFragment();
        this.aboutFragment = new AboutFragment();
        this.secondTranslateFragment = new TranslatorFragment();
        this.fragments = new Fragment[]{this.homeFragment, this.translateFragment, this.quizFragment, this.favoriteFragment, this.historyFragment, this.aboutFragment};
    }

    private void initViews() {

        // Home is first shown with a new HomeFragment rather than fragments[0]. As a result,
        // fragments[0].isVisible() stays false until selectItem(0) places that instance, and
        // onBackPressed relies on this check.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, new HomeFragment()).commit();
        selectedPosition = 0;

        currentTitle = originalTitle = getTitle();

        menuTitles = getResources().getStringArray(R.array.menu_drawer_tems);


        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);

        drawerList = (ListView) findViewById(R.id.listofslidemenu);

        toolbar = (Toolbar) findViewById(R.id.simple_bar);


        setSupportActionBar(toolbar);
        titleText = (TextView) findViewById(R.id.txtTitle);
        // The toolbar's own title is blanked and hidden just below, so only titleText shows the
        // screen name.
        titleText.setText("Home");

        getSupportActionBar().setTitle("");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        drawerAdapter = new MenuAdapter(this, menuTitles);
        drawerList.setAdapter(drawerAdapter);

        drawerList.setOnItemClickListener(this);

        // The overrides redraw the options menu each time the drawer opens or closes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        configurationHandler = drawerToggle;

        // syncState is posted so that it runs after layout, which lets the toggle icon match the
        // drawer's current state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });



        // setupAd has only just started loading, so the ad shows here only if loading has already
        // finished.
        setupAd();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }


        // Configures the rate dialog's title, message and callbacks. "No" sets the
        // DialogPreferences flag to true, which onBackPressed checks before offering the dialog
        // again. "Cancel" calls both this class's back handling and the superclass back handling.
        RateDialog.init(this);

        RateDialog.Config config = new RateDialog.Config();
        config.setTitle(R.string.app_name);
        config.setMessage(R.string.my_own_message);
        RateDialog.setConfig(config);

        RateDialog.setCallback(new RateDialog.Callback() {
            @Override
            public void onOkClicked() {

            }

            @Override
            public void onNoClicked() {
                DialogPreferences.setShowDialog(MainActivity.this, true);
                MainActivity.this.onBackPressed();
            }

            @Override
            public void onCancelClicked() {
                MainActivity.this.onBackPressed();
                // Calling the superclass directly bypasses the drawer, Home and double-press
                // checks in the override above.
                MainActivity.super.onBackPressed();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        initViews();

    }

    /**
     * Rows 0 to 4 and row 7 choose a fragment. Row 5 opens this app's store listing and row 6
     * opens a publisher page. Rows 5 and 6, and any other position, leave fragment null. Every
     * fragment row except 0 shows the interstitial ad if one is loaded.
     */
    public void selectItem(int pos) {

        Intent intent;
        Fragment fragment = null;

        switch (pos) {

            case 0:
                fragment = this.fragments[0];
                titleText.setText("Home");

                break;

            case 1:

                // Translate and Quiz get a new fragment on every visit, so their state is not kept
                // between visits. Home, Favorite, History and About reuse the instances built in
                // the constructor.
                fragment = new TranslatorFragment();
                titleText.setText("Translate");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }


                break;

            case 2:
                fragment = new TestFragment();
                titleText.setText("Quiz");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;

            case 3:
                fragment = this.fragments[3];
                titleText.setText("Favorite");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case 4:
                fragment = this.fragments[4];
                titleText.setText("History");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case 5:


                final String appPackageName = getApplicationContext().getPackageName();
                // The market: URI targets the store app. If no activity handles it,
                // ActivityNotFoundException switches to the web listing for the same package name.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                }
                break;
            case 6:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
                break;
            case 7:
                fragment = this.fragments[5];

                titleText.setText("About Us");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;

        }

        // For rows 5 and 6 the else branch logs an error even though an intent was started.
        if (fragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();

            drawerList.setItemChecked(pos, true);
            drawerList.setSelection(pos);
            // pos must be within menuTitles. The action bar title is hidden, so the titleText set
            // in the switch is what the user actually sees.
            setTitle(menuTitles[pos]);

        } else {

            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public void onBackPressed() {

        System.out.println("Main Activity Back Event ::: ");

        // Check if drawer is open
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }


        Log.d("Key :", "Position" + selectedPosition);


        // On the Translate row, back first hides the static keyboard panel. Only when the panel is
        // already hidden does back return to Home.
        if (selectedPosition == 1) {
            Log.d("Key;  ", "fregment back in : Position 1 FG : " + TranslatorFragment.keyboardVisible);

            if (TranslatorFragment.keyboardVisible) {
                Log.d("Key;  ", "IN ELSE ");
                TranslatorFragment.keyboardPanel.setVisibility(View.GONE);
                TranslatorFragment.keyboardVisible = false;
                return;

            } else {
                // selectItem(0) leaves selectedPosition unchanged. Once fragments[0] is showing,
                // the same position therefore falls through to the exit check.
                if (!(fragments[0].isVisible())) {
                    selectItem(0);
                    Log.d("Key;  ", "fregment back in");
                    // popBackStackImmediate runs as part of building the log message, so its side
                    // effect happens and its boolean result is logged.
                    Log.d("Key;  ", "fregment back in" + getFragmentManager().popBackStackImmediate());
                    return;

                }
            }

        } else if ((selectedPosition != 0) && (!(fragments[0].isVisible()))) {
            selectItem(0);
            Log.d("Key;  ", "fregment back in");
            Log.d("Key;  ", "fregment back in" + getFragmentManager().popBackStackImmediate());
            return;

        }


        // Two presses within 2000 ms exit. For example, a last press at 10000 and a current press
        // at 11500 gives 12000 > 11500, so the superclass back runs. Otherwise the rate dialog may
        // be offered and the current time is stored.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {

            if (!DialogPreferences.getShowDialog(MainActivity.this)) {
                RateDialog.showRateDialog(MainActivity.this, R.style.MyAlertDialogStyle2);
            }

        }
        lastBackPressTime = System.currentTimeMillis();

        Log.d("Key;  ", "fregment back call out");


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle can adjust to the new configuration.
        configurationHandler.onConfigurationChanged(newConfig);
    }

    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle(currentTitle);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Closes the drawer and records the tapped row before selectItem runs, so onBackPressed
        // sees the new position.
        drawerLayout.closeDrawer(Gravity.START);

        Log.d("Key :", "Position main activity" + position);
        selectedPosition = position;

        selectItem(position);
    }
}
