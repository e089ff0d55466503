/*
 * Binds the output-settings layout to the fields declared by FragmentDownloadSettingBinding. A
 * static table gives each of 56 view ids a slot from 1 to 56, and the public constructor collects
 * the root's views into a 57-slot array. The private constructor casts 41 of the slots into the
 * superclass's fields and reads others, including the root at slot 0, as locals. It then tags the
 * root with this binding and marks bindings pending. executeBindings clears the flag and
 * hasPendingBindings reads it, under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import bindingcore.ContentBinding;
import bindingcore.BindingTags;

public final class FragmentOutputSettingsBinding extends FragmentDownloadSettingBinding {

    /**
     * Slot 0 is left for the root, so 56 ids plus the root give the 57 passed to mapBindings. For
     * example, ViewIds.Bit128 maps to 32, and slot 32 becomes layoutBit128.
     */
    public static final SparseIntArray indexByViewId;

    /**
     * A nonzero value means pending. The field starts at -1, is set to 1 by the constructor and is
     * set to 0 by executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.view, 1);
        indexByViewId.put(ViewIds.setFormat, 2);
        indexByViewId.put(ViewIds.guideline25, 3);
        indexByViewId.put(ViewIds.guideline_center, 4);
        indexByViewId.put(ViewIds.guideline26, 5);
        indexByViewId.put(ViewIds.guideline27, 6);
        indexByViewId.put(ViewIds.constraintLayout, 7);
        indexByViewId.put(ViewIds.output_path, 8);
        indexByViewId.put(ViewIds.imageView4, 9);
        indexByViewId.put(ViewIds.output, 10);
        indexByViewId.put(ViewIds.output_format, 11);
        indexByViewId.put(ViewIds.constraintLayout2, 12);
        indexByViewId.put(ViewIds.layoutOriginal, 13);
        indexByViewId.put(ViewIds.rbOriginal, 14);
        indexByViewId.put(ViewIds.imageOriginal, 15);
        indexByViewId.put(ViewIds.layoutMp3, 16);
        indexByViewId.put(ViewIds.rbMp3, 17);
        indexByViewId.put(ViewIds.imageMp3, 18);
        indexByViewId.put(ViewIds.layoutAac, 19);
        indexByViewId.put(ViewIds.rbAac, 20);
        indexByViewId.put(ViewIds.imageAac, 21);
        indexByViewId.put(ViewIds.layoutFlac, 22);
        indexByViewId.put(ViewIds.rbFlac, 23);
        indexByViewId.put(ViewIds.imageFlac, 24);
        indexByViewId.put(ViewIds.layoutWav, 25);
        indexByViewId.put(ViewIds.rbWav, 26);
        indexByViewId.put(ViewIds.imageWav, 27);
        indexByViewId.put(ViewIds.choose_format_imge, 28);
        indexByViewId.put(ViewIds.choose_format_desc, 29);
        indexByViewId.put(ViewIds.outputQuality, 30);
        indexByViewId.put(ViewIds.output_quality_tv, 31);
        indexByViewId.put(ViewIds.Bit128, 32);
        indexByViewId.put(ViewIds.tvBit128, 33);
        indexByViewId.put(ViewIds.image128, 34);
        indexByViewId.put(ViewIds.Bit192, 35);
        indexByViewId.put(ViewIds.tvBit192, 36);
        indexByViewId.put(ViewIds.image192, 37);
        indexByViewId.put(ViewIds.Bit256, 38);
        indexByViewId.put(ViewIds.tvBit256, 39);
        indexByViewId.put(ViewIds.image256, 40);
        indexByViewId.put(ViewIds.Bit320, 41);
        indexByViewId.put(ViewIds.tvBit320, 42);
        indexByViewId.put(ViewIds.image320, 43);
        indexByViewId.put(ViewIds.btnCancel, 44);
        indexByViewId.put(ViewIds.btnConfirm, 45);
        indexByViewId.put(ViewIds.notReminder, 46);
        indexByViewId.put(ViewIds.notReminder_im, 47);
        indexByViewId.put(ViewIds.setPath, 48);
        indexByViewId.put(ViewIds.guideline30, 49);
        indexByViewId.put(ViewIds.guideline31, 50);
        indexByViewId.put(ViewIds.guideline32, 51);
        indexByViewId.put(ViewIds.setPathBack, 52);
        indexByViewId.put(ViewIds.setPathTv, 53);
        indexByViewId.put(ViewIds.imageView9, 54);
        indexByViewId.put(ViewIds.output_format_tv, 55);
        indexByViewId.put(ViewIds.setPathRc, 56);
    }

    /**
     * The 57 must stay one more than the highest slot in the table. Adding an id at slot 57
     * without raising it would leave that slot outside the array.
     */
    public FragmentOutputSettingsBinding (View root_) { this (root_, ContentBinding.mapBindings (root_, 57, indexByViewId)); }

    private FragmentOutputSettingsBinding (View root_, Object[] bindings) {
        // Arguments follow the superclass's parameter order. Some traced pairs: slot 44
        // (btnCancel) goes to btnCancel, slot 28 (choose_format_imge) goes to chooseFormatImage,
        // and slot 55 (output_format_tv) goes to outputFormatTv. A slot whose view has a different
        // type throws ClassCastException.
        super (null, root_, (ConstraintLayout) bindings [32], (ConstraintLayout) bindings [35], (ConstraintLayout) bindings [38], (ConstraintLayout) bindings [41], (TextView) bindings [44], (TextView) bindings [45], (TextView) bindings [29], (ImageView) bindings [28], (ConstraintLayout) bindings [7], (ImageView) bindings [34], (ImageView) bindings [37], (ImageView) bindings [40], (ImageView) bindings [43], (ImageView) bindings [21], (ImageView) bindings [24], (ImageView) bindings [18], (ImageView) bindings [15], (ImageView) bindings [54], (ImageView) bindings [27], (TextView) bindings [46], (ImageView) bindings [47], (TextView) bindings [10], (TextView) bindings [11], (TextView) bindings [55], (TextView) bindings [8], (ConstraintLayout) bindings [30], (TextView) bindings [31], (TextView) bindings [20], (TextView) bindings [23], (TextView) bindings [17], (TextView) bindings [14], (TextView) bindings [26], (ConstraintLayout) bindings [2], (ConstraintLayout) bindings [48], (ImageView) bindings [52], (RecyclerView) bindings [56], (TextView) bindings [53], (TextView) bindings [33], (TextView) bindings [36], (TextView) bindings [39], (TextView) bindings [42]);

        // These slots are cast as locals and not stored in fields, so the cast still checks their
        // type.
        final ConstraintLayout view = (ConstraintLayout) bindings [1];
        final Guideline guideline25 = (Guideline) bindings [3];
        final Guideline guideline26 = (Guideline) bindings [5];
        final Guideline guideline27 = (Guideline) bindings [6];
        final Guideline guideline30 = (Guideline) bindings [49];
        final Guideline guideline31 = (Guideline) bindings [50];
        final Guideline guideline32 = (Guideline) bindings [51];
        final Guideline guideline_center = (Guideline) bindings [4];
        final ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings [12];
        final ConstraintLayout layoutAac = (ConstraintLayout) bindings [19];
        final ConstraintLayout layoutFlac = (ConstraintLayout) bindings [22];
        final ConstraintLayout layoutMp3 = (ConstraintLayout) bindings [16];
        final ConstraintLayout layoutOriginal = (ConstraintLayout) bindings [13];
        final ConstraintLayout layoutWav = (ConstraintLayout) bindings [25];
        final ImageView imageView4 = (ImageView) bindings [9];
        // The root sits at slot 0 here as a LinearLayout, not a ConstraintLayout. Its plain tag is
        // cleared, which is separate from the keyed tag set next.
        final LinearLayout mainContentLayout = (LinearLayout) bindings [0];
        mainContentLayout.setTag(null);

        // Lets code holding the root view get this binding back with getTag and the same key.
        root_.setTag (BindingTags.dataBinding, this);

        // Written under the lock that executeBindings and hasPendingBindings also take, so they
        // see the update.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Has no views to update, so running the bindings only marks them done.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Any nonzero value counts as pending. The lock matches the writers, so a clear made on
     * another thread is seen here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }
}
