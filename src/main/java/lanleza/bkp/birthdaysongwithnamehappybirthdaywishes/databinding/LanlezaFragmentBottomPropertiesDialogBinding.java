/*
 * Wraps the bottom properties dialog layout, whose ConstraintLayout root must contain a CardView,
 * a RecyclerView, two SeekBars and three TextViews. Callers inflate the layout through either
 * overload or pass an existing root to bind, and every path ends in bind. bind finds the seven
 * children in a fixed order and stops at the first one missing, so a layout lacking several
 * reports only the earliest in that order.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaFragmentBottomPropertiesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final SeekBar sbOpacity;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBrushSize;

  @NonNull
  public final TextView txtOpacity;

  /**
   * Every argument is checked non-null by bind before this private constructor runs, which is why
   * each field can carry a NonNull annotation.
   */
  private LanlezaFragmentBottomPropertiesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull RecyclerView rvColors, @NonNull SeekBar sbOpacity,
      @NonNull SeekBar sbSize, @NonNull TextView title, @NonNull TextView txtBrushSize,
      @NonNull TextView txtOpacity) {
    this.rootView = rootView;
    this.card = card;
    this.rvColors = rvColors;
    this.sbOpacity = sbOpacity;
    this.sbSize = sbSize;
    this.title = title;
    this.txtBrushSize = txtBrushSize;
    this.txtOpacity = txtOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaFragmentBottomPropertiesDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaFragmentBottomPropertiesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the root is attached by hand
    // below so that bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.lanleza_fragment_bottom_properties_dialog, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaFragmentBottomPropertiesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the child that
    // was not found.
    missingId: {
      id = R.id.card;
      // Unlike the card-rooted holder, card here is a child found by id, so it is a different view
      // from the root.
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = (RecyclerView) rootView.findViewById(id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      // Each cast assumes the id refers to the declared widget type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      SeekBar sbOpacity = (SeekBar) rootView.findViewById(id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = (SeekBar) rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBrushSize;
      TextView txtBrushSize = (TextView) rootView.findViewById(id);
      if (txtBrushSize == null) {
        break missingId;
      }

      id = R.id.txtOpacity;
      TextView txtOpacity = (TextView) rootView.findViewById(id);
      if (txtOpacity == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are found.
      return new LanlezaFragmentBottomPropertiesDialogBinding((ConstraintLayout) rootView, card,
          rvColors, sbOpacity, sbSize, title, txtBrushSize, txtOpacity);
    }
    // For example, if only txtOpacity is missing, the six earlier lookups succeed, id is left at
    // R.id.txtOpacity, and the message names that id in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
