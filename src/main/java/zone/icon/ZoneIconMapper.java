/*
 * Maps a zone icon path string to a bundled drawable resource, falling back to the default icon
 * for empty, whitespace-only or unrecognized values.
 */
package zone.icon;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import rsd.main.lib.R;

public class ZoneIconMapper {

	@DrawableRes
	public static int getZoneIconRes(String zoneIcon) {
		// isEmpty covers both null and "", so trim is never called on null.
		if (TextUtils.isEmpty(zoneIcon)) return R.drawable.zone_icon_default;
		// Matching is exact and case-sensitive after trimming. The kitchen path with a trailing
		// space still maps to zone_icon_kitchen, while "   " trims to "" and reaches the default
		// branch.
		switch (zoneIcon.trim()) {
			case "/userupload/20170209/zone_icon_attic.png":// 阁楼
				return R.drawable.zone_icon_attic;
			case "/userupload/20170209/zone_icon_balcony.png":// 阳台 (lanai)
				return R.drawable.zone_icon_balcony;
			case "/userupload/20170209/zone_icon_basement.png":// 地下室
				return R.drawable.zone_icon_basement;
			case "/userupload/20170209/zone_icon_childrenroom.png":// 儿童房
				return R.drawable.zone_icon_childrenroom;
			case "/userupload/20170209/zone_icon_cloakroom.png":// 衣帽间
				return R.drawable.zone_icon_cloakroom;
			case "/userupload/20170209/zone_icon_corridor.png":// 走廊
				return R.drawable.zone_icon_corridor;
			case "/userupload/20170209/zone_icon_entrance.png":// 玄关 (Hallway)
				return R.drawable.zone_icon_entrance;
			case "/userupload/20170209/zone_icon_entrance_door.png":// 入口门
				return R.drawable.zone_icon_entrance_door;
			case "/userupload/20170209/zone_icon_garden.png":// 花园
				return R.drawable.zone_icon_garden;
			case "/userupload/20170209/zone_icon_kitchen.png":// 厨房
				return R.drawable.zone_icon_kitchen;
			case "/userupload/20170209/zone_icon_livingroom.png":// 客厅
				return R.drawable.zone_icon_livingroom;
			case "/userupload/20170209/zone_icon_mediaroom.png":// 影音室
				return R.drawable.zone_icon_mediaroom;
			case "/userupload/20170209/zone_icon_masterroom.png":// 主卧
				return R.drawable.zone_icon_masterroom;
			case "/userupload/20170209/zone_icon_restaurant.png":// 餐厅
				return R.drawable.zone_icon_restaurant;
			case "/userupload/20170209/zone_icon_showerroom.png":// 淋浴房
				return R.drawable.zone_icon_showerroom;
			case "/userupload/20170209/zone_icon_studyroom.png":// 书房
				return R.drawable.zone_icon_studyroom;
			case "/userupload/20170209/zone_icon_toilet.png":// 洗手间
				return R.drawable.zone_icon_toilet;
			// Any path not listed, including the same file name under a different folder or with
			// different letter case, gets the default icon.
			default:
				return R.drawable.zone_icon_default;
		}
	}
}
