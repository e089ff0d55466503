/*
 * Exposes the three views of the item_output_path layout, a description text, an option text and a
 * select-path icon, as typed final fields. Static factories bind an existing view or inflate a new
 * one. The non-deprecated overloads forward with a null component to deprecated ones. Those call
 * the inherited bind or inflateInternal with LayoutIds.item_output_path and cast the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class OutputPathItemBinding extends ContentBinding {


    public final TextView descriptionText;

    public final TextView optionText;

    public final ImageView selectPathIcon;

    /**
     * The two TextView parameters come first and are easy to swap, so a subclass must keep
     * description before option.
     */
    public OutputPathItemBinding(Object _bindingComponent, View _root, TextView descriptionText, TextView optionText, ImageView selectPathIcon) {
        super(_bindingComponent, _root, 0);
        this.descriptionText = descriptionText;
        this.optionText = optionText;
        this.selectPathIcon = selectPathIcon;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static OutputPathItemBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static OutputPathItemBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static OutputPathItemBinding bind(View root, Object component) {
        // The cast relies on the inherited bind returning this type for the item_output_path
        // layout.
        return (OutputPathItemBinding) bind(component, root, LayoutIds.item_output_path);
    }

    public static OutputPathItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static OutputPathItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot pass through unchanged.
        return (OutputPathItemBinding) inflateInternal(inflater, LayoutIds.item_output_path, root, attachToRoot, component);
    }

    @Deprecated
    public static OutputPathItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the row is returned detached.
        return (OutputPathItemBinding) inflateInternal(inflater, LayoutIds.item_output_path, null, false, component);
    }
}
