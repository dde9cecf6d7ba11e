/*
 * Binds the views of the lanleza_activity_exit layout, whose root is a RelativeLayout, to typed
 * final fields. Inflating passes the new tree to bind, which finds thirteen views by id in a fixed
 * order. It throws on the first one that is absent and otherwise passes them all to the private
 * constructor. getRoot then returns the RelativeLayout root of that tree.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaActivityExitBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot narrows the ViewBinding return type to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView imgGif;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final ImageView notnow;

  @NonNull
  public final ImageView s1;

  @NonNull
  public final ImageView s2;

  @NonNull
  public final ImageView s3;

  @NonNull
  public final ImageView s4;

  @NonNull
  public final ImageView s5;

  @NonNull
  public final ConstraintLayout starContainer;

  @NonNull
  public final LinearLayout starLay;

  @NonNull
  public final ImageView submit;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so no checks are
   * repeated here.
   */
  private LanlezaActivityExitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exit, @NonNull ImageView imgGif, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout logo, @NonNull ImageView notnow, @NonNull ImageView s1,
      @NonNull ImageView s2, @NonNull ImageView s3, @NonNull ImageView s4, @NonNull ImageView s5,
      @NonNull ConstraintLayout starContainer, @NonNull LinearLayout starLay,
      @NonNull ImageView submit) {
    this.rootView = rootView;
    this.exit = exit;
    this.imgGif = imgGif;
    this.linearBottom = linearBottom;
    this.logo = logo;
    this.notnow = notnow;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.starContainer = starContainer;
    this.starLay = starLay;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following lines, so the inflater returns the root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.lanleza_activity_exit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at the return throws ClassCastException even
   * when all thirteen views were found.
   */
  @NonNull
  public static LanlezaActivityExitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return, with id holding the failing lookup's id.
    missingId: {
      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.img_gif;
      ImageView imgGif = rootView.findViewById(id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = rootView.findViewById(id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notnow;
      ImageView notnow = rootView.findViewById(id);
      if (notnow == null) {
        break missingId;
      }

      // The lookups for s1 to s5 run in order, so if s3 and s5 are both absent the message names
      // only s3.
      id = R.id.s1;
      ImageView s1 = rootView.findViewById(id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView s2 = rootView.findViewById(id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView s3 = rootView.findViewById(id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      ImageView s4 = rootView.findViewById(id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView s5 = rootView.findViewById(id);
      if (s5 == null) {
        break missingId;
      }

      id = R.id.starContainer;
      ConstraintLayout starContainer = rootView.findViewById(id);
      if (starContainer == null) {
        break missingId;
      }

      id = R.id.star_lay;
      LinearLayout starLay = rootView.findViewById(id);
      if (starLay == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded.
      return new LanlezaActivityExitBinding((RelativeLayout) rootView, exit, imgGif,
          linearBottom, logo, notnow, s1, s2, s3, s4, s5, starContainer, starLay, submit);
    }
    // The numeric id is turned into its resource name, so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
