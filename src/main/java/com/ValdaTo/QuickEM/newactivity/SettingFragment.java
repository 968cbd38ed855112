/*
 * Settings screen that ties four switches to stored on/off preferences and has two buttons that
 * open other screens. Each switch gets a change listener that saves its new state through
 * SharedPref, and is then set to the stored value. That stored value therefore sets both the
 * switch and, for the screen-on switch, the window flag. The action bar's up arrow closes the
 * screen.
 */
package com.ValdaTo.QuickEM.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.activity.InAppActivity;
import com.ValdaTo.QuickEM.activity.TermActivity;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;

public class SettingFragment extends AppCompatActivity{
    SwitchCompat btnSwitch,btnDoses,btnSection,btnUnits;
    Button btnTerm;
    Button btnInApp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        // Shows the up arrow; its taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnSwitch = findViewById(R.id.btnSwitch);
        btnDoses = findViewById(R.id.btnDoses);
        btnSection = findViewById(R.id.btnSection);
        btnUnits = findViewById(R.id.btnUnits);
        btnTerm = findViewById(R.id.btn_term);
        btnInApp = findViewById(R.id.btn_in_app);
        btnInApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingFragment.this, InAppActivity.class));
            }
        });
        btnTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingFragment.this, TermActivity.class));
            }
        });
        // The screen-on switch saves its state and also adds or clears FLAG_KEEP_SCREEN_ON on this
        // activity's window, so the change takes effect at once while this screen is showing.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSwitch.setChecked(isChecked);
                SharedPref.saveScreenOn(SettingFragment.this,isChecked);
                if(isChecked)
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                else
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // The listener is attached before the stored value is applied. If the stored value differs
        // from the switch's current state, the listener fires, writes the same value back and, for
        // true, adds the keep-screen-on flag. In the other order the switch would show on without
        // the flag being set.
        btnSwitch.setChecked(SharedPref.readScreenOn(this));

        // The remaining three switches only save their state; this screen does nothing else with
        // them.
        btnDoses.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnDoses.setChecked(isChecked);
                SharedPref.saveHideDoses(SettingFragment.this,isChecked);
            }
        });
        btnDoses.setChecked(SharedPref.readHideDoses(this));

        btnSection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSection.setChecked(isChecked);
                SharedPref.saveShowSections(SettingFragment.this,isChecked);
            }
        });
        btnSection.setChecked(SharedPref.readShowSections(this));

        btnUnits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnUnits.setChecked(isChecked);
                SharedPref.saveUnits(SettingFragment.this,isChecked);
            }
        });
        btnUnits.setChecked(SharedPref.readUnits(this));
    }

    /**
     * Every item returns true, so the menu event always counts as handled here, and only the home
     * item has any effect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }

}
