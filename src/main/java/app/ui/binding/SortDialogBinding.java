/*
 * Gives typed access to the sort_dialog layout: a root LinearLayout with a close text button, a
 * RecyclerView, the tvEmpty text and a save text button. inflate creates the tree and hands its
 * root to bind, which checks the four children in order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/sort_dialog.xml, written by hand as the Android build would generate it. */
public final class SortDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnClose;
  public final RecyclerView recyclerView;
  public final TextView tvEmpty;
  public final TextView btnSave;

  private SortDialogBinding(LinearLayout rootView, TextView btnClose, RecyclerView recyclerView, TextView tvEmpty, TextView btnSave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.btnSave = btnSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SortDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SortDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the dialog root. parent only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SortDialogBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching. When recycler_view is absent, the break carries
    // R.id.recycler_view to the message, and tv_empty and btn_save are never checked.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new SortDialogBinding((LinearLayout) rootView, btnClose, recyclerView, tvEmpty, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
