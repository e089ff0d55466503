/*
 * Holds three views for a track list item: a check image, the name text and the artists text. The
 * static factories make a binding for LayoutIds.item_track. They forward to ContentBinding.bind or
 * ContentBinding.inflateInternal and cast the result, and the overloads without a component pass
 * null.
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

public abstract class ItemTrackBinding extends ContentBinding {

    public final ImageView trackCheckImage;
    public final TextView trackName;
    public final TextView trackArtists;

    /**
     * Stores the three views in order: image, name, artists. The two TextViews can be swapped
     * without a compile error, so a subclass must pass them by meaning.
     */
    public ItemTrackBinding (
        Object component_, View root_,
        ImageView trackCheckImage,
        TextView trackName,
        TextView trackArtists
   ) {
        super (component_, root_, 0);
        this.trackCheckImage = trackCheckImage;
        this.trackName = trackName;
        this.trackArtists = trackArtists;
   }

    /**
     * Forwards a null component to the bind overload, which looks up the item_track layout through
     * ContentBinding.bind.
     */
    public static ItemTrackBinding bind (View root_) { BindingUtil.getDefaultComponent (); return bind (root_, null); }

    public static ItemTrackBinding inflate (LayoutInflater layoutInflater) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, null); }

    @Deprecated
    public static ItemTrackBinding bind (View root_, Object component_) { return (ItemTrackBinding) ContentBinding.bind (component_, root_, LayoutIds.item_track); }

    /**
     * parent_ and attachToParent_ reach inflateInternal unchanged, with a null component.
     */
    public static ItemTrackBinding inflate (LayoutInflater layoutInflater, ViewGroup parent_, boolean attachToParent_) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, parent_, attachToParent_, null); }

    @Deprecated
    public static ItemTrackBinding inflate (LayoutInflater layoutInflater_, ViewGroup parent_, boolean attachToParent_, Object component_) { return (ItemTrackBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.item_track, parent_, attachToParent_, component_); }

    /**
     * Inflates with no parent and attachToParent false.
     */
    @Deprecated
    public static ItemTrackBinding inflate (LayoutInflater layoutInflater_, Object component_) { return (ItemTrackBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.item_track, null, false, component_); }


}
