/*
 * Exposes the recycler_list layout's six required children through typed fields, one of them the
 * nested binding of an included header layout. inflate feeds its new root into bind. bind searches
 * for each ID in order and constructs the binding only when every search succeeds. Otherwise bind
 * throws with the resource name of the first ID not found.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout questionLayout;

  /**
   * Holds the binding of an included layout, created by ContentHeaderBinding.bind from the child
   * with ID questionStatus rather than a raw view.
   */
  @NonNull
  public final ContentHeaderBinding questionStatus;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultValue;

  private RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout questionLayout, @NonNull ContentHeaderBinding questionStatus,
      @NonNull ImageView resultImage, @NonNull RecyclerView resultList,
      @NonNull TextView resultTitle, @NonNull TextView resultValue) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
    this.questionStatus = questionStatus;
    this.resultImage = resultImage;
    this.resultList = resultList;
    this.resultTitle = resultTitle;
    this.resultValue = resultValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params can be built, but not attached here. The returned root
    // stays the list layout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so the failure path below can name the exact ID that
      // returned null.
      id = R.id.questionLayout;
      ConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionStatus;
      // Fetched as a generic View because it only serves as the root handed to the nested binding
      // on the following lines.
      View questionStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionStatus == null) {
        break missingId;
      }
      ContentHeaderBinding binding_questionStatus = ContentHeaderBinding.bind(questionStatus);

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.resultList;
      // The found view must be a RecyclerView; another widget type under this ID fails the typed
      // assignment with ClassCastException.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.resultValue;
      TextView resultValue = ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      // Every required view was found. The cast also requires the root passed to bind to be a
      // ConstraintLayout.
      return new RecyclerListBinding((ConstraintLayout) rootView, questionLayout,
          binding_questionStatus, resultImage, resultList, resultTitle, resultValue);
    }
    // If resultTitle were absent, id would hold R.id.resultTitle, and the message would end with
    // id/resultTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
