/*
 * Binds the views of an intro screen layout into a WelcomeActivityBinding by finding them once
 * through a 4-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 3 hold a ViewPager2,
 * a TabLayout and a TextView. The constructor passes these to the parent, tags the root, marks a
 * rebind as pending and requests it. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import bindingcore.BindingTags;
import app.core.ViewIds;

public final class IntroBindingImpl extends WelcomeActivityBinding {


    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(ViewIds.viewPager, 1);
        sViewsWithIds.put(ViewIds.pageIndicator, 2);
        sViewsWithIds.put(ViewIds.btnExperience, 3);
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

    public IntroBindingImpl(View root) {
        // The size 4 covers the root at slot 0 plus the three mapped slots.
        this(root, mapBindings(root, 4, sViewsWithIds));
    }

    private IntroBindingImpl(View root, Object[] bindings) {
        // ViewIds.btnExperience maps to 3, so bindings[3] is passed first as a TextView, followed
        // by the TabLayout at slot 2 and the ViewPager2 at slot 1.
        super(null, root, (TextView) bindings[3],
                (TabLayout) bindings[2],
                (ViewPager2) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets
            // the flag back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
