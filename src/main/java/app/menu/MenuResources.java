/*
 * Two parallel tables for a skill menu: iconIds[i] is the drawable for labels[i], and both hold 18
 * entries in the same order, from music and news through alarm and reminder. Changing one array
 * means changing the other at the same index, or icons and labels pair up wrongly.
 */
package app.menu;

import com.brirebex.smarthome.wifiapp.R;

public class MenuResources {

    // 资源ID
    public static int[] iconIds = new int[]{
            R.drawable.skill_btn_yinyue, // 音乐
            R.drawable.skill_btn_xinwen, // 新闻
            R.drawable.skill_btn_gushi, // 故事
            R.drawable.skill_btn_xiaohua, // 笑话
            R.drawable.skill_btn_shici, // 诗词
            R.drawable.skill_btn_xianliao, // 闲聊对话
            R.drawable.skill_btn_tianqi, // 天气空气查询
            R.drawable.skill_btn_wenda, // 问答百科
            R.drawable.skill_btn_fujin, // 附近
            R.drawable.skill_btn_xingzuo, // 星座
            R.drawable.skill_btn_caipiao, // 彩票
            R.drawable.skill_btn_lishi, // 历史上的今天
            R.drawable.skill_btn_jiaoche, // 航班/列车
            R.drawable.skill_btn_luxian, // 路线规划
            R.drawable.skill_btn_jisuan, // 数字计算
            R.drawable.skill_btn_shijian, // 日期查询
            R.drawable.skill_btn_naozhong, // 闹钟
            R.drawable.skill_btn_tixing, // 提醒
    };

    /**
     * Display labels matching iconIds by position; e.g. index 6 is the weather and air quality
     * lookup.
     */
    public static String[] labels = {
            "音乐",
            "新闻",
            "故事",
            "笑话",
            "诗词",
            "闲聊对话",
            "天气空气查询",
            "问答百科",
            "附近",
            "星座",
            "彩票",
            "历史上的今天",
            "航班/列车",
            "路线规划",
            "数字计算",
            "日期查询",
            "闹钟",
            "提醒"
    };
}
