/*
 * Binds a ConstraintLayout-rooted layout to twelve typed child views and four nested bindings, one
 * for each included sub-layout. inflate creates the view tree and passes its root to bind. bind
 * looks up each required child by ID in a fixed order. For each include it wraps the found root in
 * that include's own binding before moving on, then builds this wrapper from all the results. If
 * any required view is absent, no wrapper is returned and an exception names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding wrapper for the profile fragment layout.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Each of the four include fields holds the binding made from that include's root view, so the
   * included children are reached through these objects rather than through direct fields here.
   */
  @NonNull
  public final HeaderInfoBinding headerInclude;

  @NonNull
  public final BodyInfoBinding bodyInclude;

  @NonNull
  public final FooterInfoBinding footerInclude;

  @NonNull
  public final ActionBarBinding actionsInclude;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatTextView zipText;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView websiteText;

  /**
   * Private, so every instance comes from bind with all seventeen references already checked
   * non-null; adding a view means adding a field, a parameter here, an assignment and a lookup in
   * bind, all kept in the same order.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull HeaderInfoBinding headerInclude,
      @NonNull BodyInfoBinding bodyInclude, @NonNull FooterInfoBinding footerInclude,
      @NonNull ActionBarBinding actionsInclude, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView phoneText, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView cityText, @NonNull AppCompatTextView stateText,
      @NonNull AppCompatTextView zipText, @NonNull AppCompatTextView countryText,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView websiteText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.headerInclude = headerInclude;
    this.bodyInclude = bodyInclude;
    this.footerInclude = footerInclude;
    this.actionsInclude = actionsInclude;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.cityText = cityText;
    this.stateText = stateText;
    this.zipText = zipText;
    this.countryText = countryText;
    this.noteText = noteText;
    this.websiteText = websiteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false gives the root proper layout params
    // while still returning the root itself, which bind needs to find its children.
    View root = inflater.inflate(2131492984, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw path after it can tell which lookup broke out.
    int id;
    missingId: {
      // The ID is assigned before the lookup, so a null result followed by break leaves exactly
      // that ID in id.
      id = 2131296860;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The includes are found and bound one at a time in the order header, body, footer, actions.
      // If the header include is found and bound but the body include is absent, id holds the body
      // include's ID and the header binding already made is discarded.
      id = 2131297397;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      HeaderInfoBinding binding_headerInclude = HeaderInfoBinding.bind(headerInclude);

      id = 2131297398;
      View bodyInclude = ViewBindings.findChildViewById(rootView, id);
      if (bodyInclude == null) {
        break missingId;
      }
      BodyInfoBinding binding_bodyInclude = BodyInfoBinding.bind(bodyInclude);

      id = 2131297399;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      FooterInfoBinding binding_footerInclude = FooterInfoBinding.bind(footerInclude);

      id = 2131297400;
      View actionsInclude = ViewBindings.findChildViewById(rootView, id);
      if (actionsInclude == null) {
        break missingId;
      }
      ActionBarBinding binding_actionsInclude = ActionBarBinding.bind(actionsInclude);

      id = 2131297504;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298624;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298916;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131298917;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131298918;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131298919;
      AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = 2131298920;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = 2131298921;
      AppCompatTextView zipText = ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      id = 2131298922;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = 2131298923;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131298924;
      AppCompatTextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // Casting the root here requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is raised even though every child was found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, contentContainer,
          binding_headerInclude, binding_bodyInclude, binding_footerInclude,
          binding_actionsInclude, avatarImage, nameText, emailText, phoneText, addressText,
          cityText, stateText, zipText, countryText, noteText, websiteText);
    }
    // Only a break reaches this line; the ID left in id is turned into its package:type/entry
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, so bind either returns a complete
    // wrapper or throws, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
