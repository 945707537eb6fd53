/*
 * Drives a phone detail consultation screen around one PhonePlan, detailModel, which holds the
 * whole price state. When a carrier, product, rental option or model changes, the code changes
 * that plan, recalculates it, and redraws labels through refreshSummary and refreshPriceViews.
 * Steps that can cancel earlier choices first save the discount amounts, then call recalculate,
 * then report each amount that fell from positive to zero through showReleaseToast. Rental checks
 * and insurance lookups go through server requests whose callbacks finish the update, so follow-up
 * work is passed in as a Runnable.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import analytics.Analytics;
import app.api.response.ApiResponse2;
import api.BohumRequest;
import app.api.response.ProductResponse;
import card.BookingSummary;
import card.CardInfo;
import app.garnevan.InsuranceParcelable;
import coupon.CouponHistory;
import app.dialog.PrintFragment;
import app.guidebook.ServiceType;
import insurance.InsuranceProduct;
import insurance.OsType;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.PhonePlan;
import app.model.PlanKind;
import app.model.ServicePlan;
import app.model.SubscriptionType;
import permission.PermissionType;
import permission.RecordController;
import price.PriceFormatter;
import record.RecordingFragment;
import rental.RentalProduct;
import app.product.RentalType;
import result.ResultWrapper;
import core.monkeysphone.DateConsultFormHelper;
import app.telecom.Carrier;
import app.util.PreviewHost;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
	/**
	 * Static, so every instance shares it; most toasts and row inflation in this class use it as
	 * their Context.
	 */
	private static androidx.appcompat.app.c_2 context;
	AppCompatImageView closeButton;
	int dialogContext;
	View divider3;
	TextView actionView;
	TextView amountText4;
	LinearLayout optionContainer;
	TextView benefitText4;
	LinearLayout extraContainer;
	ConstraintLayout contentLayout;
	TextView categoryText;
	TextView bonusText2;
	RelativeLayout bottomLayout2;
	TextView contractText3;
	EditText inputField;
	TextView labelText2;
	ImageView arrowIcon2;
	TextView installmentText2;
	TextView amountText3;
	int paymentPeriod;
	ConstraintLayout bottomLayout;
	TextView badgeText;
	ImageView arrowImage2;
	DateConsultFormHelper calendarHelper;
	TextView callText;
	TextView actionText;
	TextView consultNoticeText;
	PrintFragment bottomBar;
	LinearLayout extraLayout;
	int pendingState;
	TextView basePriceText;
	private final int requestCode;
	/**
	 * Passed to showSubPlanDetail when the model changes and cleared by switchToGongsi.
	 */
	private boolean flagged;
	boolean sangdamMode;
	/**
	 * Chooses the point label, card and rental labels, and the carrier-only rules below (KT/LG sub
	 * buttons, LG recalculation, LG contract defaults).
	 */
	private Carrier carrier;
	/**
	 * When this is null, LG switching to CHOICE gets the 12-month short contract instead of 24
	 * months.
	 */
	private Carrier subTelecom;
	/**
	 * Plan being edited; handlers change it and then rely on recalculate and the refresh calls to
	 * update the shown prices.
	 */
	private PhonePlan detailModel;
	TextView titleText;
	TextView couponText2;
	private final Map listenerMap;
	TextView dateView;
	TextView amountLabelText;
	TextView bannerTextView;

	/**
	 * Shows the close button only for a successful, non-empty coupon list. Cards are shown again
	 * when the list was not shown before or showToast forces it. Failures toast the server message
	 * only when showToast is set.
	 */
	private void showCouponResult(boolean showToast, ResultWrapper result) {
		if (result.isSuccess()) {
			List couponList = result.getData();
			if (couponList != null && couponList.size() != 0) {
				// With showToast false, a list already recorded in CouponHistory keeps the button
				// but shows no cards.
				if (!CouponHistory.Companion.isAlreadyShown(result.getData()) || showToast) {
					showCouponCards(couponList);
				}

				this.closeButton.setVisibility(0);
			} else {
				this.closeButton.setVisibility(8);
			}
		} else {
			if (showToast) {
				ToastUtil.show(this.getActivity().getApplicationContext(), result.getMessage());
			}

			this.closeButton.setVisibility(8);
		}

	}

	/**
	 * Maps the tapped spinner entry to a SubscriptionType by its text, so items must hold names
	 * that fromName accepts.
	 */
	private void onCarrierSelected(ArrayList items, AdapterView parent, View view, int position, long id) {
		this.detailModel.setSubscriptionType(SubscriptionType.fromName((String) items.get(position)));
		this.refreshSummary();
	}

	// Lists the discounts that were cleared and reports them in one toast.
	private void showReleaseToast(boolean remaining, boolean contract, boolean subscript, boolean boam, boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam, boolean season_sub, boolean season_insurance, boolean date_check) {
		if (remaining) {
			this.updateButtons(false);
		}

		StringBuilder builder = new StringBuilder();
		// Two input flags share one label slot, so they count as a single item.
		boolean skt = optionFee || insurance;
		Carrier carrier = this.carrier;
		// The point-discount label depends on the carrier; any carrier other than SKT or KT gets
		// the third label.
		String pointLabel = carrier == Carrier.SKT ? "T모아쿠폰 할인액"
				: carrier == Carrier.KT ? "포인트할인 금액"
				: "포인트파크 할인액";

		boolean[] flags = new boolean[]{contract, subscript, boam, cardDiscount, skt, chungjeon, sangdam, season_sub, season_insurance, date_check};
		String[] names = new String[]{"약정플랜", PriceFormatter.getSupportLabel(carrier, this.subTelecom), "기타지원", "중고폰할인 금액", pointLabel, CardInfo.Companion.getCardLabel(this.carrier) + " 카드 납부액", "선납금", "수동입력된 프로모션", "할부개월", RentalProduct.getLabel(this.carrier) + " 상품"};
		int count = 0;

		for (int i3 = 0; i3 < flags.length; ++i3) {
			if (flags[i3]) {
				++count;
				if (builder.length() > 0) {
					builder.append(", ");
				}

				builder.append(names[i3]);
			}
		}

		// Nothing cleared means no toast at all. remaining may still have disabled the buttons
		// above.
		if (builder.length() != 0) {
			StringBuilder message = builder.append("이 해제되었습니다.");
			// Long toast when more than two items were cleared
			ToastUtil.showWithGravity(context, message.toString(), 17, count <= 2 ? 0 : 1);
		}
	}

	/**
	 * Gives both cost blocks LinearLayout params, creating full-width, wrap-height ones when none
	 * are set. The bottom block shows a copy of the plan with default discount info while plan
	 * data is missing, otherwise the current presenter's plan.
	 */
	private void updateLayouts() {
		ConstraintLayout[] layouts = new ConstraintLayout[]{this.contentLayout, this.bottomLayout};

		PhonePlan plan;
		for (int i = 0; i < layouts.length; ++i) {
			ConstraintLayout layout = layouts[i];
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			if (params == null) {
				params = new LinearLayout.LayoutParams(-1, -2);
			}

			layout.setLayoutParams(params);
			this.bindCostLabels(this.detailModel, this.contentLayout);
			if (this.isPlanDataMissing()) {
				plan = new PhonePlan(this.detailModel);
				plan.setDiscountInfo(this.getDefaultInfo());
			} else {
				plan = this.getCurrentPresenter();
			}

			this.bindCostLabels(plan, this.bottomLayout);
		}

	}

	/**
	 * Static bridge so code outside this instance can reach the private resetForm.
	 */
	static void refreshWithFlags(MobileDetailActivity activity, boolean a, boolean b, boolean c) {
		activity.resetForm(a, b, c);
	}

	/**
	 * Builds the controller once and reuses it; every call triggers a new request. Denial never
	 * finishes the screen or shows a rationale.
	 */
	private void requestRecordPermission() {
		if (this.recordController == null) {
			this.recordController = new RecordController(this);
			this.recordController.setCancelable(false);
			this.recordController.setTarget(this.recordTarget);
			this.recordController.setListener(new RecordController.Listener() {
				@Override
				public void onGranted() {
				}

				@Override
				public void onRequestResult(String[] permissions, int[] results) {
					MobileDetailActivity.this.recordController.handleResult(permissions, results);
				}

				@Override
				public void onDenied() {
					// Looks up the fragment by tag first so repeated denials do not stack several
					// recording dialogs.
					if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(RecordingFragment.class.getName()) == null) {
						RecordingFragment.Companion.newInstance().n2(MobileDetailActivity.this.getSupportFragmentManager(), RecordingFragment.class.getName());
					}

				}
			});
			this.recordController.setShowRationale(false);
			this.recordController.setFinishOnDeny(false);
			this.recordController.setPermission(PermissionType.RECORD_AUDIO);
		}

		this.recordController.request();
	}

	private void syncScrollOffset() {
		this.adjustTopMargin(this.findViewById(2131296937).getTop());
	}

	/**
	 * Replaces the plan kind. For LG it also recalculates and reports which of the seven saved
	 * amounts fell from positive to zero. Example: prepayment 50000 before and 0 after recalculate
	 * sets prepaymentCleared.
	 */
	private void onProductLoaded(PlanKind plan) {
		this.detailModel.clearPlanKind();
		this.detailModel.setPlanKind(plan);
		if (this.carrier == Carrier.LG) {
			int prepayment = this.detailModel.getPrepayment();
			int pointDiscount = this.detailModel.getPointDiscount();
			int extraPointDiscount = this.detailModel.getExtraPointDiscount();
			int cardPayment = this.detailModel.getCardPayment();
			int addSupport = this.detailModel.getAddSupport();
			int otherSupport = this.detailModel.getOtherSupport();
			int usedPhoneDiscount = this.detailModel.getUsedPhoneDiscount();
			this.detailModel.recalculate();
			boolean prepaymentCleared = prepayment > 0 && this.detailModel.getPrepayment() == 0;
			boolean pointCleared = pointDiscount > 0 && this.detailModel.getPointDiscount() == 0;
			boolean extraPointCleared = extraPointDiscount > 0 && this.detailModel.getExtraPointDiscount() == 0;
			boolean cardCleared = cardPayment > 0 && this.detailModel.getCardPayment() == 0;
			boolean addSupportCleared = addSupport > 0 && this.detailModel.getAddSupport() == 0;
			boolean otherSupportCleared = otherSupport > 0 && this.detailModel.getOtherSupport() == 0;
			boolean usedPhoneCleared = usedPhoneDiscount > 0 && this.detailModel.getUsedPhoneDiscount() == 0;
			// The leading true also disables the buttons through updateButtons(false).
			this.showReleaseToast(true, false, addSupportCleared, otherSupportCleared, usedPhoneCleared, pointCleared, extraPointCleared, cardCleared, prepaymentCleared, false, false, false);
		}

		this.refreshSummary();
		this.refreshPriceViews();
	}

	/**
	 * Clears service plans, then shows the category row only for KT or LG. Rows are rebuilt only
	 * when the plan count differs from the current child count, so repeat calls for one carrier
	 * keep existing rows.
	 */
	private void updateSubButtons() {
		this.detailModel.clearServicePlans();
		if (this.carrier != Carrier.KT && this.carrier != Carrier.LG) {
			this.categoryText.setVisibility(8);
			this.bottomLayout2.setVisibility(8);
		} else {
			if (this.carrier == Carrier.KT) {
				this.categoryText.setText(ServicePlan.KYOWON85V3.getTitle(true) + "/" + ServicePlan.BORAM120.getTitle(true));
			} else {
				this.categoryText.setText(ServicePlan.DAEMYEONG.getTitle(true));
			}

			this.categoryText.setVisibility(0);
			this.bottomLayout2.setVisibility(0);

			// KT asks valuesFor with 1, LG with 0.
			ServicePlan[] plans = ServicePlan.valuesFor(this.carrier != Carrier.KT ? 0 : 1);
			if (plans != null && plans.length != this.extraContainer.getChildCount()) {
				this.extraContainer.removeAllViews();

				for (int i = 0; i < plans.length; ++i) {
					View view = View.inflate(context, 2131493134, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(2131165284));
					params.topMargin = this.getResources().getDimensionPixelSize(2131165377);
					view.setLayoutParams(params);
					this.extraContainer.addView(view);
				}
			}
		}

		// Runs on every path, so the rows stay hidden until something else shows them.
		this.extraContainer.setVisibility(8);
	}

	// Resets insurance, care plus and card selections that no longer fit the chosen model.
	private void validateProducts(String modelCode) {
		// The model code is stored and the sub-plan detail requested before the checks below read
		// manufacturer, model and price fields.
		this.detailModel.setModelCode(modelCode);
		this.syncTodayDate();
		MobileDetailActivity activity = this;
		this.showSubPlanDetail(modelCode, this.flagged, this.sangdamMode, (info) -> {
            activity.applyDiscountInfo(info);
        });
		InsuranceProduct insurance = this.detailModel.getInsurance();
		boolean cardReset = false;
		if (insurance != null && !StringUtils.isEmpty(this.detailModel.getInsuranceName())) {
			// Resets this one insurance index when the sale type fails the StorageDevice check.
			if (!StorageDevice.isSupported(this.detailModel.getSaleType()) && this.detailModel.getInsuranceIdx().equals("260")) {
				ToastUtil.show(context, "보험 상품이 초기화되었습니다.");
				this.detailModel.setInsurance(new InsuranceProduct());
			}

			boolean osMismatch;
			// An insurance must have OsType.IOS exactly when the manufacturer string contains the
			// given maker name; either mismatch resets it.
			if ((this.detailModel.getManufacturer().contains("애플") && this.detailModel.getInsurance().getOsType() != OsType.IOS) || !this.detailModel.getManufacturer().contains("애플") && this.detailModel.getInsurance().getOsType() == OsType.IOS) {
				ToastUtil.show(context, "보험 상품이 초기화되었습니다.");
				this.detailModel.setInsurance(new InsuranceProduct());
				osMismatch = true;
			} else {
				osMismatch = false;
			}

			if (this.detailModel.getInsuranceName().contains("갤럭시 케어 Lite") && !this.detailModel.getModelName().contains("S22")) {
				ToastUtil.show(this.getActivity(), "보험 상품이 초기화되었습니다.");
				this.detailModel.setInsurance(new InsuranceProduct());
			}

			// Skipped after an OS reset so the reset insurance is not checked again here.
			if (!osMismatch && StringUtils.isNotApplicable(this.detailModel.getInsurance(), this.detailModel.getReleasePrice(), this.detailModel.getPlanFee(), this.detailModel.getManufacturer())) {
				ToastUtil.show(this.getActivity(), "보험 상품이 초기화되었습니다.");
				this.detailModel.setInsurance(new InsuranceProduct());
			}
		}

		if (this.detailModel.getGarneVan() != null && !StringUtils.isEmpty(this.detailModel.getGarneVanName())) {
			// Care plus is kept only when the manufacturer matches or the sale type contains the
			// given sale-type text.
			if (!this.detailModel.getManufacturer().contains("삼성") && !this.detailModel.getSaleType().contains("자급제")) {
				ToastUtil.show(this.getActivity(), "삼성케어플러스 상품이 초기화되었습니다.");
				this.detailModel.setGarneVan(new InsuranceParcelable());
			}

			if (StringUtils.isNotApplicable(this.detailModel.getGarneVan(), this.detailModel.getReleasePrice(), this.detailModel.getPlanFee(), this.detailModel.getManufacturer())) {
				ToastUtil.show(this.getActivity(), "삼성케어플러스 상품이 초기화되었습니다.");
				this.detailModel.setGarneVan(new InsuranceParcelable());
			}
		}

		if (!StringUtils.isEmpty(this.detailModel.getCardName()) && this.isCardChanged(this.detailModel.getCard())) {
			this.detailModel.clearCard();
			cardReset = true;
		}

		if (!StringUtils.isEmpty(this.detailModel.getSecondCardName()) && this.isCardChanged(this.detailModel.getSecondCard())) {
			this.detailModel.clearSecondCard();
			cardReset = true;
		}

		if (this.detailModel.getExtraCards() != null) {
			// Walks backwards so removing index i does not shift entries still to be checked.
			for (int i = this.detailModel.getExtraCards().size() - 1; i >= 0; --i) {
				if (!StringUtils.isEmpty(((BookingSummary) this.detailModel.getExtraCards().get(i)).j()) && this.isCardChanged((BookingSummary) this.detailModel.getExtraCards().get(i))) {
					this.detailModel.getExtraCards().remove(i);
					cardReset = true;
				}
			}
		}

		// One toast covers any number of card resets.
		if (cardReset) {
			ToastUtil.show(context, "카드 정보가 변경되어 초기화됩니다.");
		}

	}

	/**
	 * Static bridge used by the anonymous request callback to reach the private showReleaseToast.
	 */
	static void showReleaseToastFor(MobileDetailActivity activity, boolean remaining, boolean contract, boolean subscript, boolean boam, boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam, boolean season_sub, boolean season_insurance, boolean date_check) {
		activity.showReleaseToast(remaining, contract, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam, season_sub, season_insurance, date_check);
	}

	/**
	 * Rental plans with a psIdx are checked on the server first; otherwise the toast and r run at
	 * once. In both paths r runs only after the toast, so callers can chain work that needs the
	 * final plan.
	 */
	private void checkValvoriaAndRelease(String rdIdx, String psIdx, boolean subscript, boolean boam,
									  boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam,
									  boolean season_sub, boolean season_insurance, boolean dateCheck, Runnable r) {
		if (this.detailModel.isRental() && !StringUtils.isEmpty(psIdx)) {
			ProductResponse requester = new ProductResponse(context, ProductResponse.ProductRequestType.CHECK_VALVORIA, this.carrier, this.subTelecom) {
				@Override
                public void onResponse(int state, ApiResponse2 response) {
                    // Only "Y" keeps the rental product. Anything else clears it, sets 24
                    // installment months and may drop insurance.
                    boolean match = response.getResult().equals("Y");
                    if (!match) {
                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearRentalProduct();
                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setInstallmentMonths(24);
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasInsurance() && !MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()) {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setInsurance(new InsuranceProduct());
                        }
                    }

                    // !match fills the last flag slot, so the rental product label is listed only
                    // when the server rejected it.
                    MobileDetailActivity.showReleaseToastFor(MobileDetailActivity.this, true, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam, season_sub, season_insurance, dateCheck, !match);
                    Runnable runnable = r;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
			};
			requester.addParam("rd_idx", rdIdx);
			requester.addParam("ps_idx", psIdx);
			requester.request(true, false);
		} else {
			this.showReleaseToast(true, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam,
                    season_sub, season_insurance, dateCheck, false);
			if (r != null) {
				r.run();
			}
		}
	}

	/**
	 * ntype and rentalType are not read; only the current presenter's pps index and comb type
	 * change.
	 */
	private void setPaymentInfo(String pps_idx, int comb, boolean ntype, boolean rentalType) {
		this.getCurrentPresenter().setPpsIdx(pps_idx);
		this.getCurrentPresenter().setCombType(comb);
		this.refreshSummary();
	}

	/**
	 * Applies or removes a rental product (null removes it), fixes contract, prepayment and
	 * installment fields to fit, then recalculates and toasts the amounts it cleared.
	 */
	private void applyPostponeOption(RentalProduct rentalProduct) {
		boolean rental = this.detailModel.isRental();
		int addSupport = this.detailModel.getAddSupport();
		int otherSupport = this.detailModel.getOtherSupport();
		int usedPhoneDiscount = this.detailModel.getUsedPhoneDiscount();
		int pointDiscount = this.detailModel.getPointDiscount();
		int extraPointDiscount = this.detailModel.getExtraPointDiscount();
		int cardPayment = this.detailModel.getCardPayment();
		int prepayment = this.detailModel.getPrepayment();
		this.detailModel.setRental(rental);
		// Read before the rental flag changes so a switch into CHOICE can be detected below.
		AgreementType previousType = this.detailModel.getAgreementType();
		this.detailModel.setRental(rentalProduct != null);
		this.detailModel.setRentalProduct(rentalProduct);
		if (this.detailModel.getRentalOption() != null && rentalProduct != null) {
			rentalProduct.setOptionCode(this.detailModel.getRentalOption().getCode());
		}

		AgreementType currentType = this.detailModel.getAgreementType();
		AgreementType choice = AgreementType.CHOICE;
		// Contract months are set only on entering CHOICE, not when CHOICE was already active.
		if (currentType == choice && previousType != choice) {
			if (this.carrier == Carrier.LG && this.subTelecom == null) {
				this.detailModel.setContractMonths(12);
				this.detailModel.setShortContract(true);
			} else {
				this.detailModel.setContractMonths(24);
				this.detailModel.setShortContract(false);
			}
		}

		// Postponed-subscription rentals force cash prepayment and zero the product's own
		// prepayment.
		if (this.detailModel.isRental() && rentalProduct != null && this.detailModel.getRentalType() == RentalType.TYPE_POSTPONE_SUBSCRIPT) {
			this.detailModel.setPrepayMethod(BenefitType.CASH);
			rentalProduct.setPrepayment(0);
		} else {
			if (rentalProduct != null && this.detailModel.getPrepayment() > 0 && this.detailModel.getRentalType() == RentalType.TYPE_SUBSCRIPT) {
				this.detailModel.setPrepayment(0);
				this.detailModel.setPrepayMethod(BenefitType.NONE);
				ToastUtil.show(context, "선납금이 초기화 되었습니다.");
			}

			// Any other rental product clears cash, card and total prepayment and sets the method
			// to NONE.
			if (rentalProduct != null) {
				BenefitType prepayMethod = this.detailModel.getPrepayMethod();
				BenefitType none = BenefitType.NONE;
				if (prepayMethod != none) {
					this.detailModel.setPrepaymentCash(0);
					this.detailModel.setPrepaymentCard(0);
					this.detailModel.setPrepayment(0);
					this.detailModel.setPrepayMethod(none);
				}
			}

			// Zero installment months with no prepayment gets a default: 24, or the product's
			// first month option, which assumes getMonths is not empty.
			if (this.detailModel.getPrepayMethod() == BenefitType.NONE && this.detailModel.getInstallmentMonths() == 0) {
				if (rentalProduct == null) {
					this.detailModel.setInstallmentMonths(24);
				} else {
					this.detailModel.setInstallmentMonths(rentalProduct.getMonths()[0]);
				}
			}
		}

		this.detailModel.recalculate();
		this.showReleaseToast(false, false, addSupport > 0 && this.detailModel.getAddSupport() == 0,
				otherSupport > 0 && this.detailModel.getOtherSupport() == 0,
				usedPhoneDiscount > 0 && this.detailModel.getUsedPhoneDiscount() == 0,
				pointDiscount > 0 && this.detailModel.getPointDiscount() == 0,
				extraPointDiscount > 0 && this.detailModel.getExtraPointDiscount() == 0,
				cardPayment > 0 && this.detailModel.getCardPayment() == 0,
				prepayment > 0 && this.detailModel.getPrepayment() == 0, false, false, false);
		this.updateButtons(false);
		PrintFragment bottomBar = this.bottomBar;
		if (bottomBar != null) {
			bottomBar.setServiceType(ServiceType.RENTAL);
		}

		if (rentalProduct == null) {
			if (this.detailModel.hasInsurance()) {
				this.detailModel.setInsurance(null);
			}

			this.refreshSummary();
			this.refreshPriceViews();
		} else {
			// LG resale rentals put release and plan prices back to their defaults.
			if (this.carrier == Carrier.LG && rentalProduct.getRentalType() == RentalType.TYPE_RESELL) {
				if (this.detailModel.getReleasePrice() != this.detailModel.getBasePrice()) {
					PhonePlan plan = this.detailModel;
					plan.setReleasePrice(plan.getBasePrice());
				}

				if (this.detailModel.getPlanPrice(true) != this.detailModel.getDefaultPlanPrice()) {
					PhonePlan plan = this.detailModel;
					plan.setPlanPrice(plan.getDefaultPlanPrice(), this.detailModel.getPlanCode());
				}
			}

			// A different, non-empty insurance index other than "0" is fetched from the server;
			// this branch does not refresh the views itself.
			if (!StringUtils.isEmpty(rentalProduct.getInsuranceIdx()) && !this.detailModel.getInsuranceIdx().equals(rentalProduct.getInsuranceIdx()) && !rentalProduct.getInsuranceIdx().equals("0")) {
				PlanResultAdapter request = new PlanResultAdapter(this, context, BohumRequest.BohumAction.BOHUM_VIEW);
				request.addParam("ins_idx", rentalProduct.getInsuranceIdx());
				request.request(true, true);
			} else {
				// Otherwise insurance that differs from the product's index, or any insurance when
				// the product names none, is removed before refreshing.
				if (this.detailModel.getInsurance() != null && this.detailModel.getInsurance().getIdx() != null && rentalProduct.getInsuranceIdx() != null && !rentalProduct.getInsuranceIdx().equals(this.detailModel.getInsurance().getIdx())) {
					this.detailModel.setInsurance(null);
				}

				if (this.detailModel.hasInsurance() && StringUtils.isEmpty(rentalProduct.getInsuranceIdx())) {
					this.detailModel.setInsurance(null);
				}

				this.refreshSummary();
				this.refreshPriceViews();
			}

			Analytics.log(context, "상세상담 할부지원 적용 : " + rentalProduct.getName());
		}
	}

	/**
	 * Returns to GONGSI and clears flagged, then disables the buttons.
	 */
	private void switchToGongsi() {
		this.flagged = false;
		this.detailModel.setAgreementType(AgreementType.GONGSI);
		this.updateButtons(false);
	}
}
