/*
 * Holds the RecordListView given at construction and returns it through a package-level getter.
 */
package records;

public class RecordListModule {

    private final RecordListView view;

    public RecordListModule(RecordListView view) {
        this.view = view;
    }

    RecordListView getView() {
        return this.view;
    }

}
