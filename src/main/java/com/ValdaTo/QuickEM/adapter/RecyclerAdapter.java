/*
 * Shows a sectioned list of AdapterBO rows in a RecyclerView, with title rows and item rows drawn
 * from two layouts, and narrows the list by a text query. The adapter keeps two lists. The shown
 * list is what binding, counting and getItem read, and the backup holds everything loaded by
 * addAll. getFilter searches the backup on each query, and publishResults swaps the result in as
 * the shown list. Taps on item rows go to the onItemClick callback with their position in the
 * shown list.
 */
package com.ValdaTo.QuickEM.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ValdaTo.QuickEM.R;
import com.ValdaTo.QuickEM.interfaces.onItemClick;
import com.ValdaTo.QuickEM.item.AdapterBO;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View type codes: getItemViewType picks one for each row from isHeader, and
     * onCreateViewHolder inflates the matching layout for it.
     */
    static final int HEADER_VIEW = 0;
    static final int ITEM_VIEW = 1;
    /**
     * The shown rows. publishResults replaces this reference with each filter result, so after a
     * query it can be a different list object.
     */
    List<AdapterBO> adapterBOList = new ArrayList<>();
    /**
     * Every loaded row except removed ones. The filter always searches this list, so each query
     * starts from the full set rather than from the last result.
     */
    List<AdapterBO> backupAdapterBOList = new ArrayList<>();
    private onItemClick onItemClick;
    Context context;

    public RecyclerAdapter(Context context, onItemClick onItemClick) {
        this.context = context;
       this.onItemClick=onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_header, parent, false);
            return new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
            return new ViewHolderItem(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the shown list, which after a query holds only the titles and the
        // matching items.
        final AdapterBO object = adapterBOList.get(position);

        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader holderHeader = (ViewHolderHeader) holder;
            holderHeader.tvHeader.setText(object.getHeader());
        } else {
            ((ViewHolderItem) holder).tvItem.setText(object.getItem());

            // Visibility is set in both branches because holders are recycled. A holder that once
            // showed a sub item would otherwise keep it visible for a row without one.
            if (object.isSubItem()) {
                ViewHolderItem item = (ViewHolderItem) holder;
                item.tvSubItem.setVisibility(View.VISIBLE);
                item.tvSubItem.setText(object.getSubItem());
            }else {
                ((ViewHolderItem) holder).tvSubItem.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return adapterBOList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return adapterBOList.get(position).isHeader() ? HEADER_VIEW : ITEM_VIEW;
    }

    @Override
    public Filter getFilter() {
        // A new FilterQuery is built for each call, so its result list starts empty and matches
        // from an earlier query are not carried over.
        return new FilterQuery(this, backupAdapterBOList);
    }

    public static class FilterQuery extends Filter {

        private List<AdapterBO> originalList;
        private RecyclerAdapter recyclerAdapter;
        private List<AdapterBO> filterList;

        public FilterQuery(RecyclerAdapter adapter, List<AdapterBO> originalList) {
            this.originalList = originalList;
            filterList = new ArrayList<>();
            this.recyclerAdapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence s) {
            FilterResults results = new FilterResults();
            // An empty query restores the full list. The adapter then shows a copy of the backup
            // list, so that addAll and removeItem never work on one list under both names.
            if (!TextUtils.isEmpty(s)) {
                for (AdapterBO row : originalList) {
                    // Every title row is kept whatever the query, even a title none of whose items
                    // match.
                    if (row.isHeader()) {
                        filterList.add(row);
                    }
                    // Matching is a case-insensitive substring test on the item text against the
                    // trimmed query. For " Chest " the search text becomes "chest", which "Chest
                    // Pain" contains.
                    if (row.getItem().toLowerCase().contains(s.toString().toLowerCase().trim())) {
                        filterList.add(row);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();

            } else {
                results.values = new ArrayList<>(originalList);
                results.count = originalList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The displayed list is always the filter's result, so a query that finds nothing
            // shows no rows.
            if (filterResults != null) {
                // Android's Filter calls this on the UI thread after performFiltering has run in
                // the background, so the list is swapped on the thread where the RecyclerView
                // reads it.
                recyclerAdapter.adapterBOList = (List<AdapterBO>) filterResults.values;
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {

        public TextView tvHeader;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvItem, tvSubItem;

        public ViewHolderItem(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tv_item);
            tvSubItem = itemView.findViewById(R.id.tv_sub_item);
            // The whole row is the click target. Title rows use the other holder and get no
            // listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position refers to the current, possibly filtered, list, which is also the list
            // getItem reads. A tap before the list's next layout has no position and is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClick.ItemClick(view, getAdapterPosition());
        }
    }

    public void addAll(List<AdapterBO> adapterBOs) {
        // A null or empty list is ignored, so this cannot clear the adapter. Otherwise both lists
        // are refilled with the same row objects, and the shown list goes back to every row until
        // the next query.
        if (adapterBOs != null && adapterBOs.size() > 0) {
            adapterBOList.clear();
            backupAdapterBOList.clear();
            backupAdapterBOList.addAll(adapterBOs);
            adapterBOList.addAll(adapterBOs);
            notifyDataSetChanged();
        }
    }

    public AdapterBO getItem(int position) {
        // Reads the shown list, so position must index that list, as the click positions do.
        return adapterBOList.get(position);
    }

    /**
     * Takes the shown row out of both the shown and the backup list.
     */
    public void removeItem(int position) {
        // The row is removed by position from the shown list and then by equality from the backup.
        // notifyItemRemoved lets the list animate only that row out.
        backupAdapterBOList.remove(adapterBOList.remove(position));
        notifyItemRemoved(position);
    }

    public List<AdapterBO> getBackupAdapterBOList() {
        // Returns the live backup list rather than a copy, so changes made through it alter what
        // later queries search.
        return backupAdapterBOList;
    }

}
