/*
 * Binds a paragraph row: a LinearLayout root with a number label and a text label. inflate
 * produces the row and delegates to bind, which looks up the two TextViews by id and throws naming
 * the first one missing. The root is kept both as the private rootView and as the public
 * paragraphRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemParagraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final LinearLayout paragraphRoot;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public static AdapterItemParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps the returned root as the row rather
    // than the parent.
    View root = inflater.inflate(R.layout.adapter_item_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private AdapterItemParagraphBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberLabel, @NonNull LinearLayout paragraphRoot,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.numberLabel = numberLabel;
    this.paragraphRoot = paragraphRoot;
    this.textLabel = textLabel;
  }

  @NonNull
  public static AdapterItemParagraphBinding bind(@NonNull View rootView) {
    int id;
    // numberLabel is looked up before textLabel; if both are missing, only numberLabelId appears
    // in the exception.
    missingId: {
      id = R.id.numberLabelId;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a missing numberLabel is reported ahead of a wrong
      // root type.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.textLabelId;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The argument order is root, numberLabel, root again, textLabel, matching the private
      // constructor's parameters.
      return new AdapterItemParagraphBinding((LinearLayout) rootView, numberLabel, rootView1,
          textLabel);
    }
    // Only a break from the block reaches this point; id then holds the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
