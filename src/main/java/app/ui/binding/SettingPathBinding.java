package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

/**
 * Binding for the fragment_setting_path layout.
 */
public abstract class SettingPathBinding extends ContentBinding {
  /**
   * Every view field is final and is assigned exactly once, in the constructor, from views a
   * subclass supplies.
   */
  public final ConstraintLayout outputPathLayout;
  public final ConstraintLayout formatLayout;
  public final ConstraintLayout qualityLayout;
  public final ConstraintLayout organizedLayout;
  public final TextView formatDescText;
  public final ImageView formatIcon;
  public final ConstraintLayout pathLayout;
  public final ImageView pathIcon;
  public final ImageView pathTitleIcon;
  public final ImageView mp3Icon;
  public final ImageView wavIcon;
  public final ImageView flacIcon;
  public final ImageView aacIcon;
  public final ImageView originalIcon;
  public final ImageView bit128Icon;
  public final ImageView bit192Icon;
  public final ImageView bit256Icon;
  public final ImageView bit320Icon;
  public final TextView outputPathText;
  public final TextView outputFormatText;
  public final TextView outputOrganizedText;
  public final TextView outputText;
  public final TextView outputQualityText;
  public final ConstraintLayout formatLayoutGroup;
  public final TextView qualityText;
  public final ConstraintLayout bit128Layout;
  public final ConstraintLayout bit192Layout;
  public final ConstraintLayout bit256Layout;
  public final ConstraintLayout bit320Layout;
  public final ConstraintLayout pathRowLayout;
  public final ConstraintLayout mp3Layout;
  public final ConstraintLayout setPath;
  public final RecyclerView setPathList;
  public final TextView mp3Text;
  public final TextView wavText;
  public final TextView flacText;
  public final TextView aacText;
  public final TextView originalText;
  public final TextView setPathText;
  /**
   * Views are stored in parameter order, so a subclass must pass them in exactly this order.
   * Swapping two arguments of the same type still compiles but binds the wrong view to a field.
   */
  public SettingPathBinding(Object component, View itemView,
                               ConstraintLayout outputPathLayout,
                               ConstraintLayout formatLayout,
                               ConstraintLayout qualityLayout,
                               ConstraintLayout organizedLayout,
                               TextView formatDescText,
                               ImageView formatIcon,
                               ConstraintLayout pathLayout,
                               ImageView pathIcon,
                               ImageView pathTitleIcon,
                               ImageView mp3Icon,
                               ImageView wavIcon,
                               ImageView flacIcon,
                               ImageView aacIcon,
                               ImageView originalIcon,
                               ImageView bit128Icon,
                               ImageView bit192Icon,
                               ImageView bit256Icon,
                               ImageView bit320Icon,
                               TextView outputPathText,
                               TextView outputFormatText,
                               TextView outputOrganizedText,
                               TextView outputText,
                               TextView outputQualityText,
                               ConstraintLayout formatLayoutGroup,
                               TextView qualityText,
                               ConstraintLayout bit128Layout,
                               ConstraintLayout bit192Layout,
                               ConstraintLayout bit256Layout,
                               ConstraintLayout bit320Layout,
                               ConstraintLayout pathRowLayout,
                               ConstraintLayout mp3Layout,
                               ConstraintLayout setPath,
                               RecyclerView setPathList,
                               TextView mp3Text,
                               TextView wavText,
                               TextView flacText,
                               TextView aacText,
                               TextView originalText,
                               TextView setPathText) {
    super(component, itemView, 0);
    this.outputPathLayout = outputPathLayout;
    this.formatLayout = formatLayout;
    this.qualityLayout = qualityLayout;
    this.organizedLayout = organizedLayout;
    this.formatDescText = formatDescText;
    this.formatIcon = formatIcon;
    this.pathLayout = pathLayout;
    this.pathIcon = pathIcon;
    this.pathTitleIcon = pathTitleIcon;
    this.mp3Icon = mp3Icon;
    this.wavIcon = wavIcon;
    this.flacIcon = flacIcon;
    this.aacIcon = aacIcon;
    this.originalIcon = originalIcon;
    this.bit128Icon = bit128Icon;
    this.bit192Icon = bit192Icon;
    this.bit256Icon = bit256Icon;
    this.bit320Icon = bit320Icon;
    this.outputPathText = outputPathText;
    this.outputFormatText = outputFormatText;
    this.outputOrganizedText = outputOrganizedText;
    this.outputText = outputText;
    this.outputQualityText = outputQualityText;
    this.formatLayoutGroup = formatLayoutGroup;
    this.qualityText = qualityText;
    this.bit128Layout = bit128Layout;
    this.bit192Layout = bit192Layout;
    this.bit256Layout = bit256Layout;
    this.bit320Layout = bit320Layout;
    this.pathRowLayout = pathRowLayout;
    this.mp3Layout = mp3Layout;
    this.setPath = setPath;
    this.setPathList = setPathList;
    this.mp3Text = mp3Text;
    this.wavText = wavText;
    this.flacText = flacText;
    this.aacText = aacText;
    this.originalText = originalText;
    this.setPathText = setPathText;
  }

  /**
   * Binds the given {@link View} to a {@link SettingPathBinding} instance.
   *
   * @param view the view to bind
   * @return instance of the binding
   */
  public static SettingPathBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Passes a null component to the deprecated overload.
    return bind(view, null);
  }

  /**
   * Inflates the layout into a {@link SettingPathBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static SettingPathBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // The null resolves to the (LayoutInflater, Object) overload, which then calls the
    // four-argument form with a null parent, false and a null component.
    return inflate(inflater, null);
  }

  /**
   * Binds the given {@link View} to a {@link SettingPathBinding} instance.
   *
   * @param view the view to bind
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static SettingPathBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding returned for fragment_setting_path is not
    // a SettingPathBinding.
    return (SettingPathBinding) ContentBinding.bind(component, view, LayoutIds.fragment_setting_path);
  }

  /**
   * Inflates the layout into a {@link SettingPathBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static SettingPathBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
    BindingUtil.getDefaultComponent();
    // The parent and attach flag pass through unchanged; only the component is fixed to null.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * Inflates the layout into a {@link SettingPathBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static SettingPathBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent,
                                           Object component) {
    // The cast fails with ClassCastException unless the binding created for fragment_setting_path
    // extends this class.
    return (SettingPathBinding) ContentBinding.inflateInternal(inflater, LayoutIds.fragment_setting_path, parent, attachToParent, component);
  }

  /**
   * Inflates the layout into a {@link SettingPathBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static SettingPathBinding inflate(LayoutInflater inflater,
                                           Object component) {
    // This overload always inflates with no parent and never attaches.
    return inflate(inflater, null, false, component);
  }
}
