package com.ValdaTo.QuickEM.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;

/**
 * Topic page. The extra "name" is the title and the extra "path" names the asset page; the page
 * gets the three content settings as query parameters named by SharedPref's keys.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("path") + ".html"
                + "?" + SharedPref.HIDE_DOSES + "=" + SharedPref.readHideDoses(this)
                + "&" + SharedPref.SHOW_SECTIONS + "=" + SharedPref.readShowSections(this)
                + "&" + SharedPref.SI_UNITS + "=" + SharedPref.readUnits(this));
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
