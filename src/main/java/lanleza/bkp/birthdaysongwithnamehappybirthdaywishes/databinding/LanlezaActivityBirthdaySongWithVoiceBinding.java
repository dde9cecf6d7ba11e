/*
 * Turns one inflated layout into an object with six typed, non-null child view fields and its
 * ConstraintLayout root. The inflate overloads inflate detached, optionally add the root to a
 * parent, and hand it to bind. bind looks up each required id in turn and throws, naming the first
 * absent one. An instance is built only when all six are found.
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

public final class LanlezaActivityBirthdaySongWithVoiceBinding implements ViewBinding {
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

  private LanlezaActivityBirthdaySongWithVoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static LanlezaActivityBirthdaySongWithVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongWithVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_song_with_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongWithVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still names the missing view. For
    // example, a missing rv leaves id at R.id.rv and tv_wait is never searched.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LanlezaActivityBirthdaySongWithVoiceBinding((ConstraintLayout) rootView,
          adViewContainer, back, btnMyCreation, llTop, rv, tvWait);
    }
    // Only reachable by a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
