package callback;

import android.view.View;

/**
 * A view's click passed to a data binding with the number of the view that was clicked.
 */
public final class TabClickListener implements View.OnClickListener {

    public interface ClickListener {
        void onClick(int sourceId, View callbackArg_0);
    }

    private final ClickListener listener;
    private final int sourceId;

    public TabClickListener(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        listener.onClick(sourceId, callbackArg_0);
    }
}
