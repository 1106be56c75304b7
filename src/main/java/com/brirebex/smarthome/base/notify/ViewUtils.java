/*
 * Small static helpers that change a view's listeners, layout margins and background, plus a
 * bottom-anchored numeric password dialog whose keypad callbacks check the input before calling
 * back.
 */
package com.brirebex.smarthome.base.notify;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import com.brirebex.smarthome.base.ui.widget.NumberCodeView;
import com.brirebex.smarthome.base.version.VersionCheck;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;
import rx.functions.Action3;

public class ViewUtils {
	public static boolean isVisible(View v) {
		return v.getVisibility() == View.VISIBLE;
	}

	public static void setOnClickListeners(View.OnClickListener clickListener, View... v) {
		for (View v2 : v) {
			// A null element in v throws a NullPointerException here.
			v2.setOnClickListener(clickListener);
		}
	}


	public static void setBackgroundResource(View view, int resid){
		if (view!=null){
			Drawable drawable = ContextCompat.getDrawable(view.getContext(),resid);
			setBackgroundKeepPadding(view,drawable);
		}
	}

	public static void setMargins(View v, int l, int t, int r, int b) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Margins are set only when the params support them, so with other or null params the call
		// does nothing.
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
			p.setMargins(l, t, r, b);
			// Reassigning the params requests a new layout so the new margins take effect.
			v.setLayoutParams(p);
		}
	}

	public static void setBackgroundKeepPadding(View view, Drawable background) {
		if (view!=null){
			// Padding is saved first because setting a background can replace it with the
			// drawable's own padding, and it is restored afterwards.
			int paddingBottom = view.getPaddingBottom();
			int paddingTop = view.getPaddingTop();
			int paddingRight = view.getPaddingRight();
			int paddingLeft = view.getPaddingLeft();
			if (VersionCheck.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
				view.setBackground(background);
			} else {
				view.setBackgroundDrawable(background);
			}
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
	}

	public static void showPasswordKeyboardDialog(Activity activity, Action3<View, byte[], String> submitAction, Action1<String> errorAction){

		// A null or finishing activity cannot host a dialog, so nothing is shown.
		if (activity==null||activity.isFinishing())
			return;

		View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_password_number_keyboard, null, false);
		NumberCodeView numberCodeView = (NumberCodeView) inflate.findViewById(R.id.numberCodeView);

		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog)
				.setView(inflate)
				.create();

		numberCodeView.setNumberCodeCallback(new NumberCodeView.NumberCodeCallback() {
			@Override
			public void onCodeSubmitted(View v, byte[] lockCodes, String password) {
				// Null input or fewer than four entries goes to errorAction and leaves the dialog
				// open; only valid input dismisses it before submitAction runs.
				if (lockCodes==null) {
					errorAction.call("输入为空!");
				}else if (lockCodes.length<4) {
					errorAction.call("输入密码长度不足!");
				} else {
					if (dialog.isShowing()) dialog.dismiss();
					submitAction.call(v,lockCodes,password);
				}
			}

			@Override
			public void onCancel() {
				if (dialog.isShowing()) dialog.dismiss();
			}
		});

		// The window is adjusted after show(), which anchors the dialog at the bottom at full
		// width and at the keypad's dimension height.
		dialog.show();

		//上下键盘展示
		Window window = dialog.getWindow();
		if (window!=null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.numbercodeview_h));
		}
	}

}
