/*
 * Shows the pediatric topic list, grouped by age, with the same search filtering and tap handling
 * as the calculator list. onViewCreated finds the RecyclerView, setAdapter attaches a
 * RecyclerAdapter that reports taps to this fragment, and prepareData loads a fixed set of
 * AdapterBO rows. Each query change from the toolbar search view is trimmed and sent to the
 * adapter's filter. ItemClick opens WebviewActivity with the tapped row's name and path as extras.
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

public class PedFragment extends Fragment implements onItemClick {

    private RecyclerView recyclerView;
    private List<AdapterBO> adapterBOList;
    private RecyclerAdapter recyclerAdapter;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so that the host calls onCreateOptionsMenu and the search view gets its filter
        // listener.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_ped, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must follow initView, since setAdapter configures the RecyclerView that initView finds.
        setAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_adults_fragment, menu);
        // The shared menu resource also carries delete and restore items, which this list does not
        // offer, so both are hidden.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (menuItem != null)
            searchView = (SearchView) menuItem.getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change filters the list on the trimmed query, so " fever " filters
                    // on "fever". An empty field sends an empty string.
                    recyclerAdapter.getFilter().filter(newText.trim());
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Only logs the query; returning true keeps the search view from running its
                    // default submit action.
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
        // Leaves the search item unconsumed so the framework's default handling still runs for it.
        if (id == R.id.action_search) {
            return false;
        }
        // Every other item first attaches the stored listener to the search view again.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recclerView);
    }

    private void setAdapter() {
        // A new adapter is built for each created view, with this fragment as its tap callback.
        recyclerAdapter = new RecyclerAdapter(getActivity(), this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // Called after the adapter exists, because prepareData ends by calling addAll on it.
        prepareData();
    }

    /**
     * Entries with a title as the first argument, empty second and third strings, and true mark
     * the neonatal, one-year-and-older and Misc groups. The topic rows that follow each marker, up
     * to the next one, belong to that group. Topic rows use an empty first string, a title, a key
     * and false. Unlike the calculator list, no setSubItem call is made here.
     */
    private void prepareData() {
        adapterBOList = new ArrayList<>();
        adapterBOList.add(new AdapterBO("", "Normal Vital Signs by Age", "peds_vitals", false));
        adapterBOList.add(new AdapterBO("Neonatal (≤1 month old)", "", "", true));
        adapterBOList.add(new AdapterBO("", "Fever", "fever28d", false));
        adapterBOList.add(new AdapterBO("", "Seizure", "seizure_neonate", false));
        adapterBOList.add(new AdapterBO("", "Fussy / Inconsolable Crying (≤ 1 yo)", "crying", false));
        adapterBOList.add(new AdapterBO("", "Vomiting", "vomiting", false));
        adapterBOList.add(new AdapterBO("", "Shock", "hypotension_neonate", false));
        adapterBOList.add(new AdapterBO("≥ 1 year old", "", "", true));
        adapterBOList.add(new AdapterBO("", "Fever (29 do - 18 yo)", "pedsFever", false));
        adapterBOList.add(new AdapterBO("", "Seizure", "seizure", false));
        adapterBOList.add(new AdapterBO("", "Headache", "pedsha", false));
        adapterBOList.add(new AdapterBO("", "Syncope", "pedsSyncope", false));
        adapterBOList.add(new AdapterBO("", "Sore Throat", "soreThroat", false));
        // Vomiting appears under both age groups, built from the same title and key, so the two
        // rows differ only in where they sit in the list.
        adapterBOList.add(new AdapterBO("", "Vomiting", "vomiting", false));
        adapterBOList.add(new AdapterBO("", "Chest Pain", "chestPain", false));
        adapterBOList.add(new AdapterBO("", "Abdominal Pain (birth - 12 yo)", "abdominalPain", false));
        adapterBOList.add(new AdapterBO("", "Testicular Pain", "pedsTesticularpain", false));
        adapterBOList.add(new AdapterBO("", "Diarrhea", "pedsDiarrhea", false));
        adapterBOList.add(new AdapterBO("", "Hematuria", "pedsHematuria", false));
        adapterBOList.add(new AdapterBO("", "Vaginal Bleeding", "vaginalBleeding", false));
        adapterBOList.add(new AdapterBO("", "Limp", "limp", false));
        adapterBOList.add(new AdapterBO("Misc", "", "", true));
        adapterBOList.add(new AdapterBO("", "Allergic Reaction", "panaphylaxis", false));
        adapterBOList.add(new AdapterBO("", "BRUE", "alte", false));
        adapterBOList.add(new AdapterBO("", "One Pill Can Kill", "onepill", false));
        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        // The row is taken from the adapter at the tapped position, and its item text and path go
        // out under the "name" and "path" keys.
        AdapterBO adapterBO = recyclerAdapter.getItem(position);
        intent.putExtra("name", adapterBO.getItem());
        intent.putExtra("path", adapterBO.getPath());
        startActivity(intent);
    }
}
