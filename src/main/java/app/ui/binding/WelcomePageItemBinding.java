package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;
import bindingcore.BindingTags;
import bindingcore.ContentBinding;

/**
 * Binding implementation for the fragment_welcome_page layout.
 */
public final class WelcomePageItemBinding extends WelcomePageBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;
  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(ViewIds.guideline36, 1);
    VIEW_ID_MAP.put(ViewIds.ivIcon, 2);
    VIEW_ID_MAP.put(ViewIds.tvTitle, 3);
    VIEW_ID_MAP.put(ViewIds.tvDescription, 4);
  }

  /**
   * Starts with every bit set; the constructor overwrites it with 0x2 before requestRebind() runs.
   */
  public long mDirtyFlags = -1L;
  public WelcomePageItemBinding(View view) {
    // Five slots cover index 0 plus indices 1 to 4 from VIEW_ID_MAP.
    this(view, ContentBinding.mapBindings(view, 5, VIEW_ID_MAP));
  }

  private WelcomePageItemBinding(View view, Object[] bindings) {
    super(null, view, ((ImageView) bindings[2]), ((TextView) bindings[3]), ((TextView) bindings[4]));
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(BindingTags.dataBinding, this);
    // Written under the lock that executeBindings and hasPendingBindings also take when they touch the flags.
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // Clears the dirty flags; this layout has nothing else to bind.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // Reports whether any dirty flag is still set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
