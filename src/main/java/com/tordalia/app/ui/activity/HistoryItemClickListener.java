/*
 * Reacts to a tapped track segment: when opened from chat it returns the segment to the chat
 * screen, and otherwise it requests that segment's track.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.ui.chat.ChatActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{

	HistoryItemClickListener(CarHistoryListActivity activity) {
		this.activity=activity;
	}

	final CarHistoryListActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RoadSegItem item = activity.listAdapter.getSegment(position);
		if (activity.fromChat) {
			Intent intent = new Intent(activity,ChatActivity.class);
			// The file-named setters carry segment data: name holds the start time, size the end
			// time, time the record uid and url the vehicle objId.
			MessageWrapper wrapper = new MessageWrapper();
			wrapper.setFileName(item.startTime);
			wrapper.setFileSize(item.endTime);
			wrapper.setFileTime(item.recUid);
			wrapper.setFileUrl(activity.bdCarInfo.objId);
			intent.putExtra("messageWrapper", wrapper);
			// Setting the result and finishing ends the picker so the chat screen receives the
			// wrapper.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			return;
		}
		activity.requestSegTrackPress(item.recUid, activity.bdCarInfo.objId, item.startTime, item.endTime);
	
	
	}

}
