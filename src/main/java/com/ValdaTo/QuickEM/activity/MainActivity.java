/*
 * Sets up the home screen. The stored keep-screen-on setting is applied to the window first, and
 * then each of nine buttons is wired to start one screen class by an explicit Intent. open
 * captures the target class in a click listener, so nothing starts until a button is tapped. Every
 * target is started with startActivity, so each one must be an activity despite the Fragment
 * names. The references target comes from the com.dalvevan package.
 */
package com.ValdaTo.QuickEM.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.newactivity.AdultFragment;
import com.ValdaTo.QuickEM.newactivity.CalcFragment;
import com.ValdaTo.QuickEM.newactivity.MedicationsFragment;
import com.ValdaTo.QuickEM.newactivity.PedFragment;
import com.ValdaTo.QuickEM.newactivity.ResuscitationFragment;
import com.ValdaTo.QuickEM.newactivity.SettingFragment;
import com.ValdaTo.QuickEM.newactivity.TipsFragment;
import com.ValdaTo.QuickEM.newactivity.ToolsFragment;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.dalvevan.quickem.activity.RefrenceActivity;

/**
 * Home of the newer screens: one button per screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The flag is only ever added here, never cleared, and it is read once per onCreate. A
        // later change of the stored setting reaches this window the next time the activity is
        // created.
        if (SharedPref.readScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each call only installs a listener, so the order does not matter. Every id must exist in
        // activity_main, or findViewById returns null and setOnClickListener throws.
        open(R.id.btn_adult, AdultFragment.class);
        open(R.id.btn_peds, PedFragment.class);
        open(R.id.btn_calc, CalcFragment.class);
        open(R.id.btn_tools, ToolsFragment.class);
        open(R.id.btn_medications, MedicationsFragment.class);
        open(R.id.btn_resuscitation, ResuscitationFragment.class);
        open(R.id.btn_tips, TipsFragment.class);
        open(R.id.btn_settings, SettingFragment.class);
        open(R.id.btn_references, RefrenceActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. The Intent names the class
     * directly, so the target must be declared in the manifest.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
