/*
 * Drives a letter index beside a brand list. setupIndex fills the layout with 27 round letter
 * views ("#" then A to Z) and a touch listener that maps the finger's y to a letter. That listener
 * shows the letter in a hint TextView held only by weak reference, marks the released letter
 * selected, sends it to onLetterChanged and hides the hint after a delay. buildIndexEntities
 * inserts a header before each new first letter and records header rows in brandIndexMap and
 * brandIndexPositions. scrollListener reads those rows while the user drags the RecyclerView and
 * reports the current section's header to onPositionSelected.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import androidx.collection.ArrayMap;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.ListUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IndexEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import rx.Subscription;
import rx.functions.Action1;

public class SideIndexBar {

  /**
   * Maps each header key to its row in the list last built by buildIndexEntities; a null key
   * occurs when a brand has no firstPyChar.
   */
  public ArrayMap<String, Integer> brandIndexMap;
  /**
   * The same header rows sorted ascending, searched by scrollListener.
   */
  public ArrayList<Integer> brandIndexPositions;
  String[] letters;
  /**
   * Measured height of indexLayout, read lazily on touch because the layout may not be measured
   * yet at construction.
   */
  int indexHeight;
  /**
   * Pending hide timer; replaced on each reschedule so only the latest one fires.
   */
  Subscription hintSubscription;
  LinearLayout indexLayout;
  /**
   * Weak, so this bar does not keep the hint view alive; unwrapReference returns null once the
   * view is gone.
   */
  WeakReference<TextView> hintView;

  public SideIndexBar(TextView hintView, LinearLayout indexLayout) {
    this.hintView = new WeakReference<>(hintView);
    this.indexLayout = indexLayout;
    setupIndex(indexLayout);
  }

  /**
   * Hit-tests visible children with strict bounds and records the hit child's index in
   * selectedIndex; a miss returns null and leaves selectedIndex unchanged.
   */
  private View findChildAt(float x, float y) {
    int childCount = indexLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View v = indexLayout.getChildAt(i);
      if (v.getVisibility() == View.VISIBLE) {
        int left = v.getLeft();
        int top = v.getTop();
        if (left < x && left + v.getWidth() > x && top < y && top + v.getHeight() > y) {
          selectedIndex = i;
          return v;
        }
      }
    }

    return null;
  }

  /**
   * Index of the selected letter view; with no initializer it starts at 0.
   */
  int selectedIndex;

  private void pressChild(int position, ViewGroup layout) {
    int childCount = layout.getChildCount();
    // Positions outside the children, as from a drag past either end, are ignored instead of
    // throwing.
    if (position >= 0 && position < childCount) {
      View v = layout.getChildAt(position);
      if (v.getVisibility() == View.VISIBLE && !v.isPressed()) {
        v.setPressed(true);
      }
    }
  }

  private void scheduleHintHide() {
    // Cancelling the earlier timer first stops a hide from an older touch from closing the hint
    // during a newer one.
    if (hintSubscription != null && !hintSubscription.isUnsubscribed()) {
      hintSubscription.unsubscribe();
    }
    hintSubscription = RxHelper.scheduleDelayed(1500L, HideHintAction.of(this));
  }

  private void notifyLetter(String letter) {
    if (onLetterChanged != null) onLetterChanged.call(letter);
  }

  private TextView createLetterView() {
    Context context = BaseContext.getAppContext();
    TextView letterView = new TextView(context);
    letterView.setGravity(Gravity.CENTER);

    // Each letter is a 20 dp square, so all 27 need 540 dp of height to show fully.
    int size = DensityUtils.dipToPx(context, 20f);
    int height = DensityUtils.dipToPx(context, 20f);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, height);

    letterView.setTextColor(Color.BLACK);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      letterView.setBackground(createLetterBackground());
    } else {
      //noinspection deprecation
      letterView.setBackgroundDrawable(createLetterBackground());
    }

    letterView.setLayoutParams(params);

    return letterView;
  }

  private StateListDrawable createLetterBackground() {
    StateListDrawable stateListDrawable = new StateListDrawable();

    GradientDrawable pressedDrawable = new GradientDrawable();
    pressedDrawable.setColor(0xffc8c8c8);
    pressedDrawable.setShape(GradientDrawable.OVAL);
    // StateListDrawable uses the first matching state set, so pressed wins over selected, and the
    // empty set added last is the white fallback.
    stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);

    GradientDrawable selectedDrawable = new GradientDrawable();
    selectedDrawable.setColor(0xff009688);
    selectedDrawable.setShape(GradientDrawable.OVAL);
    stateListDrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);

    stateListDrawable.addState(new int[0], new ColorDrawable(Color.WHITE));

    return stateListDrawable;
  }

  private final View.OnTouchListener touchListener = new View.OnTouchListener() {
    int index;
    float y;
    String letter = "";

    @Override
    public boolean onTouch(View v, MotionEvent event) {

      // Read only while not yet positive, so later size changes of the layout are not seen.
      if (indexHeight <= 0) {
        indexHeight = indexLayout.getMeasuredHeight();
      }

      switch (MotionEventCompat.getActionMasked(event)) {
        case MotionEvent.ACTION_DOWN: {
          setHintVisible(true);

          y = MotionEventCompat.getY(event, 0);
          // indexHeight / letters.length is an integer row height: with 540 px each row is 20 px,
          // and y = 65 gives index 3, "C". A y outside the rows keeps the previous letter.
          index = (int) (y / (indexHeight / letters.length));
          if (index >= 0 && index < letters.length) {
            letter = letters[index];
          }

          unwrapReference(hintView).setText(letter);

          pressChild(index, (ViewGroup) v);
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          y = MotionEventCompat.getY(event, 0);
          index = (int) (y / (indexHeight / letters.length));

          if (index >= 0 && index < letters.length) {
            letter = letters[index];
          }
          unwrapReference(hintView).setText(letter);
          pressChild(index, (ViewGroup) v);
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {

          MotionEventCompat.getY(event, 0);

          // Clears the old selection unless it is the row last pointed at, then selects the child
          // under the release point, if any.
          if (selectedIndex != -1 && selectedIndex != index) {
            indexLayout.getChildAt(selectedIndex).setSelected(false);
          }

          final View selectView = findChildAt(MotionEventCompat.getX(event, 0), MotionEventCompat.getY(event, 0));
          if (selectView != null) selectView.setSelected(true);

          unpressAll((ViewGroup) v);
          notifyLetter(letter);
          scheduleHintHide();

          break;
        }
      }

      // Consuming ACTION_DOWN by returning true is what lets the view deliver the following move
      // and up events to this listener.
      return true;
    }
  };

  private void unpressAll(ViewGroup linearLayout) {
    int count = linearLayout.getChildCount();
    for (int i = 0; i < count; i++) {
      linearLayout.getChildAt(i).setPressed(false);
    }
  }

  public void setupIndex(LinearLayout index) {

    if (index == null) return;

    // Removing old children lets setupIndex run again without doubling the letters.
    if (index.getChildCount() > 0) index.removeAllViews();

    letters = new String[27];
    letters[0] = "#";

    int length = letters.length;
    for (int i = 1; i < length; i++) {
      // i = 1 gives 'A' and i = 26 gives 'Z'.
      int code = (i + 'A' - 1);
      letters[i] = Character.toString((char) code);
    }

    index.setOrientation(LinearLayout.VERTICAL);
    for (String letter : letters) {
      TextView textView = createLetterView();
      textView.setText(letter);
      index.addView(textView);
    }

    index.setOnTouchListener(touchListener);
  }

  /**
   * letter must be non-empty. The child index is its offset from 'A' plus one, so "A" shows child
   * 1, while "#" gives -29, which matches no child, so only the hint changes.
   */
  public void scrollToLetter(String letter) {
    char letter0 = letter.charAt(0);
    int i = letter0 - 'A' + 1;

    setChildVisible(i, true);

    if (unwrapReference(hintView) != null) {
      unwrapReference(hintView).setText(letter);
      unwrapReference(hintView).setVisibility(View.VISIBLE);
    }

    scheduleHintHide();
  }

  /**
   * Scans for the child at position; an out-of-range position does nothing.
   */
  void setChildVisible(int position, boolean visible) {
    int childCount = indexLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      if (i == position) {
        View v = indexLayout.getChildAt(i);
        com.jakewharton.rxbinding.view.RxView.visibility(v).call(visible);
        break;
      }
    }
  }

  Action1<String> onLetterChanged;

  public void setOnLetterChanged(Action1<String> onLetterChanged) {
    this.onLetterChanged = onLetterChanged;
  }

  public <T> T unwrapReference(WeakReference<T> ref) {
    // Returns null for a null reference or a cleared one.
    return (ref != null && ref.get() != null) ? ref.get() : null;
  }

  void setHintVisible(boolean visible) {
    if (unwrapReference(hintView) != null) {
      unwrapReference(hintView).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  void hideHint() {
    setHintVisible(false);
  }

  Action1<Integer> onPositionSelected;

  public void setOnPositionSelected(Action1<Integer> onPositionSelected) {
    this.onPositionSelected = onPositionSelected;
  }

  // While dragging, reports the last section header before the layout manager's position,
  // or that position itself when it is a header or no earlier header exists.
  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    LinearLayoutManager layoutManager;
    int lastState;

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      lastState = newState;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Only drag scrolling reports positions; settling after a fling and idle are skipped.
      if (lastState == RecyclerView.SCROLL_STATE_SETTLING || lastState == RecyclerView.SCROLL_STATE_IDLE) {
        return;
      }
      // Cached on the first reported scroll; the RecyclerView must use a LinearLayoutManager or
      // the cast throws.
      if (layoutManager == null)
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

      int firstPos = layoutManager.findFirstVisibleItemPosition();

      int targetPos = firstPos;
      if (!ListUtils.isEmpty(brandIndexPositions)) {
        // With headers [0, 5, 12] and firstPos 8, the loop keeps 0, then 5, and stops at 12,
        // giving 5; if firstPos is itself a header, the loop stops at once and firstPos is used.
        int nearestPos = -1;
        for (Integer position : brandIndexPositions) {
          if (brandIndexPositions.contains(firstPos) || position.intValue() >= firstPos) {
            break;
          }
          nearestPos = position;
        }
        if (nearestPos != -1) targetPos = nearestPos;
      }

      if (onPositionSelected != null) onPositionSelected.call(targetPos);
    }
  };

  public List<IndexEntity> buildIndexEntities(List<IrBaseBrand> data) {

    List<IndexEntity> entities = new ArrayList<>();

    if (brandIndexMap == null) {
      brandIndexMap = new ArrayMap<>();
    } else if (brandIndexMap.size() > 0) {
      brandIndexMap.clear();
    }

    if (!ListUtils.isEmpty(data)) {
      for (ListIterator<IrBaseBrand> brandListIterator = data.listIterator(); brandListIterator.hasNext(); ) {
        IndexEntity indexEntity = new IndexEntity();

        IrBaseBrand irBaseBrand = brandListIterator.next();

        String name = irBaseBrand.brandName;
        indexEntity.setName(name);

        String firstPinYinKey = irBaseBrand.firstPyChar;

        if (TextUtils.isEmpty(firstPinYinKey)) System.out.println("IrBaseBrand's " + name + "firstPyChar wae empty##");

        indexEntity.setFirstName(firstPinYinKey);

        String key;

        // The key is the first character of firstPyChar; an empty or null value is used unchanged,
        // so such brands share one key.
        if (firstPinYinKey != null && firstPinYinKey.length() >= 1) {
          key = firstPinYinKey.substring(0, 1);
        } else {
          key = firstPinYinKey;
        }

        // A header is added only the first time a key appears, so sections stay together only when
        // data is ordered by key: keys A, A, B give rows A header, brand, brand, B header, brand,
        // with A at 0 and B at 3.
        if (!brandIndexMap.containsKey(key)) {

          // Add header
          IndexEntity p = new IndexEntity();
          p.setName(key);
          p.setFirstName(key);
          p.setType(1);
          // Stored before the header is added, so the value is the header's own row.
          brandIndexMap.put(key, entities.size());
          entities.add(p);
        }

        entities.add(indexEntity);
      }

      // Positions are rebuilt only when data is non-empty.
      if (brandIndexPositions == null) brandIndexPositions = new ArrayList<>();
      else brandIndexPositions.clear();

      for (Integer index : brandIndexMap.values()) {
        brandIndexPositions.add(index);
      }

      Collections.sort(brandIndexPositions);
    }
    return entities;
  }
}
