package androidx.databinding;

/**
 * Binding component of the app's layouts. No layout uses an instance binding adapter, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
