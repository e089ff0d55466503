/*
 * Binds a download-task row's views into TaskItemBinding. A static table gives 11 ids slots 1 to
 * 11, and the public constructor collects a 12-slot array whose slot 0 is the root. The private
 * constructor passes seven slots to the superclass and casts the guideline slots and the root as
 * locals. It then tags the root with this binding and sets a pending flag, which executeBindings
 * clears under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.core.ViewIds;
import bindingcore.ContentBinding;
import bindingcore.BindingTags;

public final class TaskItemBindingImpl extends TaskItemBinding {

    /**
     * For example, ViewIds.progressBar2 maps to 10, and slot 10 is cast to ProgressBar for the
     * superclass.
     */
    public static final SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.guideline6, 1);
        indexByViewId.put(ViewIds.guideline7, 2);
        indexByViewId.put(ViewIds.task_img, 3);
        indexByViewId.put(ViewIds.guideline8, 4);
        indexByViewId.put(ViewIds.trackName, 5);
        indexByViewId.put(ViewIds.trackDescription, 6);
        indexByViewId.put(ViewIds.taskStatus, 7);
        indexByViewId.put(ViewIds.guideline9, 8);
        indexByViewId.put(ViewIds.selectTask, 9);
        indexByViewId.put(ViewIds.progressBar2, 10);
        indexByViewId.put(ViewIds.pause, 11);
    }

    /**
     * 12 is the 11 mapped ids plus the root at slot 0.
     */
    public TaskItemBindingImpl (View root_) { this (root_, ContentBinding.mapBindings (root_, 12, indexByViewId)); }

    private TaskItemBindingImpl (View root_, Object[] bindings) {
        // Slots go in the superclass's order, starting from slot 11 (pause) and ending with slot 5
        // (trackName). A view of the wrong type throws ClassCastException.
        super (null, root_, (ImageView) bindings [11], (ProgressBar) bindings [10], (ImageView) bindings [9], (ImageView) bindings [3], (TextView) bindings [7], (TextView) bindings [6], (TextView) bindings [5]);

        final Guideline guideline6 = (Guideline) bindings [1];
        final Guideline guideline7 = (Guideline) bindings [2];
        final Guideline guideline8 = (Guideline) bindings [4];
        final Guideline guideline9 = (Guideline) bindings [8];
        final ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings [0];
        constraintLayout1.setTag(null);

        // The root keeps a keyed reference to this binding, so code holding the row view can get
        // it back with getTag and the same key.
        root_.setTag (BindingTags.dataBinding, this);

        // The flag is set before requestRebind, so a rebind sees pending work and executeBindings
        // then clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }
}
