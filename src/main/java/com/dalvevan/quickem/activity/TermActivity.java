package com.dalvevan.quickem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ValdaTo.QuickEM.R;
import com.dalvevan.quickem.sharedprefernce.SharedPref;

/**
 * Terms page shown on the first start. Agree stores the flag, so later starts skip this page, and
 * opens the tabs.
 */
public class TermActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPref.saveFirstTimeLogin(TermActivity.this, true);
                startActivity(new Intent(TermActivity.this, ScrollableTabsActivity.class));
                finish();
            }
        });
    }
}
