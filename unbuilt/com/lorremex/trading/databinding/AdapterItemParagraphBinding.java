package com.lorremex.trading.databinding;

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2;

import VEir2JeA1M2msWxaZwkTNm.d8ucud756CAXERiu5;
import VEir2JeA1M2msWxaZwkTNm.vY4HVs95qt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a numbered paragraph row: numberLabel and textLabel under a LinearLayout root, which
 * is also exposed as paragraphRoot.
 */
public final class AdapterItemParagraphBinding implements d8ucud756CAXERiu5 {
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
    // The parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.paragraphLayoutId, parent, false);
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
    // numberLabel is looked up before textLabel; whichever comes back null first keeps its id in
    // id for the exception below.
    missingId: {
      id = ResourceIds.numberLabelId;
      TextView numberLabel = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after numberLabel is found.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = ResourceIds.textLabelId;
      TextView textLabel = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new AdapterItemParagraphBinding((LinearLayout) rootView, numberLabel, rootView1,
          textLabel);
    }
    // getResourceName turns the id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
