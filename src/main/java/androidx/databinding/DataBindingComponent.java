package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an app; with no binding adapters
 * in this app it declares nothing.
 */
public interface DataBindingComponent {
}
