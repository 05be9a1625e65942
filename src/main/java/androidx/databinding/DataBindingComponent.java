package androidx.databinding;

/**
 * The binding component type the data binding compiler would generate. The app declares no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
