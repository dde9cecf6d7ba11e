/*
 * Wraps the enter-name dialog layout, whose LinearLayout root is also exposed as mainNameBg and
 * must contain an ImageView done, an EditText edt and an ImageView no. Both inflate overloads
 * build the layout detached, add it to the parent only when asked, and then call bind. bind looks
 * the children up in the order done, edt, no, and the first one not found ends the build with a
 * NullPointerException naming its id.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaEnterNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView done;

  @NonNull
  public final EditText edt;

  @NonNull
  public final LinearLayout mainNameBg;

  @NonNull
  public final ImageView no;

  private LanlezaEnterNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView done, @NonNull EditText edt, @NonNull LinearLayout mainNameBg,
      @NonNull ImageView no) {
    this.rootView = rootView;
    this.done = done;
    this.edt = edt;
    this.mainNameBg = mainNameBg;
    this.no = no;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaEnterNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaEnterNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.lanleza_enter_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaEnterNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.done;
      ImageView done = (ImageView) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edt;
      EditText edt = (EditText) rootView.findViewById(id);
      if (edt == null) {
        break missingId;
      }

      // The root serves as mainNameBg and needs no id, so it sits between the lookups without
      // changing id; a root that is not a LinearLayout throws ClassCastException here, before no
      // is checked.
      LinearLayout mainNameBg = (LinearLayout) rootView;

      id = R.id.no;
      ImageView no = (ImageView) rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      return new LanlezaEnterNameDialogBinding((LinearLayout) rootView, done, edt, mainNameBg,
          no);
    }
    // If no is missing, id equals R.id.no and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
