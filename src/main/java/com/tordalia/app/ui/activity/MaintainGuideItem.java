/*
 * Holds one guide entry's title, content, order and level, together with a reference to the owning
 * activity.
 */
package com.tordalia.app.ui.activity;

public class MaintainGuideItem {
    final MaintainGuideActvity activity;
    public String title;
    public String content;
    public int order;
    public int level;

    public MaintainGuideItem(MaintainGuideActvity maintainGuideActvity) {
        activity = maintainGuideActvity;
    }
}
