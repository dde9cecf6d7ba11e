/*
 * Holds the views of the add-text dialog layout, whose root is a RelativeLayout. The views are a
 * color-picker RecyclerView with its RelativeLayout holder, a done image and the text input.
 * inflate creates the tree and passes it to bind. bind looks up the four children in order and
 * returns an instance only if each is present; otherwise it throws with the first missing id.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaAddTextDialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type directly. The cast in bind makes
   * RelativeLayout the required root type of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addTextColorPickerRecyclerView;

  @NonNull
  public final RelativeLayout addTextColorPickerRelativeLayout;

  /**
   * Resolved as an ImageView; a view of an incompatible type under add_text_done_tv throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView addTextDoneTv;

  @NonNull
  public final EditText addTextEditText;

  private LanlezaAddTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addTextColorPickerRecyclerView,
      @NonNull RelativeLayout addTextColorPickerRelativeLayout, @NonNull ImageView addTextDoneTv,
      @NonNull EditText addTextEditText) {
    this.rootView = rootView;
    this.addTextColorPickerRecyclerView = addTextColorPickerRecyclerView;
    this.addTextColorPickerRelativeLayout = addTextColorPickerRelativeLayout;
    this.addTextDoneTv = addTextDoneTv;
    this.addTextEditText = addTextEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaAddTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaAddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params at this point. It must be non-null if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.lanleza_add_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaAddTextDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is only located here. This class sets no adapter or layout manager on it,
      // so the caller must supply them before it shows any items.
      id = R.id.add_text_color_picker_recycler_view;
      RecyclerView addTextColorPickerRecyclerView = rootView.findViewById(id);
      if (addTextColorPickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_text_color_picker_relative_layout;
      RelativeLayout addTextColorPickerRelativeLayout = rootView.findViewById(id);
      if (addTextColorPickerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.add_text_done_tv;
      ImageView addTextDoneTv = rootView.findViewById(id);
      if (addTextDoneTv == null) {
        break missingId;
      }

      id = R.id.add_text_edit_text;
      EditText addTextEditText = rootView.findViewById(id);
      if (addTextEditText == null) {
        break missingId;
      }

      return new LanlezaAddTextDialogBinding((RelativeLayout) rootView,
          addTextColorPickerRecyclerView, addTextColorPickerRelativeLayout, addTextDoneTv,
          addTextEditText);
    }
    // Example: with the RecyclerView found but add_text_color_picker_relative_layout absent, this
    // reports that id's resource name, and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
