/*
 * Builds the bottom player binding by finding its views once through a 15-slot array. Slot 0 is
 * the root ConstraintLayout, and slots 1 to 14 come from the static id table. The constructor
 * passes the typed slots to the parent in its parameter order. It then tags the root, marks a
 * rebind as pending and requests it. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class BottomPlayerBindingImpl extends BottomPlayerBinding {


    /**
     * Nonzero means a rebind is pending, as reported by hasPendingBindings.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.guideline21, 1);
        sViewsWithIds.put(ViewIds.guideline22, 2);
        sViewsWithIds.put(ViewIds.guideline23, 3);
        sViewsWithIds.put(ViewIds.hideImg, 4);
        sViewsWithIds.put(ViewIds.imgCover, 5);
        sViewsWithIds.put(ViewIds.txtTitle, 6);
        sViewsWithIds.put(ViewIds.txtArtist, 7);
        sViewsWithIds.put(ViewIds.guideline24, 8);
        sViewsWithIds.put(ViewIds.seekBar, 9);
        sViewsWithIds.put(ViewIds.process, 10);
        sViewsWithIds.put(ViewIds.duration, 11);
        sViewsWithIds.put(ViewIds.btnPlay, 12);
        sViewsWithIds.put(ViewIds.btnPrev, 13);
        sViewsWithIds.put(ViewIds.btnNext, 14);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public BottomPlayerBindingImpl(View root) {
        // The size 15 is the highest mapped slot (14) plus the root slot 0.
        this(root, mapBindings(root, 15, sViewsWithIds));
    }

    private BottomPlayerBindingImpl(View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order. For example,
        // ViewIds.btnNext maps to 14, so bindings[14] comes first as nextButton, and
        // ViewIds.seekBar maps to 9, so bindings[9] becomes seekBar.
        super(null, root, (ImageView) bindings[14],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (TextView) bindings[11],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[10],
                (SeekBar) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[6]
        );
        Guideline guideline21 = (Guideline) bindings[1];
        Guideline guideline22 = (Guideline) bindings[2];
        Guideline guideline23 = (Guideline) bindings[3];
        Guideline guideline24 = (Guideline) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        // The flag is set before requestRebind, so hasPendingBindings stays true until
        // executeBindings resets it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
