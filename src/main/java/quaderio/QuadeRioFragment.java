/*
 * Builds one page of plan details that shows a required main phone plan and an optional change
 * plan, followed by extra-info rows and discount notice blocks. newInstance packs the plans and
 * lists into the fragment arguments, and setupObservers reads them back into fields. setupViews
 * then fills the header, both plan blocks and the inflated rows, and after that rescales text and
 * draws the header border. The header's page label uses the counts given to setItemCount and
 * setTotalCount, so they must be set before setupViews. After the first layout pass, the stored
 * callback is run once.
 */
package quaderio;

import kotlin.TuplesKt;

import kotlin.collections.CharIterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import ui.base.fragment.ViewBindingFragment;

import app.util.ImageLoader;
import common.TextConverter;
import app.extensions.ViewExtensionsKt;

import app.data.DiscountDataItem;
import app.data.EtcDataItem;

import app.ui.binding.FragmentQuadeRioBinding;
import app.ui.binding.ItemJoinDiscountBinding;
import app.ui.binding.ItemJoinEtcBinding;
import app.ui.binding.ItemJoinNoticeBinding;
import app.ui.binding.ItemSummaryBinding;

import app.model.AgreementType;
import app.model.PhonePlan;
import app.model.PlanKind;

import app.newprint.NewPrintFragment;

import core.monkeysphone.R;

import app.util.BorderDrawables;
import app.util.EmphasisSpan;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the parsed arguments between setupObservers and setupViews; a missing list argument
 * becomes an empty list, while either plan field may stay null.
 */
public final class QuadeRioFragment extends ViewBindingFragment<FragmentQuadeRioBinding> implements NewPrintFragment {

	/**
	 * Run once after the first global layout; when it is null, nothing is notified.
	 */
	private Function0 callback;

	/**
	 * Main plan; every bind step reads it through getQuadeRioDetail, which throws when it is null.
	 */
	private PhonePlan quadeRioDetail;

	/**
	 * Optional second plan; when it is null the change views are not filled and refreshLayout does
	 * not show their container.
	 */
	private PhonePlan quadeRioSubDetail;

	/**
	 * Stays null until setupObservers runs with arguments; the view steps then throw
	 * UninitializedPropertyAccessException.
	 */
	private List etcDataList;

	private List discountDataList;

	/**
	 * Total page count and this page's position, both formatted into the header label by
	 * bindPrintHeader.
	 */
	private int totalCount;

	private int itemCount;

	public static final Companion Companion = new Companion(null);
	/**
	 * Binary name of the Companion class, appended to each argument key; it must stay after the
	 * Companion field, because class initialization runs in textual order and would otherwise
	 * dereference a null Companion.
	 */
	private static final String KEY_PREFIX = Companion.getClass().getName();

	/**
	 * Factory plus accessors for the argument keys; the public constructor that takes a marker
	 * only chains to the private one.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Both lists are required. The plans may be null here, but building the views calls
		 * getQuadeRioDetail, which needs the detail plan.
		 */
		public final QuadeRioFragment newInstance(
				PhonePlan quadeRioDetail,
				PhonePlan quadeRioSubDetail,
				List quadeRioEtcDataList,
				List quadeRioDiscountDataList) {
			// A null list fails here with an exception naming the parameter, before any fragment
			// is created.
			Intrinsics.checkNotNullParameter(quadeRioEtcDataList, "quadeRioEtcDataList");
			Intrinsics.checkNotNullParameter(quadeRioDiscountDataList, "quadeRioDiscountDataList");
			QuadeRioFragment _fragment = new QuadeRioFragment();
			// Each value is stored under the same constant that setupObservers later reads, so the
			// four pairs and the four reads must stay in step.
			Bundle _arguments = BundleKt.bundleOf(
					TuplesKt.to(QuadeRioFragment.Companion.getDetailDataKey(), quadeRioDetail),
					TuplesKt.to(QuadeRioFragment.Companion.getSubDetailDataKey(), quadeRioSubDetail),
					TuplesKt.to(QuadeRioFragment.Companion.getEtcDataKey(), quadeRioEtcDataList),
					TuplesKt.to(QuadeRioFragment.Companion.getDiscountDataKey(), quadeRioDiscountDataList)
			);

			// Without these arguments, setupObservers leaves every field unset and setupViews
			// fails.
			_fragment.setArguments(_arguments);

			return _fragment;
		}

		/**
		 * These accessors return the same constants that the static getters at the bottom of the
		 * class return.
		 */
		public final String getDetailDataKey() {
			return DETAIL_DATA_KEY;
		}

		public final String getSubDetailDataKey() {
			return SUB_DETAIL_DATA_KEY;
		}

		public final String getEtcDataKey() {
			return ETC_LIST_DATA_KEY;
		}

		public final String getDiscountDataKey() {
			return DISCOUNT_LIST_DATA_KEY;
		}

		private Companion() {}
	}

	/**
	 * Each key is a fixed prefix followed by KEY_PREFIX; newInstance writes under these keys and
	 * setupObservers reads them.
	 */
	private static final String DETAIL_DATA_KEY = "JOIN_DEVICE_DETAIL_MOBILE_DATA_KEY_" + KEY_PREFIX;
	private static final String SUB_DETAIL_DATA_KEY = "JOIN_DEVICE_SUB_DETAIL_MOBILE_DATA_KEY_" + KEY_PREFIX;
	private static final String ETC_LIST_DATA_KEY = "JOIN_DEVICE_ETC_LIST_DATA_KEY_" + KEY_PREFIX;
	private static final String DISCOUNT_LIST_DATA_KEY = "JOIN_DEVICE_DISCOUNT_LIST_DATA_KEY_" + KEY_PREFIX;

	public static final int DEFAULT_SPAN_COUNT = 8;

	public QuadeRioFragment() {
		// Hands the shared binding factory to the base class, which inflates the layout through
		// it.
		super(QuadeRioBindingFactory.INSTANCE);
	}

	@Override
	public void setupObservers() {
		// With no arguments, every field keeps its earlier value; on a new instance that means
		// null plans and null lists.
		Bundle args = getArguments();
		if (args != null) {
			// 요금제 모델 정보
			quadeRioDetail = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					? args.getParcelable(DETAIL_DATA_KEY, PhonePlan.class)
					: args.getParcelable(DETAIL_DATA_KEY);
			// 요금제 모델 부가 정보
			quadeRioSubDetail = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					? args.getParcelable(SUB_DETAIL_DATA_KEY, PhonePlan.class)
					: args.getParcelable(SUB_DETAIL_DATA_KEY);
			// 기타 정보 리스트
			ArrayList etcList = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					? args.getParcelableArrayList(ETC_LIST_DATA_KEY, EtcDataItem.class)
					: args.getParcelableArrayList(ETC_LIST_DATA_KEY));
			// A missing list becomes an empty one, so the matching section is skipped rather than
			// throwing.
			etcDataList = etcList != null ? etcList : new ArrayList<>();
			// 할인 정보 리스트
			ArrayList discountList = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					? args.getParcelableArrayList(DISCOUNT_LIST_DATA_KEY, DiscountDataItem.class)
					: args.getParcelableArrayList(DISCOUNT_LIST_DATA_KEY));
			discountDataList = discountList != null ? discountList : new ArrayList<>();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registers a one-shot listener so the callback runs after the view has been laid out.
		addLayoutListener(view);
	}

	// 첫 레이아웃 완료 후 콜백을 한 번 호출
	private void addLayoutListener(View view) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself first, so later layout passes don't run the
						// callback again.
						view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// The callback is read when the layout finishes, so a listener set after
						// onViewCreated but before the first layout still runs.
						Function0 callback = QuadeRioFragment.this.getCallback();
						if (callback != null) {
							callback.invoke();
						}
					}
				}
		);
	}

	@Override
	public void setItemCount(int count) {
		// Only stored here; it matters only if it is set before setupViews formats the header
		// label.
		itemCount = count;
	}

	@Override
	public void setupViews() {
		// Text is bound into all views first, then refreshLayout decides on visibility and sizes;
		// the two item steps throw if setupObservers never set the lists.
		bindPrintHeader();
		bindDetailSummary();
		bindDetail(quadeRioSubDetail);
		addEtcItems();
		addDiscountItems();
		refreshLayout();
		applyBackground();
	}

	@Override
	public void setTotalCount(int count) {
		totalCount = count;
	}

	@Override
	public void setListener(Function0 listener) {
		// Same as setCallback; the listener runs once, after the first layout.
		setCallback(listener);
	}

	public Function0 getCallback() {
		return callback;
	}

	public void setCallback(Function0 listener) {
		callback = listener;
	}

	private void bindPrintHeader() {
		ItemSummaryBinding itemSummaryBinding = getBinding().summaryBinding;

		itemSummaryBinding.valueEight.setText("\uac00\uc785\uc0c1\ud488 \uc548\ub0b4\uc11c");
		// Page label, e.g. itemCount 2 and totalCount 5 are passed as the two format arguments of
		// text_goods_page_format.
		itemSummaryBinding.valueSeven.setText(getString(R.string.text_goods_page_format, itemCount, totalCount));
		// When a previous carrier exists, the current logo goes into iconOne and the previous one
		// into iconThree, which is then shown; otherwise only iconOne is loaded and iconThree
		// keeps its layout visibility.
		if (getQuadeRioDetail().getPreviousCarrier() != null) {
			ImageView ivNewPrintHeaderLogo = itemSummaryBinding.iconOne;
			Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo, "ivNewPrintHeaderLogo");
			ImageLoader.load(ivNewPrintHeaderLogo, getQuadeRioDetail().getCarrier().getLogoUrl());

			ImageView ivNewPrintHeaderSubLogo = itemSummaryBinding.iconThree;
			Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderSubLogo, "ivNewPrintHeaderSubLogo");
			ImageLoader.load(ivNewPrintHeaderSubLogo, getQuadeRioDetail().getPreviousCarrier().getLogoUrl());
			ImageView ivNewPrintHeaderSubLogo2 = itemSummaryBinding.iconThree;
			Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderSubLogo2, "ivNewPrintHeaderSubLogo");
			ViewExtensionsKt.show(ivNewPrintHeaderSubLogo2);
		} else {
			ImageView ivNewPrintHeaderLogo = itemSummaryBinding.iconOne;
			Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo, "ivNewPrintHeaderLogo");
			ImageLoader.load(ivNewPrintHeaderLogo, getQuadeRioDetail().getCarrier().getLogoUrl());
		}

		// Three of the header rows are hidden on this page; only the logo, label and date parts
		// stay.
		ConstraintLayout clNewPrintHeaderJoinType = itemSummaryBinding.rowFour;
		Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinType, "clNewPrintHeaderJoinType");
		ViewExtensionsKt.hide(clNewPrintHeaderJoinType);

		ConstraintLayout clNewPrintHeaderGongsiType = itemSummaryBinding.rowTwo;
		Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderGongsiType, "clNewPrintHeaderGongsiType");
		ViewExtensionsKt.hide(clNewPrintHeaderGongsiType);
		
		ConstraintLayout clNewPrintHeaderJoinDate = itemSummaryBinding.rowThree;
		Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinDate, "clNewPrintHeaderJoinDate");
		ViewExtensionsKt.hide(clNewPrintHeaderJoinDate);
		
		// The pattern comes from a string resource and the default locale, and the current time is
		// formatted once, when the header is bound.
		SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.message_format_yyyy_mm_dd), Locale.getDefault());

		Calendar calendar = Calendar.getInstance();
		String formattedDate = sdf.format(calendar.getTime());
		itemSummaryBinding.labelOne.setText(formattedDate);
	}

	private void applyBackground() {
		ItemSummaryBinding itemSummaryBinding = getBinding().summaryBinding;

		ConstraintLayout clNewPrintHeaderContent = itemSummaryBinding.rowOne;
		// getDimension returns pixels, so the corner radius follows screen density; the stroke
		// width is the literal 2.
		float radius = requireContext().getResources().getDimension(R.dimen.dp_6);
		int strokeWidth = 2;
		// The stroke colour is resolved from a resource for the current theme through
		// ContextCompat.
		int strokeColor = ContextCompat.getColor(requireContext(), R.color.color_blue_line_with_opacity30);

		Drawable backgroundDrawable = BorderDrawables.createRoundedDrawableDefault(
				radius,
				strokeWidth,
				strokeColor,
				null,
				8,
				null
		);
		
		clNewPrintHeaderContent.setBackground(backgroundDrawable);
	}

	/**
	 * Fills the main plan block; the fee comes from getPlanFee(true), is formatted by StringUtils
	 * and gets a fixed suffix literal.
	 */
	private void bindDetailSummary() {
		FragmentQuadeRioBinding binding = getBinding();

		// 요금 구성 상품 디바이스명 정보 바인딩
		binding.deviceModelText.setText(getQuadeRioDetail().getDeviceModelName());
		binding.priceText.setText(StringUtils.formatPrice(getQuadeRioDetail().getPlanFee(true)) + "\uc6d0");
		binding.minuteText.setText(getQuadeRioDetail().getVoiceText());
		binding.countText.setText(getQuadeRioDetail().getMessageText());
		binding.dataText.setText(getQuadeRioDetail().getDataText());

		binding.memoText.setText(StringUtils.formatText(getQuadeRioDetail().getPlanMemo()));
	}

	/**
	 * Shows the change block and rescales text only when a second plan exists and at least one
	 * list has entries; e.g. with a second plan, no etc rows and one discount entry,
	 * applyTextSizes runs, but with both lists empty the default sizes remain.
	 */
	private void refreshLayout() {
		FragmentQuadeRioBinding binding = getBinding();

		// 요금제 서브 정보가 있는 경우 글자 크기 조정 처리
		if (quadeRioSubDetail != null) {
			// 변경 요금제 영역 표시
			FrameLayout flQuadeRioChangeYogumjeContainer = binding.changeContainer;
			Intrinsics.checkNotNullExpressionValue(flQuadeRioChangeYogumjeContainer, "flQuadeRioChangeYogumjeContainer");
			ViewExtensionsKt.show(flQuadeRioChangeYogumjeContainer);

			List etcList = etcDataList;
			// Throws UninitializedPropertyAccessException if setupObservers never set the list.
			if (etcList == null) {
				Intrinsics.throwUninitializedPropertyAccessException("etcDataList");
				etcList = null;
			}
			if (etcList.isEmpty()) {
				List discountList = discountDataList;
				if (discountList == null) {
					Intrinsics.throwUninitializedPropertyAccessException("discountDataList");
					discountList = null;
				}
				if (discountList.isEmpty()) {
					return;
				}
			}
			// UI 사이즈 조정
			applyTextSizes();
		}
	}

	/**
	 * The same scaled sizes go to the main and change blocks so the two columns match. The unit is
	 * dp. Memo autosizing runs from the default_margin-based size up to the padding-based size in
	 * steps of 1.
	 */
	private void applyTextSizes() {
		FragmentQuadeRioBinding binding = getBinding();

		// Each size is read as whole pixels and then converted by StringUtils.toPrintTextSize,
		// which also receives the context and the activity's window manager.
		int titleSize = getResources().getDimensionPixelSize(R.dimen.print_new_text_title_medium_size);
		int costSize = getResources().getDimensionPixelSize(R.dimen.print_new_weight_text_huge_size);
		int paddingSize = getResources().getDimensionPixelSize(R.dimen.print_height_fixed_padding_size);
		// smallMargin holds sub_value_text_size, which sizes the six voice, message and data
		// views; mediumMargin holds default_margin, the memo autosize minimum.
		int smallMargin = getResources().getDimensionPixelSize(R.dimen.sub_value_text_size);
		int mediumMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);

		WindowManager windowManager = requireActivity().getWindowManager();

		float titleSizeScaled = StringUtils.toPrintTextSize(requireContext(), windowManager, titleSize);
		float costSizeScaled = StringUtils.toPrintTextSize(requireContext(), windowManager, costSize);
		float paddingSizeScaled = StringUtils.toPrintTextSize(requireContext(), windowManager, paddingSize);
		float smallMarginScaled = StringUtils.toPrintTextSize(requireContext(), windowManager, smallMargin);
		float mediumMarginScaled = StringUtils.toPrintTextSize(requireContext(), windowManager, mediumMargin);

		binding.deviceModelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSizeScaled);
		binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costSizeScaled);
		// The cast truncates, e.g. 11.7 becomes 11; the platform throws IllegalArgumentException
		// if the truncated maximum is not above the minimum.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
				binding.memoText,
				(int) mediumMarginScaled,
				(int) paddingSizeScaled,
				1,
				1
		);

		binding.changeDeviceModelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSizeScaled);
		binding.changePriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costSizeScaled);
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
				binding.changeMemoText,
				(int) mediumMarginScaled,
				(int) paddingSizeScaled,
				1,
				1
		);
		// Both columns' voice, message and data lines share one smaller size.
		binding.minuteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
		binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
		binding.dataText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
		binding.changeMinuteText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
		binding.changeCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
		binding.changeDataText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallMarginScaled);
	}

	/**
	 * Mirrors bindDetailSummary into the change views; a null plan leaves them untouched.
	 */
	private void bindDetail(PhonePlan phonePlan) {
		FragmentQuadeRioBinding binding = getBinding();

		if (phonePlan != null) {
			// 요금 구성 상품 디바이스명 정보 바인딩
			binding.changeDeviceModelText.setText(phonePlan.getDeviceModelName());
			binding.changePriceText.setText(StringUtils.formatPrice(phonePlan.getPlanFee(true)) + "\uc6d0");
			binding.changeMinuteText.setText(phonePlan.getVoiceText());
			binding.changeCountText.setText(phonePlan.getMessageText());
			binding.changeDataText.setText(phonePlan.getDataText());

			binding.changeMemoText.setText(StringUtils.formatText(phonePlan.getPlanMemo()));
		}
	}

	/**
	 * Adds one row per entry to etcContainer and shows etcSection only when at least one row was
	 * added; an empty list leaves the section in its layout state.
	 */
	private void addEtcItems() {
		FragmentQuadeRioBinding binding = getBinding();

		List list = etcDataList;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("etcDataList");
			list = null;
		}
		if (!list.isEmpty()) {
			for (EtcDataItem etcDataItem : (List<EtcDataItem>) list) {
				// Inflating against etcContainer with attachToRoot false gives the row that
				// container's layout params; the row is then added explicitly.
				LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
				ItemJoinEtcBinding itemJoinEtcBinding = ItemJoinEtcBinding.inflate(
						layoutInflater, binding.etcContainer, false
				);
				Intrinsics.checkNotNullExpressionValue(itemJoinEtcBinding, "inflate(...)");
				itemJoinEtcBinding.titleText.setText(etcDataItem.getTitle());
				itemJoinEtcBinding.valueText.setText(etcDataItem.getValue());
				itemJoinEtcBinding.descriptionText.setText(etcDataItem.getDescription());
				binding.etcContainer.addView(itemJoinEtcBinding.getRoot());
			}
			ConstraintLayout clQuadeRioBugaService = binding.etcSection;
			Intrinsics.checkNotNullExpressionValue(clQuadeRioBugaService, "clQuadeRioBugaService");
			ViewExtensionsKt.show(clQuadeRioBugaService);
		}
	}

	/**
	 * Builds one block per discount entry, with one notice row per content string, styled by
	 * indent spans. The first entry is skipped when the main plan's discount mode is CHOICE and
	 * its plan type is not NONE.
	 */
	private void addDiscountItems() {
		FragmentQuadeRioBinding binding = getBinding();

		List list = discountDataList;
		if (list == null) {
			Intrinsics.throwUninitializedPropertyAccessException("discountDataList");
			list = null;
		}
		if (!list.isEmpty()) {
			// Any exception from here on is printed and swallowed; blocks added before the failure
			// stay.
			try {
				List items = list;
				int size = items.size();
				for (int i = 0; i < size; i++) {
					DiscountDataItem discountDataItem = (DiscountDataItem) items.get(i);
					// Example: with CHOICE mode and a plan type other than NONE, entries 1..n
					// render and entry 0 is dropped; in every other case all entries render.
					if (i != 0
							|| getQuadeRioDetail().getDiscountMode() != AgreementType.CHOICE
							|| getQuadeRioDetail().getPlanType() == PlanKind.NONE) {
						LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
						ItemJoinDiscountBinding itemJoinDiscountBinding =
								ItemJoinDiscountBinding.inflate(layoutInflater, null, false);
						Intrinsics.checkNotNullExpressionValue(itemJoinDiscountBinding, "inflate(...)");
						// True only for entry 0 with a plan type other than NONE, which reaches
						// this point only when the mode is not CHOICE; that entry gets the
						// black-to-blue selector and the second styling path.
						boolean isChoiceDiscount = (getQuadeRioDetail().getPlanType() != PlanKind.NONE) && i == 0;
						ColorStateList textColorStateList = isChoiceDiscount
								? ContextCompat.getColorStateList(requireContext(), R.color.color_selector_black_to_blue)
								: ContextCompat.getColorStateList(requireContext(), R.color.color_selector_black_to_red);
						itemJoinDiscountBinding.titleText.setText(discountDataItem.getTitle());
						itemJoinDiscountBinding.titleText.setTextColor(textColorStateList);

						// Contents are iterated as CharSequences; each becomes a notice row inside
						// this block's contentContainer.
						for (CharSequence noticeText : (Iterable<CharSequence>) discountDataItem.getContents()) {
							LayoutInflater noticeInflater = LayoutInflater.from(requireContext());
							ItemJoinNoticeBinding itemJoinNoticeBinding =
									ItemJoinNoticeBinding.inflate(noticeInflater, null, false);
							Intrinsics.checkNotNullExpressionValue(itemJoinNoticeBinding, "inflate(...)");
							itemJoinNoticeBinding.contentText.setText(new SpannableStringBuilder(noticeText));

							
							// Multi-line notices that contain " : " get their old
							// LeadingMarginSpans removed and are indented from the first newline
							// to the end by the width of the text up to and including the first "
							// : ". E.g. for "Fee : 100\nmore", the span starts at index 9 and is
							// as wide as "Fee : ".
							if (!isChoiceDiscount) {
								CharIterator it = StringsKt.iterator(noticeText);
								boolean hasEndOfLine = false;
								while (true) {
									if (!it.hasNext()) {
										break;
									}
									char c = it.nextChar();
									if (c == '\n') {
										hasEndOfLine = true;
										break;
									}
								}
								if (hasEndOfLine) {
									String targetString = " : ";
									TextView contentText = itemJoinNoticeBinding.contentText;
									Intrinsics.checkNotNullExpressionValue(contentText, "tvItemJoinNoticeContent");
									CharSequence existText = contentText.getText();
									// A notice without " : " is set back unchanged.
									SpannableStringBuilder sb = new SpannableStringBuilder(existText);
									if (StringsKt.contains(sb, targetString, false)) {
										LeadingMarginSpan.Standard[] spans = (LeadingMarginSpan.Standard[])
												sb.getSpans(0, sb.length(), LeadingMarginSpan.Standard.class);
										for (LeadingMarginSpan.Standard span : spans) {
											sb.removeSpan(span);
										}

										CharSequence text = contentText.getText();
										Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
										CharSequence subSeq = text.subSequence(
												0,
												StringsKt.indexOf(text, targetString, 0, false) + targetString.length()
										);
										
										String targetSubSeqString = subSeq.toString();
										// Measured with the TextView's own paint, so the indent
										// matches the rendered width of the label.
										int margin = (int) contentText.getPaint().measureText(targetSubSeqString);

										LeadingMarginSpan.Standard leadSpan = new LeadingMarginSpan.Standard(margin);

										int startIndex = StringsKt.indexOf(contentText.getText().toString(), "\n", 0, false);
										int endIndex = contentText.length();
										// Inclusive on both ends, so text inserted at either edge
										// of the range stays indented.
										int flag = Spannable.SPAN_INCLUSIVE_INCLUSIVE;

										sb.setSpan(leadSpan, startIndex, endIndex, flag);
									}
									contentText.setText(sb);
								}
							} else {
								// Second path: text with the first fixed marker is rewritten by
								// TextConverter.convert and then indented at the first occurrence
								// of a second marker; other text is indented around its dashes. In
								// both cases the result is wrapped in EmphasisSpan.
								TextView contentText = itemJoinNoticeBinding.contentText;
								Intrinsics.checkNotNullExpressionValue(contentText, "tvItemJoinNoticeContent");
								CharSequence existText = contentText.getText();
								SpannableStringBuilder sb = new SpannableStringBuilder(existText);
								
								CharSequence text = contentText.getText();
								Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
								if (StringsKt.contains(text, "\ucc28\uc561 \uc815\uc0b0\uae08 \ucd94\uac00 \uc9c0\uae09", false)) {
									contentText.setText(TextConverter.convert(contentText.getText().toString()));
									
									CharSequence convertedText = contentText.getText();
									Intrinsics.checkNotNullExpressionValue(convertedText, "getText(...)");
									// The builder is rebuilt from the converted text, so span
									// positions refer to the converted string and not the original
									// one.
									sb = new SpannableStringBuilder(convertedText);
									int startPos = StringsKt.indexOf(convertedText, "(\ub2e8", 0, false);
									if (startPos >= 0) {
										Paint paint = contentText.getPaint();
										CharSequence markSearchText = contentText.getText();
										Intrinsics.checkNotNullExpressionValue(markSearchText, "getText(...)");
										// The indent is the width of one of two fixed
										// symbol-plus-space strings, chosen by whether the
										// converted text contains the first symbol.
										int margin = (int) paint.measureText(
												StringsKt.contains(markSearchText, "\u203b", false) ? "\u203b " : "\u2461 "
										);
										sb.setSpan(new LeadingMarginSpan.Standard(margin), startPos, startPos + 1, 0);
									}
								} else {
									CharSequence dashSearchText = contentText.getText();
									Intrinsics.checkNotNullExpressionValue(dashSearchText, "getText(...)");
									// Four searches on the same text: first dash, last dash, last
									// opening marker and last closing marker; each result is -1
									// when that string is absent.
									int firstDashPos = StringsKt.indexOf(dashSearchText, "-", 0, false);
									
									CharSequence lastDashSearchText = contentText.getText();
									Intrinsics.checkNotNullExpressionValue(lastDashSearchText, "getText(...)");
									int index = StringsKt.lastIndexOf(lastDashSearchText, "-", StringsKt.getLastIndex(lastDashSearchText), false);
									
									CharSequence noticeSearchText = contentText.getText();
									Intrinsics.checkNotNullExpressionValue(noticeSearchText, "getText(...)");
									int noticeStartPos = StringsKt.lastIndexOf(noticeSearchText, "(\ub2e8", StringsKt.getLastIndex(noticeSearchText), false);
									
									CharSequence suffixSearchText = contentText.getText();
									Intrinsics.checkNotNullExpressionValue(suffixSearchText, "getText(...)");
									int endPos = StringsKt.lastIndexOf(suffixSearchText, "\uacfc)", StringsKt.getLastIndex(suffixSearchText), false);
									
									int firstLineMargin = (int) contentText.getPaint().measureText("\u2460 ");
									// The range runs from the first dash to one past the last
									// dash, or up to endPos when there is only one dash and the
									// closing marker exists. E.g. dashes at 4 and 20 give 4 to 21;
									// a single dash at 4 with endPos 30 gives 4 to 30.
									if (firstDashPos >= 0) {
										sb.setSpan(
												new LeadingMarginSpan.Standard(firstLineMargin),
												firstDashPos,
												index == firstDashPos && endPos >= 0 ? endPos : index + 1,
												0
										);
									}
									
									if (noticeStartPos >= 0) {
										int dashMargin = (int) contentText.getPaint().measureText("- ");
										// Indents from the last opening marker through the first
										// character of the last closing marker, by the width of a
										// dash and a space.
										sb.setSpan(new LeadingMarginSpan.Standard(dashMargin), noticeStartPos, endPos + 1, 0);
									}
								}
								
								// Set first and then read back, so EmphasisSpan wraps the indented
								// text with its margin spans kept.
								contentText.setText(sb);
								CharSequence styledText = contentText.getText();
								SpannableStringBuilder sb3 = new SpannableStringBuilder(styledText);
								sb3.setSpan(
										new EmphasisSpan(null, 1, null),
										0,
										sb3.length(),
										0
								);
								contentText.setText(sb3);
							}

							// Full width, height fitted to the text.
							RelativeLayout.LayoutParams layoutParams =
									new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							itemJoinNoticeBinding.getRoot().setLayoutParams(layoutParams);
							itemJoinDiscountBinding.contentContainer.addView(itemJoinNoticeBinding.getRoot());
						}

						LinearLayout.LayoutParams itemLayoutParams =
								new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						itemJoinDiscountBinding.getRoot().setLayoutParams(itemLayoutParams);
						// Blocks are appended in list order, full width, with height fitted to the
						// content.
						binding.discountContainer.addView(itemJoinDiscountBinding.getRoot());
					}
				}
				// Shows the section unless the only entry was skipped by the CHOICE rule above,
				// which would leave the section empty.
				if (items.size() != 1
						|| getQuadeRioDetail().getDiscountMode() != AgreementType.CHOICE
						|| getQuadeRioDetail().getPlanType() == PlanKind.NONE) {
					ConstraintLayout clQuadeRioDiscount = binding.discountSection;
					Intrinsics.checkNotNullExpressionValue(clQuadeRioDiscount, "clQuadeRioDiscount");
					ViewExtensionsKt.show(clQuadeRioDiscount);
				}
			} catch (Exception e) {
				// The trace goes to standard error; the section stays hidden if it was not shown
				// before the failure.
				e.printStackTrace();
			}
		}
	}

	private PhonePlan getQuadeRioDetail() {
		PhonePlan phonePlan = quadeRioDetail;
		// Throws NullPointerException when no main plan was passed, so every step that needs it
		// fails at its first access.
		Intrinsics.checkNotNull(phonePlan);
		return phonePlan;
	}

	/** Kotlin callers reach the factory here: its field shares the name of its class. */
	public static QuadeRioFragment newInstance(PhonePlan quadeRioDetail, PhonePlan quadeRioSubDetail,
			List quadeRioEtcDataList, List quadeRioDiscountDataList) {
		// Delegates to the companion, so both entry points check and pack the arguments the same
		// way.
		return Companion.newInstance(quadeRioDetail, quadeRioSubDetail, quadeRioEtcDataList, quadeRioDiscountDataList);
	}

	/**
	 * Static copies of the Companion key accessors, returning the same constants.
	 */
	public static final String getDetailDataKey() {
		return DETAIL_DATA_KEY;
	}

	public static final String getSubDetailDataKey() {
		return SUB_DETAIL_DATA_KEY;
	}

	public static final String getEtcDataKey() {
		return ETC_LIST_DATA_KEY;
	}

	public static final String getDiscountDataKey() {
		return DISCOUNT_LIST_DATA_KEY;
	}
}
