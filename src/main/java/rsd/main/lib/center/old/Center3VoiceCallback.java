/*
 * Single-method interface, so implementations can be given as lambdas.
 */
package rsd.main.lib.center.old;

/**
 * 底部视图显示状态变化的回调
 */
public interface Center3VoiceCallback {

    void onBottomViewVisibleChange(boolean showFunction);
}
