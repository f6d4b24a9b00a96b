// Stand-in for BaseRecyclerViewAdapterHelper (not served here): only the members this app calls.
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Adapter whose rows may be swiped. Swiping itself needs an ItemTouchHelper attached to the list;
 * this app attaches none, so enableSwipeItem() only records the wish.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected boolean itemSwipeEnabled;

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }
}
