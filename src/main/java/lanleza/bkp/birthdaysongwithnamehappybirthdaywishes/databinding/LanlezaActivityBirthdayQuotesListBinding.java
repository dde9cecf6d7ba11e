/*
 * Binds an inflated layout's ConstraintLayout root and eight required child views to typed fields.
 * The inflate overloads inflate the layout without attaching it via the inflater, add it to a
 * parent on request, and call bind. bind looks each id up in order and returns an instance only
 * when none is missing; otherwise it throws, naming the first absent id. Because of that check
 * every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaActivityBirthdayQuotesListBinding implements ViewBinding {
  /**
   * Kept private; callers obtain it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnEnglish;

  @NonNull
  public final ImageView btnHindi;

  @NonNull
  public final ImageView btnMyCreation;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ViewPager2 vp;

  private LanlezaActivityBirthdayQuotesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull ImageView btnEnglish, @NonNull ImageView btnHindi, @NonNull ImageView btnMyCreation,
      @NonNull LinearLayout llTop, @NonNull TextView tvWait, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnEnglish = btnEnglish;
    this.btnHindi = btnHindi;
    this.btnMyCreation = btnMyCreation;
    this.llTop = llTop;
    this.tvWait = tvWait;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdayQuotesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdayQuotesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; with attachToParent true, a null parent makes that call
    // fail.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_quotes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdayQuotesListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it at the first missing view. If
    // btn_hindi is absent, id is R.id.btn_hindi and btn_my_creation through vp are not searched.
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

      id = R.id.btn_english;
      ImageView btnEnglish = rootView.findViewById(id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_hindi;
      ImageView btnHindi = rootView.findViewById(id);
      if (btnHindi == null) {
        break missingId;
      }

      id = R.id.btn_my_creation;
      ImageView btnMyCreation = rootView.findViewById(id);
      if (btnMyCreation == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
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

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException for any
      // other root type.
      return new LanlezaActivityBirthdayQuotesListBinding((ConstraintLayout) rootView,
          adViewContainer, back, btnEnglish, btnHindi, btnMyCreation, llTop, tvWait, vp);
    }
    // Reached only via a break; the id's full resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
