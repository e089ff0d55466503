/*
 * Exposes the thirteen views of the fragment_download layout as typed final fields. They include
 * text fields for title, size, speed, status and progress, control icons, a search EditText, a
 * path LinearLayout, a content ConstraintLayout, a divider and a RecyclerView of tasks. Static
 * factories bind an existing view or inflate a new one. The non-deprecated overloads forward with
 * a null component to deprecated ones. Those call the inherited bind or inflateInternal with
 * LayoutIds.fragment_download and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class DownloadFragmentBinding extends ContentBinding {


    public final TextView titleText;

    public final TextView sizeText;

    public final TextView speedText;

    public final ImageView cancelIcon;

    public final ImageView pauseIcon;

    /**
     * Typed as ConstraintLayout rather than plain View, so callers can use layout-specific methods
     * on it.
     */
    public final ConstraintLayout contentLayout;

    public final TextView statusText;

    public final LinearLayout pathContainer;

    public final EditText keySearch;

    public final TextView progressText;

    public final ImageView actionIcon;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    /**
     * The list of tasks is shown through this RecyclerView; an adapter has to be set on it before
     * any rows appear.
     */
    public final RecyclerView taskList;

    /**
     * A subclass must pass views in exactly this order. Several parameters share the TextView or
     * ImageView type, so a swapped argument would still compile.
     */
    public DownloadFragmentBinding(Object _bindingComponent, View _root, TextView titleText, TextView sizeText, TextView speedText, ImageView cancelIcon, ImageView pauseIcon, ConstraintLayout contentLayout, TextView statusText, LinearLayout pathContainer, EditText keySearch, TextView progressText, ImageView actionIcon, View divider, RecyclerView taskList) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.speedText = speedText;
        this.cancelIcon = cancelIcon;
        this.pauseIcon = pauseIcon;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.pathContainer = pathContainer;
        this.keySearch = keySearch;
        this.progressText = progressText;
        this.actionIcon = actionIcon;
        this.divider = divider;
        this.taskList = taskList;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static DownloadFragmentBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static DownloadFragmentBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static DownloadFragmentBinding bind(View root, Object component) {
        // The cast relies on the inherited bind returning this binding type for the
        // fragment_download layout.
        return (DownloadFragmentBinding) bind(component, root, LayoutIds.fragment_download);
    }

    public static DownloadFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static DownloadFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot pass through, leaving the choice of attaching to the caller.
        return (DownloadFragmentBinding) inflateInternal(inflater, LayoutIds.fragment_download, root, attachToRoot, component);
    }

    @Deprecated
    public static DownloadFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the fragment view comes back
        // detached.
        return (DownloadFragmentBinding) inflateInternal(inflater, LayoutIds.fragment_download, null, false, component);
    }
}
