package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindingcore.BindingTags;
import app.core.ViewIds;
import bindingcore.ContentBinding;

/**
 * Each value in VIEW_ID_MAP is a slot in the array built below, and index 0 is left for the root
 * view, which no id maps to.
 */
public final class AccountBindingImpl extends AbstractAccountBinding  {

    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.guideline7, 1);
        VIEW_ID_MAP.put(ViewIds.guideline10, 2);
        VIEW_ID_MAP.put(ViewIds.guideline11, 3);
        VIEW_ID_MAP.put(ViewIds.close, 4);
        VIEW_ID_MAP.put(ViewIds.constraintLayout6, 5);
        VIEW_ID_MAP.put(ViewIds.imageView16, 6);
        VIEW_ID_MAP.put(ViewIds.image_user, 7);
        VIEW_ID_MAP.put(ViewIds.userName, 8);
        VIEW_ID_MAP.put(ViewIds.leftTime, 9);
        VIEW_ID_MAP.put(ViewIds.buyNow, 10);
        VIEW_ID_MAP.put(ViewIds.textView2, 11);
        VIEW_ID_MAP.put(ViewIds.email_address, 12);
        VIEW_ID_MAP.put(ViewIds.sign_out, 13);
    }

    /**
     * Starts with every bit set; the constructor overwrites it with 0x2 before requestRebind() is called.
     */
    public long mDirtyFlags = -1L;
    public AccountBindingImpl(View view) {
        // Fourteen slots cover index 0 plus indices 1 to 13 from VIEW_ID_MAP. Adding an id with a
        // higher index needs a larger size here.
        this(view, ContentBinding.mapBindings(view, 14, VIEW_ID_MAP));
    }

    private AccountBindingImpl(View view, Object[] bindings) {
        super(null, view, ((TextView) bindings[10]), ((ImageView) bindings[4]), ((TextView) bindings[12]), ((TextView) bindings[9]), ((TextView) bindings[13]), ((TextView) bindings[8]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        // Written under the same lock that executeBindings and hasPendingBindings use, so they never see a half-updated value.
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Clears the dirty flags; this layout has nothing else to bind.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // Reports whether any dirty flag is still set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



}
