/*
 * Draws a stack of cards in a RelativeLayout and animates the stack, with subclasses supplying the
 * two icons and two labels shown on the front card. onViewCreated finds the container and builds
 * the stack through initItems and createItem, and only the front card gets buttons from bindItem.
 * appendItem slides a new front card up from below while the older cards step back. removeTopItem
 * drops the front card downward while the rest step forward and a new back card is inserted. Both
 * depend on child order matching stack position, with the back card at index 0 and the front card
 * at itemCount − 1.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseContext;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.ui.widget.HasDrawableImageView;
import com.brirebex.smarthome.base.version.VersionCheck;
import com.brirebex.smarthome.wifiapp.R;

public abstract class MatchBaseFragment extends AppFragment {

    /**
     * Number of stacked cards; computeAlpha, createItem and the child indexes used by appendItem
     * and removeTopItem all assume the container holds this many children between animations.
     */
    private int itemCount = 3;

    private RelativeLayout container;
    /**
     * Pixel step between cards (11.5 dp), set in onViewCreated before any card is built; it is
     * both the vertical offset and the extra side inset per position behind the front.
     */
    private int itemSpacing;
    /**
     * Background alpha drop per position behind the front card; see computeAlpha.
     */
    private int stepDistance = 60;

    /**
     * Both flags go false when a move set starts and true when it ends, the top flag for
     * removeTopItem and the bottom flag for appendItem; they do not track the shorter fade set.
     */
    protected boolean topAnimationIdle = true;
    protected boolean bottomAnimationIdle = true;

    private RelativeLayout.LayoutParams createItemParams() {
        // Every card is 128 dp tall; appendItem and removeTopItem also read this height to fly a
        // card 1.2 heights on or off.
        int itemHeight = DensityUtils.dipToPx(BaseContext.getAppContext(), 128f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
        return params;
    }

    private LinearLayout createItemLayout(ViewGroup.LayoutParams params) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Builds one animator that shifts a card by one stack step: each frame moves it vertically by
     * value, changes both side margins by −value and moves its tint alpha one stepDistance. A
     * negative end sends the card back (up, narrower, dimmer) and a positive end brings it
     * forward.
     */
    private ValueAnimator createFadeAnimator(final int index, final View view, float start, float end) {
        ValueAnimator animator = ObjectAnimator.ofObject(FractionEvaluator.getInstance(), start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Base translation for this card, read lazily inside the update.
            float startY = 0;
            // Sentinel meaning the starting margin has not been captured yet.
            int startMargin = Integer.MIN_VALUE;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // While the base is 0 it is re-read every frame; trimming it to a whole multiple
                // of itemSpacing strips the partial offset this animator already applied, so a
                // card that started at 0 keeps base 0 while the offset is under one step.
                if (startY == 0) {
                    startY = view.getTranslationY();
                    startY -= startY % itemSpacing;
                }
                view.setTranslationY(startY + value);
                Drawable background = DrawableCompat.wrap(view.getBackground());
                /************************************计算当前id背景色********************************************/
                int startBgAlpha = computeAlpha(index);
                // The sign of value picks the direction: moving forward brightens by one step,
                // moving back dims by one step.
                int evaluateBgDelta = (value > 0 ? 1 : -1) * stepDistance;
                // Example: removeTopItem moves index 1 forward, so alpha runs 195 + 60 × fraction
                // up to 255; appendItem moves index 2 back, from 255 down to 195.
                int bgAlpha = (int) (startBgAlpha + evaluateBgDelta * animation.getAnimatedFraction());
                // Only the upper bound is clamped; the tint keeps its fixed RGB and takes the
                // computed alpha.
                int bgColor = ColorUtils.setAlphaComponent(0xFF00cbff, (bgAlpha > 255 ? 255 : bgAlpha));

                /************************************即将消失的侧边控件透明度********************************************/
                if (index == itemCount - 1 && evaluateBgDelta < 0) {
                    // The front card is stepping back, so its buttons fade out with the fraction;
                    // appendItem's end listener later removes them.
                    ViewGroup vp = (ViewGroup) view;
                    int count = vp.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = vp.getChildAt(i);
                        float ca = 1.0f - animation.getAnimatedFraction();
                        child.setAlpha(ca);
                    }
                }

                /************************************即将出现的动画过度侧边控件透明度********************************************/
                if (index == itemCount - 2 && evaluateBgDelta > 0) {
                    // The second card is stepping to the front, so the buttons that
                    // removeTopItem's start listener inflated at alpha 0 fade in here.
                    ViewGroup vp = (ViewGroup) view;
                    float a = animation.getAnimatedFraction();
                    int count = vp.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = vp.getChildAt(i);
                        child.setAlpha(a);
                    }
                }

                // The tinted wrapper is set back on every frame, through setBackground on API 16
                // and above and setBackgroundDrawable below that.
                DrawableCompat.setTint(background, bgColor);
                if (VersionCheck.isAtLeast(16)) {
                    view.setBackground(background);
                } else {
                    view.setBackgroundDrawable(background);
                }

                /************************************设置左右边距********************************************/
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The margin is captured once, so each frame is set relative to the start rather
                // than compounding.
                if (startMargin == Integer.MIN_VALUE) {
                    startMargin = layoutParams.leftMargin;
                }
                // Both margins move together so the card stays centred; with value −itemSpacing, a
                // margin of one step becomes two.
                layoutParams.leftMargin = (int) (startMargin - value);
                layoutParams.rightMargin = layoutParams.leftMargin;
                view.setLayoutParams(layoutParams);

            }
        });
        return animator;
    }

    /**
     * 保证动画中的所有item获得的控件都按同一方式初始化
     *
     * @param layout
     */
    private void bindItem(LinearLayout layout) {
        // Clearing first lets a layout be bound again without a second set of buttons piling up.
        layout.removeAllViews();
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with attach set to true puts the buttons straight into this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.include_likemi_matchbase, layout, true);
        MatchViewHolder holder = new MatchViewHolder(layout);
        holder.firstIcon.setImageDrawable(getFirstIcon());
        // With the first icon disabled, the disabled entry from createStateDrawable is the one
        // drawn.
        holder.firstIcon.setEnabled(false);//主动设置为不可选择
        holder.nextIcon.setImageDrawable(getNextIcon());
        holder.firstText.setText(getFirstText());
        holder.nextText.setText(getNextText());

        // This tag is what getCurrentHolder later returns.
        layout.setTag(holder);
    }

    /**
     * 创建一个item项
     *
     * @param spacing 间距
     * @param index   位置
     * @param count   总数
     */
    private LinearLayout createItem(int spacing, int index, int count) {
        // Placement for count 3: index 0 gets side margins of 2 × spacing and top 0, index 1 gets
        // spacing and spacing, index 2 gets 0 and 2 × spacing, so later cards are wider, lower and
        // drawn over earlier ones.
        RelativeLayout.LayoutParams params = createItemParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = (count - 1 - index) * spacing;
        params.rightMargin = params.leftMargin;
        params.topMargin = spacing * index;

        LinearLayout layout = createItemLayout(params);
        // mutate gives this card its own drawable state, so tinting it leaves the other cards'
        // backgrounds unchanged.
        Drawable lin = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.dev_match_lin_bg).mutate());

        /************************************计算当前背景色********************************************/
        int color = computeAlpha(index);
        DrawableCompat.setTint(lin, ColorUtils.setAlphaComponent(0xFF00cbff, color));
        if (VersionCheck.isAtLeast(16)) {
            layout.setBackground(lin);
        } else {
            layout.setBackgroundDrawable(lin);
        }

        // Only the front card gets buttons; the cards behind stay empty until removeTopItem binds
        // the second card.
        if (index + 1 == count) {
            bindItem(layout);
        }

        return layout;
    }

    /**
     * 根据index确定背景色透明度。顺序排列
     *
     * @param index
     */
    private int computeAlpha(int index) {
        // Alpha rises by stepDistance toward the front: with itemCount 3 and stepDistance 60,
        // index 0 gives 135, index 1 gives 195 and index 2 gives 255.
        return 0xff - stepDistance * (itemCount - 1 - index);
    }

    protected abstract StateListDrawable getFirstIcon();

    protected abstract StateListDrawable getNextIcon();

    protected abstract String getFirstText();

    protected abstract String getNextText();

    public StateListDrawable createStateDrawable(int iconNormal, int iconDisable, int iconSelect) {
        StateListDrawable stateList = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so disabled wins over selected, and
        // the empty state set placed last acts as the default.
        stateList.addState(new int[]{-android.R.attr.state_enabled}, ContextCompat.getDrawable(getContext(), iconDisable));
        stateList.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), iconSelect));
        stateList.addState(new int[]{}, ContextCompat.getDrawable(getContext(), iconNormal));
        return stateList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = (RelativeLayout) ButterKnife.findById(view, R.id.addMatchRel);

        // Must be set before initItems, because createItem reads it for the margins.
        itemSpacing = DensityUtils.dipToPx(getContext(), 11.5f);
        initItems();

    }

    public void initItems() {
        // Adding from index 0 upward makes the back card the first child and the front card the
        // last, so the front card is drawn on top.
        for (int i = 0, count = itemCount; i < count; i++) {
            container.addView(createItem(itemSpacing, i, count));
        }
    }

    /**
     * Hook called at the end of removeTopItem, after the new back card is inserted; empty here.
     */
    public void onItemsShifted() {

    }

    public void appendItem() {
        // The new card is built for the front position, already bound, and added after the current
        // cards, so the container holds itemCount + 1 children during the animation.
        final LinearLayout layout = createItem(itemSpacing, itemCount - 1, itemCount);
        layout.setAlpha(0);
        container.addView(layout, itemCount);
        // The card starts 1.2 card heights below its slot and rises to 0 while fading in.
        float distance = (float) createItemParams().height * 1.2f;
        ObjectAnimator movePart1 = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, distance, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, View.ALPHA, 0, 1);
        AnimatorSet moveSet = new AnimatorSet();
        moveSet.setDuration(650).setInterpolator(new LinearInterpolator());
        moveSet.play(movePart1).with(alpha);
        moveSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The back card (child 0) is hidden as the move starts; it is removed when the
                // move ends.
                bottomAnimationIdle = false;
                //隐藏第1个视图组，动画结束后将其移除
                container.getChildAt(0).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing child 0 shifts every index down by one, so itemCount − 2 now points at
                // the old front card, whose faded-out buttons are cleared.
                container.removeViewAt(0);
                ((ViewGroup) container.getChildAt(itemCount - 2)).removeAllViews();

                bottomAnimationIdle = true;
            }
        });

        AnimatorSet.Builder builder = null;
        AnimatorSet fadeSet = new AnimatorSet();
        // Children 1 to itemCount − 1 step back, while child 0 is hidden instead. The first
        // animator starts the builder and each later one is joined with it, so all of them run
        // together.
        for (int i = 1, count = itemCount; i <= count - 1; i++) {
            ValueAnimator animator = createFadeAnimator(i, container.getChildAt(i), 0, -itemSpacing);
            if (i == 1) {
                builder = fadeSet.play(animator);
            } else {
                builder.with(animator);
            }
        }
        fadeSet.setInterpolator(new LinearInterpolator());
        // The step takes 500 ms against 650 ms for the new card, so the older cards settle first.
        fadeSet.setDuration(500);

        moveSet.start();
        fadeSet.start();
    }

    public void removeTopItem() {
        // The front card is the last child.
        View view = container.getChildAt(itemCount - 1);
        float distance = (float) createItemParams().height * 1.2f;

        // It drops 1.2 card heights from its current translation while fading out.
        ObjectAnimator movePart1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), distance + view.getTranslationY());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);
        AnimatorSet moveSet = new AnimatorSet();
        moveSet.setDuration(650).setInterpolator(new LinearInterpolator());
        moveSet.play(movePart1).with(alpha);
        moveSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                topAnimationIdle = false;
                //为倒数第二个视图组提前填充按钮，并设为完全透明
                ViewGroup viewGroup = (ViewGroup) container.getChildAt(itemCount - 2);
                // This card becomes the front card, so its buttons are inflated now at alpha 0 and
                // faded in by its step animator.
                bindItem((LinearLayout) viewGroup);
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    viewGroup.getChildAt(i).setAlpha(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The front card is removed first; a new back card, unbound and dimmest, is then
                // built for index 0 and inserted first, which restores itemCount children.
                container.removeViewAt(itemCount - 1);
                LinearLayout layout = createItem(itemSpacing, 0, itemCount);
                container.addView(layout, 0);
                topAnimationIdle = true;
                onItemsShifted();
            }
        });

        AnimatorSet.Builder builder = null;
        AnimatorSet fadeSet = new AnimatorSet();
        // Children 0 to itemCount − 2 step forward (down, wider, brighter), while moveSet handles
        // the front card.
        for (int i = 0, count = itemCount; i <= count - 2; i++) {
            ValueAnimator animator = createFadeAnimator(i, container.getChildAt(i), 0, itemSpacing);
            if (i == 0) {
                builder = fadeSet.play(animator);
            } else {
                builder.with(animator);
            }
        }
        fadeSet.setInterpolator(new LinearInterpolator());
        fadeSet.setDuration(500);

        moveSet.start();
        fadeSet.start();
    }

    protected MatchViewHolder getCurrentHolder() {
        // With three children, child 2 is the front card, but during appendItem it is the old
        // front card. The tag is null if that card was never bound.
        if (container.getChildCount() > 2) {
            View view = container.getChildAt(2);
            return (MatchViewHolder) view.getTag();
        } else {
            return null;
        }
    }

    public class MatchViewHolder {
        /**
         * Looks up the four views that bindItem inflated.
         */
        public MatchViewHolder(View view) {
            firstIcon = ButterKnife.findById(view, R.id.macthFirst);
            nextIcon = ButterKnife.findById(view, R.id.macthNext);
            firstText = ButterKnife.findById(view, R.id.matchFirstText);
            nextText = ButterKnife.findById(view, R.id.matchNextText);
        }

        HasDrawableImageView firstIcon;
        HasDrawableImageView nextIcon;
        TextView firstText;
        TextView nextText;
    }

}
