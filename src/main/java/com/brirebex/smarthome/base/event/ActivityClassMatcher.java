/*
 * Decides whether an Activity matches a BaseActivity subclass chosen by whoever builds the event.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;

/**
 * 用来外部事件中, 由外部来定义的一些匹配处理.
 */
public class ActivityClassMatcher {

    private Class<? extends BaseActivity> activityClass;

    public ActivityClassMatcher(Class<? extends BaseActivity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Gives false when no class was given. For a BaseActivity instance it compares fully qualified
     * names exactly, so subclasses of the target don't match. Any other Activity, including null,
     * gives true.
     */
    public boolean matchesActivity(Activity activity) {

        boolean result = true;

        result = result && activityClass != null;

        if (result && activity instanceof BaseActivity) {
            return TextUtils.equals(activity.getClass().getName(),
                    activityClass.getName());
        }

        return result;
    }
}
