// Stands in for the data-binding runtime's tag key (androidx.databinding.library R.id.dataBinding),
// under which a binding stores itself on its root view.
package bindingcore;

import com.dalvirex.android.R;

public final class BindingTags {

    /**
     * An application resource id (res/values/binding_ids.xml), as View.setTag(int, Object) needs.
     */
    public static final int dataBinding = R.id.dataBinding;
}
