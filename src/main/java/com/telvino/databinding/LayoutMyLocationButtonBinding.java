/*
 * Wraps a layout whose only view is a FloatingActionButton, so the binding has nothing to look up
 * beyond its root. inflate builds the button and passes it to bind, which checks for null and
 * casts.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvino.R;

public final class LayoutMyLocationButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private LayoutMyLocationButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyLocationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyLocationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The button is attached separately so that bind
    // receives the button itself.
    View root = inflater.inflate(R.layout.layout_my_location_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyLocationButtonBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only failure path, and a null argument
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FloatingActionButton throws ClassCastException here.
    return new LayoutMyLocationButtonBinding((FloatingActionButton) rootView);
  }
}
