/*
 * Inflates or wraps the birthday songs list layout and resolves its six required child views into
 * public final fields, so callers use them without repeated lookups. Both inflate overloads lead
 * to bind, which checks each id in turn and either builds the binding or throws, naming the first
 * view it could not find. getRoot hands back the ConstraintLayout root.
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
 * Holds the views of lanleza_activity_birthday_songs_list, looked up once in bind; every
 * field is final and non-null after construction.
 */
public final class LanlezaActivityBirthdaySongsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView invisible;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LanlezaActivityBirthdaySongsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull ImageView invisible,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rv, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.invisible = invisible;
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
  public static LanlezaActivityBirthdaySongsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the parent's type without
    // attaching; attachment happens separately below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_songs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdaySongsListBinding bind(@NonNull View rootView) {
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

      id = R.id.invisible;
      ImageView invisible = (ImageView) rootView.findViewById(id);
      if (invisible == null) {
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

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new LanlezaActivityBirthdaySongsListBinding((ConstraintLayout) rootView,
          adViewContainer, back, invisible, llTop, rv, tvWait);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:id/name string, for example ending in id/tv_wait when only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
