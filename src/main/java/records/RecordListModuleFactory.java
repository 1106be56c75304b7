package records;

import lf.b_2;
import lf.d_2;

public final class RecordListModuleFactory implements b_2<RecordListView> {

    /**
     * Returns the view held by the given module.
     */
    public static RecordListView provideView(RecordListModule instance) {
        return d_2.c(instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
