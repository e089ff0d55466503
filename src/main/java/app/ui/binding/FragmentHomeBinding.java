/*
 * Declares typed handles for the home layout's views and the static ways to get a binding for that
 * layout. Every field is final and is set once in the constructor, from views that a subclass
 * looks up. The inflate overloads all reach ContentBinding.inflateInternal with
 * LayoutIds.fragment_home. The bind overloads reach the inherited three-argument bind with the
 * same layout id, and each result is cast to FragmentHomeBinding. The overloads without a
 * component argument pass null as the component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.LayoutIds;
import bindingcore.BindingUtil;
import bindingcore.ContentBinding;

public abstract class FragmentHomeBinding extends ContentBinding {
  public final ImageView actionDown;

  public final TextView appName;

  public final ImageView arrowLeft;

  public final ImageView arrowRight;

  public final TextView checkNet;

  public final TextView gotIt;

  public final ImageView homeImage;

  public final ConstraintLayout loginButton;

  public final ConstraintLayout loginTip;

  public final ConstraintLayout netError;

  public final TextView notNetDesc;

  public final TextView parseing;

  public final ConstraintLayout parseingProgress;

  public final ProgressBar parserProgress;

  public final TextView pleaseLogin;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tryAgain;

  public final TextView uploading;

  public final WebView webView;

  /**
   * Stores each view reference as given, with no null check, so a view passed as null leaves its
   * field null. The 0 is handed to ContentBinding unchanged.
   */
  public FragmentHomeBinding(
      Object _bindingComponent,
      View _root,
      ImageView actionDown,
      TextView appName,
      ImageView arrowLeft,
      ImageView arrowRight,
      TextView checkNet,
      TextView gotIt,
      ImageView homeImage,
      ConstraintLayout loginButton,
      ConstraintLayout loginTip,
      ConstraintLayout netError,
      TextView notNetDesc,
      TextView parseing,
      ConstraintLayout parseingProgress,
      ProgressBar parserProgress,
      TextView pleaseLogin,
      ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView tryAgain,
      TextView uploading,
      WebView webView) {
    super(_bindingComponent, _root, 0);
    this.actionDown = actionDown;
    this.appName = appName;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.checkNet = checkNet;
    this.gotIt = gotIt;
    this.homeImage = homeImage;
    this.loginButton = loginButton;
    this.loginTip = loginTip;
    this.netError = netError;
    this.notNetDesc = notNetDesc;
    this.parseing = parseing;
    this.parseingProgress = parseingProgress;
    this.parserProgress = parserProgress;
    this.pleaseLogin = pleaseLogin;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tryAgain = tryAgain;
    this.uploading = uploading;
    this.webView = webView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    BindingUtil.getDefaultComponent();
    // Resolves to the two-argument overload that takes an Object component, so inflateInternal
    // gets a null parent and attachToRoot false.
    return inflate(inflater, null);
  }

  public static FragmentHomeBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    BindingUtil.getDefaultComponent();
    // Passes null as the component to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentHomeBinding inflate(
      LayoutInflater inflater, Object component) {
    // The cast throws ClassCastException if inflateInternal returns a binding of another class.
    return (FragmentHomeBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_home, null, false, component);
  }

  @Deprecated
  public static FragmentHomeBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    // Hands the caller's parent and attach flag to inflateInternal unchanged.
    return (FragmentHomeBinding) ContentBinding.inflateInternal(
        inflater, LayoutIds.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding bind(View view) {
    BindingUtil.getDefaultComponent();
    // Resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHomeBinding bind(View view, Object component) {
    // The cast throws ClassCastException if bind returns a binding of another class.
    return (FragmentHomeBinding)
        bind(component, view, LayoutIds.fragment_home);
  }
}
