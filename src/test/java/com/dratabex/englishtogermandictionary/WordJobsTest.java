/*
 * Tests the word features: prefix search on Home, the meaning screen, favourites and history, each
 * checked on screen and in the cursors from DatabaseHolder. Each test starts the app fresh. A word
 * is opened by tapping ll_set_id inside its row, and the back arrow returns to MainActivity.
 * rows() reads only the rows laid out on screen, so it reports what the user sees rather than the
 * whole adapter.
 */
package com.dratabex.englishtogermandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.dratabex.englishtogermandictionary.host.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

    private Phone phone;

    @Before
    public void start() {
        phone = Phone.start();
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** The words in column 1 of a cursor, as the database gives them. */
    private static List<String> words(Cursor cursor) {
        List<String> words = new ArrayList<>();
        // Reads column 1 of every row, starting from the first whatever the cursor's position was.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            words.add(cursor.getString(1));
        }
        return words;
    }

    /** The word and meaning texts of the rows a list shows. */
    private List<String> rows(String listId) {
        ListView list = phone.view(listId);
        List<String> rows = new ArrayList<>();
        // Only child views are read, so rows that are not laid out on screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_custom_list_word)).getText() + " = "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_custom_list_mean)).getText());
        }
        return rows;
    }

    /** Opens word n of the home list and comes back. */
    private void openAndReturn(int n) {
        // Opening a word records it in history, so each call adds one history entry.
        phone.row("listDisplayWordHome", n, "ll_set_id");
        phone.tap("imgBackArrow");
    }

    @Test
    public void searchShowsOnlyWordsWithThePrefixInAnyCaseAndClearBringsAllBack() {
        ListView list = phone.view("listDisplayWordHome");
        // Upper-case "HA" still gives 7 rows, each with column 2 starting with lower-case "ha", so
        // the search ignores case.
        phone.type("edtsearchhome", "HA");
        assertEquals(7, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((Cursor) list.getItemAtPosition(i)).getString(2).startsWith("ha"));
        }
        phone.type("edtsearchhome", "zq");
        assertEquals(0, list.getCount());

        // The close icon empties the search field and brings back all 150 words.
        phone.tap("imgClosehome");
        assertEquals("", text("edtsearchhome"));
        assertEquals(150, list.getCount());

        phone.type("edtsearchhome", "bo");
        // With "bo", row 1 is "body"; the filtered order is boat, body, book, as the next test
        // shows.
        phone.row("listDisplayWordHome", 1, "ll_set_id");
        assertTrue(phone.top() instanceof MeaningOfWord);
        assertEquals("body", text("tv_Meaning_Display_Word"));
    }

    @Test
    public void aSearchTypedWhileTheListStillLoadsIsTheListShown() {
        List<Runnable> loads = new ArrayList<>();
        // Robolectric's AsyncTask executor now only queues work in loads, so the list load that
        // menu(0) starts waits while "bo" is typed. Running the queue afterwards must still leave
        // the filtered rows on screen, not the full list.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        phone.menu(0);
        phone.type("edtsearchhome", "bo");
        loads.forEach(Runnable::run);
        phone.pass(0);
        assertEquals(List.of("boat = das Boot", "body = der Körper", "book = das Buch"), rows("listDisplayWordHome"));
    }

    @Test
    public void meaningScreenCountsHistoryTogglesFavouriteSharesSpeaksAndCloses() {
        phone.row("listDisplayWordHome", 0, "ll_set_id");
        MeaningOfWord meaning = (MeaningOfWord) phone.top();
        assertEquals("apple", text("tv_Meaning_Display_Word"));
        assertEquals("der Apfel", text("tv_Meaning_Display_Mean"));
        // Opening the meaning screen alone adds the word to history.
        assertEquals(List.of("apple"), words(DatabaseHolder.getInstance().getHistory()));

        ImageButton heart = phone.view("imageButtonAddFav");
        assertEquals(R.drawable.like_icon, shadowOf(heart.getBackground()).getCreatedFromResId());
        phone.tap(heart);
        // The heart switches both its icon and the stored favourite: a second tap removes the
        // word, and tv_Add_to_Fav adds it back.
        assertEquals(R.drawable.like_detail, shadowOf(heart.getBackground()).getCreatedFromResId());
        assertEquals(List.of("apple"), words(DatabaseHolder.getInstance().getFavorites()));
        phone.tap(heart);
        assertEquals(R.drawable.like_icon, shadowOf(heart.getBackground()).getCreatedFromResId());
        assertEquals(List.of(), words(DatabaseHolder.getInstance().getFavorites()));
        phone.tap("tv_Add_to_Fav");
        assertEquals(List.of("apple"), words(DatabaseHolder.getInstance().getFavorites()));

        phone.tap("iv_Share");
        Intent shared = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins word and meaning in one line with these labels.
        assertEquals("Word :- apple Meaning Of Word:- der Apfel", shared.getStringExtra(Intent.EXTRA_TEXT));
        phone.tap("iv_Meaning_Speak");
        assertEquals("apple", shadowOf(meaning.tts).getLastSpokenText());

        phone.tap("imgBackArrow");
        // The back arrow finishes the meaning screen, and Phone resumes MainActivity.
        assertTrue(meaning.isFinishing());
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void favouritesListTheWordsOpenThemAndDeleteRemovesAtOnce() {
        // "apple" (row 0) is added through the text button and "baby" (row 2) through the heart,
        // so both ways fill the favourites list in that order.
        phone.row("listDisplayWordHome", 0, "ll_set_id");
        phone.tap("tv_Add_to_Fav");
        phone.tap("imgBackArrow");
        phone.row("listDisplayWordHome", 2, "ll_set_id");
        phone.tap("imageButtonAddFav");
        phone.tap("imgBackArrow");

        phone.menu(3);
        assertEquals(List.of("apple = der Apfel", "baby = das Baby"), rows("lv_Fav"));
        phone.row("lv_Fav", 1, "ll_set_id");
        assertEquals("baby", text("tv_Meaning_Display_Word"));
        phone.tap("imgBackArrow");

        // The delete icon in row 0 drops "apple" from the screen and the database at once, without
        // reopening the screen.
        phone.row("lv_Fav", 0, "imgDeleteList");
        assertEquals(List.of("baby = das Baby"), rows("lv_Fav"));
        assertEquals(List.of("baby"), words(DatabaseHolder.getInstance().getFavorites()));
    }

    @Test
    public void historyListsOpenedWordsAndDeleteResetsOne() {
        openAndReturn(0);
        openAndReturn(1);

        phone.menu(4);
        assertEquals(List.of("apple = der Apfel", "arm = der Arm"), rows("lv_history"));
        // Deleting history row 0 removes only "apple" and keeps "arm" on screen and in the
        // database.
        phone.row("lv_history", 0, "imgDeleteList");
        assertEquals(List.of("arm = der Arm"), rows("lv_history"));
        assertEquals(List.of("arm"), words(DatabaseHolder.getInstance().getHistory()));
    }
}
