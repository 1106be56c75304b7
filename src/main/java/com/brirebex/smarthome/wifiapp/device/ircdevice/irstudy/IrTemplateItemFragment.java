/*
 * Fragment that shows one drawable resource, whose id arrives in the arguments bundle under
 * "drawableid". a() reads that id into drawableId. d() then builds an Observable that resolves the
 * drawable on the io scheduler, caches it in the drawable field and delivers it on the main thread
 * to setDrawable through IrTemplateItemDrawableAction. Errors go to DrawableLoadErrorAction.
 * onCreateView inflates only once and returns the same view afterwards, so the ImageView it found
 * stays the one setDrawable updates.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.wifiapp.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that shows a single template image.
 *
 * Note:该fragment创建的View会被保留，再次创建View时复用
 *
 */
public class IrTemplateItemFragment extends AppFragment {

    /**
     * Stays 0 when the arguments lack the key, and then the load stream emits nothing.
     */
    int drawableId;

    View rootView;
    ImageView imageView;


    public static IrTemplateItemFragment newInstance(@DrawableRes int drawableid) {

        Bundle args = new Bundle();
        // This key must match the one read back in a().
        args.putInt("drawableid", drawableid);

        IrTemplateItemFragment fragment = new IrTemplateItemFragment();
        fragment.g(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot false, so the container adds the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_device_ir_template_item, container, false);
            imageView = (ImageView) rootView.findViewById(R.id.image);
        } else {//防止duplicate
            // A reused view may still hang on its previous parent. A View can have only one
            // parent, and adding it again would throw IllegalStateException, so it is detached
            // first.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }

        }
        return rootView;
    }


    void setDrawable(Drawable drawable) {
        // A drawable that arrives before onCreateView has found the ImageView is dropped, not
        // queued.
        if (imageView != null) imageView.setImageDrawable(drawable);

    }


    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        super.a(savedInstanceState);

        Bundle arguments = j();
        if (arguments != null) {

            //返回资源图片id值
            drawableId = arguments.getInt("drawableid", 0);

        }

    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // Resolving runs on the io scheduler, and the result is observed on the main thread
        // because setDrawable touches the ImageView.
        Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {

                // An id of 0 or below means no image: the stream completes without emitting.
                if (drawableId > 0) {

                    // Cached in the drawable field, so a repeated d() reuses the object instead of
                    // resolving the resource again.
                    if (drawable == null) {
                        //根据资源ID获取资源图片对象
                        drawable = android.support.v4.b.b_2.a(l(), drawableId);
                    }
                    subscriber.onNext(drawable);

                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(w())
                .subscribe(IrTemplateItemDrawableAction.create(this),
                        DrawableLoadErrorAction.getInstance());

    }

    //图片资源
    Drawable drawable;

}
