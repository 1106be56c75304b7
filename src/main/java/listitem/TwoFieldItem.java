package listitem;

import app.device.a_2;

public class TwoFieldItem implements a_2 {

    public String title;
    public String subtitle;

    public TwoFieldItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getItemType() {
        // Item type id, distinct from ThreeFieldItem's 20121702.
        return 20121701;
    }
}
