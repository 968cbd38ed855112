/*
 * Robolectric tests of the home screen. The first test follows the home launcher entry, clicks the
 * nine buttons in order and checks the class named by each started intent. It then starts two of
 * the saved intents to check the tools list with its search, and the references page with its up
 * button. The second test checks that the keep-screen-on window flag appears only after the
 * setting is stored. Intents are captured from the shadow rather than run, so each click is
 * checked on its own and can be started later.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.ValdaTo.QuickEM.activity.MainActivity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        // Start.launch follows any activity that the entry starts, so this lands on the home
        // screen only if the home starts nothing by itself.
        Activity home = Start.launch(LaunchTest.entry(MainActivity.class));
        int[] buttons = {R.id.btn_adult, R.id.btn_peds, R.id.btn_calc, R.id.btn_tools, R.id.btn_medications,
                R.id.btn_resuscitation, R.id.btn_tips, R.id.btn_settings, R.id.btn_references};
        Class<?>[] screens = {AdultFragment.class, PedFragment.class, CalcFragment.class, ToolsFragment.class,
                MedicationsFragment.class, ResuscitationFragment.class, TipsFragment.class, SettingFragment.class,
                RefrenceActivity.class};
        // Kept so that later steps can start the tools screen (index 3) and the references screen
        // (index 8) as the home would.
        Intent[] opened = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each iteration
            // sees only the intent started by its own click.
            opened[i] = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }

        Activity tools = Start.start(opened[3]);
        List<String> rows = Screens.rows(tools);
        // Ten rows counting headers, which Screens.rows prefixes with "# ".
        assertEquals(10, rows.size());
        assertEquals("# General", rows.get(0));
        // Searching "ekg" keeps the headers: General keeps its matching row, and Ophthalmology
        // remains even with no row below it.
        assertEquals(Arrays.asList("# General", "EKG Interpretation Guide", "# Ophthalmology"), Screens.search(tools, "ekg"));

        Activity references = Start.start(opened[8]);
        Toolbar toolbar = (Toolbar) references.findViewById(R.id.toolbar);
        assertEquals("References", toolbar.getTitle());
        WebView webView = (WebView) references.findViewById(R.id.webView);
        // The references page loads HTML through loadDataWithBaseURL rather than a file URL, so
        // the check reads the data from that shadow call.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h3>References</h3>"));
        // The toolbar's up arrow is an ImageButton child, so clicking every such child presses it
        // without knowing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(references.isFinishing());
    }

    @Test
    public void homeKeepsTheScreenOnOnlyWhenThatIsStored() {
        // setup runs create, start and resume, so onCreate has already read the preference, which
        // is empty at the start of a test.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Stored in the application's preferences, which the activity reads. A new activity is
        // then built, because the first one read the value only in its onCreate.
        SharedPref.saveScreenOn(RuntimeEnvironment.getApplication(), true);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
