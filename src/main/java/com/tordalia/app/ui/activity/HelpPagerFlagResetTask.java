/*
 * When run, sets the help pager activity's backPressedOnce flag back to false.
 */
package com.tordalia.app.ui.activity;

class HelpPagerFlagResetTask implements Runnable
{

    public void run()
    {
        activity.backPressedOnce = false;
    }

    final MainHelpPagerActivity activity;

    HelpPagerFlagResetTask(final MainHelpPagerActivity mainhelppageractivity)
    {
        activity = mainhelppageractivity;
        
    }
}
