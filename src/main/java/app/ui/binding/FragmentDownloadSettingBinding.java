/*
 * Holds one public final field for each view of the download-setting screen, and static factories
 * that make a binding for LayoutIds.fragment_download_setting. The constructor only stores the
 * views it is given; a concrete subclass such as FragmentOutputSettingsBinding finds them in the
 * layout. Every factory ends in ContentBinding.bind or ContentBinding.inflateInternal and casts
 * the result to this type. The overloads without a component argument forward null for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;
import bindingcore.ContentBinding;
import bindingcore.BindingUtil;

public abstract class FragmentDownloadSettingBinding extends ContentBinding {

    /**
     * The views are set once in the constructor and never reassigned. In
     * FragmentOutputSettingsBinding the four layoutBit fields receive the views with ids Bit128,
     * Bit192, Bit256 and Bit320.
     */
    public final ConstraintLayout layoutBit128;
    public final ConstraintLayout layoutBit192;
    public final ConstraintLayout layoutBit256;
    public final ConstraintLayout layoutBit320;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView chooseFormatDesc;
    public final ImageView chooseFormatImage;
    public final ConstraintLayout constraintLayout;
    public final ImageView image128;
    public final ImageView image192;
    public final ImageView image256;
    public final ImageView image320;
    public final ImageView imageAac;
    public final ImageView imageFlac;
    public final ImageView imageMp3;
    public final ImageView imageOriginal;
    public final ImageView imageView9;
    public final ImageView imageWav;
    public final TextView notReminder;
    public final ImageView notReminderImage;
    public final TextView output;
    public final TextView outputFormat;
    public final TextView outputFormatTv;
    public final TextView outputPath;
    public final ConstraintLayout outputQuality;
    public final TextView outputQualityTv;
    public final TextView rbAac;
    public final TextView rbFlac;
    public final TextView rbMp3;
    public final TextView rbOriginal;
    public final TextView rbWav;
    public final ConstraintLayout setFormat;
    public final ConstraintLayout setPath;
    public final ImageView setPathBack;
    public final RecyclerView setPathRc;
    public final TextView setPathTv;
    public final TextView tvBit128;
    public final TextView tvBit192;
    public final TextView tvBit256;
    public final TextView tvBit320;

    /**
     * The views arrive in field-declaration order. A subclass must pass them in exactly this
     * order: many neighbouring parameters share a type, so a swap would still compile but would
     * store the wrong view in a field.
     */
    public FragmentDownloadSettingBinding (
        Object component_, View root_,
        ConstraintLayout layoutBit128,
        ConstraintLayout layoutBit192,
        ConstraintLayout layoutBit256,
        ConstraintLayout layoutBit320,
        TextView btnCancel,
        TextView btnConfirm,
        TextView chooseFormatDesc,
        ImageView chooseFormatImage,
        ConstraintLayout constraintLayout,
        ImageView image128,
        ImageView image192,
        ImageView image256,
        ImageView image320,
        ImageView imageAac,
        ImageView imageFlac,
        ImageView imageMp3,
        ImageView imageOriginal,
        ImageView imageView9,
        ImageView imageWav,
        TextView notReminder,
        ImageView notReminderImage,
        TextView output,
        TextView outputFormat,
        TextView outputFormatTv,
        TextView outputPath,
        ConstraintLayout outputQuality,
        TextView outputQualityTv,
        TextView rbAac,
        TextView rbFlac,
        TextView rbMp3,
        TextView rbOriginal,
        TextView rbWav,
        ConstraintLayout setFormat,
        ConstraintLayout setPath,
        ImageView setPathBack,
        RecyclerView setPathRc,
        TextView setPathTv,
        TextView tvBit128,
        TextView tvBit192,
        TextView tvBit256,
        TextView tvBit320
   ) {
        // component_ and root_ go only to the base class; the views below are kept only in this
        // class.
        super (component_, root_, 0);
        this.layoutBit128 = layoutBit128;
        this.layoutBit192 = layoutBit192;
        this.layoutBit256 = layoutBit256;
        this.layoutBit320 = layoutBit320;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.chooseFormatDesc = chooseFormatDesc;
        this.chooseFormatImage = chooseFormatImage;
        this.constraintLayout = constraintLayout;
        this.image128 = image128;
        this.image192 = image192;
        this.image256 = image256;
        this.image320 = image320;
        this.imageAac = imageAac;
        this.imageFlac = imageFlac;
        this.imageMp3 = imageMp3;
        this.imageOriginal = imageOriginal;
        this.imageView9 = imageView9;
        this.imageWav = imageWav;
        this.notReminder = notReminder;
        this.notReminderImage = notReminderImage;
        this.output = output;
        this.outputFormat = outputFormat;
        this.outputFormatTv = outputFormatTv;
        this.outputPath = outputPath;
        this.outputQuality = outputQuality;
        this.outputQualityTv = outputQualityTv;
        this.rbAac = rbAac;
        this.rbFlac = rbFlac;
        this.rbMp3 = rbMp3;
        this.rbOriginal = rbOriginal;
        this.rbWav = rbWav;
        this.setFormat = setFormat;
        this.setPath = setPath;
        this.setPathBack = setPathBack;
        this.setPathRc = setPathRc;
        this.setPathTv = setPathTv;
        this.tvBit128 = tvBit128;
        this.tvBit192 = tvBit192;
        this.tvBit256 = tvBit256;
        this.tvBit320 = tvBit320;
   }

    /**
     * Wraps an existing view tree by forwarding a null component to the deprecated overload. The
     * cast there throws ClassCastException if ContentBinding.bind returns a binding of another
     * type.
     */
    public static FragmentDownloadSettingBinding bind (View root_) { BindingUtil.getDefaultComponent (); return bind (root_, null); }

    /**
     * Inflates without a parent. The null component goes to the two-argument overload, which calls
     * inflateInternal with no parent and attachToParent false.
     */
    public static FragmentDownloadSettingBinding inflate (LayoutInflater layoutInflater) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, null); }

    @Deprecated
    public static FragmentDownloadSettingBinding bind (View root_, Object component_) { return (FragmentDownloadSettingBinding) ContentBinding.bind (component_, root_, LayoutIds.fragment_download_setting); }

    /**
     * parent_ and attachToParent_ pass through unchanged to inflateInternal, with a null
     * component.
     */
    public static FragmentDownloadSettingBinding inflate (LayoutInflater layoutInflater, ViewGroup parent_, boolean attachToParent_) { BindingUtil.getDefaultComponent (); return inflate (layoutInflater, parent_, attachToParent_, null); }

    /**
     * All the inflate overloads end here or in the two-argument form below; only these pass the
     * layout id and the component to inflateInternal.
     */
    @Deprecated
    public static FragmentDownloadSettingBinding inflate (LayoutInflater layoutInflater_, ViewGroup parent_, boolean attachToParent_, Object component_) { return (FragmentDownloadSettingBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.fragment_download_setting, parent_, attachToParent_, component_); }

    /**
     * Equivalent to the four-argument overload called with a null parent and attachToParent false.
     */
    @Deprecated
    public static FragmentDownloadSettingBinding inflate (LayoutInflater layoutInflater_, Object component_) { return (FragmentDownloadSettingBinding) ContentBinding.inflateInternal (layoutInflater_, LayoutIds.fragment_download_setting, null, false, component_); }


}
