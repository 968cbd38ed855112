/*
 * Searchable list of tips that fills a RecyclerAdapter with a fixed set of header and entry rows
 * and opens WebviewActivity for the tapped row. onCreate sets up the RecyclerView and fills the
 * adapter. onCreateOptionsMenu later connects the toolbar SearchView so each text change filters
 * that adapter. A tapped row reaches ItemClick through the onItemClick interface, which sends the
 * row's name and path as intent extras.
 */
package com.ValdaTo.QuickEM.newactivity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.activity.WebviewActivity;
import com.ValdaTo.QuickEM.adapter.DividerItemDecoration;
import com.ValdaTo.QuickEM.adapter.RecyclerAdapter;
import com.ValdaTo.QuickEM.interfaces.onItemClick;
import com.ValdaTo.QuickEM.item.AdapterBO;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends AppCompatActivity implements onItemClick {
    /**
     * Kept as a field so onOptionsItemSelected can attach the same listener again after it handles
     * other menu items.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<AdapterBO> adapterBOList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recclerView);
        setAdapter();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_adults_fragment, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // If the menu has no search item, searchView stays null and the listener setup below is
        // skipped.
        if (null != myActionMenuItem) {
            searchView = (SearchView) myActionMenuItem.getActionView();
            // Replaces the SearchView's built-in close and search icons with the app's own
            // drawables.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_clear);
            ImageView searchButton = searchView.findViewById(R.id.search_button);
            searchButton.setImageResource(R.drawable.ic_search);
        }
        if (null != searchView) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change filters the adapter with leading and trailing spaces removed, so
                    // "  ekg " filters as "ekg".
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only logs the query, since filtering already happened while
                    // typing; returning true marks the submit as handled.
                    Log.i("onQueryTextSubmit", query);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        // The menu resource also has delete and restore items, which are hidden on this screen.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Returning false leaves the search item unconsumed, so the framework's default
            // handling for it can run.
            case R.id.action_search:
                return false;
        }
        // Home and any other item end up here; the query listener is attached again before the
        // item is passed to the superclass.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter must exist and be set on the RecyclerView before prepareData calls addAll on it.
     * The activity is passed twice because it is both a Context and the onItemClick listener.
     */
    private void setAdapter() {
        recyclerAdapter = new RecyclerAdapter(this, this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);
        prepareData();

    }

    /**
     * Rows built with true act as section headers and fill only the first string. Rows built with
     * false fill the second and third strings, a title and a path under "tips/". The four headers
     * group the entries as All, students, residents and attendings.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<>();
        adapterBOList.add(new AdapterBO("All", "", "",true));
        adapterBOList.add(new AdapterBO("", "Using this app effectively", "tips/app",false));
        adapterBOList.add(new AdapterBO("Medical Students / Rotators", "", "",true));
        adapterBOList.add(new AdapterBO("", "About the ED", "tips/about_ED",false));
        adapterBOList.add(new AdapterBO("", "How to Rock your EM Rotation", "tips/rotation",false));
        adapterBOList.add(new AdapterBO("", "Patient Presentations in the ED", "tips/presentations",false));
        adapterBOList.add(new AdapterBO("", "Discharge Instructions", "tips/discharge",false));
        adapterBOList.add(new AdapterBO("Interns / Residents in EM", "", "",true));
        adapterBOList.add(new AdapterBO("", "Recommended Resources", "tips/resources",false));
        adapterBOList.add(new AdapterBO("", "Intern: Must-know Drug Doses", "tips/drugs",false));
        adapterBOList.add(new AdapterBO("", "Calling a Consult", "tips/consults",false));
        adapterBOList.add(new AdapterBO("", "Initial Trauma Assessment", "tips/trauma",false));
        adapterBOList.add(new AdapterBO("", "Airway Prep. Mnemonics", "tips/airway",false));
        adapterBOList.add(new AdapterBO("", "Neuro Guide", "tips/neuro",false));
        adapterBOList.add(new AdapterBO("", "Rapid EKG Interpretation in the ED", "tips/ekg",false));
        adapterBOList.add(new AdapterBO("Attendings in EM", "", "",true));
        adapterBOList.add(new AdapterBO("", "Billing", "tips/billing",false));

        recyclerAdapter.addAll(adapterBOList);

    }

    @Override
    public void ItemClick(View v, int position) {
        Intent intent = new Intent(this,WebviewActivity.class);
        // The row is read from the adapter rather than adapterBOList, so position is matched
        // against the list the adapter holds at tap time.
        AdapterBO adapterBO = recyclerAdapter.getItem(position);
        // WebviewActivity receives the row's getItem value under "name" and its getPath value
        // under "path"; for the Billing row the path is "tips/billing".
        intent.putExtra("name",adapterBO.getItem());
        intent.putExtra("path",adapterBO.getPath());
        startActivity(intent);
    }
}
