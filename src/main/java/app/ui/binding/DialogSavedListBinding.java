/*
 * Holds typed references for a dialog with a title, a close button, a search field with its search
 * button, two list sections and select and delete-selected buttons. The two sections are built the
 * same way: a container, a count text, a RecyclerView and an empty-state text, first with mobile
 * ids and then with cable ids. Either inflate overload feeds the new root to bind. bind resolves
 * fourteen ids in that order and fails on the first missing one. Every public field is therefore
 * non-null on a returned binding.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_saved_list.xml, written by hand as the Android build would generate it. */
public final class DialogSavedListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after all fourteen lookups
   * succeed.
   */
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView btnClose;
  /**
   * The only editable view here; typed EditText, so a view of another type at search_field fails
   * with ClassCastException when bind assigns it.
   */
  public final EditText searchField;
  public final TextView btnSearch;
  /**
   * mobileSection through tvMobileEmpty and cableSection through tvCableEmpty are two parallel
   * groups, each with its own count text, list and empty-state text; this binding only stores them
   * and does not tie their visibility together.
   */
  public final LinearLayout mobileSection;
  public final TextView mobileCount;
  public final RecyclerView rvMobile;
  public final TextView tvMobileEmpty;
  public final LinearLayout cableSection;
  public final TextView cableCount;
  public final RecyclerView rvCable;
  public final TextView tvCableEmpty;
  public final TextView btnSelect;
  public final TextView btnDeleteSelected;

  /**
   * Parameters follow the same order as the lookups in bind. Many share the TextView type, so a
   * swapped pair would still compile and silently bind the wrong views; keep the constructor, the
   * call in bind and the field list matched.
   */
  private DialogSavedListBinding(LinearLayout rootView, TextView titleText, TextView btnClose, EditText searchField, TextView btnSearch, LinearLayout mobileSection, TextView mobileCount, RecyclerView rvMobile, TextView tvMobileEmpty, LinearLayout cableSection, TextView cableCount, RecyclerView rvCable, TextView tvCableEmpty, TextView btnSelect, TextView btnDeleteSelected) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.btnClose = btnClose;
    this.searchField = searchField;
    this.btnSearch = btnSearch;
    this.mobileSection = mobileSection;
    this.mobileCount = mobileCount;
    this.rvMobile = rvMobile;
    this.tvMobileEmpty = tvMobileEmpty;
    this.cableSection = cableSection;
    this.cableCount = cableCount;
    this.rvCable = rvCable;
    this.tvCableEmpty = tvCableEmpty;
    this.btnSelect = btnSelect;
    this.btnDeleteSelected = btnDeleteSelected;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, so the root is detached and has no parent-derived layout
   * params.
   */
  public static DialogSavedListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSavedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the value returned is the layout's own root; addView
    // attaches it afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_saved_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSavedListBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind. With search_field
    // absent, title_text and btn_close are found, the third lookup returns null, the break leaves
    // id at R.id.search_field, and the eleven later ids are never looked up.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.mobile_section;
      LinearLayout mobileSection = ViewBindings.findChildViewById(rootView, id);
      if (mobileSection == null) {
        break missingId;
      }
      id = R.id.mobile_count;
      TextView mobileCount = ViewBindings.findChildViewById(rootView, id);
      if (mobileCount == null) {
        break missingId;
      }
      id = R.id.rv_mobile;
      RecyclerView rvMobile = ViewBindings.findChildViewById(rootView, id);
      if (rvMobile == null) {
        break missingId;
      }
      id = R.id.tv_mobile_empty;
      TextView tvMobileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileEmpty == null) {
        break missingId;
      }
      id = R.id.cable_section;
      LinearLayout cableSection = ViewBindings.findChildViewById(rootView, id);
      if (cableSection == null) {
        break missingId;
      }
      id = R.id.cable_count;
      TextView cableCount = ViewBindings.findChildViewById(rootView, id);
      if (cableCount == null) {
        break missingId;
      }
      id = R.id.rv_cable;
      RecyclerView rvCable = ViewBindings.findChildViewById(rootView, id);
      if (rvCable == null) {
        break missingId;
      }
      id = R.id.tv_cable_empty;
      TextView tvCableEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCableEmpty == null) {
        break missingId;
      }
      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }
      id = R.id.btn_delete_selected;
      TextView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded; the cast to LinearLayout runs here,
      // last, so a wrong root type is reported only after every child has been found.
      return new DialogSavedListBinding((LinearLayout) rootView, titleText, btnClose, searchField, btnSearch, mobileSection, mobileCount, rvMobile, tvMobileEmpty, cableSection, cableCount, rvCable, tvCableEmpty, btnSelect, btnDeleteSelected);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
