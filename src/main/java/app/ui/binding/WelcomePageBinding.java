package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

/**
 * Binding for the fragment_welcome_page layout.
 */
public abstract class WelcomePageBinding extends ContentBinding {
  public final ImageView welcomeIcon;
  public final TextView welcomeTitle;
  public final TextView welcomeDescription;

  /**
   * Arguments are stored in parameter order. The two TextViews share a type, so swapping them
   * still compiles but binds the wrong view.
   */
  public WelcomePageBinding(Object component, View itemView, ImageView welcomeIcon,
      TextView welcomeTitle, TextView welcomeDescription) {
    super(component, itemView, 0);
    this.welcomeIcon = welcomeIcon;
    this.welcomeTitle = welcomeTitle;
    this.welcomeDescription = welcomeDescription;
  }

  /**
   * Binds the given {@link View} to a {@link WelcomePageBinding} instance.
   *
   * @param view the view to bind
   * @return instance of the binding
   */
  public static WelcomePageBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Passes a null component to the deprecated overload.
    return bind(view, null);
  }

  /**
   * Inflates the layout into a {@link WelcomePageBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static WelcomePageBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // The null selects inflate(LayoutInflater, Object), which leads to the four-argument form with
    // no parent, false and a null component.
    return inflate(inflater, null);
  }

  /**
   * Binds the given {@link View} to a {@link WelcomePageBinding} instance.
   *
   * @param view the view to bind
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomePageBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding returned for fragment_welcome_page is not
    // a WelcomePageBinding.
    return (WelcomePageBinding) ContentBinding.bind(component, view, LayoutIds.fragment_welcome_page);
  }

  /**
   * Inflates the layout into a {@link WelcomePageBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static WelcomePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    BindingUtil.getDefaultComponent();
    // Only the component is fixed to null; the parent and attach flag pass through unchanged.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * Inflates the layout into a {@link WelcomePageBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Fails with ClassCastException unless the binding created for fragment_welcome_page extends
    // this class.
    return (WelcomePageBinding) ContentBinding.inflateInternal(inflater, LayoutIds.fragment_welcome_page, parent, attachToParent, component);
  }

  /**
   * Inflates the layout into a {@link WelcomePageBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomePageBinding inflate(LayoutInflater inflater,
      Object component) {
    // Always inflates with no parent and without attaching.
    return inflate(inflater, null, false, component);
  }
}
