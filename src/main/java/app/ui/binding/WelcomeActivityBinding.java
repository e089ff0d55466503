package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

/**
 * Binding for the activity_welcome layout.
 */
public abstract class WelcomeActivityBinding extends ContentBinding {
  public final TextView skipText;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * Arguments are stored in parameter order, so a subclass must pass the text view, tab layout and
   * pager in exactly this order.
   */
  public WelcomeActivityBinding(Object component, View itemView, TextView skipText,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(component, itemView, 0);
    this.skipText = skipText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Binds the given {@link View} to a {@link WelcomeActivityBinding} instance.
   *
   * @param view the view to bind
   * @return instance of the binding
   */
  public static WelcomeActivityBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Passes a null component to the deprecated overload.
    return bind(view, null);
  }

  /**
   * Inflates the layout into a {@link WelcomeActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static WelcomeActivityBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // The null selects inflate(LayoutInflater, Object), which ends in the four-argument form with
    // no parent, false and a null component.
    return inflate(inflater, null);
  }

  /**
   * Binds the given {@link View} to a {@link WelcomeActivityBinding} instance.
   *
   * @param view the view to bind
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomeActivityBinding bind(View view, Object component) {
    // The cast throws ClassCastException if the binding returned for activity_welcome is not a
    // WelcomeActivityBinding.
    return (WelcomeActivityBinding) ContentBinding.bind(component, view, LayoutIds.activity_welcome);
  }

  /**
   * Inflates the layout into a {@link WelcomeActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @return instance of the binding
   */
  public static WelcomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    BindingUtil.getDefaultComponent();
    // Only the component is fixed to null; the parent and attach flag pass through unchanged.
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * Inflates the layout into a {@link WelcomeActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Fails with ClassCastException unless the binding created for activity_welcome extends this
    // class.
    return (WelcomeActivityBinding) ContentBinding.inflateInternal(inflater, LayoutIds.activity_welcome, parent, attachToParent, component);
  }

  /**
   * Inflates the layout into a {@link WelcomeActivityBinding} instance.
   *
   * @param inflater the {@link LayoutInflater} to use
   * @param component the component to use for binding
   * @return instance of the binding
   */
  @Deprecated()
  public static WelcomeActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Always inflates with no parent and without attaching.
    return inflate(inflater, null, false, component);
  }
}
