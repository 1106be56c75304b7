/*
 * Supplies the module's view, throwing a NullPointerException with Dagger's message when the view
 * is null.
 */
package records;

import lf.b_2;
import dagger.internal.Preconditions;

public final class RecordListModuleFactory implements b_2<RecordListView> {

    public static RecordListView provideView(RecordListModule instance) {
        return Preconditions.checkNotNull(instance.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
