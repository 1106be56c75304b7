/*
 * Builds an Intent for a target activity class, lets a caller-supplied callback configure it, and
 * starts it from a held Activity. Both setters must be called, in either order, before start or
 * startForResult, or those methods throw IllegalArgumentException. start creates its Intent once,
 * keeps it in a field and reuses it on every later start call. startForResult builds a fresh
 * Intent each time.
 */
package com.brirebex.smarthome.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirebex.smarthome.base.BaseActivity;

import rx.functions.Action1;

/**
 * Activity 跳转工具
 */
public class ActivityJumper {

    private Activity activity;

    private Class<? extends BaseActivity> targetClass;

    /**
     * Created by the first start call and reused by every later start; startForResult never reads
     * or sets it, and a later setTargetClass does not change it.
     */
    private Intent intent;

    private Intent createIntent(Context context, Class<? extends BaseActivity> targetClass) {
        return new Intent(context, targetClass);
    }

    public ActivityJumper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ActivityJumper setTargetClass(Class<? extends BaseActivity> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    /**
     * 启动Activity
     *
     * @param configIntent
     */
    public void start(Action1<Intent> configIntent) {
        if (activity == null || targetClass == null) {
            throw new IllegalArgumentException("act or targetActClazz can't be null");
        }

        // Because the Intent is reused, a second start runs configIntent on an Intent that still
        // holds whatever the first callback added.
        if (intent == null) {
            intent = createIntent(activity, targetClass);
        }

        if (configIntent != null) {
            configIntent.call(intent);
        }
        activity.startActivity(intent);
    }

    /**
     * 启动Activity
     *
     * @param configIntent
     * @param requestCode
     */
    public void startForResult(Action1<Intent> configIntent, int requestCode) {
        if (activity == null || targetClass == null) {
            throw new IllegalArgumentException("act or targetActClazz can't be null");
        }

        // This local Intent shadows the field, so each result request starts from an Intent
        // carrying only the target class.
        Intent intent = createIntent(activity, targetClass);

        if (configIntent != null) {
            configIntent.call(intent);
        }

        activity.startActivityForResult(intent, requestCode);
    }

}
