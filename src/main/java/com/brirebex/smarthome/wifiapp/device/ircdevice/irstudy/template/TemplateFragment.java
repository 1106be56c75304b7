/*
 * A learning screen for a remote template that turns view response codes into key indexes and
 * passes them to a nested TemplatePresenter. The presenter starts learning and tracks the learned
 * keys, and onKeySaved sends each learned code back to onIndexesChanged, which draws it as a badge
 * on the matching view. Call setPresenter and setShouldRefresh before restoreScene, because
 * restoreScene copies devicePresenter and editable into the presenter it creates. Until then
 * presenter is null, so onSceneKeySent and sendKey would throw NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.os.Bundle;
import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.ProjectorIrFragment;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TemplateFragment extends ProjectorIrFragment implements IrStudyTemplateView {

    /**
     * Creates the fragment with an empty argument Bundle; no state is passed through the
     * arguments.
     */
    public static TemplateFragment newInstance() {
        Bundle args = new Bundle();
        TemplateFragment fragment = new TemplateFragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * 获取规范模板
     */
    @Override
    public IrStudyTemplate getTemplate() {
        return presenter;
    }

    @Override
    protected boolean isRemoteMode() {
        return true;
    }

    @Override
    protected void onIndexesChanged(int save, int index, int ir) {
        // A negative code draws no badge, and the save argument is not used here.
        if (ir < 0) return;

        // Indexes at or above the offset refer to list items and lower indexes refer to fixed
        // views; for example, if the offset is 11, index 13 puts its badge on list position 2.
        int offset = keyMapper.onGetIndexOffset(5, 40971);
        if (index >= offset) {
            ViewHolder holder = (ViewHolder) adapter.recyclerView.c(index - offset);
            // When the lookup finds no holder for that position, the badge is skipped.
            if (holder != null) {
                final View itemTv = holder.getView(R.id.itemTv);
                viewBinder.showBadge(itemTv, ir + "", 0, 0);
            }
        } else {
            int remoteIndex = getRemoteIndex(index);
            // A negative view id means the index has no fixed view, so nothing is drawn.
            if (remoteIndex >= 0) {
                final View v = l().findViewById(remoteIndex);
                viewBinder.showBadge(v, ir + "", 0, 0);
            }
        }
    }

    TemplatePresenter presenter;

    @Override
    public void setPresenter(VirtualDeviceKeyPresenter presenter) {
        this.devicePresenter = presenter;
    }

    /**
     * Only the value present when restoreScene runs reaches the presenter; setting it later does
     * not change an existing presenter.
     */
    VirtualDeviceKeyPresenter devicePresenter;

    /**
     * Same rule as devicePresenter: the presenter gets only the value present when restoreScene
     * runs.
     */
    boolean editable;

    @Override
    public void setShouldRefresh(boolean pleaseEdit) {
        this.editable = pleaseEdit;
    }

    @Override
    public void restoreScene(Bundle savedInstanceState) {
        super.restoreScene(savedInstanceState);
        presenter = new TemplatePresenter();
        presenter.setShouldRefresh(editable);
        presenter.setPresenter(devicePresenter);
        o().a().a(presenter, "templateFragment4").b();
        // irType 5 matches the first argument that onIndexesChanged passes to
        // keyMapper.onGetIndexOffset.
        irType = 5;
    }

    @Override
    public void onSceneKeySent(int index) {
        // Codes that are not positive become key index -1 and are still passed on unchanged.
        presenter.onKeySelected(toKeyIndex(index));
    }

    @Override
    protected boolean sendKey(int index) {
        return presenter.startLearn(toKeyIndex(index));
    }

    /**
     * 将本地界面响应码换成按键索引
     */
    int toKeyIndex(int index) {
        // The fixed codes map to key indexes 0 to 10; for example, 40993 gives 2 and 40977 gives
        // 10. Any other positive code takes the grid branch, and zero or a negative code gives -1.
        int keyIndex;
        switch (index) {
            case 40961:
                keyIndex = 0;
                break;
            case 40963:
                keyIndex = 1;
                break;
            case 40993:
                keyIndex = 2;
                break;
            case 40995:
                keyIndex = 3;
                break;
            case 40981:
                keyIndex = 4;
                break;
            case 40983:
                keyIndex = 5;
                break;
            case 40989:
                keyIndex = 6;
                break;
            case 40985:
                keyIndex = 7;
                break;
            case 40987:
                keyIndex = 8;
                break;
            case 40975:
                keyIndex = 9;
                break;
            case 40977:
                keyIndex = 10;
                break;
            default:
                if (index > 0) {
                    //实景网格，从11开始
                    keyIndex = 11 + getGridPosition(index);
                } else {
                    //其他的不处理
                    keyIndex = -1;
                }
                break;

        }
        return keyIndex;
    }

    /**
     * A learn-result Boolean arrives through learnResultStore and goes to scheduleRefresh, which
     * starts a delayed stream that can push all learned codes to the fragment up to five times.
     * onKeySaved is the only path from a learned key to onIndexesChanged.
     */
    public static class TemplatePresenter extends IrStudyTemplate {

        @Override
        public int newInstance(int index) {
            return 0;
        }

        @Override
        public int getViewId(View view) {
            return super.getViewId(view);
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            learnResultStore.observe(PresenterBooleanAction.create(this));
        }

        void scheduleRefresh(Boolean pleaseEdit) {
            // Nothing is scheduled when the flag is false, when p() is null, or when e_() returns
            // no view.
            if (pleaseEdit && p() != null) {
                View register1CodeBar = p().e_();
                if (register1CodeBar != null) {
                    // Each item from the view stream waits IR_COD_BLACK_MS (120 ms), at most 5
                    // items are taken, and saveAllKeys runs on the main thread for each one. The
                    // chain is ended through b at the PAUSE event, and errors only print a stack
                    // trace.
                    pauseLifecycleSubscription = com.f.a.c.a_2.c(register1CodeBar)
                            .compose(b(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                            .delay(IR_COD_BLACK_MS, TimeUnit.MILLISECONDS)
                            .take(5)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PresenterVoidAction.create(this), SubscribeErrorAction.getInstance());
                }
            }
        }

        @Override
        protected void saveToScene(int keyIndex, String res) {

        }

        /**
         * scheduleRefresh sets this and saveAllKeys unsubscribes it, but only after a pass over a
         * non-empty learnedKeys. A new scheduleRefresh call replaces the stored reference.
         */
        Subscription pauseLifecycleSubscription;

        @Override
        protected void onKeySaved(int keyIndex, int res) {
            // Badges are updated only when p() is a TemplateFragment; -1 fills the unused save
            // argument.
            if (p() instanceof TemplateFragment) {
                ((TemplateFragment) p()).onIndexesChanged(-1, keyIndex, res);
            }
        }

        void saveAllKeys(Void aVoid) {
            // With no learned keys the method returns before unsubscribing, so the stream keeps
            // delivering its remaining items.
            if (ListUtils.isEmpty(this.learnedKeys)) {
                return;
            }
            for (Integer keyIndex : this.learnedKeys.keySet()) {
                // For example, learnedKeys {3 → code 12} calls onKeySaved(3, 12), which passes
                // index 3 and code 12 to onIndexesChanged.
                final int code = this.learnedKeys.get(keyIndex).register1Code;
                onKeySaved(keyIndex, code);
            }
            RxHelper.unsubscribeQuietly(pauseLifecycleSubscription);
        }

        private static final long IR_COD_BLACK_MS = 120;
    }
}
