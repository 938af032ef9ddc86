/*
 * Searches for users by nickname or plate number and pages through the results in one list. Each
 * search call sends a "chat_userSearch" request. Successful pages are appended to the adapter, and
 * the footer view shows loading, finished or error text. A click on a result opens that user's
 * profile with the card carried in the search result.
 */
package com.tordalia.client.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.ChatUserSearchBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.client.adapter.RosterAdapter;
import com.tordalia.client.chat.ChatLauncher;

/**
 * Fields are package-private. The click and scroll listener objects receive this activity.
 */
public class ChatRosterSearchActivity extends BaseActivtiy implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	RadioGroup searchTypeGroup;
	EditText searchEdit;
	Button searchButton;
	RosterAdapter rosterAdapter;
	ListView resultList;
	MyFootView footView;
	
	/**
	 * pageNo and pageCount are overwritten by each successful response.
	 */
	String keyword, lastKeyword;
	int pageNo, pageCount;
	boolean loadFailed;
	
	private void initViews() {
		searchTypeGroup = (RadioGroup) findView(R.id.roster_search_radiogroup);
		searchEdit = (EditText) findView(R.id.roster_search_edittext);
		searchButton = (Button) findView(R.id.roster_search_btn);
		resultList = (ListView) findView(R.id.roster_searchlist);
		rosterAdapter = new RosterAdapter(this);
		footView = new MyFootView(this);
		// An empty finish message gives a footer with no text until the first search.
		footView.showFinish("");
		// The footer is added before setAdapter, as older ListView versions require, and it is not
		// selectable.
		resultList.addFooterView(footView, null, false);
		resultList.setAdapter(rosterAdapter);
		
		searchTypeGroup.setOnCheckedChangeListener(this);
		searchButton.setOnClickListener(createSearchClickListener());
		resultList.setOnItemClickListener(this);
		resultList.setOnScrollListener(new RosterSearchScrollListener(this));
	}
	
	void search(String nickName, String lpno, int pageNo) {
		footView.showLoading();
		// The request carries both search fields and the page number. The keyboard is hidden after
		// the request is queued.
		String userSearch = PackagePostData.userSearch(nickName, lpno, pageNo);
		requestNetWithTag("chat_userSearch", MyApplication.xmppUrl, userSearch,  ChatUserSearchBean.class);
		hideKeyboard(searchEdit);
	}
	
	private View.OnClickListener createSearchClickListener() {
		return new RosterSearchClickListener(this);
	}
	
	@Override
	public void onResultError(OFNetMessage responseString) {
		// A server-side error empties the list and shows the server's result note in the footer.
		rosterAdapter.clear();
		footView.showFinish(responseString.responsebean.resultNote);
	}
	
	@Override
	public void onFailure(OFNetMessage ofMessage) {
		// A transport failure keeps the results already loaded and only shows the error text.
		footView.showFinish(ofMessage.errors);
	};
	
	@Override
	public void onFinish(OFNetMessage ofMessage) {
		super.onFinish(ofMessage);
		// Set after every response, whatever its outcome.
		loadFailed = true;
	}
	
	@Override
	public void onSuccess(OFNetMessage ofMessage) {
		super.onSuccess(ofMessage);
		ChatUserSearchBean bean = (ChatUserSearchBean) ofMessage.responsebean;
		pageNo = bean.pageNo;
		pageCount = bean.pages;
		
		// An empty page shows the no-data text. Users are appended, never replaced, so the list
		// grows page by page; e.g. two pages of 10 users leave 20 rows.
		if (bean.detail.users.size() > 0) {
			footView.showFinish("");
		} else {
			footView.showFinish(getString(R.string.no_data));
		}
		for (ChatUserSearchBean.User user : bean.detail.users) {
			rosterAdapter.getUsers().add(user);
		}
		rosterAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching between search types empties the input field.
		searchEdit.setText("");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatroster_search);
		
		setActionBarTitleRes(R.string.chat_add_roster);
		
		initViews();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions come from the list, and the footer is not clickable, so only user rows reach
		// here.
		ChatUserSearchBean.User user = rosterAdapter.getUser(position);
		ChatLauncher.openCarFriendInfo(this, user.userName, user.getCard());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
