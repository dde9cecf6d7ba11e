/*
 * Wraps the birthday songs with name list layout, exposing its ConstraintLayout root and a single
 * RecyclerView field. inflate delegates to bind, and bind either returns the binding or throws
 * when rv cannot be found, so a returned binding never has a null rv.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Binds lanleza_activity_birthday_songs_with_name_list, whose only required child is the
 * RecyclerView with id rv.
 */
public final class LanlezaActivityBirthdaySongsWithNameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private LanlezaActivityBirthdaySongsWithNameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdaySongsWithNameListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongsWithNameListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the returned root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_songs_with_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongsWithNameListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // With only one required view, the exception thrown below can only name rv.
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The layout's top-level element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LanlezaActivityBirthdaySongsWithNameListBinding((ConstraintLayout) rootView,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
