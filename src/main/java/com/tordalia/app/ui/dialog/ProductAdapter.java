/*
 * Binds the owner dialog's products list to rows that show each product's name. Row views are
 * recycled, with the TextView cached as the tag. The count, the items and the views all read
 * owner.products directly, so what ProductLoadHandler fills appears after notifyDataSetChanged.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

class ProductAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final ProductSelectDialog owner;

    public ProductAdapter(ProductSelectDialog owner) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
    }

    public ProductInfo getProduct(int position) {
        // A position outside products throws IndexOutOfBoundsException.
        return owner.products.get(position);
    }

    @Override
    public int getCount() {
        return owner.products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        // Inflates the row only when no recycled view is supplied, then caches its TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_listitem, null);
            nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        ProductInfo p = getProduct(position);
        nameView.setText(p.productName);
        return convertView;
    }
}
