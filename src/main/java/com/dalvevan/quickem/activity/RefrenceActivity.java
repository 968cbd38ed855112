/*
 * Shows a fixed list of reference sources as HTML in a WebView under a toolbar titled References,
 * with an up arrow that closes the screen.
 */
package com.dalvevan.quickem.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.ValdaTo.QuickEM.R;

public class RefrenceActivity extends AppCompatActivity {

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refrence);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("References");
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null only because setSupportActionBar ran just before, and
        // the up arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webView);

       // The viewport meta tag fixes the page at device width and scale 1.0 and turns off user
       // zoom.
       String  html =  "<html><head>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=0, minimum-scale=1.0, maximum-scale=1.0'>"
                +"<title>References</title>"
                +"</head>" +
                "<body><h3>References</h3>" +
                "<p>"+"Tintinalli, Judith. <i>Tintinalli's Emergency Medicine</i>, 7th ed. 2011."+ "</p>" +
                "<p>"+"Marx, John. <i>Rosen's Emergency Medicine</i>, 7th ed. 2010."+"</p>" +
                "<p>"+"Epocrates (iOS app)"+ "</p>" +
                 "<p>"+"Medscape.com"+"</p>"+
                 "<p>"+"Blok, Barbara. <i>First Aid for the Emergency Medicine Boards</i>, 2nd ed. 2012"+ "</p>" +
                 "<p>"+"Uptodate.com"+"</p>"+
                 "<p>"+"ATLS Course Manual, 9th ed. 2012."+"</p>"+
                 "<p>"+"MDCalc.com"+"</p>"+

                 "</body>" +
                "</html>";
        // The page is built inline, so nothing is fetched, and the text/html type and UTF-8
        // encoding tell the WebView how to read the string.
        webView.loadDataWithBaseURL("",html, "text/html", "UTF-8", "");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and finishing returns to the
        // screen that started this one; other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
