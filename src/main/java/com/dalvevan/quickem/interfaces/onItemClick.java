package com.dalvevan.quickem.interfaces;

import android.view.View;

/**
 * Row tap callback. Position is the adapter position of the tapped row.
 */
public interface onItemClick {

    void ItemClick(View v , int Position);

}
