/*
 * Searchable list of clinical tools that works like the tips screen: a fixed list of header and
 * entry rows goes into a RecyclerAdapter, and a tap opens WebviewActivity for that row. onCreate
 * also builds a DatabaseHandler for this activity before filling the list. The toolbar SearchView,
 * set up in onCreateOptionsMenu, filters the adapter on each text change. Taps come back through
 * the onItemClick interface to ItemClick.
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
import com.ValdaTo.QuickEM.db.DatabaseHandler;
import com.ValdaTo.QuickEM.interfaces.onItemClick;
import com.ValdaTo.QuickEM.item.AdapterBO;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends AppCompatActivity implements onItemClick{
    /**
     * Held so the same listener can be attached again in onOptionsItemSelected.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<AdapterBO> adapterBOList;
    DatabaseHandler databaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_adult);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recclerView);
        databaseHandler = new DatabaseHandler(this);
        setAdapter();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_adults_fragment, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // With no search item in the menu, searchView stays null and the block that sets up
        // searching is skipped.
        if (null != myActionMenuItem) {
            searchView = (SearchView) myActionMenuItem.getActionView();
            // Replaces the SearchView's default close and search icons with the app's drawables.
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
                    // The query is trimmed before filtering, so stray spaces typed around a term
                    // do not change the result.
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit only writes the query to the log; the list is already filtered by the
                    // text-change callback above.
                    Log.i("onQueryTextSubmit", query);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        // Delete and restore come from the same menu resource and are hidden on this screen.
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
            // Returning false lets the framework carry on with its own handling of the search
            // item.
            case R.id.action_search:
                return false;
        }
        // Reached for home and any item other than search; the query listener is attached again
        // before the superclass handles the item.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter is created and attached to the RecyclerView first, because prepareData adds rows
     * straight into it.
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
     * Two header rows built with true, General and Ophthalmology, divide the list; each tool row
     * built with false carries a title and a path under "tools/", such as "tools/abi" for the ABI
     * Calculator.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<>();
        adapterBOList.add(new AdapterBO("General", "", "",true));
        adapterBOList.add(new AdapterBO("","ABI Calculator","tools/abi",false));
        adapterBOList.add(new AdapterBO("","Age in Days","tools/age",false));
        adapterBOList.add(new AdapterBO("","EKG Interpretation Guide","tools/ekg_ref",false));
        adapterBOList.add(new AdapterBO("","Estimated Gestational Age","tools/ega",false));
        adapterBOList.add(new AdapterBO("","Pediatric Normal Vital Signs","tools/peds_vitals",false));
        adapterBOList.add(new AdapterBO("","Rate Checker","tools/rate_checker2",false));
        adapterBOList.add(new AdapterBO("Ophthalmology", "", "",true));
        adapterBOList.add(new AdapterBO("","Optokinetic Drum","tools/okd",false));
        adapterBOList.add(new AdapterBO("","Red Desaturation","tools/eye",false));
        recyclerAdapter.addAll(adapterBOList);

    }

    @Override
    public void ItemClick(View v, int position) {
        Intent intent = new Intent(this,WebviewActivity.class);
        // The row is taken from the adapter, so position is matched against the adapter's current
        // list rather than adapterBOList.
        AdapterBO adapterBO = recyclerAdapter.getItem(position);
        // The row's getItem value goes out as "name" and its getPath value as "path" for
        // WebviewActivity to read.
        intent.putExtra("name",adapterBO.getItem());
        intent.putExtra("path",adapterBO.getPath());
        startActivity(intent);
    }
}
