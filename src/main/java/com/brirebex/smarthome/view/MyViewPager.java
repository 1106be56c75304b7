/*
 * A ViewPager that only steals a gesture when the finger goes down in the left or right third of
 * the screen. There, it intercepts once the finger is held longer than 300 ms or moves more than 9
 * horizontally, provided the vertical move stays under 20. A vertical move of 20 or more is left
 * to the child views. A press in the middle third is not intercepted by this code, and other cases
 * fall through to the default ViewPager logic.
 */
package com.brirebex.smarthome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import screen.ScreenUtils;

/**
 * 只在屏幕左右两侧按下时参与拦截：竖直位移较小且按住超过300ms或水平位移超过9时拦截，
 * 竖直位移较大时不拦截；在中间区域按下则不拦截。
 */
public class MyViewPager extends ViewPager {
	public MyViewPager(@NonNull Context context) {
		super(context);
	}

	/**
	 * Set on ACTION_DOWN and compared against each ACTION_MOVE of the same gesture.
	 */
	float downX,downY;
	long downTime;
	/**
	 * True when the press began in the left or right third of the screen.
	 */
	boolean inMiddleZone;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				Log.i("lenve","ACTION_DOWN   startX   " + downX +"\tScreenUtils.widthPixels(getContext()) / 5   " +ScreenUtils.widthPixels(getContext()) / 3+"\tdownY    "+downY);
				downTime = System.currentTimeMillis();
				// With a screen width of 1080, a press at x below 360 or above 720 sets the flag
				// true; a press at x=500 sets it false.
				if(downX < ScreenUtils.widthPixels(getContext()) / 3 || downX > ScreenUtils.widthPixels(getContext()) / 3 * 2){
					inMiddleZone = true;
				}else{
					inMiddleZone = false;
					// A middle press is not intercepted on down, and its later moves fall through
					// to super.
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				long moveTime = System.currentTimeMillis();
				float moveX = ev.getX();
				float moveY = ev.getY();
				Log.i("lenve","ACTION_MOVE   Math.abs(moveY - downY)   " +Math.abs(moveY - downY)+"\tmoveTime - downTime    " +(moveTime - downTime)+"\tMath.abs(moveX - startX)" + Math.abs(moveX - downX)+"\t"+inMiddleZone);
				// Example: pressed at x=100; a move with dy=10 and dx=12 is intercepted. With
				// dy=10, dx=5 and 200 ms held, neither test passes, so the move goes to super.
				if(inMiddleZone && Math.abs(moveY - downY) < 20 && (moveTime - downTime > 300 || Math.abs(moveX - downX)>9)){
					return true;
				}else if(inMiddleZone && Math.abs(moveY - downY) >= 20){
					return false;
				}
				break;
		}
		// 其余情况交给父类处理
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Constructor used when the pager is inflated from a layout with attributes.
	 */
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
