/*
 * Caches the logo and name views of one brand row, looked up once when BrandIndexAdapter inflates
 * it.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandHolder
{
    final BrandIndexAdapter owner;

    public ImageView icon;
    public TextView title;
    
    
    BrandHolder(final BrandIndexAdapter owner)
    {
        this.owner = owner;
    }
}
