package com.tordalia.app.ui.activity;

import com.apai.xfinder4personal.zryf.R;

/**
 * When run, asks the home page to request "firstPageData", showing the hud_gethomepager string as
 * its title.
 */
class HomePageLoadTask implements Runnable
{

    public void run()
    {
        activity.requestNetWithResTitle(R.string.hud_gethomepager, "firstPageData");
    }

    final HomePageActivity activity;

    HomePageLoadTask(final HomePageActivity homepageactivity)
    {
        activity = homepageactivity;
        
    }
}
