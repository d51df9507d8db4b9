/*
 * Binds an empty state layout that has a round image, a header text and a detail text under a
 * RelativeLayout root. Callers inflate it, or hand an inflated view to bind. bind resolves the
 * three children in order and either returns a complete binding or throws naming the first absent
 * id.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvino.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup assigns into this CircleImageView type. A view with this id that is of another
   * class throws ClassCastException at that assignment.
   */
  @NonNull
  public final CircleImageView ivListEmptyState;

  @NonNull
  public final TextView tvListEmptyStateDetail;

  @NonNull
  public final TextView tvListEmptyStateHeader;

  private LayoutListEmptyStateBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivListEmptyState, @NonNull TextView tvListEmptyStateDetail,
      @NonNull TextView tvListEmptyStateHeader) {
    this.rootView = rootView;
    this.ivListEmptyState = ivListEmptyState;
    this.tvListEmptyStateDetail = tvListEmptyStateDetail;
    this.tvListEmptyStateHeader = tvListEmptyStateHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.layout_list_empty_state, parent, false);
    // The parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks to the error lines below with id holding the id that failed.
    missingId: {
      id = R.id.iv_list_empty_state;
      CircleImageView ivListEmptyState =
          ViewBindings.findChildViewById(rootView, id);
      if (ivListEmptyState == null) {
        break missingId;
      }

      // Detail is checked before header. If both are missing, the message names
      // tv_list_empty_state_detail.
      id = R.id.tv_list_empty_state_detail;
      TextView tvListEmptyStateDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyStateDetail == null) {
        break missingId;
      }

      id = R.id.tv_list_empty_state_header;
      TextView tvListEmptyStateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmptyStateHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new LayoutListEmptyStateBinding((RelativeLayout) rootView, ivListEmptyState,
          tvListEmptyStateDetail, tvListEmptyStateHeader);
    }
    // Only breaks reach this line, so id is always set. getResourceName returns the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
