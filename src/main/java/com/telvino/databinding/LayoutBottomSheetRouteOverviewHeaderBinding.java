/*
 * Holds direct references to the seven child views of the route-overview header layout, whose root
 * is a LinearLayout, so callers read them as fields instead of searching the view tree. Both
 * inflate overloads end in bind, which looks up each id under the root in a fixed order. It either
 * builds the holder or throws, naming the first id it could not find. Because the constructor is
 * private, an instance exists only after every lookup has succeeded.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skyfishjy.library.RippleBackground;
import com.telvino.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBottomSheetRouteOverviewHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View drawerIndicator;

  @NonNull
  public final FloatingActionButton fabNavigate;

  @NonNull
  public final RippleBackground rippleBackgroundRouteOverview;

  @NonNull
  public final TextView tvOverviewDrawerTime;

  @NonNull
  public final TextView tvOverviewRouteDistance;

  @NonNull
  public final TextView tvRouteOverviewRoadName;

  @NonNull
  public final TextView tvRouteOverviewVia;

  /**
   * Private so that only bind can create an instance, and only after it has checked that every
   * view is non-null.
   */
  private LayoutBottomSheetRouteOverviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View drawerIndicator, @NonNull FloatingActionButton fabNavigate,
      @NonNull RippleBackground rippleBackgroundRouteOverview,
      @NonNull TextView tvOverviewDrawerTime, @NonNull TextView tvOverviewRouteDistance,
      @NonNull TextView tvRouteOverviewRoadName, @NonNull TextView tvRouteOverviewVia) {
    this.rootView = rootView;
    this.drawerIndicator = drawerIndicator;
    this.fabNavigate = fabNavigate;
    this.rippleBackgroundRouteOverview = rippleBackgroundRouteOverview;
    this.tvOverviewDrawerTime = tvOverviewDrawerTime;
    this.tvOverviewRouteDistance = tvOverviewRouteDistance;
    this.tvRouteOverviewRoadName = tvRouteOverviewRoadName;
    this.tvRouteOverviewVia = tvRouteOverviewVia;
  }

  /**
   * Returns the same object as getRoot, typed as the LinearLayout that bind cast the root to.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes have no parent to build params from, and
   * the view stays detached.
   */
  @NonNull
  public static LayoutBottomSheetRouteOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetRouteOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true, inflate would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_route_overview_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetRouteOverviewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if drawerIndicator and fabNavigate are found but the ripple background is not,
    // id still holds R.id.ripple_background_route_overview when the break leaves the block, and
    // the exception names that id.
    missingId: {
      id = R.id.drawerIndicator;
      // findChildViewById is only relied on for its null result here, as the signal
      // that a view is missing.
      View drawerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawerIndicator == null) {
        break missingId;
      }

      id = R.id.fabNavigate;
      FloatingActionButton fabNavigate = ViewBindings.findChildViewById(rootView, id);
      if (fabNavigate == null) {
        break missingId;
      }

      id = R.id.ripple_background_route_overview;
      RippleBackground rippleBackgroundRouteOverview = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackgroundRouteOverview == null) {
        break missingId;
      }

      id = R.id.tv_overview_drawer_time;
      TextView tvOverviewDrawerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewDrawerTime == null) {
        break missingId;
      }

      id = R.id.tv_overview_route_distance;
      TextView tvOverviewRouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewRouteDistance == null) {
        break missingId;
      }

      id = R.id.tv_route_overview_road_name;
      TextView tvRouteOverviewRoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteOverviewRoadName == null) {
        break missingId;
      }

      id = R.id.tv_route_overview_via;
      TextView tvRouteOverviewVia = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteOverviewVia == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and this check is reached
      // only after all seven lookups succeed.
      return new LayoutBottomSheetRouteOverviewHeaderBinding((LinearLayout) rootView, drawerIndicator,
          fabNavigate, rippleBackgroundRouteOverview, tvOverviewDrawerTime, tvOverviewRouteDistance,
          tvRouteOverviewRoadName, tvRouteOverviewVia);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; this line
    // is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
