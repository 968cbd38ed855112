/*
 * Shows pediatric topics split into a neonatal section, a one-year-and-older section and a misc
 * section, and opens the tapped topic in WebviewActivity. Each path is under "peds/". The screen
 * follows the same flow: onCreate binds the view and a DatabaseHandler, setAdapter attaches the
 * adapter before prepareData fills it, and some entries depend on the handler's purchase check.
 * The search box in the toolbar filters the adapter as the user types.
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

public class PedFragment extends AppCompatActivity implements onItemClick {

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<AdapterBO> adapterBOList;
    /**
     * Null until onCreateOptionsMenu takes the action view of the search item. The field is shared
     * with onOptionsItemSelected.
     */
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;
    DatabaseHandler databaseHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ped);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be assigned before setAdapter, which uses recyclerView, and databaseHandler must
        // exist before prepareData calls isPurchased().
        recyclerView = findViewById(R.id.recclerView);
        databaseHandler = new DatabaseHandler(this);

        setAdapter();

    }

    /**
     * Uses the menu_adults_fragment resource, restyles the SearchView icons, and hides the delete
     * and restore items it contains.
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

                    // Each change filters the adapter with the text trimmed of leading and
                    // trailing spaces.
                    recyclerAdapter.getFilter().filter(newText.trim());

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit only logs the query, because filtering already happened on each
                    // change.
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
     * action_search returns false so the framework handles it. home calls finish() and, with no
     * break, still runs the listener reattachment and the super call.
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
     * Order matters: the adapter is attached to the configured view, then prepareData adds the
     * rows.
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

    private void prepareData() {
        adapterBOList = new ArrayList<AdapterBO>();
        // Added before the first heading, so this row shows at the very top outside any section.
        adapterBOList.add(new AdapterBO("", "Normal Vital Signs by Age", "peds/peds_vitals", false));

        adapterBOList.add(new AdapterBO("Neonatal (≤1 month old)", "", "", true));
        adapterBOList.add(new AdapterBO("", "Fever", "peds/fever28d", false));
        adapterBOList.add(new AdapterBO("", "Seizure", "peds/seizure_neonate", false));
        adapterBOList.add(new AdapterBO("", "Fussy / Inconsolable Crying (≤ 1 yo)", "peds/crying", false));
        // Gated rows are inserted in place, so positions depend on the purchase state. The
        // neonatal section has 5 topics without a purchase and 7 with one (Conjunctivitis and
        // Jaundice added).
        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Conjunctivitis", "peds/conjunctivitis_neonate", false));
        }
        adapterBOList.add(new AdapterBO("", "Vomiting", "peds/vomiting_neonate", false));
        adapterBOList.add(new AdapterBO("", "Shock", "peds/hypotension_neonate", false));
        if (databaseHandler.isPurchased()) {
            adapterBOList.add(new AdapterBO("", "Jaundice", "peds/jaundice", false));
        }
        adapterBOList.add(new AdapterBO("≥ 1 year old", "", "", true));
        // Titles such as Seizure and Vomiting appear in both age sections. Only the path, for
        // example peds/seizure_neonate versus peds/seizure, tells them apart.
        adapterBOList.add(new AdapterBO("", "Fever (29 do - 18 yo)", "peds/fever", false));
        adapterBOList.add(new AdapterBO("", "Seizure", "peds/seizure", false));
        adapterBOList.add(new AdapterBO("", "Headache", "peds/ha", false));
        adapterBOList.add(new AdapterBO("", "Syncope", "peds/syncope", false));

        adapterBOList.add(new AdapterBO("", "Sore Throat", "peds/st", false));
        adapterBOList.add(new AdapterBO("", "Vomiting", "peds/vomiting", false));
        adapterBOList.add(new AdapterBO("", "Chest Pain", "peds/cp", false));
       // Shortness of Breath is listed only when isPurchased() is true.
       if (databaseHandler.isPurchased()) {
           adapterBOList.add(new AdapterBO("", "Shortness of Breath", "peds/sob", false));
       }
        adapterBOList.add(new AdapterBO("", "Abdominal Pain (birth - 12 yo)", "peds/ap", false));
        adapterBOList.add(new AdapterBO("", "Penile Pain", "peds/penilepain", false));
        adapterBOList.add(new AdapterBO("", "Testicular Pain", "peds/testicularpain", false));
        adapterBOList.add(new AdapterBO("", "Diarrhea", "peds/diarrhea", false));
        adapterBOList.add(new AdapterBO("", "Hematuria", "peds/hematuria", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding", "peds/vb", false));
        adapterBOList.add(new AdapterBO("", "Limp", "peds/limp", false));


        adapterBOList.add(new AdapterBO("Misc", "", "", true));
        adapterBOList.add(new AdapterBO("", "Allergic Reaction", "peds/anaphylaxis", false));

        adapterBOList.add(new AdapterBO("", "BRUE", "peds/alte", false));
        adapterBOList.add(new AdapterBO("", "Foreign Body", "peds/fb", false));
        adapterBOList.add(new AdapterBO("", "One Pill Can Kill", "peds/onepill", false));


        // The finished list is handed to the adapter in one call.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View itemView, int position) {
        Intent i = new Intent(this, WebviewActivity.class);
        // The row is read back from the adapter by position, not from adapterBOList. Its text and
        // path become the "name" and "path" extras.
        AdapterBO m = recyclerAdapter.getItem(position);
        i.putExtra("name", m.getItem());

        i.putExtra("path", m.getPath());

        startActivity(i);
    }
}
