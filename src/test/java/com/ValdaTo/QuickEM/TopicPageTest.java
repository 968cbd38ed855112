/*
 * Tests that tapping a list row opens the topic page. A newer adult row is clicked and its intent
 * checked for title and asset path. The intent is then started to check the page title, the file
 * URL with the three settings as query parameters, JavaScript, and the up arrow. Older tab rows
 * are checked only for their intents, whose paths carry no folder prefix.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ValdaTo.QuickEM.activity.WebviewActivity;
import com.ValdaTo.QuickEM.newactivity.AdultFragment;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.dalvevan.quickem.activity.ScrollableTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void newerRowOpensItsPageWithTheStoredSettings() {
        // Only hide_doses is stored, so the URL below shows true for it and false for the other
        // two settings, which were never saved.
        SharedPref.saveHideDoses(RuntimeEnvironment.getApplication(), true);
        Activity adult = Robolectric.buildActivity(AdultFragment.class).setup().get();
        // Clicking the row's item view is what a tap does; the activity records the started intent
        // instead of running it.
        Screens.list(adult.getWindow().getDecorView()).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(adult).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Headache", intent.getStringExtra("name"));
        assertEquals("adult/ha", intent.getStringExtra("path"));

        AppCompatActivity page = (AppCompatActivity) Start.start(intent);
        assertEquals("Headache", page.getSupportActionBar().getTitle());
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/adult/ha.html?hide_doses=true&show_sections=false&SI_units=false",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Calls the handler directly with the home id, as pressing the up arrow would.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }

    @Test
    public void olderRowsOpenTheirOwnPagesWithTheirBarePaths() {
        Activity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Tab 3 is the tips list, and its first row is the guide to using the app.
        Screens.list(Screens.tab(tabs, 3)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Using this app effectively", intent.getStringExtra("name"));
        assertEquals("app", intent.getStringExtra("path"));

        RecyclerView peds = Screens.list(Screens.tab(tabs, 1));
        // The last peds row is found through the item count, so the check holds whatever the
        // list's length.
        peds.findViewHolderForAdapterPosition(peds.getAdapter().getItemCount() - 1).itemView.performClick();
        intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals("One Pill Can Kill", intent.getStringExtra("name"));
        assertEquals("onepill", intent.getStringExtra("path"));
    }
}
