/*
 * Does two separate jobs. drawBadge renders a red rounded label with white text into a bitmap the
 * size of a view and installs that bitmap as, or layers it into, the view's background.
 * subscribeScene replays a stored scene: SceneTaskOnSubscribe calls runSceneTask, which runs
 * applySceneActions and then ends the stream. The scene steps run in order through keyCallback,
 * and completionCallback follows them. Both callbacks must be set before subscribeScene is called,
 * because applySceneActions reads them when it runs.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

/**
 * 场景徽章
 */
@SuppressWarnings({"FieldCanBeLocal", "SpellCheckingInspection"})
public class IrButtonBadger {


    // 6dp converted to pixels at construction time; padding starts out equal to it.
    private int defaultPadding;
    private int padding;

    private Paint textPaint;
    private Rect textBounds;

    IrCodeLookup sceneStore;

    // Receives, for each scene step, the zero-based button index, the delay and the action's
    // current_value.
    private Action3<Integer, Integer, String> keyCallback;

    // Called with true only after every step has been passed to keyCallback; it is never called
    // when the scene is skipped.
    private Action1<Boolean> completionCallback;

    public IrButtonBadger() {

        sceneStore = new IrCodeLookup();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textBounds = new Rect();

        defaultPadding = DensityUtils.dp2px(BaseContext.getAppContext(), 6);
        padding = defaultPadding;
    }

    /**
     * 回收无效利用的Drawable
     *
     * @param drawable
     */
    private void recycleDrawable(Drawable drawable) {
        // Only bitmap drawables are freed. The callback is cleared first so the drawable no longer
        // refers to a view, and a bitmap that is already recycled is left alone.
        if (drawable instanceof BitmapDrawable) {
            drawable.setCallback(null);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 执行场景中的方案
     * 场景中存了一些按键，其中每个按键都有延时时间，执行时便会根据这些延时时间延时执行
     *
     * @param sceneStoreKey SceneCache中的key
     * @param sceneTaskId   按键方案id
     */
    private void applySceneActions(String sceneStoreKey, String sceneTaskId) {
        SceneTask sceneTask = SceneCache.findSceneTask(sceneStoreKey, sceneTaskId);
        if (sceneTask != null) {
            List<SceneTask.Action> actions = sceneTask.getActionList();
            List<Integer> actualDelayList = sceneTask.getActualDelayList();
            String vrdevicebtn = sceneTask.vrdevicebtn;
            // A scene with an empty button list does nothing at all, even when it has actions.
            if (!TextUtils.isEmpty(vrdevicebtn)) {
                List<Integer> actions_button = JsonUtils.listFromJson(Integer.class, vrdevicebtn);

                // The three lists are read by the same index, so all three must be non-empty and
                // the same length; otherwise the whole scene is skipped and no keys are sent.
                if (ListUtils.isEmpty(actualDelayList)
                        || ListUtils.isEmpty(actions)
                        || actualDelayList.size() != actions.size()
                        || ListUtils.isEmpty(actions_button)
                        || actions_button.size() != actions.size()) {
                    return;
                }

                if (keyCallback == null) {
                    return;
                }

                for (int x = 0; x < actions.size(); x++) {
                    SceneTask.Action action = actions.get(x);
                    int delay = actualDelayList.get(x);
                    // Stored button numbers start at 1. For example, a button list of [3,1] sends
                    // indices 2 and 0 with their matching delays.
                    int actionButton = actions_button.get(x) - 1;
                    keyCallback.call(actionButton, delay, action.current_value);
                }

                if (completionCallback != null) {
                    completionCallback.call(true);
                }
            }
        }
    }

    public void drawBadge(View v, String sceneName, int rightMargin, int topMargin) {
        drawBadge(v, sceneName, null, rightMargin, topMargin);
    }

    /**
     * 绘制徽章
     *
     * @param v
     * @param sceneName   场景名
     * @param withDrawing 绘制背景
     * @param rightMargin 右边间距
     * @param topMargin   上边间距
     */
    public void drawBadge(View v, String sceneName,
                          Action3<View, Canvas, Drawable> withDrawing, int rightMargin, int topMargin) {
        if (v != null) {

            int w = v.getWidth();
            int h = v.getHeight();

            // Before layout, a view can report zero size, so the sizes stored in its externalWidth
            // and externalHeight tags are used instead, when present.
            if (w <= 0 && h <= 0) {

                Object obj = v.getTag(R.id.externalWidth);
                if (obj instanceof Integer) {
                    w = (int) obj;
                }

                obj = v.getTag(R.id.externalHeight);
                if (obj instanceof Integer) {
                    h = (int) obj;
                }
            }


            // A bitmap cannot be created with a zero size, so the badge is dropped until a real
            // size is known.
            if (w <= 0 || h <= 0) {
                return;
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Drawable backgroundDrawable = v.getBackground();

            // The background bounds are set to the full bitmap so the callback can paint it under
            // the badge. Without a callback, the bitmap holds only the badge on a transparent
            // area.
            if (withDrawing != null) {
                if (backgroundDrawable != null) {
                    backgroundDrawable.setBounds(0, 0, w, h);
                }
                withDrawing.call(v, canvas, backgroundDrawable);
            }

            textPaint.setTextSize(BaseContext.getDisplayMetrics2().density * 9);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // textBounds is first used to measure the text and is then reused as the badge
            // rectangle.
            textPaint.getTextBounds(sceneName, 0, sceneName.length(), textBounds);
            int translateSize = Math.max(textBounds.width(), textBounds.height());

            // Both sides start from the larger text dimension, so short labels come out near
            // round. For example, text 20x11 px at density 2 gives translateSize 20, wTag 36 and
            // hTag 28, placed rightMargin px from the right edge and topMargin px from the top.
            int wTag = translateSize + DensityUtils.dp2px(BaseContext.getAppContext(), 8);
            int hTag = translateSize + DensityUtils.dp2px(BaseContext.getAppContext(), 4);
            textBounds.set(w - rightMargin - wTag, topMargin,
                    w - rightMargin, topMargin + hTag);

            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Moves the baseline so the text's ascent-to-descent span is centred between the
            // badge's top and bottom.
            int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom
                    - fontMetricsInt.top) / 2;

            textPaint.setColor(0xffff0000);

            // A corner radius of half the height gives the badge fully rounded ends.
            canvas.drawRoundRect(new RectF(textBounds), hTag / 2, hTag / 2, textPaint);

            textPaint.setColor(0xffffffff);
            canvas.drawText(sceneName, textBounds.centerX(), baseline, textPaint);

            // For state-list backgrounds, the pressed and selected images are kept, and the badge
            // is layered only over the default image.
            if (backgroundDrawable instanceof StateListDrawable) {

                StateListDrawable backgroundStateDrawable = (StateListDrawable) backgroundDrawable;
                backgroundStateDrawable.setCallback(null);   //先释放资源

                // When the constant state is null, no new state list is installed and the view
                // keeps its old background.
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) backgroundStateDrawable.getConstantState();
                StateListDrawable stateListDrawable = new StateListDrawable();

                if (drawableContainerState != null) {
                    Drawable[] drawableList = drawableContainerState.getChildren();
                    // The first three children are expected to be pressed, selected and default.
                    // With fewer than three, the method returns and the background is left
                    // unchanged.
                    if (drawableList.length < 3)
                        return;

                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawableList[0]);
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableList[1]);

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BaseContext.getResources2(), bitmap);
                    Drawable stateDefaultDrawable = drawableList[2];
                    // A layered default image, such as one built by an earlier call, is reduced to
                    // its first layer. Its other layers are freed so that badges do not stack up
                    // when drawBadge runs again.
                    if (drawableList[2] instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawableList[2];
                        int layerCount = layerDrawable.getNumberOfLayers();
                        stateDefaultDrawable = layerDrawable.getDrawable(0);

                        for (int i = 1; i < layerCount; i++) {
                            recycleDrawable(layerDrawable.getDrawable(i));
                        }
                    }

                    // This layer list becomes the wildcard state, so it shows whenever neither the
                    // pressed nor the selected state matches.
                    LayerDrawable sceneTaskDrawable = new LayerDrawable(new Drawable[]{stateDefaultDrawable, bitmapDrawable});
                    stateListDrawable.addState(StateSet.WILD_CARD, sceneTaskDrawable);

                    v.setBackground(stateListDrawable);
                }
            } else {
                // The bitmap replaces the whole background, so the old background appears only if
                // withDrawing painted it in.
                v.setBackground(new BitmapDrawable(BaseContext.getResources2(), bitmap));
            }

            // A plain bitmap background is no longer attached after the replacement, so a mutable
            // bitmap, such as an earlier badge, is freed. Immutable resource bitmaps may be shared
            // and are kept.
            if (backgroundDrawable instanceof BitmapDrawable
                    && ((BitmapDrawable) backgroundDrawable).getBitmap() != null
                    && ((BitmapDrawable) backgroundDrawable).getBitmap().isMutable()) {
                recycleDrawable(backgroundDrawable);
            }

        }
    }

    /**
     * 订阅场景
     *
     * @param sceneStoreKey SceneCache中的key
     * @param sceneTaskId   按键方案id
     */
    public void subscribeScene(String sceneStoreKey, String sceneTaskId) {

        // Observable.create runs the scene on the calling thread during subscribe; observeOn moves
        // only the completion and error notifications to the io scheduler. Errors are printed, and
        // emitted values are ignored.
        Observable.create(SceneTaskOnSubscribe.create(this, sceneStoreKey, sceneTaskId))
                .observeOn(Schedulers.io())
                .subscribe(NoOpAction.getInstance(), PrintStackTraceAction.getInstance());
    }

    // Called by SceneTaskOnSubscribe. Any exception from the scene goes to onError instead of
    // onCompleted, and the stream never emits values.
    void runSceneTask(String sceneStoreKey, String sceneTaskId, Subscriber subscriber) {
        try {
            applySceneActions(sceneStoreKey, sceneTaskId);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }


    /**
     * @param completionCallback 决定是否执行场景的完成回调
     */
    public void setCompletionCallback(Action1<Boolean> completionCallback) {
        this.completionCallback = completionCallback;
    }

    public void setKeyCallback(Action3<Integer, Integer, String> keyCallback) {
        this.keyCallback = keyCallback;
    }
}
