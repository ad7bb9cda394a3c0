/*
 * Inflates or wraps the fragment_sheet layout and keeps typed references to its LinearLayout root,
 * a nested header binding and a FragmentContainerView. Both inflate overloads end in bind, which
 * looks up each required child by ID and throws NullPointerException naming the first one it
 * cannot find. All fields are final, so the references never change after bind returns.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewBottomSheetHeaderBinding header;

  @NonNull
  public final FragmentContainerView sheetContent;

  /**
   * Holds the same LinearLayout object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout sheetRoot;

  private FragmentSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewBottomSheetHeaderBinding header, @NonNull FragmentContainerView sheetContent,
      @NonNull LinearLayout sheetRoot) {
    this.rootView = rootView;
    this.header = header;
    this.sheetContent = sheetContent;
    this.sheetRoot = sheetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params;
    // attaching is done explicitly below, which keeps root pointing at the layout's own top view
    // for bind.
    View root = inflater.inflate(R.layout.fragment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that when control breaks out of the block it still holds the
    // ID that failed, and the message after the block can name it.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped by its own binding, whose bind may throw for views missing
      // inside the header before sheet_content is checked.
      ViewBottomSheetHeaderBinding headerBinding = ViewBottomSheetHeaderBinding.bind(header);

      id = R.id.sheet_content;
      FragmentContainerView sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with ClassCastException
      // rather than the missing-view message.
      LinearLayout sheetRoot = (LinearLayout) rootView;

      return new FragmentSheetBinding((LinearLayout) rootView, headerBinding, sheetContent,
          sheetRoot);
    }
    // getResourceName returns a "package:id/name" string, so a missing sheet_content gives
    // "Missing required view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
