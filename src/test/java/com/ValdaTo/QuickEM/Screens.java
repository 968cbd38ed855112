/*
 * Static helpers shared by the tests. list gives the recycler view a fixed 480 by 100000 pixel
 * layout so that adapter positions get bound view holders; rows, search and swipe rely on this to
 * read or touch rows by position. search waits for the adapter's change notice before it reads the
 * rows. tab turns a view pager to a page and returns that fragment's view, and texts joins the
 * visible texts that Start collects.
 */
package com.ValdaTo.QuickEM;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do on a screen the way a user does: read a list, search it, swipe a row. */
public final class Screens {

    /**
     * Runs every task due now on the main looper without moving the clock forward.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView list(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recclerView);
        // The very tall exact height lets the layout bind rows far down the list. Rows beyond the
        // laid-out height get no view holder, and findViewHolderForAdapterPosition then returns
        // null.
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        return list;
    }

    /** Every row the list shows: "# " and the header, or the item with its sub-item. */
    public static List<String> rows(View root) {
        RecyclerView list = list(root);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Depends on list() having laid out this position; a missing holder makes this line
            // throw.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView header = (TextView) row.findViewById(R.id.tv_header);
            TextView sub = (TextView) row.findViewById(R.id.tv_sub_item);
            // A row counts as a header when it has tv_header. Other rows must have tv_item and
            // tv_sub_item, and the sub-item text is appended with no separator, and only when it
            // is visible.
            if (header != null)
                rows.add("# " + header.getText());
            else
                rows.add(((TextView) row.findViewById(R.id.tv_item)).getText()
                        + (sub.getVisibility() == View.VISIBLE ? sub.getText().toString() : ""));
        }
        return rows;
    }

    public static List<String> rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    /** Types the query into the search box and waits until the list has taken the filter's result. */
    public static List<String> search(SearchView searchView, View root, String query) throws InterruptedException {
        // A one-element array, so the anonymous observer can set it; only onChanged ends the wait
        // early.
        final boolean[] changed = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        RecyclerView.Adapter<?> adapter = list(root).getAdapter();
        adapter.registerAdapterDataObserver(observer);
        // Passing false submits nothing, so only the query-text-change callback fires.
        searchView.setQuery(query, false);
        // Android filtering runs on a background thread, so each pass sleeps in real time and then
        // idles the looper to deliver the result. After 500 passes, about 5 s, the wait gives up
        // and returns whatever rows are showing.
        for (int i = 0; i < 500 && !changed[0]; i++) {
            Thread.sleep(10);
            idle();
        }
        // Removed so that the observer does not outlive this call on an adapter that later
        // searches reuse.
        adapter.unregisterAdapterDataObserver(observer);
        return rows(root);
    }

    public static List<String> search(Activity activity, String query) throws InterruptedException {
        // Uses the options menu that Robolectric records for the activity, which holds the
        // action_search item.
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        return search(searchView, activity.getWindow().getDecorView(), query);
    }

    /** Drags the row sideways across the list with the finger, as a swipe does. */
    public static void swipe(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recclerView);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The gesture runs along the row's vertical centre so that it stays on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of a tenth of the width each, 50 ms apart; on a 480 px list the finger goes
        // from x 10 to x 490, and the up event follows 100 ms later at that same edge.
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, 10 + step * list.getWidth() / 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 10 + list.getWidth(), y, 0));
        // One second of looper time lets the swipe animation and any posted work after it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Turns the tabs to the page and returns the view that the page's fragment shows. */
    public static View tab(Activity tabs, int page) {
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
        // Idling after selecting the page lets the pager create and attach the page's fragment
        // before its view is read.
        pager.setCurrentItem(page);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    public static String texts(Activity activity) {
        // Joined with "|" so that a whole screen's texts compare as one string.
        return String.join("|", Start.texts(activity.getWindow().getDecorView()));
    }
}
