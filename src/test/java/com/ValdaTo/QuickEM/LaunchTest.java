/*
 * Tests the launcher entries. The splash entry waits two seconds and opens the terms page, whose
 * agree button opens the five tabs; a later launch of the splash goes straight to the tabs. The
 * home entry shows one button per screen. entry looks up a manifest launcher entry by class name,
 * and Start builds the intents and follows the activities they start.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ValdaTo.QuickEM.activity.MainActivity;
import com.dalvevan.quickem.activity.ScrollableTabsActivity;
import com.dalvevan.quickem.activity.SplashActivity;
import com.dalvevan.quickem.activity.TermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Matches the fully qualified class name held in activityInfo.name. It throws AssertionError
     * rather than returning null, so a missing manifest entry fails with its name.
     */
    static ResolveInfo entry(Class<?> activity) {
        for (ResolveInfo entry : Start.launcherEntries())
            if (entry.activityInfo.name.equals(activity.getName()))
                return entry;
        throw new AssertionError("no launcher entry for " + activity.getName());
    }

    @Test
    public void splashLeavesAfterTwoSecondsForTermsThenAgreeOpensTabsAndLaterStartsSkipTerms() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, Start.intent(entry(SplashActivity.class))).setup().get();
        // Idling 1900 ms and then 100 ms brackets the delay: nothing has started just before 2 s,
        // and the terms intent is there at 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity terms = Start.start(next);
        terms.findViewById(R.id.btn_agree).performClick();
        assertTrue(terms.isFinishing());
        // Agree both finishes the terms page and starts the tabs; the started intent is taken from
        // the terms page's shadow.
        Activity tabs = Start.start(shadowOf(terms).getNextStartedActivity());
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Each tab title is read from the textView inside the tab's custom view and followed by a
        // space, which is why the expected string ends with a space.
        for (int i = 0; i < tabLayout.getTabCount(); i++)
            titles.append(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.textView)).getText()).append(' ');
        assertEquals("ADULT PEDS CALC TIPS SETTINGS ", titles.toString());
        // Selection is read from the custom view; the first tab must be selected on start.
        assertTrue(tabLayout.getTabAt(0).getCustomView().isSelected());

        // Preferences persist for the whole test, so the flag stored by agree makes this second
        // launch skip the terms page, and launch follows the splash on to the tabs.
        assertEquals(ScrollableTabsActivity.class, Start.launch(entry(SplashActivity.class)).getClass());
    }

    @Test
    public void homeEntryShowsOneButtonPerScreen() {
        Activity home = Start.launch(entry(MainActivity.class));
        assertEquals(MainActivity.class, home.getClass());
        // Texts come in view-tree order: the nine button labels, then one further text, EM
        // Reference.
        assertEquals("Adult|Peds|Calc|Tools|Medications|Resuscitation|Tips|Settings|References|EM Reference",
                Screens.texts(home));
    }
}
