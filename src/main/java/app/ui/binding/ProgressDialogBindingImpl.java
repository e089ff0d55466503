/*
 * Provides the concrete progress dialog binding, whose constructor forwards the component, root
 * view and root layout directly to the parent. A dirty-flag word is read by hasPendingBindings and
 * cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;

public final class ProgressDialogBindingImpl extends ProgressDialogBinding {


    /**
     * Left at its default of 0, so hasPendingBindings returns false unless something sets a bit.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.constraintLayout4, 1);
        sViewsWithIds.put(ViewIds.logining, 2);
        sViewsWithIds.put(ViewIds.loginProcess, 3);
        sViewsWithIds.put(ViewIds.logining_wait, 4);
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

    /**
     * The root layout is supplied by the caller here rather than found through mapBindings.
     */
    public ProgressDialogBindingImpl(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, rootLayout);
    }
}
