/*
 * Binds a from/to form: two RelativeLayout rows, each with a label text and a value text, all
 * under a LinearLayout root. Both inflate methods end in bind, which finds the six children in
 * order. bind returns a binding only when all six are present; otherwise it throws and names the
 * first absent id.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is called only by bind, so every field in a returned instance is
 * non-null.
 */
public final class NavigationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNavigationFrom;

  @NonNull
  public final RelativeLayout rlNavigationTo;

  @NonNull
  public final TextView tvFromLbl;

  @NonNull
  public final TextView tvFromTxt;

  @NonNull
  public final TextView tvToLbl;

  @NonNull
  public final TextView tvToTxt;

  private NavigationFormBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNavigationFrom, @NonNull RelativeLayout rlNavigationTo,
      @NonNull TextView tvFromLbl, @NonNull TextView tvFromTxt, @NonNull TextView tvToLbl,
      @NonNull TextView tvToTxt) {
    this.rootView = rootView;
    this.rlNavigationFrom = rlNavigationFrom;
    this.rlNavigationTo = rlNavigationTo;
    this.tvFromLbl = tvFromLbl;
    this.tvFromTxt = tvFromTxt;
    this.tvToLbl = tvToLbl;
    this.tvToTxt = tvToTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams. Attaching is done after inflation, so the form's
    // own root reaches bind.
    View root = inflater.inflate(R.layout.navigation_form, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of here, with id still holding the id that failed. The block
    // otherwise ends in the return.
    missingId: {
      // The order sets which id is reported. If tv_to_txt and rl_navigation_from are both absent,
      // only rl_navigation_from is named, because it is checked first.
      id = R.id.rl_navigation_from;
      RelativeLayout rlNavigationFrom = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationFrom == null) {
        break missingId;
      }

      id = R.id.rl_navigation_to;
      RelativeLayout rlNavigationTo = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationTo == null) {
        break missingId;
      }

      id = R.id.tv_from_lbl;
      // The result is cast to TextView at this assignment, so a view of another class with this id
      // throws ClassCastException.
      TextView tvFromLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLbl == null) {
        break missingId;
      }

      id = R.id.tv_from_txt;
      TextView tvFromTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTxt == null) {
        break missingId;
      }

      id = R.id.tv_to_lbl;
      TextView tvToLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvToLbl == null) {
        break missingId;
      }

      id = R.id.tv_to_txt;
      TextView tvToTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvToTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all six lookups have passed.
      return new NavigationFormBinding((LinearLayout) rootView, rlNavigationFrom, rlNavigationTo,
          tvFromLbl, tvFromTxt, tvToLbl, tvToTxt);
    }
    // Only a break leads here, so id is always assigned. getResourceName expands it to
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never gets a binding with a missing row
    // or text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
