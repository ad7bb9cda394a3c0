/*
 * Connects the fragment_time_frame layout to typed references for its label and its recycler view.
 * The LinearLayout root is kept as both rootView and timeFrameRoot. inflate builds the tree and
 * hands its root to bind, which throws, naming the id, if either child is missing.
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
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTimeFrameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final TextView blitzLabel;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final LinearLayout timeFrameRoot;

    @NonNull
    public static FragmentTimeFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static FragmentTimeFrameBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Inflated detached so the root only takes layout parameters from the parent. It is
        // attached by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_time_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private FragmentTimeFrameBinding(@NonNull LinearLayout rootView, @NonNull TextView blitzLabel, @NonNull RecyclerView recyclerView, @NonNull LinearLayout timeFrameRoot) {
        this.rootView = rootView;
        this.blitzLabel = blitzLabel;
        this.recyclerView = recyclerView;
        this.timeFrameRoot = timeFrameRoot;
    }

    @NonNull
    public static FragmentTimeFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // There are only two lookups, blitzLabel and then recyclerView. id holds whichever was
            // tried last, so a missing label is reported before the recycler view is even
            // searched.
            id = R.id.blitzLabel;
            TextView blitzLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blitzLabel != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {

                    // The root is cast rather than looked up, because findChildViewById searches
                    // beneath it. A root that is not a LinearLayout throws ClassCastException.
                    LinearLayout root = (LinearLayout) rootView;
                    return new FragmentTimeFrameBinding((LinearLayout) rootView, blitzLabel, recyclerView, root);
                }
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
