/*
 * Holds references to the views of a card listing a home location and an office location. For each
 * location there is a row LinearLayout, a description TextView and an overflow-menu ImageView,
 * plus one separator view. The root is a CardView; the inflate overloads inflate it and pass it to
 * bind. bind checks seven ids in a fixed order and either builds the holder or throws, naming the
 * first one missing. The fields are final and set only by the private constructor.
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
import androidx.cardview.widget.CardView;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutItemHomeWorkLocationsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivHomeOverflowMenu;

  @NonNull
  public final ImageView ivOfficeOverflowMenu;

  @NonNull
  public final LinearLayout llFavoriteItemHome;

  @NonNull
  public final LinearLayout llFavoriteItemOffice;

  @NonNull
  public final View separatorHomeWork;

  @NonNull
  public final TextView tvHomeDesc;

  @NonNull
  public final TextView tvOfficeDesc;

  private LayoutItemHomeWorkLocationsBinding(@NonNull CardView rootView,
      @NonNull ImageView ivHomeOverflowMenu, @NonNull ImageView ivOfficeOverflowMenu,
      @NonNull LinearLayout llFavoriteItemHome, @NonNull LinearLayout llFavoriteItemOffice,
      @NonNull View separatorHomeWork, @NonNull TextView tvHomeDesc,
      @NonNull TextView tvOfficeDesc) {
    this.rootView = rootView;
    this.ivHomeOverflowMenu = ivHomeOverflowMenu;
    this.ivOfficeOverflowMenu = ivOfficeOverflowMenu;
    this.llFavoriteItemHome = llFavoriteItemHome;
    this.llFavoriteItemOffice = llFavoriteItemOffice;
    this.separatorHomeWork = separatorHomeWork;
    this.tvHomeDesc = tvHomeDesc;
    this.tvOfficeDesc = tvOfficeDesc;
  }

  /**
   * Returns the same object as getRoot, narrowed to CardView.
   */
  @NonNull
  public CardView getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeWorkLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeWorkLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always gets the card itself. If attachToParent is
    // true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_item_home_work_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeWorkLocationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if both overflow-menu images and the home row are found but
    // ll_favorite_item_office is not, the break leaves with id equal to
    // R.id.ll_favorite_item_office. The remaining three ids are then never looked up.
    missingId: {
      id = R.id.iv_home_overflow_menu;
      ImageView ivHomeOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeOverflowMenu == null) {
        break missingId;
      }

      id = R.id.iv_office_overflow_menu;
      ImageView ivOfficeOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficeOverflowMenu == null) {
        break missingId;
      }

      id = R.id.ll_favorite_item_home;
      LinearLayout llFavoriteItemHome = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteItemHome == null) {
        break missingId;
      }

      id = R.id.ll_favorite_item_office;
      LinearLayout llFavoriteItemOffice = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteItemOffice == null) {
        break missingId;
      }

      // Typed as a plain View, so a view of any widget class under this id passes the lookup.
      id = R.id.separator_home_work;
      View separatorHomeWork = ViewBindings.findChildViewById(rootView, id);
      if (separatorHomeWork == null) {
        break missingId;
      }

      id = R.id.tv_home_desc;
      TextView tvHomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_office_desc;
      TextView tvOfficeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficeDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new LayoutItemHomeWorkLocationsBinding((CardView) rootView, ivHomeOverflowMenu,
          ivOfficeOverflowMenu, llFavoriteItemHome, llFavoriteItemOffice, separatorHomeWork,
          tvHomeDesc, tvOfficeDesc);
    }
    // The message uses the resource name rather than the int id, and it is built only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
