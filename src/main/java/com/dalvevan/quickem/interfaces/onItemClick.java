package com.dalvevan.quickem.interfaces;

import android.view.View;

/**
 * Row tap callback. position is the adapter position of the tapped row.
 */
public interface onItemClick {

    void ItemClick(View v , int position);

}
