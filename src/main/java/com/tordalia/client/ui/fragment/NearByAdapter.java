/*
 * List adapter for the nearby-users screen that reads rows straight from the owning fragment's
 * users list and uses its view lookup, subtitle formatting and image options. getView recycles
 * rows through a NearByViewHolder kept as the view tag. On every call it rebinds the name,
 * signature, distance hint, gender icon, avatar and the first vehicle's brand logo.
 */
package com.tordalia.client.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.ImageLoader;

class NearByAdapter  extends BaseAdapter {

	private final MainNearByFragment owner;

	NearByAdapter(MainNearByFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.users.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound from owner.users by position, so no item object is returned here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatUserNearbyBean.User user = owner.users.get(position);
		Card card = user.getCard();

		NearByViewHolder holder;
		// View lookups run only when a new row is inflated; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getActivity())
					.inflate(R.layout.chat_nearby_item, null);

			holder = new NearByViewHolder();
			holder.avatarView = (ImageView) owner.findView(convertView, R.id.avatarImgView);
			holder.brandView = (ImageView) owner.findView(convertView, R.id.brandImgView);
			holder.hintView = (TextView) owner.findView(convertView, R.id.hintView);
			holder.signatureView = (TextView) owner.findView(convertView, R.id.signatureView);
			holder.nameView = (TextView) owner.findView(convertView, R.id.nameView);
			holder.genderView = (ImageView) owner.findView(convertView, R.id.genderImgView);
			convertView.setTag(holder);

		} else {
			holder = (NearByViewHolder) convertView.getTag();
		}

		holder.nameView.setText(ChatLauncher.resolveUser(user.userName, user
				.getCard().getNickName()));
		holder.signatureView.setText(card.getSignature());

		holder.hintView.setText(owner.buildSubtitle(owner.formatDistance(user.distance), card));
		// Gender 1 shows the male icon and 2 the female icon; any other value or null clears the
		// image, so a recycled row does not keep the previous user's icon.
		if (card.getGender() != null) {
			if (card.getGender().equals(1)) {
				holder.genderView.setImageResource(R.drawable.cxz_chat_icon_male);
			} else if (card.getGender().equals(2)) {
				holder.genderView.setImageResource(R.drawable.cxz_chat_icon_female);
			} else {
				holder.genderView.setImageDrawable(null);
			}
		} else {
			holder.genderView.setImageDrawable(null);
		}

		// displayImage is called even when the URL is null, so every bound row reassigns its
		// avatar view.
		String avatarUrl = card.getAvatar() == null ? null : card.getAvatar().thumbnail;
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView, owner.avatarOptions);

		String brandUrl = null;

		// Only the first vehicle's icon is used: its URL is appended to the location helper's
		// image base URL, and with no vehicles brandUrl stays null.
		if (card.getVehicleList() != null && !card.getVehicleList().isEmpty()) {
			brandUrl = MyApplication.getLocationHelper().imageBaseUrl
					+ card.getVehicleList().get(0).getIconUrl();
		}
		ImageLoader.getInstance().displayImage(brandUrl, holder.brandView, owner.carLogoOptions);

		return convertView;
	}
}
