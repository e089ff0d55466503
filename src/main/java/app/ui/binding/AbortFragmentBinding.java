/*
 * Exposes the views of the fragment_abort layout as typed final fields, and offers static
 * factories that either bind an existing view tree or inflate a new one. The non-deprecated bind
 * and inflate overloads pass a null component to their deprecated counterparts. Those call the
 * inherited bind or inflateInternal with LayoutIds.fragment_abort and cast the result back to this
 * type. A concrete subclass finds the views and supplies them through the constructor.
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

public abstract class AbortFragmentBinding extends ContentBinding {


    public final TextView appNameText;

    public final TextView checkForUpdatesText;

    public final ImageView closeButton;

    public final TextView copyrightText;

    public final ImageView appImage;

    public final TextView versionText;

    public final TextView versionNameText;

    /**
     * Each view is stored once in a final field, so the references stay fixed for the life of the
     * binding; the subclass decides which found view goes to which parameter.
     */
    public AbortFragmentBinding(Object _bindingComponent, View _root, TextView appNameText, TextView checkForUpdatesText, ImageView closeButton, TextView copyrightText, ImageView appImage, TextView versionText, TextView versionNameText) {
        super(_bindingComponent, _root, 0);
        this.appNameText = appNameText;
        this.checkForUpdatesText = checkForUpdatesText;
        this.closeButton = closeButton;
        this.copyrightText = copyrightText;
        this.appImage = appImage;
        this.versionText = versionText;
        this.versionNameText = versionNameText;
    }

    /**
     * Resolves to the deprecated bind(View, Object) overload with a null component.
     */
    public static AbortFragmentBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static AbortFragmentBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static AbortFragmentBinding bind(View root, Object component) {
        // The cast relies on the inherited bind producing an instance of this class for the
        // fragment_abort layout id.
        return (AbortFragmentBinding) bind(component, root, LayoutIds.fragment_abort);
    }

    public static AbortFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static AbortFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The parent and attachToRoot are passed through unchanged, so the caller controls whether
        // the inflated tree is added to root.
        return (AbortFragmentBinding) inflateInternal(inflater, LayoutIds.fragment_abort, root, attachToRoot, component);
    }

    @Deprecated
    public static AbortFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attaching, so the inflated tree comes back detached
        // from any parent.
        return (AbortFragmentBinding) inflateInternal(inflater, LayoutIds.fragment_abort, null, false, component);
    }
}
