/*
 * Builds an Intent that launches a BaseActivity subclass from a given Activity, and can start it.
 * setActivity and setTargetActivityClass must both be called before buildIntent or startWith, or
 * an IllegalArgumentException is thrown. The Intent is created on the first build and then kept,
 * so each later buildIntent callback edits that same Intent. startIfReady starts the activity only
 * once the Intent has been built.
 */
package app.json;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirebex.smarthome.base.BaseActivity;

import rx.functions.Action1;

public class ActivityIntentBuilder {
    private Activity activity;
    private Class<? extends BaseActivity> targetActivityClass;
    private Intent intent;

    /**
     * Returns false and starts nothing when no activity is set or buildIntent has not run yet.
     */
    public boolean startIfReady() {
        if (activity != null && intent != null) {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * buildIntent throws before anything starts if the activity or the target class is missing.
     */
    public void startWith(Action1<Intent> intentAction) {
        buildIntent(intentAction);
        startIfReady();
    }

    public ActivityIntentBuilder buildIntent(Action1<Intent> intentAction) {
        if (activity != null && targetActivityClass != null) {
            // Created only once: a later setTargetActivityClass call does not change an Intent
            // that has already been built, and extras put by earlier callbacks stay on it.
            if (intent == null) {
                intent = createIntent(activity, targetActivityClass);
            }
            if (intentAction != null) {
                intentAction.call(intent);
            }
        } else {
            throw new IllegalArgumentException("act or targetActClazz can't be null");
        }
        return this;
    }

    private Intent createIntent(Context ctx, Class<? extends BaseActivity> activityClazz) {
        return new Intent(ctx, activityClazz);
    }

    public ActivityIntentBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ActivityIntentBuilder setTargetActivityClass(Class<? extends BaseActivity> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
        return this;
    }
}
