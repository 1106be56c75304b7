/*
 * Shows the scene tab. It has a looping banner of four guide images with matching titles and an
 * indicator, a pull-to-refresh scene list, and an edit mode whose bar renames, enables, disables
 * or deletes the selected scenes. The host supplies a SceneView2 for dialogs and navigation and a
 * CenterCallback for loading and running scenes, both through setCenterInterface. Both fields stay
 * null until that call, so it must come before the user refreshes or taps. Edit state is published
 * to the activity-scoped RsdCenterModel.editInfo. Its observer rebuilds the top bar, and back
 * press leaves edit mode when editFlag is 2.
 */
package rsd.main.lib.center.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.second.base.scene.SceneItem;
import com.brirebex.smarthome.second.base.scene.SceneQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.databinding.MainFragmentCenterSceneOldBinding;

import app.device.DeviceListItem;
import scenes.CenterCallback;
import scenes.SceneView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;
import rsd.main.lib.center.CenterEditInfo;
import rsd.main.lib.center.RsdCenterModel;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * center scene fragment
 */
public class Center2SceneFragment extends RsdRxSupportFragment implements ISceneView {

    /**
     * Dialog and navigation host, set in setCenterInterface and null until then.
     */
    private SceneView2 mCenterView;

    /**
     * Set in setCenterInterface. The refresh listener and doScene call it directly, so it must be
     * set before the user can trigger either.
     */
    private CenterCallback mPresenter;

    //默认图片 位置
    private int[] images = {R.drawable.center_scene_guide1, R.drawable.center_scene_guide5,
            R.drawable.center_scene_guide3, R.drawable.center_scene_guide4};
    /**
     * Paired by index with images. Both arrays must keep the same length, because onPageSelected
     * indexes titles with the position modulo images.length.
     */
    private String[] titles = new String[]{"回家", "来宾", "影音", "用餐"};
    /**
     * 图片指示器
     */
    private IndicatorLinLayout indicatorLin;

    /**
     * 广告标题
     */
    private TextView title_ad;

    /**
     * Its isEdit flag and check states are the source of edit mode. isEdit reads them, and
     * changeSceneEditState turns them into a CenterEditInfo.
     */
    private SceneQuickAdapter adapter;

    QMUITopBarLayout topBar;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * EDIT 状态改变时，需要修改  ViewModel.editInfo
     */
    private void changeSceneEditState() {
        if (adapter == null) return;
        RsdCenterModel rsdCenterModel = getCenterModel();
        // The edit info is built from the adapter's current flag and selection, so callers change
        // isEdit and the checks first and call this last. Setting the value triggers the top bar
        // observer registered in onViewCreated.
        CenterEditInfo centerEditInfo = adapter.getCurCenterEditInfo();
        rsdCenterModel.editInfo.setValue(centerEditInfo);
    }

    private RsdCenterModel getCenterModel() {
        // Scoped to the activity, so every caller in that activity gets the same model, and it
        // outlives this fragment's view.
        return ViewModelProviders.of(_mActivity).get(RsdCenterModel.class);
    }

    /**
     * 获取图片列表
     */
    private ArrayList<View> getImageList() {
        ArrayList<View> views = new ArrayList<>();//图片列表
        for (int i = 0; i < this.images.length; i++) {
            // A fresh page view is inflated per image. Because the parent is null, the item root's
            // layout params are not applied here.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.center_scene_guide_item, null);
            ImageView iv_gallery = view.findViewById(R.id.image_top);
            iv_gallery.setImageResource(images[i]);
            views.add(view);
        }
        return views;
    }

    private void initView(@NonNull View view) {
        // 下拉刷新控件
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh reloads through the presenter. The spinner keeps turning until
        // setSwipeRefreshLayout(false) is called.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.loadSceneList();
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //========================================================================================场景列表


        RecyclerView main_center_scene_recyclerview = (RecyclerView) view.findViewById(R.id.main_center_scene_recyclerview);

        title_ad = (TextView) view.findViewById(R.id.title_ad);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        indicatorLin = (IndicatorLinLayout) view.findViewById(R.id.main_center_scene_indicator_lin);
        // The initial indicator and title use index 0, which matches the pager's start position
        // images.length * 1000 = 4000, since 4000 % 4 = 0.
        indicatorLin.setIndicatorSelected(0);
        title_ad.setText(titles[0]);
        // The pager starts far from zero, at position 4000, so the user can swipe backwards many
        // pages without reaching the start.
        pager.setAdapter(new ImageAdapter(getImageList()) {
            @Override
            public void onClickItem(int position) {
                // Banner taps do nothing while scenes are being edited.
                if (isEdit()) {
                    return;
                }

                mCenterView.toSceneGuideAct(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions run up to Integer.MAX_VALUE, so they are folded back to an image
                // index. For example, 4001 % 4 = 1 selects the second indicator and title.
                indicatorLin.setIndicatorSelected(position % images.length);
                title_ad.setText(titles[position % images.length]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //middle
        pager.setCurrentItem(images.length * 1000);

        // scene item
        main_center_scene_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        //adapter实现

        adapter = new SceneQuickAdapter(null) {
            @Override
            public void doScene(SceneItem item) {
                // Items without a scene or a scene id are ignored, since the presenter runs scenes
                // by id.
                if (item == null) return;
                if (item.scene == null) return;
                if (TextUtils.isEmpty(item.scene.id)) return;

                mPresenter.controlScene(item.scene.id);
            }

            @Override
            public void isEnableScene(SceneItem item) {
                if (item == null) return;
                if (item.scene == null) return;
                if (TextUtils.isEmpty(item.scene.id)) return;

                mCenterView.isEnableScene(item, true);
            }

            @Override
            public void onItemLongClick(SceneItem item) {
                if (item == null) return;
                if (item.scene == null) return;
                if (TextUtils.isEmpty(item.scene.id)) return;

                // A long press enters edit mode with only the pressed scene checked.
                editSceneWithSelectOne(item.scene.id);
            }

            @Override
            public void toSceneDetailAct(SceneItem item) {
                // Detail navigation takes the scene object itself, so an empty id does not block
                // it, unlike the other item callbacks.
                if (item == null || item.scene == null) return;

                mCenterView.toSceneDetailAct(item.scene);
            }

            // Runs when the selection changes. It republishes edit info so the title count and the
            // select-all button follow the checks.
            @Override
            public void onCheckNum() {
                // 设置编辑状态
                changeSceneEditState();
            }
        };
        // The adapter shows this view when it holds no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);

        adapter.setEmptyView(emptyView);
        main_center_scene_recyclerview.setAdapter(adapter);

        // The edit bar buttons pass the adapter's unshared selection to the view host's dialogs;
        // deleting also passes the shared selection.
        view.findViewById(R.id.main_center_scene_edit_tv_rename).setOnClickListener(v -> {
            onRename();
        });

        view.findViewById(R.id.main_center_scene_edit_tv_startuse).setOnClickListener(v -> {
            onStartUse();
        });

        view.findViewById(R.id.main_center_scene_edit_tv_ceasetouse).setOnClickListener(v -> {
            onStopUse();
        });

        view.findViewById(R.id.main_center_scene_edit_tv_del).setOnClickListener(v -> {
            onDelete();
        });
    }

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public Center2SceneFragment() {
    }

    public static Center2SceneFragment newInstance() {
        // The arguments bundle is empty; this fragment takes no parameters.
        Bundle args = new Bundle();
        Center2SceneFragment fragment = new Center2SceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 删除场景( 向用户给出提示操作后，后说删除已确认的场景)
     */
    private void onDelete() {
        // Nothing happens until both the adapter from initView and the host from
        // setCenterInterface exist.
        if (adapter == null || mCenterView == null) return;

        List<SceneItem> shareSceneItems = adapter.getShareSelectItems();   //共享的场景必须告诉用户，不能删除
        List<SceneItem> unShareSceneItems = adapter.getUnShareSelectItems();//等待删除的场景
        // Shared scenes are passed first and the user's own second, the same order deleteScenes
        // uses.
        mCenterView.showDeleteScenesDialog(shareSceneItems, unShareSceneItems);

    }

    /**
     * 重命名已选中的场景
     */
    private void onRename() {
        if (adapter == null || mCenterView == null) return;

        List<SceneItem> unShareSceneItems = adapter.getUnShareSelectItems();//等待重命名的场景只有自己的
        mCenterView.showRenameDialog(unShareSceneItems);
    }

    /**
     * 启用已选中的场景
     */
    private void onStartUse() {
        if (adapter == null || mCenterView == null) return;

        List<SceneItem> unShareSceneItems = adapter.getUnShareSelectItems();//等待启用的场景只有自己的
        mCenterView.showSetEnableDialog(unShareSceneItems, true);
    }

    /**
     * 停用已选中的场景
     */
    private void onStopUse() {
        if (adapter == null || mCenterView == null) return;

        List<SceneItem> unShareSceneItems = adapter.getUnShareSelectItems();//等待停用的场景只有自己的
        mCenterView.showSetEnableDialog(unShareSceneItems, false);
    }

    @Override
    public void adapterDeleteItems(List<SceneItem> items, List<String> deleteIds) {
        // Items are removed from the list by object. Before initView this does nothing.
        if (adapter != null) adapter.deleteItems(items);
    }

    /**
     * Shared scenes are removed the same way as owned ones.
     */
    @Override
    public void adapterDeleteShareItems(List<SceneItem> items) {
        if (adapter != null) adapter.deleteItems(items);
    }

    /**
     * 选中需要删除的
     */
    @Override
    public void deleteScenes() {
        if (adapter == null) return;

        // getData is raw, so rows are cast to DeviceListItem and only SceneItem rows are
        // considered; other row types are skipped.
        List<?> data = adapter.getData();
        int uid = AppApplication.getInstance().getUserId();
        List<SceneItem> result = new ArrayList<>(); //删除确认的
        List<SceneItem> warns = new ArrayList<>(); //删除警告的

        for (DeviceListItem deviceListItem : (List<DeviceListItem>) data) {
            if (deviceListItem instanceof SceneItem) {
                SceneItem sceneItem = ((SceneItem) deviceListItem);
                if (sceneItem.checked) { // 选择后去判断所有者是否是自己，或者共享，需要分别处理
                    // Ownership compares the logged-in user id with scene.owner. For example, with
                    // uid 12, a scene with owner 12 goes to result and one with owner 30 goes to
                    // warns.
                    if (uid == sceneItem.scene.owner) {
                        result.add(sceneItem);
                    } else {
                        warns.add(sceneItem);
                    }
                }
            }
        }

        // Non-owned scenes come first and owned ones second, matching the order in onDelete.
        mCenterView.showDeleteScenesDialog(warns, result);

    }

    @Override
    public void renameScene() {
        if (adapter == null) return;

        // This uses the adapter's checked-scene list, not the unshared subset the edit bar buttons
        // use.
        List<SceneItem> checkedItems = adapter.getCheckedSceneEditEntitys();
        mCenterView.showRenameDialog(checkedItems);
    }

    @Override
    public void startUseScene() {
        if (adapter == null) return;

        List<SceneItem> checkedItems = adapter.getCheckedSceneEditEntitys();
        mCenterView.showSetEnableDialog(checkedItems, true);
    }

    @Override
    public void stopUseScene() {
        if (adapter == null) return;

        List<SceneItem> checkedItems = adapter.getCheckedSceneEditEntitys();
        mCenterView.showSetEnableDialog(checkedItems, false);
    }

    @Override
    public void editScene() {
        // 刷新中不进入编辑
        if (swipeRefreshLayout != null) {
            // Edit mode is refused while a refresh is running. Pull-to-refresh is then disabled so
            // the list is not reloaded under the selection, and exitEditScene turns it back on.
            if (swipeRefreshLayout.isRefreshing()) return;
            swipeRefreshLayout.setEnabled(false);
        }

        if (adapter != null) {
            adapter.isEdit = true;
            // Edit mode starts with nothing checked.
            adapter.setAllCheck(false);
            adapter.notifyDataSetChanged();
        }

        // 设置编辑状态
        changeSceneEditState();
    }

    public void editSceneWithSelectOne(String sceneId) {
        // 刷新中不进入编辑
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) return;
            swipeRefreshLayout.setEnabled(false);
        }

        if (adapter != null) {
            adapter.isEdit = true;

            // Only the given scene id stays checked, so the long-pressed item starts selected.
            adapter.setAllUncheckExcept(sceneId);
            adapter.notifyDataSetChanged();
        }

        // 设置编辑状态
        changeSceneEditState();
    }

    @Override
    public void exitEditScene() {
        // Re-enabled unconditionally, undoing the disable done on entering edit.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(true);

        if (adapter != null) {
            adapter.isEdit = false;
            // Clearing the checks means the next edit session starts with an empty selection.
            adapter.setAllCheck(false);
            adapter.notifyDataSetChanged();
        }

        // 设置编辑状态
        changeSceneEditState();
    }

    @Override
    public void notifyAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEdit() {
        // False before initView has created the adapter.
        return adapter != null && adapter.isEdit;
    }

    @Override
    public boolean onBackPressedSupport() {

        // editFlag 2 counts as edit mode, here and in the top bar observer, and a null value
        // counts as 0. In edit mode the back press is consumed to leave it; otherwise the parent
        // handles it.
        CenterEditInfo editInfo = getCenterModel().editInfo.getValue();
        int editFlag = editInfo == null ? 0 : editInfo.editFlag;
        if (editFlag == 2) {
            exitEditScene();
            return true;
        }


        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is bound to the shared activity-scoped model. Setting this fragment as
        // lifecycle owner lets LiveData-backed bindings refresh.
        MainFragmentCenterSceneOldBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_center_scene_old, container, false);
        binding.setLifecycleOwner(this);

        RsdCenterModel rsdCenterModel = getCenterModel();
        binding.setCenterModel(rsdCenterModel);

        return binding.getRoot();
    }

    //==================================================================================================================onView

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A host implementing OldCenterCallback is told the view exists; other hosts get no
        // callback.
        if (_mActivity instanceof OldCenterCallback) {
            ((OldCenterCallback) _mActivity).onSceneViewCreate(this);
        }

        //====================================================================================标题栏
        topBar = view.findViewById(R.id.topbar);
        topBar.setTitle("场景");

        initView(view);

        // 改变标题栏标题
        getCenterModel().editInfo.observe(getViewLifecycleOwner(), info -> {
            // Null info is treated as not editing, with zero scenes selected.
            int editFlag = info == null ? 0 : info.editFlag;
            int sceneSelectCount = info == null ? 0 : info.sceneSelectCount;
            if (editFlag == 2) {
                // Both sides are cleared on every emission because each emission adds new buttons;
                // without this they would pile up.
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                // With sceneSelectCount 3, the format string is filled with 3; with 0, the fixed
                // none-selected text is shown.
                topBar.setTitle(sceneSelectCount > 0 ? String.format(Locale.getDefault(), "已选择%d项", info.sceneSelectCount) : "未选择");
                //底下右边只有  退出编辑 文字
                topBar.addLeftTextButton("退出编辑", R.id.topbar_right_change_button).setOnClickListener(v -> {
                    exitEditScene();
                });
                // -------------- -------------- -------------- 标题跟随变化 -------------- -------------- --------------
                topBar.addRightTextButton(info.isSceneSelectAll ? R.string.select_all : R.string.select_none, R.id.topbar_right_title_button)
                        .setOnClickListener(v -> {
                            if (adapter != null) {
                                adapter.setAllCheck(info.isSceneSelectAll);
                                adapter.notifyDataSetChanged();
                            }
                            changeSceneEditState();
                        });
            } else {
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                topBar.setTitle("场景");
                //底下右边只有  两个按钮
                topBar.addLeftImageButton(R.drawable.icon_scene_edit, R.id.topbar_right_change_button).setOnClickListener(v -> {
                    mCenterView.toSceneEditAct(); // 进入编辑
                });
                topBar.addRightImageButton(R.drawable.icon_main_scene_add, R.id.main_center_add_scene).setOnClickListener(v -> {
                    mCenterView.toSceneAddAct(); //添加场景
                });
            }
        });
    }

    @Override
    public void setCenterInterface(SceneView2 centerInterface, CenterCallback presenter) {
        // Replaces any earlier host and presenter. The exitEditScene call below also republishes
        // edit info, which resets the top bar.
        mCenterView = centerInterface;
        mPresenter = presenter;
        exitEditScene();//iview加入后就退出编辑模式
        mPresenter.loadSceneList();//每次添加成功后 加入获取一次数据
    }

    @Override
    public void setData(List<SceneListResponse.Scene> mData) {
        if (adapter != null) {
            // Data that arrives before initView is dropped, not kept for later.
            adapter.setNewData(mData, false);
        }
    }

    @Override
    public void onRenameSceneSuccess(String sceneId, String name) {
        // The name is updated in place by scene id, then edit mode ends.
        if (adapter != null)
            adapter.setSceneName(name, sceneId);

        exitEditScene();
    }

    @Override
    public void onStartOtStopUseSceneSuccess(String sceneId, boolean isEnbale) {
        // The enabled state is updated in place by scene id, then edit mode ends.
        if (adapter != null)
            adapter.setSceneEnable(sceneId, isEnbale);

        exitEditScene();
    }

    @Override
    public void onDeleteScenesFinish(int shareCount) {
        // Edit mode ends here only when the shared count is above zero; otherwise it is left as
        // is.
        if (shareCount > 0) {
            exitEditScene();
        }
    }

    @Override
    public void setSwipeRefreshLayout(boolean state) {
        // Ignored before initView has found the refresh layout.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(state);
    }

    /**
     * Pager adapter that gives the look of an endless loop: it reports a huge count and maps every
     * position back onto a fixed set of reused views.
     */
    public abstract static class ImageAdapter extends PagerAdapter {

        /**
         * Each view serves every position that maps to its index, so one view object can sit in
         * only one container at a time.
         */
        private ArrayList<View> views;       //界面列表

        private ImageAdapter(ArrayList<View> views) {
            this.views = views;

        }

        @Override
        public int getCount() {
            // A null or empty list gives no pages, a single view gives one page with no looping,
            // and more views give Integer.MAX_VALUE positions.
            if (views == null || views.isEmpty()) return 0;
            if (views.size() == 1) {
                return  1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, @NonNull Object arg1) {
            // The page key is the view itself, because instantiateItem returns the view.
            return arg0 == arg1;
        }

        /**
         * Views stay in the container here. instantiateItem detaches a view from any parent before
         * adding it, which lets the few views be reused across endless positions.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // %数组大小，求余数
            int currentPosition = position % views.size();
            // Java's % keeps the sign of the left operand, so a negative position gives a negative
            // remainder. For example, -1 % 4 = -1, and adding 4 gives 3.
            if (currentPosition < 0) {
                currentPosition = currentPosition + views.size(); // 这样可以确定currentPosition一定大于0
            }

            // A final copy is needed for the lambda. The listener is reset on each call, so it
            // reports the image index of the current position.
            final int tempPosition = currentPosition;
            View v = views.get(currentPosition);
            v.setOnClickListener(view -> onClickItem(tempPosition));

            // A view may still be attached from an earlier position, since destroyItem leaves it
            // in place. Adding a view that already has a parent throws IllegalStateException, so
            // it is detached first.
            ViewParent vp = v.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(v);
            }
            container.addView(v);
            return v;
        }

        /**
         * Receives the image index, from 0 to size minus 1, not the raw pager position.
         */
        public abstract void onClickItem(int position);
    }
}
