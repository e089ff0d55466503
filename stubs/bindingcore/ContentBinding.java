// Stands in for androidx.databinding.ViewDataBinding, the base class of the generated bindings
// (the data-binding runtime is served by no registry). Only the members the bindings call.
package bindingcore;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.BindingMapper;

public abstract class ContentBinding {

    private final View root;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /**
     * The outermost view of the layout.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Applies the pending bindings; each binding clears its dirty flags here.
     */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Runs the pending bindings at once, so a binding is complete when its constructor returns.
     */
    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Returns the binding already stored on root, or makes the one the mapper gives for layoutId.
     */
    protected static ContentBinding bind(Object bindingComponent, View root, int layoutId) {
        Object existing = root.getTag(BindingTags.dataBinding);
        if (existing != null) {
            return (ContentBinding) existing;
        }
        return BindingMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * Inflates layoutId and binds its root; with attachToParent the root is the parent's last child.
     */
    protected static ContentBinding inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a layout: the root in slot 0, views with an id in the slot
     * viewsWithIds gives, views without an id by their "binding_N" tag in slot N.
     */
    protected static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
