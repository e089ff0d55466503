/*
 * Binds the home layout's views to the typed fields of FragmentHomeBinding. A static table gives
 * each view id a slot from 1 to 31. The public constructor has mapBindings fill a 32-slot array
 * from the root. The private constructor casts the needed slots into the superclass constructor,
 * tags the root with this binding and sets mDirtyFlags. executeBindings only clears that flag and
 * hasPendingBindings only reads it, both under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindingcore.BindingTags;
import app.core.ViewIds;

/**
 * Home 首页模块
 */
public final class FragmentHomeBindingImpl extends FragmentHomeBinding {

  /**
   * The slot numbers here are the indexes the constructor casts. For example, arrow_left at slot 7
   * becomes the ImageView passed as arrowLeft, and webView at slot 10 becomes the WebView.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.linearLayout3, 1);
    sViewsWithIds.put(ViewIds.status_bar_placeholder, 2);
    sViewsWithIds.put(ViewIds.app_im, 3);
    sViewsWithIds.put(ViewIds.app_name, 4);
    sViewsWithIds.put(ViewIds.home_im, 5);
    sViewsWithIds.put(ViewIds.arrow_rigth, 6);
    sViewsWithIds.put(ViewIds.arrow_left, 7);
    sViewsWithIds.put(ViewIds.progressBar, 8);
    sViewsWithIds.put(ViewIds.swipeRefreshLayout, 9);
    sViewsWithIds.put(ViewIds.webView, 10);
    sViewsWithIds.put(ViewIds.actionDown, 11);
    sViewsWithIds.put(ViewIds.net_error, 12);
    sViewsWithIds.put(ViewIds.title_bar, 13);
    sViewsWithIds.put(ViewIds.imageView3, 14);
    sViewsWithIds.put(ViewIds.not_net_desc, 15);
    sViewsWithIds.put(ViewIds.check_net, 16);
    sViewsWithIds.put(ViewIds.try_again, 17);
    sViewsWithIds.put(ViewIds.login_tip, 18);
    sViewsWithIds.put(ViewIds.touchBlocker, 19);
    sViewsWithIds.put(ViewIds.login_but, 20);
    sViewsWithIds.put(ViewIds.app_im2, 21);
    sViewsWithIds.put(ViewIds.app_name2, 22);
    sViewsWithIds.put(ViewIds.imageView5, 23);
    sViewsWithIds.put(ViewIds.imageView7, 24);
    sViewsWithIds.put(ViewIds.imageView6, 25);
    sViewsWithIds.put(ViewIds.please_login, 26);
    sViewsWithIds.put(ViewIds.got_it, 27);
    sViewsWithIds.put(ViewIds.parseingProgress, 28);
    sViewsWithIds.put(ViewIds.parseing, 29);
    sViewsWithIds.put(ViewIds.parser_progress, 30);
    sViewsWithIds.put(ViewIds.uploading, 31);
  }

  /**
   * A nonzero value means a binding pass is pending. After construction, it changes only under the
   * lock on this.
   */
  public long mDirtyFlags;

  public FragmentHomeBindingImpl(View root) {
    // The array size of 32 covers slot 0 for the root plus slots 1 to 31 from sViewsWithIds.
    this(root, mapBindings(root, 32, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(View root, Object[] bindings) {
    // The arguments are positional and must match FragmentHomeBinding's constructor order exactly:
    // slot 11 goes to actionDown, slot 4 to appName, and so on. A view of another type in a slot
    // throws ClassCastException.
    super(
        null,
        root,
        (android.widget.ImageView) bindings[11],
        (android.widget.TextView) bindings[4],
        (android.widget.ImageView) bindings[7],
        (android.widget.ImageView) bindings[6],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[27],
        (android.widget.ImageView) bindings[5],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[20],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[29],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[28],
        (android.widget.ProgressBar) bindings[30],
        (android.widget.TextView) bindings[26],
        (android.widget.ProgressBar) bindings[8],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9],
        (android.widget.TextView) bindings[17],
        (android.widget.TextView) bindings[31],
        (android.webkit.WebView) bindings[10]);
    // The -1 is replaced under the lock below before requestRebind runs. The root in slot 0 must be a
    // ConstraintLayout.
    this.mDirtyFlags = -1;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding key, apart from the plain tag cleared
    // above.
    root.setTag(BindingTags.dataBinding, this);
    synchronized (this) {
      // Starts with bit 0x2 set. hasPendingBindings tests only for nonzero, so this reads as dirty just as 0x1
      // does.
      mDirtyFlags = 0x2L;
    }
    // Called only after the dirty bit is set, so hasPendingBindings already reports pending from
    // here on.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Clears every bit, so hasPendingBindings returns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // The read happens under the same lock as the writes in the constructor and in
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
