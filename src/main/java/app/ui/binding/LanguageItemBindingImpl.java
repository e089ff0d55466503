/*
 * Binds the language row by finding its views once through a 3-slot array. Slot 0 is the root
 * ConstraintLayout, slot 1 the name and slot 2 the check icon. The constructor passes the typed
 * slots to the parent, tags the root, marks a rebind as pending and requests it. executeBindings
 * only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class LanguageItemBindingImpl extends LanguageItemBinding {


    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.languageName, 1);
        sViewsWithIds.put(ViewIds.checkIcon, 2);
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

    public LanguageItemBindingImpl(View root) {
        // The size 3 is the root slot 0 plus the two mapped slots.
        this(root, mapBindings(root, 3, sViewsWithIds));
    }

    private LanguageItemBindingImpl(View root, Object[] bindings) {
        // ViewIds.checkIcon maps to 2, so bindings[2] goes first as checkIcon, and
        // ViewIds.languageName at slot 1 becomes languageNameText.
        super(null, root, (ImageView) bindings[2],
                (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Setting the flag before requestRebind keeps hasPendingBindings true until
        // executeBindings resets it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
