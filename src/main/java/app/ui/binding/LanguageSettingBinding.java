/*
 * Holds typed handles for the language setting layout's close button, two text views and list, and
 * offers static inflate and bind entry points. All inflate overloads end in
 * ContentBinding.inflateInternal with LayoutIds.fragment_language_setting. All bind overloads end
 * in the inherited three-argument bind with that id. The overloads without a component pass null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

public abstract class LanguageSettingBinding extends ContentBinding {
  public final ImageView closeButton;

  public final TextView interfaceLanguage;

  public final RecyclerView recyclerView;

  public final TextView settingLanguage;

  /**
   * Stores each view reference as given, with no null check. The 0 is passed on to ContentBinding
   * unchanged.
   */
  public LanguageSettingBinding(
      Object _bindingComponent,
      View _root,
      ImageView closeButton,
      TextView interfaceLanguage,
      RecyclerView recyclerView,
      TextView settingLanguage) {
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.interfaceLanguage = interfaceLanguage;
    this.recyclerView = recyclerView;
    this.settingLanguage = settingLanguage;
  }

  public static LanguageSettingBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // Resolves to inflate(LayoutInflater, Object), so inflateInternal gets a null parent and
    // attachToRoot false.
    return inflate(inflater, null);
  }

  public static LanguageSettingBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    BindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static LanguageSettingBinding inflate(
      LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if inflateInternal returns a binding of another class.
    return (LanguageSettingBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_language_setting, null, false, component);
  }

  @Deprecated
  public static LanguageSettingBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    return (LanguageSettingBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_language_setting, root, attachToRoot, component);
  }

  public static LanguageSettingBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LanguageSettingBinding bind(View view, Object component) {
    // The cast throws ClassCastException if bind returns a binding of another class.
    return (LanguageSettingBinding)
        bind(component, view, LayoutIds.fragment_language_setting);
  }
}
