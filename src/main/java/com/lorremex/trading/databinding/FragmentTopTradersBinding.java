/*
 * Connects the fragment_top_traders layout, rooted in a CoordinatorLayout, to typed references.
 * These cover its labels, error view, progress overlay, list and scroll container, plus the user
 * flag, nickname and profit views. inflate builds the tree and passes its root to bind, which runs
 * twelve lookups in a fixed order and throws with a view's id at the first lookup that returns
 * null. The hallOfFameButtonLayout subtree is wrapped in its own ViewHallOfFameButtonBinding, and
 * the root fills both rootView and topTradersRoot, so the constructor takes fourteen references.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.TryAgainView;

public final class FragmentTopTradersBinding implements ViewBinding {

    /**
     * Private. getRootView returns it as a CoordinatorLayout, while getRoot gives the same object
     * as a plain View.
     */
    @NonNull
    private final CoordinatorLayout rootView;


    @NonNull
    public final TextView descriptionLabel;


    @NonNull
    public final TryAgainView errorView;


    /**
     * A nested binding over the hallOfFameButtonLayout subtree, built in bind right after that
     * view is found.
     */
    @NonNull
    public final ViewHallOfFameButtonBinding hallOfFameButtonLayout;


    @NonNull
    public final FrameLayout progressLayout;


    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final LinearLayout scrollContent;


    @NonNull
    public final NestedScrollView scrollView;


    @NonNull
    public final TextView topLabel;


    /**
     * The same CoordinatorLayout as rootView, since bind passes the cast root into both slots.
     */
    @NonNull
    public final CoordinatorLayout topTradersRoot;


    @NonNull
    public final TextView updateTimeLabel;


    @NonNull
    public final ImageView userFlagIcon;


    @NonNull
    public final TextView userNicknameLabel;


    @NonNull
    public final TextView userProfitLabel;

    @NonNull
    public static FragmentTopTradersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static FragmentTopTradersBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The parent is used only for layout parameters here, and attaching happens in the next
        // step. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_top_traders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private FragmentTopTradersBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView descriptionLabel, @NonNull TryAgainView errorView, @NonNull ViewHallOfFameButtonBinding hallOfFameButtonLayout, @NonNull FrameLayout progressLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout scrollContent, @NonNull NestedScrollView scrollView, @NonNull TextView topLabel, @NonNull CoordinatorLayout topTradersRoot, @NonNull TextView updateTimeLabel, @NonNull ImageView userFlagIcon, @NonNull TextView userNicknameLabel, @NonNull TextView userProfitLabel) {
        this.rootView = rootView;
        this.descriptionLabel = descriptionLabel;
        this.errorView = errorView;
        this.hallOfFameButtonLayout = hallOfFameButtonLayout;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.scrollContent = scrollContent;
        this.scrollView = scrollView;
        this.topLabel = topLabel;
        this.topTradersRoot = topTradersRoot;
        this.updateTimeLabel = updateTimeLabel;
        this.userFlagIcon = userFlagIcon;
        this.userNicknameLabel = userNicknameLabel;
        this.userProfitLabel = userProfitLabel;
    }

    @NonNull
    public static FragmentTopTradersBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups follow the constructor's field order, and each one writes its id to id
            // first, so the exception names the earliest missing view. With userFlagIcon absent,
            // nine lookups succeed, id is R.id.userFlagIcon, and the last two lookups are never
            // tried.
            id = R.id.descriptionLabel;
            TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel != null) {
                id = R.id.errorView;
                TryAgainView errorView = (TryAgainView) ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = R.id.hallOfFameButtonLayout;
                    // Found as a plain View so it can be passed to
                    // ViewHallOfFameButtonBinding.bind. binderror1 holds the binding built from
                    // it.
                    View hallOfFameButtonLayout = ViewBindings.findChildViewById(rootView, id);
                    if (hallOfFameButtonLayout != null) {
                        ViewHallOfFameButtonBinding binderror1 = ViewHallOfFameButtonBinding.bind(hallOfFameButtonLayout);
                        id = R.id.progressLayout;
                        FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (progressLayout != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.scrollContent;
                                LinearLayout scrollContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (scrollContent != null) {
                                    id = R.id.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = R.id.topLabel;
                                        TextView topLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (topLabel != null) {

                                            // The root is cast after topLabel and before the last
                                            // four lookups. A root that is not a CoordinatorLayout
                                            // therefore throws ClassCastException even when one of
                                            // those four views is missing.
                                            CoordinatorLayout roottopTraders_root = ((CoordinatorLayout) rootView);
                                            id = R.id.updateTimeLabel;
                                            TextView updateTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (updateTimeLabel != null) {
                                                id = R.id.userFlagIcon;
                                                ImageView userFlagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (userFlagIcon != null) {
                                                    id = R.id.userNicknameLabel;
                                                    TextView userNicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (userNicknameLabel != null) {
                                                        id = R.id.userProfitLabel;
                                                        TextView userProfitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (userProfitLabel != null) {
                                                            // Both the rootView and topTradersRoot arguments
                                                            // receive the cast root, and the nested binding goes
                                                            // into the hallOfFameButtonLayout slot.
                                                            return new FragmentTopTradersBinding(roottopTraders_root, descriptionLabel, errorView, binderror1, progressLayout, recyclerView, scrollContent, scrollView, topLabel, roottopTraders_root, updateTimeLabel, userFlagIcon, userNicknameLabel, userProfitLabel);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric id into its
        // package:id/name form for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
