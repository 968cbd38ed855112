/*
 * Shows a splash layout for two seconds, then opens either the main tabbed screen or TermActivity
 * depending on a stored first-login flag, and finishes itself.
 */
package com.dalvevan.quickem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ValdaTo.QuickEM.R;
import com.dalvevan.quickem.sharedprefernce.SharedPref;

public class SplashActivity extends AppCompatActivity {
    boolean firstLoginDone;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The flag is read once, before the delay, so a change saved during the two seconds is not
        // seen.
        firstLoginDone = SharedPref.readFirstTimeLogin(SplashActivity.this);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (firstLoginDone){
                    Intent intent = new Intent(SplashActivity.this, ScrollableTabsActivity.class);
                    startActivity(intent);
                    // Both branches call finish(), so pressing back from the next screen does not
                    // return to the splash.
                    finish();
                }else {
                    Intent intent = new Intent(SplashActivity.this, TermActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        },2000);


    }

    // Leaving the splash before the delay ends drops the pending start of the next screen.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
