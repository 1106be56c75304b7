/*
 * Binds a chat-like list of text messages, date headers and two kinds of audio entries, and runs a
 * frame animation on an audio row's icon while its clip plays. Tapping an audio row calls
 * playAnimation, which asks the subclass through isPlaying whether that url is playing, then
 * either starts the animation or resets the icon. Each icon's view tag holds the url of the clip
 * it animates, and the bind methods compare that tag so recycled rows keep or drop the animation
 * correctly. animatingView and currentUrl track the single running animation, and stopAnimation
 * clears it.
 */
package com.brirebex.smarthome.second.base.xiaoda.leavemessage;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import app.msglist.DateHeaderItem;
import app.msglist.SpeechDurationItem;
import app.msglist.SpeechMessageItem;
import app.msglist.VoiceMessageItem;

import java.util.List;

import rsd.main.lib.R;

public abstract class LeaveMessageQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    private ImageView animatingView;
    /**
     * Url of the clip whose animation was last started, or null after stopAnimation; subclasses
     * can read it.
     */
    protected String currentUrl;

    public LeaveMessageQuickAdapter(List<DeviceListItem> data) {
        super(data);

        // Each number registered here is the view type that convert switches on to pick the
        // binding.
        addItemType(18071001, R.layout.xdab_item_speech_message);
        addItemType(18071002, R.layout.list_item_msg_time_header);
        addItemType(18071003, R.layout.xdab_item_speech_duration);

        // Both audio view types share one layout; only the bound data class and its url field
        // differ.
        addItemType(18071004, R.layout.xdab_item_speech_duration);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        // Each case also checks the item's class, so an item whose class does not match its view
        // type is left unbound.
        switch (helper.getItemViewType()) {
            case 18071001:
                if (item instanceof SpeechMessageItem) {
                    bindTextItem(helper, (SpeechMessageItem) item);
                }
                break;

            case 18071002:
                if (item instanceof DateHeaderItem) {
                    bindTimeItem(helper, (DateHeaderItem) item);
                }
                break;

            case 18071003:
                if (item instanceof SpeechDurationItem) {
                    bindAudioItem(helper, (SpeechDurationItem) item);
                }
                break;

            case 18071004:
                if (item instanceof VoiceMessageItem) {
                    bindRecordItem(helper, (VoiceMessageItem) item);
                }
                break;
        }
    }

    public void bindTextItem(BaseViewHolder helper, SpeechMessageItem item) {
        helper.setText(R.id.messageTextView, item.message.desc);
    }

    public void bindTimeItem(BaseViewHolder helper, DateHeaderItem item) {
        helper.setText(R.id.timeTv, item.title);
    }

    public void bindAudioItem(BaseViewHolder helper, SpeechDurationItem item) {
        helper.setText(R.id.messageTextView, item.durationText);

        ImageView ivVoice = helper.getView(R.id.iv_voice);
        // The listener captures this row's icon and item, so it is set again on every bind as rows
        // are recycled.
        helper.getView(R.id.itemView).setOnClickListener(v -> onAudioItemClick(ivVoice, item, v));

        // A non-null tag marks an icon that playAnimation started. An icon not tagged with this
        // item's url is reset, so a rebound view does not keep another item's animation.
        if (ivVoice.getTag() == null || !ivVoice.getTag().equals(item.message.url)) {
            ivVoice.setTag(null);
            Drawable drawable = ivVoice.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            ivVoice.setImageResource(R.drawable.im_chat_message_audio_end_icon);
        }
    }

    private void onAudioItemClick(ImageView ivVoice, SpeechDurationItem item, View v) {
        playAnimation(ivVoice, item.message.url);
    }

    /**
     * Mirrors bindAudioItem for VoiceMessageItem, keyed on voiceMessage.url instead of
     * message.url.
     */
    public void bindRecordItem(BaseViewHolder helper, VoiceMessageItem item) {
        helper.setText(R.id.messageTextView, item.durationText);

        ImageView ivVoice = helper.getView(R.id.iv_voice);
        helper.getView(R.id.itemView).setOnClickListener(v -> onRecordItemClick(ivVoice, item, v));

        // Same reset rule as in bindAudioItem: a row reused for clip B while its icon still
        // carries tag A gets the static end icon.
        if (ivVoice.getTag() == null || !ivVoice.getTag().equals(item.voiceMessage.url)) {
            ivVoice.setTag(null);
            Drawable drawable = ivVoice.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            ivVoice.setImageResource(R.drawable.im_chat_message_audio_end_icon);
        }
    }

    private void onRecordItemClick(ImageView ivVoice, VoiceMessageItem item, View v) {
        playAnimation(ivVoice, item.voiceMessage.url);
    }

    /**
     * 根据isPlaying的return值 开始/停止 播放动画，是否播放由实现类具体控制
     *
     * @param iv 展示图片的ImageView
     * @param url 音频文件的下载链接
     */
    public void playAnimation(ImageView iv, String url) {
        // The subclass's answer at click time alone picks the branch: true starts the animation on
        // this icon, false stops it and shows the end icon.
        if (isPlaying(url)) {
            // Stopping the earlier icon first keeps at most one animation running in the list; a
            // repeated start on the same icon skips this step.
            if (animatingView != null && animatingView != iv) {
                stopAnimation();
            }
            // The tag is set so that a later bind of this row with the same url leaves the
            // animation running.
            iv.setTag(url);
            // Setting the resource replaces the drawable, so getDrawable then returns the fresh
            // animation to start.
            iv.setImageResource(R.drawable.im_chat_message_audio_icon_animation);
            Drawable drawable = iv.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            // Only the most recently started icon is remembered. An icon started earlier is
            // stopped above.
            animatingView = iv;
            currentUrl = url;
        } else {
            // Clearing the tag lets the next bind of this row reset it as well.
            iv.setTag(null);
            Drawable drawable = iv.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            iv.setImageResource(R.drawable.im_chat_message_audio_end_icon);

        }
    }

    /**
     * 判断是否正在播放
     *
     * @param url 音频文件的下载链接
     * @return 音频是否正在处于播放状态
     */
    public abstract boolean isPlaying(String url);

    /**
     * 停止动画,重置状态和界面
     */
    public void stopAnimation() {
        // Precondition: playAnimation has started an animation before, since animatingView is read
        // here directly.
        animatingView.setTag(null);
        Drawable drawable = animatingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        animatingView.setImageResource(R.drawable.im_chat_message_audio_end_icon);
        // Only currentUrl is cleared; animatingView keeps its reference to the stopped icon.
        currentUrl = null;
    }
}
