/*
 * Binds a single SwitchCompat with id menuitem_switch inside a LinearLayout root. inflate builds
 * the view and calls bind. bind returns a binding when the switch is found, and throws naming the
 * id when it is not.
 */
package com.telvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telvino.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMenuSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat menuitemSwitch;

  private LayoutMenuSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat menuitemSwitch) {
    this.rootView = rootView;
    this.menuitemSwitch = menuitemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only. Attaching is done afterwards, so the switch row's own
    // root is what bind receives.
    View root = inflater.inflate(R.layout.layout_menu_switch, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuSwitchBinding bind(@NonNull View rootView) {
    // The id is kept so a missing view can be reported.
    int id;
    // The only failure path is a missing switch. It breaks here, with id still set, to the error
    // lines below.
    missingId: {
      id = R.id.menuitem_switch;
      SwitchCompat menuitemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuitemSwitch == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if the root has another class, even when the switch was
      // found.
      return new LayoutMenuSwitchBinding((LinearLayout) rootView, menuitemSwitch);
    }
    // This line is reached only through the break, so id names menuitem_switch in full resource
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
