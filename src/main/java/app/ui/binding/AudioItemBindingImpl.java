/*
 * Builds the audio row binding by finding its views once through an 11-slot array. Slot 0 is the
 * root ConstraintLayout, and slots 1 to 10 come from the static id table. The constructor passes
 * the typed slots to the parent. It then tags the root with this binding, marks a rebind as
 * pending and requests it. executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class AudioItemBindingImpl extends AudioItemBinding {


    /**
     * Nonzero means a rebind is pending; hasPendingBindings reads it under the same lock that
     * executeBindings uses to clear it.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.guideline15, 1);
        sViewsWithIds.put(ViewIds.trackImg, 2);
        sViewsWithIds.put(ViewIds.guideline16, 3);
        sViewsWithIds.put(ViewIds.guideline17, 4);
        sViewsWithIds.put(ViewIds.title, 5);
        sViewsWithIds.put(ViewIds.duration, 6);
        sViewsWithIds.put(ViewIds.formate, 7);
        sViewsWithIds.put(ViewIds.fileSize, 8);
        sViewsWithIds.put(ViewIds.track_desc, 9);
        sViewsWithIds.put(ViewIds.select_music, 10);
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

    public AudioItemBindingImpl(View root) {
        // The size 11 covers the root at slot 0 plus the ten mapped slots 1 to 10.
        this(root, mapBindings(root, 11, sViewsWithIds));
    }

    private AudioItemBindingImpl(View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, ViewIds.title maps to 5, so bindings[5] becomes
        // titleText, ViewIds.select_music maps to 10 for selectMusicButton, and ViewIds.trackImg
        // maps to 2 for trackImage.
        super(null, root, (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (ImageView) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (ImageView) bindings[2]
        );
        Guideline guideline15 = (Guideline) bindings[1];
        Guideline guideline16 = (Guideline) bindings[3];
        Guideline guideline17 = (Guideline) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        // Marking the flag before requestRebind keeps hasPendingBindings true until
        // executeBindings sets it back to 0.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
