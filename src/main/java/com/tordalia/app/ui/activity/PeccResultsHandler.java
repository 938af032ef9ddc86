/*
 * Network callback that turns the violation query reply into the results list. Only the reply's
 * first top-level key is read, and each object under it becomes a PeccRecord. Records are grouped
 * by their parsed "when" time and the list is rebuilt newest first before the adapter refreshes.
 */
package com.tordalia.app.ui.activity;

import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络下载车辆违章数据处理类
 */
class PeccResultsHandler extends OFNetHandler {
    final PeccResultsActivity activity;

    PeccResultsHandler(PeccResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OFNetMessage ofNetMessage) {
        Log.e("test", "result=" + ofNetMessage.results);
        // Set before parsing; the catch below overwrites it when the JSON is malformed.
        activity.footView.showFinish(activity.getString(R.string.getalldata));
        try {
            JSONObject jsonObject = new JSONObject(ofNetMessage.results);
            Iterator<String> dateKeys = jsonObject.keys();
            // Cleared only after the reply parses as an object, so a reply that is not JSON leaves
            // the old rows in place.
            activity.items.clear();
            // A reply with no keys leaves the list empty.
            if (dateKeys.hasNext()) {
                String dateString = dateKeys.next();
                JSONObject tempObject = jsonObject.getJSONObject(dateString);
                Iterator<String> recordKeys = tempObject.keys();
                Map<Long, ArrayList<PeccRecord>> hashMap = new HashMap<Long, ArrayList<PeccRecord>>();
                ArrayList<Long> sortArray = new ArrayList<Long>();
                while (recordKeys.hasNext()) {
                    String key = recordKeys.next();
                    JSONObject object = tempObject.getJSONObject(key);
                    // Parsed only to build the sort key; the raw string is kept on the record for
                    // display.
                    Date date = DateUtils.parseDateTime(object.getString("when"));
                    long sortKey = date.getTime();
                    PeccRecord record = new PeccRecord(activity);
                    record.time = object.getString("when");
                    record.place = object.getString("where");
                    record.reason = object.getString("why");
                    if (object.has("WSH")) {
                        String wsh = object.getString("WSH");
                        // A literal "null" string, in any letter case, is replaced by the unknown
                        // text; without a WSH key the field stays null, which the adapter also
                        // shows as unknown.
                        record.wsh = "null".equalsIgnoreCase(wsh) ? activity.getString(R.string.unknow2) : object.getString("WSH");
                    }
                    // Records with the same "when" share a key and are kept together in one list,
                    // while sortArray holds each time once.
                    if (!hashMap.containsKey(sortKey)) {
                        hashMap.put(sortKey, new ArrayList<PeccRecord>());
                        sortArray.add(sortKey);
                    }
                    hashMap.get(sortKey).add(record);
                }
                Collections.sort(sortArray); // 按时间重新排序,时间越大违章记录越新
                // Walks from the end so the newest record comes first; records sharing a time
                // are added in the order they were read.
                for (int i = sortArray.size() - 1; i >= 0; i--) {
                    for (PeccRecord record : hashMap.get(sortArray.get(i))) {
                        activity.items.add(record);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.footView.showFinish(activity.getString(R.string.of_json_bean_error));
        }
        // Runs after both a successful parse and a parse failure, so the list shows the rebuilt
        // rows or the rows kept from before.
        activity.adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure(OFNetMessage ofNetMessage) {

    }
}
