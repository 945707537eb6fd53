/*
 * Gives typed access to the root LinearLayout of item_etc_detail and its title, value and note
 * TextViews, so callers read fields instead of repeating lookups. A caller either inflates the
 * layout through inflate, which hands the new root to bind, or passes an existing root straight to
 * bind. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first absent id. Because the private constructor is only reached after all three
 * lookups succeed, every returned binding has all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.item_etc_detail that the code looks up.
 */
public final class ItemEtcDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEtcDetailTitle;

  @NonNull
  public final TextView tvEtcDetailValue;

  @NonNull
  public final TextView tvEtcDetailNote;

  private ItemEtcDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEtcDetailTitle, @NonNull TextView tvEtcDetailValue, @NonNull TextView tvEtcDetailNote) {
    this.rootView = rootView;
    this.tvEtcDetailTitle = tvEtcDetailTitle;
    this.tvEtcDetailValue = tvEtcDetailValue;
    this.tvEtcDetailNote = tvEtcDetailNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it while attaching stays under the caller's flag; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_etc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtcDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the constructor call; id still holds the id
    // that failed, and the lines after the block report it.
    missingId: {
      id = R.id.tv_etc_detail_title;
      TextView tvEtcDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEtcDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_etc_detail_value;
      TextView tvEtcDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEtcDetailValue == null) {
        break missingId;
      }

      id = R.id.tv_etc_detail_note;
      TextView tvEtcDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEtcDetailNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemEtcDetailBinding((LinearLayout) rootView, tvEtcDetailTitle, tvEtcDetailValue, tvEtcDetailNote);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
