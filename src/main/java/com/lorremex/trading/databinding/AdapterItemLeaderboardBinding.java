/*
 * Binds a leaderboard row: a LinearLayout root holding four TextViews named balance, name, place
 * and prize. inflate inflates without attaching, adds the row to the parent when asked, and passes
 * it to bind. bind resolves the four children by id and either returns the holder or throws naming
 * the first id it could not find. The root appears both as the private rootView and as the public
 * leaderBoardItemRoot.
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

public final class AdapterItemLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout leaderBoardItemRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView prize;

  @NonNull
  public static AdapterItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private AdapterItemLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull LinearLayout leaderBoardItemRoot, @NonNull TextView name, @NonNull TextView place,
      @NonNull TextView prize) {
    this.rootView = rootView;
    this.balance = balance;
    this.leaderBoardItemRoot = leaderBoardItemRoot;
    this.name = name;
    this.place = place;
    this.prize = prize;
  }

  @NonNull
  public static AdapterItemLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path reports the view that failed; for
    // example, if place and prize are both missing, the break happens with id equal to placeId and
    // only that name appears.
    missingId: {
      id = R.id.balanceId;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // The cast happens after balance is found, so a missing balance is reported before a
      // non-LinearLayout root would throw ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.nameId;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeId;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.prizeId;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      // The same LinearLayout is passed as rootView and, via rootView1, as leaderBoardItemRoot;
      // the text views follow in constructor order.
      return new AdapterItemLeaderboardBinding((LinearLayout) rootView, balance, rootView1, name,
          place, prize);
    }
    // The message joins a fixed prefix with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
