/*
 * Holds typed references to the views of the statuses progress layout: four check images, two
 * guidelines, four nested header bindings and three progress bars, all inside a ConstraintLayout
 * root. Callers either use an inflate overload, which ends in bind, or call bind on an existing
 * view tree. bind looks up every required child by id and then either builds the binding or throws
 * with the name of the first id it could not find. As a result, every field of a constructed
 * binding is non-null.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStatusesProgressBinding implements ViewBinding {
  /**
   * The same object as statusesProgressRoot, and the value that getRoot returns.
   */
  private final ConstraintLayout rootView;

  public final ImageView checkFree;

  public final ImageView checkGold;

  public final ImageView checkStandard;

  public final ImageView checkVip;

  public final Guideline guidelineFree;

  public final Guideline guidelineVip;

  /**
   * Nested binding for an included header layout; its own bind has already checked that the header
   * holds statusIcon, statusName and statusTitle.
   */
  public final ViewStatusesProgressItemHeaderBinding headerFree;

  public final ViewStatusesProgressItemHeaderBinding headerGold;

  public final ViewStatusesProgressItemHeaderBinding headerStandard;

  public final ViewStatusesProgressItemHeaderBinding headerVip;

  public final ProgressBar progressToGold;

  public final ProgressBar progressToStandard;

  public final ProgressBar progressToVip;

  /**
   * Not a child lookup: bind sets it to rootView cast, so it equals the value of getRoot.
   */
  public final ConstraintLayout statusesProgressRoot;

  private ViewStatusesProgressBinding(ConstraintLayout rootView, ImageView checkFree,
      ImageView checkGold, ImageView checkStandard, ImageView checkVip, Guideline guidelineFree,
      Guideline guidelineVip, ViewStatusesProgressItemHeaderBinding headerFree,
      ViewStatusesProgressItemHeaderBinding headerGold,
      ViewStatusesProgressItemHeaderBinding headerStandard,
      ViewStatusesProgressItemHeaderBinding headerVip, ProgressBar progressToGold,
      ProgressBar progressToStandard, ProgressBar progressToVip,
      ConstraintLayout statusesProgressRoot) {
    this.rootView = rootView;
    this.checkFree = checkFree;
    this.checkGold = checkGold;
    this.checkStandard = checkStandard;
    this.checkVip = checkVip;
    this.guidelineFree = guidelineFree;
    this.guidelineVip = guidelineVip;
    this.headerFree = headerFree;
    this.headerGold = headerGold;
    this.headerStandard = headerStandard;
    this.headerVip = headerVip;
    this.progressToGold = progressToGold;
    this.progressToStandard = progressToStandard;
    this.progressToVip = progressToVip;
    this.statusesProgressRoot = statusesProgressRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to add.
   */
  public static ViewStatusesProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewStatusesProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent. With true, inflate would return parent instead of the layout root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.view_statuses_progress, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewStatusesProgressBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on exactly the view that came
      // back null. For example, if checkFree is found but checkGold is not, id holds
      // R.id.checkGold when the block is left.
      id = R.id.checkFree;
      // findChildViewById yields null when no view with this id is found under rootView. A view
      // found with the wrong class fails here with ClassCastException instead of taking the
      // missing-view path.
      ImageView checkFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkFree == null) {
        break missingId;
      }

      id = R.id.checkGold;
      ImageView checkGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkGold == null) {
        break missingId;
      }

      id = R.id.checkStandard;
      ImageView checkStandard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkStandard == null) {
        break missingId;
      }

      id = R.id.checkVip;
      ImageView checkVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkVip == null) {
        break missingId;
      }

      id = R.id.guidelineFree;
      Guideline guidelineFree = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFree == null) {
        break missingId;
      }

      id = R.id.guidelineVip;
      Guideline guidelineVip = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVip == null) {
        break missingId;
      }

      id = R.id.headerFree;
      View headerFree = ViewBindings.findChildViewById(rootView, id);
      if (headerFree == null) {
        break missingId;
      }
      // Binding the header here means a header missing its own children throws from the nested
      // bind, naming that child's id, before any later lookups in this method run.
      ViewStatusesProgressItemHeaderBinding binding_headerFree = ViewStatusesProgressItemHeaderBinding.bind(headerFree);

      id = R.id.headerGold;
      View headerGold = ViewBindings.findChildViewById(rootView, id);
      if (headerGold == null) {
        break missingId;
      }
      ViewStatusesProgressItemHeaderBinding binding_headerGold = ViewStatusesProgressItemHeaderBinding.bind(headerGold);

      id = R.id.headerStandard;
      View headerStandard = ViewBindings.findChildViewById(rootView, id);
      if (headerStandard == null) {
        break missingId;
      }
      ViewStatusesProgressItemHeaderBinding binding_headerStandard = ViewStatusesProgressItemHeaderBinding.bind(headerStandard);

      id = R.id.headerVip;
      View headerVip = ViewBindings.findChildViewById(rootView, id);
      if (headerVip == null) {
        break missingId;
      }
      ViewStatusesProgressItemHeaderBinding binding_headerVip = ViewStatusesProgressItemHeaderBinding.bind(headerVip);

      id = R.id.progressToGold;
      ProgressBar progressToGold = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressToGold == null) {
        break missingId;
      }

      id = R.id.progressToStandard;
      ProgressBar progressToStandard = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressToStandard == null) {
        break missingId;
      }

      id = R.id.progressToVip;
      ProgressBar progressToVip = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressToVip == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after all children were found.
      ConstraintLayout statusesProgressRoot = (ConstraintLayout) rootView;

      return new ViewStatusesProgressBinding((ConstraintLayout) rootView, checkFree, checkGold,
          checkStandard, checkVip, guidelineFree, guidelineVip, binding_headerFree, binding_headerGold,
          binding_headerStandard, binding_headerVip, progressToGold, progressToStandard,
          progressToVip, statusesProgressRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
