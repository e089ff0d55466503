/*
 * Fills ItemTrackBinding's three views from a track-item layout. It maps three ids to slots 1 to 3
 * and collects a 4-slot array whose slot 0 is the root. It then tags the root with this binding
 * and marks work pending until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;
import bindingcore.ContentBinding;
import bindingcore.BindingTags;

public final class ItemTrackCheckBinding extends ItemTrackBinding {

    /**
     * Three ids fill slots 1 to 3; slot 0 is the root, so the array holds 4.
     */
    public static final SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(ViewIds.checkBox2, 1);
        indexByViewId.put(ViewIds.trackName, 2);
        indexByViewId.put(ViewIds.trackArtists, 3);
    }

    public ItemTrackCheckBinding (View root_) { this (root_, ContentBinding.mapBindings (root_, 4, indexByViewId)); }

    private ItemTrackCheckBinding (View root_, Object[] bindings) {
        super (null, root_, (ImageView) bindings [1], (TextView) bindings [3], (TextView) bindings [2]);

        final ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings [0];
        constraintLayout2.setTag(null);

        root_.setTag (BindingTags.dataBinding, this);

        // hasPendingBindings compares only against zero, so this value of 2 also reports pending
        // until executeBindings resets it.
        synchronized (this) {
            this.dirtyFlags = 2L;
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
