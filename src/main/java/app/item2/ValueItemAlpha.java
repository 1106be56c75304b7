/*
 * Same text/start/end entry as MyMenuItem, reporting item type 18041896 instead.
 */
package app.item2;

public class ValueItemAlpha extends MyMenuItem{

    public ValueItemAlpha(String text, int start, int end) {
        super(text, start, end);
    }

    @Override public int getItemType() {
        return 18041896;
    }
}
