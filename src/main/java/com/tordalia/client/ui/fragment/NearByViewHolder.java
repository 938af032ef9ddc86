/*
 * Holds the views of one nearby-user row so that they are found only once.
 */
package com.tordalia.client.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class NearByViewHolder {
	ImageView avatarView, brandView, genderView;
	TextView hintView, signatureView, nameView;
}
