/*
 * Shows a dialog where the user picks notice forms by category for a carrier and an optional
 * sub-carrier, then reports the chosen map through an OnApplyListener. onCreate reads the
 * arguments that TelecomSelectionSheetFactory.newInstance wrote, and onViewCreated seeds the count
 * adapter, wires clicks and lists, and starts the category fetch. Three adapters share state:
 * CategoryAdapter lists categories, PrintFormCountAdapter holds items under a carrier key and
 * category index, and NoticeAdapter mirrors the selected items through listener callbacks. Each
 * NoticeLoader result lands in a static callback that stores items in the count adapter under the
 * key from Carrier.getTelecomIdx. Picking new carriers through ConfirmDialog rewrites telecom and
 * subTelecom and reloads the categories.
 */
package selection;

import loader.NoticeLoader;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import databinding.TelecomSelectionBinding;

import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.ImageItem;
import app.model.AddressInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.BaseDialog;

import app.printform.CategoryAdapter;
import app.printform.NoticeAdapter;
import app.printform.PrintFormCountAdapter;

import confirm.ConfirmDialog;

import app.telecom.Carrier;

import dalmelin.list.DalmelinListUtils;

import app.extensions.ViewExtensionsKt;

import app.group.GroupedItems;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 통신사 선택 시트 모달
 */
public final class TelecomSelectionSheet extends BaseDialog {
	/**
	 * Category index used by the initial load; nothing in this class assigns it, so it stays 0 and
	 * the first category is loaded first.
	 */
	private int selectedIndex;
	/**
	 * Set in onCreateView; getBinding throws if it is read before then.
	 */
	private TelecomSelectionBinding binding;
	/**
	 * Size of the last category list received, passed to putItems so the count adapter knows how
	 * many categories exist.
	 */
	private int categoryCount;
	/**
	 * Use factory.newInstance to create sheets, because it writes every argument key that
	 * loadArguments reads.
	 */
	public static final TelecomSelectionSheetFactory factory = new TelecomSelectionSheetFactory((DefaultConstructorMarker) null);
	public static final int $stable = 8;
	private final NoticeLoader noticeLoader = new NoticeLoader();
	/**
	 * Argument map taken in onCreate and applied to the count adapter once, in onViewCreated.
	 */
	private Map<String, GroupedItems> initialMap = new LinkedHashMap<>();
	/**
	 * Refilled from the same argument on every history click, so history always restores the map
	 * the sheet was created with.
	 */
	private Map<String, GroupedItems> savedMap = new LinkedHashMap<>();
	/**
	 * Adapters are built on first access through their getters, so the same instance is shared by
	 * the lists and every callback.
	 */
	private final Lazy categoryAdapter = LazyKt.lazy(() -> createCategoryAdapter());
	private final Lazy telecomAdapter = LazyKt.lazy(() -> createTelecomAdapter());
	private final Lazy noticeAdapter = LazyKt.lazy(() -> createNoticeAdapter());
	private boolean isPhone;
	private Carrier telecom;
	private Carrier subTelecom;
	private OnApplyListener onApplyListener;
	/**
	 * Passed to every NoticeLoader fetch; shows the error text as a toast.
	 */
	private final Function1 errorHandler = given -> handleError(this, (String) given);

	public static Unit handleError(TelecomSelectionSheet sheet, String error) {
		return onError(sheet, error);
	}

	/**
	 * A null map is ignored; otherwise it replaces the count adapter's data and rechecks the empty
	 * label.
	 */
	private final void applySavedMap(Map map) {
		if (map != null) {
			getTelecomAdapter().setDataMap(map);
			updateEmptyView();
		}
	}

	/**
	 * The category fetch uses the current carriers, so it must run after telecom and subTelecom
	 * are set.
	 */
	private final void loadCategories(boolean isPhone) {
		NoticeLoader loader = noticeLoader;
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
		TelecomSelectionSheet sheet = this;
		loader.fetchCategories(context, isPhone, telecom, subTelecom, errorHandler, list -> onCategoriesLoaded(sheet, isPhone, list));
	}

	/**
	 * Records the category count and shows the categories, then fills the count adapter for the
	 * current carrier key. If the key is absent, the notices for the category at selectedIndex are
	 * fetched; an empty category list then throws on get. If the key is present, the stored items
	 * are reloaded instead. For example, when initialMap already holds the current carriers' key,
	 * nothing is fetched.
	 */
	private static final void onCategoriesLoaded(TelecomSelectionSheet sheet, boolean isPhone, List categoryDataList) {
		Intrinsics.checkNotNullParameter(categoryDataList, "categoryDataList");
		sheet.categoryCount = categoryDataList.size();
		sheet.getCategoryAdapter().setItems(categoryDataList);
		String key = Carrier.getTelecomIdx(sheet.telecom, sheet.subTelecom);
		PrintFormCountAdapter countAdapter = sheet.getTelecomAdapter();
		// Carrier.getTelecomIdx must return non-null here, or checkNotNull throws.
		Intrinsics.checkNotNull(key);
		if (countAdapter.isKeyAbsent(key)) {
			sheet.loadNotices(isPhone, (AddressInfo) categoryDataList.get(sheet.selectedIndex), key);
		} else {
			sheet.getTelecomAdapter().loadItems(sheet.selectedIndex, key);
		}
		// Runs in both branches so the selected list is rebuilt from the adapter's data.
		sheet.getTelecomAdapter().emitData(list -> onDataLoaded(sheet, list));
	}

	/**
	 * Replaces the selected list wholesale, then updates the empty label to match.
	 */
	private static final void onDataLoaded(TelecomSelectionSheet sheet, ArrayList data) {
		Intrinsics.checkNotNullParameter(data, "data");
		sheet.getNoticeAdapter().setItems(data);
		sheet.updateEmptyView();
	}

	/**
	 * isPhone is captured once here, so later clicks fetch with the value from setup time.
	 */
	private final void setupSelection(boolean isPhone) {
		TelecomSelectionSheet sheet = this;
		getCategoryAdapter().setOnCategoryClickListener((selected, index) -> onSelectionClicked(sheet, isPhone, selected, index));
	}

	/**
	 * The key is computed from the carriers at click time, so after a carrier change a click reads
	 * and writes under the new key.
	 */
	private static final void onSelectionClicked(TelecomSelectionSheet sheet, boolean isPhone, AddressInfo selectedCategoryData, int index) {
        Intrinsics.checkNotNullParameter(selectedCategoryData, "selectedCategoryData");
        String key = Carrier.getTelecomIdx(sheet.telecom, sheet.subTelecom);
        PrintFormCountAdapter countAdapter = sheet.getTelecomAdapter();
        Intrinsics.checkNotNull(key);
        // A network fetch happens only when the adapter reports the combination as free. Otherwise
        // the stored items for this index are loaded and the selected list is rebuilt from the stored data.
        if (countAdapter.isCombinationFree(key, index, sheet.telecom, sheet.subTelecom)) {
            NoticeLoader loader = sheet.noticeLoader;
            Context context = sheet.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The clicked index is carried into the callback, so results are stored under that
            // category and not under selectedIndex.
            loader.fetchNotices(context, isPhone, sheet.telecom, sheet.subTelecom, selectedCategoryData, sheet.errorHandler, list -> onNoticesLoaded(sheet, index, key, selectedCategoryData, list));
        } else {
            sheet.getTelecomAdapter().loadItems(index, key);
            sheet.getTelecomAdapter().emitData(list -> onDataLoaded(sheet, list));
        }
    }

	/**
	 * Stamps each fetched item with the category memo and the current carriers, stores the items
	 * under key and index, renumbers that key's items, and then shows that category.
	 */
	private static final void onNoticesLoaded(TelecomSelectionSheet sheet, int index, String key, AddressInfo category, List noticeData) {
        Intrinsics.checkNotNullParameter(noticeData, "noticeData");
        for (ImageItem item : (List<ImageItem>) noticeData) {
            item.setMemo(category.getMemo());
            // Slot 0 holds the main carrier and slot 1 the sub-carrier; the array must have at
            // least two slots.
            item.getCarriers()[0] = sheet.telecom;
            item.getCarriers()[1] = sheet.subTelecom;
        }
        PrintFormCountAdapter countAdapter = sheet.getTelecomAdapter();
        Intrinsics.checkNotNull(key);
        countAdapter.putItems(noticeData, index, key, sheet.categoryCount);
        sheet.getTelecomAdapter().renumberItems(key);
        sheet.getTelecomAdapter().loadItems(index, key);
    }

	/**
	 * Reads the same argument that loadArguments reads, but into savedMap. Because the arguments
	 * never change, the result is the creation-time map.
	 */
	private final void readArguments() {
		int sdkVersion = Build.VERSION.SDK_INT;
		TelecomMapParcelable parcelable;
		// The typed getParcelable(String, Class) exists only from API 33; older versions use the
		// untyped call and a cast.
		if (sdkVersion >= 33) {
			parcelable = this.requireArguments().getParcelable("P_TELECOM_MAP", TelecomMapParcelable.class);
		} else {
			parcelable = (TelecomMapParcelable) this.requireArguments().getParcelable("P_TELECOM_MAP");
		}
		savedMap = DalmelinListUtils.deepCopyMap(parcelable != null ? parcelable.getMap() : null);
	}

	private final void updateEmptyView() {
		TextView emptySelected = getBinding().search.emptySelected;
		Intrinsics.checkNotNullExpressionValue(emptySelected, "emptySelected");
		// The "select a form" label is visible exactly when the selected list is empty.
		ViewExtensionsKt.setVisible(emptySelected, getNoticeAdapter().isEmpty());
	}

	/**
	 * A null telecom hides both reference images. The sub-carrier image is then decided
	 * separately, so it is shown again whenever subTelecom is set.
	 */
	private final void updateReferenceImages() {
		TelecomSelectionBinding binding = getBinding();
		Carrier telecomValue = telecom;
		if (telecomValue == null) {
			ImageView ivTelecom = binding.ivReferencePrintTelecom;
			Intrinsics.checkNotNullExpressionValue(ivTelecom, "ivReferencePrintTelecom");
			ViewExtensionsKt.hide(ivTelecom);
			ImageView ivSubtelecom = binding.ivReferencePrintSubtelecom;
			Intrinsics.checkNotNullExpressionValue(ivSubtelecom, "ivReferencePrintSubtelecom");
			ViewExtensionsKt.hide(ivSubtelecom);
		} else {
			int imageRes;
			// SKT, KT and LG each get a fixed drawable; any other carrier uses its own
			// getIconResId.
			switch (telecomValue) {
			case SKT:
				imageRes = 2131231181;
				break;
			case KT:
				imageRes = 2131231160;
				break;
			case LG:
				imageRes = 2131231164;
				break;
			default:
				Intrinsics.checkNotNull(telecomValue);
				imageRes = telecomValue.getIconResId();
				break;
			}
			ImageView ivTelecom = binding.ivReferencePrintTelecom;
			Intrinsics.checkNotNullExpressionValue(ivTelecom, "ivReferencePrintTelecom");
			ViewExtensionsKt.show(ivTelecom);
			binding.ivReferencePrintTelecom.setImageResource(imageRes);
		}
		Carrier subValue = subTelecom;
		if (subValue != null) {
			int subImageRes;
			// SKT and KT have their own images; every other sub-carrier shares the default one.
			switch (subValue) {
			case SKT: subImageRes = 2131231436;
				break;
			case KT: subImageRes = 2131231432;
				break;
			default: subImageRes = 2131231434;
				break;
			}
			ImageView ivSubtelecom = binding.ivReferencePrintSubtelecom;
			Intrinsics.checkNotNullExpressionValue(ivSubtelecom, "ivReferencePrintSubtelecom");
			ViewExtensionsKt.show(ivSubtelecom);
			binding.ivReferencePrintSubtelecom.setImageResource(subImageRes);
		} else {
			ImageView ivSubtelecom = binding.ivReferencePrintSubtelecom;
			Intrinsics.checkNotNullExpressionValue(ivSubtelecom, "ivReferencePrintSubtelecom");
			ViewExtensionsKt.hide(ivSubtelecom);
		}
	}

	/**
	 * Static accessors let SelectionResultListener read and change private state without it being
	 * made public.
	 */
	public static final boolean accessIsPhone(TelecomSelectionSheet sheet) {
		return sheet.isPhone;
	}

	/**
	 * Used after a carrier change, with the sheet's stored phone flag.
	 */
	public static final void accessLoadCategories(TelecomSelectionSheet sheet, boolean isPhone) {
		sheet.loadCategories(isPhone);
	}

	public static final void accessSetSubTelecom(TelecomSelectionSheet sheet, Carrier carrier) {
		sheet.subTelecom = carrier;
	}

	public static final void accessSetTelecom(TelecomSelectionSheet sheet, Carrier carrier) {
		sheet.telecom = carrier;
	}

	public static final void accessUpdateReferenceImages(TelecomSelectionSheet sheet) {
		sheet.updateReferenceImages();
	}

	private final void observeAdds() {
		TelecomSelectionSheet sheet = this;
		getTelecomAdapter().setOnItemAddListener(data -> onAdded(sheet, data));
	}

	/**
	 * Mirrors an item added in the count adapter into the selected list.
	 */
	private static final void onAdded(TelecomSelectionSheet sheet, ImageItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		sheet.getNoticeAdapter().addItem(data);
		sheet.updateEmptyView();
	}

	private final void observeDeletes() {
		TelecomSelectionSheet sheet = this;
		getTelecomAdapter().setOnItemDeleteListener(data -> onDeleted(sheet, data));
	}

	/**
	 * Mirrors a removal; NoticeAdapter.removeItem is given the same item the count adapter
	 * reported.
	 */
	private static final void onDeleted(TelecomSelectionSheet sheet, ImageItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		sheet.getNoticeAdapter().removeItem(data);
		sheet.updateEmptyView();
	}

	private final void observeCountChanges() {
		TelecomSelectionSheet sheet = this;
		getTelecomAdapter().setOnChangeCountListener(data -> onCountChanged(sheet, data));
	}

	/**
	 * Only forwards the updated item; the empty label is not rechecked because no item is added or
	 * removed.
	 */
	private static final void onCountChanged(TelecomSelectionSheet sheet, ImageItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		sheet.getNoticeAdapter().onNoticeUpdated(data);
	}

	private final void observeResets() {
		TelecomSelectionSheet sheet = this;
		// A deselection in the selected list clears all count adapter state.
		getNoticeAdapter().setOnDeselectedListener(() -> onReset(sheet));
	}

	private static final void onReset(TelecomSelectionSheet sheet) {
		sheet.getTelecomAdapter().reset();
		sheet.updateEmptyView();
	}

	/**
	 * Connects the adapters so the count adapter's adds, deletes and count changes reach the
	 * selected list, and a deselection there resets the count adapter.
	 */
	private final void bindObservers() {
		observeAdds();
		observeDeletes();
		observeResets();
		observeCountChanges();
	}

	/**
	 * Throws NullPointerException when called before onCreateView has set the binding.
	 */
	private final TelecomSelectionBinding getBinding() {
		TelecomSelectionBinding binding = this.binding;
		Intrinsics.checkNotNull(binding);
		return binding;
	}

	private final CategoryAdapter getCategoryAdapter() {
		return (CategoryAdapter) categoryAdapter.getValue();
	}

	private final PrintFormCountAdapter getTelecomAdapter() {
		return (PrintFormCountAdapter) telecomAdapter.getValue();
	}

	private final NoticeAdapter getNoticeAdapter() {
		return (NoticeAdapter) noticeAdapter.getValue();
	}

	/**
	 * Arguments are read here, before the view exists, so onViewCreated can use the map, flag and
	 * carriers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadArguments();
	}

	/**
	 * Reads the map into initialMap, the phone flag, and both carriers. A missing boolean reads as
	 * false. A missing value, or a non-Carrier value under either carrier key, leaves that carrier
	 * null.
	 */
	private final void loadArguments() {
		TelecomMapParcelable parcelable;
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 33) {
			parcelable = this.requireArguments().getParcelable("P_TELECOM_MAP", TelecomMapParcelable.class);
		} else {
			parcelable = (TelecomMapParcelable) this.requireArguments().getParcelable("P_TELECOM_MAP");
		}
		initialMap = DalmelinListUtils.deepCopyMap(parcelable != null ? parcelable.getMap() : null);
		isPhone = this.requireArguments().getBoolean("P_IS_PHONE");
		Bundle bundle = this.requireArguments();
		Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
		Serializable serializable$iv = null;
		if (sdkVersion >= 33) {
			serializable$iv = (Serializable) bundle.getSerializable("telecom", Carrier.class);
		} else {
			Serializable instance = bundle.getSerializable("telecom");
			// Before API 33 the untyped value is checked with instanceof, so a wrong type yields
			// null instead of a ClassCastException.
			serializable$iv = (Carrier) (instance instanceof Carrier ? instance : null);
		}
		telecom = serializable$iv instanceof Carrier ? (Carrier) serializable$iv : null;
		Bundle bundle1 = this.requireArguments();
		Intrinsics.checkNotNullExpressionValue(bundle1, "requireArguments(...)");
		Serializable serializable$iv2 = null;
		if (sdkVersion >= 33) {
			serializable$iv2 = (Serializable) bundle1.getSerializable("subTelecom", Carrier.class);
		} else {
			Serializable instance = bundle1.getSerializable("subTelecom");
			serializable$iv2 = (Carrier) (instance instanceof Carrier ? instance : null);
		}
		subTelecom = serializable$iv2 instanceof Carrier ? (Carrier) serializable$iv2 : null;
	}

	/**
	 * Fetches the notices of one category; the result is stored under key at selectedIndex.
	 */
	private final void loadNotices(boolean isPhone, AddressInfo category, String key) {
		NoticeLoader loader = noticeLoader;
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
		TelecomSelectionSheet sheet = this;
		loader.fetchNotices(context, isPhone, telecom, subTelecom, category, errorHandler, list -> onNoticesLoadedInit(sheet, key, category, list));
	}

	/**
	 * Stamps the items as onNoticesLoaded does, but stores them at selectedIndex because it serves
	 * the initial load.
	 */
	private static final void onNoticesLoadedInit(TelecomSelectionSheet sheet, String key, AddressInfo category, List noticeDataList) {
		Intrinsics.checkNotNullParameter(noticeDataList, "noticeDataList");
		for (ImageItem item : (List<ImageItem>) noticeDataList) {
			item.setMemo(category.getMemo());
			item.getCarriers()[0] = sheet.telecom;
			item.getCarriers()[1] = sheet.subTelecom;
		}
		sheet.getTelecomAdapter().putItems(noticeDataList, sheet.selectedIndex, key, sheet.categoryCount);
		sheet.getTelecomAdapter().renumberItems(key);
		sheet.getTelecomAdapter().loadItems(sheet.selectedIndex, key);
	}

	private final void setupClickListeners() {
		TelecomSelectionBinding binding = getBinding();
		TelecomSelectionSheet sheet = this;
		// Tapping the main carrier image opens the carrier picker.
		binding.ivReferencePrintTelecom.setOnClickListener(view -> onInfoClicked(sheet, view));
		binding.btnCancel.setOnClickListener(view -> onCancelClicked(sheet, view));
		binding.btnReset.setOnClickListener(view -> onResetClicked(sheet, view));
		binding.btnHistory.setOnClickListener(view -> onHistoryClicked(sheet, view));
		binding.btnApply.setOnClickListener(view -> onApplyClicked(sheet, view));
		binding.btnConfirm.setOnClickListener(view -> onConfirmClicked(sheet, view));
	}

	/**
	 * Rereads the argument map. An empty map only shows a "no saved history" toast. Otherwise it
	 * announces the restore, applies the map and reloads categories. A null savedMap does nothing
	 * at all.
	 */
	private static final void onHistoryClicked(TelecomSelectionSheet sheet, View view) {
		sheet.readArguments();
		Map map = sheet.savedMap;
		if (map != null) {
			if (map.isEmpty()) {
				ToastUtil.showToast(sheet.requireContext(), "저장된 이력이 없습니다.");
			} else {
				ToastUtil.showToast(sheet.requireContext(), "저장된 이력을 불러옵니다.");
				sheet.applySavedMap(map);
				sheet.loadCategories(sheet.isPhone);
			}
		}
	}

	/**
	 * Sends a null map, not the adapter's data, and then closes the sheet. If setOnApplyListener
	 * was never called, UninitializedPropertyAccessException is thrown.
	 */
	private static final void onApplyClicked(TelecomSelectionSheet sheet, View view) {
		OnApplyListener listener = sheet.onApplyListener;
		if (listener == null) {
			Intrinsics.throwUninitializedPropertyAccessException("onApplyListener");
			listener = null;
		}
		listener.onApply((Map) null, sheet.isPhone);
		sheet.dismiss();
	}

	/**
	 * Requires at least one selected item; otherwise a "please select a form" toast shows and the
	 * sheet stays open. When items are selected, it sends the count adapter's data map.
	 */
	private static final void onConfirmClicked(TelecomSelectionSheet sheet, View view) {
		if (sheet.getNoticeAdapter().isEmpty()) {
			ToastUtil.showToast(sheet.requireActivity().getApplicationContext(), "서식지를 선택해주세요.");
		} else {
			OnApplyListener listener = sheet.onApplyListener;
			if (listener == null) {
				Intrinsics.throwUninitializedPropertyAccessException("onApplyListener");
				listener = null;
			}
			listener.onApply((Map) sheet.getTelecomAdapter().getDataMap(), sheet.isPhone);
			sheet.dismiss();
		}
	}

	private static final void onInfoClicked(TelecomSelectionSheet sheet, View view) {
		// The picker gets the phone flag and reports back through SelectionResultListener, which
		// updates this sheet and reloads categories.
		ConfirmDialog.DialogConfig.DialogBuilder builder = new ConfirmDialog.DialogConfig.DialogBuilder();
		builder.setIsPhone(sheet.isPhone);
		ConfirmDialog dialog = builder.build();
		dialog.setResultListener(new SelectionResultListener(sheet));
		// The child fragment manager ties the picker's lifetime to this sheet.
		dialog.show(sheet.getChildFragmentManager(), ConfirmDialog.DialogConfig.class.getSimpleName());
	}

	private static final void onCancelClicked(TelecomSelectionSheet sheet, View view) {
		sheet.dismiss();
	}

	private static final void onResetClicked(TelecomSelectionSheet sheet, View view) {
		// The count adapter is reset and the toast shown only in the callback, after the selected
		// list has finished its own reset.
		sheet.getNoticeAdapter().reset(() -> onResetDone(sheet));
	}

	private static final void onResetDone(TelecomSelectionSheet sheet) {
		sheet.getTelecomAdapter().reset();
		sheet.updateEmptyView();
		ToastUtil.showToast(sheet.requireContext(), "선택하신 항목이 초기화되었습니다.");
	}

	/**
	 * Each list gets a vertical LinearLayoutManager, and item animators are turned off.
	 */
	private final void setupRecyclerViews() {
		RecyclerView categoryList = getBinding().search.rvCategory;
		categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
		categoryList.setAdapter(getCategoryAdapter());
		categoryList.setItemAnimator(null);
		RecyclerView telecomList = getBinding().search.rvTelecom;
		telecomList.setLayoutManager(new LinearLayoutManager(requireContext()));
		telecomList.setAdapter(getTelecomAdapter());
		telecomList.setItemAnimator(null);
		RecyclerView noticeList = getBinding().search.rvNotice;
		noticeList.setLayoutManager(new LinearLayoutManager(requireContext()));
		noticeList.setAdapter(getNoticeAdapter());
		noticeList.setItemAnimator(null);
	}

	/**
	 * Sets the fixed titles and the empty label, draws the carrier images, and hides the search
	 * button and search field. updateEmptyView here creates the notice adapter early through its
	 * getter.
	 */
	private final void setupViews() {
		TelecomSelectionBinding binding = getBinding();
		binding.search.tvTitleCategory.setText("서식지 선택");
		binding.search.tvTitleSelected.setText("선택된 서식지");
		binding.search.emptySelected.setText("서식지를 선택해주세요");
		updateEmptyView();
		updateReferenceImages();
		ImageView btnListSearch = binding.search.btnListSearch;
		Intrinsics.checkNotNullExpressionValue(btnListSearch, "btnListSearch");
		ViewExtensionsKt.hide(btnListSearch);
		AutoCompleteTextView etListSearch = binding.search.etListSearch;
		Intrinsics.checkNotNullExpressionValue(etListSearch, "etListSearch");
		ViewExtensionsKt.hide(etListSearch);
		binding.search.rvTelecom.setPadding(0, 0, 0, 0);
		AppCompatImageView btnSelectedAll = binding.search.btnSelectedAll;
		Intrinsics.checkNotNullExpressionValue(btnSelectedAll, "btnSelectedAll");
		ViewExtensionsKt.resetTint(btnSelectedAll);
	}

	/**
	 * Returns Unit because it backs errorHandler, a Function1.
	 */
	private static final Unit onError(TelecomSelectionSheet sheet, String error) {
		Intrinsics.checkNotNullParameter(error, "error");
		ToastUtil.showToast(sheet.requireContext(), error);
		return Unit.INSTANCE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflated without attaching; the dialog adds the returned root itself.
		binding = TelecomSelectionBinding.inflate(inflater, container, false);
		View root = getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	/**
	 * Must be called before apply or confirm can be clicked.
	 */
	public final void setOnApplyListener(OnApplyListener onApplyListener) {
		Intrinsics.checkNotNullParameter(onApplyListener, "onApplyListener");
		this.onApplyListener = onApplyListener;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Order matters: views need the binding first, and the initial map must be in the count
		// adapter before the category load checks isKeyAbsent for the current key.
		setupViews();
		applySavedMap(initialMap);
		setupClickListeners();
		setupRecyclerViews();
		loadCategories(isPhone);
		setupSelection(isPhone);
		bindObservers();
	}

	private static final PrintFormCountAdapter createTelecomAdapter() {
		return new PrintFormCountAdapter();
	}

	private static final CategoryAdapter createCategoryAdapter() {
		return new CategoryAdapter();
	}

	private static final NoticeAdapter createNoticeAdapter() {
		return new NoticeAdapter();
	}

	@Override
	protected int computeWidth() {
		// The margin is the larger of a dimension resource and twice the status bar height. For
		// example, with a 48 px dimension and a 30 px status bar, the margin is max(48, 60) = 60,
		// so a 1080 px wide screen gives 1020.
		int marginWidth = Math.max(requireContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(requireContext()) * 2);
		Dialog dialog = getDialog();
		Intrinsics.checkNotNull(dialog);
		Window window = dialog.getWindow();
		Intrinsics.checkNotNull(window);
		return StringUtils.getScreenWidth(window.getWindowManager()) - marginWidth;
	}

	@Override
	protected int computeHeight() {
		// Same margin rule as computeWidth, subtracted from the screen height; getDialog and its
		// window must be non-null.
		int marginHeight = Math.max(requireContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(requireContext()) * 2);
		Dialog dialog = getDialog();
		Intrinsics.checkNotNull(dialog);
		Window window = dialog.getWindow();
		Intrinsics.checkNotNull(window);
		return StringUtils.getScreenHeight(window.getWindowManager()) - marginHeight;
	}

	/**
	 * Builds the argument Bundle under the keys that loadArguments reads.
	 */
	public static final class TelecomSelectionSheetFactory {
		public TelecomSelectionSheetFactory(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		private final Bundle putIsPhone(Bundle bundle, boolean isPhone) {
			bundle.putBoolean("P_IS_PHONE", isPhone);
			return bundle;
		}

		private final Bundle putSubTelecom(Bundle bundle, Carrier subTelecom) {
			bundle.putSerializable("subTelecom", subTelecom);
			return bundle;
		}

		private final Bundle putTelecom(Bundle bundle, Carrier telecom) {
			bundle.putSerializable("telecom", telecom);
			return bundle;
		}

		/**
		 * The map is always wrapped, even when null, so the parcelable is present and getMap
		 * returns null.
		 */
		private final Bundle putMap(Bundle bundle, Map map) {
			bundle.putParcelable("P_TELECOM_MAP", new TelecomMapParcelable(map));
			return bundle;
		}

		/**
		 * telecom must be non-null, or checkNotNullParameter throws. map and subTelecom may be
		 * null.
		 */
		public final TelecomSelectionSheet newInstance(Map map, boolean isPhone, Carrier telecom, Carrier subTelecom) {
			Intrinsics.checkNotNullParameter(telecom, "telecom");
			TelecomSelectionSheet sheet = new TelecomSelectionSheet();
			// The nested calls write the map, the phone flag, telecom and subTelecom into one new
			// Bundle.
			sheet.setArguments(TelecomSelectionSheet.factory.putSubTelecom(TelecomSelectionSheet.factory.putTelecom(TelecomSelectionSheet.factory.putIsPhone(TelecomSelectionSheet.factory.putMap(new Bundle(), map), isPhone), telecom), subTelecom));
			return sheet;
		}

		private TelecomSelectionSheetFactory() {
		}
	}
}
