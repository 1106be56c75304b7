/*
 * Lists the scenes the current account has shared, each with up to three recipients, and opens the
 * full member list on click. onCreate prepares the inflater and registers on the event bus. It
 * also starts a contacts helper whose read-complete signal rebinds rows, so recipients can show a
 * contact name. onActivityCreated loads the list into selectionState. A ShareToOtherEvent clears
 * and reloads the list, and onDestroy unregisters from the bus.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.event.ShareToOtherEvent;
import com.brirebex.smarthome.base.helper.ContactsHelper;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.second.scene.SceneUtils2;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.SharedOrUnSharedListActivity;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

import app.doorlock.RxUtils;

import rsd.main.lib.R;

public class SceneMysharedFragment extends BaseSharedFragment<SceneMySharedResponse.SharedSceneBean> {


    /**
     * Both fields are set in onCreate and used by createMemberView whenever rows are bound.
     */
    LayoutInflater inflater;
    ContactsHelper contactsHelper;

    /**
     * Inflates one recipient row for members[pos]. When the contacts lookup finds a name, the text
     * is that name and the loginname joined by an ideographic space; otherwise it is just the
     * loginname. Either way the text is formatted through scene_shared_descri.
     */
    @NonNull
    private View createMemberView(List<SceneMySharedResponse.MembersBean> members, int pos) {
        //单个场景下的N个分享成员
        View child = inflater.inflate(R.layout.layout_share_number_member, null, false);
        child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final SceneMySharedResponse.MembersBean bean1 = members.get(pos);
        final String loginname = bean1.loginname;
        final String phoneName = contactsHelper.getPhoneName(loginname);

        String info;
        if (phoneName == null) {
            info = loginname;
        } else {
            info = phoneName + "\u3000" + loginname;
        }
        info = getString(R.string.scene_shared_descri, info);
        //设置分享手机号
        ((TextView) child.findViewById(R.id.textView)).setText(info);
        return child;
    }

    private void onSharedScenesLoaded(SceneMySharedResponse response) {
        List<SceneMySharedResponse.SharedSceneBean> resultlist = response.resultlist;
        if (!CollectionUtils.isEmpty(resultlist)) {
            selectionState.addAll(resultlist);
        }
    }

    private void onSharedScenesLoadFailed(Throwable throwable) {
        throwable.printStackTrace();
        showShortToast("加载分享场景失败");
    }

    private void onContactsUpdated(Boolean aBoolean) {
        // RecyclerView rejects change notifications during a layout pass, so a contacts update
        // that arrives then is skipped.
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    public static SceneMysharedFragment newInstance() {
        Bundle args = new Bundle();
        SceneMysharedFragment fragment = new SceneMysharedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void obtainData() {
        //数据请求
        String mHostId = AppApplication.getInstance().getToken();
        // The load is tied to the fragment's lifetime. Results are added to selectionState without
        // clearing it, and onEvent clears it before calling this.
        baseAppComponent().getRxFromCachedApiService().searchMyshareScene(mHostId).compose(bindUntilDestoryEvent()).compose(RxUtils.schedulerTransformer()).subscribe(this::onSharedScenesLoaded, this::onSharedScenesLoadFailed);
    }

    @Override
    public void convertItem(BaseViewHolder holder, SceneMySharedResponse.SharedSceneBean item) {
        holder.setText(R.id.sceneTitle, item.sceneName);
        List<SceneMySharedResponse.MembersBean> members = item.members;
        if (!CollectionUtils.isEmpty(members)) {
            LinearLayout mShareAccounLayout = (LinearLayout) holder.getView(R.id.share_account_layout);
            // Rows are recycled, so recipient views from a previous binding are removed before new
            // ones are added.
            mShareAccounLayout.removeAllViews();

            final int size = members.size();

            // At most three recipients are shown, and textView_right appears only beyond three.
            // For example, 5 members give 3 rows plus the indicator; exactly 3 give 3 rows and no
            // indicator.
            final int max = size >= 3 ? 3 : size;

            for (int i = 0; i < max; i++) {
                mShareAccounLayout.addView(createMemberView(members, i));
            }
            holder.setVisible(R.id.textView_right, size > 3);
        } else {
            ((LinearLayout) holder.getView(R.id.share_account_layout)).removeAllViews();
            holder.setVisible(R.id.textView_right, false);
        }
        holder.setImageResource(R.id.sceneImage, SceneUtils2.getSceneIconRes(item.picurl));
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, SceneMySharedResponse.SharedSceneBean item, Integer integer) {
        List<SceneMySharedResponse.MembersBean> members = item.members;
        // Copied into an ArrayList for startSharedMembers; a null member list becomes an empty one.
        ArrayList<SceneMySharedResponse.MembersBean> membersRef = members == null ? new ArrayList<>() : new ArrayList<>(members);
        SharedOrUnSharedListActivity.startSharedMembers(getActivity(), item.sceneId, membersRef);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        obtainData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is taken from the host activity.
        inflater = LayoutInflater.from(getActivity());
        // Registration lets the @Subscribe onEvent receive a ShareToOtherEvent. onDestroy undoes
        // it.
        RxBusUtils.register2(this);

        contactsHelper = new ContactsHelper();
        // Each read-complete signal refreshes the list so contact names can replace raw login
        // names. The subscription ends with the fragment.
        contactsHelper.subscribeAsReadComplete().compose(bindUntilDestoryEvent()).compose(RxUtils.schedulerTransformer()).subscribe(this::onContactsUpdated,Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
    }

    //*************************************通知刷新
    @Subscribe
    public void onEvent(ShareToOtherEvent event) {
        // A null event is ignored. Otherwise the list is emptied and redrawn empty before it is
        // reloaded.
        if (event == null) return;
        selectionState.clear();
        adapter.notifyDataSetChanged();
        obtainData();
    }

    @Override
    protected String getEmptyText() {
        return "您没有分享场景";
    }
}
