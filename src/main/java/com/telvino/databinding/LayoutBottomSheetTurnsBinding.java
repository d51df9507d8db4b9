/*
 * Holds references to the views of the turns bottom sheet, whose root is a CoordinatorLayout,
 * including a nested holder for the included route-overview header. bind finds the header's view
 * first and hands it to LayoutBottomSheetRouteOverviewHeaderBinding.bind. It then looks up the
 * peek view, the turns list and the separator. A missing view at either level raises
 * NullPointerException naming that view's id.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBottomSheetTurnsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetTurns;

  /**
   * Bound from the included header's root view, so its own fields reach into that subtree.
   */
  @NonNull
  public final LayoutBottomSheetRouteOverviewHeaderBinding incRouteOverviewBSHeader;

  @NonNull
  public final ConstraintLayout peekView;

  @NonNull
  public final RecyclerView rvTurns;

  @NonNull
  public final View separator1;

  private LayoutBottomSheetTurnsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetTurns,
      @NonNull LayoutBottomSheetRouteOverviewHeaderBinding incRouteOverviewBSHeader,
      @NonNull ConstraintLayout peekView, @NonNull RecyclerView rvTurns,
      @NonNull View separator1) {
    this.rootView = rootView;
    this.bottomSheetTurns = bottomSheetTurns;
    this.incRouteOverviewBSHeader = incRouteOverviewBSHeader;
    this.peekView = peekView;
    this.rvTurns = rvTurns;
    this.separator1 = separator1;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetTurnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetTurnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_turns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetTurnsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException ahead of any missing-id check. After the cast, bottomSheetTurns and
      // rootView refer to the same view.
      CoordinatorLayout bottomSheetTurns = (CoordinatorLayout) rootView;
      id = R.id.incRouteOverviewBSHeader;
      View incRouteOverviewBSHeader = ViewBindings.findChildViewById(rootView, id);
      if (incRouteOverviewBSHeader == null) {
        break missingId;
      }
      // If the header is found but one of its own children is missing, the exception comes from
      // the header's bind and names that child. In that case peekView, rvTurns and separator1 are
      // never checked.
      LayoutBottomSheetRouteOverviewHeaderBinding binding_incRouteOverviewBSHeader = LayoutBottomSheetRouteOverviewHeaderBinding.bind(incRouteOverviewBSHeader);

      id = R.id.peekView;
      ConstraintLayout peekView = ViewBindings.findChildViewById(rootView, id);
      if (peekView == null) {
        break missingId;
      }

      id = R.id.rvTurns;
      RecyclerView rvTurns = ViewBindings.findChildViewById(rootView, id);
      if (rvTurns == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      return new LayoutBottomSheetTurnsBinding((CoordinatorLayout) rootView, bottomSheetTurns,
          binding_incRouteOverviewBSHeader, peekView, rvTurns, separator1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
