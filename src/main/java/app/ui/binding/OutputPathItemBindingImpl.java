/*
 * Binds the output path row by finding its views once through a 5-slot array. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 4 come from the static id table. The constructor passes the two
 * texts and the icon to the parent, tags the root, marks a rebind as pending and requests it.
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class OutputPathItemBindingImpl extends OutputPathItemBinding {


    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.textContainer, 1);
        sViewsWithIds.put(ViewIds.optionText, 2);
        sViewsWithIds.put(ViewIds.optionDesc, 3);
        sViewsWithIds.put(ViewIds.selectPath, 4);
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

    public OutputPathItemBindingImpl(View root) {
        // The size 5 is the root slot 0 plus the four mapped slots 1 to 4.
        this(root, mapBindings(root, 5, sViewsWithIds));
    }

    private OutputPathItemBindingImpl(View root, Object[] bindings) {
        // ViewIds.optionDesc maps to 3, so bindings[3] becomes descriptionText. ViewIds.optionText
        // at slot 2 becomes optionText, and ViewIds.selectPath at slot 4 becomes selectPathIcon.
        super(null, root, (TextView) bindings[3],
                (TextView) bindings[2],
                (ImageView) bindings[4]
        );
        LinearLayout textContainer = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // The flag is set before requestRebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
