/*
 * Wires a ConstraintLayout-rooted view hierarchy into one object of typed, final references, so
 * callers can reach each child view without looking it up themselves. The static bind method is
 * the only way to build an instance. It looks up 116 child views by resource id in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that
 * resource. Twelve of the found views are handed on to DetailRowBinding.bind and stored as nested
 * bindings. The private constructor only copies the found references into fields, and getRoot
 * hands back the view that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after bind has found every required child, so no public field is ever
 * left unset. The fields keep plain references to views inside the hierarchy. They stay meaningful
 * only while that hierarchy is the one on screen; a newly inflated layout needs a new bind call.
 */
public final class ItemDetailBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract with
   * the narrower ConstraintLayout type. It is the same object bind received, cast to
   * ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type of each field must match the view actually found at its id. The lookup's
   * generic return value is cast to this type at the assignment in bind, so a view of another
   * class at that id would throw ClassCastException there, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ConstraintLayout sectionLayout1;

  @NonNull
  public final ConstraintLayout sectionLayout2;

  @NonNull
  public final ConstraintLayout sectionLayout3;

  @NonNull
  public final ConstraintLayout sectionLayout4;

  @NonNull
  public final ConstraintLayout sectionLayout5;

  @NonNull
  public final ConstraintLayout sectionLayout6;

  @NonNull
  public final ConstraintLayout sectionLayout7;

  @NonNull
  public final ConstraintLayout sectionLayout8;

  /**
   * Unlike its neighbouring sections this one is a LinearLayout. Changing its type to
   * ConstraintLayout, or the layout's view to a ConstraintLayout, without changing the other would
   * fail the cast in bind.
   */
  @NonNull
  public final LinearLayout sectionLayout9;

  @NonNull
  public final ConstraintLayout sectionLayout10;

  @NonNull
  public final ConstraintLayout sectionLayout11;

  @NonNull
  public final ConstraintLayout sectionLayout12;

  /**
   * The second of the two sections typed as LinearLayout; the same type-matching rule applies as
   * for sectionLayout9.
   */
  @NonNull
  public final LinearLayout sectionLayout13;

  @NonNull
  public final ConstraintLayout sectionLayout14;

  @NonNull
  public final ConstraintLayout sectionLayout15;

  @NonNull
  public final ConstraintLayout sectionLayout16;

  @NonNull
  public final ConstraintLayout sectionLayout17;

  /**
   * ConstraintLayout Group objects change the visibility of the views they reference all at once.
   * A view listed in a Group can have its own visibility overridden when the Group's visibility is
   * set, so set visibility through the Group, not on its members one by one.
   */
  @NonNull
  public final Group visibilityGroup1;

  @NonNull
  public final Group visibilityGroup2;

  @NonNull
  public final Group visibilityGroup3;

  @NonNull
  public final Group visibilityGroup4;

  /**
   * Each included row is stored as a DetailRowBinding, not as a bare View. bind finds the row's
   * own root by id and then passes it to DetailRowBinding.bind, so fields inside a row are reached
   * as includedRowN plus that binding's field.
   */
  @NonNull
  public final DetailRowBinding includedRow1;

  @NonNull
  public final DetailRowBinding includedRow2;

  @NonNull
  public final DetailRowBinding includedRow3;

  @NonNull
  public final DetailRowBinding includedRow4;

  @NonNull
  public final DetailRowBinding includedRow5;

  @NonNull
  public final DetailRowBinding includedRow6;

  @NonNull
  public final DetailRowBinding includedRow7;

  @NonNull
  public final DetailRowBinding includedRow8;

  /**
   * Field order and lookup order in bind follow the row number, not the numeric id. This row's id
   * is larger than the ids of rows 10 to 12, yet it is looked up between rows 8 and 10.
   */
  @NonNull
  public final DetailRowBinding includedRow9;

  @NonNull
  public final DetailRowBinding includedRow10;

  @NonNull
  public final DetailRowBinding includedRow11;

  @NonNull
  public final DetailRowBinding includedRow12;

  /**
   * Three ImageViews looked up by id in the same pass as the other children. Their ids are not
   * consecutive, so adding an image here means adding its own lookup block in bind.
   */
  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage3;

  /**
   * Two LinearLayouts kept apart from the sectionLayout fields; their order and types match the
   * lookup blocks in bind that assign them.
   */
  @NonNull
  public final LinearLayout contentList1;

  @NonNull
  public final LinearLayout contentList2;

  /**
   * The detailText fields run from 1 to 70 in lookup order, with detailIcon placed between 13 and
   * 14. Most are TextView. The few declared as AppCompatTextView must be found as that class,
   * because the assignment in bind casts to the declared field type.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  /**
   * Declared as AppCompatTextView, a subclass of TextView. Widening this field to TextView would
   * still accept the found view, but narrowing a TextView field to AppCompatTextView needs the
   * layout's view to be an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView detailText8;

  @NonNull
  public final TextView detailText9;

  @NonNull
  public final TextView detailText10;

  @NonNull
  public final TextView detailText11;

  @NonNull
  public final TextView detailText12;

  @NonNull
  public final AppCompatTextView detailText13;

  /**
   * The only ImageView among the detail fields. It sits between detailText13 and detailText14 in
   * both the field list and the lookup order, and it follows the same required-view rule.
   */
  @NonNull
  public final ImageView detailIcon;

  /**
   * Another AppCompatTextView among plain TextViews; as with detailText8, its declared type must
   * match the found view or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView detailText14;

  @NonNull
  public final TextView detailText15;

  @NonNull
  public final TextView detailText16;

  @NonNull
  public final TextView detailText17;

  @NonNull
  public final TextView detailText18;

  @NonNull
  public final AppCompatTextView detailText19;

  @NonNull
  public final TextView detailText20;

  @NonNull
  public final TextView detailText21;

  @NonNull
  public final TextView detailText22;

  @NonNull
  public final TextView detailText23;

  @NonNull
  public final TextView detailText24;

  @NonNull
  public final TextView detailText25;

  @NonNull
  public final TextView detailText26;

  @NonNull
  public final TextView detailText27;

  @NonNull
  public final TextView detailText28;

  @NonNull
  public final TextView detailText29;

  @NonNull
  public final TextView detailText30;

  @NonNull
  public final TextView detailText31;

  @NonNull
  public final TextView detailText32;

  @NonNull
  public final TextView detailText33;

  @NonNull
  public final TextView detailText34;

  @NonNull
  public final TextView detailText35;

  @NonNull
  public final TextView detailText36;

  @NonNull
  public final TextView detailText37;

  @NonNull
  public final AppCompatTextView detailText38;

  @NonNull
  public final TextView detailText39;

  @NonNull
  public final TextView detailText40;

  @NonNull
  public final TextView detailText41;

  @NonNull
  public final TextView detailText42;

  @NonNull
  public final TextView detailText43;

  @NonNull
  public final TextView detailText44;

  @NonNull
  public final TextView detailText45;

  @NonNull
  public final TextView detailText46;

  @NonNull
  public final TextView detailText47;

  @NonNull
  public final TextView detailText48;

  @NonNull
  public final TextView detailText49;

  @NonNull
  public final TextView detailText50;

  @NonNull
  public final AppCompatTextView detailText51;

  @NonNull
  public final TextView detailText52;

  @NonNull
  public final TextView detailText53;

  @NonNull
  public final TextView detailText54;

  @NonNull
  public final TextView detailText55;

  @NonNull
  public final TextView detailText56;

  @NonNull
  public final TextView detailText57;

  @NonNull
  public final TextView detailText58;

  @NonNull
  public final TextView detailText59;

  @NonNull
  public final TextView detailText60;

  @NonNull
  public final TextView detailText61;

  @NonNull
  public final TextView detailText62;

  @NonNull
  public final AppCompatTextView detailText63;

  @NonNull
  public final TextView detailText64;

  @NonNull
  public final AppCompatTextView detailText65;

  @NonNull
  public final TextView detailText66;

  @NonNull
  public final AppCompatTextView detailText67;

  @NonNull
  public final TextView detailText68;

  @NonNull
  public final AppCompatTextView detailText69;

  @NonNull
  public final TextView detailText70;

  /**
   * Seven divider views kept as plain View, so any view class is accepted at these ids. Their ids
   * are spread out, not consecutive, and each has its own lookup block in bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  private ItemDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sectionLayout1, @NonNull ConstraintLayout sectionLayout2,
      @NonNull ConstraintLayout sectionLayout3, @NonNull ConstraintLayout sectionLayout4,
      @NonNull ConstraintLayout sectionLayout5, @NonNull ConstraintLayout sectionLayout6,
      @NonNull ConstraintLayout sectionLayout7, @NonNull ConstraintLayout sectionLayout8,
      @NonNull LinearLayout sectionLayout9, @NonNull ConstraintLayout sectionLayout10,
      @NonNull ConstraintLayout sectionLayout11, @NonNull ConstraintLayout sectionLayout12,
      @NonNull LinearLayout sectionLayout13, @NonNull ConstraintLayout sectionLayout14,
      @NonNull ConstraintLayout sectionLayout15, @NonNull ConstraintLayout sectionLayout16,
      @NonNull ConstraintLayout sectionLayout17, @NonNull Group visibilityGroup1,
      @NonNull Group visibilityGroup2, @NonNull Group visibilityGroup3,
      @NonNull Group visibilityGroup4, @NonNull DetailRowBinding includedRow1,
      @NonNull DetailRowBinding includedRow2, @NonNull DetailRowBinding includedRow3,
      @NonNull DetailRowBinding includedRow4, @NonNull DetailRowBinding includedRow5,
      @NonNull DetailRowBinding includedRow6, @NonNull DetailRowBinding includedRow7,
      @NonNull DetailRowBinding includedRow8, @NonNull DetailRowBinding includedRow9,
      @NonNull DetailRowBinding includedRow10, @NonNull DetailRowBinding includedRow11,
      @NonNull DetailRowBinding includedRow12, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull ImageView iconImage3,
      @NonNull LinearLayout contentList1, @NonNull LinearLayout contentList2,
      @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3,
      @NonNull TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6,
      @NonNull TextView detailText7, @NonNull AppCompatTextView detailText8,
      @NonNull TextView detailText9, @NonNull TextView detailText10,
      @NonNull TextView detailText11, @NonNull TextView detailText12,
      @NonNull AppCompatTextView detailText13, @NonNull ImageView detailIcon,
      @NonNull AppCompatTextView detailText14, @NonNull TextView detailText15,
      @NonNull TextView detailText16, @NonNull TextView detailText17,
      @NonNull TextView detailText18, @NonNull AppCompatTextView detailText19,
      @NonNull TextView detailText20, @NonNull TextView detailText21,
      @NonNull TextView detailText22, @NonNull TextView detailText23,
      @NonNull TextView detailText24, @NonNull TextView detailText25,
      @NonNull TextView detailText26, @NonNull TextView detailText27,
      @NonNull TextView detailText28, @NonNull TextView detailText29,
      @NonNull TextView detailText30, @NonNull TextView detailText31,
      @NonNull TextView detailText32, @NonNull TextView detailText33,
      @NonNull TextView detailText34, @NonNull TextView detailText35,
      @NonNull TextView detailText36, @NonNull TextView detailText37,
      @NonNull AppCompatTextView detailText38, @NonNull TextView detailText39,
      @NonNull TextView detailText40, @NonNull TextView detailText41,
      @NonNull TextView detailText42, @NonNull TextView detailText43,
      @NonNull TextView detailText44, @NonNull TextView detailText45,
      @NonNull TextView detailText46, @NonNull TextView detailText47,
      @NonNull TextView detailText48, @NonNull TextView detailText49,
      @NonNull TextView detailText50, @NonNull AppCompatTextView detailText51,
      @NonNull TextView detailText52, @NonNull TextView detailText53,
      @NonNull TextView detailText54, @NonNull TextView detailText55,
      @NonNull TextView detailText56, @NonNull TextView detailText57,
      @NonNull TextView detailText58, @NonNull TextView detailText59,
      @NonNull TextView detailText60, @NonNull TextView detailText61,
      @NonNull TextView detailText62, @NonNull AppCompatTextView detailText63,
      @NonNull TextView detailText64, @NonNull AppCompatTextView detailText65,
      @NonNull TextView detailText66, @NonNull AppCompatTextView detailText67,
      @NonNull TextView detailText68, @NonNull AppCompatTextView detailText69,
      @NonNull TextView detailText70, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7) {
    // Each field is assigned once from the matching parameter with no checks or copying. Since the
    // fields are final, a binding keeps pointing at these same view objects for its whole
    // lifetime.
    this.rootView = rootView;
    this.sectionLayout1 = sectionLayout1;
    this.sectionLayout2 = sectionLayout2;
    this.sectionLayout3 = sectionLayout3;
    this.sectionLayout4 = sectionLayout4;
    this.sectionLayout5 = sectionLayout5;
    this.sectionLayout6 = sectionLayout6;
    this.sectionLayout7 = sectionLayout7;
    this.sectionLayout8 = sectionLayout8;
    this.sectionLayout9 = sectionLayout9;
    this.sectionLayout10 = sectionLayout10;
    this.sectionLayout11 = sectionLayout11;
    this.sectionLayout12 = sectionLayout12;
    this.sectionLayout13 = sectionLayout13;
    this.sectionLayout14 = sectionLayout14;
    this.sectionLayout15 = sectionLayout15;
    this.sectionLayout16 = sectionLayout16;
    this.sectionLayout17 = sectionLayout17;
    this.visibilityGroup1 = visibilityGroup1;
    this.visibilityGroup2 = visibilityGroup2;
    this.visibilityGroup3 = visibilityGroup3;
    this.visibilityGroup4 = visibilityGroup4;
    this.includedRow1 = includedRow1;
    this.includedRow2 = includedRow2;
    this.includedRow3 = includedRow3;
    this.includedRow4 = includedRow4;
    this.includedRow5 = includedRow5;
    this.includedRow6 = includedRow6;
    this.includedRow7 = includedRow7;
    this.includedRow8 = includedRow8;
    this.includedRow9 = includedRow9;
    this.includedRow10 = includedRow10;
    this.includedRow11 = includedRow11;
    this.includedRow12 = includedRow12;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.contentList1 = contentList1;
    this.contentList2 = contentList2;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailIcon = detailIcon;
    this.detailText14 = detailText14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailText26 = detailText26;
    this.detailText27 = detailText27;
    this.detailText28 = detailText28;
    this.detailText29 = detailText29;
    this.detailText30 = detailText30;
    this.detailText31 = detailText31;
    this.detailText32 = detailText32;
    this.detailText33 = detailText33;
    this.detailText34 = detailText34;
    this.detailText35 = detailText35;
    this.detailText36 = detailText36;
    this.detailText37 = detailText37;
    this.detailText38 = detailText38;
    this.detailText39 = detailText39;
    this.detailText40 = detailText40;
    this.detailText41 = detailText41;
    this.detailText42 = detailText42;
    this.detailText43 = detailText43;
    this.detailText44 = detailText44;
    this.detailText45 = detailText45;
    this.detailText46 = detailText46;
    this.detailText47 = detailText47;
    this.detailText48 = detailText48;
    this.detailText49 = detailText49;
    this.detailText50 = detailText50;
    this.detailText51 = detailText51;
    this.detailText52 = detailText52;
    this.detailText53 = detailText53;
    this.detailText54 = detailText54;
    this.detailText55 = detailText55;
    this.detailText56 = detailText56;
    this.detailText57 = detailText57;
    this.detailText58 = detailText58;
    this.detailText59 = detailText59;
    this.detailText60 = detailText60;
    this.detailText61 = detailText61;
    this.detailText62 = detailText62;
    this.detailText63 = detailText63;
    this.detailText64 = detailText64;
    this.detailText65 = detailText65;
    this.detailText66 = detailText66;
    this.detailText67 = detailText67;
    this.detailText68 = detailText68;
    this.detailText69 = detailText69;
    this.detailText70 = detailText70;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
  }

  /**
   * Narrows ViewBinding's return type from View to ConstraintLayout, so callers get the root's
   * real type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind, so getRoot() == the view given to bind holds for
    // every instance.
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding every required child id below it.
   * All 116 lookups run against rootView's descendants in the order written. A failed lookup jumps
   * out of the labelled block at once, so later views are never searched and the error names only
   * the first absent one. Any exception thrown by DetailRowBinding.bind for an included row passes
   * straight out of this method. The cast of rootView itself runs last, so with a wrong root class
   * and an absent child, the NullPointerException wins.
   */
  @NonNull
  public static ItemDetailBinding2 bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labelled block has two ways out: the return after the last lookup, or a break that skips
    // that return and lands on the throw below. Every null check uses the same break, so the throw
    // is the single failure path.
    missingId: {
      // Each block first sets id and only then searches for it. Keeping that order makes id refer
      // to the lookup that just failed when the break happens; if a new block searched before
      // assigning id, a failure there would report the previous view's name.
      id = 2131296882;
      // ViewBindings.findChildViewById searches the views below rootView for this id and returns
      // null when none matches. The generic result is cast to ConstraintLayout at this assignment.
      ConstraintLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout1 == null) {
        // Breaking here skips every later lookup. For example, if sectionLayout1 is absent, none
        // of the other 115 views are searched and the message names the first resource id.
        break missingId;
      }

      id = 2131296884;
      ConstraintLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      id = 2131296888;
      ConstraintLayout sectionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout3 == null) {
        break missingId;
      }

      id = 2131296889;
      ConstraintLayout sectionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout4 == null) {
        break missingId;
      }

      id = 2131296890;
      ConstraintLayout sectionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout5 == null) {
        break missingId;
      }

      id = 2131296891;
      ConstraintLayout sectionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout6 == null) {
        break missingId;
      }

      id = 2131296892;
      ConstraintLayout sectionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout7 == null) {
        break missingId;
      }

      id = 2131296893;
      ConstraintLayout sectionLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout8 == null) {
        break missingId;
      }

      id = 2131296894;
      // The found view is cast to LinearLayout here, matching the sectionLayout9 field; a
      // ConstraintLayout at this id would throw ClassCastException rather than take the
      // missing-view path.
      LinearLayout sectionLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout9 == null) {
        break missingId;
      }

      id = 2131296895;
      ConstraintLayout sectionLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout10 == null) {
        break missingId;
      }

      id = 2131296896;
      ConstraintLayout sectionLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout11 == null) {
        break missingId;
      }

      id = 2131296897;
      ConstraintLayout sectionLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout12 == null) {
        break missingId;
      }

      id = 2131296898;
      // Same LinearLayout cast as for sectionLayout9; the two LinearLayout sections are the only
      // ones not cast to ConstraintLayout.
      LinearLayout sectionLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout13 == null) {
        break missingId;
      }

      id = 2131296899;
      ConstraintLayout sectionLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout14 == null) {
        break missingId;
      }

      id = 2131296900;
      ConstraintLayout sectionLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout15 == null) {
        break missingId;
      }

      // The ids here are not always consecutive, so each section has its own literal id and does
      // not follow from the one before.
      id = 2131296902;
      ConstraintLayout sectionLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout16 == null) {
        break missingId;
      }

      id = 2131296903;
      ConstraintLayout sectionLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout17 == null) {
        break missingId;
      }

      // Groups are found by id like any other child view. A Group that is absent takes the same
      // break as an absent layout, even though it only controls visibility.
      id = 2131297235;
      Group visibilityGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup1 == null) {
        break missingId;
      }

      id = 2131297236;
      Group visibilityGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup2 == null) {
        break missingId;
      }

      id = 2131297237;
      Group visibilityGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup3 == null) {
        break missingId;
      }

      id = 2131297238;
      Group visibilityGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup4 == null) {
        break missingId;
      }

      // The included row is first found as a plain View so the null check can take the shared
      // break path; only a found view is passed on to DetailRowBinding.bind.
      id = 2131297351;
      View includedRowView1 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView1 == null) {
        break missingId;
      }
      // Runs only after the null check above, so DetailRowBinding.bind is never called with null.
      // Anything it throws leaves this bind without reaching the constructor.
      DetailRowBinding includedRow1 = DetailRowBinding.bind(includedRowView1);

      id = 2131297352;
      View includedRowView2 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView2 == null) {
        break missingId;
      }
      DetailRowBinding includedRow2 = DetailRowBinding.bind(includedRowView2);

      id = 2131297353;
      View includedRowView3 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView3 == null) {
        break missingId;
      }
      DetailRowBinding includedRow3 = DetailRowBinding.bind(includedRowView3);

      id = 2131297354;
      View includedRowView4 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView4 == null) {
        break missingId;
      }
      DetailRowBinding includedRow4 = DetailRowBinding.bind(includedRowView4);

      id = 2131297355;
      View includedRowView5 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView5 == null) {
        break missingId;
      }
      DetailRowBinding includedRow5 = DetailRowBinding.bind(includedRowView5);

      id = 2131297356;
      View includedRowView6 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView6 == null) {
        break missingId;
      }
      DetailRowBinding includedRow6 = DetailRowBinding.bind(includedRowView6);

      id = 2131297357;
      View includedRowView7 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView7 == null) {
        break missingId;
      }
      DetailRowBinding includedRow7 = DetailRowBinding.bind(includedRowView7);

      id = 2131297358;
      View includedRowView8 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView8 == null) {
        break missingId;
      }
      DetailRowBinding includedRow8 = DetailRowBinding.bind(includedRowView8);

      // The id set here is out of numeric order compared with rows 8 and 10, but the lookup order
      // is what sets which field gets which view, and it follows the row number.
      id = 2131297407;
      View includedRowView9 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView9 == null) {
        break missingId;
      }
      DetailRowBinding includedRow9 = DetailRowBinding.bind(includedRowView9);

      id = 2131297359;
      View includedRowView10 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView10 == null) {
        break missingId;
      }
      DetailRowBinding includedRow10 = DetailRowBinding.bind(includedRowView10);

      id = 2131297360;
      View includedRowView11 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView11 == null) {
        break missingId;
      }
      DetailRowBinding includedRow11 = DetailRowBinding.bind(includedRowView11);

      id = 2131297361;
      View includedRowView12 = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView12 == null) {
        break missingId;
      }
      DetailRowBinding includedRow12 = DetailRowBinding.bind(includedRowView12);

      id = 2131297482;
      // Found views are cast to ImageView at the assignment, so a view of another class at this id
      // throws ClassCastException instead of taking the missing-view break.
      ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = 2131297483;
      ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = 2131297485;
      ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = 2131297706;
      // The two contentList lookups run between the icon images and the detail texts; moving a
      // block changes which view is reported first when several are absent, but not which field
      // gets which view.
      LinearLayout contentList1 = ViewBindings.findChildViewById(rootView, id);
      if (contentList1 == null) {
        break missingId;
      }

      id = 2131297707;
      LinearLayout contentList2 = ViewBindings.findChildViewById(rootView, id);
      if (contentList2 == null) {
        break missingId;
      }

      id = 2131298764;
      // The detailText blocks repeat the same pattern: set id, search, break on null. Their ids
      // are mostly consecutive, with gaps in a few places.
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = 2131298765;
      TextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = 2131298766;
      TextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = 2131298767;
      TextView detailText4 = ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = 2131298768;
      TextView detailText5 = ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = 2131298769;
      TextView detailText6 = ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = 2131298770;
      TextView detailText7 = ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      id = 2131298771;
      // This assignment casts to AppCompatTextView, not TextView, matching the field's declared
      // type.
      AppCompatTextView detailText8 = ViewBindings.findChildViewById(rootView, id);
      if (detailText8 == null) {
        break missingId;
      }

      id = 2131298772;
      TextView detailText9 = ViewBindings.findChildViewById(rootView, id);
      if (detailText9 == null) {
        break missingId;
      }

      id = 2131298773;
      TextView detailText10 = ViewBindings.findChildViewById(rootView, id);
      if (detailText10 == null) {
        break missingId;
      }

      id = 2131298774;
      TextView detailText11 = ViewBindings.findChildViewById(rootView, id);
      if (detailText11 == null) {
        break missingId;
      }

      id = 2131298775;
      TextView detailText12 = ViewBindings.findChildViewById(rootView, id);
      if (detailText12 == null) {
        break missingId;
      }

      id = 2131298776;
      AppCompatTextView detailText13 = ViewBindings.findChildViewById(rootView, id);
      if (detailText13 == null) {
        break missingId;
      }

      id = 2131298777;
      // This lookup casts to ImageView even though it sits among the TextView lookups; its result
      // goes to the detailIcon field.
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = 2131298778;
      AppCompatTextView detailText14 = ViewBindings.findChildViewById(rootView, id);
      if (detailText14 == null) {
        break missingId;
      }

      id = 2131298782;
      TextView detailText15 = ViewBindings.findChildViewById(rootView, id);
      if (detailText15 == null) {
        break missingId;
      }

      id = 2131298783;
      TextView detailText16 = ViewBindings.findChildViewById(rootView, id);
      if (detailText16 == null) {
        break missingId;
      }

      id = 2131298784;
      TextView detailText17 = ViewBindings.findChildViewById(rootView, id);
      if (detailText17 == null) {
        break missingId;
      }

      id = 2131298785;
      TextView detailText18 = ViewBindings.findChildViewById(rootView, id);
      if (detailText18 == null) {
        break missingId;
      }

      id = 2131298786;
      AppCompatTextView detailText19 = ViewBindings.findChildViewById(rootView, id);
      if (detailText19 == null) {
        break missingId;
      }

      id = 2131298787;
      TextView detailText20 = ViewBindings.findChildViewById(rootView, id);
      if (detailText20 == null) {
        break missingId;
      }

      id = 2131298788;
      TextView detailText21 = ViewBindings.findChildViewById(rootView, id);
      if (detailText21 == null) {
        break missingId;
      }

      id = 2131298790;
      TextView detailText22 = ViewBindings.findChildViewById(rootView, id);
      if (detailText22 == null) {
        break missingId;
      }

      id = 2131298791;
      TextView detailText23 = ViewBindings.findChildViewById(rootView, id);
      if (detailText23 == null) {
        break missingId;
      }

      id = 2131298792;
      TextView detailText24 = ViewBindings.findChildViewById(rootView, id);
      if (detailText24 == null) {
        break missingId;
      }

      id = 2131298793;
      TextView detailText25 = ViewBindings.findChildViewById(rootView, id);
      if (detailText25 == null) {
        break missingId;
      }

      id = 2131298794;
      TextView detailText26 = ViewBindings.findChildViewById(rootView, id);
      if (detailText26 == null) {
        break missingId;
      }

      id = 2131298795;
      TextView detailText27 = ViewBindings.findChildViewById(rootView, id);
      if (detailText27 == null) {
        break missingId;
      }

      id = 2131298796;
      TextView detailText28 = ViewBindings.findChildViewById(rootView, id);
      if (detailText28 == null) {
        break missingId;
      }

      id = 2131298797;
      TextView detailText29 = ViewBindings.findChildViewById(rootView, id);
      if (detailText29 == null) {
        break missingId;
      }

      id = 2131298798;
      TextView detailText30 = ViewBindings.findChildViewById(rootView, id);
      if (detailText30 == null) {
        break missingId;
      }

      id = 2131298799;
      TextView detailText31 = ViewBindings.findChildViewById(rootView, id);
      if (detailText31 == null) {
        break missingId;
      }

      id = 2131298800;
      TextView detailText32 = ViewBindings.findChildViewById(rootView, id);
      if (detailText32 == null) {
        break missingId;
      }

      id = 2131298801;
      TextView detailText33 = ViewBindings.findChildViewById(rootView, id);
      if (detailText33 == null) {
        break missingId;
      }

      id = 2131298802;
      TextView detailText34 = ViewBindings.findChildViewById(rootView, id);
      if (detailText34 == null) {
        break missingId;
      }

      id = 2131298803;
      TextView detailText35 = ViewBindings.findChildViewById(rootView, id);
      if (detailText35 == null) {
        break missingId;
      }

      id = 2131298804;
      TextView detailText36 = ViewBindings.findChildViewById(rootView, id);
      if (detailText36 == null) {
        break missingId;
      }

      id = 2131298805;
      TextView detailText37 = ViewBindings.findChildViewById(rootView, id);
      if (detailText37 == null) {
        break missingId;
      }

      id = 2131298806;
      AppCompatTextView detailText38 = ViewBindings.findChildViewById(rootView, id);
      if (detailText38 == null) {
        break missingId;
      }

      id = 2131298807;
      TextView detailText39 = ViewBindings.findChildViewById(rootView, id);
      if (detailText39 == null) {
        break missingId;
      }

      id = 2131298808;
      TextView detailText40 = ViewBindings.findChildViewById(rootView, id);
      if (detailText40 == null) {
        break missingId;
      }

      id = 2131298809;
      TextView detailText41 = ViewBindings.findChildViewById(rootView, id);
      if (detailText41 == null) {
        break missingId;
      }

      id = 2131298810;
      TextView detailText42 = ViewBindings.findChildViewById(rootView, id);
      if (detailText42 == null) {
        break missingId;
      }

      id = 2131298811;
      TextView detailText43 = ViewBindings.findChildViewById(rootView, id);
      if (detailText43 == null) {
        break missingId;
      }

      id = 2131298812;
      TextView detailText44 = ViewBindings.findChildViewById(rootView, id);
      if (detailText44 == null) {
        break missingId;
      }

      id = 2131298813;
      TextView detailText45 = ViewBindings.findChildViewById(rootView, id);
      if (detailText45 == null) {
        break missingId;
      }

      id = 2131298814;
      TextView detailText46 = ViewBindings.findChildViewById(rootView, id);
      if (detailText46 == null) {
        break missingId;
      }

      id = 2131298815;
      TextView detailText47 = ViewBindings.findChildViewById(rootView, id);
      if (detailText47 == null) {
        break missingId;
      }

      id = 2131298816;
      TextView detailText48 = ViewBindings.findChildViewById(rootView, id);
      if (detailText48 == null) {
        break missingId;
      }

      id = 2131298817;
      TextView detailText49 = ViewBindings.findChildViewById(rootView, id);
      if (detailText49 == null) {
        break missingId;
      }

      id = 2131298820;
      TextView detailText50 = ViewBindings.findChildViewById(rootView, id);
      if (detailText50 == null) {
        break missingId;
      }

      id = 2131298823;
      AppCompatTextView detailText51 = ViewBindings.findChildViewById(rootView, id);
      if (detailText51 == null) {
        break missingId;
      }

      id = 2131298824;
      TextView detailText52 = ViewBindings.findChildViewById(rootView, id);
      if (detailText52 == null) {
        break missingId;
      }

      id = 2131298825;
      TextView detailText53 = ViewBindings.findChildViewById(rootView, id);
      if (detailText53 == null) {
        break missingId;
      }

      id = 2131298826;
      TextView detailText54 = ViewBindings.findChildViewById(rootView, id);
      if (detailText54 == null) {
        break missingId;
      }

      id = 2131298827;
      TextView detailText55 = ViewBindings.findChildViewById(rootView, id);
      if (detailText55 == null) {
        break missingId;
      }

      id = 2131298828;
      TextView detailText56 = ViewBindings.findChildViewById(rootView, id);
      if (detailText56 == null) {
        break missingId;
      }

      id = 2131298829;
      TextView detailText57 = ViewBindings.findChildViewById(rootView, id);
      if (detailText57 == null) {
        break missingId;
      }

      id = 2131298830;
      TextView detailText58 = ViewBindings.findChildViewById(rootView, id);
      if (detailText58 == null) {
        break missingId;
      }

      id = 2131298831;
      TextView detailText59 = ViewBindings.findChildViewById(rootView, id);
      if (detailText59 == null) {
        break missingId;
      }

      id = 2131298832;
      TextView detailText60 = ViewBindings.findChildViewById(rootView, id);
      if (detailText60 == null) {
        break missingId;
      }

      id = 2131298838;
      TextView detailText61 = ViewBindings.findChildViewById(rootView, id);
      if (detailText61 == null) {
        break missingId;
      }

      id = 2131298839;
      TextView detailText62 = ViewBindings.findChildViewById(rootView, id);
      if (detailText62 == null) {
        break missingId;
      }

      id = 2131298840;
      AppCompatTextView detailText63 = ViewBindings.findChildViewById(rootView, id);
      if (detailText63 == null) {
        break missingId;
      }

      id = 2131298841;
      TextView detailText64 = ViewBindings.findChildViewById(rootView, id);
      if (detailText64 == null) {
        break missingId;
      }

      id = 2131298842;
      AppCompatTextView detailText65 = ViewBindings.findChildViewById(rootView, id);
      if (detailText65 == null) {
        break missingId;
      }

      id = 2131298843;
      TextView detailText66 = ViewBindings.findChildViewById(rootView, id);
      if (detailText66 == null) {
        break missingId;
      }

      id = 2131298844;
      AppCompatTextView detailText67 = ViewBindings.findChildViewById(rootView, id);
      if (detailText67 == null) {
        break missingId;
      }

      id = 2131298845;
      TextView detailText68 = ViewBindings.findChildViewById(rootView, id);
      if (detailText68 == null) {
        break missingId;
      }

      id = 2131298846;
      AppCompatTextView detailText69 = ViewBindings.findChildViewById(rootView, id);
      if (detailText69 == null) {
        break missingId;
      }

      id = 2131298847;
      TextView detailText70 = ViewBindings.findChildViewById(rootView, id);
      if (detailText70 == null) {
        break missingId;
      }

      // The divider lookups cast to View, so only an absent id can fail here, never a type
      // mismatch.
      id = 2131299847;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131299848;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131299849;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131299850;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131299855;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131299858;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131299859;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      // Reached only when all 116 lookups have returned non-null views. The root is cast to
      // ConstraintLayout here, after the children, so a root of another class throws
      // ClassCastException at this point. The arguments must stay in the same order as the
      // constructor's parameters.
      return new ItemDetailBinding2((ConstraintLayout) rootView, sectionLayout1, sectionLayout2,
          sectionLayout3, sectionLayout4, sectionLayout5, sectionLayout6, sectionLayout7,
          sectionLayout8, sectionLayout9, sectionLayout10, sectionLayout11, sectionLayout12,
          sectionLayout13, sectionLayout14, sectionLayout15, sectionLayout16, sectionLayout17,
          visibilityGroup1, visibilityGroup2, visibilityGroup3, visibilityGroup4, includedRow1,
          includedRow2, includedRow3, includedRow4, includedRow5, includedRow6, includedRow7,
          includedRow8, includedRow9, includedRow10, includedRow11, includedRow12, iconImage1,
          iconImage2, iconImage3, contentList1, contentList2, detailText1, detailText2,
          detailText3, detailText4, detailText5, detailText6, detailText7, detailText8,
          detailText9, detailText10, detailText11, detailText12, detailText13, detailIcon,
          detailText14, detailText15, detailText16, detailText17, detailText18, detailText19,
          detailText20, detailText21, detailText22, detailText23, detailText24, detailText25,
          detailText26, detailText27, detailText28, detailText29, detailText30, detailText31,
          detailText32, detailText33, detailText34, detailText35, detailText36, detailText37,
          detailText38, detailText39, detailText40, detailText41, detailText42, detailText43,
          detailText44, detailText45, detailText46, detailText47, detailText48, detailText49,
          detailText50, detailText51, detailText52, detailText53, detailText54, detailText55,
          detailText56, detailText57, detailText58, detailText59, detailText60, detailText61,
          detailText62, detailText63, detailText64, detailText65, detailText66, detailText67,
          detailText68, detailText69, detailText70, divider1, divider2, divider3, divider4,
          divider5, divider6, divider7);
    }
    // Reached only through a break, with id still holding the value that was just searched for.
    // getResourceName turns it into the resource's full package:type/entry name, so the message
    // shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately so a broken layout fails at bind time with the
    // view named. For example, if the lookup for detailText22 returns null, id still holds the
    // value set in its block, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
