/*
 * A learning-template screen with fourteen tappable key views: five content labels, four direction
 * images, a center label and four buttons. mapKeyIndex gives each view a key index from 0 to 13,
 * and bindClickableView tags the view with that index and stores it in viewsById, so calls that
 * carry only a key index can find the view again. After the views are bound, a delayed
 * subscription to global layout events draws the saved per-key counts as badges and then cancels
 * itself. onSendKeyCmd writes a command string into a key's view when that view is a TextView.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.wifiapp.R;

import java.util.concurrent.TimeUnit;

import app.json.CollectionUtils;

import app.doorlock.RxUtils;

import rsd.ui.base.ViewUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle.android.FragmentEvent;

import com.jakewharton.rxbinding.view.RxView;

public class Template2Fragment extends BaseTemplateFragment {

    @BindView(R.id.contentTv1) TextView mContentTv1;
    @BindView(R.id.contentTv2) TextView mContentTv2;
    @BindView(R.id.text_view_center) TextView mImgCenter;
    @BindView(R.id.img_top) ImageView mImgTop;
    @BindView(R.id.img_bottom) ImageView mImgBottom;
    @BindView(R.id.img_left) ImageView mImgLeft;
    @BindView(R.id.img_right) ImageView mImgRight;
    @BindView(R.id.contentTv3) TextView mContentTv3;
    @BindView(R.id.contentTv4) TextView mContentTv4;
    @BindView(R.id.contentTv5) TextView mContentTv5;
    @BindView(R.id.irBtn1) TextView mIrBtn1;
    @BindView(R.id.irBtn2) TextView mIrBtn2;
    @BindView(R.id.irBtn3) TextView mIrBtn3;
    @BindView(R.id.irBtn4) TextView mIrBtn4;
    /**
     * Maps a key index from mapKeyIndex to its view. It is created in onCreate, filled by
     * bindClickableView, and cleared and set to null in onDestroy.
     */
    ArrayMap<Integer, View> viewsById;

    /**
     * The arguments Bundle is empty; the fragment reads no arguments here.
     */
    public static Template2Fragment newInstance() {
        Bundle args = new Bundle();
        Template2Fragment f = new Template2Fragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_learn_template2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initContentView(@Nullable Bundle savedInstanceState) {
        // The array order does not set a view's key index: bindClickableView takes it from the
        // view id through mapKeyIndex.
        ViewUtils.forEachView(new View[]{mContentTv1, mContentTv2, mImgCenter, mImgTop, mImgBottom, mImgLeft, mImgRight,
                        mContentTv3, mContentTv4, mContentTv5, mIrBtn1, mIrBtn2, mIrBtn3, mIrBtn4},
                (child, index) -> bindClickableView(child, index));
        View contentView = getView();
        if (contentView != null) {
            // Each layout event is delayed 120 ms and handled on the main thread. At most five
            // events get through, and the stream stops when the fragment pauses. The handle is
            // kept in subscription so applyDelayedResults can cancel it after one pass.
            subscription = RxView.globalLayouts(contentView)
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .delay(120, TimeUnit.MILLISECONDS)
                    .take(5/*限制接收数据次数*/)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> applyDelayedResults(o), Throwable::printStackTrace);

        }

    }

    /**
     * All fourteen views share the same click listener and long-click handler. The key index is
     * stored as a tag under R.id.tag_view_id_in_key so the handlers can recover it from the view;
     * for example, img_left is tagged 5.
     */
    private void bindClickableView(View view, int viewIndex) {
        view.setOnClickListener(keyClickView);
        view.setOnLongClickListener(this::onKeyViewLongClick);

        int id = view.getId();
        int idInKey = mapKeyIndex(id);
        view.setTag(R.id.tag_view_id_in_key, idInKey);

        viewsById.put(idInKey, view);
    }

    Subscription subscription;

    // 视图事件到达后再显示已保存的按键计数
    private void applyDelayedResults(Void o) {
        // An empty keyMap returns before the subscription is cancelled, so a later layout event,
        // within the limit of five, tries again.
        if (CollectionUtils.isEmpty(keyMap)) {
            return;
        }
        for (Integer id : keyMap.keySet()) {
            int count = keyMap.get(id).delay;
            // Negative counts are skipped; a count of 0 is still drawn as a badge.
            if (count >=0) {
                setBadgeCount(id, count);
            }
        }
        // One full pass is enough, so the layout subscription ends here.
        RxUtils.unsubscribeQuietly(subscription);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created here because onCreate runs before initContentView, which fills it.
        viewsById = new ArrayMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewsById != null) {
            viewsById.clear();
            viewsById = null;
        }
    }

    /**
     * 给key对应的view设置数字,可以不显示在界面上
     * @param keyId 见mapKeyIndex
     */
    protected void setBadgeCount(int keyId, int count) {
        // An unknown key index, such as the -1 that mapKeyIndex returns, finds no view and draws
        // nothing.
        View view = viewsById.get(keyId);
        if (view == null) {
            return;
        }
        // The count is drawn as badge text at offset 0,0, and drawOverlay is the drawing callback.
        learnHelper.drawBadge(view, String.valueOf(count), Template2Fragment::drawOverlay, 0, 0);
    }

    /**
     * Draws the drawable onto the canvas as it is, and does nothing when either one is null.
     */
    private static void drawOverlay(View view, Canvas canvas, Drawable drawable) {
        if (drawable != null && canvas != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onSendKeyCmd(int keyId, String cmd) {
        View view = viewsById.get(keyId);
        if (view == null) {
            return;
        }
        // Image keys do not change; only TextView keys show the command text.
        if (view instanceof TextView) {
            ((TextView) view).setText(cmd);
        }
    }

    @Override
    public int mapKeyIndex(@IdRes int viewId) {
        int i = 0;
        switch (viewId) {
            case R.id.contentTv1: i = 0; break;
            case R.id.contentTv2: i = 1; break;
            case R.id.text_view_center: i = 2; break;
            case R.id.img_top: i = 3; break;
            case R.id.img_bottom: i = 4; break;
            case R.id.img_left: i = 5; break;
            case R.id.img_right: i = 6; break;
            case R.id.contentTv3: i = 7; break;
            case R.id.contentTv4: i = 8; break;
            case R.id.contentTv5: i = 9; break;

            case R.id.irBtn1: i = 10; break;
            case R.id.irBtn2: i = 11; break;
            case R.id.irBtn3: i = 12; break;
            case R.id.irBtn4: i = 13; break;
            default:
                i = -1;
        }
        return i;
    }

    /**
     * Goes the other way from mapKeyIndex: it turns key index begin into the id of that key's red
     * count label, in the same order, so 0 is contentTv1's label and 13 is irBtn4's. Indexes
     * outside 0 to 13 give null. Only the subtree of view is searched.
     */
    @Override
    protected TextView createCountView(View view, int begin) {
        /**
         * @see mapKeyIndex
         */
        int viewId = 0;
        switch (begin) {
            case 0: viewId = R.id.contentTv1_redTv; break;
            case 1: viewId = R.id.contentTv2_redTv; break;
            case 2: viewId = R.id.ir_label401f_046c; break;
            case 3: viewId = R.id.ir_label401b_0476; break;

            case 4: viewId = R.id.ir_label4023_046a; break;
            case 5: viewId = R.id.ir_label401d_0471; break;
            case 6: viewId = R.id.ir_label4021_0473; break;
            case 7: viewId = R.id.contentTv3_redTv; break;

            case 8: viewId = R.id.contentTv4_redTv; break;
            case 9: viewId = R.id.contentTv5_redTv; break;
            case 10: viewId = R.id.irBtn1_redTv; break;
            case 11: viewId = R.id.irBtn2_redTv; break;

            case 12: viewId = R.id.irBtn3_redTv; break;
            case 13: viewId = R.id.irBtn4_redTv; break;
            default:
                return null;
        }
        return view.findViewById(viewId);
    }

    @Override
    @Subscribe
    public void onEvent(IrLearnWebMessage message) {
        // The @Subscribe annotation on this override lets the bus deliver IrLearnWebMessage to
        // this class, and the handling is left to the base class.
        super.onEvent(message);
    }
}
