/*
 * Shows the scene screen: an endlessly looping strip of four guide images with a matching title
 * and page indicator, a pull-to-refresh list of scenes, and an edit bar with a selection count and
 * select-all. Views are looked up and wired in onFinishInflate. After that, setCenterInterface
 * must supply the two callbacks, because most clicks, the selection counter and exitEditMode call
 * into them. Loading goes through refreshCallback.loadSceneList, and the result comes back through
 * setData into the adapter. Edit state is the adapter's isEdit flag plus allChecked here, and
 * exitEditMode resets both together.
 */
package com.brirebex.smarthome.second.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.second.base.scene.SceneItem;
import com.brirebex.smarthome.second.base.scene.SceneQuickAdapter;

import scenes.CenterCallback;
import scenes.SceneView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;

public class SceneView extends LinearLayout {

    /**
     * Receives navigation and edit-bar requests. It stays null until setCenterInterface, so the
     * click handlers and adapter callbacks must not fire before then.
     */
    private SceneView2 sceneCallback;
    /**
     * Used to reload the scene list and to run a scene by its id.
     */
    private CenterCallback refreshCallback;

    private SwipeRefreshLayout swipeRefresh;
    private SceneQuickAdapter sceneAdapter;

    private TextView titleView;
    private IndicatorLinLayout indicator;

    /**
     * One pager page per image. categoryNames must keep the same length, because both arrays are
     * indexed by position % guideImages.length.
     */
    private int[] guideImages = {
            R.drawable.center_scene_guide1,
            R.drawable.center_scene_guide5,
            R.drawable.center_scene_guide3,
            R.drawable.center_scene_guide4
    };

    private String[] categoryNames = { "回家", "来宾", "影音", "用餐" };

    private View editBottomLayout;
    private TextView selectedText;
    private TextView selectAllText;

    /**
     * Select-all toggle state, flipped by onSelectAllClick and cleared by exitEditMode.
     */
    private boolean allChecked = false;

    public SceneView(Context context) {
        this(context, null);
    }

    public SceneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.btn_add).setOnClickListener(this::onAddClick);
        findViewById(R.id.btn_edit).setOnClickListener(this::onEditClick);

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this::onRefresh);

        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.titleView);
        ViewPager viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        // Page 0 is also where the pager starts: setCurrentItem(4 * 1000 = 4000) and 4000 % 4 = 0,
        // so the indicator and title set here match the first guide image.
        indicator.setIndicatorSelected(0);
        titleView.setText(categoryNames[0]);

        ImageAdapter imageAdapter = new ImageAdapter(getImageList()) {
            @Override
            public void onClickItem(int realPosition) {
                // Guide pages do not open while the scene list is in edit mode.
                if (isEditing()) {
                    return;
                }

                sceneCallback.toSceneGuideAct(realPosition);
            }
        };

        viewPager.setAdapter(imageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual position back to 0..3. For example, position 4005 gives 4005 %
                // 4 = 1, which selects the second image's indicator and the second category name.
                indicator.setIndicatorSelected(position % guideImages.length);
                titleView.setText(categoryNames[position % guideImages.length]);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // start far from position 0 so the endless pager can be swiped both ways
        viewPager.setCurrentItem(guideImages.length * 1000);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sceneAdapter = new SceneQuickAdapter(null) {
            @Override
            public void onCheckNum() {
                // Recounts the checked items on every change; a null list counts as zero.
                List<SceneItem> list = getCheckedSceneEditEntitys();
                int checkedNum = list == null ? 0 : list.size();
                if (checkedNum > 0) {
                    selectedText.setText(String.format(Locale.getDefault(), "已选择%d项", checkedNum));
                }
                else {
                    selectedText.setText("未选择");
                }

                // The bottom-bar state encodes the count: 0 for none, 1 for exactly one, 2 for two
                // or more. For example, three checked rows give state 2.
                if (checkedNum == 0) {
                    sceneCallback.setSceneEditBottomState(0);
                }
                else {
                    if (checkedNum == 1) {
                        sceneCallback.setSceneEditBottomState(1);
                    }
                    else {
                        sceneCallback.setSceneEditBottomState(2);
                    }
                }
            }

            @Override
            public void toSceneDetailAct(SceneItem sceneEditItem) {
                // Rows without a scene are ignored instead of being passed on.
                if (sceneEditItem == null || sceneEditItem.scene == null) {
                    return;
                }
                sceneCallback.toSceneDetailAct(sceneEditItem.scene);
            }

            @Override
            public void isEnableScene(SceneItem sceneEditItem) {

            }

            @Override
            public void onItemLongClick(SceneItem sceneEditItem) {

            }

            @Override
            public void doScene(SceneItem sceneEditItem) {
                // A scene can only be run by id, so rows with no scene or an empty id are dropped.
                if (sceneEditItem == null || sceneEditItem.scene == null || TextUtils.isEmpty(sceneEditItem.scene.id)) {
                    return;
                }

                refreshCallback.controlScene(sceneEditItem.scene.id);
            }
        };

        // Inflated with no parent and handed to the adapter as its empty view.
        @SuppressLint("InflateParams")
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        sceneAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(sceneAdapter);

        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);

        editBottomLayout = findViewById(R.id.edit_bottom_layout);
        selectedText = findViewById(R.id.selected_text);
        selectAllText = findViewById(R.id.select_all_text);
        selectAllText.setOnClickListener(this::onSelectAllClick);
    }

    private void onSelectAllClick(View v) {
        // Each click flips between select-all and select-none. The label and bottom-bar state
        // follow the new value, then every row is rechecked and redrawn.
        allChecked = !allChecked;
        if (allChecked) {
            selectAllText.setText("全不选");
            sceneCallback.setSceneEditBottomState(2);
        }
        else {
            selectAllText.setText("全选");
            sceneCallback.setSceneEditBottomState(0);
        }

        if (sceneAdapter != null) {
            sceneAdapter.setAllCheck(allChecked);
            sceneAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates one page view per guide image, in guideImages order. The pager reuses these same
     * view objects for every virtual position.
     */
    private ArrayList<View> getImageList() {
        ArrayList<View> lists = new ArrayList<>();
        for (int imageResId : guideImages) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(getContext()).inflate(R.layout.center_scene_guide_item, null);
            ((ImageView) view.findViewById(R.id.image_top)).setImageResource(imageResId);
            lists.add(view);
        }

        return lists;
    }

    /**
     * Ignored if called before onFinishInflate has created the adapter.
     */
    public void setData(List<SceneListResponse.Scene> scenes) {
        if (sceneAdapter != null)
            sceneAdapter.setNewData(scenes, false);
    }

    public void setSwipeRefreshLayout(boolean isShow) {
        // No-op until the layout has been inflated.
        if(swipeRefresh == null)
            return;
        swipeRefresh.setRefreshing(isShow);
    }

    /**
     * The callbacks are stored first because exitEditMode reaches sceneCallback. paused is cleared
     * so the reset is not skipped, and only then is the first list load requested.
     */
    public void setCenterInterface(SceneView2 centerInterface, CenterCallback refreshCallback) {
        this.sceneCallback = centerInterface;
        this.refreshCallback = refreshCallback;

        paused = false;
        exitEditMode();

        this.refreshCallback.loadSceneList();
    }

    /**
     * While true, exitEditMode returns without touching any view; setCenterInterface clears it.
     */
    public boolean paused = false;

    /**
     * Returns to browse mode: refresh is re-enabled, the edit bar is gone, labels and allChecked
     * are reset, every row is unchecked, and the scene edit view is hidden through sceneCallback.
     * It needs the inflated views and a set sceneCallback.
     */
    public void exitEditMode() {
        if (paused) {
            return;
        }

        swipeRefresh.setEnabled(true);
        editBottomLayout.setVisibility(GONE);

        selectedText.setText("未选择");
        selectAllText.setText("全选");
        allChecked = false;
        if (sceneAdapter != null) {
            sceneAdapter.isEdit = false;
            sceneAdapter.setAllCheck(false);
            sceneAdapter.notifyDataSetChanged();
        }

        setBottomLayoutVisibleChange(true);
    }

    /**
     * true hides the scene edit view and false shows it.
     */
    private void setBottomLayoutVisibleChange(boolean isShow) {
        if (isShow) {
            sceneCallback.hideSceneEditView();
        }
        else {
            sceneCallback.showSceneEditView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    public boolean isEditing() {
        // False until the adapter exists, so early page clicks are not blocked.
        return sceneAdapter != null && sceneAdapter.isEdit;
    }

    private void onAddClick(View view) {
        sceneCallback.toSceneAddAct();
    }

    private void onEditClick(View view) {
        sceneCallback.toSceneEditAct();
    }

    private void onRefresh() {
        refreshCallback.loadSceneList();
    }

    private void onCancelClick(View view) {
        exitEditMode();
    }

    /**
     * Pager adapter that presents a fixed list of page views as an endless loop; subclasses decide
     * what a click on a page does.
     */
    public static abstract class ImageAdapter extends PagerAdapter {

        private ArrayList<View> images;

        private ImageAdapter(ArrayList<View> arrays) {
            this.images = arrays;
        }

        @Override
        public int getCount() {
            // No pages gives an empty pager, and one page is not looped. Two or more pages report
            // Integer.MAX_VALUE, so swiping never reaches an end.
            if (images == null || images.isEmpty()) {
                return 0;
            }

            if (images.size() == 1) {
                return 1;
            }

            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        /**
         * Pages stay attached here; instantiateItem detaches a reused view from its old parent
         * instead.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Folds the virtual position onto the real list. This is only called when getCount is
            // non-zero, so the size is at least 1.
            int realPosition = position % images.size();

            // Java's % keeps the sign, so a negative remainder is shifted into range; for example,
            // -1 % 4 = -1 becomes 3.
            realPosition = realPosition < 0 ? realPosition + images.size() : realPosition;

            View view = images.get(realPosition);
            final int pos = realPosition;
            // The listener is replaced on every instantiation with the real index, so a click
            // reports 0..size-1 rather than the virtual position.
            view.setOnClickListener(v -> onClickItem(pos));

            // The same view object serves many positions and may still be in a container. addView
            // throws if the child already has a parent, so it is removed first.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(view);
            }

            container.addView(view);

            return view;
        }

        /**
         * Receives the real page index, in 0..size-1.
         */
        public abstract void onClickItem(int realPosition);
    }
}
