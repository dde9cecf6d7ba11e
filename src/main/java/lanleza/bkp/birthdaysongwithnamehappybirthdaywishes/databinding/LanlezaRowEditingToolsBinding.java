/*
 * Binds the editing tool row layout, whose constraint-layout root holds an icon image and a label
 * text view. inflate builds the layout from its resource and hands the root to bind, which finds
 * both children by id and throws with the resource name of whichever one is missing first.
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
public final class LanlezaRowEditingToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgToolIcon;

  @NonNull
  public final TextView txtTool;

  private LanlezaRowEditingToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgToolIcon, @NonNull TextView txtTool) {
    this.rootView = rootView;
    this.imgToolIcon = imgToolIcon;
    this.txtTool = txtTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaRowEditingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaRowEditingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.lanleza_row_editing_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaRowEditingToolsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the value that failed: if imgToolIcon is absent, txtTool is
    // never looked up and the message names imgToolIcon.
    int id;
    missingId: {
      id = R.id.imgToolIcon;
      ImageView imgToolIcon = (ImageView) rootView.findViewById(id);
      if (imgToolIcon == null) {
        break missingId;
      }

      id = R.id.txtTool;
      TextView txtTool = (TextView) rootView.findViewById(id);
      if (txtTool == null) {
        break missingId;
      }

      return new LanlezaRowEditingToolsBinding((ConstraintLayout) rootView, imgToolIcon,
          txtTool);
    }
    // Converts the numeric id to its package:type/entry resource name so the error identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
