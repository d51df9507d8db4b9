/*
 * Binds the fragment_tbt_navigation layout: inflate builds the tree and bind finds five required
 * views under the root: the road-name card and its text, the lock button, the toolbar and the
 * slider pager. The binding keeps them with the root RelativeLayout; any absent view ends in a
 * NullPointerException naming the first missing one.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvino.R;

/**
 * Holds the turn-by-turn views: toolbar, turn slider, road-name card and lock button.
 */
public final class FragmentTbtNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvNavigationSelectedRoadName;

  @NonNull
  public final FloatingActionButton fabLock;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNavigationSelectedRoadName;

  @NonNull
  public final ViewPager vpNavigationSlider;

  private FragmentTbtNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvNavigationSelectedRoadName,
      @NonNull FloatingActionButton fabLock,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvNavigationSelectedRoadName,
      @NonNull ViewPager vpNavigationSlider) {
    this.rootView = rootView;
    this.cvNavigationSelectedRoadName = cvNavigationSelectedRoadName;
    this.fabLock = fabLock;
    this.toolbar = toolbar;
    this.tvNavigationSelectedRoadName = tvNavigationSelectedRoadName;
    this.vpNavigationSlider = vpNavigationSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbtNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTbtNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; when attachToParent is true the
    // caller must pass a parent, which receives the root by addView.
    View root = inflater.inflate(R.layout.fragment_tbt_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbtNavigationBinding bind(@NonNull View rootView) {
    // The id is kept so a missing view can be reported.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves this block
    // with that view's id and the later lookups are skipped; the order is card, lock button,
    // toolbar, road-name text, pager.
    missingId: {
      id = R.id.cv_navigation_selected_road_name;
      CardView cvNavigationSelectedRoadName = ViewBindings.findChildViewById(rootView, id);
      if (cvNavigationSelectedRoadName == null) {
        break missingId;
      }

      id = R.id.fab_lock;
      FloatingActionButton fabLock = ViewBindings.findChildViewById(rootView, id);
      if (fabLock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_navigation_selected_road_name;
      TextView tvNavigationSelectedRoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationSelectedRoadName == null) {
        break missingId;
      }

      id = R.id.vp_navigation_slider;
      ViewPager vpNavigationSlider = ViewBindings.findChildViewById(rootView, id);
      if (vpNavigationSlider == null) {
        break missingId;
      }

      // Only reached when none of the five lookups came back null; the cast needs the layout's
      // root to be a RelativeLayout, or a ClassCastException follows.
      return new FragmentTbtNavigationBinding((RelativeLayout) rootView, cvNavigationSelectedRoadName, fabLock, toolbar, tvNavigationSelectedRoadName, vpNavigationSlider);
    }
    // getResourceName gives the full resource name of the stored id, and concat appends it to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
