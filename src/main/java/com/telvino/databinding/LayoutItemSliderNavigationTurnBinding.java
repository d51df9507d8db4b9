/*
 * Binds the three views of a navigation turn item: an icon, a distance text and a turn text, all
 * under a LinearLayout root. inflate builds the view and then calls bind. bind looks up each child
 * in turn and returns a binding only when all three exist; otherwise it throws and names the first
 * one missing.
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
import androidx.viewbinding.ViewBinding;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is reached only from bind, after every lookup has succeeded.
 */
public final class LayoutItemSliderNavigationTurnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapNavigationTurnsIcon;

  @NonNull
  public final TextView tvMapNavigationTurnsDistance;

  @NonNull
  public final TextView tvMapNavigationTurnsText;

  private LayoutItemSliderNavigationTurnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMapNavigationTurnsIcon,
      @NonNull TextView tvMapNavigationTurnsDistance,
      @NonNull TextView tvMapNavigationTurnsText) {
    this.rootView = rootView;
    this.ivMapNavigationTurnsIcon = ivMapNavigationTurnsIcon;
    this.tvMapNavigationTurnsDistance = tvMapNavigationTurnsDistance;
    this.tvMapNavigationTurnsText = tvMapNavigationTurnsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSliderNavigationTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSliderNavigationTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below, so that the item root, and
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_item_slider_navigation_turn, parent, false);
    // attachToParent set to true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSliderNavigationTurnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block with id still set to its id. Completing every lookup
    // ends in the return instead.
    missingId: {
      // If, for example, both the icon and the text are absent, the icon's id is reported, because
      // it is checked first.
      id = R.id.iv_map_navigation_turns_icon;
      ImageView ivMapNavigationTurnsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapNavigationTurnsIcon == null) {
        break missingId;
      }

      id = R.id.tv_map_navigation_turns_distance;
      TextView tvMapNavigationTurnsDistance =
          ViewBindings.findChildViewById(rootView, id);
      if (tvMapNavigationTurnsDistance == null) {
        break missingId;
      }

      id = R.id.tv_map_navigation_turns_text;
      TextView tvMapNavigationTurnsText = ViewBindings.findChildViewById(rootView, id);
      if (tvMapNavigationTurnsText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root class throws ClassCastException
      // here, even after all three lookups have passed.
      return new LayoutItemSliderNavigationTurnBinding((LinearLayout) rootView,
          ivMapNavigationTurnsIcon, tvMapNavigationTurnsDistance, tvMapNavigationTurnsText);
    }
    // This line is reached only after a break, so id holds the failed lookup's id, expanded to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
