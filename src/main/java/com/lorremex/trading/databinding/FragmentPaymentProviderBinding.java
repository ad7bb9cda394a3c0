/*
 * Binds the payment provider page's LinearLayout root to its debug image, progress bar, title and
 * WebView. Inflating always goes through bind. bind checks the four children in declaration order
 * and builds the binding only when all of them are found; otherwise it throws with the name of the
 * first absent id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorremex.trading.R;

/** The views of the payment provider page (fragment_payment_provider). */
public final class FragmentPaymentProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imageDebug;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView title;
  @NonNull
  public final WebView webView;

  private FragmentPaymentProviderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDebug,
      @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageDebug = imageDebug;
    this.progressBar = progressBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root, with the parent only lending
    // layout params. It then adds the root by hand when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentProviderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still names the view that was null.
    // If imageDebug exists but progressBar does not, the message names progressBar and the later
    // ids are never searched.
    missingId: {
      id = R.id.imageDebug;
      ImageView imageDebug = ViewBindings.findChildViewById(rootView, id);
      if (imageDebug == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Throws ClassCastException here when the layout's root is not a LinearLayout.
      return new FragmentPaymentProviderBinding((LinearLayout) rootView, imageDebug, progressBar, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
