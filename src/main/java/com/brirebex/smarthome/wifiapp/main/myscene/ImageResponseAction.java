/*
 * Forwards an ImgMsgResponse emitted by an Rx stream to MySceneFragment.onBackgroundLoaded, and
 * each instance stays bound to the fragment given to create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;

import rx.functions.Action1;

final class ImageResponseAction implements Action1 {
    private final MySceneFragment fragment;

    private ImageResponseAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action1 create(MySceneFragment mySceneFragment) {
        return new ImageResponseAction(mySceneFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast comes first, so an emission of another type throws before the fragment sees it.
        this.fragment.onBackgroundLoaded((ImgMsgResponse) obj);
    }
}
