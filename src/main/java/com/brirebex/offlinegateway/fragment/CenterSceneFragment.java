/*
 * Shows the scene screen: a looping pager of four guide images with a dot indicator and caption,
 * and below it a pull-to-refresh list of scenes with tap, run, long-press and add actions. The
 * hosting code must call setCallbacks first, because initView asks actionCallback for the scene
 * list while the view is being built. Results come back through the SceneListView methods setData
 * and setSwipeRefreshLayout, once an activity that is a ScenePresenterHolder has attached this
 * fragment. RxBus scene events may trigger a reload and always show a toast; registration starts
 * in onViewCreated and ends in onDestroy. The layout binds the GatewayModel owned by the parent
 * GatewayCenterFragment.
 */
package com.brirebex.offlinegateway.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.adapter.OfflineSceneQuickAdapter;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.databinding.OfflineMainFragmentCenterSceneOldBinding;
import com.brirebex.offlinegateway.event.SceneEvent;
import com.brirebex.offlinegateway.model.GatewayModel;
import com.brirebex.offlinegateway.scene.SceneBaseEntity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import scene.SceneActionCallback;
import scene.SceneListView;
import scene.SceneNavigator;
import scene.ScenePresenterHolder;

public class CenterSceneFragment extends RsdRxSupportFragment implements SceneListView {
    private SceneNavigator navigator;
    private SceneActionCallback actionCallback;

    /**
     * Index i here matches titles[i]. onPageSelected uses a fixed modulo of 4, so both arrays must
     * keep exactly four entries in the same order.
     */
    private int guideImages[] = {
            DrawableRes2.center_scene_guide1,
            DrawableRes2.center_scene_guide5,
            DrawableRes2.center_scene_guide3,
            DrawableRes2.center_scene_guide4,
    };
    private String titles[] = new String[]{
            "回家",
            "来宾",
            "影音",
            "用餐",};

    /**
     * Builds one page view per guide image, once per initView. ImageAdapter reuses these same
     * views for every virtual position of the endless pager.
     */
    private ArrayList<View> getImageList() {
        ArrayList<View> list = new ArrayList<>();
        for (int images : guideImages) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutIds.center_scene_guide_item, null);
            ImageView image = view.findViewById(ResourceIds.image_top);
            image.setImageResource(images);
            list.add(view);
        }
        return list;
    }

    private SwipeRefreshLayout refreshLayout;
    private OfflineSceneQuickAdapter sceneAdapter;
    private TextView titleText;

    /**
     * Requests the scene list before any widget is found, so actionCallback must already be set;
     * the adapter is created further down, and setData ignores results that arrive before it
     * exists.
     */
    private void initView(View rootView) {
        actionCallback.openSceneList(getContext());
        refreshLayout = rootView.findViewById(ResourceIds.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this::refreshScenes);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        RecyclerView rvScene = rootView.findViewById(ResourceIds.sceneRv);

        titleText = (TextView) rootView.findViewById(ResourceIds.title_ad);
        ViewPager viewPager = rootView.findViewById(ResourceIds.img_viewpager);
        indicator = rootView.findViewById(ResourceIds.indicatorLin);
        indicator.setIndicatorSelected(0);
        titleText.setText(titles[0]);
        viewPager.setAdapter(new ImageAdapter(getImageList()) {
            @Override
            public void onClickItem(int pos) {
                // Guide taps are ignored while the scene list is in edit mode.
                if (isEdit()) return;
                navigator.toSceneGuideAct(pos);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page to a guide slot. For example, position 4005 gives 4005 % 4
                // = 1, which selects indicator dot 1 and the caption "来宾".
                indicator.setIndicatorSelected(position % 4);
                titleText.setText(titles[position % 4]);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // start far into the endless pager so it can be swiped both ways
        viewPager.setCurrentItem(guideImages.length * 1000);
        rvScene.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data. Rows appear when setData is called, and the empty view set below is
        // shown until then.
        sceneAdapter = new OfflineSceneQuickAdapter(null) {

            @Override
            public void doScene(SceneBaseEntity item) {
                // Scenes without an id are not run.
                if (item != null && item.mScene != null && !TextUtils.isEmpty(item.mScene.id)) {
                    actionCallback.openScene(item.mScene.id, CenterSceneFragment.this.getContext());

                }
            }

            @Override
            public void toSceneDetailAct(SceneBaseEntity item) {
                if (item == null || item.mScene == null) {
                    return;
                }
                navigator.onSceneSelected(item.mScene);
            }

            @Override
            public void onSceneLongPressed(SceneBaseEntity item) {


                // Confirming calls actionCallback.editScene with the scene id; cancelling only
                // closes the dialog.
                new AlertDialog.Builder(CenterSceneFragment.this.getContext())
                        .setMessage("确定要删除当前场景？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            confirmDelete(item, dialog, which);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            cancelDelete(dialog, which);
                        })
                        .create()
                        .show();
            }


            // Closes the dialog before dispatching, so it is gone even if the callback starts
            // other UI.
            private void confirmDelete(SceneBaseEntity item, DialogInterface dialog, int which) {
                dialog.dismiss();
                actionCallback.editScene(item.mScene.id, CenterSceneFragment.this.getContext());
            }

            private void cancelDelete(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.center_empty_view, null);
        sceneAdapter.setEmptyView(view);
        rvScene.setAdapter(sceneAdapter);
    }

    @Override
    public void setCallbacks(SceneNavigator navigator, SceneActionCallback actionCallback) {
        this.navigator = navigator;
        this.actionCallback = actionCallback;
    }

    /**
     * Returns the ViewModel scoped to the parent GatewayCenterFragment, which is the same instance
     * that parent binds in its own onCreateView. Under any other parent this returns null, and the
     * layout is bound to null.
     */
    private GatewayModel getGatewayModel() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof GatewayCenterFragment) {
            return ViewModelProviders.of(fragment).get(GatewayModel.class);
        }
        return null;
    }

    /**
     * Re-requests the list and stops the spinner about two seconds later, whether or not a reply
     * has arrived. limit(1) keeps only the first interval tick, and ignoreError swallows errors so
     * the stream cannot crash.
     */
    private void refreshScenes() {
        actionCallback.openSceneList(getContext());
        Observable.interval(2, 0, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).limit(1)
                .subscribe(this::stopRefresh, CenterSceneFragment::ignoreError);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OfflineMainFragmentCenterSceneOldBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.offline_main_fragment_center_scene_old, container, false);
        // Lets LiveData fields in GatewayModel update the bound layout while this fragment is
        // active.
        binding.setLifecycleOwner(this);
        binding.setGatewayModel(getGatewayModel());
        return binding.getRoot();
    }

    public static CenterSceneFragment newInstance() {

        Bundle args = new Bundle();

        CenterSceneFragment fragment = new CenterSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register2 in onViewCreated.
        RxBusUtils.unregister2(this);
    }

    private static void ignoreError(Throwable throwable) {

    }

    @Subscribe
    public void onEvent(SceneEvent e) {
        // Only codes 211, 212 and 213 reload the scene list; the toast is shown for every event.
        if (e.code == 211 || e.code == 212 || e.code == 213) {
            actionCallback.openSceneList(getContext());
        }
        ToastUtils.showToast(getContext(), e.msg);
    }


    /**
     * Set so that only the first time the fragment becomes unhidden triggers a list reload; later
     * shows reuse the current data.
     */
    private boolean firstShow = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && firstShow) {
            actionCallback.openSceneList(getContext());
            firstShow = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this view to the activity's presenter so it can call setData and
        // setSwipeRefreshLayout.
        if (_mActivity instanceof ScenePresenterHolder) {
            ((ScenePresenterHolder) _mActivity).attachView(this);
        }
        RxBusUtils.register2(this);
        QMUITopBarLayout topBar = view.findViewById(ResourceIds.topBar);
        initView(view);
        // Clears any buttons already on the bar, so only the add-scene button added below remains.
        topBar.removeAllLeftViews();
        topBar.removeAllRightViews();
        topBar.setTitle("场景");
        topBar.addRightImageButton(DrawableRes2.vector_rsd_ic_add_black3, ResourceIds.main_center_add_scene).
                setOnClickListener(v -> {
                    navigator.toSceneAddAct();
                });
    }

    @Override
    public void setData(List<SceneListResponse.Scene> scenes) {
        // Results that arrive before initView has built the adapter are dropped.
        if (sceneAdapter != null) {
            sceneAdapter.setNewData(scenes, false);
        }
    }

    @Override
    public void setSwipeRefreshLayout(boolean bl) {
        // Calls before initView are ignored.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(bl);
    }

    /**
     * The tick count is unused; each call only hides the spinner.
     */
    private void stopRefresh(Long count) {
        refreshLayout.setRefreshing(false);
    }

    public boolean isEdit() {
        return sceneAdapter != null && sceneAdapter.editMode;
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * Pager adapter for endless swiping. With two or more views it reports Integer.MAX_VALUE pages
     * and maps each position back onto the list; with zero or one view the count is real, so
     * nothing loops.
     */
    public static abstract class ImageAdapter extends PagerAdapter {
        private ArrayList<View> images;

        private ImageAdapter(ArrayList<View> list) {
            this.images = list;
        }

        @Override
        public int getCount() {
            if (images == null || images.isEmpty()) {
                return 0;
            } else if (images.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Pages are not removed here. instantiateItem instead detaches a reused view from its
         * current parent before adding it again.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Converts a virtual position into a list index. With 4 views, position 4001 becomes
            // 1. The negative branch is a guard; ViewPager positions start at 0.
            int whichIndex = position % images.size();
            if (whichIndex < 0) {
                whichIndex += images.size();
            }
            View imageView = images.get(whichIndex);
            int pos = whichIndex;
            // The listener is replaced on every reuse, and pos is a copy for the lambda, so a tap
            // reports the guide slot, never the virtual position.
            imageView.setOnClickListener(v -> onClickItem(pos));
            // An Android view can have only one parent. Because the same few views back every
            // position, adding one that is still attached to a neighbouring page would throw.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        public abstract void onClickItem(int pos);
    }

    /**
     * Assigned in initView and read by the page-change listener.
     */
    private IndicatorLinLayout indicator;
}
