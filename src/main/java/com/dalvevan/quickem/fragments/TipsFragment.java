/*
 * Shows a fixed list of tip topics, lets the toolbar search filter it, and opens a tapped topic in
 * WebviewActivity. onCreateView turns on the options menu. onViewCreated finds the RecyclerView,
 * attaches a RecyclerAdapter that reports taps back to this fragment, and fills it with ten
 * entries. onCreateOptionsMenu attaches a query listener that calls recyclerAdapter, which
 * onViewCreated has already set. ItemClick takes the entry at the tapped position and passes its
 * title and path to the new screen.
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

public class TipsFragment extends Fragment implements onItemClick {

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private List<AdapterBO> adapterBOList;
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked, so the search item and its
        // listener would not be set up.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setAdapter();
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_adults_fragment, menu);
        // The menu resource is shared, so the delete and restore items are hidden on this screen.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_restore).setVisible(false);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // If the search item is missing, searchView keeps its earlier value, which is null on the
        // first call, and the listener setup below is skipped.
        if (item != null) {
            searchView = (SearchView)item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {

                    // Every text change re-filters the adapter with trimmed text, so " ekg " is
                    // filtered as "ekg".
                    recyclerAdapter.getFilter().filter(newText.trim());

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit( String query) {
                    Log.i("onQueryTextSubmit", query);

                    // Submitting only logs the query; returning true marks it handled, so
                    // SearchView does not launch a search intent of its own.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The search item is not consumed here, so the framework keeps handling it, and
                // the listener re-attach below is skipped.
                return false;
            default:
                break;
        }

        // This requires onCreateOptionsMenu to have set searchView first; a null searchView here
        // throws NullPointerException.
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recclerView);
    }

    private void setAdapter() {
        // This fragment is passed as the onItemClick, so row taps reach ItemClick below.
        recyclerAdapter = new RecyclerAdapter(getActivity(), this);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        prepareData();
    }

    private void prepareData() {

        // Each call builds a new list; what addAll does with rows already in the adapter depends
        // on the adapter.
        adapterBOList = new ArrayList<>();

        // Each entry has an empty header, the displayed title, the path key that is later sent to
        // WebviewActivity, and a non-null isHeader of false.
        adapterBOList.add(new AdapterBO("","Using this app effectively", "app", false));
        adapterBOList.add(new AdapterBO("","How to rock your EM rotation", "rotation", false));
        adapterBOList.add(new AdapterBO("","About the ED", "about_ED", false));
        adapterBOList.add(new AdapterBO("","Patient presentations in the ED", "presentations", false));
        adapterBOList.add(new AdapterBO("","Discharge instructions", "discharge", false));
        adapterBOList.add(new AdapterBO("","Recommended resources", "resources", false));
        adapterBOList.add(new AdapterBO("","Intern: Must-know Drug Doses", "drugs", false));
        adapterBOList.add(new AdapterBO("","Initial trauma assessment", "trauma", false));
        adapterBOList.add(new AdapterBO("","Airway prep. mnemonics", "airway", false));
        adapterBOList.add(new AdapterBO("","Rapid EKG Interpretation in the ED", "ekg", false));

        recyclerAdapter.addAll(adapterBOList);
    }

    @Override
    public void ItemClick(View v, int position) {

        Intent intent = new Intent(getActivity(), WebviewActivity.class);

        // The entry comes from the adapter, not from adapterBOList, so the position is resolved
        // against the rows the adapter holds.
        AdapterBO item = recyclerAdapter.getItem(position);

        // The title and path are sent under the keys "name" and "path".
        intent.putExtra("name", item.getItem());
        intent.putExtra("path", item.getPath());
        startActivity(intent);
    }
}
