/*
 * Shows the signed-in user's messages as a single-column list of title rows that show a date, each
 * followed by its message rows. Tapping a title collapses or expands the messages under it, and
 * long-pressing a message offers to delete it. onCreate leaves without building the list when
 * there is no user. Otherwise it calls MessageUtils.loadMessages with the store and user, and
 * wires a MultiTypeAdapter whose rows are drawn by bindItemView. The shared messages list is
 * filled only in onEvent, when an EntityListEvent arrives on the bus. Deleting all shows a
 * progress dialog that the next such event, or onDestroy, dismisses.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import messagedb.MessageDatabase;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.EntityListEvent;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.PrefsUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.messageRV)
    RecyclerView messageRV;
    @BindView(R.id.alertTV)
    TextView alertTV;

    private User user;

    /**
     * Backing list handed to the adapter: rows with isTitle 1 are group headers, and the rows with
     * isTitle 0 after each one, up to the next header, form its group.
     */
    private List<MessageModel> messages;//消息列表

    /**
     * Created anew by each showNoUpdate call; null until the first delete-all.
     */
    private ProgressDialog progressDialog;

    private DataAdapter<MessageModel> dataAdapter;

    private MultiTypeAdapter<MessageModel> adapter;

    private MessageDatabase messageManager;

    /**
     * Returns null when either the application instance or its user is missing, which onCreate
     * treats as not logged in.
     */
    private User getCurrentUser() {
        AppApplication application = AppApplication.getInstance();
        return null == application ? null : application.getUser();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageManager = AppApplication.getInstance().getMessageStore();
        dataAdapter = new DataAdapter<>();
        messages = new ArrayList<>();
        user = getCurrentUser();
        // Without a user the activity finishes at once, so the adapter is never built and the bus
        // is never registered.
        if (null == user) {
            showAppToast(getString(R.string.please_login));
            finish();
        } else {
            PrefsUtils.putValue(this, "iaHaveNewMessage", false);
            // messages stays empty here; it is filled only when an EntityListEvent reaches
            // onEvent.
            MessageUtils.loadMessages(messageManager, user);
            adapter = new MultiTypeAdapter.Builder<MessageModel>()
                    .dataAdapter(dataAdapter)
                    .data(messages)
                    .itemViewProvider(new ItemViewProvider<MessageModel>() {
                        @Override
                        public int getLayoutId(int position) {
                            int rs = R.layout.activity_message_item_title;
                            switch (position) {
                                case 0:
                                    rs = R.layout.activity_message_item_content;
                                    break;
                            }
                            return rs;
                        }

                        @Override
                        public int getItemViewType(int position, MessageModel value) {
                            return value.isTitle;
                        }
                    })
                    .build(this::bindItemView);

            // Inflated without a parent, so layout params are set by hand to fill a RelativeLayout
            // parent and center within it.
            View emptyView = getLayoutInflater().inflate(R.layout.activity_message_empty, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            emptyView.setLayoutParams(layoutParams);
            adapter.setShowEmptyView(true);
            adapter.setEmptyView(emptyView);
            adapter.setOnItemLongClickListener(this::onItemLongClick);
            // A staggered grid with one span lays rows out as a single vertical column.
            messageRV.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            messageRV.setAdapter(adapter);

            // Registered only on this branch, after the adapter exists, because onEvent writes
            // through adapter.
            BusHelper.register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_message, menu);
        return true;
    }

    @OnClick({R.id.alertTV, R.id.sortTV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alertTV:
                alertTV.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and dismissing any progress dialog still showing keeps bus events and the
        // dialog from outliving the activity.
        BusHelper.unregister(this);
        super.onDestroy();
        hideDeleteProgress();
    }

    @Subscribe
    public void onEvent(EntityListEvent event) {
        // Null events and events without entities are ignored; otherwise the whole list is
        // replaced, not merged, and any deleting dialog is closed.
        if (null != event && null != event.entities) {
            hideDeleteProgress();
            messages.clear();
            messages.addAll(event.entities);
            adapter.setData(messages);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_all:
                // Delete-all passes a null model with isDeleteAll true, so onDeleteConfirmed never
                // reads the model on that path.
                if (!ListUtils.isEmpty(messages)) {
                    showDeleteDialog(null, R.string.alert_delete_all_message, true);
                } else {
                    showAppToast("消息列表为空！");
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * title is a string resource id; the message text is fixed and only a confirm button is
     * offered, so dismissing the dialog deletes nothing.
     */
    private void showDeleteDialog(MessageModel messageModel, int title, boolean isDeleteAll) {
        new AlertDialog.Builder(MessageActivity.this)
                .setTitle(title)
                .setMessage(R.string.alert_delete_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> onDeleteConfirmed(isDeleteAll, messageModel, dialog, which))
                .show();
    }

    void onDeleteConfirmed(boolean isDeleteAll, MessageModel messageModel, DialogInterface dialog, int which) {
        // Delete-all shows the deleting progress dialog, which stays up until hideDeleteProgress
        // runs from onEvent or onDestroy; a single delete removes the row whose onlynum matches
        // the model's.
        if (isDeleteAll) {
            messageManager.deleteAll();
            showNoUpdate();
        } else {
            long delLines = messageManager.deleteByOnlynum(messageModel.onlynum);
        }
    }

    /**
     * Each call replaces progressDialog, so hideDeleteProgress can only dismiss the latest dialog.
     */
    public void showNoUpdate() {
        progressDialog = new ProgressDialog(this);
        String mMessage = getString(R.string.deleting);
        progressDialog.setMessage(mMessage);
        progressDialog.show();
    }

    public void hideDeleteProgress() {
        // The null check covers the case where nothing has been shown yet, and isShowing skips a
        // dialog already dismissed.
        if (null != progressDialog &&
                progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    Boolean onItemLongClick(ViewGroup parent, View view, MessageModel value, Integer position) {
        // Only message rows (isTitle 0) can be deleted singly; long-pressing a title opens
        // nothing.
        if (value.isTitle == 0) {
            showDeleteDialog(value, R.string.alert, false);
        }
        return false;
    }


    void onGroupToggle(MessageModel value, int position, ViewHolder holder, View view) {
        // Title rows only. The loop walks forward from the row after the title, setting each
        // message row's isShow to the opposite of the title's current state, and stops at the next
        // title or the list end. E.g. with a title at 3, messages at 4 and 5 and a title at 6,
        // rows 4 and 5 change and count resets to 0 at 6.
        if (1 == value.isTitle) {
            int count = 1;
            while (count > 0) {
                if ((position + count) < messages.size() && messages.get(position + count).isTitle == 0) {
                    messages.get(position + count).setShow(!value.isShownForTitle());
                    count++;
                } else {
                    count = 0;
                }
            }
            // The arrow is picked from the state before flipping; then the flag flips and a full
            // rebind lets bindItemView apply each row's new isShow to contentRL.
            holder.setImageResource(R.id.expandIV, value.isShownForTitle() ? R.drawable.arrow_down : R.drawable.arrow_down_expand);
            value.setShownForTitle(!value.isShownForTitle());
            adapter.notifyDataSetChanged();
        }
    }

    void bindItemView(ViewHolder holder, MessageModel value) {
        // Read at bind time and captured by the click listener below, so the toggle uses this
        // position until the row is bound again.
        int position = holder.getAdapterPosition();
        if (value.isTitle == 0) {
            // The first and last rows of a group pass 2 to setVisibility for the connector above
            // or below; other rows pass 1.
            if (isFirstInGroup(position)) {
                holder.setVisibility(R.id.horizontal_view_top, 2);
            } else {
                holder.setVisibility(R.id.horizontal_view_top, 1);
            }
            if (isLastInGroup(position)) {
                holder.setVisibility(R.id.horizontal_view_bottom, 2);
            } else {
                holder.setVisibility(R.id.horizontal_view_bottom, 1);
            }

            holder.setVisible(R.id.contentRL, value.isShow);

            // Zero means not measured yet, and the result is cached on the model so later binds
            // skip the post. E.g. an item height of 120 and an icon height of 40 give (120 - 40) /
            // 2 = 40 for both connectors; if the heights match, 0 is cached and the row is
            // measured again on its next bind.
            if (value.getLineHeight() == 0) {
                // measure once laid out: line height is half of the space left beside the icon
                holder.itemView.post(() -> {
                    int lineHeight = (holder.itemView.getHeight() - ((ImageView) holder.getView(R.id.iconIV)).getHeight()) / 2;
                    value.setLineHeight(lineHeight);
                    holder.setMinimumHeight(R.id.horizontal_view_top, lineHeight);
                    holder.setMinimumHeight(R.id.horizontal_view_bottom, lineHeight);
                });
            } else {
                holder.setMinimumHeight(R.id.horizontal_view_top, value.getLineHeight());
                holder.setMinimumHeight(R.id.horizontal_view_bottom, value.getLineHeight());
            }

            // Message rows show the time with the short time pattern and title rows show the date
            // with the short date pattern; both kinds get an icon and a titleRL click handler.
            holder.setText(R.id.timeTv, MessageUtils.formatTime(MessageUtils.timeShortPattern, value.time));
            holder.setText(R.id.messageTv, value.content);
        } else if (1 == value.isTitle) {
            holder.setText(R.id.dateTV, MessageUtils.formatTime(MessageUtils.dateShortPattern, value.time));
        }
        holder.setImageResource(R.id.iconIV, MessageUtils.getMessageIcon(value));
        holder.setOnClickListener(R.id.titleRL, v -> onGroupToggle(value, position, holder, v));
    }

    //type:0:message;1:title
    public boolean isFirstInGroup(int pos) {
        // True when the row just before pos is a title; a lone row at position 0 returns false.
        // E.g. for [T, M, M, T, M], positions 1 and 4 are first.
        if (pos == 0 && pos == messages.size() - 1) {
            return false;
        } else if (messages.get(pos - 1).isTitle == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLastInGroup(int pos) {
        // The list end or a title right after pos closes the group; for [T, M, M, T, M], positions
        // 2 and 4 are last.
        if (pos == messages.size() - 1) {
            return true;
        } else {
            return messages.get(pos + 1).isTitle == 1;
        }
    }
}
