/*
 * Ties hideView to the sliding panel: it is shown while the panel is open, and set to GONE when
 * the panel closes so it takes no layout space.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.xthird.slidingpanel.PanelStateListener;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

class HomePagePanelListener implements PanelStateListener
{

    @Override
    public void onPanelClosed(final SlidingPanel slidingpanel)
    {
        activity.hideView.setVisibility(View.GONE);
    }

    @Override
    public void onPanelOpened(final SlidingPanel slidingpanel)
    {
        activity.hideView.setVisibility(View.VISIBLE);
    }

    final HomePageActivity activity;

    HomePagePanelListener(final HomePageActivity homepageactivity)
    {
        activity = homepageactivity;
        
    }
}
