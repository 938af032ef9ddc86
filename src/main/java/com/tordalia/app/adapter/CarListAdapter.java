/*
 * Adapter for a sticky-header list of car styles kept in a list that callers fill through
 * getCarList. getView shows each style's name and a price. getHeaderView and getHeaderId group
 * rows by the car's groupKey, and the header text shows that key.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.Car;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    
    ArrayList<Car> cars = new ArrayList<Car>();
    
    public CarListAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }
    
	@Override
	public View getHeaderView(int index, View view, ViewGroup parent) {
        TextView holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vehiclestylelistheader, null);
            holder = (TextView) view.findViewById(R.id.headtext);
            view.setTag(holder);
        } else {
            holder = (TextView) view.getTag();
        }
        Car car = getCar(index);
        holder.setText(car.groupKey);
        return view;
	}

	/**
	 * Groups rows by groupKey read as a number. A non-numeric key logs the exception and yields 0,
	 * so all such rows share header id 0 with each other and with a key of "0".
	 */
	@Override
	public long getHeaderId(int index) {
		Car car = getCar(index);
		long ret = 0;;
		try {
			ret = Long.parseLong(car.groupKey);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return getCar(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public Car getCar(int position)
	{
	    return cars.get(position);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CarViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vehiclestylelistitem, null);
            holder = new CarViewHolder(this);
            holder.name = (TextView) view.findViewById(R.id.txt_name);
            holder.price = (TextView) view.findViewById(R.id.txt_price);
            holder.priceNote = (TextView) view.findViewById(R.id.txt_price_note);
            view.setTag(holder);
        } else {
            holder = (CarViewHolder) view.getTag();
        }
        Car car = getCar(position);
        if (car != null) {
            holder.name.setText(car.styleName);
            // With no dealer price, the row shows the guide-price label and the reference price
            // plus the 万 unit, or a placeholder when that price is empty or equals 无. With a
            // dealer price, it shows the dealer label and that price, so "12.98" becomes "12.98万".
            if(TextUtils.isEmpty(car.dealerPrice))
            {
                holder.priceNote.setText(R.string.guideprice);
                holder.price.setText(TextUtils.isEmpty(car.referPrice) || "无".equals(car.referPrice) ? "暂无报价" : car.referPrice+"万");
            }
            else
            {
                holder.priceNote.setText(R.string.dealerprice);
                holder.price.setText(car.dealerPrice+"万");
            }
            
        }
		return view;
	}
	/**
	 * Returns the live list; callers that change it must notify the adapter.
	 */
	public ArrayList<Car> getCarList() {
        return cars;
    }

}
