/*
 * Binds the status header layout: a LinearLayout root holding an icon, a name text and a title
 * text. inflate creates the layout and hands its root to bind, which finds the three children by
 * id and either builds the binding or throws with the name of the first missing one. The statuses
 * progress binding calls bind here for each of its four headers.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStatusesProgressItemHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView statusIcon;

  public final TextView statusName;

  public final TextView statusTitle;

  /**
   * The same object as rootView; bind assigns both from the one root.
   */
  public final LinearLayout statusesProgressHeaderRoot;

  private ViewStatusesProgressItemHeaderBinding(LinearLayout rootView, ImageView statusIcon,
      TextView statusName, TextView statusTitle, LinearLayout statusesProgressHeaderRoot) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusName = statusName;
    this.statusTitle = statusTitle;
    this.statusesProgressHeaderRoot = statusesProgressHeaderRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewStatusesProgressItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is given parent only to derive
   * the root's layout params.
   */
  public static ViewStatusesProgressItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_statuses_progress_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewStatusesProgressItemHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With statusIcon present and both texts absent,
      // the error names statusName, because id still holds it at the break.
      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusName;
      TextView statusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, once all three
      // children have been found.
      LinearLayout statusesProgressHeaderRoot = (LinearLayout) rootView;

      return new ViewStatusesProgressItemHeaderBinding((LinearLayout) rootView, statusIcon,
          statusName, statusTitle, statusesProgressHeaderRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
