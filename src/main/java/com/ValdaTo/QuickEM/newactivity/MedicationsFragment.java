/*
 * Builds a scrollable, searchable list of clinical topics grouped under body-region headings, and
 * opens the tapped topic in WebviewActivity. onCreate binds the RecyclerView and a
 * DatabaseHandler. setAdapter then attaches a RecyclerAdapter, and prepareData fills it, adding
 * several entries only when the handler reports a purchase. onCreateOptionsMenu wires the toolbar
 * SearchView so that each text change filters the adapter, and ItemClick turns a tapped row into
 * an Intent. The searchView and queryTextListener fields are shared between menu creation and item
 * selection.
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

public class MedicationsFragment extends AppCompatActivity implements onItemClick {

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Rebuilt as a new list by each prepareData call and handed to the adapter through addAll.
     */
    private List<AdapterBO> adapterBOList;
    /**
     * Stays null until onCreateOptionsMenu finds the search action item and takes its action view.
     */
    private SearchView searchView = null;
    /**
     * Kept in a field so onOptionsItemSelected can attach the same listener again after menu
     * creation.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    DatabaseHandler databaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_adult);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both the view and the handler must be assigned before setAdapter runs, because
        // setAdapter configures recyclerView and prepareData queries databaseHandler.
        recyclerView = findViewById(R.id.recclerView);
        databaseHandler = new DatabaseHandler(this);

        setAdapter();

    }

    /**
     * Inflates the menu, replaces the SearchView's close and search icons, and hooks text changes
     * to the adapter's filter. The null check on searchView is separate from the one on searchItem
     * because searchView stays null when the menu has no action_search item.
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
            // Links the view to this activity's searchable configuration obtained from
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {

                    // Filters on every text change with surrounding spaces stripped, so "  head "
                    // and "head" give the same query. Returning true marks the change as handled.
                    recyclerAdapter.getFilter().filter(newText.trim());

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only logs the query, since the list is already filtered while
                    // typing.
                    Log.i("onQueryTextSubmit", query);

                    return true;
                }

            };


            searchView.setOnQueryTextListener(queryTextListener);
        }

        // The inflated menu also carries delete and restore actions, and this screen hides both.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returning false for action_search leaves that click to the framework. The home case has no
     * break, so after finish() control falls through, reattaches the listener and calls super like
     * any other item.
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
     * The adapter is created and attached to the view first, and only then does prepareData fill
     * it.
     */
    private void setAdapter() {
        recyclerAdapter = new RecyclerAdapter(this, this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider orientation is VERTICAL, matching the default vertical LinearLayoutManager
        // set just above.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);

        prepareData();
    }

    /**
     * Rows with a title in the first argument and true as the last argument form section headings.
     * Topic rows leave the first argument empty, pass false, and supply the display text and the
     * path sent on click. The order of add calls is the order shown.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<AdapterBO>();
        adapterBOList.add(new AdapterBO("HEENT / Neuro", "", "", true));
        adapterBOList.add(new AdapterBO("", "Altered Mental Status (AMS)", "ams", false));
        adapterBOList.add(new AdapterBO("", "Headache", "ha", false));
        adapterBOList.add(new AdapterBO("", "Head Injury", "head_trauma", false));
        adapterBOList.add(new AdapterBO("", "Syncope", "syncope", false));
        adapterBOList.add(new AdapterBO("", "Dizziness (Vertigo / Lightheadedness)", "dizziness", false));
        adapterBOList.add(new AdapterBO("", "Weakness / Fatigue", "weakness", false));
        adapterBOList.add(new AdapterBO("", "Red Eye", "redeye", false));

        adapterBOList.add(new AdapterBO("", "Epistaxis", "epistaxis", false));
        adapterBOList.add(new AdapterBO("", "Hemoptysis", "hemoptysis", false));
        adapterBOList.add(new AdapterBO("", "Dental Pain", "toothache", false));
        adapterBOList.add(new AdapterBO("", "Sore Throat", "st", false));
        adapterBOList.add(new AdapterBO("Thorax", "", "", true));
        adapterBOList.add(new AdapterBO("", "Chest Pain", "cp", false));
        adapterBOList.add(new AdapterBO("", "Shortness of Breath", "sob", false));

        adapterBOList.add(new AdapterBO("Abdomen / Pelvis", "", "", true));
        adapterBOList.add(new AdapterBO("", "Abdominal Pain", "ap", false));
        adapterBOList.add(new AdapterBO("", "Back Pain", "lbp", false));
        adapterBOList.add(new AdapterBO("", "Diarrhea", "diarrhea", false));
        adapterBOList.add(new AdapterBO("", "GI Bleeding", "gibleed", false));
        adapterBOList.add(new AdapterBO("", "Testicular / Penile Pain", "testicularpain", false));
        adapterBOList.add(new AdapterBO("", "Hematuria", "hematuria", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding, Pregnant", "vb_preg", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding, Non-pregnant", "vb_nonpreg", false));
        adapterBOList.add(new AdapterBO("", "Urinary Retention", "urinary_retention", false));

        adapterBOList.add(new AdapterBO("Extremity", "", "", true));
        adapterBOList.add(new AdapterBO("", "Knee Pain", "kneepain", false));
        adapterBOList.add(new AdapterBO("", "Fracture", "fracture", false));
        adapterBOList.add(new AdapterBO("", "Wound / Laceration", "laceration", false));

        adapterBOList.add(new AdapterBO("Vital Sign Abnormalities", "", "", true));
        adapterBOList.add(new AdapterBO("", "Hypothermia", "hypothermia", false));
        adapterBOList.add(new AdapterBO("", "Fever / Hyperthermia", "fever", false));
        adapterBOList.add(new AdapterBO("", "Tachycardia", "tachy", false));
        adapterBOList.add(new AdapterBO("", "Bradycardia", "brady", false));
        adapterBOList.add(new AdapterBO("", "Hypotension", "hypotension", false));
        adapterBOList.add(new AdapterBO("", "Hypertension", "hypertension", false));

        adapterBOList.add(new AdapterBO("Misc", "", "", true));


        // Each isPurchased() check adds its entries only in the purchased state, and they sit
        // between the ungated ones. Without a purchase the Misc section holds 5 topics (Allergic
        // Reaction, Burn, Hyperkalemia, Toxic Ingestion, Suicidal Ideation); with a purchase it
        // holds 12.
        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Agitation", "agitation", false));
        }
        adapterBOList.add(new AdapterBO("", "Allergic Reaction", "anaphylaxis", false));

        adapterBOList.add(new AdapterBO("", "Burn", "burn", false));

        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Cellulitis/Abscess", "cellulitis", false));
        }
        adapterBOList.add(new AdapterBO("", "Hyperkalemia", "hyperkalemia", false));
        adapterBOList.add(new AdapterBO("", "Toxic Ingestion", "tox", false));

        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Seizure", "adult-seizure", false));
            adapterBOList.add(new AdapterBO("", "Shoulder Pain", "shoulder-pain", false));
            adapterBOList.add(new AdapterBO("", "Stings/Bites", "sting", false));
        }
        adapterBOList.add(new AdapterBO("", "Suicidal Ideation", "suicide", false));

        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Priapism", "priapism", false));
            adapterBOList.add(new AdapterBO("", "Vomiting", "aVomiting", false));

        }


        // The whole list, gated entries included, goes to the adapter in a single call after all
        // rows are built.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View itemView, int position) {
        Intent i = new Intent(this, WebviewActivity.class);
        // The position selects the adapter's row. Its item text and path become the "name"
        // and "path" extras that WebviewActivity reads.
        AdapterBO m = recyclerAdapter.getItem(position);
        i.putExtra("name", m.getItem());

        i.putExtra("path", m.getPath());

        startActivity(i);
    }
}
