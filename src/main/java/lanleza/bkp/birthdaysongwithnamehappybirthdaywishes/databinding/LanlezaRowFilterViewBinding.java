/*
 * Binds the filter row layout: a constraint-layout root holding a preview image and a name text
 * view. bind checks the two children by id in order and throws with the name of the first missing
 * one; the root needs no lookup because it is the view passed in.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaRowFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFilterView;

  /**
   * Same object as the root: bind assigns it from rootView rather than finding a child, so
   * anything done to lay also applies to getRoot().
   */
  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final TextView txtFilterName;

  private LanlezaRowFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFilterView, @NonNull ConstraintLayout lay,
      @NonNull TextView txtFilterName) {
    this.rootView = rootView;
    this.imgFilterView = imgFilterView;
    this.lay = lay;
    this.txtFilterName = txtFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaRowFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaRowFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching, if asked for, happens through addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.lanleza_row_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaRowFilterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgFilterView;
      ImageView imgFilterView = (ImageView) rootView.findViewById(id);
      if (imgFilterView == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout lay = (ConstraintLayout) rootView;

      id = R.id.txtFilterName;
      TextView txtFilterName = (TextView) rootView.findViewById(id);
      if (txtFilterName == null) {
        break missingId;
      }

      return new LanlezaRowFilterViewBinding((ConstraintLayout) rootView, imgFilterView, lay,
          txtFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
