/*
 * Wraps the inflated birthday card list layout, whose root is a CardView holding one required
 * ImageView, and exposes both through typed final fields. Both inflate overloads end in bind,
 * which checks the child and builds the holder.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

public final class LanlezaBirthdayCardListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iv;

  private LanlezaBirthdayCardListViewBinding(@NonNull CardView rootView,
      @NonNull CardView card, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.card = card;
    this.iv = iv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaBirthdayCardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaBirthdayCardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout parameters against it;
    // attaching is always done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lanleza_birthday_card_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaBirthdayCardListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so card and rootView hold the same object, and a root that is
      // not a CardView throws ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new LanlezaBirthdayCardListViewBinding((CardView) rootView, card, iv);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a "package:id/iv"
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
