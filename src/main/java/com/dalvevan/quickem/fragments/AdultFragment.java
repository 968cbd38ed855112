/*
 * Lists adult complaints as titled sections in a RecyclerView and lets the user narrow them from a
 * search box in the options menu. onViewCreated finds the RecyclerView and attaches a
 * RecyclerAdapter with this fragment as its click callback. It then loads the fixed rows through
 * addAll. Each change of the search text is trimmed and handed to the adapter's filter, which
 * swaps in the matching rows. Tapping a row looks it up in the adapter's shown list and opens
 * WebviewActivity with that row's item text and path as extras.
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

public class AdultFragment extends Fragment implements onItemClick {

    /**
     * Built by prepareData and handed to addAll. The adapter keeps its own lists, so the adapter,
     * not this field, holds what is shown.
     */
    private List<AdapterBO> adapterBOList;
    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the framework does not call onCreateOptionsMenu for this fragment, and the
        // search box is never set up.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_adult, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setAdapter attaches the adapter to the RecyclerView
        // that initView finds.
        initView(view);
        setAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_adults_fragment, menu);
        // The delete and restore entries of this menu resource stay hidden in this fragment.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);
        MenuItem search = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view is the SearchView. If the menu has no such item,
        // searchView stays null and no query listener is attached.
        if (null != search) {
            searchView = (SearchView) search.getActionView();
        }
        if (searchView != null) {
            // Ties the search box to the searchable configuration of the hosting activity.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs on every text change. Filtering runs asynchronously, and the list
                    // updates when results are published. Trimming turns a query of only spaces
                    // into an empty one, which restores the full list.
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only logs the query, since the text changes have already filtered
                    // the list. Returning true marks the event as handled.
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
        if (id == R.id.action_search) {
            // Returning false leaves the search item unconsumed, so the framework's default
            // handling of it goes ahead.
            return false;
        } else {
            searchView.setOnQueryTextListener(queryTextListener);
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recclerView);
    }

    private void setAdapter() {
        recyclerAdapter = new RecyclerAdapter(getActivity(), this);
        // The RecyclerView's own size does not depend on its contents, so adapter changes need not
        // relayout the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // Data is loaded only after the adapter is attached, and addAll notifies the adapter so
        // the rows appear.
        prepareData();
    }

    private void prepareData() {
        // Each title row, marked by true as the last argument, is followed by the items of its
        // section, and rows are shown in the order they are added. Item rows carry a display name
        // and a second key string, and the filter matches the query against the display name.
        adapterBOList = new ArrayList<>();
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
        adapterBOList.add(new AdapterBO("", "Allergic Reaction", "anaphylaxis", false));
        adapterBOList.add(new AdapterBO("", "Burn", "burn", false));
        adapterBOList.add(new AdapterBO("", "Hyperkalemia", "hyperkalemia", false));
        adapterBOList.add(new AdapterBO("", "Toxic Ingestion", "tox", false));
        adapterBOList.add(new AdapterBO("", "Suicidal Ideation", "suicide", false));
        // addAll puts these rows into the adapter's shown and backup lists, so later searches
        // filter this full set.
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        // position comes from the adapter's shown list, which may be filtered. getItem reads that
        // same list, so the row found is the one tapped.
        AdapterBO item = recyclerAdapter.getItem(position);
        intent.putExtra("name", item.getItem());
        intent.putExtra("path", item.getPath());
        startActivity(intent);
    }

}
