/*
 * Binds a hall-of-fame page, a LinearLayout holding two images, two texts and a list. bind finds
 * all five views first and checks them together, so, unlike the per-id bindings, its error names
 * only the layout and not the view that was absent. inflate takes no single-argument form here, so
 * callers always pass a parent and the attach flag.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorremex.trading.R;

/** Binding for adapter_item_hall_of_fame_page: a hall of fame page's images, texts and top traders. */
public final class AdapterItemHallOfFamePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView backImage;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView header;
  @NonNull
  public final TextView description;
  @NonNull
  public final RecyclerView recyclerView;

  private AdapterItemHallOfFamePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView image, @NonNull TextView header, @NonNull TextView description,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.image = image;
    this.header = header;
    this.description = description;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated detached and added by hand, so bind gets the layout root; a true flag needs a
   * non-null parent.
   */
  @NonNull
  public static AdapterItemHallOfFamePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_hall_of_fame_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHallOfFamePageBinding bind(@NonNull View rootView) {
    // All five lookups run even when an earlier one returns null, since the check comes only after
    // them.
    ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.backImage);
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
    TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    // One null among the five is enough to throw; the message does not say which one it was.
    if (backImage == null || image == null || header == null || description == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in adapter_item_hall_of_fame_page");
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new AdapterItemHallOfFamePageBinding((LinearLayout) rootView, backImage, image, header, description, recyclerView);
  }
}
