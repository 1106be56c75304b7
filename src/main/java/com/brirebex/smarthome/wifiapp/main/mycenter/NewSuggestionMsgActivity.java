/*
 * Shows a list of the current user's reply entries whose sysid is 1. onCreate reads the cached
 * user, starts the reply request keyed by the user's mobile phone number, then builds an adapter
 * over the suggestions list with an empty view. The result arrives later on the main thread, and
 * onRepliesLoaded appends the matching items to suggestions and hands them to dataSource.
 * loadReplies must run before the adapter is built, because it creates the suggestions list the
 * adapter is given.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.Logger;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.ui.base.ViewUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 我的消息
 */
public class NewSuggestionMsgActivity extends BaseActivity {

    @BindView(2131363884)
    RecyclerView mreRecyclerView;

    /**
     * Items the adapter currently shows; onRepliesLoaded fills it through setItems.
     */
    private ItemList<ReplyListResponse.ReplySuggestItem> dataSource;
    private MvpRecyclerAdapter<ReplyListResponse.ReplySuggestItem> adapter;
    /**
     * Recreated on each loadReplies call and given to the adapter as its full data; filtered items
     * are appended here.
     */
    private List<ReplyListResponse.ReplySuggestItem> suggestions;
    private User user;

    //加载数据
    private void loadReplies() {
        // The list is created before the user check, so the adapter receives a non-null list even
        // when no user is cached.
        suggestions = new ArrayList<>();
        if (user == null) {
            return;
        }
        // The mobile phone number is the id sent with the reply query.
        String userId = user.getMobilephone();
        appComponent().apiService().getReplyList(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(super.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(replyListResponse -> onRepliesLoaded(replyListResponse), e -> {
                    // On failure the error is logged and a toast is shown, and the list keeps no
                    // items.
                    onLoadError(e);
                    Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Runs on the main thread after onCreate has returned, so dataSource is already set. A
     * response that is not a success leaves the list unchanged.
     */
    private void onRepliesLoaded(ReplyListResponse replyListResponse) {
        if (replyListResponse.isSuccess()) {
            List<ReplyListResponse.ReplySuggestItem> list = replyListResponse.getReplyList();
            for (int i = 0; i < list.size(); i++) {   //判断是否为建议反馈
                // Keeps only entries whose sysid equals 1; for example, sysid values 1, 2, 1 keep
                // the first and third entries.
                if (list.get(i).sysid == 1) {
                    suggestions.add(list.get(i));
                }
            }
            dataSource.setItems(suggestions);
        }
    }

    //绑定单条反馈
    static void bindItem(BaseViewHolder holder, ReplyListResponse.ReplySuggestItem item) {
        // The adapter calls this for each item. Submit and reply times get fixed label prefixes,
        // while the content and reply text are shown as they are.
        holder.setText(2131361996, "提交时间：" + item.create_date);  //提交时间
        holder.setText(2131361995, item.content);   //反馈内容
        holder.setText(2131361975, "问题已解决：" + item.reply_date);  //处理时间
        holder.setText(2131361974, item.reply);   //返回内容
    }

    /**
     * Reads the cached user from the application; if none is cached, user stays null and
     * loadReplies skips the request.
     */
    public void loadUser() {
        AppApplication application = (AppApplication) getApplication();
        if (application == null) return;
        user = application.getUser();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this);
        setContentView(2131558494);
        ButterKnife.bind(this);

        //加载当前用户的号码以获得反馈信息
        loadUser();
        //读取数据
        loadReplies();
        // dataSource must exist before the result callback runs, and that callback is posted to
        // the main thread, so it cannot run until onCreate returns.
        dataSource = new ItemList<>();
        adapter = new MvpRecyclerAdapter.Builder<ReplyListResponse.ReplySuggestItem>()
                .data(suggestions) //总数据源
                .itemList(dataSource)  //当前加载的数据源
                .layout(2131559281)   //布局
                .build((holder, item) -> bindItem(holder, item)); //BIND VIEW
        // The empty view's text view is looked up only after setEmptyView, because it lives inside
        // that view.
        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(this, 2131558495);

        TextView text = (TextView) ViewUtils.findChildView(adapter.getEmptyView(), R.id.text);
        text.setText(2131886798);

        mreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mreRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the throwable's message is logged, under the replyListResponse tag.
     */
    private static void onLoadError(Throwable throwable) {
        Logger.logError("replyListResponse", throwable.getMessage());
    }
}
