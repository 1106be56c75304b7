/*
 * Chat list for the voice question screen. Each item reports a type code, the constructor maps
 * each code to a row layout, and convert writes the text of any text item into txt_charting_msg.
 * TipItem and AnswerItem share the b layout, TextItem uses the a layout, and EmptyItem gets its
 * own layout with nothing written to it.
 */
package com.brirebex.smarthome.wifiapp.main.vq;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import rsd.main.lib.R;

/**
 * The voice question chat: the user's words (typed as TipItem, heard as AnswerItem) on one side,
 * the replies (TextItem) on the other, after a blank EmptyItem row.
 */
public class VoiceQuestionQuickAdapter extends BaseMultiItemQuickAdapter<VoiceQuestionQuickAdapter.QuestionItem, BaseViewHolder> {

    public VoiceQuestionQuickAdapter(List<QuestionItem> data) {
        super(data);

        // Every code returned by getItemType needs a layout registered here; an unregistered code
        // leaves the base adapter no layout to inflate.
        addItemType(EmptyItem.TYPE, R.layout.voice_question_empty_item);
        addItemType(TipItem.TYPE, R.layout.center_simple_text_chat_item_b);
        addItemType(AnswerItem.TYPE, R.layout.center_simple_text_chat_item_b);
        addItemType(TextItem.TYPE, R.layout.center_simple_text_chat_item_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionItem item) {
        // EmptyItem is not a TextQuestionItem, so its row stays exactly as inflated.
        if (item instanceof TextQuestionItem) {
            helper.setText(R.id.txt_charting_msg, ((TextQuestionItem) item).text);
        }
    }

    public interface QuestionItem extends MultiItemEntity {
    }

    public static class EmptyItem implements QuestionItem {
        /**
         * The four codes differ only in their last digit. A new item type needs a code distinct
         * from all of them and its own addItemType call.
         */
        static final int TYPE = 18101800;

        @Override
        public int getItemType() {
            return TYPE;
        }
    }

    /**
     * Shared base of the text items. Its text is fixed at construction, and it is what convert
     * puts in the row.
     */
    abstract static class TextQuestionItem implements QuestionItem {
        final String text;

        TextQuestionItem(String text) {
            this.text = text;
        }
    }

    /** What the user typed. */
    public static class TipItem extends TextQuestionItem {
        static final int TYPE = 18101801;

        public TipItem(String text) {
            super(text);
        }

        @Override
        public int getItemType() {
            return TYPE;
        }
    }

    /** What the recogniser heard the user say. */
    public static class AnswerItem extends TextQuestionItem {
        static final int TYPE = 18101802;

        public AnswerItem(String text) {
            super(text);
        }

        @Override
        public int getItemType() {
            return TYPE;
        }
    }

    /** The reply. */
    public static class TextItem extends TextQuestionItem {
        static final int TYPE = 18101803;

        public TextItem(String text) {
            super(text);
        }

        @Override
        public int getItemType() {
            return TYPE;
        }
    }
}
