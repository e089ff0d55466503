// Stands in for androidx.databinding.DataBindingUtil (the data-binding runtime is served by no
// registry): only setContentView(Activity, int), which the activities call.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

import app.core.BindingMapper;
import bindingcore.ContentBinding;

public final class DataBindingUtil {

    /**
     * Sets the activity's content to layoutId and returns the binding of its root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ContentBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) BindingMapper.getDataBinder(null, content.getChildAt(0), layoutId);
    }
}
