// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime and
// -adapters, not served; databinding-common is served): the members the generated binding classes
// and their callers use.
package androidx.databinding;

public interface DataBindingComponent {
}
