/*
 * Shows one drawable, given by resource id in the arguments, inside an image view. onCreate reads
 * the id, and onCreateView inflates the layout once and hands back the same root view on later
 * calls. onActivityCreated loads the drawable on an io thread and sets it on the main thread until
 * the fragment is destroyed. The loaded drawable is cached in a field, so a later load reuses it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.base.BaseFragment;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TemplatePictureFragment extends BaseFragment {

    /**
     * Cached after the first load and read again on later loads; it is written on the io thread.
     */
    Drawable drawable;

    ImageView imageView;

    View rootView;

    @DrawableRes
    int drawableId;

    public TemplatePictureFragment() {
        super();
    }

    public static TemplatePictureFragment newInstance(@DrawableRes int drawableId) {
        Bundle args = new Bundle();
        args.putInt("drawableid", drawableId);
        TemplatePictureFragment fragment = new TemplatePictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
                // An id of 0, from missing arguments, emits nothing and only completes, leaving
                // the image empty.
                if (drawableId > 0) {
                    if (drawable == null) {
                        drawable = ContextCompat.getDrawable(getActivity(), drawableId);
                    }
                    subscriber.onNext(drawable);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(this::setImage, Throwable::printStackTrace);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, drawableId stays 0 and no picture is loaded.
        if (bundle == null) return;
        drawableId = bundle.getInt("drawableid", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreations; on reuse it is first removed from its old
        // parent, because a view that still has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_template_picture, container, false);
            imageView = rootView.findViewById(R.id.image);
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }


    private void setImage(Drawable drawable) {
        // Null only while no view has been created, in which case the drawable is dropped.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
