/*
 * Holds typed references to the views of a card layout with copy, edit and share icons and one
 * text view. The inflate methods build the layout and pass its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up each child by id and throws on the first one
 * not found, so every field is non-null once an instance exists.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

@UiThread
public final class LanlezaQuoteItemListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tv;

  private LanlezaQuoteItemListViewBinding(@NonNull CardView rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivEdit, @NonNull ImageView ivShare, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.tv = tv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaQuoteItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaQuoteItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; passing parent
    // still gives the root layout params that match it.
    View root = inflater.inflate(R.layout.lanleza_quote_item_list_view, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaQuoteItemListViewBinding bind(@NonNull View rootView) {
    // Keeps the last id looked up, so after a break it names the missing view; checks run top to
    // bottom, so only the first absent view is reported.
    int id;
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = (ImageView) rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new LanlezaQuoteItemListViewBinding((CardView) rootView, ivCopy, ivEdit, ivShare,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
