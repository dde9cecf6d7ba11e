/*
 * Turns the wish image list layout into a binding of ten checked child views and its root. inflate
 * builds the view tree and delegates to bind. bind looks up the views in a fixed order, stops at
 * the first absent one and throws with its resource name. The resulting fields are final
 * references, so a binding stays tied to the views it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Holds the ten child views of lanleza_activity_birthday_wish_image_list plus its
 * ConstraintLayout root, all resolved once in bind.
 */
public final class LanlezaActivityBirthdayWishImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView card;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View devider;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Arguments arrive in the same order as bind's lookups, ending with vp.
   */
  private LanlezaActivityBirthdayWishImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull ImageView btnDone,
      @NonNull CardView card, @NonNull View devider, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rv, @NonNull TextView tvTitle, @NonNull TextView tvWait,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnDone = btnDone;
    this.card = card;
    this.devider = devider;
    this.llTop = llTop;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdayWishImageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdayWishImageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the LayoutParams match its type; attachToParent is
    // applied afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_wish_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdayWishImageListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id; if both back and vp were missing, only back would
      // be reported, since the block exits at the first failure.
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

      id = R.id.btn_done;
      ImageView btnDone = (ImageView) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.devider;
      // No cast is needed because findViewById already returns View.
      View devider = rootView.findViewById(id);
      if (devider == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = (TextView) rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.vp;
      // Each cast throws ClassCastException, not the NullPointerException below, when an id exists
      // but belongs to a view of the wrong type.
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new LanlezaActivityBirthdayWishImageListBinding((ConstraintLayout) rootView,
          adViewContainer, back, btnDone, card, devider, llTop, rv, tvTitle, tvWait, vp);
    }
    // id holds the last id tried, so for a missing tv_title the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
