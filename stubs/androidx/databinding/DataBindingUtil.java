// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime and
// -adapters, not served; databinding-common is served): the members the generated binding classes
// and their callers use.
package androidx.databinding;

import android.view.View;

/**
 * The app's generated mapper, androidx.databinding.DataBinderMapperImpl, is looked up by name as the
 * real runtime's generated code would be; without it only the adapters library's mapper is known.
 */
public class DataBindingUtil {
    private static final MergedDataBinderMapper sMapper = new MergedDataBinderMapper();
    private static DataBindingComponent sDefaultComponent;

    static {
        try {
            Object appMapper = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
            sMapper.addMapper((DataBinderMapper) appMapper);
        } catch (ReflectiveOperationException | ClassCastException e) {
            sMapper.addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }

    private DataBindingUtil() {
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static String convertBrIdToString(int id) {
        return sMapper.convertBrIdToString(id);
    }
}
