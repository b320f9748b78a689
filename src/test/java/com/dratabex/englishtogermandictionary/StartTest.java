/*
 * Checks that launching from the splash screen, after the 3 s that Phone.start lets pass, lands on
 * MainActivity's Home with the full list of 150 dictionary words, whose first row is "apple" with
 * "der Apfel".
 */
package com.dratabex.englishtogermandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToTheHomeListOfDictionaryWords() {
        Phone phone = Phone.start();

        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("Home", ((TextView) phone.view("txtTitle")).getText().toString());
        ListView list = phone.view("listDisplayWordHome");
        assertEquals(150, list.getCount());
        // getChildAt(0) is the first row on screen, and a fresh list is scrolled to the top, so
        // this is the list's first word.
        assertEquals("apple", ((TextView) list.getChildAt(0).findViewById(R.id.tv_custom_list_word)).getText().toString());
        assertEquals("der Apfel", ((TextView) list.getChildAt(0).findViewById(R.id.tv_custom_list_mean)).getText().toString());
    }
}
