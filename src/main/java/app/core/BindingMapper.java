/*
 * Builds the binding object for an inflated layout root. It first checks that the root's tag,
 * looked up in LayoutMap, names the same layout id the caller passed, and then picks a
 * ContentBinding subclass by that id. A mismatch throws, while a matching id with no branch yields
 * null.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.AbortFragmentBindingImpl;
import app.ui.binding.AccountBindingImpl;
import app.ui.binding.AudioItemBindingImpl;
import app.ui.binding.BottomPlayerBindingImpl;
import app.ui.binding.DownloadFragmentBindingImpl;
import app.ui.binding.FeedbackDialogBindingImpl;
import app.ui.binding.FragmentHomeBindingImpl;
import app.ui.binding.FragmentOutputSettingsBinding;
import app.ui.binding.IntroBindingImpl;
import app.ui.binding.ItemTrackCheckBinding;
import app.ui.binding.LanguageItemBindingImpl;
import app.ui.binding.LanguageSettingBindingImpl;
import app.ui.binding.LibraryBindingImpl;
import app.ui.binding.LoginBinding;
import app.ui.binding.MainActivityNavBinding;
import app.ui.binding.OutputPathItemBindingImpl;
import app.ui.binding.PlaylistBinding;
import app.ui.binding.ProgressDialogBindingImpl;
import app.ui.binding.SettingPathDetailBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.TaskItemBindingImpl;
import app.ui.binding.WelcomePageItemBinding;
import bindingcore.ContentBinding;

/**
 * Maps a layout to its binding class. The root of each binding layout carries the tag
 * "layout/<name>_0", and LayoutMap gives the layout id for that tag.
 */
public abstract class BindingMapper {

    /**
     * Makes the binding of layoutId for its inflated root view. A root whose tag names another
     * layout, or none, is refused.
     */
    public static ContentBinding getDataBinder(Object component, View view, int layoutId) {
        // LayoutMap turns the root's tag into a layout id, and a tag it does not hold gives null
        // here.
        Integer tagged = LayoutMap.layoutIds.get(view.getTag());
        // The null test must come first. Comparing the Integer with the int layoutId unboxes it,
        // so a null would throw NullPointerException. The unboxing also makes this a comparison of
        // values rather than of references.
        if (tagged == null || tagged != layoutId) {
            // For example, a root whose tag maps to fragment_home's id, passed with
            // LayoutIds.item_task, fails here instead of being wrapped in TaskItemBindingImpl.
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid: " + view.getTag());
        }
        // This is an if chain rather than a switch because the LayoutIds fields are not final, so
        // they are not constant expressions and cannot be case labels. The first equal id returns.
        if (layoutId == LayoutIds.activity_login) return new LoginBinding(view);
        if (layoutId == LayoutIds.activity_logout) return new AccountBindingImpl(view);
        if (layoutId == LayoutIds.activity_main) return new MainActivityNavBinding(view);
        if (layoutId == LayoutIds.activity_welcome) return new IntroBindingImpl(view);
        if (layoutId == LayoutIds.bottom_player) return new BottomPlayerBindingImpl(view);
        // This is the only branch that passes the component and casts the root to
        // ConstraintLayout. If that layout's root is another view type, the cast throws
        // ClassCastException.
        if (layoutId == LayoutIds.dialog_progress) return new ProgressDialogBindingImpl(component, view, (ConstraintLayout) view);
        if (layoutId == LayoutIds.fragment_abort) return new AbortFragmentBindingImpl(view);
        if (layoutId == LayoutIds.fragment_download) return new DownloadFragmentBindingImpl(view);
        if (layoutId == LayoutIds.fragment_download_setting) return new FragmentOutputSettingsBinding(view);
        if (layoutId == LayoutIds.fragment_feedback) return new FeedbackDialogBindingImpl(view);
        if (layoutId == LayoutIds.fragment_home) return new FragmentHomeBindingImpl(view);
        if (layoutId == LayoutIds.fragment_language_setting) return new LanguageSettingBindingImpl(view);
        if (layoutId == LayoutIds.fragment_library) return new LibraryBindingImpl(view);
        if (layoutId == LayoutIds.fragment_parser) return new PlaylistBinding(view);
        if (layoutId == LayoutIds.fragment_setting) return new SettingsBinding(view);
        if (layoutId == LayoutIds.fragment_setting_path) return new SettingPathDetailBinding(view);
        if (layoutId == LayoutIds.fragment_welcome_page) return new WelcomePageItemBinding(view);
        if (layoutId == LayoutIds.item_audio) return new AudioItemBindingImpl(view);
        if (layoutId == LayoutIds.item_language) return new LanguageItemBindingImpl(view);
        if (layoutId == LayoutIds.item_output_path) return new OutputPathItemBindingImpl(view);
        if (layoutId == LayoutIds.item_task) return new TaskItemBindingImpl(view);
        if (layoutId == LayoutIds.item_track) return new ItemTrackCheckBinding(view);
        // Reached only for an id that passed the tag check but matches no branch above, such as
        // dialog_logout from LayoutIds. The caller then gets null rather than an exception.
        return null;
    }
}
