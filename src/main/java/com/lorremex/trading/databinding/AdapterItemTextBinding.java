/*
 * Wraps the single-TextView layout R.layout.adapter_item_text, whose root is also its only content
 * view. inflate builds the view, and bind casts it without any child lookups.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView content;

  private AdapterItemTextBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTextBinding bind(@NonNull View rootView) {
    // No child lookup would dereference rootView before the cast, and casting null succeeds in
    // Java. Without this check, a holder with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView content = (TextView) rootView;

    return new AdapterItemTextBinding((TextView) rootView, content);
  }
}
