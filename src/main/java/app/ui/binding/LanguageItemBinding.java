/*
 * Exposes the two views of the item_language layout, a check icon and a language name, as typed
 * final fields. Static factories bind an existing row view or inflate a new one. The
 * non-deprecated overloads pass a null component to deprecated ones. Those call the inherited bind
 * or inflateInternal with LayoutIds.item_language and cast the result to this type.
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

public abstract class LanguageItemBinding extends ContentBinding {


    public final ImageView checkIcon;

    public final TextView languageNameText;

    /**
     * The icon comes before the name in the parameter list, so a subclass must pass them in that
     * order.
     */
    public LanguageItemBinding(Object _bindingComponent, View _root, ImageView checkIcon, TextView languageNameText) {
        super(_bindingComponent, _root, 0);
        this.checkIcon = checkIcon;
        this.languageNameText = languageNameText;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static LanguageItemBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static LanguageItemBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static LanguageItemBinding bind(View root, Object component) {
        // The cast relies on the inherited bind returning this type for the item_language layout.
        return (LanguageItemBinding) bind(component, root, LayoutIds.item_language);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot are passed through, so the caller decides whether the row joins
        // root.
        return (LanguageItemBinding) inflateInternal(inflater, LayoutIds.item_language, root, attachToRoot, component);
    }

    @Deprecated
    public static LanguageItemBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false for attaching return a detached row.
        return (LanguageItemBinding) inflateInternal(inflater, LayoutIds.item_language, null, false, component);
    }
}
