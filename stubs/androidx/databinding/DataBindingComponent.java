// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime is not
// served by any Maven registry): the component interface that the data binding build normally
// generates. The app declares no binding adapters that need one, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
