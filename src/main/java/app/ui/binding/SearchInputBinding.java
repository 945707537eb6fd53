/*
 * Binds the search_input layout's seven required children to typed fields, including a
 * ConstraintLayout Group. Two fields are looked up under IDs whose names differ from the field
 * names. inflate creates the view tree and passes its root to bind. bind checks each ID in order,
 * throws with the first one it cannot find, and otherwise returns a binding over that root.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView addImage2;

  @NonNull
  public final EditText autoEditView;

  /**
   * A ConstraintLayout Group is a helper that references other views by ID. The lookup requires
   * the view under this ID to be a Group, not an ordinary view.
   */
  @NonNull
  public final Group exitbtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final AppCompatTextView menuTitle;

  /**
   * Private; bind supplies every argument after confirming each lookup. The argument order must
   * follow this parameter list, since several parameters are ImageViews.
   */
  private SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView addImage2, @NonNull EditText autoEditView, @NonNull Group exitbtn,
      @NonNull ImageView image, @NonNull ImageView menuImage,
      @NonNull AppCompatTextView menuTitle) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addImage2 = addImage2;
    this.autoEditView = autoEditView;
    this.exitbtn = exitbtn;
    this.image = image;
    this.menuImage = menuImage;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout's own root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.addImage2;
      ImageView addImage2 = ViewBindings.findChildViewById(rootView, id);
      if (addImage2 == null) {
        break missingId;
      }

      id = R.id.autoEditView;
      EditText autoEditView = ViewBindings.findChildViewById(rootView, id);
      if (autoEditView == null) {
        break missingId;
      }

      id = R.id.exitbtn;
      Group exitbtn = ViewBindings.findChildViewById(rootView, id);
      if (exitbtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field menuImage is filled from the view with ID starImage, so a missing starImage is
      // what gets reported when this step fails.
      id = R.id.starImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      // Likewise, menuTitle is filled from the view with ID titleText, which must be an
      // AppCompatTextView or the typed assignment throws ClassCastException.
      id = R.id.titleText;
      AppCompatTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root passed in must itself be a
      // ConstraintLayout.
      return new SearchInputBinding((ConstraintLayout) rootView, addImage, addImage2, autoEditView,
          exitbtn, image, menuImage, menuTitle);
    }
    // Example: if titleText is absent, id holds R.id.titleText, and the message ends with
    // id/titleText, not with the field name menuTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
