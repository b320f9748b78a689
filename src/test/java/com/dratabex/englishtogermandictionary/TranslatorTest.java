/*
 * Tests the translator screen, which each test opens with drawer row 1 after a fresh start.
 * Translations go to a local HTTP server from TranslationServer, whose base URL is written into
 * AppConfig.translateUrl before any text is sent. Text is entered through the screen's own key
 * panel "guj" with Phone.keys, which taps the shown button whose label matches each character. The
 * remaining tests cover the suggestion row, the panel's key modes, and the copy, share, speak and
 * clear buttons.
 */
package com.dratabex.englishtogermandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.host.Phone;
import com.dratabex.englishtogermandictionary.host.TranslationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    private Phone phone;

    @Before
    public void openTranslator() {
        phone = Phone.start();
        phone.menu(1);
    }

    private TranslatorFragment translator() {
        // Only valid while MainActivity is on top, since it reads that activity's frame_container.
        return (TranslatorFragment) phone.top().getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** Lets time pass until the translation shows, for at most about ten seconds. */
    private void awaitTranslation(String expected) {
        // Each pass(0) runs Phone's 20 rounds of a 15 ms sleep plus a main-looper idle, so 30
        // tries allow about 9 s for the network reply. The final assert reports the text actually
        // shown.
        for (int i = 0; i < 30 && !text("translate_txt").equals(expected); i++) {
            phone.pass(0);
        }
        assertEquals(expected, text("translate_txt"));
    }

    @Test
    public void languageChoiceAndTranslateButtonShowTheServersAnswerToTheTypedText() throws Exception {
        HttpServer server = TranslationServer.start();
        // Set before any text is sent so requests reach the local server, and the finally block
        // stops the server even when an assert fails.
        AppConfig.translateUrl = TranslationServer.baseUrl(server);
        try {
            phone.tap("guj_edittext");
            phone.keys("haus xyz");
            // Choosing a language alone translates the typed text, with no tap on the translate
            // button.
            phone.pick("spinner", "English");
            awaitTranslation("house xyz");

            // Tapping the field again focuses it through Phone.tap before more keys are typed, and
            // the translate button then sends "haus xyz katze".
            phone.tap("guj_edittext");
            phone.keys(" katze");
            phone.tap("translat_img");
            awaitTranslation("house xyz cat");

            phone.pick("spinner", "Malayalam");
            // Choosing Malayalam sets languageCode to "ml", checked on the fragment itself.
            assertEquals("ml", translator().languageCode);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aServerThatCantBeReachedShowsTryAgain() throws Exception {
        HttpServer server = TranslationServer.start();
        AppConfig.translateUrl = TranslationServer.baseUrl(server);
        // The server is stopped before the request is sent, so the connection fails and the app
        // toasts a message starting "Try again!".
        server.stop(0);
        phone.tap("guj_edittext");
        phone.keys("haus");
        phone.tap("translat_img");
        // String.valueOf guards the loop, since there may be no toast yet and the latest toast
        // text is then null.
        for (int i = 0; i < 30 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Try again!"); i++) {
            phone.pass(0);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Try again!"));
    }

    @Test
    public void panelTypesItsLabelsInEachModeAndASuggestionReplacesTheWord() {
        View panel = phone.view("guj");
        phone.tap("guj_edittext");
        assertEquals(View.VISIBLE, panel.getVisibility());
        phone.keys("hal");
        // Typing "hal" fills the four suggestion views in this order, and tapping the third
        // replaces the typed word with "hallo".
        assertEquals(List.of("Hals", "halb", "hallo", "halten"),
                List.of(text("textView1"), text("textView2"), text("textView3"), text("textView4")));
        phone.tap("textView3");
        assertEquals("hallo", text("guj_edittext"));

        // Phone.keys only finds buttons that are shown with that exact label, so the taps on the
        // numbered buttons must bring "Ä", "B", "c", "1", "@" and "d" onto the panel when needed.
        // Together with the keys, these taps add a space, "ÄBc1@d", a comma, a period and a
        // newline.
        phone.tap("button_33");
        phone.tap("button_21");
        phone.keys("ÄB");
        phone.tap("button_21");
        phone.keys("c");
        phone.tap("button_31");
        phone.keys("1@");
        phone.tap("button_31");
        phone.keys("d");
        phone.tap("button_32");
        phone.tap("button_35");
        phone.tap("button_36");
        assertEquals("hallo ÄBc1@d,.\n", text("guj_edittext"));
        // A tap deletes the newline and the long press then deletes the period, which leaves
        // "hallo ÄBc1@d,".
        phone.tap("button_delete");
        phone.view("button_delete").performLongClick();
        assertEquals("hallo ÄBc1@d,", text("guj_edittext"));

        phone.tap("button_34");
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void emptyFieldsToastAndTheTextIsCopiedSharedSpokenAndCleared() {
        // With an empty field, the translate button and both copy buttons each toast, which makes
        // 3 toasts, the last being "No Text to Copy".
        phone.tap("translat_img");
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());
        phone.tap("iv_copy_translate");
        phone.tap("iv_copy_translate1");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("No Text to Copy", ShadowToast.getTextOfLatestToast());

        phone.tap("guj_edittext");
        phone.keys("hund");
        phone.tap("iv_copy_translate");
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hund", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        phone.tap("iv_Share_translate");
        // Share goes out as a chooser that Phone records in outside, and the text to share sits in
        // its EXTRA_INTENT.
        Intent shared = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Word :- hund", shared.getStringExtra(Intent.EXTRA_TEXT));
        phone.tap("iv_speak_translate");
        assertEquals("hund", shadowOf(translator().tts).getLastSpokenText());

        // The close button empties both the typed text and the translation.
        phone.tap("iv_close_translate");
        assertEquals("", text("guj_edittext"));
        assertEquals("", text("translate_txt"));
    }
}
