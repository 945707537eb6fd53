/*
 * Fills and recalculates a phone-plan detail screen around one shared PhonePlan model,
 * detailModel. bindPlanData copies a saved MobileItem into detailModel, updates carrier selection
 * and layouts, then passes the comma-split list data to DetailDataLoader on a background thread.
 * Selection handlers such as applySelectedPlan, confirmTerminal and confirmPlan each write one
 * part of detailModel and then call refreshAll, so the derived views are redrawn from the model.
 * checkCanProceed works out the customer's balance from the gongsi discount and the fee info in
 * viewModel, and decides whether a plan change may go ahead. The other methods only build or
 * restyle views.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import adapter.DetailAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import billing.ChargeRecord;
import booking.BookingSummary;
import charge.ChargeLookup;
import databinding.MobileDetailBinding;
import dialog.DetailDialog;
import event.EventHandler;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import manager.DetailManager;
import app.model.AgreementType;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.MobileItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.model.PriceType;
import app.model.SelectedPlan;
import app.model.ServicePlan;
import option.OptionItem;
import app.product.Product;
import app.product.RentalType;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import state.DetailState;
import app.telecom.Carrier;
import util.DetailHelper;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import util.ViewHelper;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
	/**
	 * Static, so one value is shared by every instance of this activity; every toast and the row
	 * inflation in this class use it instead of this.
	 */
	private static AppCompatActivity dialogContext2;
	TextView cardNameText;
	TextView modelNameText;
	TextView changeStatusText;
	ImageView deviceImage;
	TextView colorText;
	private MobileDetailViewModel viewModel;
	TextView capacityText;
	RelativeLayout deviceLayout;
	TextView balanceText;
	TextView releasePriceText;
	DetailHelper detailHelper;
	TextView publicSupportText;
	ViewHelper viewHelper;
	TextView limitText;
	TextView extraSupportText;
	TextView installmentPriceText;
	int installmentMonths;
	RelativeLayout planLayout;
	TextView monthlyFeeText;
	RelativeLayout serviceLayout;
	View serviceDivider;
	RelativeLayout insuranceLayout;
	TextView discountView;
	RelativeLayout giftLayout;
	View giftDivider;
	TextView planNameText;
	TextView discountText2;
	TextView deliveryText;
	TextView summaryText;
	TextView addonText;
	TextView cashDiscountText;
	TextView callText;
	TextView benefitText2;
	TextView discountText3;
	TextView subscriptionText;
	TextView feeView;
	TextView joinTypeText;
	TextView contractDiscountText;
	TextView insuranceText;
	TextView serviceText;
	TextView installmentText3;
	TextView memoText;
	private MobileDetailBinding binding;
	/**
	 * Set in bindPlanData from the saved item; read by the balance clamp, the eligibility checks
	 * and the KT addon rule, so it must be assigned before those run.
	 */
	private Carrier carrier;
	private Carrier subTelecom;
	TextView totalText;
	View bottomDivider;
	TextView discountDescText;
	ImageView expandIcon;
	TextView bonusText;
	RelativeLayout bottomLayout2;
	ImageView collapseIcon;
	TextView monthlyTotalText;
	SeekBar seekBar;
	CarrierInfoHolder dataStore;
	LinearLayout giftContainer;
	DetailAdapter detailAdapter;
	TextView amountText4;
	LinearLayout serviceContainer;
	EditText memoInput;
	private DetailState detailState;
	LinearLayout buttonContainer;
	EditText customerNameInput;
	ImageView carrierLogo;
	TextView labelText;
	AutoCompleteTextView searchInput;
	ImageView planArrow;
	TextView dateText;
	TextView storeText;
	ImageView serviceArrow;
	ImageView insuranceArrow;
	TextView changeText;
	ImageView giftArrow;
	private PlanDetail planDetail;
	TextView priceSummaryText;
	EventHandler eventHandler;
	DetailDialog detailDialog;
	TextView headerText;
	TextView noticeText;
	DateConsultFormHelper calendarHelper;
	TextView subHeaderText;
	RelativeLayout signatureLayout;
	TextView descriptionText;
	View signatureDivider;
	private final int requestCode;
	/**
	 * Written only from the saved item in bindPlanData, then passed straight to updateEmptyState.
	 */
	private boolean dirty;
	private final Map extras;
	private PhonePlan detailModel;
	private boolean sangdamMode;
	/**
	 * When true, checkCanProceed does not subtract the contract discount from the gongsi fee.
	 */
	boolean discountEnabled;
	private DetailManager detailManager;

	/**
	 * A value of -1 in either bonusDiscount or planFee clears the current benefit instead of
	 * applying a new one; both branches end in refreshAll, so the screen is redrawn either way.
	 */
	private void applySelectedPlan(String name, String code, int fee, PriceType priceType, int bonusDiscount,
			int planFee) {
		if(bonusDiscount == -1 || planFee == -1) {
			detailModel.resetBenefit();
			detailModel.resetTvStatus();

			// In both branches, a name containing both "TV" and "플러스" resets the plan state before
			// anything else is written.
			if(name.contains("TV") && name.contains("플러스")) {
				detailModel.resetPlanState();
			}

			// In the clear branch, eligibility is checked against the passed name, and the notice
			// appears only for the exact name "TV플러스".
			if (getSelectedPlan() != null
					&& !getSelectedPlan()
							.isEligibleFor(carrier, name)) {

				if (name.equals("TV플러스")) {
					showPlanNotice(false,
							name);
				}
			}

		} else {
			if (name.contains("TV") && name.contains("플러스")) {
				detailModel.resetPlanState();
			}

			// Every field is written before the eligibility check below, because that check reads
			// getBenefitLabel from the updated model.
			detailModel.setPlanCode(code);
			detailModel.setPlanName(name);
			detailModel.setFixedDiscount(fee);
			detailModel.setDiscountUnit(priceType);
			detailModel.setExtraBenefit(bonusDiscount);
			// The TV label and status are always set to the literal "TV플러스", whatever name was
			// passed in.
			detailModel.setTvLabel("TV플러스");
			detailModel.setMainBenefit(planFee);
			detailModel.setTvStatus("TV플러스");
			// Unlike the clear branch, the notice here appears for any name that fails
			// eligibility.
			if(getSelectedPlan() != null && !getSelectedPlan().isEligibleFor(carrier, detailModel.getBenefitLabel())) {
				showPlanNotice(false, name);
			}
		}

		refreshAll();
	}

	/**
	 * Static entry point that forwards to scheduleRefresh2 on the given activity.
	 */
	static void runScheduledRefresh(MobileDetailActivity activity) {
		activity.scheduleRefresh2();
	}

	/**
	 * 유심 항목 행을 만들어 목록에 추가
	 */
	private void addPlanRow(ViewGroup group, String title, final String label) {
		// Inflated with no parent, so the layout params are set by hand at 229 before the row is
		// added.
		ViewGroup row = (ViewGroup) View.inflate(dialogContext2,
				R.layout.ui_confirm_item_detail, null);

		// A title containing ESIM together with NANO (in any case) or "기존" is shown as
		// "Nano+eSIM". Its delete button is hidden when the purchase type is non-null and contains
		// none of "자급제", "중고폰" or "유심단독"; a null purchase type keeps the button visible.
		if ((title.toUpperCase().contains("NANO") || title.contains("기존"))
				&& title.toUpperCase().contains("ESIM")) {

			String marketType = detailModel.getPurchaseType();

			if (marketType != null && !marketType.contains("자급제")
					&& !marketType.contains("중고폰")
					&& !marketType.contains("유심단독"))
				row.findViewById(R.id.deleteButton).setVisibility(View.GONE);

			title = "Nano+eSIM";
		} else if (title.toUpperCase().contains("SIM")) {
			// Any other SIM title is cut just after its first "SIM", found case-insensitively. For
			// example, "USIM 일반" has "SIM" at index 1, so substring(0, 4) gives "USIM".
			title = title.substring(0,
					title.toUpperCase().indexOf("SIM") + "SIM".length());
		}

		// The fee is parsed from the last bracketed part of the condition text, running from the
		// last "(" up to but not including the last ")". For example, "유심 (7,700원)" passes
		// "(7,700원" to parseNumber. Text with no "(" passes "알수없음" instead.
		int fee = StringUtils.parseNumber((detailModel.getConditionText()
				.contains("(") ? detailModel.getConditionText().substring(detailModel.getConditionText().lastIndexOf("("), detailModel.getConditionText().lastIndexOf(")")) : "알수없음"));

		((TextView) row.findViewById(R.id.titleText)).setText(title);
		((TextView) row.findViewById(R.id.valueText)).setText(formatWon(fee, false));

		// Every row's delete button goes through clearSearchFields with the clicked view.
		row.findViewById(R.id.deleteButton).setOnClickListener(v -> clearSearchFields(v));

		((TextView) row.findViewById(R.id.metaInput)).setEnabled(false);
		((TextView) row.findViewById(R.id.metaInput)).setHint("");
		((TextView) row.findViewById(R.id.metaLabel)).setText(label);

		row.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		group.addView(row);

		// Posted so the width adjustment runs after the row has been added to the group, not
		// during inflation.
		row.post(() -> adjustTitleWidthForRotation(row));
	}

	/**
	 * 부담금을 표시하고 진행 가능 여부를 반환
	 */
	private boolean checkCanProceed() {

		// The result stays true unless the plan-change check at 287 passes for a plan that is not
		// a basic plan.
		boolean flag = true;

		final boolean pointUsed = detailModel.getPointDiscount() > 0; // 사용자 포인트 여부

		// The gongsi discount, with the contract discount taken from viewModel's fee info, or 0
		// when there is no fee info.
		final int gongsiFee = detailModel.getDeductibleDiscount(true, false);
		final int contractDiscount = viewModel
				.getDalmelinInfo() != null ? viewModel
				.getDalmelinInfo().resolveMonthlyFee(true) : 0;
		int handlingFee = 0;
		if (detailModel.isGongsiMode()) {

			// 18 은 확인불가 값
			if (gongsiFee == 18 || contractDiscount == 18) {

				balanceText.setText("확인불가");

				// The 18 value is passed on as the handling fee, so the change check below
				// receives the same value.
				handlingFee = 18;
			} else {

				// For example, a gongsi fee of 300000 and a contract discount of 350000 give
				// -50000, unless discountEnabled skips the subtraction.
				int consultFee = gongsiFee
						- (discountEnabled ? 0 : contractDiscount);

				// 기본 요금제가 아니면 0원 미만 부담금은 0원 처리 (일부 알뜰폰 제외)
				if (detailModel.getPlanType() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanKind.KT_BASIC_COURSE && detailModel.getPlanType() != PlanKind.LG_BASIC_PLAN) {

					// A negative balance is clamped to 0 except for Telink, Hello and MMobile.
					// UMobi is clamped only when the raw fee minus the discount base is at least
					// 44000. All three basic plan kinds skip the clamp entirely.
					if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
							&& (carrier != Carrier.UMobi
									|| detailModel.getRawFee(true) - detailModel.calcDiscountBase(true) >= 44000)
							&& consultFee < 0) {
						consultFee = 0;
					}

				}

				handlingFee = consultFee;
				// The display shows the absolute amount, while handlingFee keeps the sign for the
				// change check.
				balanceText.setText(formatWon(Math.abs(consultFee), false));
			}


		} else {

			// Outside gongsi mode, balanceText is not touched here and keeps its previous text.
			handlingFee = 0; // 부담금 0
		}

		// The tag on changeStatusText is cast to CalendarTerm, so that view's tag must hold a
		// CalendarTerm or null.
		if (viewModel.getDalmelinInfo()
				.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), handlingFee,
						pointUsed, createCalendar(), (CalendarTerm) changeStatusText.getTag())
				&& !viewModel.getDalmelinInfo().isBasicPlan()) {
			flag = false;
		}

		return flag;
	}

	private void confirmTerminal(BookingSummary count) {

		// Guards run in order: the terminal first, then the device model name, each with its own
		// toast; nothing is stored unless both pass.
		if (isTerminalMissing()) {
			ToastUtil.show(dialogContext2,
					"단말기를 선택해주세요!");
		} else if (StringUtils.isEmpty(detailModel
				.getDeviceModelName())) {
			ToastUtil.show(dialogContext2,
					"요금제를 선택해주세요!");
		} else {

			// A null summary counts as 0. The count is read before setMainFee stores the summary.
			int refCount = count == null ? 0 : count.getCount();

			detailModel.setMainFee(count);

			if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
				detailModel.getMainFee().setCount(refCount);
			} else {
				detailModel.getMainFee().setCount(refCount);
			}

			// The card check runs before refreshAll so the redraw sees its result.
			checkCardRemoved();
			refreshAll();

		}

	}

	private void bindPlanData(final MobileItem item) {

		// These comma-split arrays are parallel lists matched by index, and they are handed to
		// DetailDataLoader at the end of this method.
		final String[] length = item.getServiceNames().split(",");
		final String[] serviceCodes = item.getServiceCodes().split(",");
		final String[] section = item.getServiceFees().split(",");

		final String[] extraFee = item.getServiceTerms().split(",");

		final String[] extraTitle = item.getAddonNames().split(",");
		final String[] detailCodes = item.getAddonCodes().split(",");

		final String[] addonServiceFees = item.getAddonFees().split(",");
		final String[] cableServiceTerms = item.getAddonTerms().split(",");

		final String deviceName = item.getTitleItem().getText();

		final String planName = item.getSubBooking().getText();

		final String serviceType = item.getAddBooking().getText();

		String[] customerPlans = new String[item.getOptionItems().size()];

		for (int i = 0; i < item.getOptionItems().size(); i++) {
			customerPlans[i] = ((BookingSummary) item.getOptionItems().get(i)).getText();
		}

		// The reset runs once with the old carrier and again, with a false first flag, after
		// carrier and subTelecom are replaced; keep the assignments between the two calls.
		resetForm(true, true, false);

		carrier = item.getCarrier();
		subTelecom = item.getSubTelecom();

		resetForm(false, true, false);

		// In detail mode the plan info holder gets its tier and sort order from the item, and the
		// contract period comes from getAltPeriod instead of getFeeValue.
		if (item.isDetailMode() && item.getPlanInfoHolder() != null) {

			item.getPlanInfoHolder().setTier(
					item.isGongsiType() ? AgreementType.GONGSI : AgreementType.CHOICE);
			item.getPlanInfoHolder().setSortOrder(
					item.getFeeValue());
		}

		detailModel.setDiscountMode(item.getDiscountModeValue());
		if (item.isDetailMode() && item.getPlanInfoHolder() != null) {
			detailModel.setContractPeriod(item.getAltPeriod());
		} else {
			detailModel.setContractPeriod(item.getFeeValue());
		}
		sangdamMode = item.isSangdam();

		updateEmptyState(sangdamMode);

		detailModel.setRental(item.isDetailMode());

		detailModel
				.setDiscountInfo(new Product(item.getPlanInfoHolder()));

		// Layouts and card selection are refreshed only after the rental flag and discount info
		// are in the model, because the later setters do not trigger a refresh.
		updatePlanLayouts();
		applyCardSelection(item.getCarrier(), item.getSubTelecom());

		detailModel.setTransferType(item.getTransferValue());
		detailModel.setConsultType(item.getConsultValue());

		// currentYear holds the item's count value and becomes the final price below.
		final int currentYear = item.getCountValue();
		final boolean isRequired = item.getEnabledValue();
		
		detailModel.setPlanType(item.getPlanKind());

		detailModel.setFinalPrice(currentYear);
		detailModel.setFlagOn(isRequired);
		detailModel.setHeadline(item.getHeadlineText());
		detailModel.setPriceNote(item.getPriceNoteText());
		detailModel.setConditionText(item.getConditionValue());
		detailModel.setBenefitNote(item.getBenefitNoteText());
		
		detailModel.setSupportText(item.getSupportValue());

		detailModel.setMainFee(item.getTitleItem());
		detailModel.setSubFee(item.getSubBooking());
		detailModel.setAddFee(item.getAddBooking());
		detailModel.setFeeList(item.getOptionItems());
		detailModel.setPlanCode(item.getPlanCodeText());
		detailModel.setPlanName(item.getPlanNameText());
		detailModel.setDiscountUnit(item.getPriceType());
		detailModel.setFixedDiscount(item.getFixedDiscount());
		detailModel.setExtraBenefit(item.getExtraBenefitValue());
		detailModel.setTvLabel(item.getTvLabelText());
		detailModel.setMainBenefit(item.getMainBenefitValue());
		detailModel.setTvStatus(item.getTvStatusText());

		detailModel.setCustomerType(item
				.getCustomerTypeText());

		detailModel.setCalcUnit(item
				.getCalcUnitType());

		detailModel.setPercentValue(item
				.getPercentValue());

		detailModel.setBenefitType(item.getBenefitKind());

		detailModel.setExtraFee(item.getExtraFeeValue());

		if (item.getSelectedPlans() == null) {
			// 부가서비스가 없는 경우 초기화 처리
			detailModel.resetExtras();

		} else {

			// totalPriceCheck2 sums the counts of non-null plans whose full name lacks the
			// BORAM120 display name. checkPlan counts the non-null plans. isHandled marks an entry
			// with no plan but a positive count.
			int totalPriceCheck2 = 0;

			boolean isHandled = false;

			int checkPlan = 0;

			for (int i = 0; i < item.getSelectedPlans().length; i++) {

				if(item.getSelectedPlans()[i].getPlan() != null) {
					if(!item.getSelectedPlans()[i].getPlan().getFullName().contains(ServicePlan.BORAM120.getDisplayName(true))) {
						totalPriceCheck2 += item.getSelectedPlans()[i].getCount();
					}

					checkPlan++;
				}

				if (item.getSelectedPlans()[i].getPlan() == null
						&& item.getSelectedPlans()[i].getCount() > 0) {

					isHandled = true;

				}
			}

			// Holds the non-null plans in their original order; for example, entries [A, null, B]
			// become [A, B].
			final SelectedPlan[] addonData = new SelectedPlan[checkPlan];

			int order = 0;
			for (int i = 0; i < item.getSelectedPlans().length; i++) {

				if(item.getSelectedPlans()[i].getPlan() != null) {
					addonData[order] = item.getSelectedPlans()[i];
					order++;
				}
			}


			// When both this and the reset below apply, two toasts are shown in a row.
			if(isHandled && carrier == Carrier.KT) {
				ToastUtil.showWithGravity(dialogContext2,
						"변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", Gravity.CENTER, 1);
			}


			// KT 는 교원라이프 개수 초과 시 초기화 한다.
			if (carrier == Carrier.KT
					&& totalPriceCheck2 > 2) {
				// For example, counts of 1 and 2 on non-BORAM120 plans give 3, which is more than
				// 2, so every extra is cleared instead of being kept.
				detailModel.resetExtras();

				ToastUtil.show(dialogContext2,
						"교원라이프가 초기화 되었습니다.");

			} else {

				detailModel.setExtras(addonData);
			}



		}

		// When the detail name is empty and the insurance code matches, setPlanDetailName is
		// skipped and only the toast is shown. getInsuranceCode must not return null here.
		if (StringUtils
				.isEmpty(item
						.getPlanDetailNameValue())
                && item
                .getInsuranceCode().equals("2461")) {

			ToastUtil.show(dialogContext2,
					"현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");

		} else {
			detailModel.setPlanDetailName(item
					.getPlanDetailNameValue());
		}

		detailModel.setDeviceModel(item.getDeviceModelValue());

		if (StringUtils.isEmpty(item.getImagePath())) {
			// 싸인된 이미지가 없으면 이미지를 비운다.
			((ImageView) findViewById(R.id.signatureImage)).setImageBitmap(null);
		} else {
			// The signature image is handled off the UI thread.
			new Thread(() -> saveSignImage(item)).start();
		}

		// The consult date starts as now. A saved date that parses and is still ahead of now
		// replaces it. A past date is moved up to now, and a ParseException leaves now in place.
		Calendar calendar = Calendar.getInstance();

		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(item.getDateText());

			if (date != null) {
				calendar.setTime(date);
			}

			Calendar now = Calendar.getInstance();
			if (now.after(calendar)) {
				// 오늘 날짜가 이전 날짜라면
				calendar.setTime(now.getTime());
			}

		} catch (ParseException e) {
		}

		calendarHelper.displayDate(calendar);

		// The remaining lists are filled in the background from the parallel arrays split above,
		// so their order must match index for index.
		new Thread(new DetailDataLoader(
				this, customerPlans, planName, deviceName, item,
				serviceType, length, extraTitle, section,
				addonServiceFees, extraFee, cableServiceTerms, serviceCodes, detailCodes)).start();

	}

	/**
	 * isFamily only chooses between the blue and the plain dotted background. Most rows get the 35
	 * height dimension as left padding and the small height as right padding; limitText uses the
	 * xlarge padding on the right instead.
	 */
	private void applyHighlightStyle(boolean isFamily) {

		int height = getResources().getDimensionPixelSize(R.dimen.spu_service_height35);

		int size2 = getResources().getDimensionPixelSize(R.dimen.spu_xlarge_padding1);

		int space = getResources().getDimensionPixelSize(R.dimen.spu_small_height);

		deliveryText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		callText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		// The discount description is restyled only when there are no products and no coupon
		// discount; otherwise its background and padding stay as they were.
		if (detailModel.getProductCount() == 0
				&& detailModel.getCouponDiscount() == 0) {

			discountDescText
					.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
							: R.drawable.dotted_bg2));
			discountDescText.setPadding(height, 0, space, 0);

		}

		bonusText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));
		amountText4.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));
		changeText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		labelText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		limitText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		discountView.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));


		findViewById(2131298086).setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		benefitText2
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));
		contractDiscountText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		installmentText3
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		// The addon row is restyled only when there is a contract and no extra fee.
		if (detailModel.hasContract() && detailModel.getExtraFee() == 0) {
			addonText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
					: R.drawable.dotted_bg2));
			addonText.setPadding(height, 0, space, 0);
		}

		((View) bottomLayout2)
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		// Walks the buttons by index against getPlanItems, so that list must have at least as many
		// entries as buttonContainer has children. Hidden items are skipped. Level 0 items get the
		// background and small right padding; deeper levels get only padding, with the larger
		// value on both sides.
		for (int i = 0; i < buttonContainer.getChildCount(); i++) {

			OptionItem plan = (OptionItem) detailModel.getPlanItems().get(i);

			if (!plan.isHidden()) {

				if (plan.getLevel() == 0)
					buttonContainer
							.getChildAt(i)
							.setBackgroundResource(
									(isFamily ? R.drawable.dotted_blue_bg
											: R.drawable.dotted_bg2));

				buttonContainer.getChildAt(i).setPadding(height, 0,
						plan.getLevel() == 0 ? space : height, 0);

			}
		}

		((View) cardNameText)
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		discountText2
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		summaryText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));


		cashDiscountText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		binding.layout.rowA
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		binding.layout.rowB
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		discountText3
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		feeView.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		// 여백처리
		deliveryText.setPadding(height, 0, space, 0);
		callText.setPadding(height, 0, space, 0);

		bonusText.setPadding(height, 0, space, 0);

		amountText4.setPadding(height, 0, space, 0);
		changeText.setPadding(height, 0, space, 0);
		labelText.setPadding(height, 0, space, 0);

		limitText.setPadding(height, 0, size2, 0);

		discountView.setPadding(height, 0, space, 0);
		findViewById(2131298086).setPadding(height, 0, space, 0);

		benefitText2.setPadding(height, 0, space, 0);
		contractDiscountText.setPadding(height, 0, space, 0);

		installmentText3.setPadding(height, 0, space, 0);

		((View) bottomLayout2).setPadding(height, 0, space, 0);

		((View) cardNameText).setPadding(height, 0, space, 0);
		discountText2.setPadding(height, 0, space, 0);

		summaryText.setPadding(height, 0, space, 0);

		cashDiscountText.setPadding(height, 0, space, 0);
		binding.layout.rowA.setPadding(height, 0, space, 0);
		binding.layout.rowB.setPadding(height, 0, space, 0);

		discountText3.setPadding(height, 0, space, 0);

		feeView.setPadding(height, 0, space, 0);

	}

	/**
	 * Static accessor that returns getDetailTag from the given activity.
	 */
	static PhonePlan getPlanState(MobileDetailActivity app) {
		return app.getDetailTag();
	}

	private void collectSelectedItems(DetailItem selectedList, DetailItem allList,
			Set existingKeys, ArrayList selectedArr,
			ArrayList serviceArr) {
        // An invalid selection leaves every argument untouched.
        if (!selectedList.isValid()) {
            return;
        }
        // allList is expanded and takes the selection's label and the charges looked up for it.
        final List charges = ChargeLookup.lookup(detailModel.getPhoneData(), selectedList.getItems());
        allList.setExpanded(true);
        allList.setLabel(selectedList.getLabel());
        allList.setItems(charges);
        for (int i = 0; i < selectedList.getItems().size(); i++) {
            // Each charge whose date differs from the current calendar adds its formatted date to
            // existingKeys, where a repeated date collapses into one entry.
            CalendarTerm data = ChargeLookup.toKey(((ChargeRecord) selectedList.getItems().get(i)));
            if (!ChargeLookup.isSame(formatDate(data), createCalendar())) {
                existingKeys.add(formatDate(data));
                // Only the last charge, if its date differs, becomes a new DetailItem, and the
                // same instance is added to both selectedArr and serviceArr.
                if (i == selectedList.getItems().size() - 1) {
                    final DetailItem newItem = new DetailItem();
                    newItem.setKey(data);
                    newItem.setName(formatDate(data));
                    selectedArr.add(newItem);
                    serviceArr.add(newItem);
                }
            }
        }
	}

	/**
	 * True when the detail tag, the selected plan or that plan's code is missing or empty.
	 */
	private boolean isPlanDataMissing() {
		return getDetailTag() == null
				|| getSelectedPlan() == null
				|| StringUtils.isEmpty(getSelectedPlan()
						.getCode());
	}

	private void confirmPlan(BookingSummary itemTag) {

		// Same guard order as confirmTerminal; the chosen item is stored as the add fee only when
		// both checks pass.
		if (isTerminalMissing()) {
			ToastUtil.show(dialogContext2,
					"단말기를 선택해주세요!");
		} else if (StringUtils.isEmpty(detailModel
				.getDeviceModelName())) {
			ToastUtil.show(dialogContext2,
					"요금제를 선택해주세요!");
		} else {
			detailModel.setAddFee(itemTag);
			refreshAll();
		}
	}
}
