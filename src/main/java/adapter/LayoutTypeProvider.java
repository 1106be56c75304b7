package adapter;

import androidx.annotation.LayoutRes;

/**
 * 提供item布局和类型的provider
 */
public interface LayoutTypeProvider<T> {

    /**
     * @param position 列表当前位置
     * @return the layout id
     */
    @LayoutRes
    int getLayoutId(int position);


    /**
     * 根据当前位置和当前值返回item类型
     *
     * @param position 当前位置
     * @param currentVal item for current position
     * @return item type
     */
    int getItemViewType(int position, T currentVal);
}
