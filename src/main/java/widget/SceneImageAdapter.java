/*
 * Builds one vertical item per image, with the picture above its title. Images and titles are
 * paired by index. The images list sets the count, and titles may be shorter or null.
 */
package widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The light scenes as picture-and-title items, for MyHorizontalScrollView.
 */
public class SceneImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> images;
    private final List<String> titles;

    public SceneImageAdapter(Context context, List<Integer> images, List<String> titles) {
        this.context = context;
        this.images = images;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null image list gives zero items, so MyHorizontalScrollView builds an empty row.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the drawable resource id at that position, boxed.
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new item is built each time; MyHorizontalScrollView passes
        // null anyway.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setImageResource(images.get(position));
        item.addView(image);
        TextView title = new TextView(context);
        // A missing title shows as empty text. For example, three images with two titles leave the
        // third item's title blank.
        title.setText(titles != null && position < titles.size() ? titles.get(position) : "");
        item.addView(title);
        return item;
    }
}
