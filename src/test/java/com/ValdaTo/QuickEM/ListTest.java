/*
 * Tests list screens and their search on the older tabbed adult list, the newer calculator list
 * and the newer adult list. Each test builds an activity and idles the main looper so the list is
 * filled. It reads the rows through Screens, then types queries and compares the rows that the
 * filtered list shows. Header rows appear as "# " plus the title and stay in a search result even
 * when no row under them matches.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.ValdaTo.QuickEM.newactivity.AdultFragment;
import com.ValdaTo.QuickEM.newactivity.CalcFragment;
import com.dalvevan.quickem.activity.ScrollableTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Test
    public void olderAdultTabShowsItsRowsAndTheSearchBoxFiltersThem() throws Exception {
        Activity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        // Runs queued main-looper work before the rows are counted, so a list filled by posted
        // work is complete.
        Screens.idle();
        List<String> rows = Screens.rows(tabs);
        assertEquals(42, rows.size());
        assertEquals(Arrays.asList("# HEENT / Neuro", "Altered Mental Status (AMS)", "Headache"), rows.subList(0, 3));

        Toolbar toolbar = (Toolbar) tabs.findViewById(R.id.toolbar);
        // On this tabbed screen the search field is the action view of the toolbar's own menu
        // item, not the activity's options menu, so the three-argument search is used.
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // On this tab the delete and restore entries stay hidden; only search shows.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.menu_restore).isVisible());
        // For "pain", every header stays, including Vital Sign Abnormalities and Misc, which have
        // no matching row.
        assertEquals(Arrays.asList("# HEENT / Neuro", "Dental Pain", "# Thorax", "Chest Pain", "# Abdomen / Pelvis",
                        "Abdominal Pain", "Back Pain", "Testicular / Penile Pain", "# Extremity", "Knee Pain",
                        "# Vital Sign Abnormalities", "# Misc"),
                Screens.search(searchView, tabs.getWindow().getDecorView(), "pain"));
    }

    @Test
    public void calculatorRowsShowTheirNamesAndASearchWithoutMatchShowsNone() throws Exception {
        Activity calc = Robolectric.buildActivity(CalcFragment.class).setup().get();
        Screens.idle();
        List<String> rows = Screens.rows(calc);
        // The first two rows are items, not "# " headers.
        assertEquals(52, rows.size());
        assertEquals("ABCD2 Score (TIA)", rows.get(0));
        assertEquals("Acetaminophen Toxicity (Rumack-Matthew)", rows.get(1));

        assertEquals(Arrays.asList("Ottawa Ankle Rule", "Ottawa Foot Rule", "Ottawa Knee Rule"),
                Screens.search(calc, "ottawa"));
        // "zzz" matches nothing, so the list becomes empty. An empty query then restores exactly
        // the full list, in the same order.
        assertEquals(0, Screens.search(calc, "zzz").size());
        assertEquals(rows, Screens.search(calc, ""));
    }

    @Test
    public void searchKeepsEveryHeaderWithTheMatchingRowsUnderTheirOwn() throws Exception {
        Activity adult = Robolectric.buildActivity(AdultFragment.class).setup().get();
        Screens.idle();
        // The newer list has separate Neuro and HEENT headers and shows Penile Pain and Testicular
        // Pain as two rows, so its result for the same query differs from the older tab's.
        assertEquals(Arrays.asList("# Neuro", "# HEENT", "Dental Pain", "# Thorax", "Chest Pain", "# Abdomen / Pelvis",
                        "Abdominal Pain", "Back Pain", "Penile Pain", "Testicular Pain", "# Extremity", "Knee Pain",
                        "# Vital Sign Abnormalities", "# Misc"),
                Screens.search(adult, "pain"));
    }
}
