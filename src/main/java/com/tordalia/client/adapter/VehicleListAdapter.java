/*
 * Lists vehicles, each row showing an icon loaded from a URL and the vehicle's getLpno text. The
 * list is taken at construction and never replaced, and it must be non-null because getCount reads
 * its size. getView recycles rows through a VehicleListHolder tag. It builds each image URL by
 * joining the location helper's imageBaseUrl with the vehicle's icon path.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class VehicleListAdapter extends BaseAdapter {
    private Context context;
    private List<Card.Vehicle> vehicles;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader;
	protected DisplayImageOptions options;

    public VehicleListAdapter(List<Card.Vehicle> vehicles,Context context) {
        this.vehicles=vehicles;
    	this.context = context;
    	inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoader.getInstance();
		// Unlike the photo adapters, these options set no stub or empty-URI drawable. Icons are
		// cached on disk and drawn with 20 px rounded corners.
		options = new DisplayImageOptions.Builder().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();

    }    
	
    public int getCount() {
        return vehicles.size(); 
    }

    public Object getItem(int i) {
        return null; 
    }

    public long getItemId(int i) {
        return 0; 
    }

    public View getView(int position, View convertView, ViewGroup parent) { 
        VehicleListHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vehicle_list, null);
            holder = new VehicleListHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.modifty_vehicle_mark);
            holder.plateText= (TextView)convertView.findViewById(R.id.modifty_vehicle_name);
            convertView.setTag(holder);
        } else {
            holder = (VehicleListHolder)convertView.getTag(); 
        }
        // The icon path is appended to imageBaseUrl exactly as stored, with no separator added
        // between them.
        imageLoader.displayImage(MyApplication.getLocationHelper().imageBaseUrl + vehicles.get(position).getIconUrl(), holder.icon, options);
        holder.plateText.setText(vehicles.get(position).getLpno());
        return convertView; 
    }
}
