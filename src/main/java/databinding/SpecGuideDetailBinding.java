/*
 * Gives typed access to the four sections of the spec_guide_detail layout: design, special, camera
 * and after-service. Each section is a title TextView, a decoration View and a content TextView.
 * The inflate overloads inflate R.layout.spec_guide_detail and hand the root to bind, which checks
 * all twelve views before the private constructor runs. A missing view ends bind with a
 * NullPointerException that names the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.spec_guide_detail that the code looks up.
 */
public final class SpecGuideDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView designTitle;

  /**
   * Typed as plain View, so the layout may use any widget class for the decoration; bind checks
   * only that it exists.
   */
  @NonNull
  public final View designDecoration;

  @NonNull
  public final TextView designContent;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final View specialDecoration;

  @NonNull
  public final TextView specialContent;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final View cameraDecoration;

  @NonNull
  public final TextView cameraContent;

  @NonNull
  public final TextView afterServiceTitle;

  @NonNull
  public final View afterServiceDecoration;

  @NonNull
  public final TextView afterServiceContent;

  /**
   * Called only from bind once all twelve views are known to exist; arguments run section by
   * section as title, decoration, content.
   */
  private SpecGuideDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView designTitle, @NonNull View designDecoration, @NonNull TextView designContent, @NonNull TextView specialTitle, @NonNull View specialDecoration, @NonNull TextView specialContent, @NonNull TextView cameraTitle, @NonNull View cameraDecoration, @NonNull TextView cameraContent, @NonNull TextView afterServiceTitle, @NonNull View afterServiceDecoration, @NonNull TextView afterServiceContent) {
    this.rootView = rootView;
    this.designTitle = designTitle;
    this.designDecoration = designDecoration;
    this.designContent = designContent;
    this.specialTitle = specialTitle;
    this.specialDecoration = specialDecoration;
    this.specialContent = specialContent;
    this.cameraTitle = cameraTitle;
    this.cameraDecoration = cameraDecoration;
    this.cameraContent = cameraContent;
    this.afterServiceTitle = afterServiceTitle;
    this.afterServiceDecoration = afterServiceDecoration;
    this.afterServiceContent = afterServiceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecGuideDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so the parent supplies layout
    // params while bind still gets the layout root. When attachToParent is true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.spec_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecGuideDetailBinding bind(@NonNull View rootView) {
    // This ID and the labeled block work together: each lookup records its ID first and breaks on
    // null, so the code after the block always knows which view failed.
    int id;
    missingId: {
      id = R.id.spec_guide_design_title;
      // Lookups follow section order; if the design title and the camera content were both absent,
      // only spec_guide_design_title would be reported.
      TextView designTitle = ViewBindings.findChildViewById(rootView, id);
      if (designTitle == null) {
        break missingId;
      }

      id = R.id.spec_guide_design_decoration;
      View designDecoration = ViewBindings.findChildViewById(rootView, id);
      if (designDecoration == null) {
        break missingId;
      }

      id = R.id.spec_guide_design_content;
      TextView designContent = ViewBindings.findChildViewById(rootView, id);
      if (designContent == null) {
        break missingId;
      }

      id = R.id.spec_guide_special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = R.id.spec_guide_special_decoration;
      View specialDecoration = ViewBindings.findChildViewById(rootView, id);
      if (specialDecoration == null) {
        break missingId;
      }

      id = R.id.spec_guide_special_content;
      TextView specialContent = ViewBindings.findChildViewById(rootView, id);
      if (specialContent == null) {
        break missingId;
      }

      id = R.id.spec_guide_camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.spec_guide_camera_decoration;
      View cameraDecoration = ViewBindings.findChildViewById(rootView, id);
      if (cameraDecoration == null) {
        break missingId;
      }

      id = R.id.spec_guide_camera_content;
      TextView cameraContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraContent == null) {
        break missingId;
      }

      id = R.id.spec_guide_after_service_title;
      TextView afterServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (afterServiceTitle == null) {
        break missingId;
      }

      id = R.id.spec_guide_after_service_decoration;
      View afterServiceDecoration = ViewBindings.findChildViewById(rootView, id);
      if (afterServiceDecoration == null) {
        break missingId;
      }

      id = R.id.spec_guide_after_service_content;
      TextView afterServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (afterServiceContent == null) {
        break missingId;
      }

      // Reached only after the twelfth lookup succeeds; the root must itself be a LinearLayout, or
      // the cast throws ClassCastException.
      return new SpecGuideDetailBinding((LinearLayout) rootView, designTitle, designDecoration, designContent, specialTitle, specialDecoration, specialContent, cameraTitle, cameraDecoration, cameraContent, afterServiceTitle, afterServiceDecoration, afterServiceContent);
    }
    // Runs only after a break from the block, and resolves the failed ID to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
