/*
 * Holds references to the views of one navigation-turn row: a LinearLayout root with a turn icon,
 * an icon LinearLayout, and TextViews for the address, distance, step and waypoint. inflate passes
 * the inflated row to bind, which looks up six ids in order. It builds the holder only if all six
 * are found; otherwise it throws NullPointerException naming the first one missing.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutItemListNavigationTurnBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationTurnIcon;

  @NonNull
  public final LinearLayout llNavigationTurnIcon;

  @NonNull
  public final TextView tvNavigationTurnAddress;

  @NonNull
  public final TextView tvNavigationTurnDistance;

  @NonNull
  public final TextView tvNavigationTurnStep;

  @NonNull
  public final TextView tvWaypoint;

  /**
   * Private, so rows come only from bind, and every field is known to be non-null.
   */
  private LayoutItemListNavigationTurnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationTurnIcon, @NonNull LinearLayout llNavigationTurnIcon,
      @NonNull TextView tvNavigationTurnAddress, @NonNull TextView tvNavigationTurnDistance,
      @NonNull TextView tvNavigationTurnStep, @NonNull TextView tvWaypoint) {
    this.rootView = rootView;
    this.ivNavigationTurnIcon = ivNavigationTurnIcon;
    this.llNavigationTurnIcon = llNavigationTurnIcon;
    this.tvNavigationTurnAddress = tvNavigationTurnAddress;
    this.tvNavigationTurnDistance = tvNavigationTurnDistance;
    this.tvNavigationTurnStep = tvNavigationTurnStep;
    this.tvWaypoint = tvWaypoint;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the row root's layout attributes have no parent to build params from.
   */
  @NonNull
  public static LayoutItemListNavigationTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListNavigationTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root for bind. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_list_navigation_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListNavigationTurnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon ImageView is looked up before its LinearLayout, so a row missing both reports
      // iv_navigation_turn_icon.
      id = R.id.iv_navigation_turn_icon;
      ImageView ivNavigationTurnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationTurnIcon == null) {
        break missingId;
      }

      id = R.id.ll_navigation_turn_icon;
      LinearLayout llNavigationTurnIcon = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationTurnIcon == null) {
        break missingId;
      }

      id = R.id.tv_navigation_turn_address;
      TextView tvNavigationTurnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationTurnAddress == null) {
        break missingId;
      }

      id = R.id.tv_navigation_turn_distance;
      TextView tvNavigationTurnDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationTurnDistance == null) {
        break missingId;
      }

      id = R.id.tv_navigation_turn_step;
      TextView tvNavigationTurnStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationTurnStep == null) {
        break missingId;
      }

      // tv_waypoint is checked last and is reached only when the other five views were found.
      id = R.id.tv_waypoint;
      TextView tvWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWaypoint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups.
      return new LayoutItemListNavigationTurnBinding((LinearLayout) rootView, ivNavigationTurnIcon,
          llNavigationTurnIcon, tvNavigationTurnAddress, tvNavigationTurnDistance, tvNavigationTurnStep,
          tvWaypoint);
    }
    // The resource name of the failed id goes into the message; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
