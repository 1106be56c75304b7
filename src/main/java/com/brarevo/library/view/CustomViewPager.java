/*
 * ViewPager whose swiping can be switched off: with scrollEnabled false, both touch handlers
 * return false without calling ViewPager, so drags are neither intercepted nor consumed.
 */
package com.brarevo.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动
 */
public class CustomViewPager extends ViewPager {
   private boolean scrollEnabled = true;

   public CustomViewPager(Context context) {
      super(context);
   }

   public CustomViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (scrollEnabled) {
         return super.onInterceptTouchEvent(ev);
      }
      return false;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (scrollEnabled) {
         return super.onTouchEvent(event);
      }
      return false;
   }

   /**
    * false disables swiping and true restores the normal ViewPager behaviour; it starts enabled.
    */
   public void setScanScroll(boolean b) {
      scrollEnabled = b;
   }

}
