/*
 * Drives an alphabetical index strip for a brand list. It fills a vertical LinearLayout with 27
 * small letter views, "#" followed by A to Z, and maps touches on the strip to a letter. That
 * letter is echoed in a separate overlay TextView and reported to letterListener when the finger
 * lifts. buildIndex turns a brand list into rows with letter headers and records where each header
 * sits. scrollListener uses those positions to report the current section to positionListener
 * while the user drags the list, and a restartable timer hides the overlay after each selection.
 */
package app.ir;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IndexEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import app.json.CollectionUtils;
import rx.Subscription;
import rx.functions.Action1;
import app.doorlock.RxUtils;
import app.util.DensityUtils;
import com.jakewharton.rxbinding.view.RxView;

public class IndexSideBar {
    /**
     * Held weakly so the strip does not keep the overlay view alive; every use goes through
     * dereference, which yields null once the view is gone.
     */
    WeakReference<TextView> overlayView;
    LinearLayout container;

    /**
     * #、A-Z
     */
    String[] letters;
    /**
     * Height of the whole strip, not of one letter; it is read from the container on the first
     * touch and then reused while it stays positive.
     */
    int itemHeight;
    Action1<String> letterListener;
    Action1<Integer> positionListener;
    /**
     * Child index of the letter last hit by findChildAt; it starts at 0 and only that method
     * changes it.
     */
    int selectedIndex;
    /**
     * Pending hide of the overlay, kept so that a newer timer can cancel an older one.
     */
    Subscription hideSubscription;

    /**
     * Maps each initial to the row index of its header in the list returned by the latest
     * buildIndex call.
     */
    public ArrayMap<String, Integer> letterPositions;

    /**
     * Header row indices taken from letterPositions and sorted ascending; the scroll listener's
     * search relies on that order.
     */
    public ArrayList<Integer> sectionPositions;

    public IndexSideBar(TextView overlay, LinearLayout rootView) {
        overlayView = new WeakReference<>(overlay);
        this.container = rootView;
        buildLetters(rootView);
    }

    public void buildLetters(LinearLayout rootView) {
        // A null container leaves letters unset and attaches no touch listener.
        if (rootView == null) {
            return;
        }

        // Clearing first lets buildLetters run again without duplicating the letter views.
        if (rootView.getChildCount() > 0) {
            rootView.removeAllViews();
        }

        //A-Z以及#
        letters = new String[2 + 25];
        // The array has 2 + 25 = 27 slots: "#" at 0, then i from 1 to 26 gives char 65 + i - 1, so
        // slot 1 is 'A' and slot 26 is 'Z', and child index equals letter index.
        letters[0] = "#";
        for (int i = 1, len = letters.length; i < len; i++) {
            letters[i] = Character.toString((char) (65 + i - 1));
        }

        rootView.setOrientation(LinearLayout.VERTICAL);
        for (String letter : letters) {
            TextView letterView = createLetterView();
            letterView.setText(letter);
            rootView.addView(letterView);
        }

        // The listener sits on the container itself, so touch coordinates are relative to the
        // strip, the same frame as the children's left and top used by findChildAt.
        rootView.setOnTouchListener(touchListener);
    }

    private void startHideTimer() {
        // Cancels a hide that is still pending, so only the countdown from the latest selection
        // survives.
        if (hideSubscription != null) {
            if (!hideSubscription.isUnsubscribed()) {
                hideSubscription.unsubscribe();
            }
        }

        // The delay of 1500 and hideOverlay go to RxUtils.runOnMainThread; the returned
        // subscription is what the next call cancels.
        hideSubscription = RxUtils.runOnMainThread(1500, this::hideOverlay);
    }

    //region Touch

    public <T> T dereference(WeakReference<T> ref) {
        // Returns null both for a missing reference and for one whose view has been collected.
        return (ref == null || ref.get() == null) ? null
                : ref.get();
    }

    private void hideOverlay() {
        setOverlayVisible(false);
    }

    @NonNull
    private TextView createLetterView() {
        // The views are built with the application context from AppContext rather than with a
        // screen's context.
        Context context = AppContext.getContext();
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Each letter is a 20 dp square converted to pixels, so all 27 letters need about 540 dp
        // of height.
        int width = DensityUtils.dipToPx(context, 20);
        int height = DensityUtils.dipToPx(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        textView.setTextColor(Color.BLACK);
        textView.setBackground(createLetterBackground());
        textView.setLayoutParams(params);
        return textView;
    }

    //字母item的背景
    private StateListDrawable createLetterBackground() {
        // A StateListDrawable uses the first state set that matches, so pressed is added before
        // selected and the wildcard default comes last; a letter that is both pressed and selected
        // shows the pressed color.
        StateListDrawable selector = new StateListDrawable();

        //pressed
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(0xffc8c8c8);
        pressed.setShape(GradientDrawable.OVAL);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);

        //selected
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(0xff009688);
        selected.setShape(GradientDrawable.OVAL);
        selector.addState(new int[]{android.R.attr.state_selected}, selected);

        //default
        selector.addState(StateSet.WILD_CARD, new ColorDrawable(Color.WHITE));

        return selector;
    }

    /**
     * 查找Side Bar 内部的文字
     */
    private View findChildAt(float x, float y) {
        // Hit-tests only visible children against their bounds in the container; the comparisons
        // are strict, so a point exactly on an edge hits nothing.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            int childX = child.getLeft();
            int childY = child.getTop();
            if (childX < x && (childX + child.getWidth()) > x
                    && childY < y && (childY + child.getHeight()) > y) {
                // The stored hit is what the next ACTION_UP uses to clear this selection.
                selectedIndex = i;
                return child;
            }
        }

        // On a miss, selectedIndex keeps its last value.
        return null;
    }

    /**
     * 触摸监听
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Gesture state shared across calls: the letter last mapped from a touch, its index and
        // its y; lastLetter keeps its previous value whenever a touch maps outside the letters.
        String lastLetter = "";
        int lastIndex;
        float lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (itemHeight <= 0) {
                itemHeight = container.getMeasuredHeight();
            }

            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    setOverlayVisible(true);//按下立即显示
                    lastY = MotionEventCompat.getY(event, 0);
                    // The strip height is split by integer division: at 540 px each slot is 540 /
                    // 27 = 20 px, so y = 65 gives (int) 3.25 = 3 and letter "C", while y = -25
                    // gives -1 and leaves lastLetter unchanged.
                    lastIndex = (int) (lastY / (itemHeight / letters.length));
                    if (lastIndex >= 0 && lastIndex < letters.length) {
                        lastLetter = letters[lastIndex];
                    }

                    //设置当前显示的字母
                    dereference(overlayView).setText(lastLetter);

                    //每次更新Select
                    pressChild(lastIndex, (ViewGroup) v);

                    break;
                // Same mapping as on ACTION_DOWN; pressChild does not release the letter pressed
                // before, so each letter passed over stays pressed until ACTION_UP resets them
                // all.
                case MotionEvent.ACTION_MOVE:
                    lastY = MotionEventCompat.getY(event, 0);
                    lastIndex = (int) (lastY / (itemHeight / letters.length));
                    if (lastIndex >= 0 && lastIndex < letters.length) {
                        lastLetter = letters[lastIndex];
                    }

                    //显示当前字母
                    dereference(overlayView).setText(lastLetter);

                    //选择当前字母并显示被点击的样式
                    pressChild(lastIndex, (ViewGroup) v);
                    break;

                // A cancelled gesture ends the same way as a lift, including the listener call.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float y = MotionEventCompat.getY(event, 0);
                    // selectedIndex still refers to the previous gesture's hit here, because
                    // findChildAt runs after this step; that letter is cleared unless it is the
                    // one just touched.
                    if (selectedIndex != -1 && selectedIndex != lastIndex) {
                        container.getChildAt(selectedIndex).setSelected(false);
                    }

                    // Selection uses a hit test on the final point, while the reported letter is
                    // lastLetter from the last DOWN or MOVE, so lifting between two letters
                    // selects nothing but still reports a letter.
                    View selectedItem = findChildAt(
                            MotionEventCompat.getX(event, 0),
                            MotionEventCompat.getY(event, 0));
                    if (selectedItem != null) {//设置选中效果
                        selectedItem.setSelected(true);
                    }

                    resetPressed((ViewGroup) v);

                    //通知字母被点击
                    notifyLetterSelected(lastLetter);
                    //主动启动一个timer隐藏Overlay
                    startHideTimer();
                    break;
            }

            // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
            return true;
        }
    };

    private void resetPressed(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            parent.getChildAt(i).setPressed(false);
        }
    }

    /**
     * 设置触摸时是否显示字母详情
     */
    void setOverlayVisible(boolean visible) {
        // Does nothing once the overlay view is gone.
        if (dereference(overlayView) != null) {
            dereference(overlayView).setVisibility((visible) ? View.VISIBLE : View.GONE);
        }
    }

    private void pressChild(int index, ViewGroup parent) {
        int childCount = parent.getChildCount();
        // Indices outside the children, as from a touch above or below the strip, are ignored.
        if (index < 0 || index >= childCount) {
            return;
        }

        View child = parent.getChildAt(index);
        if (child.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!child.isPressed()) {
            child.setPressed(true);
        }
    }

    /**
     * Marks only the child at index; other letters keep their selected state, and an index out of
     * range changes nothing.
     */
    void setChildSelected(int index, boolean selected) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i != index) {
                continue;
            }
            // RxView.selected gives an action that calls setSelected on the view with the value
            // passed.
            RxView.selected(container.getChildAt(i)).call(selected);
            break;
        }
    }

    /**
     * Called only when a gesture ends; with no listener set, the letter is dropped.
     */
    private void notifyLetterSelected(@NonNull String letter) {
        if (letterListener != null) {
            letterListener.call(letter);
        }
    }

    //endregion Touch

    public List<IndexEntity> buildIndex(List<IrBaseBrand> brands) {
        // For each brand, a header entry (type 1) is inserted before the first brand with a new
        // initial, followed by the brand itself. Brands are grouped only if the list is already
        // ordered by initial. Example: x(A), y(A), z(B) gives [A, x, y, B, z] with A→0 and B→3.
        List<IndexEntity> mIndexList = new ArrayList<>();
        // The map is reused and emptied so that positions from an earlier list do not carry into
        // this one.
        if (letterPositions == null) {
            letterPositions = new ArrayMap<>();
        } else {
            if (letterPositions.size() > 0) {
                letterPositions.clear();
            }
        }
        // For a null or empty list the result is empty, letterPositions ends empty and
        // sectionPositions keeps its previous contents.
        if (!CollectionUtils.isEmpty(brands)) {
            for (ListIterator<IrBaseBrand> it = brands.listIterator(); it.hasNext(); ) {
                IndexEntity indexModel = new IndexEntity();
                IrBaseBrand brand = it.next();
                String name = brand.brandName;
                indexModel.setName(name);
                String firstName = brand.firstPyChar;
                if (TextUtils.isEmpty(firstName)) {
                    System.out.println("IrBaseBrand's " + name + "firstPyChar wae empty##");
                }
                indexModel.setFirstName(firstName);
                // Only the first character keys the header, while the full firstPyChar stays on
                // the brand entry; a null or empty value is used as the key as it is.
                if (null != firstName && firstName.length() >= 1) {
                    firstName = firstName.substring(0, 1);
                }
                if (!letterPositions.containsKey(firstName)) {
                    IndexEntity newIndex = new IndexEntity();
                    newIndex.setName(firstName);
                    newIndex.setFirstName(firstName);
                    newIndex.setType(1);
                    // The header's index is the list size just before it is added, which is its
                    // own position in the result.
                    letterPositions.put(firstName, mIndexList.size());
                    mIndexList.add(newIndex);
                }
                mIndexList.add(indexModel);
            }
            if (sectionPositions == null) {
                sectionPositions = new ArrayList<>();
            } else {
                sectionPositions.clear();
            }
            // ArrayMap does not return values in insertion order, hence the sort below.
            for (Integer position : letterPositions.values()) {
                sectionPositions.add(position);
            }
            Collections.sort(sectionPositions);
        }
        return mIndexList;
    }

    //=================
    // Scroller滚动
    //=================

    public void scrollToLetter(String key) {
        // Maps an uppercase letter to its strip child: "C" gives 1 + ('C' - 'A') = 3, the "C"
        // view; "#" gives 1 + (35 - 65) = -29 and lowercase letters give indices past 26, so
        // neither selects a view, and an empty key throws from charAt.
        char c = key.charAt(0);
        setChildSelected(1 + (c - 'A'), true);

        if (dereference(overlayView) != null) {
            dereference(overlayView).setText(key);
            dereference(overlayView).setVisibility(View.VISIBLE);
        }
        // The overlay shows at once and is hidden by the same restartable timer as after a touch.
        startHideTimer();
    }

    public void setLetterListener(Action1<String> letterListener) {
        this.letterListener = letterListener;
    }

    public void setPositionListener(Action1<Integer> listener) {
        this.positionListener = listener;
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /**
         * scrollState为SETTLING或IDLE状态时不做任何事情
         */
        int scrollState;
        // Cached on the first reported scroll; the RecyclerView must use a LinearLayoutManager for
        // the cast to succeed.
        LinearLayoutManager layoutManager;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only scrolls during a drag are reported: scrollState starts at 0, which is
            // SCROLL_STATE_IDLE, and movement while idle or settling, as with a fling or a
            // programmatic scroll, is skipped.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (layoutManager == null) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
            // This is -1 when no item is visible, and -1 is then reported unchanged.
            int topPosition = layoutManager.findFirstVisibleItemPosition();

            if (!CollectionUtils.isEmpty(sectionPositions)) {
                //sectionPositions中的数据按由小到大的顺序
                int tmpValue = -1;
                // If topPosition is itself a header, nothing is recorded and it is reported as it
                // is; otherwise the largest header below it wins, e.g. headers [0, 3, 7] with
                // topPosition 5 record 0 then 3, stop at 7 and report 3.
                for (Integer currentValue : sectionPositions) {
                    //首先topPosition不在sectionPositions中
                    if (!sectionPositions.contains(topPosition)) {
                        //若topPosition大于当前section值继续迭代
                        if (currentValue < topPosition) {
                            //记录前一个section位置
                            tmpValue = currentValue;
                        } else {
                            //无需继续迭代
                            break;
                        }
                    }
                }
                if (tmpValue != -1) {
                    topPosition = tmpValue;
                }
            }

            if (positionListener != null) {
                positionListener.call(topPosition);
            }
        }
    };
}
