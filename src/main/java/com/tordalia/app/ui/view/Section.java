/*
 * Holds one group of a SectionAdapter: the adapter that owns it, the header title and the adapter
 * that supplies its rows.
 */
package com.tordalia.app.ui.view;

import android.widget.Adapter;

/**
 * 每个分组的Bean
 */
class Section {
    final SectionAdapter owner;
    String title;
    Adapter adapter;

    Section(SectionAdapter owner, String title, Adapter adapter) {
        this.owner = owner;
        this.title = title;
        this.adapter = adapter;
    }
}
