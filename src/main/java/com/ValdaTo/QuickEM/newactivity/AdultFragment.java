/*
 * Activity that lists adult complaint topics under section headers in a RecyclerView, filters them
 * from a toolbar search field, and opens a tapped topic in WebviewActivity. onCreate creates the
 * DatabaseHandler before setAdapter, because prepareData asks it whether extra entries are
 * unlocked. Text typed into the search field goes to the adapter's filter. Taps come back through
 * ItemClick with a position that is resolved through the adapter.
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

public class AdultFragment extends AppCompatActivity implements onItemClick
{

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private SearchView searchView = null;
    /**
     * Holds the list built by prepareData; the adapter receives it once through addAll.
     */
    private List<AdapterBO> adapterBOList;
    /**
     * Kept in a field so onOptionsItemSelected can attach the same listener again.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    DatabaseHandler databaseHandler;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_adult);

        // The Up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recclerView);
        // This must come before setAdapter, which calls prepareData, which calls isPurchased.
        databaseHandler = new DatabaseHandler(this);

        setAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_adults_fragment, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // With no search item in the menu, searchView stays null and the search setup below is
        // skipped.
        if (searchItem != null)
        {
            searchView = (SearchView) searchItem.getActionView();
            // The SearchView's built-in close and search icons are found by their framework ids
            // and replaced with this app's drawables.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_clear);

            ImageView searchButton = searchView.findViewById(R.id.search_button);
            searchButton.setImageResource(R.drawable.ic_search);
        }
        if (searchView != null)
        {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener()
            {

                public boolean onQueryTextChange(String newText)
                {

                    // Every keystroke refilters, and trimming makes "  chest " behave like
                    // "chest".
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                // Submitting only logs; returning true tells SearchView the query is handled, so
                // it takes no default action.
                public boolean onQueryTextSubmit(String query)
                {
                    Log.i("onQueryTextSubmit", query);

                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        MenuItem itemDelete = menu.findItem(R.id.menu_delete);
        MenuItem itemRestore = menu.findItem(R.id.menu_restore);

        // The inflated menu has delete and restore entries, and this screen always hides both.
        itemDelete.setVisible(false);
        itemRestore.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            finish();
        }

        // For the search item, false is returned before the listener is reattached.
        if (id == R.id.action_search)
        {
            return false;
        }

        // Any other item, home included, sets the stored query listener on the SearchView again
        // before the default handling runs.
        searchView.setOnQueryTextListener(queryTextListener);

        return super.onOptionsItemSelected(item);
    }

    private void setAdapter()
    {
        // The activity is passed both as context and as the onItemClick callback that receives row
        // taps.
        recyclerAdapter = new RecyclerAdapter(this, this);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerAdapter);
        // Data is filled only after the adapter is attached to the RecyclerView.
        prepareData();
    }

    private void prepareData()
    {
        // A new list is built on each call.
        adapterBOList = new ArrayList<>();
        // Header rows carry only the header text, with an empty Item and Path and isHeader true.
        adapterBOList.add(new AdapterBO("Neuro", "", "", true));
        // Entry rows have an empty header, the text shown in the list, and a path that ItemClick
        // sends to WebviewActivity.
        adapterBOList.add(new AdapterBO("", "Altered Mental Status (AMS)", "adult/ams", false));
        adapterBOList.add(new AdapterBO("", "Headache", "adult/ha", false));
        adapterBOList.add(new AdapterBO("", "Head Injury", "adult/head_trauma", false));
        adapterBOList.add(new AdapterBO("", "Syncope", "adult/syncope", false));
        adapterBOList.add(new AdapterBO("", "Dizziness (Vertigo / Lightheadedness)", "adult/dizziness", false));
        adapterBOList.add(new AdapterBO("", "Weakness / Fatigue", "adult/weakness", false));
        // isPurchased is called once for each gated block, six times in all, and each call opens a
        // readable database. Gated entries are inserted in place, so they show under their own
        // section header.
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Seizure", "adult/seizure", false));
            adapterBOList.add(new AdapterBO("", "Vomiting", "adult/vomiting", false));
        }
        adapterBOList.add(new AdapterBO("HEENT", "", "", true));
        adapterBOList.add(new AdapterBO("", "Red Eye", "adult/redeye", false));
        adapterBOList.add(new AdapterBO("", "Epistaxis", "adult/epistaxis", false));
        adapterBOList.add(new AdapterBO("", "Hemoptysis", "adult/hemoptysis", false));
        adapterBOList.add(new AdapterBO("", "Dental Pain", "adult/toothache", false));
        adapterBOList.add(new AdapterBO("", "Sore Throat", "adult/st", false));
        adapterBOList.add(new AdapterBO("Thorax", "", "", true));
        adapterBOList.add(new AdapterBO("", "Chest Pain", "adult/cp", false));
        adapterBOList.add(new AdapterBO("", "Palpitations", "adult/palpitations", false));
        adapterBOList.add(new AdapterBO("", "Shortness of Breath", "adult/sob", false));
        adapterBOList.add(new AdapterBO("Abdomen / Pelvis", "", "", true));
        adapterBOList.add(new AdapterBO("", "Abdominal Pain", "adult/ap", false));
        adapterBOList.add(new AdapterBO("", "Back Pain", "adult/lbp", false));
        adapterBOList.add(new AdapterBO("", "Diarrhea", "adult/diarrhea", false));
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Constipation", "adult/constipation", false));
        }
        adapterBOList.add(new AdapterBO("", "GI Bleeding", "adult/gibleed", false));
        adapterBOList.add(new AdapterBO("", "Penile Pain", "adult/penilepain", false));
        adapterBOList.add(new AdapterBO("", "Testicular Pain", "adult/testicularpain", false));
        // Without a purchase the list has 7 headers and 39 entries, 46 rows in all. With a
        // purchase, 8 gated entries are added, giving 54 rows.
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Priapism", "adult/priapism", false));
        }
        adapterBOList.add(new AdapterBO("", "Hematuria", "adult/hematuria", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding, Pregnant", "adult/vb_preg", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding, Non-pregnant", "adult/vb_nonpreg", false));
        adapterBOList.add(new AdapterBO("", "Urinary Retention", "adult/urinary_retention", false));
        adapterBOList.add(new AdapterBO("Extremity", "", "", true));
        // When this is skipped, Knee Pain comes straight after the Extremity header.
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Shoulder Pain", "adult/shoulder-pain", false));
        }
        adapterBOList.add(new AdapterBO("", "Knee Pain", "adult/kneepain", false));
        adapterBOList.add(new AdapterBO("", "Fracture", "adult/fracture", false));
        adapterBOList.add(new AdapterBO("", "Wound / Laceration", "adult/laceration", false));
        adapterBOList.add(new AdapterBO("Vital Sign Abnormalities", "", "", true));
        adapterBOList.add(new AdapterBO("", "Hypothermia", "adult/hypothermia", false));
        adapterBOList.add(new AdapterBO("", "Fever / Hyperthermia", "adult/fever", false));
        adapterBOList.add(new AdapterBO("", "Tachycardia", "adult/tachy", false));
        adapterBOList.add(new AdapterBO("", "Bradycardia", "adult/brady", false));
        adapterBOList.add(new AdapterBO("", "Hypotension", "adult/hypotension", false));
        adapterBOList.add(new AdapterBO("", "Hypertension", "adult/hypertension", false));
        adapterBOList.add(new AdapterBO("Misc", "", "", true));
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Agitation", "adult/agitation", false));
        }
        adapterBOList.add(new AdapterBO("", "Allergic Reaction", "adult/anaphylaxis", false));
        adapterBOList.add(new AdapterBO("", "Burn", "adult/burn", false));
        if (databaseHandler.isPurchased())
        {
            adapterBOList.add(new AdapterBO("", "Cellulitis / Abscess", "adult/cellulitis", false));
            adapterBOList.add(new AdapterBO("", "Stings / Bites", "adult/sting", false));
        }
        adapterBOList.add(new AdapterBO("", "Foreign Body", "adult/fb", false));
        adapterBOList.add(new AdapterBO("", "Hyperkalemia", "adult/hyperkalemia", false));
        adapterBOList.add(new AdapterBO("", "Toxic Ingestion", "adult/tox", false));
        adapterBOList.add(new AdapterBO("", "Suicidal Ideation", "adult/suicide", false));

        // The finished list is handed to the adapter in one call.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View v, int position)
    {
        Intent intent = new Intent(this, WebviewActivity.class);
        // The position is looked up through recyclerAdapter.getItem rather than adapterBOList, so
        // the row comes from whatever the adapter currently holds. A header row would send an
        // empty name and path.
        AdapterBO adapterBO = recyclerAdapter.getItem(position);
        // The display text and the path are passed as extras under the keys "name" and "path".
        intent.putExtra("name", adapterBO.getItem());

        intent.putExtra("path", adapterBO.getPath());
        startActivity(intent);
    }

}
