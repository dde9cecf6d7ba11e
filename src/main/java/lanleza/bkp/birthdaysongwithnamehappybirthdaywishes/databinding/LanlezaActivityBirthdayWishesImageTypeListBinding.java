/*
 * Inflates or wraps the wishes image type list layout and resolves six required child views,
 * including btnMyCreation, into final public fields. bind walks the ids in a fixed order and
 * throws on the first one it cannot find, so a returned binding has every field set. getRoot
 * exposes the ConstraintLayout root.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Holds the views of lanleza_activity_birthday_wishes_image_type_list; every field is final
 * and set once from bind.
 */
public final class LanlezaActivityBirthdayWishesImageTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnMyCreation;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvWait;

  private LanlezaActivityBirthdayWishesImageTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull ImageView btnMyCreation, @NonNull LinearLayout llTop, @NonNull RecyclerView rv,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnMyCreation = btnMyCreation;
    this.llTop = llTop;
    this.rv = rv;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdayWishesImageTypeListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no LayoutParams from its layout_ attributes at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdayWishesImageTypeListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps bind working on the
    // returned root; a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_wishes_image_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdayWishesImageTypeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Like back, this id must resolve to an ImageView or a subclass; a view of another type
      // makes the cast throw ClassCastException rather than the missing-view error.
      id = R.id.btn_my_creation;
      ImageView btnMyCreation = (ImageView) rootView.findViewById(id);
      if (btnMyCreation == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = (TextView) rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout.
      return new LanlezaActivityBirthdayWishesImageTypeListBinding((ConstraintLayout) rootView,
          adViewContainer, back, btnMyCreation, llTop, rv, tvWait);
    }
    // If, say, the first three views exist but ll_top does not, id is R.id.ll_top here, and rv and
    // tv_wait were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
