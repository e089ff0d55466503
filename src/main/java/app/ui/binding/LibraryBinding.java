/*
 * Holds typed handles for eighteen views of the fragment_library layout, and offers static inflate
 * and bind entry points. Every field is final and is set once by the constructor. The inflate
 * overloads all reach ContentBinding.inflateInternal with LayoutIds.fragment_library. The bind
 * overloads reach the inherited three-argument bind with that id, and the result is cast to
 * LibraryBinding. The overloads without a component pass null.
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
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

public abstract class LibraryBinding extends ContentBinding {
  public final TextView audioLibrary;

  public final TextView byDownloadDate;

  public final ImageView deleteButton;

  public final ConstraintLayout deleteMusic;

  public final TextView deleteMusicAll;

  public final TextView deleteMusicDesc;

  public final ImageView deleteMusicImg;

  public final LinearLayout emptyView;

  public final ImageView imgCover;

  public final TextView libNoMusic;

  public final ConstraintLayout miniPlayer;

  public final RecyclerView musicList;

  public final ImageView play;

  public final ImageView playLast;

  public final ImageView playNext;

  public final EditText searchMusic;

  public final ImageView sortButton;

  public final TextView txtTitle;

  /**
   * Stores each reference as given, with no null check. The 0 goes to ContentBinding unchanged.
   */
  public LibraryBinding(
      Object _bindingComponent,
      View _root,
      TextView audioLibrary,
      TextView byDownloadDate,
      ImageView deleteButton,
      ConstraintLayout deleteMusic,
      TextView deleteMusicAll,
      TextView deleteMusicDesc,
      ImageView deleteMusicImg,
      LinearLayout emptyView,
      ImageView imgCover,
      TextView libNoMusic,
      ConstraintLayout miniPlayer,
      RecyclerView musicList,
      ImageView play,
      ImageView playLast,
      ImageView playNext,
      EditText searchMusic,
      ImageView sortButton,
      TextView txtTitle) {
    super(_bindingComponent, _root, 0);
    this.audioLibrary = audioLibrary;
    this.byDownloadDate = byDownloadDate;
    this.deleteButton = deleteButton;
    this.deleteMusic = deleteMusic;
    this.deleteMusicAll = deleteMusicAll;
    this.deleteMusicDesc = deleteMusicDesc;
    this.deleteMusicImg = deleteMusicImg;
    this.emptyView = emptyView;
    this.imgCover = imgCover;
    this.libNoMusic = libNoMusic;
    this.miniPlayer = miniPlayer;
    this.musicList = musicList;
    this.play = play;
    this.playLast = playLast;
    this.playNext = playNext;
    this.searchMusic = searchMusic;
    this.sortButton = sortButton;
    this.txtTitle = txtTitle;
  }

  public static LibraryBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // Resolves to inflate(LayoutInflater, Object), which gives inflateInternal a null parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  public static LibraryBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    BindingUtil.getDefaultComponent();
    // Passes null as the component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static LibraryBinding inflate(
      LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if inflateInternal returns a binding of another class.
    return (LibraryBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_library, null, false, component);
  }

  @Deprecated
  public static LibraryBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    // Passes the caller's parent and attach flag through unchanged.
    return (LibraryBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_library, root, attachToRoot, component);
  }

  public static LibraryBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LibraryBinding bind(View view, Object component) {
    // The cast throws ClassCastException if bind returns a binding of another class.
    return (LibraryBinding)
        bind(component, view, LayoutIds.fragment_library);
  }
}
