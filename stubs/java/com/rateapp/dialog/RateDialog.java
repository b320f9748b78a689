// Replacement for the rate-app dialog library, written from its callers: an AlertDialog asking to rate the app in the store.
package com.rateapp.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quabetra.Resources.StringIds;

public class RateDialog {

    /** Title and message of the dialog, as string resource ids. */
    public static class Config {
        private int titleId = StringIds.rta_dialog_title;
        private int messageId = StringIds.rta_dialog_message;

        public void setTitle(int titleId) {
            this.titleId = titleId;
        }

        public void setMessage(int messageId) {
            this.messageId = messageId;
        }
    }

    public interface Callback {
        void onOkClicked();

        void onNoClicked();

        void onCancelClicked();
    }

    private static Config config = new Config();
    private static Callback callback;

    public static void init(Context context) {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    public static void showRateDialog(final Context context, int themeResId) {
        new AlertDialog.Builder(context, themeResId)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton(StringIds.rta_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onOkClicked();
                        openStorePage(context);
                    }
                })
                .setNegativeButton(StringIds.rta_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNoClicked();
                    }
                })
                .setNeutralButton(StringIds.rta_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelClicked();
                    }
                })
                .show();
    }

    /** The store app's page for this app, or the web page when no activity handles market links. */
    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
