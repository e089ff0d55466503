/*
 * Exposes the root ConstraintLayout of the dialog_progress layout as a single typed final field.
 * Static factories bind an existing view or inflate a new one. The non-deprecated overloads
 * forward with a null component to deprecated ones. Those call the inherited bind or
 * inflateInternal with LayoutIds.dialog_progress and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class ProgressDialogBinding extends ContentBinding {


    public final ConstraintLayout rootLayout;

    /**
     * The only view handed in is the root layout, so other views in the dialog are not reachable
     * through this binding's fields.
     */
    public ProgressDialogBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static ProgressDialogBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ProgressDialogBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static ProgressDialogBinding bind(View root, Object component) {
        // The cast relies on the inherited bind returning this type for the dialog_progress
        // layout.
        return (ProgressDialogBinding) bind(component, root, LayoutIds.dialog_progress);
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot are passed through to inflateInternal.
        return (ProgressDialogBinding) inflateInternal(inflater, LayoutIds.dialog_progress, root, attachToRoot, component);
    }

    @Deprecated
    public static ProgressDialogBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false for attaching give a detached dialog view.
        return (ProgressDialogBinding) inflateInternal(inflater, LayoutIds.dialog_progress, null, false, component);
    }
}
