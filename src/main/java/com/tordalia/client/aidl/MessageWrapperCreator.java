/*
 * Parcelable creator that rebuilds a MessageWrapper from a Parcel through its Parcel constructor
 * and makes typed arrays of it.
 */
package com.tordalia.client.aidl;

import android.os.Parcel;
import android.os.Parcelable;

class MessageWrapperCreator implements Parcelable.Creator<MessageWrapper> {
	@Override
	public MessageWrapper createFromParcel(Parcel in) {
		return new MessageWrapper(in);
	}

	@Override
	public MessageWrapper[] newArray(int size) {
		return new MessageWrapper[size];
	}
}
