/*
 * Exposes the ten views of the bottom_player layout as typed final fields, among them the playback
 * buttons, cover image, seek bar and text fields. Static factories bind an existing view or
 * inflate a new one. The non-deprecated overloads forward to deprecated ones with a null
 * component. Those call the inherited bind or inflateInternal with LayoutIds.bottom_player and
 * cast the result to this type. A concrete subclass passes the found views in through the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class BottomPlayerBinding extends ContentBinding {

    public final ImageView nextButton;

    public final ImageView playButton;

    public final ImageView prevButton;

    public final TextView durationText;

    public final ImageView hideImage;

    public final ImageView coverImage;

    public final TextView processText;

    /**
     * The only SeekBar in this binding, so the player position is read and set through this one
     * field.
     */
    public final SeekBar seekBar;

    public final TextView artistText;

    public final TextView titleText;

    /**
     * Parameters arrive in the order nextButton, playButton, prevButton, and so on. A subclass
     * must match this order exactly, since several parameters share a type and a swap would still
     * compile.
     */
    public BottomPlayerBinding(Object _bindingComponent, View _root, ImageView nextButton, ImageView playButton, ImageView prevButton, TextView durationText, ImageView hideImage, ImageView coverImage, TextView processText, SeekBar seekBar, TextView artistText, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.durationText = durationText;
        this.hideImage = hideImage;
        this.coverImage = coverImage;
        this.processText = processText;
        this.seekBar = seekBar;
        this.artistText = artistText;
        this.titleText = titleText;
    }

    /**
     * Forwards to bind(View, Object) with a null component.
     */
    public static BottomPlayerBinding bind(View view) {
        BindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static BottomPlayerBinding inflate(LayoutInflater layoutInflater) {
        BindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }


    @Deprecated
    public static BottomPlayerBinding bind(View root, Object component) {
        // The cast depends on the inherited bind returning this binding type for the bottom_player
        // layout.
        return (BottomPlayerBinding) bind(component, root, LayoutIds.bottom_player);
    }

    public static BottomPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        BindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @Deprecated
    public static BottomPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot are passed through, so the caller decides whether the player view
        // joins root.
        return (BottomPlayerBinding) inflateInternal(inflater, LayoutIds.bottom_player, root, attachToRoot, component);
    }

    @Deprecated
    public static BottomPlayerBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a null parent and false for attaching, so the result is not added to any view
        // group.
        return (BottomPlayerBinding) inflateInternal(inflater, LayoutIds.bottom_player, null, false, component);
    }
}
