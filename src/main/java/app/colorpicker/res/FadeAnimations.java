/*
 * Starts a fade-in or fade-out view animation on a view, loading the animation resource through
 * the view's own Context.
 */
package app.colorpicker.res;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FadeAnimations {

    public static void fadeIn(View view) {
        Context context = view.getContext();
        Animation animation =
                AnimationUtils.loadAnimation(context, CookerComponent.fade_in);
        // Keeps the view at the animation's last frame after it ends. A view animation does not
        // change the view's visibility setting.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public static void fadeOut(View view) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, CookerComponent.fade_out);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
