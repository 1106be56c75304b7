/*
 * A TV-style remote-control screen that also acts as a learning template. It hosts a child
 * TempLateFragment, turns remote command codes into template key indexes 0 to 13 with toKeyCode,
 * and passes key sends and learn-dialog requests to that child. When the child's learn helper
 * reports checked, the child waits for layout events on this fragment's view. It then sends each
 * saved per-key count back to showKeyCount, which draws it as a badge. The presenter from
 * bindPresenter and the flag from showProgress are only stored here, and reach the child when
 * onActivityCreated runs.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.TvMeldaDorControlFragment;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;

import app.json.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import app.meldador.MeldaDorPresenter;
import app.meldador.MeldaDorView;

import com.trello.rxlifecycle.android.FragmentEvent;

public class Template3Fragment extends TvMeldaDorControlFragment implements MeldaDorView {

    // 遥控指令码 -> 模板按键序号
    int toKeyCode(int id) {
        switch (id) {
            case 8193:
                return 5;
            case 8195:
                return 11;
            case 8197:
                return 2;
            case 8199:
                return 12;
            case 8201:
                return 4;
            case 8203:
                return 0;
            case 8205:
                return 3;
            case 8229:
                return 1;
            case 8231:
                return 13;
            case 8233:
                return 6;
            case 8235:
                return 7;
            case 8237:
                return 9;
            case 8239:
                return 10;
            case 8241:
                return 8;
        }
        return -1;
    }


    /**
     * Set in onActivityCreated. onRemoteKey, handleKeyCommand and getTemplateFragment depend on
     * that having run.
     */
    TempLateFragment templateFragment;

    /**
     * keyboardKeyValue is a template key index. getKeyIndexForButton turns it into a view id,
     * which is then looked up. A negative id or a negative count draws nothing.
     */
    protected void showKeyCount(int gcmd, int keyboardKeyValue, int value) {
        int id = getKeyIndexForButton(keyboardKeyValue);

        if (id < 0 || value < 0) {
            return;
        }

        // The search covers the whole activity, so the badge target can be anywhere in its view
        // tree.
        View view = getActivity().findViewById(id);
        tipPopup.drawBadgeAt(view, "" + value, 0, 0);
    }

    @Override
    protected void showKeyValue(View view, int key, int value) {
        // key counts from 1, while findKeyView counts from 0, so key 1 fills index 0.
        TextView textView = findKeyView(view, key - 1);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(value));
        }
    }

    /**
     * Turns an index 0 to 13 into the id of a count label. The order differs from
     * Template2Fragment's: here 4 and 5 are the volume labels. Other indexes give null.
     */
    @Override
    protected TextView findKeyView(View view, int i) {
        int viewId = R.id.contentTv1;
        switch (i) {
            case 0: viewId = R.id.ir_label200b_04b9; break;
            case 1: viewId = R.id.ir_label2025_04bb; break;
            case 2: viewId = R.id.ir_label2005_04b1; break;
            case 3: viewId = R.id.ir_label200d_04b3; break;
            case 4: viewId = R.id.volume_add_redTv; break;
            case 5: viewId = R.id.volume_minus_redTv; break;
            case 6: viewId = R.id.ir_label401f_046c; break;
            case 7: viewId = R.id.ir_label4029_0185; break;
            case 8: viewId = R.id.ir_label402b_018c; break;
            case 9: viewId = R.id.ir_label401b_0476; break;
            case 10: viewId = R.id.ir_label4023_046a; break;
            case 11: viewId = R.id.ir_label401d_0471; break;
            case 12: viewId = R.id.ir_label4021_0473; break;
            case 13: viewId = R.id.ir_label2027_04a6; break;
            default:
                return null;
        }
        return view.findViewById(viewId);
    }

    MeldaDorPresenter controlListener;

    @Override
    public void bindPresenter(MeldaDorPresenter learnListener) {
        controlListener = learnListener;
    }

    public static Template3Fragment newInstance() {
        Bundle args = new Bundle();
        Template3Fragment f = new Template3Fragment();
        f.setArguments(args);
        return f;
    }

    TextView learnButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the layoutOpenHousing section for this template screen.
        View viewById = view.findViewById(R.id.layoutOpenHousing);
        viewById.setVisibility(View.VISIBLE);

        // The long-click listener is set here, and the click listener later, in onActivityCreated.
        learnButton = view.findViewById(R.id.button);
        learnButton.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        learnButton.setOnClickListener(clickListener);

        // After recreation, the child manager may already hold the fragment under this tag;
        // reusing it avoids adding a second one.
        templateFragment = (TempLateFragment) getChildFragmentManager().findFragmentByTag("templateFragment");
        boolean restored = templateFragment != null;
        if (!restored) {
            templateFragment = new TempLateFragment();
        }
        // Runs for both a new and a restored child, so each gets the current ready flag and
        // presenter.
        templateFragment.showProgress(isTemplateReady);
        templateFragment.bindPresenter(controlListener);

        // Only a new child is added. Because it is added without a container, it is not placed in
        // the layout.
        if (!restored) {
            getChildFragmentManager().beginTransaction()
                    .add(templateFragment, "templateFragment").commit();
        }

    }

    boolean isTemplateReady;

    /**
     * An unknown code reaches sendKey as -1.
     */
    @Override
    public void onRemoteKey(int value) {
        int keyValue = toKeyCode(value);
        templateFragment.sendKey(keyValue);
    }

    /**
     * Returns whatever the child reports for opening the learn dialog for that key.
     */
    @Override
    protected boolean handleKeyCommand(int value) {
        int keyValue = toKeyCode(value);
        return templateFragment.showLearnDialogFor(keyValue);
    }

    /**
     * The learn button maps to code 8231. Other ids go to the base method, whose return value is
     * ignored; the result is read back from selectedKey.
     */
    @Override
    public int mapButtonToKey(int value) {
        if (R.id.button == value) {
            selectedKey = 8231;
        } else {
            super.mapButtonToKey(value);
        }
        return selectedKey;
    }

    /**
     * @see #mapButtonToKey
     */
    @Override
    protected int getKeyIndexForButton(int value) {
        int i = super.getKeyIndexForButton(value);
        if (i == -1 && value == toKeyCode(8231)) {
            i = R.id.button;
        }
        return i;
    }

    @Override
    public boolean isRemoteMode() {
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
     * The child has no key views of its own, so mapKeyIndex returns 0 and onSendKeyCmd does
     * nothing. Saved counts are passed up to the parent instead.
     */
    public static class TempLateFragment extends BaseTemplateFragment {

        @Override
        public int getKeyIndex(View view) {
            return super.getKeyIndex(view);
        }

        Subscription subscription;

        // 视图事件到达后把已保存的按键计数交给父Fragment显示
        private void applyDelayedResults(Void o) {
            // An empty keyMap returns before the subscription is cancelled, so a later layout
            // event, within the limit of five, tries again.
            if (CollectionUtils.isEmpty(keyMap)) {
                return;
            }
            for (Integer id : keyMap.keySet()) {
                int count = keyMap.get(id).delay;
                // Negative counts are passed on too; the parent's showKeyCount drops them.
                forwardCount(id, count);
            }
            RxUtils.unsubscribeQuietly(subscription);
        }

        /**
         * Only a true check starts the subscription, and it listens to the parent fragment's view,
         * since this child has no layout of its own.
         */
        private void subscribeWhenVisible(Boolean checked) {
            if (checked) {
                if (getParentFragment() != null) {
                    View contentView = getParentFragment().getView();
                    if (contentView != null) {
                        subscription = RxView.globalLayouts(contentView)
                                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                                .delay(120, TimeUnit.MILLISECONDS)
                                .take(5/*限制接收数据次数*/)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> applyDelayedResults(o), Throwable::printStackTrace);
                    }
                }
            }
        }

        @Override
        protected void initContentView(@Nullable Bundle view) {
            // With no learnHelper, no checked events arrive, so no counts are ever forwarded.
            if (learnHelper == null) {
                return;
            }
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
         * Forwards only when the parent is a Template3Fragment, passing -1 as gcmd.
         */
        protected void forwardCount(int keyId, int count) {
            if (getParentFragment() instanceof Template3Fragment) {
                ((Template3Fragment)getParentFragment()).showKeyCount(-1, keyId, count);
            }
        }

        @Override
        @Subscribe
        public void onEvent(IrLearnWebMessage message) {
            super.onEvent(message);
        }

    }

}
