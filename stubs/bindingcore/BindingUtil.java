// Stands in for the data-binding runtime's default-component lookup
// (androidx.databinding.DataBindingUtil.getDefaultComponent), which the bindings call.
package bindingcore;

public final class BindingUtil {

    /**
     * The app sets no default binding component, so there is none.
     */
    public static Object getDefaultComponent() {
        return null;
    }
}
