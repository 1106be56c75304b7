package androidx.databinding;

/**
 * The app's binding component, which the data binding runtime refers to by this name. The app's
 * layouts use no instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
