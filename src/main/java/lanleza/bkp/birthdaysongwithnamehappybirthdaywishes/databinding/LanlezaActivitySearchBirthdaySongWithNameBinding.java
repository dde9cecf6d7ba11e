/*
 * Gives typed access to the search layout's back and invisible images, its create and my-creation
 * buttons, the name input, the group container and the top bar. inflate builds the view tree and
 * hands it to bind. bind looks up all seven children in declaration order and stops at the first
 * one that is absent. Because the constructor is private, an instance can only come from bind, so
 * each of its fields was actually found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaActivitySearchBirthdaySongWithNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ImageView btnMyCreation;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView invisible;

  @NonNull
  public final LinearLayout llTop;

  private LanlezaActivitySearchBirthdaySongWithNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView btnCreate, @NonNull ImageView btnMyCreation,
      @NonNull EditText edtName, @NonNull LinearLayout group, @NonNull ImageView invisible,
      @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.back = back;
    this.btnCreate = btnCreate;
    this.btnMyCreation = btnMyCreation;
    this.edtName = edtName;
    this.group = group;
    this.invisible = invisible;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivitySearchBirthdaySongWithNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivitySearchBirthdaySongWithNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lanleza_activity_search_birthday_song_with_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivitySearchBirthdaySongWithNameBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields. Reordering them changes which id is
    // reported when several views are missing: with both back and edt_name absent, the message
    // names back.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_create;
      ImageView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_my_creation;
      ImageView btnMyCreation = rootView.findViewById(id);
      if (btnMyCreation == null) {
        break missingId;
      }

      id = R.id.edt_name;
      // The variable type makes findViewById return an EditText. A view of an incompatible type
      // under edt_name throws ClassCastException here instead of taking the missing-view path.
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.group;
      LinearLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.invisible;
      ImageView invisible = rootView.findViewById(id);
      if (invisible == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      return new LanlezaActivitySearchBirthdaySongWithNameBinding((ConstraintLayout) rootView,
          back, btnCreate, btnMyCreation, edtName, group, invisible, llTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is NullPointerException, so callers that catch only other exceptions will not
    // intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
