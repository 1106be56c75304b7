package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.adapter.BaseViewHolder;

import rx.functions.Action1;

/**
 * SelectionDispatcher：
 * 对checked/unchecked的监听
 */
public class SelectionDispatcher<T> {

    private RecyclerView recyclerView;

    /**
     * Listener that gets fired when an item gets checked.
     */
    private Action1<RecyclerView.ViewHolder> checkedListener;

    /**
     * Listener that gets fired when an item gets unchecked.
     */
    private Action1<RecyclerView.ViewHolder> uncheckedListener;


    /**
     * dispatch item Selection
     *
     * @param holder item的holder
     * @param check  是否选中
     */
    public void dispatchCheck(BaseViewHolder holder, boolean check) {
        // At most one listener is called: the checked one for true, the unchecked one for false; a
        // null holder or missing listener does nothing.
        if (holder == null)
            return;
        if (checkedListener != null && check) {
            checkedListener.call(holder);
        }
        if (uncheckedListener != null && !check) {
            uncheckedListener.call(holder);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only the RecyclerView reference is dropped; the listeners stay set.
     */
    public void release() {
        this.recyclerView = null;
    }
}
