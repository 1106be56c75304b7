/*
 * Shows four template pictures in a swipeable pager with one indicator dot per page, and on submit
 * passes the page index and device uuid to the study screen. onCreate reads the uuid extra and
 * builds the fragments and dots from the same picture array. It then adds a page listener that
 * retitles the screen and selects the matching dot, and only after that sets the adapter. The
 * activity registers on the event bus in onCreate and unregisters in onDestroy, and an
 * ActivityFinishEvent on its tag closes it with a custom animation. A touch guard, installed after
 * a short delay, keeps the pager from reacting to mostly vertical drags.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;

import com.jakewharton.rxbinding.view.RxView;

import app.json.ActivityIntentBuilder;
import app.json.DrawableUtil;

import app.util.DensityUtils;

import statusbar.StatusBarHelper;

import app.doorlock.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class SelectIrTemplateActivity extends BaseActivity {

    /**
     * Puts the uuid into the launch intent through putUuid, under the same "uuid" key that
     * onCreate reads back.
     */
    public static void start(Activity activity, String uuid) {
        new ActivityIntentBuilder().setActivity(activity)
                .setTargetActivityClass(SelectIrTemplateActivity.class)
                .startWith(intent -> putUuid(uuid, intent));
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.indicator_ll)
    LinearLayout mIndicatorLL;

    @BindView(R.id.submit_btn)
    TextView mSubmitTV;

    /**
     * Device uuid from the launch extra; null or empty makes needCheckVaildAccessUUID return null.
     */
    String uuid;
    /**
     * Same order as pictureIds, and the adapter serves items by position, so the two must keep the
     * same length.
     */
    List<Fragment> fragments;

    /**
     * Its length sets the page count and the number of dots, so on submit the page index ranges
     * from 0 to 3.
     */
    int[] pictureIds;

    ViewPager.SimpleOnPageChangeListener pageChangeListener;

    /**
     * Base title captured once; a selected page index of 2 shows this title followed by "3".
     */
    String title;

    /**
     * Count comes from pictureIds but items come from fragments, so getItem fails if fragments
     * ever holds fewer entries.
     */
    class PicturePagerAdapter extends FragmentStatePagerAdapter {

        PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pictureIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.makeTransparent(this);
        setContentView(R.layout.activity_select_ir_template);

        uuid = getIntent().getStringExtra("uuid");
        ButterKnife.bind(this);

        //事件总线注册
        RxBusUtils.register2(this);

        fragments = new ArrayList<>();
        // Captured before any page is selected; reading it later would pick up an earlier suffix
        // and stack numbers such as "12".
        title = getTitle().toString();
        pictureIds = new int[]{
                R.drawable.template_1_pic,
                R.drawable.template_2_pic,
                R.drawable.template_3_pic,
                R.drawable.template_4_pic,
        };

        // Adds one dot and one fragment per drawable in the same order, so dot i always belongs to
        // page i.
        for (int drawableId : pictureIds) {
            mIndicatorLL.addView(createIndicatorDot());
            Fragment fragment = TemplatePictureFragment.newInstance(drawableId);
            fragments.add(fragment);
        }

        //底部指示器
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(title + (position + 1));
                // Only the dot at the selected index is marked selected; the null check skips any
                // index that has no child view.
                for (int i = 0; i < pictureIds.length; i++) {
                    View view = mIndicatorLL.getChildAt(i);
                    if (view == null) continue;
                    view.setSelected(i == position);
                }
            }
        };

        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one attached instead of destroying
        // them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Called by hand so the first page gets its title suffix "1" and its dot selected without
        // waiting for a page change.
        pageChangeListener.onPageSelected(0);
        mSubmitTV.setText(R.string.the_panel_in_line_with);

        // Click events stop arriving once the activity's destroy event is reached.
        RxView.clicks(mSubmitTV)
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onSubmit, Throwable::printStackTrace);

        // The guard is attached 80 ms later on the main thread rather than during onCreate.
        RxUtils.runOnMainThread(80L, this::installSwipeGuard);
    }

    @Override
    protected void onDestroy() {
        //事件总线注销
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    //接收指定activity finish消息
    @Subscribe(tags = {
            @Tag("rxbus_irdev")
    })
    public void onEvent(ActivityFinishEvent event) {
        // Any ActivityFinishEvent posted on this tag closes the screen, whatever the event
        // carries.
        overridePendingTransition(R.anim.layout_contract_out, R.anim.ui_fade_out);
        finish();
    }

    static void putUuid(String uuid, Intent intent) {
        intent.putExtra("uuid", uuid);
    }

    /**
     * Passes the page shown at click time as the template choice.
     */
    private void onSubmit(Void aVoid) {
        int currentItem = mViewPager.getCurrentItem();
        MeldaDorStudyActivity.startStudy(this, uuid, currentItem);
    }

    private void installSwipeGuard() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            // Start point of the current gesture, replaced on each ACTION_DOWN and compared
            // against every later move.
            float downX = 0;
            float downY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = MotionEventCompat.getActionMasked(event);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX(0);
                        downY = event.getY(0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getX(0);
                        float moveY = event.getY(0);
                        // Uses the total offset from the down point; a down at (100,100) and a
                        // move to (110,140) gives 10 < 40, so the event is consumed and the pager
                        // does not scroll, while a tie or a wider horizontal move falls through.
                        if (Math.abs(downX - moveX) < Math.abs(downY - moveY)) {
                            //y轴滑动:禁用ViewPager
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to the pager's own handling.
                return false;
            }
        });
    }

    /**
     * Builds one 6.5dp oval dot that is grey when not selected and uses the primary color when
     * selected, switched by the view's selected state.
     */
    ImageView createIndicatorDot() {
        ImageView imageView = new ImageView(this);
        final int size = DensityUtils.dp2px(this, 6.5f);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(size, size);

        //最外层dp值
        final int margin = (int) ((DensityUtils.dp2px(AppContext.getContext(), 8) / 2f));
        vlp.leftMargin = margin;
        vlp.rightMargin = margin;
        imageView.setLayoutParams(vlp);

        Drawable normal = new GradientDrawable() {{ //未选中
            setColor(0xfff0f0f0);
            setShape(GradientDrawable.OVAL);
        }};

        Drawable selected = new GradientDrawable() {{  //选中
            setColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorPrimary));
            setShape(GradientDrawable.OVAL);
        }};

        Drawable selectorDrawable = DrawableUtil.createSelector(selected, normal);
        imageView.setImageDrawable(selectorDrawable);
        return imageView;
    }
}
