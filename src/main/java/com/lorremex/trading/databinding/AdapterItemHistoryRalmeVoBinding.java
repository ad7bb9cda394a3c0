/*
 * Binds the adapter_item_history_ralme_vo card layout. inflate builds the view tree, and bind
 * checks for the dateLabel and ralmeVoHeader children in that order. bind returns a holder, or
 * throws with the resource name of the first child it cannot find.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.modules.trading.signals.header.RalmeVoHeaderView;

/**
 * The card root is exposed twice, as getRoot and as historyRalmeVoRoot. The header is a
 * RalmeVoHeaderView found by id.
 */
public final class AdapterItemHistoryRalmeVoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final MaterialCardView historyRalmeVoRoot;

  @NonNull
  public final RalmeVoHeaderView ralmeVoHeader;

  private AdapterItemHistoryRalmeVoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dateLabel, @NonNull MaterialCardView historyRalmeVoRoot,
      @NonNull RalmeVoHeaderView ralmeVoHeader) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.historyRalmeVoRoot = historyRalmeVoRoot;
    this.ralmeVoHeader = ralmeVoHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHistoryRalmeVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHistoryRalmeVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. The addView call after it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_history_ralme_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHistoryRalmeVoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException only after dateLabel has been found.
      MaterialCardView historyRalmeVoRoot = (MaterialCardView) rootView;

      id = R.id.ralmeVoHeader;
      // The result is typed as RalmeVoHeaderView, so a view with this id of another class fails
      // with ClassCastException at this assignment.
      RalmeVoHeaderView ralmeVoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ralmeVoHeader == null) {
        break missingId;
      }

      return new AdapterItemHistoryRalmeVoBinding((MaterialCardView) rootView, dateLabel,
          historyRalmeVoRoot, ralmeVoHeader);
    }
    // id still holds the id of the lookup that failed, either R.id.dateLabel or
    // R.id.ralmeVoHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
