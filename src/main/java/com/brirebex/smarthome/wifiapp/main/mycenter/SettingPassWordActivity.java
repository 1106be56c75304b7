/*
 * Shows a password settings list and sends taps on it to the account-password and
 * security-password flows. onCreate builds a multi-type RecyclerView adapter over
 * ResourceListHelper.getSettingIds(). Rows 0 and 2 use the second layout and get their text bound,
 * and taps are handled by adapter position. Row 0 opens a bottom menu. The choice is kept in
 * selectedIndex and decides, when OK is pressed, between the modify-password screen and the
 * forgot-password screen. Row 2 asks the server whether a security password exists, shows a
 * progress dialog while waiting, and opens the add or modify flow from the answer.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.shared.ResourceListHelper;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.SecondModifySelectActivity;
import com.brirebex.smarthome.wifiapp.user.forgetpwd.ForgetPwdActivity;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action4;
import rx.schedulers.Schedulers;

public class SettingPassWordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    /**
     * Binds text only on rows 0 and 2, setting secondText from the item value; other rows keep
     * what their layout shows. The switch uses holder.getAdapterPosition(), so it follows the
     * row's current place in the adapter, not the item value.
     */
    private static void bindItem(BaseViewHolder holder, Integer item) {
        final int position = holder.getAdapterPosition();
        switch (position) {
            case 0:
            case 2:
                holder.setText(R.id.secondText, item);
                break;
        }

    }

    /**
     * Chooses the action by the tapped row's position; any other position, such as row 1, does
     * nothing.
     */
    private void onItemClick(ViewGroup parent, View view, Integer item, Integer position) {

        if(position == 0) {
            showSelectMenu();
        } else if(position == 2) {

            //检测二级密码是否存在
            checkSecondExist();
        }


    }

    /**
     * Returns silently when no user is logged in, so neither a request nor a loading dialog
     * appears.
     */
    private void checkSecondExist() {

        if(!appApplication().isLoggedIn()) {
            return;
        }
        String token = appApplication().getToken();

        // The request is issued on the io scheduler and its result is delivered on the main
        // thread. The progress dialog is shown as the subscription starts, and the subscription is
        // composed with the base class's bindUntilDestoryEvent.
        appComponent().getApiService().secondExist(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(this.bindUntilDestoryEvent())
                .subscribe(this::onSecondExistResult, this::onSecondExistError)
                ;
    }

    /**
     * Any network or parsing failure first closes the loading dialog, then shows the base class's
     * generic HTTP error toast.
     */
    private void onSecondExistError(Throwable throwable) {
        dismissLoading();
        toastHttpExceptionError();
    }


    /**
     * There are three outcomes. unExist shows a toast and opens the add-security-password screen.
     * isExist opens the modify selection screen. A response matching neither is treated as a
     * server error, and its code and msg become the toast text. The dialog is dismissed before
     * branching so it is closed before the next screen opens.
     */
    private void onSecondExistResult(SecondExistResponse secondExistResponse) {

        dismissLoading();

        if(secondExistResponse.unExist()) {
            showShortToast("添加安全密码");
            CommonAddModifyPwdActivity.startAddSecurityPwd(this);
        } else if(secondExistResponse.isExist()) {
            SecondModifySelectActivity.start(this);

        } else {
            showShortToast(getHttpResponseError(secondExistResponse.code, secondExistResponse.msg));
        }


    }


    /**
     * Index of the menu entry last picked. It is reset to 0 each time the menu opens and read by
     * onOkClick.
     */
    private int selectedIndex;
    /**
     * Runs when the menu's OK button is pressed. Index 0 starts the account-password modify
     * screen. Index 1 starts the forgot-password screen with the logged-in user's mobile number
     * and the fixed argument "2". Any other index opens nothing. The method returns false to the
     * dialog library's button callback.
     */
    private boolean onOkClick(BottomMenu bottomMenu, View v) {

        //0 –记得原密码 1 –忘记原密码
        switch (selectedIndex) {
            case 0:

                CommonAddModifyPwdActivity.startModifyAccountPwd(this);
                break;
            case 1:
                //去忘记密码界面
                ForgetPwdActivity.launch(this, AppApplication.getInstance().getUser().getMobilephone(),
                        "2");
                break;
        }

        return false;
    }


    /**
     * Builds the two-entry menu, resets selectedIndex to 0 and preselects that entry. The
     * highlighted entry and the stored index therefore agree when OK is pressed without a tap. An
     * item tap only records its index; navigation waits for OK.
     */
    private void showSelectMenu() {

        List<String> selectList = new ArrayList<>();
        selectList.add("记得原密码");
        selectList.add("忘记原密码");
        selectedIndex = 0;

        BottomMenu.show(selectList.toArray(new String[0]))
                .setShowSelectedBackgroundTips(true)
                .setTitle("请选择").setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
            @Override
            public void onOneItemSelect(BottomMenu dialog, CharSequence text, int which, boolean isCheck) {
                selectedIndex = which;
            }
        }).setOkButton("确定", (OnMenuButtonClickListener<BottomMenu>) this::onOkClick)
                .setSelection(selectedIndex);
    }

    /**
     * The current loading dialog. Each showLoading call replaces it, and the reference is kept
     * after dismissal.
     */
    ProgressDialog progressDialog;

    /**
     * Dismisses any dialog still showing before creating a new one, so repeated calls do not stack
     * dialogs.
     */
    public void showLoading() {
        dismissLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet or the current one is already hidden.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyImmersive(this);
        setContentView(R.layout.activity_set_pass_word);
        // Must run after setContentView so that recyclerView is found in the inflated layout
        // before the adapter is attached.
        ButterKnife.bind(this);

        BaseRecyclerAdapter adapter = new MvpMultiItemAdapter.Builder<Integer>()
                .data(ResourceListHelper.getSettingIds())
                .itemList(new ItemList<>())
                .typeResolver(new ItemTypeResolver<Integer>() {
                    // Maps positions 0 and 2 to view type 4, position 1 to 0, and any later
                    // position to -1. Example: position 3 gets -1, which getLayoutId sends to the
                    // default item_setting layout, the same layout as position 1.
                    @Override
                    public int getItemViewType(int position, Integer item) {
                        switch (position) {
                            case 0:
                            case 2:
                                return 4;
                            case 1:
                                return 0;
                            default:
                                return -1;
                        }
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 4:
                                return R.layout.item_setting_second;
                            default:
                                return R.layout.item_setting;
                        }
                    }
                }).build(SettingPassWordActivity::bindItem);
        // The listener receives the parent, the row view, the item and its position; onItemClick
        // uses the position to choose the action.
        adapter.setOnItemClickListener((Action4<ViewGroup, View, Integer, Integer>) this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }




}
