/*
 * Binds the tab item layout: a FrameLayout root containing one ImageView that is found by id. Both
 * inflate methods end in bind, which stores the image and the root in final fields. When the image
 * is absent, bind instead throws a NullPointerException naming the id.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabCustomImage;

  @NonNull
  public final FrameLayout tabItemRoot;

  private TabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabCustomImage,
      @NonNull FrameLayout tabItemRoot) {
    this.rootView = rootView;
    this.tabCustomImage = tabCustomImage;
    this.tabItemRoot = tabItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching yields the FrameLayout itself instead of the parent. When
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // With only one required child, the check is done inline rather than in a labelled block. The
    // error message is built from the id's resource name.
    int id = R.id.tab_custom_image;
    ImageView tabCustomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (tabCustomImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout tabItemRoot = (FrameLayout) rootView;

    return new TabItemBinding((FrameLayout) rootView, tabCustomImage, tabItemRoot);
  }
}
