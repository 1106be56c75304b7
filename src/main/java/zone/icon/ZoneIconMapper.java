package zone.icon;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

public class ZoneIconMapper {

	/**
	 * Maps a server icon path to a drawable. Null, empty or unknown paths all get the same default
	 * drawable.
	 */
	@DrawableRes
	public static int getZoneIconRes(String zoneIcon) {
		if (TextUtils.isEmpty(zoneIcon)) return 2131233554;
		// Surrounding whitespace is trimmed first; the match is otherwise exact and
		// case-sensitive.
		switch (zoneIcon.trim()) {
			case "/userupload/20170209/zone_icon_attic.png":// 阁楼
				return 2131233548;
			case "/userupload/20170209/zone_icon_balcony.png":// 阳台 (lanai)
				return 2131233549;
			case "/userupload/20170209/zone_icon_basement.png":// 地下室
				return 2131233550;
			case "/userupload/20170209/zone_icon_childrenroom.png":// 儿童房
				return 2131233551;
			case "/userupload/20170209/zone_icon_cloakroom.png":// 衣帽间
				return 2131233552;
			case "/userupload/20170209/zone_icon_corridor.png":// 走廊
				return 2131233553;
			case "/userupload/20170209/zone_icon_entrance.png":// 玄关 (Hallway)
				return 2131233555;
			case "/userupload/20170209/zone_icon_entrance_door.png":// 入口门
				return 2131233556;
			case "/userupload/20170209/zone_icon_garden.png":// 花园
				return 2131233557;
			case "/userupload/20170209/zone_icon_kitchen.png":// 厨房
				return 2131233558;
			case "/userupload/20170209/zone_icon_livingroom.png":// 客厅
				return 2131233559;
			case "/userupload/20170209/zone_icon_mediaroom.png":// 影音室
				return 2131233561;
			case "/userupload/20170209/zone_icon_masterroom.png":// 主卧
				return 2131233560;
			case "/userupload/20170209/zone_icon_restaurant.png":// 餐厅
				return 2131233562;
			case "/userupload/20170209/zone_icon_showerroom.png":// 淋浴房
				return 2131233563;
			case "/userupload/20170209/zone_icon_studyroom.png":// 书房
				return 2131233564;
			case "/userupload/20170209/zone_icon_toilet.png":// 洗手间
				return 2131233565;
			// Returns the same drawable as the empty-input check above.
			default:
				return 2131233554;
		}
	}
}
