/*
 * Wraps the views of the lanleza_activity_create_text layout in one object, so callers read them
 * as typed final fields instead of repeating lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind finds every required view by id, stops at the first one that is
 * absent and throws. Otherwise it passes all of them to the private constructor. getRoot returns
 * the ConstraintLayout at the top of that same tree, and every field points into it, so a binding
 * belongs to the one view tree it was bound to.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding never switches to a different view later.
 */
public final class LanlezaActivityCreateTextBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView done;

  @NonNull
  public final EditText edt;

  @NonNull
  public final ImageView ivAddText;

  @NonNull
  public final ImageView ivTextBack;

  @NonNull
  public final ImageView ivTextColor;

  @NonNull
  public final ImageView ivTextStyle;

  @NonNull
  public final LinearLayout llEdt;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTextOptions;

  @NonNull
  public final LinearLayout llTextStyle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SeekBar sbLetterSpace;

  @NonNull
  public final SeekBar sbShadow;

  @NonNull
  public final SeekBar sbTextSize;

  @NonNull
  public final SeekBar sbTextSpace;

  @NonNull
  public final ConstraintLayout textBg;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAwesome;

  @NonNull
  public final TextView tvBeyondWonderland;

  @NonNull
  public final TextView tvHint;

  /**
   * Only stores references and checks nothing. The non-null promise on every field rests on bind
   * having rejected each missing view first.
   */
  private LanlezaActivityCreateTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView done, @NonNull EditText edt,
      @NonNull ImageView ivAddText, @NonNull ImageView ivTextBack, @NonNull ImageView ivTextColor,
      @NonNull ImageView ivTextStyle, @NonNull LinearLayout llEdt, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llTextOptions, @NonNull LinearLayout llTextStyle,
      @NonNull LinearLayout llTop, @NonNull SeekBar sbLetterSpace, @NonNull SeekBar sbShadow,
      @NonNull SeekBar sbTextSize, @NonNull SeekBar sbTextSpace, @NonNull ConstraintLayout textBg,
      @NonNull TextView tv, @NonNull TextView tvAwesome, @NonNull TextView tvBeyondWonderland,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.edt = edt;
    this.ivAddText = ivAddText;
    this.ivTextBack = ivTextBack;
    this.ivTextColor = ivTextColor;
    this.ivTextStyle = ivTextStyle;
    this.llEdt = llEdt;
    this.llOptions = llOptions;
    this.llTextOptions = llTextOptions;
    this.llTextStyle = llTextStyle;
    this.llTop = llTop;
    this.sbLetterSpace = sbLetterSpace;
    this.sbShadow = sbShadow;
    this.sbTextSize = sbTextSize;
    this.sbTextSpace = sbTextSpace;
    this.textBg = textBg;
    this.tv = tv;
    this.tvAwesome = tvAwesome;
    this.tvBeyondWonderland = tvBeyondWonderland;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityCreateTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityCreateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when the caller asks for it, so it returns the
    // inflated root rather than parent. parent is still passed so the inflater can build layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.lanleza_activity_create_text, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. The tree's root must itself be a
   * ConstraintLayout, or the cast in the return throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static LanlezaActivityCreateTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The labelled block gives failures a single exit. Each break skips past the return to the
    // exception code, with id still holding the id of the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is named. For example, if both done and tv are missing, the message names done.
      id = R.id.back;
      // findViewById searches rootView itself and all its descendants, so a view with this id
      // anywhere in the tree passes the check.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edt;
      EditText edt = rootView.findViewById(id);
      if (edt == null) {
        break missingId;
      }

      id = R.id.iv_add_text;
      ImageView ivAddText = rootView.findViewById(id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_text_back;
      ImageView ivTextBack = rootView.findViewById(id);
      if (ivTextBack == null) {
        break missingId;
      }

      id = R.id.iv_text_color;
      ImageView ivTextColor = rootView.findViewById(id);
      if (ivTextColor == null) {
        break missingId;
      }

      id = R.id.iv_text_style;
      ImageView ivTextStyle = rootView.findViewById(id);
      if (ivTextStyle == null) {
        break missingId;
      }

      id = R.id.ll_edt;
      LinearLayout llEdt = rootView.findViewById(id);
      if (llEdt == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_text_options;
      LinearLayout llTextOptions = rootView.findViewById(id);
      if (llTextOptions == null) {
        break missingId;
      }

      id = R.id.ll_text_style;
      LinearLayout llTextStyle = rootView.findViewById(id);
      if (llTextStyle == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sb_letter_space;
      SeekBar sbLetterSpace = rootView.findViewById(id);
      if (sbLetterSpace == null) {
        break missingId;
      }

      id = R.id.sb_shadow;
      SeekBar sbShadow = rootView.findViewById(id);
      if (sbShadow == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      SeekBar sbTextSize = rootView.findViewById(id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.sb_text_space;
      SeekBar sbTextSpace = rootView.findViewById(id);
      if (sbTextSpace == null) {
        break missingId;
      }

      id = R.id.text_bg;
      ConstraintLayout textBg = rootView.findViewById(id);
      if (textBg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_awesome;
      TextView tvAwesome = rootView.findViewById(id);
      if (tvAwesome == null) {
        break missingId;
      }

      id = R.id.tv_beyond_wonderland;
      TextView tvBeyondWonderland = rootView.findViewById(id);
      if (tvBeyondWonderland == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view.
      return new LanlezaActivityCreateTextBinding((ConstraintLayout) rootView, back, done, edt,
          ivAddText, ivTextBack, ivTextColor, ivTextStyle, llEdt, llOptions, llTextOptions,
          llTextStyle, llTop, sbLetterSpace, sbShadow, sbTextSize, sbTextSpace, textBg, tv,
          tvAwesome, tvBeyondWonderland, tvHint);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // layout entry is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, matching the non-null promise of the
    // fields. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
