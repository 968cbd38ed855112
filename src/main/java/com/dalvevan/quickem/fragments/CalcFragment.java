/*
 * Shows a searchable, scrollable list of clinical calculators and opens the chosen one in
 * WebviewActivity. When the view is created, initView finds the RecyclerView, setAdapter builds a
 * RecyclerAdapter with this fragment as its click callback, and prepareData fills it with a fixed
 * list of AdapterBO rows. The toolbar search view, set up in onCreateOptionsMenu, sends each
 * trimmed query change to the adapter's filter. A row tap comes back through ItemClick, which
 * reads that row's name and path from the adapter and puts them on the launch intent as extras.
 */
package com.dalvevan.quickem.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.activity.WebviewActivity;
import com.ValdaTo.QuickEM.adapter.RecyclerAdapter;
import com.ValdaTo.QuickEM.interfaces.onItemClick;
import com.ValdaTo.QuickEM.item.AdapterBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing onItemClick lets the fragment pass itself to RecyclerAdapter, so row taps arrive in
 * ItemClick.
 */
public class CalcFragment extends Fragment implements onItemClick {

    private RecyclerView recyclerView;
    /**
     * Rebuilt from scratch on every prepareData call and then handed to the adapter; nothing else
     * in the fragment reads it afterwards.
     */
    private List<AdapterBO> adapterBOList;
    /**
     * Created in setAdapter during onViewCreated; the search listener and ItemClick both read it,
     * so they depend on the view having been created first.
     */
    private RecyclerAdapter recyclerAdapter;
    /**
     * Stays null until onCreateOptionsMenu finds an action view on the search item.
     */
    private SearchView searchView = null;
    /**
     * Kept in a field so onOptionsItemSelected can attach the same listener again after the menu
     * is built.
     */
    private SearchView.OnQueryTextListener queryTextListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the host would not invoke onCreateOptionsMenu for this fragment, and
        // the search view with its filter listener would never be set up.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_calc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must follow initView, because setAdapter uses the RecyclerView that initView looks up.
        setAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_adults_fragment, menu);
        // The menu resource menu_adults_fragment also carries delete and restore items, which this
        // list does not use, so they are hidden right after inflation.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // If the menu has no search item, searchView keeps whatever it already held and the block
        // below is skipped while it is still null.
        if (menuItem != null)
            searchView = (SearchView) menuItem.getActionView();
        if (searchView != null) {
            // Links the search view to the searchable configuration that SearchManager holds for
            // the host activity's component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each keystroke filters the list again; trimming means a query of " gcs "
                    // filters on "gcs", and clearing the field passes an empty string. Returning
                    // true marks the change as handled.
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only logs the query, since the list already follows the text
                    // through the change callback; returning true keeps the search view from
                    // running its default submit action.
                    Log.i("onQueryTextSubmit", query);

                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false for the search item leaves it unconsumed, so the framework's default
        // handling for that item still runs.
        if (id == R.id.action_search) {
            return false;
        }
        // For every other item the stored listener is attached to the search view again before the
        // base class handles the item.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recclerView);
    }

    private void setAdapter() {
        // Passing this as the callback routes row taps to ItemClick. A new adapter is made each
        // time the view is created, so one adapter never receives the prepareData rows twice.
        recyclerAdapter = new RecyclerAdapter(getActivity(), this);
        // Declares that the RecyclerView's own size does not change with its contents, so adding
        // or filtering rows does not force it to measure itself again.
        recyclerView.setHasFixedSize(true);
        // The default vertical LinearLayoutManager shows one row per line, in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // Runs last so that recyclerAdapter already exists when prepareData calls addAll on it.
        prepareData();
    }

    /**
     * Builds the calculator rows in display order. Every entry follows one pattern: construct it
     * with an empty first string, a title, a key string and false; call setSubItem(false), or
     * setSubItem(true) followed by setSubItem with the suffix text; then add it to the list. For
     * example, the ABCD2 row gets true and " (TIA)", while the Apgar row gets only false. A new
     * calculator goes in by repeating this pattern at the position where it should appear.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<>();
        AdapterBO adapterBO = new AdapterBO("", "ABCD2 Score", "abcd2", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (TIA)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Alvarado Appendicitis Score", "alvarado", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Apgar Score", "apgar", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "BISAP Score", "bisap", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (pancreatitis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Brugada Criteria", "brugada", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (VT v. SVT)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Canadian Cervical Spine Rule", "ccr", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Canadian CT Head Rule", "canadianhead", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Centor Criteria", "centor", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (risk of Strep pharyngitis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "CHADS2Vasc Score", "chads2vasc", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (risk of stroke in A. fib)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "CURB-65 Score", "curb65", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (CAP severity)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Duke Criteria", "duke", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem("  (for dx of endocarditis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Glasgow Coma Scale", "gcs", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (GCS)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "HEART Score", "heart", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (low risk chest pain)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "HINTS Exam", "hints", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (central v. peripheral vertigo)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Hunt & Hess Score", "huntandhess", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (SAH)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Kocher Criteria", "kocher", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (Peds Septic Hip)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "LRINEC Score", "lrinec", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (necrotizing fasciitis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "MAP Calculator", "map", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Modified Sgarbossa Criteria", "modified_sgarbossa", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (MI in LBBB)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "New Orleans Head CT Rule", "neworleanshead", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "NEXUS Cervical Spine Criteria", "nexus", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "NIH Stroke Scale", "nihss2", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Osmolal Gap", "osmolar_gap", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Ottawa Ankle Rule", "ottawa_ankle", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Ottawa Foot Rule", "ottawa_foot", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Ottawa Knee Rule", "ottawa_knee", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Parkland Formula", "parkland", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (burn resuscitation)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Peak Expiratory Flow Rate [PEFR]", "pefr", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (asthma)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "PECARN Head Injury", "pecarn", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (peds minor trauma)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "PERC Rule", "perc", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (low-risk PE)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "PORT Score", "port", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (CAP severity)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Pulmonary Embolism Severity Index (PESI)", "pesi", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "qSOFA Score", "qsofa", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (sepsis screening)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "QTc Calculator", "qtc", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Ranson's Criteria", "ranson", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem("  (pancreatitis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Respiratory Score", "respiratory", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (asthma / bronchiolitis)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "SAD PERSONS Score", "sadpersons", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (suicidal ideation)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "San Francisco Syncope Rule", "sanfrancisco", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "SIRS Criteria", "sirs", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (systemic inflammatory response syndrome)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Sgarbossa Criteria", "sgarbossa", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (MI in LBBB)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Sodium Correction for Hyperglycemia", "sodium_glucose", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Subtle Anterior MI Criteria", "subtle_lad", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (Smith Formula)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "TIMI Score", "timi", false);
        adapterBO.setSubItem(true);
        adapterBO.setSubItem(" (risk stratification of chest pain)");
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Well's Criteria for DVT", "wellsdvt", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Well's Criteria for PE", "wellspe", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        adapterBO = new AdapterBO("", "Westley Croup Score", "westley", false);
        adapterBO.setSubItem(false);
        adapterBOList.add(adapterBO);
        // The adapter receives the whole list in one call, once every entry has been built.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        // The position is looked up through the adapter, not through adapterBOList, so it names
        // the row the adapter holds at that index.
        AdapterBO adapterBO = recyclerAdapter.getItem(position);
        // WebviewActivity receives the row's item text under "name" and its path under "path";
        // these keys must match the ones that activity reads.
        intent.putExtra("name", adapterBO.getItem());
        intent.putExtra("path", adapterBO.getPath());
        startActivity(intent);
    }
}
