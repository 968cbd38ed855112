/*
 * Robolectric tests of the full-version purchase as a user makes it, and of what that purchase
 * unlocks. buy() goes from the settings screen to the in-app screen and presses Buy. The static
 * response set through PlayBilling.answerFromTest decides whether that purchase fails or succeeds.
 * Each test then checks the toast, the purchase flag in DatabaseHandler and SharedPref, the row
 * counts on the screens, the calculator's favourite menu with swipe-delete and restore, and that
 * each non-header row names an HTML asset.
 */
package com.ValdaTo.QuickEM.billing;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.Screens;
import com.ValdaTo.QuickEM.Start;
import com.ValdaTo.QuickEM.adapter.RecyclerAdapter;
import com.ValdaTo.QuickEM.db.DatabaseHandler;
import com.ValdaTo.QuickEM.item.AdapterBO;
import com.ValdaTo.QuickEM.newactivity.AdultFragment;
import com.ValdaTo.QuickEM.newactivity.CalcFragment;
import com.ValdaTo.QuickEM.newactivity.MedicationsFragment;
import com.ValdaTo.QuickEM.newactivity.PedFragment;
import com.ValdaTo.QuickEM.newactivity.ResuscitationFragment;
import com.ValdaTo.QuickEM.newactivity.SettingFragment;
import com.ValdaTo.QuickEM.newactivity.TipsFragment;
import com.ValdaTo.QuickEM.newactivity.ToolsFragment;
import com.ValdaTo.QuickEM.sharedprefernce.SharedPref;
import com.dalvevan.quickem.activity.ScrollableTabsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Robolectric's application context, used to read the purchase flags and the assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * PlayBilling keeps its response in a static field shared by every test in the JVM, and JUnit
     * fixes no test order; resetting it to BILLING_UNAVAILABLE after each test keeps one paid test
     * from making later tests paid.
     */
    @After
    public void unpaid() {
        PlayBilling.answerFromTest(PlayBilling.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
    }

    /** Settings, In-app, Buy: as a user buys the full version. */
    static void buy() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        Activity settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        settings.findViewById(R.id.btn_in_app).performClick();
        // Under Robolectric the click does not launch the next screen; the intent it recorded is
        // read from the shadow and handed to Start.start.
        Activity inApp = Start.start(shadowOf(settings).getNextStartedActivity());
        inApp.findViewById(R.id.btn_buy).performClick();
    }

    static Activity open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Screens.idle();
        return activity;
    }

    static Menu menu(Activity activity) {
        // The options menu the shadow recorded, from which the tests read item visibility and
        // titles.
        return shadowOf(activity).getOptionsMenu();
    }

    @Test
    public void unpaidBuyShowsTheFailureAndUnlocksNothing() {
        buy();
        // Response 3 is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, the default that unpaid()
        // restores.
        assertEquals("The full version could not be bought (response: 3)", ShadowToast.getTextOfLatestToast());
        assertFalse(new DatabaseHandler(app).isPurchased());
        assertFalse(SharedPref.readInAPP(app));
        // Locked counts are 46 adult rows and 52 calculator rows; after purchase these become 54
        // and 68.
        assertEquals(46, Screens.rows(open(AdultFragment.class)).size());
        Activity calc = open(CalcFragment.class);
        assertEquals(52, Screens.rows(calc).size());
        assertFalse(menu(calc).findItem(R.id.menu_delete).isVisible());
        assertFalse(menu(calc).findItem(R.id.menu_restore).isVisible());
    }

    @Test
    public void paidBuyUnlocksTheRowsAndTheCalculatorFavourites() throws Exception {
        // Counting before buying shows that the later 68 comes from this test's purchase.
        assertEquals(52, Screens.rows(open(CalcFragment.class)).size());
        PlayBilling.answerFromTest(PlayBilling.BILLING_RESPONSE_RESULT_OK);
        buy();
        assertEquals("Full version unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHandler(app).isPurchased());
        assertTrue(SharedPref.readInAPP(app));
        assertEquals(54, Screens.rows(open(AdultFragment.class)).size());

        Activity calc = open(CalcFragment.class);
        List<String> all = Screens.rows(calc);
        assertEquals(68, all.size());
        MenuItem favorite = menu(calc).findItem(R.id.menu_delete);
        assertTrue(favorite.isVisible());
        assertEquals("favorite", favorite.getTitle().toString());
        assertTrue(menu(calc).findItem(R.id.menu_restore).isVisible());

        // The first selection switches to edit mode and retitles the item Done; the second
        // selection switches it back to favorite.
        calc.onOptionsItemSelected(favorite);
        assertEquals("Done", favorite.getTitle().toString());
        assertEquals("Swipe to delete", ShadowToast.getTextOfLatestToast());
        // Swiping row 0 removes the first of 68 rows, leaving the 67 rows of subList(1, 68).
        Screens.swipe(calc, 0);
        assertEquals(all.subList(1, 68), Screens.rows(calc));
        assertEquals("1 item deleted.", ((TextView) calc.findViewById(R.id.snackbar_text)).getText().toString());
        calc.onOptionsItemSelected(favorite);
        assertEquals("favorite", favorite.getTitle().toString());

        // A fresh calculator screen still lacks the deleted row, so the deletion outlives the
        // activity; restore then brings back all 68.
        Activity again = open(CalcFragment.class);
        assertEquals(all.subList(1, 68), Screens.rows(again));
        again.onOptionsItemSelected(menu(again).findItem(R.id.menu_restore));
        assertEquals(all, Screens.rows(again));
        // Restore is checked again after a search and its clearing, so filtering must not break
        // it.
        Screens.search(again, "score");
        Screens.search(again, "");
        again.onOptionsItemSelected(menu(again).findItem(R.id.menu_restore));
        assertEquals(all, Screens.rows(again));
    }

    @Test
    public void everyPathThatTheListsNameHasItsPage() throws IOException {
        PlayBilling.answerFromTest(PlayBilling.BILLING_RESPONSE_RESULT_OK);
        buy();
        List<View> lists = new ArrayList<>();
        // Seven screens plus four tab pages give eleven lists to scan.
        Class<?>[] screens = {AdultFragment.class, PedFragment.class, CalcFragment.class, ToolsFragment.class,
                MedicationsFragment.class, ResuscitationFragment.class, TipsFragment.class};
        for (Class<?> screen : screens)
            lists.add(open(screen.asSubclass(Activity.class)).getWindow().getDecorView());
        Activity tabs = open(ScrollableTabsActivity.class);
        for (int page = 0; page < 4; page++)
            lists.add(Screens.tab(tabs, page));
        int pages = 0;
        for (View list : lists)
            for (AdapterBO row : ((RecyclerAdapter) ((RecyclerView) list.findViewById(R.id.recclerView)).getAdapter()).getBackupAdapterBOList())
                if (!row.isHeader()) {
                    // AssetManager.open throws IOException for a missing asset, which fails the
                    // test; close releases the stream.
                    app.getAssets().open(row.getPath() + ".html").close();
                    pages++;
                }
        // The lower bound keeps the test from passing when the lists come back empty.
        assertTrue(pages > 300);
    }
}
