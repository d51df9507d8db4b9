/*
 * Binds the fragment_overview layout: inflate builds the tree and bind finds five required views
 * under the root, wrapping the included bottom sheet in its own LayoutBottomSheetTurnsBinding. The
 * binding holds the root CoordinatorLayout and those views; any absent view ends in a
 * NullPointerException naming the first missing id.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovan.PageIndicatorView;
import com.telvino.R;

/**
 * Holds the route overview views, including a nested binding for the included turns bottom sheet.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LayoutBottomSheetTurnsBinding incBottomSheet;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RelativeLayout rlFormContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull LayoutBottomSheetTurnsBinding incBottomSheet,
      @NonNull PageIndicatorView pageIndicatorView,
      @NonNull RelativeLayout rlFormContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.incBottomSheet = incBottomSheet;
    this.pageIndicatorView = pageIndicatorView;
    this.rlFormContainer = rlFormContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the layout's own; with attachToParent
    // true, parent must be non-null because the root is added to it afterwards.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // The id is kept so a missing view can be reported.
    int id;
    // Views are looked up in a fixed order, appbar first and toolbar last; the first one found
    // absent breaks out of this labelled block, and the lookups after it never run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.incBottomSheet;
      // The include is found as a plain View by the include's id, then wrapped by the sheet's
      // binding class.
      View incBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSheetView == null) {
        break missingId;
      }
      LayoutBottomSheetTurnsBinding incBottomSheet = LayoutBottomSheetTurnsBinding.bind(incBottomSheetView);

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.rl_form_container;
      RelativeLayout rlFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFormContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new FragmentOverviewBinding((CoordinatorLayout) rootView, appbar, incBottomSheet, pageIndicatorView, rlFormContainer, toolbar);
    }
    // Turns the stored id into its resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
