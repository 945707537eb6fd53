/*
 * Lets the user pick forms, which are Product items, from a tonghab list and, in mobile mode, also
 * a bunhal list, each shown by its own FormListFragment child under a tab. Factory.newInstance
 * packs the carriers, lists, option codes and flags into the arguments Bundle. onCreate reads them
 * back, builds per-tab copies of the base list and, in mobile mode, marks base items that the
 * other tab's list holds. onViewCreated adds the fragments to one container, hides the inactive
 * one and wires the buttons. Confirm writes the picked statuses onto baseFormList and hands the
 * picks to the PickCallback, while Cancel refills both lists from the copies saved in onCreate.
 */
package app.dialog;

import core.monkeysphone.R;
import kotlin.Pair;

import kotlin.TuplesKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.ViewExtensionsKt;

import app.model.PortRequest;

import app.model.Product;

import app.telecom.Carrier;

import app.ui.binding.FormPickBinding;

import app.util.PrefUtil;

import app.util.StringUtils;

import app.util.ToastUtil;

import form.FormListFragment;

import form.SelectionFragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FormPickDialog extends BaseDialog {
    /**
     * Set in onCreateView and cleared in onDestroyView. It is read only through getBinding, which
     * throws while the field is null.
     */
    private FormPickBinding binding;

    private Carrier telecom;
    private Carrier subTelecom;
    /**
     * Option codes from the arguments, or an empty array when none were stored. They are handed to
     * each newly created SelectionFragment and stay null only when the dialog has no arguments at
     * all.
     */
    private int[] optionArr;
    /**
     * Both lists come from the arguments and may be null. applyAutoChecks and applySelection
     * rewrite the statuses of baseFormList items, and restoreOriginalLists refills both lists in
     * place.
     */
    private ArrayList selectedFormList;
    private ArrayList baseFormList;
    /**
     * Passed only to fragments that createListFragment builds new. A fragment reused by its tag
     * keeps the listener it was built with.
     */
    private PortRequest formIdxListener;
    /**
     * Must be set through setOnAfterPick before Confirm or None is pressed. Otherwise both
     * handlers throw UninitializedPropertyAccessException.
     */
    private PickCallback onAfterPick;

    /**
     * Assigned in setupFragments, and bunhalListFrg only in mobile mode. Any read before that
     * throws UninitializedPropertyAccessException.
     */
    private FormListFragment tonghabListFrg;
    private FormListFragment bunhalListFrg;
    /**
     * Filled in prepareLists only when both lists from the arguments are non-null.
     * restoreOriginalLists copies them back on cancel.
     */
    private ArrayList originalSelectedList = new ArrayList();
    private ArrayList originalBaseList = new ArrayList();
    /**
     * Per-tab base lists made in prepareLists. The bunhal one exists only in mobile mode, and both
     * stay null when baseFormList is null.
     */
    private ArrayList bunhalBaseList;
    private ArrayList tonghabBaseList;
    /**
     * Tracks which tab is showing. It is overwritten from the arguments, forced to true outside
     * mobile mode, flipped by tab clicks and reported to the callback.
     */
    private boolean isTonghabTab = true;
    private boolean isMobileMode = true;

    /**
     * Entries are compared with Product names by isExcepted and isEventAutoChecked. Both lists are
     * empty when the arguments hold none.
     */
    private ArrayList exceptIdxes = new ArrayList();
    private ArrayList eventAutoCheckedIdxes = new ArrayList();

    /**
     * FACTORY must stay declared above CLASS_NAME, because static fields initialize in text order.
     * CLASS_NAME calls FACTORY.getClass(), which would throw NullPointerException on a still-null
     * FACTORY.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final int SPAN_COUNT = 8;
    /**
     * This is the nested class's binary name, app.dialog.FormPickDialog$Factory, so every key and
     * tag below ends with it.
     */
    private static final String CLASS_NAME = FACTORY.getClass().getName();
    /**
     * createListFragment and the child FragmentManager use these tags to find an existing fragment
     * again instead of building a second one.
     */
    private static final String TONGHAB_LIST_TAG = "INTEGRATED_LIST_FRAGMENT_TAG_" + CLASS_NAME;
    private static final String SPLIT_LIST_TAG = "SPLIT_LIST_FRAGMENT_TAG_" + CLASS_NAME;
    /**
     * These keys are shared by newInstance and readArguments. The four plain keys "telecom",
     * "subTelecom", "_P_SELECTED_LIST" and "_P_BASE_LIST" are instead written literally in
     * newInstance, readArguments and createListFragment.
     */
    private static final String OPTION_ARR_KEY = "OPTION_ARR_DATA_" + CLASS_NAME;
    private static final String IS_MOBILE_MODE_KEY = "IS_MOBILE_MODE_" + CLASS_NAME;
    private static final String IS_SPLIT_LIST_TAB_KEY = "IS_SPLIT_LIST_TAB_" + CLASS_NAME;
    private static final String EXCEPT_IDXES_KEY = "EXCEPT_IDXES_" + CLASS_NAME;
    private static final String EVENT_AUTO_CHECKED_KEY = "EVENT_AUTOCHECKED_IDXES" + CLASS_NAME;

    /**
     * checkNotNull throws NullPointerException when this is called before onCreateView or after
     * onDestroyView.
     */
    private final FormPickBinding getBinding() {
        FormPickBinding formPickBinding = this.binding;
        Intrinsics.checkNotNull(formPickBinding);
        return formPickBinding;
    }

    /**
     * The constructor that takes the marker only delegates to the private no-argument one.
     */
    public static final class Factory  {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * The four list parameters are checked for null before the dialog is created, while the
         * carriers and optionArr may be null. Each value goes into the arguments Bundle, and
         * readArguments reads it back by the same key in onCreate.
         */
        public final FormPickDialog newInstance(Carrier telecom, Carrier subTelecom, List selectedFormList, List baseFormList, int[] optionArr, boolean isMobileMode, boolean isSplitListTab, List exceptIdxes, List eventAutoCheckedIdxs) {
            Intrinsics.checkNotNullParameter(selectedFormList, "selectedFormList");
            Intrinsics.checkNotNullParameter(baseFormList, "baseFormList");
            Intrinsics.checkNotNullParameter(exceptIdxes, "exceptIdxes");
            Intrinsics.checkNotNullParameter(eventAutoCheckedIdxs, "eventAutoCheckedIdxs");
            FormPickDialog dialog = new FormPickDialog();

            // isSplitListTab is stored under IS_SPLIT_LIST_TAB_KEY, which readArguments reads into
            // isTonghabTab.
            Bundle args = BundleKt.bundleOf(new Pair[]{TuplesKt.to("telecom", telecom), TuplesKt.to("subTelecom", subTelecom), TuplesKt.to("_P_SELECTED_LIST", selectedFormList), TuplesKt.to("_P_BASE_LIST", baseFormList), TuplesKt.to(FormPickDialog.FACTORY.getOptionArrKey(), optionArr), TuplesKt.to(FormPickDialog.FACTORY.getIsMobileModeKey(), Boolean.valueOf(isMobileMode)), TuplesKt.to(FormPickDialog.FACTORY.getIsSplitListTabKey(), Boolean.valueOf(isSplitListTab)), TuplesKt.to(FormPickDialog.FACTORY.getExceptIdxesKey(), exceptIdxes), TuplesKt.to(FormPickDialog.FACTORY.getEventAutoCheckedIdxsKey(), eventAutoCheckedIdxs)});
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * These forward to the static key getters, so callers holding FACTORY can build or read
         * the same keys.
         */
        public final String getOptionArrKey() {
            return FormPickDialog.getOptionArrKey();
        }

        public final String getIsMobileModeKey() {
            return FormPickDialog.getIsMobileModeKey();
        }

        public final String getIsSplitListTabKey() {
            return FormPickDialog.getIsSplitListTabKey();
        }

        public final String getExceptIdxesKey() {
            return FormPickDialog.getExceptIdxesKey();
        }

        public final String getEventAutoCheckedIdxsKey() {
            return FormPickDialog.getEventAutoCheckedIdxsKey();
        }
    }

    /**
     * Receives the picked list together with the tab that was showing. The list is null when the
     * user pressed None.
     */
    public interface PickCallback {
        void onPick(ArrayList<Product> formList, boolean isTonghabTab);
    }

    // Picked forms of the list that is shown, or null when nothing is picked
    private final ArrayList getSelectedList() {
        // Stays null unless the chosen fragment's getSelectedList is both non-null and non-empty.
        // The returned value itself comes from that fragment's getSelectedIdxes.
        ArrayList selectedIdxes = null;
        // In mobile mode the current tab decides which fragment is read.
        if (this.isMobileMode) {
            if (this.isTonghabTab) {
                FormListFragment frg = this.tonghabListFrg;
                if (frg == null) {
                    // throwUninitializedPropertyAccessException always throws, so the null
                    // assignment after it never runs. It fires when setupFragments has not yet
                    // assigned the fragment.
                    Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                    frg = null;
                }
                if (frg.getSelectedList() != null) {
                    FormListFragment frgToCheck = this.tonghabListFrg;
                    if (frgToCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                        frgToCheck = null;
                    }
                    if (!frgToCheck.getSelectedList().isEmpty()) {
                        FormListFragment frgToRead = this.tonghabListFrg;
                        if (frgToRead == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                            frgToRead = null;
                        }
                        selectedIdxes = frgToRead.getSelectedIdxes();
                    }
                }
            } else {
                FormListFragment frg = this.bunhalListFrg;
                if (frg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                    frg = null;
                }
                if (frg.getSelectedList() != null) {
                    FormListFragment frgToCheck = this.bunhalListFrg;
                    if (frgToCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                        frgToCheck = null;
                    }
                    if (!frgToCheck.getSelectedList().isEmpty()) {
                        FormListFragment frgToRead = this.bunhalListFrg;
                        if (frgToRead == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                            frgToRead = null;
                        }
                        selectedIdxes = frgToRead.getSelectedIdxes();
                    }
                }
            }
            return selectedIdxes;
        }
        // Outside mobile mode only the tonghab fragment exists, and onCreate has forced
        // isTonghabTab to true.
        FormListFragment frg = this.tonghabListFrg;
        if (frg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
            frg = null;
        }
        if (frg.getSelectedList() != null) {
            FormListFragment frgToCheck = this.tonghabListFrg;
            if (frgToCheck == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                frgToCheck = null;
            }
            if (!frgToCheck.getSelectedList().isEmpty()) {
                FormListFragment frgToRead = this.tonghabListFrg;
                if (frgToRead == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                    frgToRead = null;
                }
                selectedIdxes = frgToRead.getSelectedIdxes();
            }
        }
        return selectedIdxes;
    }

    // Reuses the list fragment held under the tag, else creates a new one
    private final FormListFragment createListFragment(List selectedFormList, List baseFormList, String tag) {
        FormListFragment newFragment;
        // The lookup uses the child FragmentManager, so a fragment already held there under this
        // tag is kept and not added again.
        Fragment found = getChildFragmentManager().findFragmentByTag(tag);
        FormListFragment frg = found instanceof FormListFragment ? (FormListFragment) found : null;
        if (frg == null) {
            // optionArr is null only when the dialog had no arguments, in which case this throws.
            int[] options = this.optionArr;
            if (options == null) {
                Intrinsics.throwUninitializedPropertyAccessException("optionArr");
                options = null;
            }
            // The title resource depends on isMobileMode. The listener passed in is whatever
            // setFormIdxListener stored before this call.
            String title = getString(this.isMobileMode ? R.string.e_consult_wireless_title : R.string.e_consult_wired_title);
            Intrinsics.checkNotNull(title);
            newFragment = new SelectionFragment(options, title, this.formIdxListener);
        } else {
            newFragment = frg;
        }
        // Arguments are set on a reused fragment as well as a new one, so a reused fragment also
        // receives the current lists; they join those the fragment holds, a new one's codes and title.
        Bundle args = newFragment.getArguments() != null ? newFragment.getArguments() : new Bundle();
        // putAll overwrites these four keys on a reused fragment. Other entries the fragment
        // already holds are left as they were.
        args.putAll(BundleKt.bundleOf(new Pair[]{TuplesKt.to("telecom", this.telecom), TuplesKt.to("subTelecom", this.subTelecom), TuplesKt.to("_P_BASE_LIST", baseFormList), TuplesKt.to("_P_SELECTED_LIST", selectedFormList)}));
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * With no arguments every field keeps its initial value. From API 33 the typed getters are
     * used. Older releases read the raw value and drop it unless it has the expected type, so a
     * wrong type becomes null or an empty list instead of causing a ClassCastException.
     */
    private final void readArguments() {
        Serializable serializable;
        Bundle it = getArguments();
        if (it != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = it.getSerializable("telecom", Carrier.class);
            } else {
                Object legacyTelecom = it.getSerializable("telecom");
                if (!(legacyTelecom instanceof Carrier)) {
                    legacyTelecom = null;
                }
                serializable = (Carrier) legacyTelecom;
            }
            Carrier carrier = null;
            this.telecom = serializable instanceof Carrier ? (Carrier) serializable : null;
            Serializable subTelecomValue;
            if (Build.VERSION.SDK_INT >= 33) {
                subTelecomValue = it.getSerializable("subTelecom", Carrier.class);
            } else {
                Serializable legacySubTelecom = it.getSerializable("subTelecom");
                subTelecomValue = (Carrier) (!(legacySubTelecom instanceof Carrier) ? null : legacySubTelecom);
            }
            if (subTelecomValue instanceof Carrier) {
                carrier = (Carrier) subTelecomValue;
            }
            this.subTelecom = carrier;
            // Missing option codes become an empty array, which keeps createListFragment from
            // throwing.
            int[] tempArr = it.getIntArray(OPTION_ARR_KEY);
            this.optionArr = tempArr != null ? tempArr : new int[0];
            if (Build.VERSION.SDK_INT >= 33) {
                // Either list is null when its key is missing. In that case prepareLists does
                // nothing or keeps no originals.
                this.selectedFormList = it.getParcelableArrayList("_P_SELECTED_LIST", Product.class);
            } else {
                this.selectedFormList = it.getParcelableArrayList("_P_SELECTED_LIST");
            }
            if (Build.VERSION.SDK_INT >= 33) {
                this.baseFormList = it.getParcelableArrayList("_P_BASE_LIST", Product.class);
            } else {
                this.baseFormList = it.getParcelableArrayList("_P_BASE_LIST");
            }
            // getBoolean gives false for a missing key. So absent flags mean non-mobile mode and,
            // for isTonghabTab, false until onCreate forces it back to true outside mobile mode.
            this.isMobileMode = it.getBoolean(IS_MOBILE_MODE_KEY);
            this.isTonghabTab = it.getBoolean(IS_SPLIT_LIST_TAB_KEY);
            Serializable exceptValue;
            if (Build.VERSION.SDK_INT >= 33) {
                exceptValue = it.getSerializable(EXCEPT_IDXES_KEY, ArrayList.class);
            } else {
                Serializable legacyExcept = it.getSerializable(EXCEPT_IDXES_KEY);
                exceptValue = (ArrayList) (!(legacyExcept instanceof ArrayList) ? null : legacyExcept);
            }
            ArrayList exceptList = (ArrayList) exceptValue;
            if (exceptList == null) {
                exceptList = new ArrayList();
            }
            this.exceptIdxes = exceptList;
            Serializable autoCheckedValue;
            if (Build.VERSION.SDK_INT >= 33) {
                autoCheckedValue = it.getSerializable(EVENT_AUTO_CHECKED_KEY, ArrayList.class);
            } else {
                Serializable legacyAutoChecked = it.getSerializable(EVENT_AUTO_CHECKED_KEY);
                autoCheckedValue = (ArrayList) (legacyAutoChecked instanceof ArrayList ? legacyAutoChecked : null);
            }
            ArrayList autoCheckedList = (ArrayList) autoCheckedValue;
            if (autoCheckedList == null) {
                autoCheckedList = new ArrayList();
            }
            this.eventAutoCheckedIdxes = autoCheckedList;
        }
    }

    // Builds copies of the base list per tab and keeps the originals for cancel
    private final void prepareLists() {
        // When baseFormList is null, both tab lists and both original lists stay as they were.
        ArrayList srcBase = this.baseFormList;
        if (srcBase != null) {
            // Only mobile mode has a bunhal tab, so its list is built only here. For names [A,
            // 999998, 999999], the bunhal list gets [A, 999998] and the tonghab list gets [A,
            // 999999].
            if (this.isMobileMode) {
                Collection filtered = new ArrayList();
                for (Object element : srcBase) {
                    if (!Intrinsics.areEqual(((Product) element).getName(), "999999")) {
                        filtered.add(element);
                    }
                }
                Iterable filteredList = (ArrayList) filtered;
                // collectionSizeOrDefault gives the source size as the initial capacity, or 10 for
                // an Iterable that is not a Collection.
                Collection copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredList, 10));
                for (Object item : filteredList) {
                    Product product = (Product) item;
                    // Each item is rebuilt with new Product(...), so the tab lists hold Product
                    // objects distinct from those in baseFormList.
                    copies.add(new Product(product));
                }
                this.bunhalBaseList = (ArrayList) copies;
            }
            Collection filtered = new ArrayList();
            for (Object element : srcBase) {
                if (!Intrinsics.areEqual(((Product) element).getName(), "999998")) {
                    filtered.add(element);
                }
            }
            Iterable filteredList = (ArrayList) filtered;
            Collection copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredList, 10));
            for (Object item : filteredList) {
                Product product = (Product) item;
                copies.add(new Product(product));
            }
            this.tonghabBaseList = (ArrayList) copies;
            Iterable selected = this.selectedFormList;
            // Originals are kept only when selectedFormList is non-null as well. Otherwise both
            // original lists stay empty.
            if (selected != null) {
                Collection baseCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(srcBase, 10));
                for (Object item : srcBase) {
                    Product product = (Product) item;
                    baseCopies.add(new Product(product));
                }
                // These copies are taken before applyAutoChecks runs in onCreate, so they hold the
                // statuses the items arrived with.
                this.originalBaseList.addAll((ArrayList) baseCopies);
                Collection selectedCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
                for (Object item : selected) {
                    Product product = (Product) item;
                    selectedCopies.add(new Product(product));
                }
                this.originalSelectedList.addAll((ArrayList) selectedCopies);
            }
        }
    }

    /**
     * Called after setupFragments in onViewCreated, because the tab handlers read the fragment
     * fields that it assigns.
     */
    private final void bindListeners() {
        final FormPickBinding fb = getBinding();
        fb.btnCancel.setOnClickListener((v) -> {
            onCancelClicked(this, v);
        });
        TextView tonghabTab = fb.tvPrintConsultingTonghabList;
        Intrinsics.checkNotNullExpressionValue(tonghabTab, "tvPrintConsultingTonghabList");
        // The tab labels use setOnSingleClickListener, and the handlers return Unit.INSTANCE as
        // that lambda's result.
        ViewExtensionsKt.setOnSingleClickListener(tonghabTab, (v) -> {
            return onTonghabSelected(this, fb, (View) v);
        });
        TextView bunhalTab = fb.tvPrintConsultingBunhalList;
        Intrinsics.checkNotNullExpressionValue(bunhalTab, "tvPrintConsultingBunhalList");
        ViewExtensionsKt.setOnSingleClickListener(bunhalTab, (v) -> {
            return onBunhalSelected(this, fb, (View) v);
        });
        fb.btnNone.setOnClickListener((v) -> {
            onNoneClicked(this, v);
        });
        fb.btnConfirm.setOnClickListener((v) -> {
            onConfirmClicked(this, v);
        });
    }

    private static final void onCancelClicked(FormPickDialog dialog, View it) {
        // The lists are restored before dismiss is called. This puts back the copies taken in
        // prepareLists and undoes the statuses set by applyAutoChecks.
        dialog.restoreOriginalLists();
        dialog.dismiss();
    }

    /**
     * A click on the tab that is already selected does nothing. Otherwise the handler flips the
     * flag and both selected states, shows this fragment and hides the other in two separate
     * commits, and swaps the notice text.
     */
    private static final Unit onTonghabSelected(FormPickDialog dialog, FormPickBinding fb, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.isSelected()) {
            dialog.isTonghabTab = true;
            ViewExtensionsKt.setSelectedState(it, true);
            TextView bunhalTab = fb.tvPrintConsultingBunhalList;
            Intrinsics.checkNotNullExpressionValue(bunhalTab, "tvPrintConsultingBunhalList");
            ViewExtensionsKt.setSelectedState(bunhalTab, false);
            FragmentTransaction tonghabTransaction = dialog.getChildFragmentManager().beginTransaction();
            FormListFragment tonghabFrg = dialog.tonghabListFrg;
            if (tonghabFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                tonghabFrg = null;
            }
            tonghabTransaction.show(tonghabFrg).commit();
            FragmentTransaction bunhalTransaction = dialog.getChildFragmentManager().beginTransaction();
            FormListFragment bunhalFrg = dialog.bunhalListFrg;
            if (bunhalFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                bunhalFrg = null;
            }
            bunhalTransaction.hide(bunhalFrg).commit();
            fb.tvPrintConsultingNotice.setText(dialog.requireContext().getString(R.string.e_consult_combined_notice));
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the mirror of onTonghabSelected for the bunhal tab. Outside mobile mode its label is
     * hidden and bunhalListFrg is never assigned.
     */
    private static final Unit onBunhalSelected(FormPickDialog dialog, FormPickBinding fb, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.isSelected()) {
            dialog.isTonghabTab = false;
            ViewExtensionsKt.setSelectedState(it, true);
            TextView tonghabTab = fb.tvPrintConsultingTonghabList;
            Intrinsics.checkNotNullExpressionValue(tonghabTab, "tvPrintConsultingTonghabList");
            ViewExtensionsKt.setSelectedState(tonghabTab, false);
            FragmentTransaction bunhalTransaction = dialog.getChildFragmentManager().beginTransaction();
            FormListFragment bunhalFrg = dialog.bunhalListFrg;
            if (bunhalFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                bunhalFrg = null;
            }
            bunhalTransaction.show(bunhalFrg).commit();
            FragmentTransaction tonghabTransaction = dialog.getChildFragmentManager().beginTransaction();
            FormListFragment tonghabFrg = dialog.tonghabListFrg;
            if (tonghabFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                tonghabFrg = null;
            }
            tonghabTransaction.hide(tonghabFrg).commit();
            fb.tvPrintConsultingNotice.setText(dialog.requireContext().getString(R.string.e_consult_split_notice));
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike Confirm, this passes null as the list and leaves baseFormList statuses and the saved
     * preference untouched before dismissing.
     */
    private static final void onNoneClicked(FormPickDialog dialog, View it) {
        PickCallback pickCallback = dialog.onAfterPick;
        if (pickCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onAfterPick");
            pickCallback = null;
        }
        pickCallback.onPick(null, dialog.isTonghabTab);
        dialog.dismiss();
    }

    /**
     * applySelection runs before the empty check. So an empty pick still resets every base status
     * to 0, while the dialog stays open and shows a toast.
     */
    private static final void onConfirmClicked(FormPickDialog dialog, View it) {
        ArrayList selectedList = dialog.getSelectedList();
        dialog.applySelection(selectedList);
        if (selectedList == null) {
            ToastUtil.show(dialog.requireContext(), dialog.getString(R.string.e_form_pick_empty));
            return;
        }
        // The preference is written before the callback runs: "Y" for the tonghab tab and "N" for
        // bunhal.
        PrefUtil.putString(dialog.requireContext(), "_SETTING_CONSULTING", dialog.isTonghabTab ? "Y" : "N");
        PickCallback pickCallback = dialog.onAfterPick;
        if (pickCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onAfterPick");
            pickCallback = null;
        }
        pickCallback.onPick(selectedList, dialog.isTonghabTab);
        dialog.dismiss();
    }

    /**
     * Each branch returns either the commit result of the last hide or Unit, and onViewCreated
     * ignores the value.
     */
    private final Object setupFragments() {
        FormPickBinding fb = getBinding();
        if (this.isMobileMode) {
            // The fragment of the starting tab gets selectedFormList as its picked list, and the
            // other fragment gets baseFormList with the statuses applyAutoChecks set. For example,
            // when starting on tonghab, bunhal gets baseFormList and tonghab gets
            // selectedFormList.
            this.bunhalListFrg = createListFragment(this.isTonghabTab ? this.baseFormList : this.selectedFormList, this.bunhalBaseList, SPLIT_LIST_TAG);
            FragmentTransaction bunhalTransaction = getChildFragmentManager().beginTransaction();
            int containerViewId = fb.formListContainer.getId();
            FormListFragment bunhalFrg = this.bunhalListFrg;
            if (bunhalFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                bunhalFrg = null;
            }
            // isAdded keeps a fragment reused from the FragmentManager from being added to the
            // container a second time.
            if (!bunhalFrg.isAdded()) {
                bunhalTransaction.add(containerViewId, bunhalFrg, SPLIT_LIST_TAG).commit();
            }
        }
        // The tonghab fragment is created in both modes. Both fragments share formListContainer,
        // so hiding one leaves the other visible.
        this.tonghabListFrg = createListFragment(this.isTonghabTab ? this.selectedFormList : this.baseFormList, this.tonghabBaseList, TONGHAB_LIST_TAG);
        FragmentTransaction tonghabTransaction = getChildFragmentManager().beginTransaction();
        int containerViewId = fb.formListContainer.getId();
        FormListFragment tonghabFrg = this.tonghabListFrg;
        if (tonghabFrg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
            tonghabFrg = null;
        }
        if (!tonghabFrg.isAdded()) {
            tonghabTransaction.add(containerViewId, tonghabFrg, TONGHAB_LIST_TAG).commit();
        }
        // Only the starting tab's label is marked selected. That lets the first click on the other
        // label pass the isSelected check in its handler.
        if (this.isMobileMode) {
            if (this.isTonghabTab) {
                TextView tonghabTab = fb.tvPrintConsultingTonghabList;
                Intrinsics.checkNotNullExpressionValue(tonghabTab, "tvPrintConsultingTonghabList");
                ViewExtensionsKt.setSelectedState(tonghabTab, true);
                fb.tvPrintConsultingNotice.setText(requireContext().getString(R.string.e_consult_combined_notice));
                FragmentTransaction otherTransaction = getChildFragmentManager().beginTransaction();
                FormListFragment otherFrg = this.bunhalListFrg;
                if (otherFrg == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bunhalListFrg");
                    otherFrg = null;
                }
                return otherTransaction.hide(otherFrg).commit();
            }
            TextView bunhalTab = fb.tvPrintConsultingBunhalList;
            Intrinsics.checkNotNullExpressionValue(bunhalTab, "tvPrintConsultingBunhalList");
            ViewExtensionsKt.setSelectedState(bunhalTab, true);
            fb.tvPrintConsultingNotice.setText(requireContext().getString(R.string.e_consult_split_notice));
            FragmentTransaction otherTransaction = getChildFragmentManager().beginTransaction();
            FormListFragment otherFrg = this.tonghabListFrg;
            if (otherFrg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tonghabListFrg");
                otherFrg = null;
            }
            return otherTransaction.hide(otherFrg).commit();
        }
        // Outside mobile mode there is one list, so both tab labels and the notice are hidden.
        TextView tonghabTab = fb.tvPrintConsultingTonghabList;
        Intrinsics.checkNotNullExpressionValue(tonghabTab, "tvPrintConsultingTonghabList");
        ViewExtensionsKt.hide(tonghabTab);
        TextView bunhalTab = fb.tvPrintConsultingBunhalList;
        Intrinsics.checkNotNullExpressionValue(bunhalTab, "tvPrintConsultingBunhalList");
        ViewExtensionsKt.hide(bunhalTab);
        TextView notice = fb.tvPrintConsultingNotice;
        Intrinsics.checkNotNullExpressionValue(notice, "tvPrintConsultingNotice");
        ViewExtensionsKt.hide(notice);
        return Unit.INSTANCE;
    }

    /**
     * contains relies on equals, so only an equal String entry matches.
     */
    private final boolean isEventAutoChecked(String formIdx) {
        return this.eventAutoCheckedIdxes.contains(formIdx);
    }

    private final boolean isExcepted(String formIdx) {
        return this.exceptIdxes.contains(formIdx);
    }

    /**
     * The lists are refilled in place rather than replaced, so any other holder of these list
     * objects sees the restored contents. A null list is skipped. The refilled items are the
     * Product copies made in prepareLists.
     */
    private final void restoreOriginalLists() {
        ArrayList baseToClear = this.baseFormList;
        if (baseToClear != null) {
            baseToClear.clear();
        }
        ArrayList baseToRestore = this.baseFormList;
        if (baseToRestore != null) {
            baseToRestore.addAll(this.originalBaseList);
        }
        ArrayList selectedToClear = this.selectedFormList;
        if (selectedToClear != null) {
            selectedToClear.clear();
        }
        ArrayList selectedToRestore = this.selectedFormList;
        if (selectedToRestore != null) {
            selectedToRestore.addAll(this.originalSelectedList);
        }
    }

    // Marks the base forms that the other tab's list holds as checked or locked
    private final void applyAutoChecks() {
        // This is called only in mobile mode, where bunhalBaseList exists. Items are matched by
        // name in a nested loop, so every base item whose name appears in the other tab's list is
        // updated. For example, with base [A, B], bunhal list [A, B], eventAutoCheckedIdxes [B]
        // and the tonghab tab showing, A gets status 1, and B gets status 0 and is made
        // unavailable.
        if (this.isTonghabTab) {
            ArrayList bunhalList = this.bunhalBaseList;
            if (bunhalList != null) {
                Iterator outer = bunhalList.iterator();
                while (outer.hasNext()) {
                    Product bProduct = (Product) outer.next();
                    ArrayList baseList = this.baseFormList;
                    if (baseList != null) {
                        Iterator inner = baseList.iterator();
                        while (inner.hasNext()) {
                            Product bs = (Product) inner.next();
                            if (Intrinsics.areEqual(bProduct.getName(), bs.getName())) {
                                String formIdx = bProduct.getName();
                                Intrinsics.checkNotNullExpressionValue(formIdx, "getFormIdx(...)");
                                if (isEventAutoChecked(formIdx)) {
                                    bs.setStatus(0);
                                    bs.setAvailable(false);
                                } else {
                                    bs.setStatus(1);
                                }
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
        // On the bunhal tab exceptIdxes is checked first. An excepted name ends at status 0 but
        // available, even if it is also in eventAutoCheckedIdxes.
        ArrayList tonghabList = this.tonghabBaseList;
        if (tonghabList != null) {
            Iterator outer = tonghabList.iterator();
            while (outer.hasNext()) {
                Product thProduct = (Product) outer.next();
                ArrayList baseList = this.baseFormList;
                if (baseList != null) {
                    Iterator inner = baseList.iterator();
                    while (inner.hasNext()) {
                        Product bs = (Product) inner.next();
                        if (Intrinsics.areEqual(thProduct.getName(), bs.getName())) {
                            String formIdx = thProduct.getName();
                            Intrinsics.checkNotNullExpressionValue(formIdx, "getFormIdx(...)");
                            if (isExcepted(formIdx)) {
                                bs.setStatus(0);
                                bs.setAvailable(true);
                            } else {
                                String checkedIdx = thProduct.getName();
                                Intrinsics.checkNotNullExpressionValue(checkedIdx, "getFormIdx(...)");
                                if (isEventAutoChecked(checkedIdx)) {
                                    bs.setStatus(0);
                                    bs.setAvailable(false);
                                } else {
                                    bs.setStatus(1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Copies the picked statuses back onto the base list
    private final void applySelection(ArrayList selectedList) {
        // Clearing every status first means a base item missing from selectedList ends at 0, and a
        // null selectedList leaves all items at 0.
        ArrayList baseList = this.baseFormList;
        if (baseList != null) {
            for (Object element : baseList) {
                Product product = (Product) element;
                product.setStatus(0);
            }
        }
        if (selectedList == null) {
            return;
        }
        ArrayList forms = this.baseFormList;
        if (forms != null) {
            Iterator baseIt = forms.iterator();
            while (baseIt.hasNext()) {
                Product base = (Product) baseIt.next();
                Iterator selectedIt = selectedList.iterator();
                while (selectedIt.hasNext()) {
                    Product picked = (Product) selectedIt.next();
                    // Null entries in selectedList are skipped. For example, with base [A, B, C],
                    // picked [B with status 1] and exceptIdxes [B], on the tonghab tab all end at
                    // 0 and B becomes unavailable. On the bunhal tab, B ends at 1.
                    if (picked != null && Intrinsics.areEqual(base.getName(), picked.getName())) {
                        base.setStatus(picked.getStatus());
                        String formIdx = picked.getName();
                        Intrinsics.checkNotNullExpressionValue(formIdx, "getFormIdx(...)");
                        if (isExcepted(formIdx) && this.isTonghabTab) {
                            base.setStatus(0);
                            base.setAvailable(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // prepareLists must run before applyAutoChecks. It builds the tab lists that
        // applyAutoChecks walks and copies the originals before any status changes.
        super.onCreate(savedInstanceState);
        readArguments();
        prepareLists();
        if (this.isMobileMode) {
            applyAutoChecks();
        } else {
            // The flag is forced to true so that getSelectedList reads the tonghab fragment and
            // Confirm saves "Y".
            this.isTonghabTab = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned root itself.
        this.binding = FormPickBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the reference to views that are being destroyed. getBinding
        // throws from here until the next onCreateView.
        this.binding = null;
    }

    /**
     * The callback is kept only in this field, not in the arguments. It must be set before the
     * user can press Confirm or None.
     */
    public final void setOnAfterPick(PickCallback onAfterPick) {
        Intrinsics.checkNotNullParameter(onAfterPick, "onAfterPick");
        this.onAfterPick = onAfterPick;
    }

    /**
     * Only fragments created after this call receive the listener, which may be null.
     */
    public final void setFormIdxListener(PortRequest listener) {
        this.formIdxListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps cannot dismiss the dialog, so leaving it goes through the
        // Cancel, None or Confirm buttons.
        setCancelable(false);
        setupFragments();
        bindListeners();
    }

    @Override
    protected int computeWidth() {
        // The side margin is the larger of a dimension resource and twice the status bar height,
        // and the width is the screen width minus that margin. For example, with a 60px status bar
        // and a smaller dimension, a 1080px screen gives 1080 - 120 = 960.
        int max = Math.max(requireContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(getContext()) * 2);
        Dialog dialog = getDialog();
        Window window;
        WindowManager windowManager;
        // Before the dialog has a window, a null WindowManager is passed to StringUtils.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            windowManager = window.getWindowManager();
        } else {
            windowManager = null;
        }
        return StringUtils.getScreenWidth(windowManager) - max;
    }

    @Override
    protected int computeHeight() {
        // The cast drops any fraction. For example, a 2400px screen gives 1200 in mobile mode and
        // 912 otherwise.
        float heightRatio = this.isMobileMode ? 0.5f : 0.38f;
        Dialog dialog = getDialog();
        Window window;
        WindowManager windowManager;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            windowManager = window.getWindowManager();
        } else {
            windowManager = null;
        }
        return (int) (StringUtils.getScreenHeight(windowManager) * heightRatio);
    }

    /**
     * These static accessors are what the Factory getters forward to, so both routes yield the
     * same key.
     */
    public static final String getOptionArrKey() {
        return OPTION_ARR_KEY;
    }

    public static final String getIsMobileModeKey() {
        return IS_MOBILE_MODE_KEY;
    }

    public static final String getIsSplitListTabKey() {
        return IS_SPLIT_LIST_TAB_KEY;
    }

    public static final String getExceptIdxesKey() {
        return EXCEPT_IDXES_KEY;
    }

    public static final String getEventAutoCheckedIdxsKey() {
        return EVENT_AUTO_CHECKED_KEY;
    }
}
