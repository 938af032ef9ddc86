/*
 * Shows the contact list, loaded through loader id 0 with a RosterLoader and shown with a
 * sectioned adapter and side indexer. onResume restarts the loader and registers the same observer
 * class on the chat and roster content URIs, and onPause unregisters both. Loaded records go to
 * showRosters, which switches between the empty text and the indexed list. A tap opens a chat. The
 * long-press menu deletes the contact on a background thread, opens a chat, or opens the contact's
 * detail page.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.adapter.SectionedRosterAdapter;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.loader.RosterLoader;
import com.tordalia.oxygen.log.OFSLog;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;

import java.util.List;

/**
 * 主界面的联系人列表
 */

public class MainRostersFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<FriendRecord>>, AdapterView.OnItemClickListener {
    /** 联系人adapter */
    private SectionedRosterAdapter rosterAdapter;
    /** 联系人列表 */
    private IndexerHeadersListView rosterList;
    /** 加载缓冲显示 */
    private TextView emptyView;
    /**
     * Progress container hidden once the first load result arrives.
     */
    private View loadingView;
    /** 聊天更新观察者 */
    private ContentObserver chatObserver = new RosterDataObserver(this);
    /** 联系人更新观察者 */
    private ContentObserver rosterObserver = new RosterDataObserver(this);
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler();

    /** 初始化界面变量。 */
    private void initViews() {
        // Called from onActivityCreated because getView() is set only after onCreateView has
        // returned the inflated layout.
        rosterList = (IndexerHeadersListView) getView().findViewById(R.id.indexstickylistview);
        emptyView = (TextView) getView().findViewById(R.id.internalEmpty);
        loadingView = getView().findViewById(R.id.progressContainer);
        rosterAdapter = new SectionedRosterAdapter(getActivity());
        rosterList.setAdapter(rosterAdapter);
        rosterList.setFastScrollEnabled(true);

        rosterList.setOnItemClickListener(this);
        this.registerForContextMenu(rosterList);
        // The indexer stays hidden until showRosters receives a non-empty list.
        rosterList.setIndexerHidden(true);
    }

    public void reloadRosters() {
        // restartLoader discards any existing loader 0 and builds a new one through
        // onCreateLoader, so each call runs a fresh query.
        getLoaderManager().restartLoader(0, null, this);
    }

    public void showRosters(Loader<List<FriendRecord>> loader, List<FriendRecord> rosters) {
        OFSLog.i("MainRosterFragment", "onLoadFinished");
        loadingView.setVisibility(View.GONE);
        rosterAdapter.setRosters(rosters);
        rosterAdapter.notifyDataSetChanged();
        // An empty result shows the empty text and hides the indexer, since there are no sections
        // to jump to.
        if (rosters.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rosterList.setIndexerHidden(true);
        } else {
            emptyView.setVisibility(View.GONE);
            rosterList.setIndexerHidden(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        FriendRecord roster = rosterAdapter.getRoster(position);
        switch (item.getItemId()) {
        case R.id.roster_deleter_option: {
            (new Thread(new RosterUpdateTask(this, roster))).start();
            break;
        }
        case R.id.roster_chat_option: {
            ChatLauncher.openChat(getActivity(), roster.getJid(), roster.getAlias());
            break;
        }
        case R.id.roster_chat_detail: {
            ChatLauncher.openCarFriendInfoRaw(getActivity(), roster.getJid(), roster.getCard());
            break;
        }
        default:
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        // The menu header uses the display name of the contact at the long-pressed position.
        FriendRecord roster = rosterAdapter.getRoster(position);
        menu.setHeaderTitle(roster.getDisplayName());
        getActivity().getMenuInflater().inflate(R.menu.rosters_option, menu);
    }

    @Override
    public Loader<List<FriendRecord>> onCreateLoader(int id, Bundle args) {
        return new RosterLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_rosterslist, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendRecord roster = rosterAdapter.getRoster(position);
        ChatLauncher.openChat(getActivity(), roster.getJid(), roster.getAlias());
    }

    @Override
    public void onLoadFinished(Loader<List<FriendRecord>> loader, List<FriendRecord> rosters) {
        showRosters(loader, rosters);
    }

    @Override
    public void onLoaderReset(Loader<List<FriendRecord>> loader) {
        rosterAdapter.setRosters(null);
        // Fast scrolling is switched on again only by initViews, not by a later load.
        rosterList.setFastScrollEnabled(false);
        rosterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getContentResolver().unregisterContentObserver(chatObserver);
        getActivity().getContentResolver().unregisterContentObserver(rosterObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the fragment was paused, when the
        // observers were not registered.
        reloadRosters();
        // The second argument, true, also reports changes to URIs below each provider's content
        // URI.
        getActivity().getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
        getActivity().getContentResolver().registerContentObserver(RosterProvider.CONTENT_URI, true, rosterObserver);
    }

}
