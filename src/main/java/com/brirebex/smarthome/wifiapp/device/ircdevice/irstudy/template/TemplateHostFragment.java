package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.ui.widget.DrawableTopTextView;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlFragment;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Adds a back key from a ViewStub, plus a child TemplateFragment that learns keys and reports
 * results back here.
 */
public class TemplateHostFragment extends IrControlFragment implements IrStudyTemplateView {

    TextView backTextView;
    Subscription subscription;
    TemplateFragment templateFragment;
    VirtualDeviceKeyPresenter callback;
    boolean enabled;

    public static TemplateHostFragment newInstance() {
        Bundle args = new Bundle();
        TemplateHostFragment fragment = new TemplateHostFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public boolean isLocalControl() {
        return true;
    }

    @Override
    protected void onIndexesChanged(int viewIndex, int keyIndex, int py) {
        int remoteId = getRemoteIndex(keyIndex);
        // Nothing is drawn unless both the view id and the result are non-negative.
        if (remoteId >= 0 && py >= 0) {
            View view = l().findViewById(remoteId);
            viewBinder.draw(view, py+"", 0, 0);
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        ViewStub viewStub = ButterKnife.findById(view, R.id.viewStub);
        View inflate = viewStub.inflate();

        backTextView = (TextView) inflate.findViewById(R.id.irBackTv);
        // Only long-click is attached here. The click listener is attached later in d().
        backTextView.setOnLongClickListener(longClickListener);
        if (backTextView instanceof DrawableTopTextView) {
            int size = DensityUtils.dpToPx(l(), 45.5f);
            ((DrawableTopTextView) backTextView).setTopCompoundDrawable(size, size);
        }
    }

    @Override
    public void setPresenter(VirtualDeviceKeyPresenter presenter) {
        this.callback = presenter;
    }

    @Override
    public IrStudyTemplate getTemplate() {
        return templateFragment;
    }

    @Override
    public void setShouldRefresh(boolean projectDisplayed) {
        this.enabled = projectDisplayed;
    }

    /**
     * Runs until holder.imageView has a positive measured width. The back key is then placed left
     * of the parent's right edge and the subscription is dropped.
     */
    void updateBackLayout(Void aVoid) {
        ImageView other = holder.imageView;
        if (other.getMeasuredWidth() > 0) {
            ViewGroup parent = (ViewGroup) other.getParent();
            int right = parent != null ? parent.getRight(): 0;

            ViewGroup.LayoutParams layoutParams = backTextView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                // Example: a 720 px screen, parent right at 660, and 5dp = 10 px gives a 70 px
                // margin.
                int marginRight = DisplayUtils.getScreenWidth() - right+DensityUtils.dpToPx(BaseContext.getAppContext(), 5);
                if (marginRight < 0) marginRight = 0;
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, marginRight, 0);

                backTextView.setLayoutParams(layoutParams);
                backTextView.setAlpha(1);
            }

            RxHelper.unsubscribeQuietly(subscription);

        } else if (other.getVisibility() != View.VISIBLE) {
            // A hidden image never gets measured, so waiting is stopped here as well.
            RxHelper.unsubscribeQuietly(subscription); // 隐藏也要取消
        }
    }

    @Override
    public void d(Bundle savedState) {
        super.d(savedState);

        // Kept invisible until updateBackLayout has positioned it.
        backTextView.setAlpha(0);
        backTextView.setOnClickListener(clickListener);

        // Stored so updateBackLayout can end it after the first successful layout.
        subscription = com.f.a.c.a_2.c(holder.imageView)
                .subscribe(HostUpdateAction.of(this), ErrorPrintAction3.instance());

        // 模板子view
        templateFragment = new TemplateFragment();
        // enabled and callback are copied only here. Calling setShouldRefresh or setPresenter
        // afterwards does not reach the child.
        templateFragment.setShouldRefresh(enabled);
        templateFragment.setPresenter(callback);

        o().a().a(templateFragment, "templateFragment").b();
    }

    @Override
    protected int getRemoteIndex(int index) {
        int remoteId = super.getRemoteIndex(index);
        // Template index 13 falls back to the back key when the base mapping finds no view.
        return remoteId == -1 && index == toTemplateIndex(8231)
                        ? R.id.irBackTv : remoteId;
    }

    @Override
    public void mapViewToKey(int lastViewId) {
        // 8231 maps to template index 13 in toTemplateIndex, tying the back view to that slot.
        if (lastViewId == R.id.irBackTv) {
            // key code of the back button
            lastPosition = 8231;
        } else {
            super.mapViewToKey(lastViewId);
        }
    }

    @Override
    public void onKeyEvent(int keyPosition) {
        int index = toTemplateIndex(keyPosition);
        templateFragment.onKeySelected(index);
    }

    @Override
    protected boolean onKeyLongPress(int keyPosition) {
        int index = toTemplateIndex(keyPosition);
        boolean learn = templateFragment.startLearn(index);
        return learn;
    }

    /**
     * Maps the fourteen listed key codes onto template indexes 0 to 13. Any other code gives -1.
     */
    int toTemplateIndex(int keyPosition) {
        int index;
        switch (keyPosition) {
            case 8203:  index = 0;
                break;
            case 8229:  index = 1;
                break;
            case 8197:  index = 2;
                break;
            case 8231:  index = 13;
                break;
            case 8205:  index = 3;
                break;
            case 8201:  index = 4;
                break;
            case 8193: index = 5;
                break;
            case 8233: index = 6;
                break;
            case 8235:  index = 7;
                break;
            case 8241: index = 8;
                break;
            case 8237: index = 9;
                break;
            case 8239: index = 10;
                break;
            case 8195: index = 11;
                break;
            case 8199: index = 12;
                break;
            default:
                index = -1;
        }
        return index;
    }

    /**
     * Child template. It saves nothing to the scene and reports each saved key to the host.
     */
    public static class TemplateFragment extends IrStudyTemplate {

        Subscription subscription;

        @Override
        protected void saveToScene(int result, String data) {}

        @Override
        protected void onKeySaved(int keyIndex, int result) {
            // If p() is not a TemplateHostFragment, the saved key is not reported.
            if (p() instanceof TemplateHostFragment) {
                ((TemplateHostFragment) p()).onIndexesChanged(-1, keyIndex, result);
            }
        }

        @Override
        public int toDataIndex(int position) {
            // Every position maps to data index 0.
            return 0;
        }

        @Override
        public int getViewId(View view) {
            return super.getViewId(view);
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {

            // Without a store, no refresh is ever started.
            if (learnResultStore != null) {
                learnResultStore.addOnLoadListener(ShowAction.of(this));
            }
        }

        /**
         * Emissions are delayed 120 ms each, and at most five are taken. A false flag, or a null
         * p() or view, skips the refresh entirely.
         */
        void startRefresh(Boolean projectDisplayed) {
            if (projectDisplayed && p() != null) {
                View view = p().e_();
                if (view != null) {
                    subscription = com.f.a.c.a_2.c(view)
                            .compose(b(com.g.a.a.b_2.PAUSE))
                            .delay(120, TimeUnit.MILLISECONDS)
                            .take(5)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RefreshKeysAction.of(this), ErrorPrintAction4.instance());
                }
            }
        }

        void refreshKeys(Void aVoid) {
            if (!ListUtils.isEmpty(learnedKeys)) {
                for (Integer keyIndex : learnedKeys.keySet()) {
                    int result = learnedKeys.get(keyIndex).value;
                    onKeySaved(keyIndex, result);
                }
                // Stops only after a non-empty replay. Empty key sets keep waiting for the
                // remaining emissions.
                RxHelper.unsubscribeQuietly(subscription);
            }
        }
    }
}
