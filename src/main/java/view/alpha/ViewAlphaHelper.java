/*
 * Sets one view's alpha from its enabled and pressed state. The view is fully opaque normally,
 * uses a reduced value while a clickable view is pressed, and another reduced value while
 * disabled. Callers feed state changes through updateAlpha and applyPressedAlpha, and the two
 * flags switch each dimming off.
 */
package view.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import b6.c_2;

import j6.j_2;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {

	/**
	 * A weak reference, so the helper does not keep the view alive; each method does nothing once
	 * the reference is cleared.
	 */
	private WeakReference<View> viewRef;

	/** 处于可点击状态时的 alpha 值, 默认为 1.0f（不透明） */
	private float normalAlpha = 1.0f;

	/** 处于可点击状态且按下时的 alpha 值 */
	private float pressedAlpha = 0.5f;

	/** 处于不可点击状态时的 alpha 值 */
	private float disabledAlpha = 0.5f;

	/** 是否需要在按下时改变 alpha */
	private boolean clickAlphaEnabled = true;

	/** 是否需要在 disabled 时改变 alpha */
	private boolean disabledAlphaEnabled = true;

	public ViewAlphaHelper(@NonNull View view) {
		viewRef = new WeakReference<>(view);
		// The pressed and disabled field defaults are replaced here by values read through the
		// view's context.
		pressedAlpha = j_2.i(view.getContext(), c_2.qmui_alpha_pressed);
		disabledAlpha = j_2.i(view.getContext(), c_2.qmui_alpha_disabled);
	}

	public void setDisabledAlphaEnabled(boolean disabledAlphaEnabled) {
		this.disabledAlphaEnabled = disabledAlphaEnabled;
		View targetView = viewRef.get();
		if (targetView != null) {
			updateAlpha(targetView, targetView.isEnabled());
		}
	}

	/**
	 * Not applied right away; the next applyPressedAlpha call picks it up.
	 */
	public void setClickAlphaEnabled(boolean clickAlphaEnabled) {
		this.clickAlphaEnabled = clickAlphaEnabled;
	}

	public void updateAlpha(View v, boolean enabled) {
		View target = viewRef.get();
		if (target == null) {
			return;
		}

		float alpha;
		if (!disabledAlphaEnabled) {
			alpha = normalAlpha;
		} else if (enabled) {
			alpha = normalAlpha;
		} else {
			alpha = disabledAlpha;
		}

		// When the state comes from another view, the target's enabled flag is synced to it before
		// the alpha is set.
		if (v != target && target.isEnabled() != enabled) {
			target.setEnabled(enabled);
		}

		target.setAlpha(alpha);
	}

	public void applyPressedAlpha(View v, boolean pressed) {
		View target = viewRef.get();
		if (target == null) {
			return;
		}

		if (v.isEnabled()) {
			target.setAlpha(clickAlphaEnabled && pressed && v.isClickable() ? pressedAlpha : normalAlpha);
		} else if (disabledAlphaEnabled) {
			// A disabled view with disabledAlphaEnabled set to false keeps whatever alpha it
			// already has.
			target.setAlpha(disabledAlpha);
		}
	}
}
