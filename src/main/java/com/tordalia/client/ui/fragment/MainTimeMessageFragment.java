/*
 * List screen of recent chat messages, filled by a ChatMessageLoader and kept current by a content
 * observer. onViewCreated styles the list and registers it for the context menu, onActivityCreated
 * creates the adapter, and onResume loads the list and starts watching the chat provider URI,
 * which onPause stops watching. Each reload goes through restartLoader, so onCreateLoader builds a
 * fresh loader and onLoadFinished hands its list to the adapter. Row taps and the context menu
 * open a chat for the row's jid, and the menu can also delete every message for that jid.
 */
package com.tordalia.client.ui.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.adapter.ChatMessageAdapter;
import com.tordalia.client.message.ChatMessage;
import com.tordalia.client.message.ChatMessageLoader;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.ui.chat.ChatActivity;

import java.util.List;

public class MainTimeMessageFragment extends ListFragment implements
		LoaderCallbacks<List<ChatMessage>> {

	/**
	 * Created along with the fragment, so its Handler binds to the thread that constructs the
	 * fragment; this same instance is registered in onResume and unregistered in onPause.
	 */
	private ContentObserver observer = new ChatMessageObserver(this);

	private ChatMessageAdapter adapter;

	private void initList() {

		this.setEmptyText("无消息");
		adapter = new ChatMessageAdapter(getActivity());
		setListAdapter(adapter);

	}

	/**
	 * Restarting loader 0 drops any running load and calls onCreateLoader again, so each call
	 * rereads the provider instead of reusing earlier results.
	 */
	public void loadMessages() {
		getLoaderManager().restartLoader(0, null, this);
	}

	public void showMessages(Loader<List<ChatMessage>> loader,
			List<ChatMessage> data) {
		adapter.setItems(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initList();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = info.position;
		ChatMessage chatMessage = adapter.getEntry(position);

		switch (item.getItemId()) {
		case R.id.timechat_chat: {

			openChat(chatMessage.getJid(), chatMessage.getName());
			return true;
		}
		case R.id.timechat_delete: {
			ContentResolver cr = getActivity().getContentResolver();
			// Removes every stored message whose jid column matches this row's jid, then reloads
			// at once rather than waiting for the observer.
			cr.delete(ChatProvider.CONTENT_URI, "jid = ?",
					new String[] { chatMessage.getJid() });
			loadMessages();
			return true;
		}
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		int position = info.position;
		ChatMessage chatMessage = adapter.getEntry(position);
		menu.setHeaderTitle(chatMessage.getName());
		getActivity().getMenuInflater()
				.inflate(R.menu.timechat_option, menu);
	}

	@Override
	public Loader<List<ChatMessage>> onCreateLoader(int id, Bundle args) {
		return new ChatMessageLoader(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		this.getListView().setDivider(getResources().getDrawable(R.drawable.listdiver));
		this.getListView().setDividerHeight((int) getResources().getDimension(R.dimen.list_driver_h));
		registerForContextMenu(this.getListView());

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		ChatMessage chatMessage = adapter.getEntry(position);
		openChat(chatMessage.getJid(), chatMessage.getName());
	}

	private void openChat(String jid, String name) {
		Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
		// The jid travels as the intent's data URI and the display name as the EXTRA_USERNAME
		// extra.
		Uri userNameUri = Uri.parse(jid);
		chatIntent.setData(userNameUri);
		chatIntent.putExtra(ChatActivity.EXTRA_USERNAME, name);
		startActivity(chatIntent);
	}

	@Override
	public void onLoadFinished(Loader<List<ChatMessage>> loader,
			List<ChatMessage> data) {
		showMessages(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<List<ChatMessage>> arg0) {
		// When the loader's data is released, the adapter is dropped as well, so the list is
		// detached from that data.
		adapter = null;
		setListAdapter(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		ContentResolver cr = getActivity().getContentResolver();
		cr.unregisterContentObserver(observer);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMessages();
		ContentResolver cr = getActivity().getContentResolver();
		// Passing true also reports changes to URIs below the chat URI, not just the URI itself.
		cr.registerContentObserver(ChatProvider.CONTENT_URI, true, observer);
	}

}
