/*
 * Exposes the seven views of the item_task layout as typed final fields: three icons, a progress
 * bar, and title, subtitle and percent texts. Static factories bind an existing row or inflate a
 * new one. The non-deprecated overloads pass a null component to deprecated ones. Those call the
 * inherited bind or inflateInternal with LayoutIds.item_task and cast the result to this type. A
 * concrete subclass supplies the views through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class TaskItemBinding extends ContentBinding {


    public final ImageView icon;

    /**
     * The row's only ProgressBar, so task progress is shown through this field.
     */
    public final ProgressBar progressBar;

    public final ImageView statusIcon;

    public final ImageView actionIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView percentText;

    /**
     * Three ImageView and three TextView parameters sit in a fixed order, and a subclass must
     * match it because swapped views of the same type would still compile.
     */
    public TaskItemBinding(Object _bindingComponent, View _root, ImageView icon, ProgressBar progressBar, ImageView statusIcon, ImageView actionIcon, TextView titleText, TextView subtitleText, TextView percentText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.percentText = percentText;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static TaskItemBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static TaskItemBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static TaskItemBinding bind(View root, Object component) {
        // The cast relies on the inherited bind returning this type for the item_task layout.
        return (TaskItemBinding) bind(component, root, LayoutIds.item_task);
    }

    public static TaskItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static TaskItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot pass through, so the caller decides whether the row is added to
        // root.
        return (TaskItemBinding) inflateInternal(inflater, LayoutIds.item_task, root, attachToRoot, component);
    }

    @Deprecated
    public static TaskItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and false for attaching, returning a detached row.
        return (TaskItemBinding) inflateInternal(inflater, LayoutIds.item_task, null, false, component);
    }
}
