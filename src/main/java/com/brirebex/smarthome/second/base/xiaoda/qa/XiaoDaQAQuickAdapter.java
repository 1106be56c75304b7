/*
 * Turns pages of question-and-answer log records into one list of question, answer and
 * group-header rows. setQaData keeps Q and A records with a non-empty _d and content, adds them to
 * an accumulated list, sorts it by _d and rebuilds the whole adapter data each time. Records whose
 * _d share all but the last three characters form one group, opened by an ActionItem header
 * carrying that shared prefix. convert then binds each row by view type to a question, answer or
 * header layout.
 */
package com.brirebex.smarthome.second.base.xiaoda.qa;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.http.StreamXdlogsGetResponse;

import app.device.DeviceListItem;
import list.items.ActionItem;
import list.items.ChoiceItem;
import list.items.TitleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rsd.main.lib.R;

public class XiaoDaQAQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Holds every accepted record from all pages loaded since the last page-1 call; the adapter
     * data is rebuilt from this list.
     */
    private List<QaItem> messages = new ArrayList<>();

    public XiaoDaQAQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18071901, R.layout.xdab_item_qa_question_left);
        addItemType(18071902, R.layout.xdab_item_qa_answer_right);
        addItemType(18071903, R.layout.xdab_item_qa_action_left);
    }

    /**
     * 历史问答
     */
    public void setQaData(int currentPage, @NonNull List<StreamXdlogsGetResponse.Result> body, RecyclerView mRvHistory) {
        // Page 1 starts over; any later page adds to what is already held.
        if (currentPage == 1) {
            messages.clear();
        }

        // Stays true when the page adds no usable record, in which case the shown data and scroll
        // position are left unchanged.
        boolean noDataAdd = true;
        for (StreamXdlogsGetResponse.Result result : body) {
            if (result != null && !TextUtils.isEmpty(result._d)) {
                StreamXdlogsGetResponse.DialogueInfo dialogueInfo = result.getDialogueInfo();
                if (dialogueInfo == null || TextUtils.isEmpty(dialogueInfo.content)) {
                    continue;
                }

                if (TextUtils.equals("Q", dialogueInfo.operation)) {
                    messages.add(new QaItem(result, dialogueInfo));
                    noDataAdd = false;

                } else if (TextUtils.equals("A", dialogueInfo.operation)) {
                    messages.add(new QaItem(result, dialogueInfo));
                    noDataAdd = false;

                }
            }

        }

        if (!noDataAdd) {
            // Sorting the whole accumulated list lets pages arrive in any order.
            Collections.sort(messages, (a, b) -> compareByTimestamp(a, b));

            List<DeviceListItem> listItems = new ArrayList<>();
            int messageCount = messages.size();
            QaItem previousItem = null;
            for (int i = 0; i < messageCount; i++) {
                QaItem item = messages.get(i);
                DeviceListItem listItem;
                if (TextUtils.equals("Q", item.dialogueInfo.operation)) {
                    listItem = new TitleItem(item.dialogueInfo.content);

                } else if (TextUtils.equals("A", item.dialogueInfo.operation)) {
                    listItem = new ChoiceItem(item.dialogueInfo.content);

                } else {
                    continue;
                }
                // previousItem follows only items with a group key, so an ungrouped item between
                // two grouped ones does not split their group.
                if (!TextUtils.isEmpty(item.groupKey)) {

                    if (previousItem == null) {
                        listItems.add(new ActionItem(item.groupKey));
                        listItems.add(listItem);
                    } else {

                        // Within one group, an item is dropped when its _d equals the previous
                        // item's, so of a question and answer with identical _d only the first in
                        // sorted order is shown.
                        if (TextUtils.equals(item.groupKey, previousItem.groupKey)) {
                            if (!TextUtils.equals(item.result._d, previousItem.result._d)) {
                                listItems.add(listItem);
                            } else {
                                continue;
                            }

                        } else {
                            // A different group key opens a new header before the item.
                            listItems.add(new ActionItem(item.groupKey));
                            listItems.add(listItem);
                        }
                    }

                    previousItem = item;
                } else {
                    listItems.add(listItem);
                }

            }

            if (listItems.size() > 0) {
                // A trailing ActionItem with an empty value closes any non-empty list.
                listItems.add(new ActionItem(""));
            }

            setNewData(listItems);

            int size = listItems.size();
            if (size > 1) {
                // Scrolls to the last real row, just above the trailing empty header; with 5 rows
                // it scrolls to index 3.
                mRvHistory.scrollToPosition(size - 2);
            }
        }

    }

    private static int compareByTimestamp(QaItem a, QaItem b) {
        // Plain string order, not numeric: "9" sorts after "10".
        return a.result._d.compareTo(b.result._d);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Each case also checks the item's class, so a mismatched item binds nothing.
        switch (helper.getItemViewType()) {
            case 18071901:
                if (item instanceof TitleItem) {
                    bindQuestionItem(helper, (TitleItem) item);
                }
                break;

            case 18071902:
                if (item instanceof ChoiceItem) {
                    bindAnswerItem(helper, (ChoiceItem) item);
                }
                break;

            case 18071903:
                if (item instanceof ActionItem) {
                    bindTimeHeaderItem(helper, (ActionItem) item);
                }
                break;
        }
    }

    private void bindAnswerItem(BaseViewHolder helper, ChoiceItem item) {
        helper.setText(R.id.messageTextView, item.value);
    }

    private void bindQuestionItem(BaseViewHolder helper, TitleItem item) {
        helper.setText(R.id.messageTextView, item.value);
    }

    private void bindTimeHeaderItem(BaseViewHolder helper, ActionItem item) {
        helper.setText(R.id.messageTextView, item.value);
    }

    /**
     * Pairs a log record with its dialogue info and a group key derived from the record's _d.
     */
    public static class QaItem {
        StreamXdlogsGetResponse.Result result;
        StreamXdlogsGetResponse.DialogueInfo dialogueInfo;
        String groupKey;

        public QaItem(StreamXdlogsGetResponse.Result result, StreamXdlogsGetResponse.DialogueInfo dialogueInfo) {
            this.result = result;
            this.dialogueInfo = dialogueInfo;
            // groupKey stays null when _d has 3 or fewer characters, so such items are listed
            // without a header; a _d of "1234567" gives "1234".
            int length = result._d.length();
            if (length > 3) {
                //去掉最后3个字符作为分组依据
                groupKey = result._d.substring(0, length - 3);
            }
        }
    }
}
