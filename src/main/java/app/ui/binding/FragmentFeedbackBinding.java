/*
 * Holds the views of the feedback screen as public final fields and gives static factories that
 * make a binding for LayoutIds.fragment_feedback. The constructor only stores the views a subclass
 * passes in. The bind factories go through ContentBinding.bind and the inflate factories through
 * ContentBinding.inflateInternal. Each casts the result to this type, so a binding of another type
 * throws ClassCastException. The short overloads forward a null component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class FragmentFeedbackBinding extends ContentBinding {

    /**
     * 22 view fields, set once in the constructor and never changed: two EditTexts for input, one
     * ProgressBar inside a RelativeLayout, and TextView, ImageView and ConstraintLayout parts.
     */
    public final TextView titleText;
    public final ImageView backImage;
    public final TextView subtitleText;
    public final TextView counterText;
    public final EditText emailInput;
    public final EditText messageInput;
    public final TextView sendLabel;
    public final TextView cancelLabel;
    public final TextView hintText;
    public final TextView errorText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final TextView ratingText;
    public final TextView nameText;
    public final RelativeLayout progressLayout;
    public final ImageView iconImage;
    public final TextView loadingText;
    public final ProgressBar progressBar;
    public final ConstraintLayout formLayout;
    public final ConstraintLayout buttonLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Parameters follow the field order. Runs of same-typed parameters, such as the TextViews,
     * would accept a swapped argument without a compile error, so a subclass must keep to this
     * order.
     */
    public FragmentFeedbackBinding (
        Object component_, View root_,
        TextView titleText,
        ImageView backImage,
        TextView subtitleText,
        TextView counterText,
        EditText emailInput,
        EditText messageInput,
        TextView sendLabel,
        TextView cancelLabel,
        TextView hintText,
        TextView errorText,
        ConstraintLayout contentLayout,
        ConstraintLayout footerLayout,
        TextView ratingText,
        TextView nameText,
        RelativeLayout progressLayout,
        ImageView iconImage,
        TextView loadingText,
        ProgressBar progressBar,
        ConstraintLayout formLayout,
        ConstraintLayout buttonLayout,
        TextView primaryText,
        TextView secondaryText
   ) {
        // The component and root go to the base class; this class keeps only the views.
        super (component_, root_, 0);
        this.titleText = titleText;
        this.backImage = backImage;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.sendLabel = sendLabel;
        this.cancelLabel = cancelLabel;
        this.hintText = hintText;
        this.errorText = errorText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.ratingText = ratingText;
        this.nameText = nameText;
        this.progressLayout = progressLayout;
        this.iconImage = iconImage;
        this.loadingText = loadingText;
        this.progressBar = progressBar;
        this.formLayout = formLayout;
        this.buttonLayout = buttonLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
   }

    /**
     * Binds an existing tree by calling the two-argument bind with a null component, which then
     * asks ContentBinding.bind for the fragment_feedback layout.
     */
    public static FragmentFeedbackBinding bind (View root_) { BindingUtil.getDefaultComponent (); return bind (root_, null); }

    /**
     * Inflates with no parent: it goes through the two-argument overload to inflateInternal with a
     * null parent and attachToParent false.
     */
    public static FragmentFeedbackBinding inflate (LayoutInflater layoutInflater) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, null); }

    @Deprecated
    public static FragmentFeedbackBinding bind (View root_, Object component_) { return (FragmentFeedbackBinding) ContentBinding.bind (component_, root_, LayoutIds.fragment_feedback); }

    /**
     * Keeps the caller's parent and attach choice, and forwards them with a null component.
     */
    public static FragmentFeedbackBinding inflate (LayoutInflater layoutInflater, ViewGroup parent_, boolean attachToParent_) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, parent_, attachToParent_, null); }

    /**
     * Deprecated, but every three-argument inflate call ends here.
     */
    @Deprecated
    public static FragmentFeedbackBinding inflate (LayoutInflater layoutInflater_, ViewGroup parent_, boolean attachToParent_, Object component_) { return (FragmentFeedbackBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.fragment_feedback, parent_, attachToParent_, component_); }

    /**
     * The same as the overload above with a null parent and no attaching.
     */
    @Deprecated
    public static FragmentFeedbackBinding inflate (LayoutInflater layoutInflater_, Object component_) { return (FragmentFeedbackBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.fragment_feedback, null, false, component_); }


}
