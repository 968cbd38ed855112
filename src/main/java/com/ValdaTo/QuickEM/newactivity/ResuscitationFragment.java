/*
 * Lists resuscitation and critical-care topics under ACLS, Pediatric, Neonatal and Critically-ill
 * care headings, each with a path under "resusc/", and opens the tapped one in WebviewActivity. It
 * uses the same flow: onCreate binds the view and a DatabaseHandler, setAdapter attaches the
 * adapter, prepareData fills it, and the toolbar search filters it on each text change. Unlike the
 * other lists, prepareData here adds every row without a purchase check.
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

public class ResuscitationFragment extends AppCompatActivity implements onItemClick {

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<AdapterBO> adapterBOList;
    /**
     * Stays null until onCreateOptionsMenu reads the search item's action view.
     */
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    DatabaseHandler databaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_adult);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before setAdapter so the view is ready to configure when it runs.
        recyclerView = findViewById(R.id.recclerView);
        databaseHandler = new DatabaseHandler(this);

        setAdapter();

    }

    /**
     * Restyles the SearchView icons, registers searchable info and the filtering listener, and
     * hides the delete and restore items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_adults_fragment, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_clear);

            ImageView searchButton = searchView.findViewById(R.id.search_button);
            searchButton.setImageResource(R.drawable.ic_search);

        }

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {

                    // Trimmed text goes to the adapter's filter on every change.
                    recyclerAdapter.getFilter().filter(newText.trim());

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing beyond logging, because filtering already ran while
                    // typing.
                    Log.i("onQueryTextSubmit", query);

                    return true;
                }

            };


            searchView.setOnQueryTextListener(queryTextListener);
        }

        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * action_search returns false, leaving it to the framework. home calls finish() and then falls
     * through to reattach the listener and call super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                return false;
            case android.R.id.home:
                finish();

        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter is attached first and filled afterwards by prepareData.
     */
    private void setAdapter() {
        recyclerAdapter = new RecyclerAdapter(this, this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);

        prepareData();
    }

    /**
     * A heading row takes a title and true; a topic row takes empty, text, path and false. The
     * list order is the display order.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<AdapterBO>();
        adapterBOList.add(new AdapterBO("ACLS", "", "", true));
        adapterBOList.add(new AdapterBO("", "Pulseless", "resusc/acls_pulseless", false));
        adapterBOList.add(new AdapterBO("", "Bradycardia", "resusc/acls_bradycardia", false));
        adapterBOList.add(new AdapterBO("", "Tachycardia", "resusc/acls_tachycardia", false));
        adapterBOList.add(new AdapterBO("", "Resuscitation Medications", "resusc/acls_meds", false));
        adapterBOList.add(new AdapterBO("", "ROSC", "resusc/rosc", false));


        adapterBOList.add(new AdapterBO("Pediatric", "", "", true));
        adapterBOList.add(new AdapterBO("", "Pulseless", "resusc/pals_pulseless", false));
        adapterBOList.add(new AdapterBO("", "Bradycardia", "resusc/pals_bradycardia", false));
        adapterBOList.add(new AdapterBO("", "Tachycardia", "resusc/pals_tachycardia", false));


        adapterBOList.add(new AdapterBO("Neonatal", "", "", true));
        adapterBOList.add(new AdapterBO("", "Neonatal Resuscitation Program (NRP)", "resusc/nrp", false));

        adapterBOList.add(new AdapterBO("Critically-ill care", "", "", true));
        // Both setSubItem overloads run before the row is added: the boolean one sets a flag, and
        // the String one sets suffix text such as " (DSI)".
        AdapterBO m = new AdapterBO("", "Delayed Sequence Intubation", "resusc/dsi", false);
        m.setSubItem(true);
        m.setSubItem(" (DSI)");
        adapterBOList.add(m);

        // Reusing m is fine because a new AdapterBO is created here. The list still holds the
        // earlier DSI object.
        m = new AdapterBO("", "ARDSnet", "resusc/ardsnet", false);
        m.setSubItem(true);
        m.setSubItem(" (ventilator management in ARDS)");
        adapterBOList.add(m);
        adapterBOList.add(new AdapterBO("", "Failed Airway Algorithm", "resusc/failed_airway", false));
        adapterBOList.add(new AdapterBO("", "Push-dose Vasopressors", "resusc/push_pressors", false));
        adapterBOList.add(new AdapterBO("", "RSI Checklist", "resusc/intubation_checklist", false));




        // All rows reach the adapter together in one addAll call.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View itemView, int position) {
        Intent i = new Intent(this, WebviewActivity.class);
        // The tapped row comes from the adapter by position, and its text and path are sent as the
        // "name" and "path" extras.
        AdapterBO m = recyclerAdapter.getItem(position);
        i.putExtra("name", m.getItem());

        i.putExtra("path", m.getPath());

        startActivity(i);
    }
}
