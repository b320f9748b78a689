/*
 * Tests the drawer menu, the about and privacy web pages, and the back button and rate dialog on
 * the main screen, with a Phone that starts the app anew before each test. The helpers read the
 * screen through Phone: the title from the toolbar text, the current screen from the fragment in
 * frame_container, and whether the latest dialog is still showing. Each test is one chain of taps
 * and back presses, and later checks depend on the steps before them. The rate dialog choice
 * outlives a restart: restartAndPressBack starts a new Phone while DialogPreferences keeps its
 * stored value.
 */
package com.dratabex.englishtogermandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DialogPreferences;
import com.dratabex.englishtogermandictionary.host.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Robolectric runs each test on a simulated Android framework inside the JVM, so activities, views
 * and dialogs are real objects.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Set in start() and replaced by restartAndPressBack, so one test can start the app several
     * times.
     */
    private Phone phone;

    @Before
    public void start() {
        phone = Phone.start();
    }

    private String title() {
        return ((TextView) phone.view("txtTitle")).getText().toString();
    }

    private Object screen() {
        // Only means something while MainActivity is the top activity, because the lookup uses the
        // top activity's fragment manager.
        return phone.top().getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static boolean dialogShown() {
        // getLatestDialog still returns a dialog after it is dismissed, so isShowing decides
        // whether it is on screen now.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void drawerRowsShowTheirTitlesIconsAndScreensAndStoreRowsOpenTheStore() {
        ListView rows = phone.view("listofslidemenu");
        // icons and labels follow the drawer's order, so index i of each belongs to row i.
        int[] icons = {R.drawable.home, R.drawable.translate, R.drawable.test, R.drawable.favourite,
                R.drawable.history, R.drawable.rate, R.drawable.moreapp, R.drawable.abouticn};
        String[] labels = {"Home", "Translate", "Quiz", "Favorite", "History", "Rate Us", "More Apps", "About Us"};
        assertEquals(8, rows.getCount());
        for (int i = 0; i < 8; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.txtMenu)).getText().toString());
            // Robolectric's shadow gives the resource a drawable was built from, so the icon is
            // compared by resource id.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.imgMenu)).getDrawable()).getCreatedFromResId());
        }

        DrawerLayout drawer = phone.view("layout_drawer");
        List<Class<?>> screens = List.of(TranslatorFragment.class, TestFragment.class, FavouriteFragment.class,
                HistoryFragment.class, AboutFragment.class, HomeFragment.class);
        // positions[i] pairs with screens.get(i): row 7 opens AboutFragment, and row 0 comes last
        // so the screen is Home again before the store rows are tapped.
        int[] positions = {1, 2, 3, 4, 7, 0};
        for (int i = 0; i < positions.length; i++) {
            phone.menu(positions[i]);
            assertEquals(labels[positions[i]], title());
            assertEquals(screens.get(i), screen().getClass());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }

        // Rows 5 and 6 start other apps, and Phone records those intents in outside in the order
        // sent. So index 0 is the rate page and index 1 is the more-apps page, and the title stays
        // "Home".
        phone.menu(5);
        phone.menu(6);
        assertEquals("market://details?id=com.dratabex.englishtogermandictionary", phone.outside.get(0).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", phone.outside.get(1).getDataString());
        assertEquals("Home", title());
    }

    @Test
    public void aboutAndPrivacyOpenWebviewWhoseLinksStayInIt() {
        phone.menu(7);
        phone.tap("about_layout");
        assertTrue(phone.top() instanceof Webview);
        WebView page = phone.view("webview");
        assertEquals("https://about-page.example/view/info", page.getUrl());
        // A true return together with the new url shows that the page's client loads the link in
        // this same WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://about-page.example/next"));
        assertEquals("https://about-page.example/next", page.getUrl());

        // Back finishes Webview, and Phone pops it and resumes MainActivity, so the privacy text
        // can be tapped next.
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
        phone.tap("privacytxt");
        assertTrue(phone.top() instanceof Webview);
    }

    @Test
    public void backClosesTheDrawerGoesHomeThenOffersTheDialogAndASecondPressLeaves() {
        MainActivity main = (MainActivity) phone.top();
        DrawerLayout drawer = phone.view("layout_drawer");
        // With the drawer open, the first back press only closes it and offers no dialog.
        phone.drawerButton();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        phone.back();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(dialogShown());

        phone.menu(3);
        phone.back();
        assertEquals("Home", title());
        assertTrue(screen() instanceof HomeFragment);

        phone.menu(1);
        // Tapping the field shows the key panel "guj". The first back press hides the panel and
        // stays on Translate, and the second goes Home.
        phone.tap("guj_edittext");
        phone.back();
        assertEquals(View.GONE, phone.view("guj").getVisibility());
        assertEquals("Translate", title());
        phone.back();
        assertEquals("Home", title());
        assertFalse(dialogShown());

        // On Home with nothing open, back offers the rate dialog instead of leaving. The next
        // press closes the dialog, because Phone.back hands back to a showing dialog, and the one
        // after that reaches the activity, which then finishes.
        phone.back();
        assertTrue(dialogShown());
        assertFalse(main.isFinishing());
        phone.back();
        phone.back();
        assertTrue(main.isFinishing());
    }

    /** Starts the app again and presses back on Home. */
    private MainActivity restartAndPressBack() {
        // Phone.start also resets MainActivity.selectedPosition and
        // TranslatorFragment.keyboardVisible, so the back rules start from Home as in a new
        // process.
        phone = Phone.start();
        MainActivity main = (MainActivity) phone.top();
        phone.back();
        return main;
    }

    @Test
    public void rateDialogOkOpensTheStoreCancelLeavesAndNoIsNotOfferedAgain() {
        phone.back();
        // The positive button sends the store intent for the app's own package, which Phone
        // records first in outside.
        phone.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dratabex.englishtogermandictionary", phone.outside.get(0).getDataString());

        MainActivity main = restartAndPressBack();
        phone.dialog(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());

        main = restartAndPressBack();
        phone.dialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        // After "no", getShowDialog reads true. The next start then shows no dialog on one back
        // press and stays open.
        assertTrue(DialogPreferences.getShowDialog(main));

        main = restartAndPressBack();
        assertFalse(dialogShown());
        assertFalse(main.isFinishing());
    }
}
