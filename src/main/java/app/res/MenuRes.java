/*
 * Two compile-time int constants with menu names, whose values are inlined wherever they are used.
 */
package app.res;

public final class MenuRes {
	public static final int menu_center_scene_detail=2131623954;
	public static final int menu_edit_device_2=2131623956;
}
