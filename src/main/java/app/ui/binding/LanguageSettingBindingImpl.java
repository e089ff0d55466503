/*
 * Binds the language setting layout's views to LanguageSettingBinding's fields through an
 * id-to-slot table with slots 1 to 8. mapBindings fills these into a 9-slot array whose slot 0 is
 * cast as the root ConstraintLayout. The constructor tags the root with this binding and sets a
 * dirty bit, which executeBindings clears and hasPendingBindings reads under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindingcore.BindingTags;
import app.core.ViewIds;

/** 设置语言模块 */
public final class LanguageSettingBindingImpl extends LanguageSettingBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guideline35, 1);
    sViewsWithIds.put(ViewIds.guideline39, 2);
    sViewsWithIds.put(ViewIds.guideline37, 3);
    sViewsWithIds.put(ViewIds.guideline38, 4);
    sViewsWithIds.put(ViewIds.close, 5);
    sViewsWithIds.put(ViewIds.setting_language, 6);
    sViewsWithIds.put(ViewIds.interface_language, 7);
    sViewsWithIds.put(ViewIds.recyclerView, 8);
  }

  public long mDirtyFlags;

  public LanguageSettingBindingImpl(View root) {
    // 9 is the highest slot, 8, plus one for the root in slot 0.
    this(root, mapBindings(root, 9, sViewsWithIds));
  }

  private LanguageSettingBindingImpl(View root, Object[] bindings) {
    super(
        null,
        root,
        (android.widget.ImageView) bindings[5],
        (android.widget.TextView) bindings[7],
        (androidx.recyclerview.widget.RecyclerView) bindings[8],
        (android.widget.TextView) bindings[6]);
    this.mDirtyFlags = -1;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    synchronized (this) {
      // Starts dirty with bit 0x1, so hasPendingBindings returns true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
