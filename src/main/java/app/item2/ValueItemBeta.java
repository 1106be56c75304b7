/*
 * Same text/start/end entry as MyMenuItem, reporting item type 18041897 instead.
 */
package app.item2;

public class ValueItemBeta extends MyMenuItem{

    public ValueItemBeta(String text, int start, int end) {
        super(text, start, end);
    }

    @Override public int getItemType() {
        return 18041897;
    }
}
