/*
 * Binds the root of the saved-card list layout, its ad container frame and its RecyclerView into
 * one object. Both inflate paths route through bind, which looks up the two children in order. It
 * returns an instance only when both exist; otherwise it throws, naming the missing id.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaActivitySavedBirthdayCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RecyclerView rv;

  private LanlezaActivitySavedBirthdayCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivitySavedBirthdayCardListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivitySavedBirthdayCardListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent decides separately whether the root is
    // added. With true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.lanleza_activity_saved_birthday_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivitySavedBirthdayCardListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // error path, with id set to the view that failed.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new LanlezaActivitySavedBirthdayCardListBinding((ConstraintLayout) rootView,
          adViewContainer, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
