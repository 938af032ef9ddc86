/*
 * Forwards the base cursor's data-set events to the paged adapter, setting its cursorValid flag
 * before notifying list views so counts and views match the new state.
 */
package com.tordalia.client.chat;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final PagedCursorAdapter adapter;

    AdapterDataObserver(PagedCursorAdapter pagedCursorAdapter) {
        adapter = pagedCursorAdapter;
    }

    @Override
    public void onChanged() {
        adapter.cursorValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.cursorValid = false;
        adapter.notifyDataSetInvalidated();
    }
}
