/*
 * Binds the download screen's views in two steps. A static table gives each view id a slot, and
 * the public constructor collects the root's views into a 21-slot array. The private constructor
 * casts the slots to widget types and passes them to DownloadFragmentBinding, then tags the root
 * with this binding and marks work pending. executeBindings only clears the pending flag and
 * hasPendingBindings reads it, both under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import bindingcore.ContentBinding;
import bindingcore.BindingTags;

public final class DownloadFragmentBindingImpl extends DownloadFragmentBinding {

    /**
     * Shared by all instances. Slot 0 is kept for the root layout, so the 20 ids fill slots 1 to
     * 20 and the array needs 21 entries. For example, ViewIds.keySearch maps to 8, and slot 8 is
     * cast to EditText.
     */
    public static final SparseIntArray indexByViewId;

    /**
     * A nonzero value means bindings are pending. The initializer gives -1 and the constructor
     * then sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.download_music, 1);
        indexByViewId.put(ViewIds.guideline2, 2);
        indexByViewId.put(ViewIds.guideline1, 3);
        indexByViewId.put(ViewIds.guideline6, 4);
        indexByViewId.put(ViewIds.guideline14, 5);
        indexByViewId.put(ViewIds.searchTrack, 6);
        indexByViewId.put(ViewIds.searchTrack_im, 7);
        indexByViewId.put(ViewIds.keySearch, 8);
        indexByViewId.put(ViewIds.Statistics, 9);
        indexByViewId.put(ViewIds.guideline4, 10);
        indexByViewId.put(ViewIds.guideline5, 11);
        indexByViewId.put(ViewIds.deleteDownload, 12);
        indexByViewId.put(ViewIds.pauseAll, 13);
        indexByViewId.put(ViewIds.taskList, 14);
        indexByViewId.put(ViewIds.empty_view, 15);
        indexByViewId.put(ViewIds.no_tasks, 16);
        indexByViewId.put(ViewIds.deleteView, 17);
        indexByViewId.put(ViewIds.deleteImg, 18);
        indexByViewId.put(ViewIds.deleteDesc, 19);
        indexByViewId.put(ViewIds.deleteAll, 20);
    }

    public DownloadFragmentBindingImpl (View root_) { this (root_, ContentBinding.mapBindings (root_, 21, indexByViewId)); }

    private DownloadFragmentBindingImpl (View root_, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order, so Statistics (slot 9)
        // comes first. A slot holding a view of another type throws ClassCastException here.
        super (null, root_, (TextView) bindings [9], (TextView) bindings [20], (TextView) bindings [19], (ImageView) bindings [12], (ImageView) bindings [18], (ConstraintLayout) bindings [17], (TextView) bindings [1], (LinearLayout) bindings [15], (EditText) bindings [8], (TextView) bindings [16], (ImageView) bindings [13], (View) bindings [6], (RecyclerView) bindings [14]);

        final ImageView imageView43 = (ImageView) bindings [7];
        final Guideline guideline1 = (Guideline) bindings [3];
        final Guideline guideline14 = (Guideline) bindings [5];
        final Guideline guideline2 = (Guideline) bindings [2];
        final Guideline guideline4 = (Guideline) bindings [10];
        final Guideline guideline5 = (Guideline) bindings [11];
        final Guideline guideline6 = (Guideline) bindings [4];
        // Index 0 is the root layout, which no id in the table assigns; its plain tag is cleared
        // before the keyed tag below is set.
        final ConstraintLayout mainLayout = (ConstraintLayout) bindings [0];
        mainLayout.setTag(null);

        // Stores this binding on the root under a keyed tag, so code holding the view can get it
        // back with getTag and the same key.
        root_.setTag (BindingTags.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the flag is set, so executeBindings finds pending work whenever it runs.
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
