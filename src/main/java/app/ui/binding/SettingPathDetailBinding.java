package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import bindingcore.BindingTags;
import bindingcore.ContentBinding;

/**
 * Binding implementation for the fragment_setting_path layout.
 */
public final class SettingPathDetailBinding extends SettingPathBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_ID_MAP;
  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(ViewIds.view, 1);
    VIEW_ID_MAP.put(ViewIds.left_back, 2);
    VIEW_ID_MAP.put(ViewIds.title, 3);
    VIEW_ID_MAP.put(ViewIds.setFormat, 4);
    VIEW_ID_MAP.put(ViewIds.guideline25, 5);
    VIEW_ID_MAP.put(ViewIds.guideline_center, 6);
    VIEW_ID_MAP.put(ViewIds.guideline26, 7);
    VIEW_ID_MAP.put(ViewIds.constraintLayout, 8);
    VIEW_ID_MAP.put(ViewIds.output_path, 9);
    VIEW_ID_MAP.put(ViewIds.imageView4, 10);
    VIEW_ID_MAP.put(ViewIds.output, 11);
    VIEW_ID_MAP.put(ViewIds.output_format, 12);
    VIEW_ID_MAP.put(ViewIds.constraintLayout2, 13);
    VIEW_ID_MAP.put(ViewIds.rbOriginal, 14);
    VIEW_ID_MAP.put(ViewIds.tvrbOriginal, 15);
    VIEW_ID_MAP.put(ViewIds.imageOriginal, 16);
    VIEW_ID_MAP.put(ViewIds.rbMp3, 17);
    VIEW_ID_MAP.put(ViewIds.tvrbMp3, 18);
    VIEW_ID_MAP.put(ViewIds.imageMp3, 19);
    VIEW_ID_MAP.put(ViewIds.rbAac, 20);
    VIEW_ID_MAP.put(ViewIds.tvrbAac, 21);
    VIEW_ID_MAP.put(ViewIds.imageAac, 22);
    VIEW_ID_MAP.put(ViewIds.rbFlac, 23);
    VIEW_ID_MAP.put(ViewIds.tvrbFlac, 24);
    VIEW_ID_MAP.put(ViewIds.imageFlac, 25);
    VIEW_ID_MAP.put(ViewIds.rbWav, 26);
    VIEW_ID_MAP.put(ViewIds.tvrbWav, 27);
    VIEW_ID_MAP.put(ViewIds.imageWav, 28);
    VIEW_ID_MAP.put(ViewIds.choose_format_imge, 29);
    VIEW_ID_MAP.put(ViewIds.choose_format_desc, 30);
    VIEW_ID_MAP.put(ViewIds.outputQuality, 31);
    VIEW_ID_MAP.put(ViewIds.output_quality_tv, 32);
    VIEW_ID_MAP.put(ViewIds.Bit128, 33);
    VIEW_ID_MAP.put(ViewIds.tvBit128, 34);
    VIEW_ID_MAP.put(ViewIds.image128, 35);
    VIEW_ID_MAP.put(ViewIds.Bit192, 36);
    VIEW_ID_MAP.put(ViewIds.tvBit192, 37);
    VIEW_ID_MAP.put(ViewIds.image192, 38);
    VIEW_ID_MAP.put(ViewIds.Bit256, 39);
    VIEW_ID_MAP.put(ViewIds.tvBit256, 40);
    VIEW_ID_MAP.put(ViewIds.image256, 41);
    VIEW_ID_MAP.put(ViewIds.Bit320, 42);
    VIEW_ID_MAP.put(ViewIds.tvBit320, 43);
    VIEW_ID_MAP.put(ViewIds.image320, 44);
    VIEW_ID_MAP.put(ViewIds.setPath, 45);
    VIEW_ID_MAP.put(ViewIds.guideline30, 46);
    VIEW_ID_MAP.put(ViewIds.guideline31, 47);
    VIEW_ID_MAP.put(ViewIds.guideline32, 48);
    VIEW_ID_MAP.put(ViewIds.output_path2, 49);
    VIEW_ID_MAP.put(ViewIds.setPathTv, 50);
    VIEW_ID_MAP.put(ViewIds.imageView9, 51);
    VIEW_ID_MAP.put(ViewIds.output_organized, 52);
    VIEW_ID_MAP.put(ViewIds.setPathRc, 53);
  }

  /**
   * Unlike the other implementations here, the constructor sets this to 0x1. executeBindings clears every bit
   * either way, so the value only affects what hasPendingBindings reports before executeBindings first runs.
   */
  public long mDirtyFlags = -1L;
  public SettingPathDetailBinding(View view) {
    // Fifty-four slots cover index 0 plus indices 1 to 53 from VIEW_ID_MAP. A new id with a higher
    // index needs a larger size.
    this(view, ContentBinding.mapBindings(view, 54, VIEW_ID_MAP));
  }

  private SettingPathDetailBinding(View view, Object[] bindings) {
    // Each slot is cast to its parameter's type. If a layout change gives a mapped id another view
    // type, this line throws ClassCastException.
    super(null, view, ((ConstraintLayout) bindings[33]), ((ConstraintLayout) bindings[36]), ((ConstraintLayout) bindings[39]), ((ConstraintLayout) bindings[42]), ((TextView) bindings[30]), ((ImageView) bindings[29]), ((ConstraintLayout) bindings[8]), ((ImageView) bindings[35]), ((ImageView) bindings[38]), ((ImageView) bindings[41]), ((ImageView) bindings[44]), ((ImageView) bindings[22]), ((ImageView) bindings[25]), ((ImageView) bindings[19]), ((ImageView) bindings[16]), ((ImageView) bindings[51]), ((ImageView) bindings[28]), ((ImageView) bindings[2]), ((TextView) bindings[11]), ((TextView) bindings[12]), ((TextView) bindings[52]), ((TextView) bindings[9]), ((TextView) bindings[49]), ((ConstraintLayout) bindings[31]), ((TextView) bindings[32]), ((ConstraintLayout) bindings[20]), ((ConstraintLayout) bindings[23]), ((ConstraintLayout) bindings[17]), ((ConstraintLayout) bindings[14]), ((ConstraintLayout) bindings[26]), ((ConstraintLayout) bindings[4]), ((ConstraintLayout) bindings[45]), ((RecyclerView) bindings[53]), ((TextView) bindings[50]), ((TextView) bindings[3]), ((TextView) bindings[34]), ((TextView) bindings[37]), ((TextView) bindings[40]), ((TextView) bindings[43]));
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the BindingTags.dataBinding key, so it can be fetched
    // from the view later.
    view.setTag(BindingTags.dataBinding, this);
    // Written under the same lock that executeBindings and hasPendingBindings use to read and clear the flags.
    synchronized (this) {
      this.mDirtyFlags = 0x1L;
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
