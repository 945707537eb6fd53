/*
 * Binds the nine views of layout_guidebook_select to non-null final fields from an already
 * inflated tree. There is no inflate method, so a caller must supply a view that contains these
 * ids. The constructor resolves every field through find, which throws on the first id not
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.layout_guidebook_select: the print picker's categories, the chosen category's
 * guides and the picked guides.
 */
public final class LayoutGuidebookSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView btnListSearch;

  @NonNull
  public final EditText etListSearch;

  @NonNull
  public final RecyclerView rvGuidebook;

  @NonNull
  public final TextView tvSelectedTitle;

  @NonNull
  public final TextView btnSelectedAll;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView emptySelected;

  private LayoutGuidebookSelectBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Order matters only for the error message: a tree missing both rvCategory and rvGuidebook
    // reports rvCategory.
    this.rvCategory = find(rootView, R.id.rvCategory);
    this.tvListTitle = find(rootView, R.id.tvListTitle);
    this.btnListSearch = find(rootView, R.id.btnListSearch);
    this.etListSearch = find(rootView, R.id.etListSearch);
    this.rvGuidebook = find(rootView, R.id.rvGuidebook);
    this.tvSelectedTitle = find(rootView, R.id.tvSelectedTitle);
    this.btnSelectedAll = find(rootView, R.id.btnSelectedAll);
    this.rvSelected = find(rootView, R.id.rvSelected);
    this.emptySelected = find(rootView, R.id.emptySelected);
  }

  /**
   * Package-private rather than private, so code in the same package can call it. The type
   * parameter is inferred from the assigning field, and a view of another class fails there with
   * ClassCastException.
   */
  static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidebookSelectBinding bind(@NonNull View rootView) {
    return new LayoutGuidebookSelectBinding(rootView);
  }
}
