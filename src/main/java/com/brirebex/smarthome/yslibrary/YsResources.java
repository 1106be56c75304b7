/*
 * Mirrors resource ids from the app module's generated R class into constants grouped by resource
 * kind: view ids, drawables, one layout, one style, and a styleable attribute array with its index
 * constants. The class has no logic; each constant only copies an R value, so renaming or removing
 * a resource in the app must be matched here. The styleable part pairs an attribute array with
 * fixed positions into it, and the two must change together.
 */
package com.brirebex.smarthome.yslibrary;

import com.brirebex.smarthome.wifiapp.R;

/**
 * 本库使用的资源id集合
 */

public final class YsResources {
    /**
     * 布局独有id
     */
    public static final class IdRes {
        /**
         * Ids for orientation and text modes sit beside the two ids of the loading layout's views.
         */
        public static final int vertical = R.id.vertical;
        public static final int horizontal = R.id.horizontal;
        public static final int noText = R.id.noText;

        /**
         * These two ids belong to views inside the loading_text_view layout listed in LayoutRes.
         */
        public static final int loading_view = R.id.loading_view;
        public static final int loading_text = R.id.loading_text;


    }

    /**
     * 一些资源
     */
    public static final class DrawableRes {
        /**
         * Drawables are listed so that each selector sits beside the plain and sel drawables
         * sharing its prefix.
         */
        public static final int play_big = R.drawable.play_big;
        public static final int icn_cloud_video_sel2x = R.drawable.icn_cloud_video_sel2x;
        public static final int icn_cloud_videol2x = R.drawable.icn_cloud_videol2x;
        public static final int icn_clound_video_selector = R.drawable.icn_clound_video_selector;
        public static final int icn_more_video2x = R.drawable.icn_more_video2x;
        public static final int icn_more_video_sel2x = R.drawable.icn_more_video_sel2x;
        public static final int icn_more_selector = R.drawable.icn_more_selector;
        public static final int sound_off_blue = R.drawable.sound_off_blue;
        public static final int sound_off_sel_blue = R.drawable.sound_off_sel_blue;
        public static final int sound_off_selector = R.drawable.sound_off_selector;
        public static final int sound_on_blue = R.drawable.sound_on_blue;
        public static final int sound_on_sel_blue = R.drawable.sound_on_sel_blue;
        /**
         * The name is kept exactly as the resource is named in R, since the constant must match
         * it.
         */
        public static final int sound_on_selecotr = R.drawable.sound_on_selecotr;
        public static final int playback_pause_normal = R.drawable.playback_pause_normal;
        public static final int playback_pause_selected = R.drawable.playback_pause_selected;
        public static final int playback_pause_selector = R.drawable.playback_pause_selector;
        public static final int playback_play_normal = R.drawable.playback_play_normal;
        public static final int playback_play_selected = R.drawable.playback_play_selected;
        public static final int playback_play_selector = R.drawable.playback_play_selector;
        public static final int preview_enlarge = R.drawable.preview_enlarge;
        public static final int preview_enlarge_btn_sel = R.drawable.preview_enlarge_btn_sel;
        public static final int preview_enlarge_dis = R.drawable.preview_enlarge_dis;
        public static final int preview_enlarge_selector = R.drawable.preview_enlarge_selector;

        /**
         * Four numbered loading drawables kept in order 1 to 4.
         */
        public static final int logo_loading_1 = R.drawable.logo_loading_1;
        public static final int logo_loading_2 = R.drawable.logo_loading_2;
        public static final int logo_loading_3 = R.drawable.logo_loading_3;
        public static final int logo_loading_4 = R.drawable.logo_loading_4;

        /**
         * A divider drawable standing apart from the player and loading groups.
         */
        public static final int ys_divider_rr = R.drawable.ys_divider_rr;
    }

    /**
     * 布局
     */
    public static final class LayoutRes {
        /**
         * The one layout this library refers to.
         */
        public static final int loading_text_view = R.layout.loading_text_view;

    }

    /**
     * 主题
     */
    public static final class StyleRes {
        /**
         * Style referenced by name; its attributes come from the app's style resources.
         */
        public static final int LoadingTextView = R.style.LoadingTextView;
    }

    /**
     * Holds the attribute set and its indexes by hand, in the form Android's styleable arrays
     * take.
     */
    public static final class Styleable {
        /**
         * Only the first entry is a platform attribute; the other five are attributes defined in
         * the app's R.attr.
         */
        public static final int[] LoadingTextView = {
                android.R.attr.text,
                R.attr.textStyle,
                R.attr.gravity,
                R.attr.textSize,
                R.attr.textColor,
                R.attr.textPadding
        };

        // 以下为各属性在 LoadingTextView 数组中的下标
        public static final int LoadingTextView_android_text = 0;
        /**
         * Each index must equal the attribute's position in the array above: gravity is third, so
         * 2; reordering the array without changing these reads the wrong attribute.
         */
        public static final int LoadingTextView_gravity = 2;
        public static final int LoadingTextView_textColor = 4;
        public static final int LoadingTextView_textPadding = 5;
        /**
         * textSize is the fourth entry, hence 3.
         */
        public static final int LoadingTextView_textSize = 3;
        /**
         * textStyle follows text directly, hence 1.
         */
        public static final int LoadingTextView_textStyle = 1;
    }
}
