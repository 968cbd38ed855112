/*
 * Callback that AdultFragment implements and passes to RecyclerAdapter, carrying the tapped row's
 * view and its position.
 */
package com.ValdaTo.QuickEM.interfaces;

import android.view.View;

public interface onItemClick
{
    public void ItemClick(View view, int position);
}
