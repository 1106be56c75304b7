/*
 * Mutable holder for an item's numeric id, drawable icon resource and title, which BaseItem
 * subclasses carry.
 */
package app.listitem;

import androidx.annotation.DrawableRes;

public class ItemData {
    public int id;
    @DrawableRes
    public int iconRes;
    public String title;

    public ItemData(int id, @DrawableRes int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }
}
