/*
 * Exposes the views of one inflated layout as final typed fields so callers need no lookups of
 * their own. The inflate methods inflate the layout detached, add it to a parent only when asked,
 * and pass it to bind. bind walks nine required ids in a fixed order and creates the instance when
 * all are present. Otherwise it throws a NullPointerException that names the first missing id.
 * getRoot then returns the root bind received.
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

public final class LanlezaActivityBirthdayQuoteImageListBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, the accessor ViewBinding defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView card;

  @NonNull
  public final View devider;

  @NonNull
  public final ImageView done;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ViewPager2 vp;

  private LanlezaActivityBirthdayQuoteImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull CardView card,
      @NonNull View devider, @NonNull ImageView done, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rv, @NonNull TextView tvWait, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.card = card;
    this.devider = devider;
    this.done = done;
    this.llTop = llTop;
    this.rv = rv;
    this.tvWait = tvWait;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdayQuoteImageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned unattached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdayQuoteImageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment under this method's control. When
    // attachToParent is true, parent must not be null because addView is invoked on it.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_quote_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdayQuoteImageListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById means a break leaves it at the failing id. If rv is
    // absent, id is R.id.rv and tv_wait and vp are never looked up.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = rootView.findViewById(id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root makes this cast throw
      // ClassCastException.
      return new LanlezaActivityBirthdayQuoteImageListBinding((ConstraintLayout) rootView,
          adViewContainer, back, card, devider, done, llTop, rv, tvWait, vp);
    }
    // Runs only after a break, resolving the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
