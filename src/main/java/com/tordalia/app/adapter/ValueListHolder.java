package com.tordalia.app.adapter;

import android.widget.TextView;

/**
 * Caches the left and right text views of one value row.
 */
class ValueListHolder
{
    final ValueListAdapter owner;

    TextView leftText;
    TextView rightText;
    
    ValueListHolder(final ValueListAdapter owner)
    {
        this.owner = owner;
    }
}
