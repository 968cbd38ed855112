/*
 * Tests the settings screens. On the newer settings screen, the four switches start off, are saved
 * when clicked and show as checked on a new screen; the first switch also sets or clears the
 * keep-screen-on window flag. The terms button opens the terms page, whose agree button stores the
 * flag and closes the page. The older settings tab keeps the screen on through its own preferences
 * class. keepsScreenOn reads the flag from the window attributes.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;

import com.ValdaTo.QuickEM.activity.TermActivity;
import com.ValdaTo.QuickEM.newactivity.SettingFragment;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.dalvevan.quickem.activity.ScrollableTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A bitwise test, because the flags word holds many window flags at once.
     */
    static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void fourSwitchesAreSavedAndShownAgain() {
        Activity settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        // Each switch starts unchecked because preferences are empty at the start of a test, and
        // one click turns it on.
        int[] switches = {R.id.btnSwitch, R.id.btnDoses, R.id.btnSection, R.id.btnUnits};
        for (int id : switches) {
            assertFalse(((SwitchCompat) settings.findViewById(id)).isChecked());
            settings.findViewById(id).performClick();
        }
        // The first switch acts on this activity's own window right away, not only on the next
        // start.
        assertTrue(keepsScreenOn(settings));
        assertTrue(SharedPref.readHideDoses(settings) && SharedPref.readShowSections(settings) && SharedPref.readUnits(settings));

        // A new screen must reflect the stored values, so each switch now starts checked.
        Activity again = Robolectric.buildActivity(SettingFragment.class).setup().get();
        for (int id : switches)
            assertTrue(((SwitchCompat) again.findViewById(id)).isChecked());
        // A second click turns the setting off: the flag leaves the window and the stored value
        // becomes false.
        again.findViewById(R.id.btnSwitch).performClick();
        assertFalse(keepsScreenOn(again));
        assertFalse(SharedPref.readScreenOn(again));
    }

    @Test
    public void termsButtonOpensTheTermsWhoseAgreeStoresTheFlagAndCloses() {
        Activity settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        settings.findViewById(R.id.btn_term).performClick();
        // The terms intent is only recorded here; Start.start builds the activity.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), intent.getComponent().getClassName());
        Activity terms = Start.start(intent);
        terms.findViewById(R.id.btn_agree).performClick();
        // Read through the terms activity, a context on the same preferences.
        assertTrue(SharedPref.readFirstTimeLogin(terms));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void olderSettingsTabKeepsTheScreenOn() {
        ScrollableTabsActivity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Page 4 is the settings tab, whose view shows exactly two texts.
        View tab = Screens.tab(tabs, 4);
        assertEquals(Arrays.asList("Keep screen on", "Terms"), Start.texts(tab));
        tab.findViewById(R.id.btnSwitch).performClick();
        assertTrue(keepsScreenOn(tabs));
        // The older tab writes through the com.dalvevan SharedPref class, so that class reads the
        // value back.
        assertTrue(com.dalvevan.quickem.sharedprefernce.SharedPref.readScreenOn(RuntimeEnvironment.getApplication()));
        // A newly built tabs activity applies the stored value when it is set up.
        assertTrue(keepsScreenOn(Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get()));
    }
}
