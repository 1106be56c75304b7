/*
 * A projector-control screen that also acts as a learning template. It hosts a child
 * TempLateFragment under the tag "templateFragment4", turns device key ids into key indexes
 * through keyMapper with irType, and passes study keys and learn-dialog requests to that child.
 * The child sends saved per-key counts back to refreshKeyView after layout, and refreshKeyView
 * drops negative values. irType is set to 5 at the end of onActivityCreated.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.ProjectorDeviceControlFragment;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;

import app.json.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import app.meldador.MeldaDorPresenter;
import app.meldador.MeldaDorView;

import com.trello.rxlifecycle.android.FragmentEvent;

public class Template4Fragment extends ProjectorDeviceControlFragment implements MeldaDorView {

    /**
     * The result depends on irType, which holds 5 only after onActivityCreated.
     */
    int toDeviceKey(int id) {
        return keyMapper.toKeyIndex(irType, id);
    }

    TempLateFragment templateFragment;

    @Override
    protected void showKeyValue(View view, int key, int value) {
        // key counts from 1. key-1 is turned into a key code for type 5 before the view lookup,
        // the same type onActivityCreated assigns.
        TextView textView = findKeyView(view, keyMapper.toKeyCode(5, key - 1));
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(value));
        }
    }

    @Override
    protected void refreshKeyView(int gcmd, int keyCode, int value) {
        // Negative counts, such as those forwarded from the child, stop here and leave the view
        // unchanged.
        if (value < 0) {
            return;
        }
        super.refreshKeyView(gcmd, keyCode, value);
    }

    @Override
    protected boolean onKeyPressed(int value) {
        int keyValue = toDeviceKey(value);
        return templateFragment.showLearnDialogFor(keyValue);
    }

    @Override
    public void bindPresenter(MeldaDorPresenter learnListener) {
        controlListener = learnListener;
    }

    public static Template4Fragment newInstance() {
        Bundle args = new Bundle();
        Template4Fragment f = new Template4Fragment();
        f.setArguments(args);
        return f;
    }

    MeldaDorPresenter controlListener;

    boolean isTemplateReady;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This tag differs from the one Template3Fragment uses, and lets a restored child be
        // reused instead of added twice.
        templateFragment = (TempLateFragment) getChildFragmentManager().findFragmentByTag("templateFragment4");
        boolean isNewTemplate = templateFragment == null;
        if (isNewTemplate) {
            templateFragment = new TempLateFragment();
        }
        // Runs for both a new and a restored child, so each gets the current ready flag and
        // presenter.
        templateFragment.showProgress(isTemplateReady);
        templateFragment.bindPresenter(controlListener);

        if (isNewTemplate) {
            getChildFragmentManager().beginTransaction()
                    .add(templateFragment, "templateFragment4").commit();
        }

        // Assigned after the child is set up; toDeviceKey calls before this line use the earlier
        // irType.
        irType = 5;

    }

    /**
     * The key id is translated with the current irType before it is sent through the child.
     */
    @Override
    public void onStudyKey(int keyId) {
        int keyValue = toDeviceKey(keyId);
        templateFragment.sendKey(keyValue);
    }

    @Override
    public boolean isStudyMode() {
        return true;
    }

    @Override
    public void showProgress(boolean showProgress) {
        this.isTemplateReady = showProgress;
    }

    @Override
    public BaseTemplateFragment getTemplateFragment() {
        return templateFragment;
    }

    /**
     * Works like Template3Fragment's child, but sends counts to Template4Fragment.refreshKeyView.
     */
    public static class TempLateFragment extends BaseTemplateFragment {

        @Override
        public int getKeyIndex(View view) {
            return super.getKeyIndex(view);
        }

        Subscription subscription;

        // 视图事件到达后把已保存的按键计数交给父Fragment显示
        private void applyDelayedResults(Void suc) {
            if (CollectionUtils.isEmpty(keyMap)) {
                return;
            }
            // Every count, including a negative one, is forwarded; refreshKeyView drops the
            // negative ones.
            for (Integer id : keyMap.keySet()) {
                int count = keyMap.get(id).delay;
                forwardCount(id, count);
            }
            RxUtils.unsubscribeQuietly(subscription);
        }

        private void subscribeWhenVisible(Boolean checked) {
            // Only a true check starts the subscription, and it listens to the parent fragment's
            // view.
            if (checked) {
                if (getParentFragment() != null) {
                    View contentView = getParentFragment().getView();
                    if (contentView != null) {
                        subscription = RxView.globalLayouts(contentView)
                                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                                .delay(120, TimeUnit.MILLISECONDS)
                                .take(5/*限制接收数据次数*/)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(suc -> applyDelayedResults(suc), Throwable::printStackTrace);
                    }
                }
            }
        }

        @Override
        protected void initContentView(@Nullable Bundle view) {
            // Checked events from learnHelper start the delayed layout subscription in
            // subscribeWhenVisible.
            learnHelper.setCheckListener(checked -> subscribeWhenVisible(checked));
        }

        @Override
        protected void onSendKeyCmd(int keyId, String cmd) {

        }

        @Override
        public int mapKeyIndex(int viewId) {
            return 0;
        }

        /**
         * Forwards only when the parent is a Template4Fragment, passing -1 as gcmd.
         */
        protected void forwardCount(int keyId, int count) {
            if (getParentFragment() instanceof Template4Fragment) {
                ((Template4Fragment)getParentFragment()).refreshKeyView(-1, keyId, count);
            }
        }

        @Override
        @Subscribe
        public void onEvent(IrLearnWebMessage message) {
            super.onEvent(message);
        }

    }
}
