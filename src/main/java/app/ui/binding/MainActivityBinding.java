package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvirex.android.ui.MainActivity;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

/**
 * Binding for the activity_main layout.
 */
public abstract class MainActivityBinding extends ContentBinding {
  public final ImageView homeIcon;
  public final TextView homeText;
  public final TextView audioText;
  public final TextView downloadText;
  public final ImageView audioIcon;
  public final RelativeLayout homeContainer;
  public final RelativeLayout audioContainer;
  public final TextView settingText;
  public final ImageView downloadIcon;
  public final TextView deleteText;
  public final RelativeLayout downloadContainer;
  public final RelativeLayout settingContainer;
  public final TextView badgeText;
  public final RelativeLayout deleteContainer;
  public final ImageView settingIcon;
  /**
   * Not final and not set by the constructor, so it stays null until something assigns it.
   */
  public MainActivity mainActivity;

  /**
   * Arguments are stored in parameter order. Several share a type, so swapping two of them still
   * compiles but binds the wrong view.
   */
  public MainActivityBinding(Object component, View itemView, ImageView homeIcon,
      TextView homeText, TextView audioText, TextView downloadText, ImageView audioIcon,
      RelativeLayout homeContainer, RelativeLayout audioContainer, TextView settingText,
      ImageView downloadIcon, TextView deleteText, RelativeLayout downloadContainer,
      RelativeLayout settingContainer, TextView badgeText, RelativeLayout deleteContainer,
      ImageView settingIcon) {
    super(component, itemView, 0);
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.audioText = audioText;
    this.downloadText = downloadText;
    this.audioIcon = audioIcon;
    this.homeContainer = homeContainer;
    this.audioContainer = audioContainer;
    this.settingText = settingText;
    this.downloadIcon = downloadIcon;
    this.deleteText = deleteText;
    this.downloadContainer = downloadContainer;
    this.settingContainer = settingContainer;
    this.badgeText = badgeText;
    this.deleteContainer = deleteContainer;
    this.settingIcon = settingIcon;
  }

  /**
   * Binds the given {@link View} to a {@link MainActivityBinding} instance.
   *
   * @param view the view to bind
   * @return instance of the binding
   */
  public static MainActivityBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Passes a null component to the deprecated overload.
    return bind(view, null);
  }

  /**
   * Inflates the layout into a {@link MainActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static MainActivityBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // The null selects inflate(LayoutInflater, Object), which goes on to the four-argument form
    // with no parent, false and a null component.
    return inflate(inflater, null);
  }

  /**
   * Binds the given {@link View} to a {@link MainActivityBinding} instance.
   *
   * @param view the view to bind
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static MainActivityBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding returned for activity_main is not a
    // MainActivityBinding.
    return (MainActivityBinding) ContentBinding.bind(component, view, LayoutIds.activity_main);
  }

  /**
   * Inflates the layout into a {@link MainActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    BindingUtil.getDefaultComponent();
    // Only the component is fixed to null; the parent and attach flag pass through unchanged.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * Inflates the layout into a {@link MainActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Fails with ClassCastException unless the binding created for activity_main extends this
    // class.
    return (MainActivityBinding) ContentBinding.inflateInternal(inflater, LayoutIds.activity_main, parent, attachToParent, component);
  }

  /**
   * Inflates the layout into a {@link MainActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static MainActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Always inflates with no parent and without attaching.
    return inflate(inflater, null, false, component);
  }
}
