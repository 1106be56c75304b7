/*
 * Tags each TextHolder with a one-character index taken from the first character of a
 * subclass-supplied sort key, then sorts the list in place by that tag with "#" last. getNames
 * reads the tags back, so after assignIndexes it yields the index letters in sorted order.
 */
package indexing;

import app.holder.TextHolder;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PinyinIndexer<T extends TextHolder> {
    public List<String> getNames(List<T> items) {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(item.getValue());
        }
        return names;
    }

    /**
     * 为每个item赋值一个{@link TextHolder#setValue(String)}，取决于排序key的首字符：
     * <pre>
     * A-Z: 如果以字母开头，则为对应的大写字母
     * 中文: 则为汉字的拼音首字符
     * 其他: #
     * </pre>
     * 然后按该值排序，# 排在最后
     *
     * @param items 给定列表
     */
    public void assignIndexes(List<T> items) {
        for (T timer : items) {
            // An empty sort key throws here, since there is no first character.
            char word = getSortKey(timer).toCharArray()[0];
            if (String.valueOf(word).matches("[A-Za-z]")) {
                timer.setValue(String.valueOf(word).toUpperCase());
            } else if (Pinyin.isChinese(word)) {
                timer.setValue(Pinyin.toPinyin(word).substring(0, 1));
            } else {
                timer.setValue("#");
            }
        }
        // Collections.sort is stable, so items sharing a tag keep their input order; "#" against
        // "#" compares equal.
        Collections.sort(items, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {

                if (lhs.getValue().equals("#")) {
                    return rhs.getValue().equals("#") ? 0 : 1;
                } else if (rhs.getValue().equals("#")) {
                    return -1;
                } else {
                    return lhs.getValue().compareTo(rhs.getValue());
                }
            }
        });
    }

    /**
     * @return 排序的key
     */
    public abstract String getSortKey(T item);
}
