/*
 * Binds an education article row, a FrameLayout root with one title, which inflate builds detached
 * and bind wraps after finding the title. A missing title stops binding with a
 * NullPointerException naming its id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorremex.trading.R;

/** Binding for an education article's row: the row (its root) and its title. */
public final class AdapterItemEducationArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout educationArticleRoot;

  @NonNull
  public final TextView title;

  /**
   * educationArticleRoot is set to the root itself, so it and getRoot return the same view.
   */
  private AdapterItemEducationArticleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.educationArticleRoot = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemEducationArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemEducationArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout root; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_education_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemEducationArticleBinding bind(@NonNull View rootView) {
    // A title of another class under this id fails with ClassCastException at this assignment,
    // before the null check.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new AdapterItemEducationArticleBinding((FrameLayout) rootView, title);
  }
}
