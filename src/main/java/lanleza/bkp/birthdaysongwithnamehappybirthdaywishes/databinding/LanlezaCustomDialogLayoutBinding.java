/*
 * Wraps the custom dialog layout, whose ConstraintLayout root must contain four children: an
 * ImageView, a Button, a RecyclerView and a TextView. Callers inflate the layout through either
 * overload or pass an already inflated root to bind. bind resolves the children in the order add,
 * no, recycler_view, title, and the first one not found stops the build and is named in a
 * NullPointerException.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaCustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final Button no;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private LanlezaCustomDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull Button no, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.no = no;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand below so that the
    // value handed to bind stays the inflated root.
    View root = inflater.inflate(R.layout.lanleza_custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaCustomDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id equal to the id that was not found and
    // the message reports that one view.
    missingId: {
      id = R.id.add;
      // The casts assume each id maps to the declared widget type; a view of another type under
      // the same id throws ClassCastException, not the missing-view error.
      ImageView add = (ImageView) rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = (Button) rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type
      // surfaces after the id checks.
      return new LanlezaCustomDialogLayoutBinding((ConstraintLayout) rootView, add, no,
          recyclerView, title);
    }
    // getResourceName gives the full "package:id/name" form, so a missing recycler_view would be
    // reported under its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
