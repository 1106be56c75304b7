package app.json;

/**
 * What every screen that a presenter reports to is; the presenters call only the members of the
 * views that extend it.
 */
public interface MvpView {
}
