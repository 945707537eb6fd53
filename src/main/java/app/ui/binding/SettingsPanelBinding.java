/*
 * Binds an already inflated settings screen, rooted in a NestedHorizontalAwareScrollView, to its
 * named child views and to six nested bindings for included sub-layouts. bind searches for each ID
 * in a fixed order. When it finds an included sub-layout, it hands the found view straight to that
 * layout's own bind, so the nested binding is built as part of the outer walk. Any absent view
 * ends the walk with a NullPointerException naming its ID. If every lookup succeeds, all the
 * results go to the private constructor. There is no inflate method here, so callers inflate the
 * layout themselves and pass in its root.
 */
package app.ui.binding;

import app.R;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import sjw.core.monkeysphone.common.NestedHorizontalAwareScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only; it keeps no other state and has no behavior beyond getRoot.
 */
public final class SettingsPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to the
   * scroll view class, so callers need no cast.
   */
  private final NestedHorizontalAwareScrollView rootView;

  public final ImageView icon;

  public final AppCompatImageView badgeIcon;

  public final View divider;

  public final ImageView arrowIcon;

  public final ImageView closeIcon;

  public final ImageView checkIcon;

  public final ConstraintLayout rowOne;

  public final ConstraintLayout rowTwo;

  public final ConstraintLayout rowThree;

  /**
   * Typed as a nested binding rather than a view; it is built from the view found under
   * R.id.headerPanel.
   */
  public final HeaderPanelBinding headerPanel;

  public final ConstraintLayout rowFour;

  public final ConstraintLayout rowFive;

  public final ConstraintLayout rowSix;

  public final View separatorOne;

  public final View separatorTwo;

  public final AutoCompleteTextView searchInput;

  /**
   * Like headerPanel, this is a nested binding built from the view found under R.id.filterPanel.
   */
  public final FilterPanelBinding filterPanel;

  public final View separatorThree;

  public final View separatorFour;

  public final ImageView iconFive;

  public final ImageView iconSix;

  public final ImageView iconSeven;

  public final ImageView iconEight;

  public final ActionPanelBinding actionPanel;

  /**
   * contentRow and the linear_row views are LinearLayouts, while row_one to row_six are
   * ConstraintLayouts, and each cast in bind follows that split.
   */
  public final LinearLayout contentRow;

  public final PanelBinding sidePanel;

  public final LinearLayout linearRowA;

  public final LinearLayout linearRowB;

  public final LinearLayout linearRowC;

  public final FooterPanelBinding footerPanel;

  public final LinearLayout linearRowD;

  public final LinearLayout linearRowE;

  public final LinearLayout linearRowF;

  public final StatusPanelBinding statusPanel;

  public final PricePanelBinding pricePanel;

  /**
   * The one SeekBar on the screen; it is located and stored like any other child, and no listener
   * is attached here.
   */
  public final SeekBar volumeSeekBar;

  public final TextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final TextView labelTextA;

  public final TextView labelTextB;

  public final AppCompatTextView buttonTextA;

  public final AppCompatTextView buttonTextB;

  public final TextView valueTextA;

  public final TextView valueTextB;

  public final AppCompatTextView valueTextC;

  public final TextView hintTextA;

  public final TextView hintTextB;

  public final TextView hintTextC;

  public final TextView hintTextD;

  public final AppCompatTextView amountTextA;

  public final AppCompatTextView amountTextB;

  public final AppCompatTextView amountTextC;

  public final AppCompatTextView amountTextD;

  public final AppCompatTextView amountTextE;

  public final TextView dateText;

  public final AppCompatTextView timeText;

  public final TextView noteText;

  public final View bottomDivider;

  /**
   * Called only from bind, which has already checked that every view argument is non-null and has
   * built each nested binding.
   */
  private SettingsPanelBinding(NestedHorizontalAwareScrollView rootView, ImageView icon,
      AppCompatImageView badgeIcon, View divider, ImageView arrowIcon, ImageView closeIcon,
      ImageView checkIcon, ConstraintLayout rowOne, ConstraintLayout rowTwo,
      ConstraintLayout rowThree, HeaderPanelBinding headerPanel, ConstraintLayout rowFour,
      ConstraintLayout rowFive, ConstraintLayout rowSix, View separatorOne, View separatorTwo,
      AutoCompleteTextView searchInput, FilterPanelBinding filterPanel, View separatorThree,
      View separatorFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven,
      ImageView iconEight, ActionPanelBinding actionPanel, LinearLayout contentRow,
      PanelBinding sidePanel, LinearLayout linearRowA, LinearLayout linearRowB,
      LinearLayout linearRowC, FooterPanelBinding footerPanel, LinearLayout linearRowD,
      LinearLayout linearRowE, LinearLayout linearRowF, StatusPanelBinding statusPanel,
      PricePanelBinding pricePanel, SeekBar volumeSeekBar, TextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView captionText, TextView labelTextA,
      TextView labelTextB, AppCompatTextView buttonTextA, AppCompatTextView buttonTextB,
      TextView valueTextA, TextView valueTextB, AppCompatTextView valueTextC, TextView hintTextA,
      TextView hintTextB, TextView hintTextC, TextView hintTextD, AppCompatTextView amountTextA,
      AppCompatTextView amountTextB, AppCompatTextView amountTextC, AppCompatTextView amountTextD,
      AppCompatTextView amountTextE, TextView dateText, AppCompatTextView timeText,
      TextView noteText, View bottomDivider) {
    // Each field is assigned exactly once here, and since all of them are final, the set of views
    // is fixed for the life of the binding.
    this.rootView = rootView;
    this.icon = icon;
    this.badgeIcon = badgeIcon;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.checkIcon = checkIcon;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.headerPanel = headerPanel;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.searchInput = searchInput;
    this.filterPanel = filterPanel;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.actionPanel = actionPanel;
    this.contentRow = contentRow;
    this.sidePanel = sidePanel;
    this.linearRowA = linearRowA;
    this.linearRowB = linearRowB;
    this.linearRowC = linearRowC;
    this.footerPanel = footerPanel;
    this.linearRowD = linearRowD;
    this.linearRowE = linearRowE;
    this.linearRowF = linearRowF;
    this.statusPanel = statusPanel;
    this.pricePanel = pricePanel;
    this.volumeSeekBar = volumeSeekBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.labelTextA = labelTextA;
    this.labelTextB = labelTextB;
    this.buttonTextA = buttonTextA;
    this.buttonTextB = buttonTextB;
    this.valueTextA = valueTextA;
    this.valueTextB = valueTextB;
    this.valueTextC = valueTextC;
    this.hintTextA = hintTextA;
    this.hintTextB = hintTextB;
    this.hintTextC = hintTextC;
    this.hintTextD = hintTextD;
    this.amountTextA = amountTextA;
    this.amountTextB = amountTextB;
    this.amountTextC = amountTextC;
    this.amountTextD = amountTextD;
    this.amountTextE = amountTextE;
    this.dateText = dateText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public NestedHorizontalAwareScrollView getRoot() {
    // Returns the same root that was passed to bind, after the cast in bind's return statement.
    return rootView;
  }

  /**
   * Lookups and nested binds run in declaration order, and the first failure stops the walk. Later
   * IDs are then never checked, and any nested bindings already built are dropped.
   */
  public static SettingsPanelBinding bind(View rootView) {
    // Shared by every step so that the code after the block can report which lookup failed.
    int id;
    // Leaving the block through a break skips the return, and that is the only way to reach the
    // exception below; on success the method returns from inside.
    missingId: {
      id = R.id.icon;
      // An ID that exists but names a view of another class fails this cast with a
      // ClassCastException, not with the missing-ID message.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      // Cast to the AppCompat subclass, so a plain ImageView under this ID would be found but
      // would still fail the cast.
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      // Divider and separator views are kept as plain View, so no cast is needed and any view
      // class is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The six ConstraintLayout rows are split around the headerPanel lookup: only rows one to
      // three are checked before it.
      id = R.id.row_one;
      ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      ConstraintLayout rowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      ConstraintLayout rowThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      // The include's root is first found as a plain View, so a missing include is reported under
      // this outer ID.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Bound at once, so whatever HeaderPanelBinding.bind does with an incomplete included layout
      // happens before any later outer ID is checked.
      HeaderPanelBinding _headerPanel = HeaderPanelBinding.bind(headerPanel);

      id = R.id.row_four;
      ConstraintLayout rowFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      ConstraintLayout rowFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.row_six;
      ConstraintLayout rowSix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.search_input;
      // Typed as AutoCompleteTextView, so a plain EditText or TextView under this ID would be
      // found but would fail this cast.
      AutoCompleteTextView searchInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.filterPanel;
      View filterPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterPanel == null) {
        break missingId;
      }
      // Same pattern as headerPanel: the view is found, checked for null, and bound into its own
      // binding before the walk goes on.
      FilterPanelBinding _filterPanel = FilterPanelBinding.bind(filterPanel);

      id = R.id.separator_three;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.separator_four;
      View separatorFour = ViewBindings.findChildViewById(rootView, id);
      if (separatorFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.icon_seven;
      ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.icon_eight;
      ImageView iconEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = R.id.actionPanel;
      View actionPanel = ViewBindings.findChildViewById(rootView, id);
      // A missing include reports R.id.actionPanel, the include's own ID, and not any ID inside
      // the included layout.
      if (actionPanel == null) {
        break missingId;
      }
      // Built here because the constructor takes the nested binding, not the raw included view.
      ActionPanelBinding _actionPanel = ActionPanelBinding.bind(actionPanel);

      id = R.id.content_row;
      LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.sidePanel;
      View sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }
      // PanelBinding is bound from the view under R.id.sidePanel; the variable that holds the
      // binding has a leading underscore to keep it apart from the raw view.
      PanelBinding _sidePanel = PanelBinding.bind(sidePanel);

      id = R.id.linear_row_a;
      LinearLayout linearRowA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowA == null) {
        break missingId;
      }

      id = R.id.linear_row_b;
      LinearLayout linearRowB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowB == null) {
        break missingId;
      }

      id = R.id.linear_row_c;
      LinearLayout linearRowC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowC == null) {
        break missingId;
      }

      id = R.id.footerPanel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      // footerPanel is bound between linear_row_c and linear_row_d, which splits the six
      // LinearLayout rows into two groups of three.
      FooterPanelBinding _footerPanel = FooterPanelBinding.bind(footerPanel);

      id = R.id.linear_row_d;
      LinearLayout linearRowD = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowD == null) {
        break missingId;
      }

      id = R.id.linear_row_e;
      LinearLayout linearRowE = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowE == null) {
        break missingId;
      }

      id = R.id.linear_row_f;
      LinearLayout linearRowF = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearRowF == null) {
        break missingId;
      }

      id = R.id.statusPanel;
      View statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }
      // statusPanel is bound before pricePanel is looked up, so if StatusPanelBinding.bind throws,
      // the pricePanel ID is never checked.
      StatusPanelBinding _statusPanel = StatusPanelBinding.bind(statusPanel);

      id = R.id.pricePanel;
      View pricePanel = ViewBindings.findChildViewById(rootView, id);
      if (pricePanel == null) {
        break missingId;
      }
      // pricePanel, like the other included layouts, reaches the constructor only as its binding;
      // the raw found view is not stored.
      PricePanelBinding _pricePanel = PricePanelBinding.bind(pricePanel);

      id = R.id.volume_seekbar;
      // SeekBar is the declared type, so a different progress widget under this ID fails the cast.
      SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // Some text views are cast to AppCompatTextView and others to TextView, and each cast must
      // match the layout's actual class or a subclass of it.
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.label_text_a;
      TextView labelTextA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextA == null) {
        break missingId;
      }

      id = R.id.label_text_b;
      TextView labelTextB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTextB == null) {
        break missingId;
      }

      id = R.id.button_text_a;
      AppCompatTextView buttonTextA = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTextA == null) {
        break missingId;
      }

      id = R.id.button_text_b;
      AppCompatTextView buttonTextB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTextB == null) {
        break missingId;
      }

      id = R.id.value_text_a;
      TextView valueTextA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTextA == null) {
        break missingId;
      }

      id = R.id.value_text_b;
      TextView valueTextB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTextB == null) {
        break missingId;
      }

      id = R.id.value_text_c;
      AppCompatTextView valueTextC = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTextC == null) {
        break missingId;
      }

      id = R.id.hint_text_a;
      TextView hintTextA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTextA == null) {
        break missingId;
      }

      id = R.id.hint_text_b;
      TextView hintTextB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTextB == null) {
        break missingId;
      }

      id = R.id.hint_text_c;
      TextView hintTextC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTextC == null) {
        break missingId;
      }

      id = R.id.hint_text_d;
      TextView hintTextD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintTextD == null) {
        break missingId;
      }

      // The five amount views are checked in order from a to e. If amount_text_c is absent, id
      // names amount_text_c even when d and e are missing too.
      id = R.id.amount_text_a;
      AppCompatTextView amountTextA = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextA == null) {
        break missingId;
      }

      id = R.id.amount_text_b;
      AppCompatTextView amountTextB = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextB == null) {
        break missingId;
      }

      id = R.id.amount_text_c;
      AppCompatTextView amountTextC = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextC == null) {
        break missingId;
      }

      id = R.id.amount_text_d;
      AppCompatTextView amountTextD = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextD == null) {
        break missingId;
      }

      id = R.id.amount_text_e;
      AppCompatTextView amountTextE = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextE == null) {
        break missingId;
      }

      id = R.id.date_text;
      // dateText accepts any TextView, including an AppCompatTextView, while timeText below
      // accepts only AppCompatTextView or its subclasses.
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // This is the last lookup: once bottom_divider is found, all fifty-nine constructor
      // arguments other than the root have passed their null checks.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root cast waits until this point, so a root of the wrong class is detected only after
      // every lookup passes, and it fails as a ClassCastException.
      return new SettingsPanelBinding((NestedHorizontalAwareScrollView) rootView, icon, badgeIcon,
          divider, arrowIcon, closeIcon, checkIcon, rowOne, rowTwo, rowThree, _headerPanel,
          rowFour, rowFive, rowSix, separatorOne, separatorTwo, searchInput, _filterPanel,
          separatorThree, separatorFour, iconFive, iconSix, iconSeven, iconEight, _actionPanel,
          contentRow, _sidePanel, linearRowA, linearRowB, linearRowC, _footerPanel, linearRowD,
          linearRowE, linearRowF, _statusPanel, _pricePanel, volumeSeekBar, titleText, subtitleText,
          captionText, labelTextA, labelTextB, buttonTextA, buttonTextB, valueTextA, valueTextB,
          valueTextC, hintTextA, hintTextB, hintTextC, hintTextD, amountTextA, amountTextB,
          amountTextC, amountTextD, amountTextE, dateText, timeText, noteText, bottomDivider);
    }
    // Example: if every view up to captionText is present and label_text_a is absent, id equals
    // R.id.label_text_a here, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so callers
    // that catch by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
