// Stand-in for the phone that hosts the app: under Robolectric it does the launcher's and the
// activity manager's part (starts the app, follows the activities it starts and finishes, lets time
// pass) and a user's taps, keys and back presses.
package com.dratabex.englishtogermandictionary.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.MainActivity;
import com.dratabex.englishtogermandictionary.Splash;
import com.dratabex.englishtogermandictionary.TranslatorFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class Phone {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents for other apps (store pages, share sheets), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    private String lastToast;

    /** Starts the app as the launcher does, and lets the splash's 3 s pass. */
    public static Phone start() {
        // A new process: the statics that MainActivity's back rules read start over.
        MainActivity.selectedPosition = 0;
        TranslatorFragment.keyboardVisible = false;
        Phone phone = new Phone();
        phone.launch(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), Splash.class));
        phone.pass(3000);
        return phone;
    }

    public Activity top() {
        return stack.peek().get();
    }

    private void launch(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets ms of clock time pass and the app's background work end, then follows its activities. */
    public void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (int round = 0; round < 20; round++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top().getPackageName())) {
                started.add(next);
            } else {
                outside.add(next);
                System.out.println("-> another app: " + next);
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty() && started.isEmpty()) {
                stack.peek().resume();
            }
        }
        for (Intent intent : started) {
            launch(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getLocalClassName());
        }
        return (V) view;
    }

    public void tap(String idName) {
        tap(view(idName));
    }

    /** A touch: only a shown view can be tapped, and a text field takes the focus first. */
    public void tap(View view) {
        if (!view.isShown()) {
            throw new IllegalStateException("not on screen: " + view);
        }
        if (view.isFocusableInTouchMode() && view.requestFocus()) {
            // Robolectric keeps the activity's focused view itself.
            shadowOf(top()).setCurrentFocus(view);
        }
        view.performClick();
        pass(0);
    }

    /** Taps the toolbar's navigation button. */
    public void drawerButton() {
        ViewGroup toolbar = view("simple_bar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
    }

    /** Opens the drawer and taps row n. */
    public void menu(int n) {
        drawerButton();
        row("listofslidemenu", n, null);
    }

    /** Taps row n of a list, or the view childId inside that row. */
    public void row(String listId, int n, String childId) {
        ListView list = view(listId);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        if (row == null) {
            throw new IllegalStateException("no row " + n + " shown in " + listId);
        }
        if (childId != null) {
            tap(row.findViewById(top().getResources().getIdentifier(childId, "id", top().getPackageName())));
        } else if (row.hasOnClickListeners()) {
            tap(row);
        } else {
            list.performItemClick(row, n, list.getItemIdAtPosition(n));
            pass(0);
        }
    }

    /** Types text on the translator's key panel, one key a character. */
    public void keys(String text) {
        ViewGroup panel = view("guj");
        for (char c : text.toCharArray()) {
            View key = key(panel, String.valueOf(c));
            if (key == null) {
                throw new IllegalStateException("no key " + c + " on the panel");
            }
            tap(key);
        }
    }

    private View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && child.isShown() && ((Button) child).getText().toString().equals(label)) {
                return child;
            }
            View key = child instanceof ViewGroup ? key((ViewGroup) child, label) : null;
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    public void type(String editId, String text) {
        ((EditText) view(editId)).setText(text);
        pass(0);
    }

    /** Chooses the item with this label in a spinner. */
    public void pick(String spinnerId, String label) {
        Spinner spinner = view(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
            }
        }
        pass(0);
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        pass(0);
    }

    /** Taps a button of the shown alert dialog: AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public void dialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        pass(0);
    }

    /** Runs one step a user takes, as README's start command writes them, and shows the screen. */
    public void step(String line) {
        String[] words = line.trim().split(" ", 2);
        String[] args = words.length > 1 ? words[1].split(" ", 3) : new String[0];
        switch (words[0]) {
            case "menu": menu(Integer.parseInt(args[0])); break;
            case "tap": tap(args[0]); break;
            case "hold": view(args[0]).performLongClick(); pass(0); break;
            case "row": row(args[0], Integer.parseInt(args[1]), args.length > 2 ? args[2] : null); break;
            case "type": type(args[0], words[1].substring(args[0].length() + 1)); break;
            case "keys": keys(words[1]); break;
            case "pick": pick(args[0], words[1].substring(args[0].length() + 1)); break;
            case "back": back(); break;
            case "dialog": dialog(args[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : args[0].equals("no") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL); break;
            case "wait": pass((long) (Double.parseDouble(args[0]) * 1000)); break;
            case "show": break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        System.out.println("> " + line.trim());
        show();
    }

    /** Prints what the screen shows: each text with its view's id, web pages, a dialog, a new toast. */
    public void show() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed ==");
            return;
        }
        System.out.println("== " + top().getLocalClassName() + " ==");
        print(top().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
        if (view instanceof WebView) {
            System.out.println(name + "web page " + ((WebView) view).getUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(name + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
