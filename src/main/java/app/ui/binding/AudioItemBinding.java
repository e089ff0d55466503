/*
 * Exposes the views of the item_audio layout as typed final fields for a single audio row, and
 * offers static factories to bind an existing view or inflate a new one. Each non-deprecated
 * overload forwards to a deprecated one with a null component. That overload calls the inherited
 * bind or inflateInternal with LayoutIds.item_audio and casts the result to this type. The views
 * themselves are supplied by a concrete subclass through the constructor.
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

public abstract class AudioItemBinding extends ContentBinding {


    public final TextView durationText;

    public final TextView fileSizeText;

    public final TextView formatText;

    public final ImageView selectMusicButton;

    public final TextView titleText;

    public final TextView trackDescText;

    public final ImageView trackImage;

    /**
     * The final fields are assigned once here, so each binding keeps the same view references for
     * its lifetime.
     */
    public AudioItemBinding(Object _bindingComponent, View _root, TextView durationText, TextView fileSizeText, TextView formatText, ImageView selectMusicButton, TextView titleText, TextView trackDescText, ImageView trackImage) {
        super(_bindingComponent, _root, 0);
        this.durationText = durationText;
        this.fileSizeText = fileSizeText;
        this.formatText = formatText;
        this.selectMusicButton = selectMusicButton;
        this.titleText = titleText;
        this.trackDescText = trackDescText;
        this.trackImage = trackImage;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static AudioItemBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static AudioItemBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static AudioItemBinding bind(View root, Object component) {
        // The cast expects the inherited bind to return this binding type for the item_audio
        // layout.
        return (AudioItemBinding) bind(component, root, LayoutIds.item_audio);
    }

    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static AudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot pass straight through, so the caller chooses whether the row is
        // added to the parent.
        return (AudioItemBinding) inflateInternal(inflater, LayoutIds.item_audio, root, attachToRoot, component);
    }

    @Deprecated
    public static AudioItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, returning a detached row.
        return (AudioItemBinding) inflateInternal(inflater, LayoutIds.item_audio, null, false, component);
    }
}
