/*
 * Adds the tapped emoji to the chat input: each grid page holds 20 icons, and the page index and
 * tapped cell select an entry in EmoticonTable, whose name is appended in square brackets and
 * rendered back into the field.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.util.StringUtils;
import com.tordalia.client.chat.EmoticonTable;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    private final int emojiPage;
    EmojiItemClickListener(ChatActivity activity, int emojiPage) {
        this.activity = activity;
        this.emojiPage = emojiPage;
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2为每页中的index,需要加上页数乘每页个数
        int position = emojiPage * 20 + arg2;
        // Blank cells past the last emoji give a position beyond the table; for example page 2,
        // cell 3 gives 43, which is ignored when the table holds fewer than 44 entries.
        if (position < EmoticonTable.resourceToName.size()) {
            // 在输入内容末尾追加表情符号
            String txt = activity.inputEdit.getText().toString().trim();
            // The existing text is trimmed first, so trailing spaces before the new emoji are
            // lost.
            StringBuilder inputWorld = new StringBuilder(txt);
            inputWorld.append("[").append(EmoticonTable.resourceToName.get(EmoticonTable.resourceIds.get(position))).append("]");
            activity.inputEdit.setText(StringUtils.parseEmojiText(activity.getApplicationContext(), inputWorld.toString()));

            // Puts the caret at the end of the new text.
            activity.inputEdit.setSelection(inputWorld.length());
        }
    }
}
