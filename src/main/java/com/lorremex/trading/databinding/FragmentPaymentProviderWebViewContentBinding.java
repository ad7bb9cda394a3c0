/*
 * Binds the payment-provider web view content layout, whose root is itself a WebView held in both
 * rootView and webViewContentContainer. The inflate overloads pass the root to bind, which checks
 * for null and casts, with no child lookups.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentPaymentProviderWebViewContentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webViewContentContainer;

  @NonNull
  public static FragmentPaymentProviderWebViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProviderWebViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false;
    // attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_payment_provider_web_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public WebView getRootView() {
    return rootView;
  }

  private FragmentPaymentProviderWebViewContentBinding(@NonNull WebView rootView,
      @NonNull WebView webViewContentContainer) {
    this.rootView = rootView;
    this.webViewContentContainer = webViewContentContainer;
  }

  @NonNull
  public static FragmentPaymentProviderWebViewContentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a WebView or this cast throws ClassCastException.
    WebView webViewContentContainer = (WebView) rootView;

    return new FragmentPaymentProviderWebViewContentBinding((WebView) rootView, webViewContentContainer);
  }
}
