/*
 * Binds the views of a feedback layout to typed fields through a static table that maps view ids
 * to slots. The public constructor has mapBindings fill a 32-slot array from the root view. The
 * private constructor then casts chosen slots into the superclass constructor, tags the root with
 * this binding and marks it dirty. Besides the table, mDirtyFlags is the only field this class
 * declares: the constructor sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import bindingcore.BindingTags;
import app.core.ViewIds;

/** 反馈用户反馈问题模块 */
public final class FeedbackDialogBindingImpl extends FragmentFeedbackBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings returns, one id per slot from 1 to
   * 31. Slot 0 is not listed here, and the constructor casts it as the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guideline35, 1);
    sViewsWithIds.put(ViewIds.guideline37, 2);
    sViewsWithIds.put(ViewIds.guideline38, 3);
    sViewsWithIds.put(ViewIds.close, 4);
    sViewsWithIds.put(ViewIds.feedback, 5);
    sViewsWithIds.put(ViewIds.email_address, 6);
    sViewsWithIds.put(ViewIds.view3, 7);
    sViewsWithIds.put(ViewIds.enter_email_address, 8);
    sViewsWithIds.put(ViewIds.not_email, 9);
    sViewsWithIds.put(ViewIds.imageView8, 10);
    sViewsWithIds.put(ViewIds.no_email, 11);
    sViewsWithIds.put(ViewIds.feedback_details, 12);
    sViewsWithIds.put(ViewIds.view4, 13);
    sViewsWithIds.put(ViewIds.enter_feedback_details, 14);
    sViewsWithIds.put(ViewIds.not_code, 15);
    sViewsWithIds.put(ViewIds.imageView9, 16);
    sViewsWithIds.put(ViewIds.no_feedback, 17);
    sViewsWithIds.put(ViewIds.selected, 18);
    sViewsWithIds.put(ViewIds.selected_log, 19);
    sViewsWithIds.put(ViewIds.attach_log_files, 20);
    sViewsWithIds.put(ViewIds.submit, 21);
    sViewsWithIds.put(ViewIds.submit_process_dialog, 22);
    sViewsWithIds.put(ViewIds.constraintLayout4, 23);
    sViewsWithIds.put(ViewIds.submiting, 24);
    sViewsWithIds.put(ViewIds.submitProcess, 25);
    sViewsWithIds.put(ViewIds.uploading_wait, 26);
    sViewsWithIds.put(ViewIds.submit_result, 27);
    sViewsWithIds.put(ViewIds.constraintLayout5, 28);
    sViewsWithIds.put(ViewIds.resultTitle, 29);
    sViewsWithIds.put(ViewIds.resultDesc, 30);
    sViewsWithIds.put(ViewIds.closeDialog, 31);
  }

  /**
   * Dirty bits, where any nonzero value means a binding pass is pending. Apart from the first -1
   * store in the constructor, it is written only under the lock on this.
   */
  public long mDirtyFlags;

  public FeedbackDialogBindingImpl(View root) {
    // 32 is the highest slot in sViewsWithIds, 31, plus one, which leaves slot 0 for the root.
    this(root, mapBindings(root, 32, sViewsWithIds));
  }

  private FeedbackDialogBindingImpl(View root, Object[] bindings) {
    // The arguments are positional, so each cast slot must line up with the matching parameter of
    // the superclass constructor. A slot that holds a view of a different type fails its cast with
    // ClassCastException.
    super(
        null,
        root,
        (android.widget.TextView) bindings[20],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[31],
        (android.widget.TextView) bindings[6],
        (android.widget.EditText) bindings[8],
        (android.widget.EditText) bindings[14],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[17],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
        (android.widget.TextView) bindings[30],
        (android.widget.TextView) bindings[29],
        (android.widget.RelativeLayout) bindings[18],
        (android.widget.ImageView) bindings[19],
        (android.widget.TextView) bindings[21],
        (android.widget.ProgressBar) bindings[25],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[22],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[27],
        (android.widget.TextView) bindings[24],
        (android.widget.TextView) bindings[26]);
    // The -1 is replaced under the lock below before requestRebind runs. The root in slot 0 must be a
    // ConstraintLayout, or its cast throws.
    this.mDirtyFlags = -1;
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under a keyed tag, which is separate from the plain tag
    // cleared just above.
    root.setTag(BindingTags.dataBinding, this);
    synchronized (this) {
      // Starts with bit 0x1 set, so hasPendingBindings returns true until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    // Runs last, after the views, the root tag and the dirty bit are all set.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Clears every bit, so hasPendingBindings returns false until a bit is set again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // The check runs inside the lock, so it sees the latest write from the constructor or
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
