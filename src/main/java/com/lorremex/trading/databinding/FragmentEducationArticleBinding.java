/*
 * Binds the education article layout: inflate builds the tree and hands its root to bind, which
 * finds the article progress indicator, the progress bar, the retry view and the web view by ID.
 * The root FrameLayout is kept privately for getRoot and exposed as educationArticleRoot. Lookups
 * run in field order and the first missing child stops bind with a NullPointerException naming its
 * resource.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorremex.trading.views.ScrollProgressObservableWebView;
import com.lorremex.trading.views.components.TryAgainView;

public final class FragmentEducationArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator articleProgressBar;

  @NonNull
  public final FrameLayout educationArticleRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TryAgainView tryAgainView;

  @NonNull
  public final ScrollProgressObservableWebView webView;

  @NonNull
  public static FragmentEducationArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEducationArticleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater for layout params only; attaching is done by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_education_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentEducationArticleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator articleProgressBar,
      @NonNull FrameLayout educationArticleRoot, @NonNull ProgressBar progressBar,
      @NonNull TryAgainView tryAgainView, @NonNull ScrollProgressObservableWebView webView) {
    this.rootView = rootView;
    this.articleProgressBar = articleProgressBar;
    this.educationArticleRoot = educationArticleRoot;
    this.progressBar = progressBar;
    this.tryAgainView = tryAgainView;
    this.webView = webView;
  }

  @NonNull
  public static FragmentEducationArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_progress_bar;
      LinearProgressIndicator articleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (articleProgressBar == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left at article_progress_bar, which was
      // found, so a wrong root type fails here with ClassCastException, not a missing-ID message.
      FrameLayout educationArticleRoot = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.try_again_view;
      TryAgainView tryAgainView = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainView == null) {
        break missingId;
      }

      id = R.id.web_view;
      ScrollProgressObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentEducationArticleBinding((FrameLayout) rootView, articleProgressBar,
          educationArticleRoot, progressBar, tryAgainView, webView);
    }
    // Reached only by a break, when id holds the ID that was not found; a layout lacking
    // try_again_view, for example, yields a message with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
