/*
 * Wraps the permission screen layout in an object holding its root and two image views; inflate
 * builds the tree and bind finds both views in it.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Typed references to btn_allow and logo in lanleza_activity_permission. Both are required,
 * and bind throws if either is absent.
 */
public final class LanlezaActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAllow;

  @NonNull
  public final ImageView logo;

  private LanlezaActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAllow, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is what bind receives. The parent is
    // added to on the next line and must then be non-null.
    View root = inflater.inflate(R.layout.lanleza_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // btn_allow is looked up first, so if both views are absent the exception names btn_allow; id
    // keeps whichever lookup failed.
    missingId: {
      id = R.id.btn_allow;
      ImageView btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LanlezaActivityPermissionBinding((ConstraintLayout) rootView, btnAllow, logo);
    }
    // Builds the message from the resource name, for example ending in :id/logo when only logo is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
