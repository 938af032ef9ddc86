package com.tordalia.app.adapter;

import android.widget.TextView;

/**
 * Caches the left and right text views of one key-value row.
 */
class KeyValueHolder
{
    final KeyValueAdapter owner;

    TextView leftText;
    TextView rightText;
    
    KeyValueHolder(final KeyValueAdapter owner)
    {
        this.owner = owner;
    }
}
