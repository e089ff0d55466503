/*
 * Fills the abort screen binding by finding its views in one pass. The static table maps each view
 * id to a slot in an array of 12, and slot 0 holds the root ConstraintLayout. The private
 * constructor hands the typed slots to the parent. A dirty-flag word tracks whether a rebind is
 * pending: the constructor marks it, requestRebind is then called, and executeBindings only clears
 * it.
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

public final class AbortFragmentBindingImpl extends AbortFragmentBinding {


    /**
     * A nonzero value means a rebind is pending, which is what hasPendingBindings reports.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.guideline35, 1);
        sViewsWithIds.put(ViewIds.guideline37, 2);
        sViewsWithIds.put(ViewIds.guideline38, 3);
        sViewsWithIds.put(ViewIds.close, 4);
        sViewsWithIds.put(ViewIds.image_app, 5);
        sViewsWithIds.put(ViewIds.appname_tv, 6);
        sViewsWithIds.put(ViewIds.versionName, 7);
        sViewsWithIds.put(ViewIds.version, 8);
        sViewsWithIds.put(ViewIds.view, 9);
        sViewsWithIds.put(ViewIds.check_for_updates, 10);
        sViewsWithIds.put(ViewIds.copyright, 11);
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

    public AbortFragmentBindingImpl(View root) {
        // The array size 12 is the highest slot in sViewsWithIds (11) plus the root slot 0.
        this(root, mapBindings(root, 12, sViewsWithIds));
    }

    private AbortFragmentBindingImpl(View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, ViewIds.appname_tv maps to 6, so bindings[6]
        // becomes appNameText, and ViewIds.close maps to 4, so bindings[4] becomes closeButton.
        super(null, root, (TextView) bindings[6],
                (TextView) bindings[10],
                (ImageView) bindings[4],
                (TextView) bindings[11],
                (ImageView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[7]
        );
        Guideline guideline35 = (Guideline) bindings[1];
        Guideline guideline37 = (Guideline) bindings[2];
        Guideline guideline38 = (Guideline) bindings[3];
        View view = (View) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        // The flag is set before requestRebind, so hasPendingBindings returns true until
        // executeBindings resets it to 0.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
