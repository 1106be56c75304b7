/*
 * Event payload naming one activity class to finish; each receiving activity calls isActMatch to
 * learn whether it is the target.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;
import android.text.TextUtils;

/**
 * <p> 其目的 就是 需要 对 某 特定的 activity 进行 finish 的</p>
 */
public class SpecialActFinishEvent {
    private Class<? extends Activity> finishingClazz;


    public SpecialActFinishEvent(Class<? extends Activity> finishingClazz) {
        this.finishingClazz = finishingClazz;
    }

    public boolean isActMatch(Activity activity) {
        // A null class never matches. For a non-null activity, only an identical class name
        // counts, so a subclass does not match.
        boolean isNeedFinish = finishingClazz != null;
        if (isNeedFinish && activity instanceof Activity) {
            isNeedFinish = TextUtils.equals(activity.getClass().getName(), finishingClazz.getName());
        }
        return isNeedFinish;
    }
}
