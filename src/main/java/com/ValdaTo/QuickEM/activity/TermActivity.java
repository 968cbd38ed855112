/*
 * The agree button writes the first-time-login flag as true and finishes, which returns to the
 * settings screen that opened the page. The up arrow also finishes but stores nothing. Unlike the
 * launch-time terms page in com.dalvevan, agree here starts no next activity.
 */
package com.ValdaTo.QuickEM.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;

/**
 * Terms page opened from the settings screen. Agree stores the flag and closes the page.
 */
public class TermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before finish(), so the opener finds it set when it resumes.
                SharedPref.saveFirstTimeLogin(TermActivity.this, true);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
