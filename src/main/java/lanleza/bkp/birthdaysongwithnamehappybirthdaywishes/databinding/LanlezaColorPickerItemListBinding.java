/*
 * Wraps the inflated color picker item layout, whose RelativeLayout root must contain the views
 * with ids color_picker_view and round. Callers inflate the layout here or pass an existing root
 * to bind, and every path ends in bind, which resolves each required child in a fixed order and
 * fails on the first one missing.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaColorPickerItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View colorPickerView;

  @NonNull
  public final RelativeLayout round;

  private LanlezaColorPickerItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull View colorPickerView, @NonNull RelativeLayout round) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.round = round;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is built detached and added
    // below, which keeps the returned root the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.lanleza_color_picker_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaColorPickerItemListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming exactly
    // the missing view; later lookups are skipped.
    missingId: {
      id = R.id.color_picker_view;
      View colorPickerView = rootView.findViewById(id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.round;
      // Only children are looked up by id; the root is cast to RelativeLayout separately when the
      // holder is built.
      RelativeLayout round = (RelativeLayout) rootView.findViewById(id);
      if (round == null) {
        break missingId;
      }

      return new LanlezaColorPickerItemListBinding((RelativeLayout) rootView, colorPickerView,
          round);
    }
    // For example, if round is absent, id equals R.id.round and the message names that id through
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
