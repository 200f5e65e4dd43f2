package androidx.databinding;

/**
 * Holds getters for instance binding adapters. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
