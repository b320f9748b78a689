/*
 * Launch screen. It starts crash reporting, creates the database holder, and then, after a 3000 ms
 * delay, opens MainActivity and finishes itself. The delayed Runnable is kept in a field so
 * onDestroy can remove the same instance from the handler.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Splash extends Activity {
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Fabric.with(this,new Crashlytics());

        setContentView(R.layout.splash);

        // The holder is created here, at least three seconds before MainActivity is started.
        DatabaseHolder databaseHolder = new DatabaseHolder(this);
        databaseHolder.getInstance();

        handler.postDelayed(delayedStart,3000);
    }

    final Runnable delayedStart = new Runnable() {
        @Override
        public void run() {

            Intent intent = new Intent(Splash.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return to it.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Leaving the splash with Back during the delay cancels the start of MainActivity.
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }

}
