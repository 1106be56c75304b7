/*
 * Decides whether recognized speech should count as a smart-home command, returning the text when
 * it does and null when it does not. Understood results are accepted by service suffix or by
 * keyword, and failed results by keyword alone.
 */
package com.iflytek.feature;

import android.text.TextUtils;

public class SpeechUtil {

    /**
     * 判断语音识别内容是否智能家居相关
     *
     * @param rc      识别结果码，0 为成功
     * @param vendor
     * @param service 成功时以 "_smartHome" 结尾则直接返回 text
     * @param text
     * @return 不为null，则为智能家居相关内容
     */
    public static String getSmartHomeOrNotUnderstandText(int rc, String vendor, String service, String text) {
        if (rc == 0) { // 语音听懂了
            // A service ending in "_smartHome" is accepted even when text is empty or null.
            if (service.endsWith("_smartHome")) {
                return text;
            } else {
                if (TextUtils.isEmpty(text) || !isContainSmartHomeKeyword(text)) {
                    return null;
                }
                return text;
            }
        } else {
            // Even when rc reports a failure, text with a keyword is still passed on, so "打开空调" is
            // returned because it contains "打开".
            if (!TextUtils.isEmpty(text) && isContainSmartHomeKeyword(text)) {
                return text;
            }
        }
        return null;
    }

    private static boolean isContainSmartHomeKeyword(String text) {
        // Plain substring checks: one keyword anywhere in the text is enough, with no
        // word-boundary check.
        String[] keywords = new String[] {"开启", "关闭", "打开", "执行", "模式", "场景", "停止", "暂停", "播放", "音乐", "开始", "结束"};
        for (String k : keywords) {
            if (text.contains(k)) {
                return true;
            }
        }
        return false;
    }
}
