/*
 * Binds the library layout's views to LibraryBinding's fields. A static table assigns each view id
 * a slot from 1 to 27, and the public constructor has mapBindings fill a 28-slot array from the
 * root. The private constructor casts eighteen of those slots into the superclass constructor,
 * tags the root with this binding and sets a dirty bit. executeBindings clears that bit and
 * hasPendingBindings tests it, each under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class LibraryBindingImpl extends LibraryBinding {

  /**
   * The slot numbers index the mapBindings array. For example, search_music at slot 9 is cast to
   * the EditText passed as searchMusic, and music_list at slot 14 to the RecyclerView passed as
   * musicList.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.audio_library, 1);
    sViewsWithIds.put(ViewIds.guideline7, 2);
    sViewsWithIds.put(ViewIds.guideline12, 3);
    sViewsWithIds.put(ViewIds.guideline14, 4);
    sViewsWithIds.put(ViewIds.guideline10, 5);
    sViewsWithIds.put(ViewIds.guideline11, 6);
    sViewsWithIds.put(ViewIds.view6, 7);
    sViewsWithIds.put(ViewIds.imageView2, 8);
    sViewsWithIds.put(ViewIds.search_music, 9);
    sViewsWithIds.put(ViewIds.guideline13, 10);
    sViewsWithIds.put(ViewIds.by_download_date, 11);
    sViewsWithIds.put(ViewIds.sortButton, 12);
    sViewsWithIds.put(ViewIds.deleteButton, 13);
    sViewsWithIds.put(ViewIds.music_list, 14);
    sViewsWithIds.put(ViewIds.miniPlayer, 15);
    sViewsWithIds.put(ViewIds.imgCover, 16);
    sViewsWithIds.put(ViewIds.txtTitle, 17);
    sViewsWithIds.put(ViewIds.txtArtist, 18);
    sViewsWithIds.put(ViewIds.play_next, 19);
    sViewsWithIds.put(ViewIds.play, 20);
    sViewsWithIds.put(ViewIds.play_last, 21);
    sViewsWithIds.put(ViewIds.empty_view, 22);
    sViewsWithIds.put(ViewIds.lib_no_music, 23);
    sViewsWithIds.put(ViewIds.delete_music, 24);
    sViewsWithIds.put(ViewIds.delete_music_img, 25);
    sViewsWithIds.put(ViewIds.delete_music_desc, 26);
    sViewsWithIds.put(ViewIds.delete_music_all, 27);
  }

  /**
   * A nonzero value means a binding pass is pending. After construction, it changes only under the
   * lock on this.
   */
  public long mDirtyFlags;

  public LibraryBindingImpl(View root) {
    // 28 is the highest slot, 27, plus one for the root in slot 0.
    this(root, mapBindings(root, 28, sViewsWithIds));
  }

  private LibraryBindingImpl(View root, Object[] bindings) {
    // The positional arguments must follow LibraryBinding's parameter order. A view of another
    // type in a slot throws ClassCastException.
    super(
        null,
        root,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[11],
        (android.widget.ImageView) bindings[13],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[24],
        (android.widget.TextView) bindings[27],
        (android.widget.TextView) bindings[26],
        (android.widget.ImageView) bindings[25],
        (android.widget.LinearLayout) bindings[22],
        (android.widget.ImageView) bindings[16],
        (android.widget.TextView) bindings[23],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
        (androidx.recyclerview.widget.RecyclerView) bindings[14],
        (android.widget.ImageView) bindings[20],
        (android.widget.ImageView) bindings[21],
        (android.widget.ImageView) bindings[19],
        (android.widget.EditText) bindings[9],
        (android.widget.ImageView) bindings[12],
        (android.widget.TextView) bindings[17]);
    // The -1 is replaced under the lock below before requestRebind runs. The root in slot 0 must be a
    // ConstraintLayout.
    this.mDirtyFlags = -1;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding key, apart from the plain tag cleared
    // above.
    root.setTag(BindingTags.dataBinding, this);
    synchronized (this) {
      // Starts with bit 0x1 set, so hasPendingBindings returns true until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    // Runs after the dirty bit is set, so the bit is already in place when it starts.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Clears every bit, so hasPendingBindings returns false until a bit is set again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, so the 0x1 set in the constructor does.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
