/*
 * Two-argument Rx function bound to a fragment and one TextPairHolder; each call returns
 * combineRemovedTask applied to that holder, the first argument and a String.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.event.TextPairHolder;

import rx.functions.Func2;

final class SceneStringFunc implements Func2 {
    private final MySceneFragment fragment;
    /**
     * Captured once, so every value the function combines is paired with this same holder.
     */
    private final TextPairHolder holder;

    private SceneStringFunc(MySceneFragment mySceneFragment, TextPairHolder textPairHolder) {
        this.fragment = mySceneFragment;
        this.holder = textPairHolder;
    }

    public static Func2 create(MySceneFragment mySceneFragment, TextPairHolder textPairHolder) {
        return new SceneStringFunc(mySceneFragment, textPairHolder);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return this.fragment.combineRemovedTask(this.holder, obj, (String) obj2);
    }
}
