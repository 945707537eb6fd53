package app.contract.form;

import app.util.FeeCalculator;
import app.util.StringUtils;
import app.model.PhonePlan;
import app.model.AgreementType;
import app.model.DeferralPolicy;
import app.model.PlanKind;
import app.model.DeviceType;
import app.model.Product2;
import app.model.DetailItem;
import app.model.ChangeType;
import app.model.PlanCondition;
import app.model.FontSettings;

import app.telecom.Carrier;

import app.product.OptionItem;
import app.product.RentalType;
import app.charge.ChargeRecord;
import app.lookup.ChargeLookup;
import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MultiLinePlan;
import app.coupon.SharingMode;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Fills preprinted contract forms by drawing text and check marks at fixed positions on a PDF
 * page. drawPage3 reads these fields and never writes them.
 */
public class ContractFormPainter extends PdfFormPainter {
	private int baseFee;
	private int lgBaseFee;
	private int contractTotal;
	private int deviceFee;
	private int extraFee;
	private int addOnFee;
	private int installFee;
	private String planName;
	private int basicFee;
	private int discount;
	private int unusedDiscount;
	private DeviceType deviceType;
	private int adjustedBaseFee;
	private int adjustedLgFee;
	private String planName2;
	private String deviceName;
	private ArrayList additionalServices;
	private String planType;
	private BaseCoupon contract;
	private int deposit;
	private int fullPrice;
	private boolean excluded;
	private PhonePlan plan;
	private String customerName;
	private int monthlyPrice;
	private int monthCount;
	private int discountLimit;
	private String firstPhone;
	private String dealerPriceText;
	private String lgPriceText;
	private int baseAmount;
	private int dataAmount;
	private int installmentCode;
	private int addedCount;
	private int additionalFee;
	private int accessoryFee;
	private int extraDiscount;
	private int contractDiscount;
	private PlanCondition contract2;

	/**
	 * Draws the field values for one page of the form named by title. Titles are matched by
	 * keywords in order and the first matching branch wins, so a new form must come before any
	 * branch whose keywords its title also holds. currTotalPage is the page index, and each branch
	 * draws only on the indexes it lists. plan and contract2 must be non-null. Coordinates are PDF
	 * points, with y growing upward from the bottom of the page.
	 */
	private void drawPage3(String title, PdfContentByte cb, int currTotalPage) throws DocumentException, IOException
	{
		if ((title.contains("성인") && title.contains("가입"))) 
		{
			if (currTotalPage == 0) 
			{
				drawDiscountNotes(cb, title, this.plan, 40, 500, 852, 803, 0, true, true, true, true, true);
				
				StringBuilder dlgBuyInfo = new StringBuilder();
				
				// A 미구매 contract shows the series, adding 개통 unless the activation type already
				// holds it. Otherwise only a rental with discount info shows its discount code.
				if (this.plan.getContractCode().contains("미구매")) 
				{
					dlgBuyInfo.append("※ ").append(this.plan.getContractSeries());
					
					if (!this.plan.getActivationType().contains("개통"))
						dlgBuyInfo.append(" 개통");
				}
				else
				{
					if( this.plan.isRental() == true ) 
					{
						if (this.plan.getDiscountInfo() != null) 
						{
							dlgBuyInfo.append("※ ").append(this.plan.getDiscountCode()).append(" 적용");
						}
					}
				}
				
				// In the adult form the deferral line goes on a new line. The youth form joins it
				// with ", " instead.
				if (this.plan.getExtraFee() > 0) 
				{
					if (dlgBuyInfo.length() > 0) 
						dlgBuyInfo.append("\n");
					
					dlgBuyInfo.append("※ ").append(DeferralPolicy.Formatter.format(contract2.getDeferralAmount())).append(" 가입");
				}
				
				if (dlgBuyInfo.length() > 0) 
				{
					drawCellWithAlign(cb, dlgBuyInfo.toString(), 218, 498, 805, 750, 10, 0, 4);
				}
				
				drawTextAt(cb, contract2.getApplicantName(), 80, 755, 7.0f, 0);
				
				// 가입서비스 구분
				if (ChangeType.NEW == contract2.getChangeType()) 
				{
					// 신규
					drawMarkV(cb, 309, 740);
				} 
				else if (ChangeType.MNP == contract2.getChangeType()) 
				{
					// 번호이동
					drawMarkV(cb, 338, 740);
				} 
				else if (ChangeType.CHANGE == contract2.getChangeType()) 
				{
					// 기기변경
					drawMarkV(cb, 401, 740);
				}

				// The Y군인 service marks the box even when the plan name lacks 병사. Only that
				// service adds the service-date lines.
				if (planName.contains("병사") || this.plan.hasServiceNamed("Y군인")) 
				{
					drawMarkV(cb, 458, 755);

					if (this.plan.hasServiceNamed("Y군인"))
					{
						drawCellWithAlign(cb, "입대일(소집일) :\n복무제도명 :\n전역예정일 또는 군 종 :", 220, 380, 790, 770, 6.0f, 0, 4);
					}
				}

				// The plan code, when present, goes on a second line in parentheses under the
				// customer name.
				String userContact = customerName;

				// 요금제 코드가 있으면
				if (!StringUtils.isEmpty(contract2.getPlanCode()) ) 
				{
					userContact += "\n(" + contract2.getPlanCode() + ")";
				}

				drawCellWithAlign(cb, userContact.toString(), 80, 184, 722, 696, 6.0f, 0, 4);

				drawTextAt(cb, formatAmount(this.monthlyPrice), 270, 715, 8.0f, 2);

				drawTextAt(cb, this.firstPhone, 158, 698, 7.0f, 2);
				drawTextAt(cb, this.dealerPriceText, 216, 698, 7.0f, 2);
				drawTextAt(cb, this.lgPriceText, 271, 698, 7.0f, 2);
				drawCellWithAlign(cb, planName, 113, 188, 697, 675, 6.0f, 1, 5);

				drawTextAt(cb, formatAmount(basicFee), 238, 683, 7.0f, 2);

				// No agreement marks are drawn for AgreementType.NONE. Gongsi marks are skipped
				// when excluded, and a choice plan with a term of 0 gets only the single mark at
				// 304, 673.
				if (this.plan.getDiscountMode() != AgreementType.NONE) 
				{
					// 공시약정
					if (this.plan.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(cb, 460, 716);
							drawMarkV(cb, 271, 673);
						}
					} 
					// 선택약정
					else {
						if (this.plan.getTargetValue() == 0) {
							drawMarkV(cb, 304, 673);
						} 
						else {
							drawMarkV(cb, 330, 716);
							drawMarkV(cb, 246, 673);
						}
					}
				}

				// 약정기간이 0개월이면 24개월로 계산
				drawTextAt(cb, formatAmount((this.dataAmount * (this.plan.getTargetValue() == 0 ? 24 : this.plan.getTargetValue()))), 422, 695, 9.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount), 538, 700, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.addedCount), 538, 692, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount + this.addedCount), 538, 685, 6.0f, 2);
				drawTextAt(cb, formatAmount(unusedDiscount), 191, 659, 7.0f, 2);
				drawTextAt(cb, formatAmount(basicFee), 191, 644, 7.0f, 2);
				
				// The base figure is discount plus contractDiscount, and a found premier item adds
				// its fee. For example, 3000 + 7000 = 10000, and with a premier fee of 5500 the
				// printed value is 15500.
				int extraDiscountNew = this.discount + this.contractDiscount;
				String strLTEDesc = "";
				boolean isExtraDiscountAdded = false;
				int premierFee = 0;
				
				// 프리미어 항목 중 마지막으로 선택된 것을 사용
				for (OptionItem bitem : (ArrayList<OptionItem>) this.plan.getPlanItems()) 
				{
					if (bitem.getName().contains("프리미어") && bitem.getQuantity() > 0) 
					{
						strLTEDesc = bitem.getName(); 
						premierFee = bitem.getFee(true);
						isExtraDiscountAdded = true;
					}
				}
				
				drawTextAt(cb, formatAmount(isExtraDiscountAdded ? extraDiscountNew + premierFee : extraDiscountNew), 191, 631, 7.0f, 2);
				
				StringBuilder extraDcInfo = new StringBuilder();
				
				// The LTE label appears only when no premier item with a positive fee was found
				// and the device is neither 5G type. The result can read "(LTE플러스할인, 선택약정할인)".
				if (isExtraDiscountAdded && premierFee > 0) 
				{
					extraDcInfo.append("(").append(strLTEDesc);
				} 
				// 5G 단말이 아닌 경우에만 LTE 플러스 할인 표시
				else if( deviceType != DeviceType.PHONE5G && deviceType != DeviceType.TABLET_5G) 
				{
					if (this.plan.isGongsiMode() || (discount > 0)) {
						extraDcInfo.append("(LTE플러스할인");
					}
				}

				// 선택약정
				if (this.plan.isChoiceMode()) {
					if (extraDcInfo.length() == 0) {
						extraDcInfo.append("(");
					} else {
						extraDcInfo.append(", ");
					}
					extraDcInfo.append("선택약정할인");
				}

				// The closing ")" is added only when something was written, so no bare parentheses
				// reach the page.
				if (extraDcInfo.length() > 0) 
				{
					extraDcInfo.append(")");
				}

				drawTextAt(cb, extraDcInfo.toString(), 191, 625, 5.0f, 2);

				String temp11 = formatAmount(baseFee);

				// Resale and postponed rentals show two amounts, as "baseFee / lgBaseFee".
				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
					temp11 += " / " + formatAmount(lgBaseFee);
				}
				drawTextAt(cb, temp11, 376, 660, 6.0f, 2);

				int value0 = monthlyPrice;  
				// An installmentCode of -1 skips the subtraction and prints monthlyPrice
				// unchanged. Otherwise installmentCode and addedCount are subtracted and the
				// result is floored at 0. For example, 50000 - 20000 - 5000 = 25000, while 10000 -
				// 20000 - 0 prints 0.
				temp11 = formatAmount((installmentCode == -1) ? value0 : (Math.max(0, value0 - this.installmentCode - this.addedCount)));
				drawTextAt(cb, temp11, 376, 647, 6.0f, 2);

				drawTextAt(cb, "" + monthCount, 258, 637, 6.0f, 1);
				drawTextAt(cb, formatAmount(contractTotal), 376, 636, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 263, 626, 6.0f, 1);
				drawTextAt(cb, formatAmount(deviceFee), 376, 626, 6.0f, 2);

				temp11 = formatAmount(this.adjustedBaseFee);

				int fontSize11 = 9;

				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
					temp11 += " / " + formatAmount(this.adjustedLgFee);
					// The second amount makes the text longer, so the font shrinks from 9 to 7, or
					// to 5 for BIG text.
					fontSize11 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 5 : 7;
				}
				drawTextAt(cb, temp11, 538, 659, fontSize11, 2);
				drawTextAt(cb, contract2.getFirstPart(), 63, 600, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 147, 600, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 209, 600, 6.0f, 0);

				boolean valchk = false;
				
				// getNote must be non-null, since its length sets the font size below.
				String strLabel = contract2.getNote();
				if (strLabel.length() > 35) {
					valchk = true;
				}

				if (valchk || strLabel.contains("\n")) {

				}
				
				// The top edge moves up 2 for GOTHIC. The font is 4 for BIG text or 6 otherwise,
				// one point smaller for notes longer than 30 characters: a 40-character note in
				// normal size prints at 5.
				drawCellWithAlign(cb, strLabel, 318, 457, 619 + ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 2 : 0), 585, (style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6) - ((strLabel.length() > 30) ? 1 : 0), 0,
						5);

				int fontSize1 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 4 : 5;
				// A plan name longer than 8 characters prints one point smaller, so 5 becomes 4.
				if (planName.length() > 8) fontSize1 = fontSize1 - 1;

				// Nothing is marked when the plan ref is not available.
				if (this.contract2.getPlanRef().isAvailable() && this.plan.isEligiblePlanType()) {
					drawMarkV(cb, 36, 588);
					drawCellWithAlign(cb, planName, 71, 152, 605, 575, fontSize1, 1, 5);
				} else if (this.contract2.getPlanRef().isAvailable() && !this.plan.isEligiblePlanType()) {
					drawMarkV(cb, 36, 576);
					drawCellWithAlign(cb, planName, 76, 152, 592, 559, fontSize1, 1, 5);
				}

				// The adult form marks the extra plan only when the plan ref price is nonzero. The
				// youth form below needs only hasExtraPlan.
				if (this.contract2.hasExtraPlan() && this.contract2.getPlanRef().getPrice() != 0) {
					drawMarkV(cb, 356, 587);

					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 403, 577, 6.0f, 1);
					drawTextAt(cb, formatAmount(installFee), 468, 577, 6.0f, 2);
				}

				// 고객유형
				String rtype = this.plan.getCustomerType();

				// The first match wins, so a type holding two of these words gets only the earlier
				// mark.
				if (rtype.contains("장애")) {
					drawMarkV(cb, 353, 474);
				} else if (rtype.contains("유공자")) {
					drawMarkV(cb, 384, 474);
				} else if (rtype.contains("생계") || rtype.contains("의료")) {
					drawMarkV(cb, 421, 474);
				} else if (rtype.contains("주거") || rtype.contains("교육")) {
					drawMarkV(cb, 464, 474);
				} else if (rtype.contains("차상위")) {
					drawMarkV(cb, 502, 474);
				} else if (rtype.contains("연금")) {
					drawMarkV(cb, 353, 467);
				}
				drawTextAt(cb, planName, 195, 365, 9.0f, 1);

				// Each of the three cases draws exactly two marks in the column at x 378.
				boolean rVcheck = StringUtils.isEmpty(this.deviceName);
				if (rVcheck) {
					drawMarkV(cb, 378, 381);
					drawMarkV(cb, 378, 364);
				} else if (this.deviceName.contains("폰교체")) {
					drawMarkV(cb, 378, 381);
					drawMarkV(cb, 378, 372);
				} else {
					drawMarkV(cb, 378, 389);
					drawMarkV(cb, 378, 364);
				}

				drawTextAt(cb, contract2.getUsimInfo(), 153, 344, 6.0f, 0);

				// 선납/후납 체크
				int cPrice = 0;
				// An eSIM type alone starts the charge at 2750.
				if (planType.toUpperCase().contains("ESIM")) {
					cPrice = 2750;
				}

				if (planType.contains("선납")) {
					drawMarkV(cb, 127, 336);
				}

				// 7700 is added for 후납 unless the type is eSIM without NANO, or also holds 선납 or
				// 기존. Examples: "ESIM 후납" prints 2750; "ESIM NANO 후납" prints 2750 + 7700 = 10450;
				// plain "후납" prints 7700; "선납" prints nothing but its mark. Upper-casing affects
				// only Latin letters, so the Korean words match as written.
				if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.toUpperCase().contains("선납") && !planType.toUpperCase().contains("기존")) {
					cPrice = cPrice + 7700;
				}

				if (cPrice > 0) {
					drawMarkV(cb, 127, 328);
					drawTextAt(cb, formatAmount(cPrice), 247, 326, 8.0f, 2);
				}

				StringBuilder desc28 = new StringBuilder(contract2.getPlanDetailText());

				if (planName.contains("수능")) {
					if (desc28.length() > 0) desc28.append(", ");
					desc28.append("수능프로모션");
				}
				
				// fontsize28 goes in the slot the other calls use for the cell's upper y, not the
				// font size. BIG text with GOTHIC puts it at 325, otherwise at 324.
				int fontsize28 = style.getTextSize() == FontSettings.TextSize.BIG ? ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 325 : 324) : 324;
				drawCellWithAlign(cb, desc28.toString(), 104, 309, fontsize28, 294, 7.0f, 0, 4);

				// 이전 이동통신사
				if (contract2.getCarrierCode().equals(Carrier.SKT.getCode())) {
					drawMarkV(cb, 381, 288);
				} else if (contract2.getCarrierCode().equals(Carrier.KT.getCode())) {
					drawMarkV(cb, 411, 288);
				} else if (!StringUtils.isEmpty(contract2.getCarrierCode())) {
					drawMarkV(cb, 437, 288);
					drawTextAt(cb, contract2.getCarrierCode(), 460, 286, 7.0f, 0);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 71, 70, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 99, 70, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 127, 70, 7.0f, 2);

				drawTextAt(cb, contract2.getFirstPart(), 165, 79, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 158, 65, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 256, 65, 6.0f, 0);
			}
		} 
		else if (title.contains("청소년") && title.contains("가입")) {

			if (currTotalPage == 0) {

				drawDiscountNotes(cb, title, this.plan, 33, 500, 840, 802, 0, true, true, true, true, true);

				StringBuilder strBuyInfo = new StringBuilder();
				
				if (this.plan.getContractCode().contains("미구매")) 
				{
					strBuyInfo.append(this.plan.getContractSeries());

					if (!this.plan.getActivationType().contains("개통")) 
					{
						strBuyInfo.append(" 개통");
					}

				} 
				else
				{
					if( this.plan.isRental() == true ) 
					{
						if (this.plan.getDiscountInfo() != null) 
						{
							strBuyInfo.append(this.plan.getDiscountCode()).append(" 적용");
						}
					}
				}

				if( this.plan.getExtraFee() > 0) 
				{
					if (strBuyInfo.length() > 0) 
					{
						strBuyInfo.append(", ");
					}
					strBuyInfo.append(DeferralPolicy.Formatter.format(contract2.getDeferralAmount())).append(" 가입");
				}

				int fontSize11 = 10;
				// The font drops from 10 to 7 only when the signature text follows earlier text.
				if (this.plan.hasServiceNamed("시그니처")) 
				{
					if( strBuyInfo.length() > 0) 
					{
						strBuyInfo.append(", ");
						fontSize11 = 7;
					}
					
					strBuyInfo.append("시그니처 가족할인");
				}

				if( strBuyInfo.length() > 0 ) 
				{
					drawTextAt(cb, "※ " +  strBuyInfo, 205, 800, fontSize11, 0);
				}

				drawTextAt(cb, contract2.getApplicantName(), 81, 752, 7.0f, 0);
				
				// 가입서비스 구분
				if (ChangeType.NEW == contract2.getChangeType()) 
				{
					// 신규
					drawMarkV(cb, 427, 745);
				} 
				else if (ChangeType.MNP == contract2.getChangeType()) 
				{
					// 번호이동
					drawMarkV(cb, 460, 745);
				} 
				else if (ChangeType.CHANGE == contract2.getChangeType()) 
				{
					// 기기변경
					drawMarkV(cb, 494, 745);
				}

				String userContact = customerName;
				// 요금제 코드가 있으면
				if (!StringUtils.isEmpty(contract2.getPlanCode()) ) 
				{
					userContact += "\n(" + contract2.getPlanCode() + ")";
				}

				drawCell(cb, userContact.toString(), 82, 175, 727, 705, 6.0f, 0);

				drawTextAt(cb, formatAmount(this.monthlyPrice), 272, 718, 8.0f, 2);

				drawTextAt(cb, this.firstPhone, 160, 706, 7.0f, 2);
				drawTextAt(cb, this.dealerPriceText, 219, 706, 7.0f, 2);
				drawTextAt(cb, this.lgPriceText, 274, 706, 7.0f, 2);
				drawCellWithAlign(cb, planName, 115, 195, 709, 680, 6.0f, 1, 5);

				drawTextAt(cb, formatAmount(basicFee), 241, 692, 7.0f, 2);
				if (this.plan.getDiscountMode() != AgreementType.NONE) 
				{
					// 공시약정
					if (this.plan.isGongsiMode()) 
					{
						if (!excluded) 
						{
							drawMarkV(cb, 463, 719);
							drawMarkV(cb, 273, 682);
						}
					} 
					// 선택약정
					else
					{
						if (this.plan.getTargetValue() == 0) 
						{
							drawMarkV(cb, 306, 682);
						} 
						else 
						{
							drawMarkV(cb, 346, 719);
							drawMarkV(cb, 249, 682);
						}
					}
				}

				// As in the adult form, a term of 0 counts as 24 months: a dataAmount of 5000
				// prints 5000 × 24 = 120000.
				drawTextAt(cb, formatAmount((this.dataAmount * (this.plan.getTargetValue() == 0 ? 24 : this.plan.getTargetValue()))), 417, 702, 9.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount), 541, 706, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.addedCount), 541, 699, 6.0f, 2);
				drawTextAt(cb, formatAmount(this.baseAmount + this.addedCount), 541, 692, 6.0f, 2);
				drawTextAt(cb, formatAmount(unusedDiscount), 194, 669, 7.0f, 2);
				drawTextAt(cb, formatAmount(basicFee), 194, 652, 7.0f, 2);

				String strLTEDesc = "";
				int exdc = this.discount + this.contractDiscount;
				int flagAddExtra = 0;
				int plusLTe = 0;

				// 첫 번째로 선택된 프리미어 항목을 사용
				for (OptionItem bitem : (ArrayList<OptionItem>) this.plan.getPlanItems()) 
				{
					if (bitem.getName().contains("프리미어") ) 
					{
						if (bitem.getQuantity() > 0) 
						{
							plusLTe = bitem.getFee(true);
							strLTEDesc = bitem.getName();
							flagAddExtra = 1;
							break;
						}
					}
				}

				drawTextAt(cb, formatAmount(flagAddExtra != 0 ? exdc + plusLTe : exdc), 194, 640, 7.0f, 2);

				StringBuilder notexdc = new StringBuilder();
				if (flagAddExtra != 0) 
				{
					notexdc.append("(").append(strLTEDesc).append(")");
				} 
				else if (!this.plan.isChoiceMode() || this.plan.getTargetValue() != 0) 
				{
					notexdc.append("(");

					// 5G 단말은 LTE 플러스 할인을 표시하지 않는다.
					if (deviceType != DeviceType.PHONE5G && deviceType != DeviceType.TABLET_5G) 
					{
						if (this.plan.isGongsiMode() || (this.discount > 0)) 
						{
							notexdc.append("LTE플러스할인");
						}
					}

					if (this.plan.isChoiceMode()) 
					{
						// A length above 1 means something already follows the opening "(".
						if (notexdc.length() > 1) 
						{
							notexdc.append(", ");
						}
						notexdc.append("선택약정할인");
					}

					notexdc.append(")");
				}

				// An empty pair of parentheses is not drawn.
				if (!notexdc.toString().equals("()")) {
					drawTextAt(cb, notexdc.toString(), 194, 635, 5.0f, 2);
				}

				String temp11 = formatAmount(this.baseFee);

				if ( this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) 
				{
					temp11 += " / " + formatAmount(this.lgBaseFee);
				}
				
				drawTextAt(cb, temp11, 380, 668, 6.0f, 2);

				int value0 = this.monthlyPrice;

				// Same rule as the adult form: -1 prints monthlyPrice unchanged, and any other
				// value is subtracted along with addedCount, floored at 0.
				temp11 = formatAmount((this.installmentCode == -1) ? value0 : (Math.max(0, value0 - this.installmentCode - this.addedCount)));
				
				drawTextAt(cb, temp11, 380, 656, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 261, 647, 6.0f, 1);
				drawTextAt(cb, formatAmount(contractTotal), 380, 646, 6.0f, 2);
				drawTextAt(cb, "" + monthCount, 266, 636, 6.0f, 1);
				drawTextAt(cb, formatAmount(deviceFee), 380, 636, 6.0f, 2);

				temp11 = formatAmount(this.adjustedBaseFee);
				int fontSize20 = 9;

				if (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE)) 
				{
					temp11 += " / " + formatAmount(this.adjustedLgFee);
					fontSize20 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 5 : 7;
				}
				
				drawTextAt(cb, temp11, 542, 668, fontSize20, 2);

				drawTextAt(cb, contract2.getFirstPart(), 63, 610, 6.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 148, 610, 6.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 211, 610, 6.0f, 0);

				boolean valchk = false;
				String strLabel = contract2.getNote();
				if (strLabel.length() > 15) {
					valchk = true;
				}

				if (valchk || strLabel.contains("\n")) {

				}

				drawCellWithAlign(cb, strLabel, 320, 451, 630 + ((style.getFontFamily() == FontSettings.FontFamily.GOTHIC) ? 2 : 0), 596, (style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6) - ((strLabel.length() > 30) ? 1 : 0),
						0, 5);

				int fontSize1 = (style.getTextSize() == FontSettings.TextSize.BIG) ? 4 : 5;

				if (planName.length() > 8) fontSize1 = fontSize1 - 1;

				// Only the LG_SIX_PLAN and LG_BASIC_PLAN kinds get a row, and only when not
				// excluded.
				if (this.contract2.getPlanRef().isAvailable() && !excluded && (this.plan.getPlanType() == PlanKind.LG_SIX_PLAN) ) {
					drawMarkV(cb, 39, 599);
					drawCellWithAlign(cb, planName, 73, 157, 612, 591, fontSize1, 1, 5);
				} else if (this.contract2.getPlanRef().isAvailable() && !excluded && (this.plan.getPlanType() == PlanKind.LG_BASIC_PLAN)) {
					drawMarkV(cb, 39, 587);
					drawCellWithAlign(cb, planName, 80, 155, 598, 578, fontSize1, 1, 5);
				}

				if (this.contract2.hasExtraPlan()) 
				{
					drawMarkV(cb, 358, 598);
					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 404, 588, 6.0f, 1);
					drawTextAt(cb, formatAmount(installFee), 470, 588, 6.0f, 2);
				}

				// 고객유형
				String rtype = this.plan.getCustomerType();

				if (rtype.contains("장애")) {
					drawMarkV(cb, 125, 482);
				} else if (rtype.contains("유공자")) {
					drawMarkV(cb, 204, 482);
				} else if (rtype.contains("생계") || rtype.contains("의료")) {
					drawMarkV(cb, 293, 482);
				} else if (rtype.contains("주거") || rtype.contains("교육")) {
					drawMarkV(cb, 379, 482);
				} else if (rtype.contains("차상위")) {
					drawMarkV(cb, 465, 482);
				} else if (rtype.contains("연금")) {
					drawMarkV(cb, 125, 475);
				}

				drawTextAt(cb, planName, 120, 367, 8.0f, 0);
				drawTextAt(cb, contract2.getUsimInfo(), 244, 353, 6.0f, 0);

				// 선납/후납 체크
				int cPrice = 0;
				if (planType.toUpperCase().contains("ESIM")) {
					cPrice = 2750;
				}

				if (planType.contains("선납")) {
					drawMarkV(cb, 125, 343);
				}

				// Same charge rules as the adult form: eSIM adds 2750, and 후납 adds 7700 under the
				// same exclusions.
				if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.toUpperCase().contains("선납") && !planType.toUpperCase().contains("기존")) {
					cPrice = cPrice + 7700;
				}

				if (cPrice > 0) {
					drawMarkV(cb, 125, 335);
					drawTextAt(cb, formatAmount(cPrice), 270, 334, 8.0f, 2);
				}

				boolean rVcheck = StringUtils.isEmpty(this.deviceName);
				if (rVcheck) {
					drawMarkV(cb, 125, 295);
					drawMarkV(cb, 379, 383);
				} else if (this.deviceName.contains("폰교체")) {
					drawMarkV(cb, 379, 390);
					drawMarkV(cb, 125, 295);
				} else {
					drawMarkV(cb, 125, 303);
					drawMarkV(cb, 379, 383);
				}

				// These two marks are drawn on every youth form regardless of plan.
				drawMarkV(cb, 379, 344);
				drawMarkV(cb, 433, 344);

				StringBuilder desc28 = new StringBuilder();

				if (this.plan.hasServiceNamed("시그니처")) {
					desc28.append("시그니처 가족할인");
				}

				// ", " goes in only between the signature text and non-empty service names.
				if (desc28.length() > 0 && !StringUtils.isEmpty(this.plan.getServiceNames())) {
					desc28.append(", ");
				}
				desc28.append(this.plan.getServiceNames());
				if (planName.contains("수능")) {
					if (desc28.length() > 0) desc28.append(", ");
					desc28.append("수능프로모션");
				}

				// Same slot as in the adult form, the upper y of the cell: 309 for BIG text and
				// 311 otherwise.
				int fontsize28 = style.getTextSize() == FontSettings.TextSize.BIG ? (309) : (311);

				drawCellWithAlign(cb, desc28.toString(), 345, 550, fontsize28, 262, 6.0f, 0, 4);
				// 이전 이동통신사
				if (contract2.getCarrierCode().equals(Carrier.SKT.getCode())) {
					drawMarkV(cb, 379, 275);
				} else if (contract2.getCarrierCode().equals(Carrier.KT.getCode())) {
					drawMarkV(cb, 398, 275);
				} else if (!StringUtils.isEmpty(contract2.getCarrierCode())) {
					drawMarkV(cb, 413, 275);
					drawTextAt(cb, contract2.getCarrierCode(), 440, 273, 7.0f, 0);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 72, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 100, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 128, 77, 7.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 167, 85, 5.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 161, 72, 5.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 260, 72, 5.0f, 0);
			}
		} else if ((title.contains("사전") && title.contains("양식"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getFirstPart(), 130, 757, 8.0f, 1);
				drawTextAt(cb, contract2.getSecondPart(), 310, 757, 8.0f, 1);
				drawTextAt(cb, contract2.getThirdPart(), 503, 757, 8.0f, 1);

				StringBuilder desc = new StringBuilder().append(customerName);

				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					desc.append("(").append(contract2.getPlanCode()).append(")");
				}
				desc.append("\n일련번호 : ");

				drawCellWithAlign(cb, desc.toString(), 125, 290, 424, 375, 10.0f, 0, 5);

				drawText(cb, formatAmount(this.monthlyPrice), 125, 363);

				String temp1 = formatAmount(this.installmentCode);
				// A positive amount gets a leading "-", while zero prints as formatted. The three
				// discount rows below follow the same rule.
				String temp2 = this.installmentCode > 0 ? ("-" + temp1) : temp1;

				drawText(cb, temp2, 125, 339);

				temp1 = formatAmount(this.plan.getCustomerDiscount());
				temp2 = (this.plan.getCustomerDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 160, 318);

				temp1 = formatAmount(this.plan.getOtherDiscount());
				temp2 = (this.plan.getOtherDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 239, 318);

				drawText(cb, this.plan.getPlanType().getTitle(), 125, 297);

				temp1 = formatAmount(this.plan.getSharedDiscount());
				temp2 = (this.plan.getSharedDiscount() > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 125, 276);

				temp1 = formatAmount(accessoryFee);
				temp2 = (accessoryFee > 0) ? ("-" + temp1) : temp1;
				drawText(cb, temp2, 125, 254);

				temp1 = "";

				if (installFee == 0) {
					temp1 += "0";
				} else {
					temp1 += this.plan.getMainFeeTitle() + "\n-" + formatAmount(installFee) + " / " + this.plan.getMainFeeRate() + "개월";
				}

				drawCellWithAlign(cb, temp1, 125, 290, 255, 201, 10.0f, 0, 5);

				temp1 = "";
				if (this.plan.isRental() && !(this.plan.getDiscountInfo() == null)) {
					temp1 += this.plan.getDiscountInfo().getDiscountedPrice(false) + " (이용료 : " + formatAmount(this.plan.getDiscountInfo().getUsageFee()) + "원)";
				} else {
					temp1 += "0";
				}
				drawCellWithAlign(cb, temp1, 125, 290, 214, 179, 9.0f, 0, 5);

				temp2 = (extraFee > 0) ? ("-" + formatAmount(extraFee)) : formatAmount(extraFee);
				drawText(cb, temp2, 125, 167);

				// The month suffix is left off when monthCount is 0. A count of 24 appends " /
				// 24개월".
				temp1 = formatAmount(this.contractTotal) + ((this.monthCount == 0) ? "" : (" / " + this.monthCount + "개월"));
				drawText(cb, temp1, 125, 145);

				String temp3 = (this.plan.getExtraFee() > 0) ? (" + " + DeferralPolicy.Formatter.format(contract2.getDeferralAmount())) : "";
				String temp4 = (this.plan.getExtraFee() > 0) ? (" + " + StringUtils.formatNumber(this.plan.getExtraFee())) : "";
				
				drawText(cb, planName + temp3, 381, 408);

				drawText(cb, formatAmount(basicFee) + temp4, 381, 385);

				temp2 = (discount == 0) ? "0" : ("-" + formatAmount(discount));
				drawText(cb, temp2, 381, 362);

				// With isFlagOn the term reads as the target plus 12 months, e.g. "(12개월+12개월)".
				String temp5 = (this.plan.isFlagOn()) ? "개월+12개월)" : "개월)";
				String temp6 = (contractDiscount == 0) ? "0" : ("-" + formatAmount(contractDiscount) + "(" + this.plan.getTargetValue() + temp5 );
			
				drawText(cb, temp6, 381, 341);

				// 부가서비스 할인 : 금액과 선택된 항목 이름
				StringBuilder extraSvcsb = new StringBuilder();

				// A negative extraDiscount matches neither branch and leaves the cell empty.
				if (this.extraDiscount == 0) {
					extraSvcsb.append("0");
				} else if (this.extraDiscount > 0) {
					extraSvcsb.append("-").append(formatAmount(this.extraDiscount)).append(" (");

					int nCount = 0;

					// Item names come from getItemName using the same index as getPlanItems. They
					// are listed in plan order and joined by ", ".
					for (int pi = 0; pi < this.plan.getPlanItems().size(); pi++) 
					{
						if (((OptionItem) this.plan.getPlanItems().get(pi)).getQuantity() > 0) 
						{
							if (nCount > 0) {
								extraSvcsb.append(", ");
							}
							extraSvcsb.append(this.plan.getItemName(pi));
							nCount++;
						}
					}
					extraSvcsb.append(")");
				}
				
				drawCellWithAlign(cb, extraSvcsb.toString(), 381, 550, 330, 307, 10, 0, 4);

				// The zero test uses calcDiscountedPrice(false), while the printed figure uses
				// calcDiscountedPrice(true).
				String extradcsb = (this.plan.calcDiscountedPrice(false) == 0) ? "0" : ("-" + formatAmount(this.plan.calcDiscountedPrice(true)) + " (" + this.plan.getCustomerType() + ")");
				drawText(cb, extradcsb, 381, 295);

				int extraPrice = this.plan.sumLineFee(true);
				extradcsb = (extraPrice == 0) ? "0" : ("-" + formatAmount(extraPrice) + " (" + this.plan.getExtrasCount() + "구좌)");
				drawCellWithAlign(cb, extradcsb, 381, 550, 292, 244, 10.0f, 0, 5);

				temp6 = "";

				// "0" prints only when the amount is 0 and the label is empty. Otherwise the label
				// line comes first, and "-" is added only for a nonzero amount.
				if (this.plan.calcDiscountAmount(false) == 0 && StringUtils.isEmpty(this.plan.getBenefitLabel())) {
					temp6 += "0";
				} else {
					temp6 += this.plan.getBenefitLabel() + "\n";

					if (this.plan.calcDiscountAmount(false) != 0) {
						temp6 += "-";
					}
					temp6 += formatAmount(this.plan.calcDiscountAmount(true));
				}

				drawCellWithAlign(cb, temp6, 381, 550, 246, 181, 10.0f, 0, 5);

				StringBuilder subFeePrograms = new StringBuilder();
				if (this.plan.getSubFeeCount() == 0) {
					subFeePrograms.append("0");
				} else {
					subFeePrograms.append(this.plan.getSubFeeDetail()).append("\n").append("-").append(formatAmount(this.plan.getSubFeeCount()));
				}

				drawCellWithAlign(cb, subFeePrograms.toString(), 381, 550, 185, 136, 10.0f, 0, 5);

				// 선납/후납/기존 체크
				if (planType.contains("선납")) {
					// 선납 is tested first, so a type holding both 선납 and 후납 marks only 선납. 기존 is
					// marked only when neither of the others applies.
					drawMarkV(cb, 159, 119);
				} else if (planType.contains("후납") && ((!planType.toUpperCase().contains("ESIM")) || ((planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO"))))
						&& !planType.contains("기존") && !planType.contains("선납")) {
					drawMarkV(cb, 200, 119);
				} else if (planType.contains("기존")) {
					drawMarkV(cb, 240, 119);
				}

				// eSIM
				if (planType.toUpperCase().contains("ESIM")) {
					String temp81;
					// NANO or 기존 alongside eSIM prints the 추가 wording; a bare eSIM prints the 개통
					// wording.
					if (planType.toUpperCase().contains("NANO") || planType.toUpperCase().contains("기존")) {
						temp81 = "eSIM 추가";
					} else {
						temp81 = "eSIM 개통";
					}
					drawText(cb, temp81, 300, 117);
				}

				StringBuilder deviceInfo = new StringBuilder(deviceName);

				if (deviceInfo.length() > 0 && !StringUtils.isEmpty(this.plan.getPlanDetailKind())) 
				{
					deviceInfo.append(", ");
					deviceInfo.append(this.plan.getPlanDetailKind());
				}

				// An empty device name prints 미적용. The detail kind is appended only after a
				// non-empty name.
				drawText(cb, deviceInfo.length() == 0 ? "미적용" : deviceInfo.toString(), 152, 93);

				drawCellWithAlign(cb, StringUtils.isEmpty(contract2.getPlanDetailText()) ? "미적용" : contract2.getPlanDetailText(), 152, 550, 83, 47, 10.0f, 0, 4);

				// The stamp uses the default time zone at the moment of drawing.
				String title1 = "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
				drawTextAt(cb, title1, 25, 18, 7.0f, 0);
			}
		} 
		else if (title.contains("표준") && title.contains("안내")) {
			if (currTotalPage == 0) {

				String cateType = "0";

				// 공시약정이 아니면 25
				if (!this.plan.isGongsiMode()) {
					cateType = "25";
				}

				drawCellWithAlign(cb, this.plan.getActivationType(), 108, 190, 712, 687, 7.0f, 1, 5);

				drawTextAt(cb, formatAmount(monthlyPrice), 173, 672, 8.0f, 2);
				drawTextAt(cb, formatAmount((this.installmentCode + this.addedCount)), 173, 647, 8.0f, 2);
				drawTextAt(cb, formatAmount((this.accessoryFee + this.extraFee + this.additionalFee + this.installFee + this.addOnFee)), 173, 622, 8.0f, 2);
				drawTextAt(cb, formatAmount(contractTotal), 173, 597, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.deviceFee), 173, 566, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.baseFee), 173, 540, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.lgBaseFee), 173, 519, 8.0f, 2);

				// BIG text prints the month count at 3 points, otherwise at 5.
				int point = (style.getTextSize() == FontSettings.TextSize.BIG) ? 3 : 5;
				drawTextAt(cb, "" + this.monthCount, 77, 564, point, 1);
				drawTextAt(cb, "" + this.monthCount, 68, 523, 7.0f, 1);

				int lgBaseTc = this.discount;

				String value6 = this.planName;
				int fontSize6 = 8;
				// Names longer than 8 characters print at 6 instead of 8. BIG text takes 2 more
				// off, giving 4 or 6.
				if (planName.length() > 8) fontSize6 = 6;

				fontSize6 = (style.getTextSize() == FontSettings.TextSize.BIG) ? fontSize6 - 2 : fontSize6;
				drawCellWithAlign(cb, value6, 308, 390, 712, 687, fontSize6, 1, 5);
				drawTextAt(cb, formatAmount(this.basicFee), 373, 674, 8.0f, 2);

				drawTextAt(cb, "" + discountLimit, 265, 653, 5.0f, 1);
				drawTextAt(cb, formatAmount(lgBaseTc), 373, 652, 8.0f, 2);
				drawTextAt(cb, cateType, 235, 630, 8.0f, 2);
				drawTextAt(cb, formatAmount(this.contractDiscount), 373, 630, 8.0f, 2);

				// 부가서비스
				boolean isEmpty30Svc = this.additionalServices.isEmpty();

				int sumSvc = 0;

				// Each service uses the amount of the first ChargeLookup record for the plan
				// description and code when one exists, and its base price otherwise. For example,
				// a base of 3300 with a record of 2200 adds 2200.
				for (Object obj : this.additionalServices) 
				{
					DetailItem detail = (DetailItem) obj;

					int price = detail.getBasePrice();
					List isValidItem = ChargeLookup.find(this.plan.getPlanDescription(), detail.getCode());

					if (!isValidItem.isEmpty()) 
					{
						price = ((ChargeRecord) isValidItem.get(0)).getAmount();
					}

					sumSvc += price;
				}

				// With a device name, the first row holds the device fee and the second the
				// service total. The third row always prints "0".
				if (!StringUtils.isEmpty(deviceName)) 
				{
					drawTextAt(cb, deviceName, 263, 607, 7.0f, 1);
					drawTextAt(cb, formatAmount(this.plan.calcProductFee(true)), 373, 607, 8.0f, 2);

					if (!isEmpty30Svc) 
					{
						drawTextAt(cb, "부가서비스", 263, 585, 7.0f, 1);
						drawTextAt(cb, formatAmount(sumSvc), 373, 585, 8.0f, 2);
					}

					drawTextAt(cb, "0", 373, 562, 8.0f, 2);
				}
				else
				{
					if (!isEmpty30Svc) 
					{
						// 부가서비스가 4개 이상이면 합계만 표시
						if (this.additionalServices.size() > 3) 
						{
							drawTextAt(cb, "부가서비스", 263, 607, 7.0f, 1);
							drawTextAt(cb, formatAmount(sumSvc), 373, 607, 8.0f, 2);
							drawTextAt(cb, "0", 373, 585, 8.0f, 2);
							drawTextAt(cb, "0", 373, 562, 8.0f, 2);
						} 
						// 1 ~ 3개인 경우 항목별 표시
						else 
						{
							// posY has three rows. This branch runs only with 1 to 3 services, so
							// cy never goes past index 2.
							int[] posY = { 607, 585, 562 };
							int cy = 0;

							for (Object obj : this.additionalServices) 
							{
								DetailItem detail2 = (DetailItem) obj;
								int basePrice = detail2.getBasePrice();

								List isValidItem = ChargeLookup.find(this.plan.getPlanDescription(), detail2.getCode());

								if (!isValidItem.isEmpty()) 
								{
									basePrice = ((ChargeRecord) isValidItem.get(0)).getAmount();
								}

								drawTextAt(cb, detail2.getName(), 263, posY[cy], 7.0f, 1);
								drawTextAt(cb, formatAmount(basePrice), 373, posY[cy], 8.0f, 2);
								cy++;
							}

							// Unused rows print "0": one service fills rows 2 and 3 with "0", and
							// two services fill row 3.
							if (cy < 2) {
								drawTextAt(cb, "0", 373, 585, 8.0f, 2);
							}

							if (cy < 3) {
								drawTextAt(cb, "0", 373, 562, 8.0f, 2);
							}
						}
					} 
					else
					{
						drawTextAt(cb, "0", 373, 607, 8.0f, 2);
						drawTextAt(cb, "0", 373, 585, 8.0f, 2);
						drawTextAt(cb, "0", 373, 562, 8.0f, 2);
					}
				}

				int sumExtra = sumSvc + this.plan.calcProductFee(true);
				// This is basicFee minus discount and contractDiscount, plus services and the
				// product fee, for example 69000 - 5000 - 17250 + 3300 + 0 = 50050.
				int monthlyTotal = this.basicFee - lgBaseTc - this.contractDiscount + sumExtra;

				drawTextAt(cb, formatAmount(monthlyTotal), 373, 529, 8.0f, 2);

				// substring(2) drops the first two characters of the model prefix. The prefix
				// needs at least two characters, or the call throws
				// StringIndexOutOfBoundsException.
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 480, 727, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 510, 727, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 541, 727, 8.0f, 2);

				// Gongsi mode is tested first, so a positive term marks its boxes only outside
				// gongsi mode.
				if (this.plan.isGongsiMode()) 
				{
					if (!excluded) 
					{
						drawMarkV(cb, 436, 707);
						drawMarkV(cb, 407, 470);
					}
				} 
				else if (plan.getTargetValue() > 0) 
				{
					drawMarkV(cb, 499, 707);
					drawMarkV(cb, 464, 470);
				}

				if (installFee != 0) 
				{
					drawTextAt(cb, formatAmount(installFee), 485, 679, 4.0f, 2);
					drawTextAt(cb, "" + this.plan.getMainFeeRate(), 438, 670, 5.0f, 2);
				}

				drawTextAt(cb, formatAmount((this.baseFee + monthlyTotal)), 535, 536, 8.0f, 2);

				boolean isResel = this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL || this.plan.getDiscountType() == RentalType.TYPE_POSTPONE);
				// Non-rental plans and other rental types print 0 on this row.
				drawTextAt(cb, formatAmount(isResel ? this.lgBaseFee + monthlyTotal : 0), 535, 517, 8.0f, 2);

				drawTextAt(cb, cateType, 109, 428, 9.0f, 1);
				drawTextAt(cb, cateType, 109, 405, 9.0f, 1);

				drawTextAt(cb, formatAmount(this.deposit), 533, 435, 10.0f, 2);
				// The full price prints as 0 for choice mode with isFlagOn.
				drawTextAt(cb, formatAmount((this.plan.isChoiceMode() && this.plan.isFlagOn()) ? 0 : this.fullPrice), 533, 409, 10.0f, 2);
				drawTextAt(cb, "?", 216, 369, 9.0f, 1);
				drawTextAt(cb, "?", 134, 356, 9.0f, 1);
				drawCellWithAlign(cb, contract2.getSecondPart(), 82, 115, 87, 40, 7.0f, 1, 4);
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 430, 84, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 470, 84, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 510, 84, 8.0f, 2);
			}
		}
		else if ((title.contains("약정") && title.contains("할인") && !title.contains("VR")) && !(title.toUpperCase().contains("PICO")) && !(title.contains("액세서리"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, "" + discountLimit, 225, 275, 6.0f, 1);

				drawTextAt(cb, formatAmount(discount), 310, 275, 6.0f, 1);

				// substring(3) drops the first three characters, so the prefix needs at least
				// three.
				drawTextAt(cb, contract2.getModelPrefix().substring(3), 182, 86, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialMiddle(), 250, 86, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialLast(), 295, 86, 7.0f, 0);
			}
		} 
		else if (title.contains("삼성") && title.contains("단말기")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix().substring(3), 273, 77, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialMiddle(), 302, 77, 7.0f, 0);
				drawTextAt(cb, contract2.getSerialLast(), 328, 77, 7.0f, 0);
			}
		} 
		else if (title.contains("폰") && title.contains("안심패스")) {
			if (title.contains("슬림")) 
			{
				if( currTotalPage == 0 ) 
				{
					drawMarkV(cb, 108, 705);
					// 기기구분
					if (deviceName.toUpperCase().contains("I")) {
						// In the slim form 고급 is tested before 파손, so a name holding both marks
						// the 고급 box. The standard form below tests 파손 first.
						if (deviceName.contains("고급")) {
							drawMarkV(cb, 390, 629);
						} else if (deviceName.contains("일반")) {
							drawMarkV(cb, 436, 629);
						} else if (deviceName.contains("파손")) {
							drawMarkV(cb, 482, 629);
						}
					} else {
						if (deviceName.contains("파손")) {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 299, 629);
							} else if (deviceName.contains("A")) {
								drawMarkV(cb, 344, 629);
							} else if (deviceName.contains("워치/패드")) {
								drawMarkV(cb, 525, 629);
							}
						} else {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 166, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 210, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 254, 629);
							}
						}
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 97, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 180, 97, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 250, 97, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 83, 81, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 225, 81, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 365, 81, 8.0f, 0);
				}
			} else {
				if (currTotalPage == 0) {
					drawMarkV(cb, 108, 705);
					// 기기구분
					if (deviceName.toUpperCase().contains("I")) {
						// 파손 is tested first here, so a name with 고급 or 일반 together with 파손 marks
						// the 파손 boxes.
						if (deviceName.contains("파손")) {
							if (deviceName.contains("고급")) {
								drawMarkV(cb, 467, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 498, 629);
							}
						} else {
							if (deviceName.contains("고급")) {
								drawMarkV(cb, 374, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 405, 629);
							} else if (deviceName.contains("라이트")) {
								drawMarkV(cb, 436, 629);
							}
						}
					} else {
						if (deviceName.contains("파손")) {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 282, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 313, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 344, 629);
							} else if (deviceName.contains("워치/패드")) {
								drawMarkV(cb, 529, 629);
							}
						} else {
							if (deviceName.contains("폴드/플립")) {
								drawMarkV(cb, 158, 629);
							} else if (deviceName.contains("고급")) {
								drawMarkV(cb, 189, 629);
							} else if (deviceName.contains("일반")) {
								drawMarkV(cb, 220, 629);
							} else if (deviceName.contains("라이트")) {
								drawMarkV(cb, 251, 629);
							}
						}
					}
				} else if (currTotalPage == 1) {
					drawTextAt(cb, contract2.getModelPrefix(), 110, 152, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 180, 152, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 250, 152, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 83, 137, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 225, 137, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 365, 137, 8.0f, 0);
				}
			}
		} 
		else if ((title.contains("클럽") && title.contains("갤럭시 AI")))
		{
			if (currTotalPage == 0) {
				drawMarkV(cb, 109, 640);
			} 		
			else if (currTotalPage == 1) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 109, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 109, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 109, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 94, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 94, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 94, 8.0f, 0);
			} else if (currTotalPage == 2) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 90, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 75, 8.0f, 0);
			} else if (currTotalPage == 3) {
				drawTextAt(cb, contract2.getModelPrefix(), 107, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 90, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 70, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 264, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 454, 75, 8.0f, 0);
			}
		} 
		else if (title.contains("폰교체") && !(title.contains("클럽"))) {
			if (currTotalPage == 0) {
				String strQuery3 = this.plan.getPlanDetailId();
				// The 패스 row is checked before the 슬림 row, so an id holding both words gets the 패스
				// row.
				if (strQuery3.contains("패스")) {
					// Amounts are tested from the largest down because "150" and "250" also
					// contain "50". Testing "50" first would mark the wrong box.
					if (strQuery3.contains("300")) {
						drawMarkV(cb, 188, 672);
					} else if (strQuery3.contains("250")) {
						drawMarkV(cb, 247, 672);
					} else if (strQuery3.contains("200")) {
						drawMarkV(cb, 315, 672);
					} else if (strQuery3.contains("150")) {
						drawMarkV(cb, 378, 672);
					} else if (strQuery3.contains("100")) {
						drawMarkV(cb, 440, 672);
					} else if (strQuery3.contains("50")) {
						drawMarkV(cb, 487, 672);
					} else if (strQuery3.contains("폴드")) {
						drawMarkV(cb, 542, 672);
					}
				} else if (strQuery3.contains("슬림")) {
					if (strQuery3.contains("300")) {
						drawMarkV(cb, 188, 485);
					} else if (strQuery3.contains("250")) {
						drawMarkV(cb, 247, 485);
					} else if (strQuery3.contains("200")) {
						drawMarkV(cb, 315, 485);
					} else if (strQuery3.contains("150")) {
						drawMarkV(cb, 378, 485);
					} else if (strQuery3.contains("100")) {
						drawMarkV(cb, 440, 485);
					} else if (strQuery3.contains("50")) {
						drawMarkV(cb, 487, 485);
					} else if (strQuery3.contains("폴드")) {
						drawMarkV(cb, 542, 485);
					}
				}
			} else if (currTotalPage == 1) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 114, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 114, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 114, 8.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 75, 99, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 265, 99, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 99, 8.0f, 0);
			} else if (currTotalPage == 3) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 96, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 75, 81, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 265, 81, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 81, 8.0f, 0);
			}
		} 
		else if ((title.contains("카카오") && title.contains("프렌즈") && title.contains("3"))) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix().substring(2), 100, 103, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 125, 103, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 150, 103, 7.0f, 2);
			}
		} 
		else if (title.contains("S23") && title.contains("FE") && title.contains("퍼펙트")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix(), 112, 123, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 123, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 229, 123, 7.0f, 2);
			
				drawTextAt(cb, contract2.getFirstPart(), 78, 107, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 268, 107, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 458, 107, 8.0f, 0);
			}
		} 
		else if (title.contains("키즈폰") && title.contains("춘식이")) {
			if (currTotalPage == 0) {
				drawTextAt(cb, contract2.getModelPrefix(), 90, 73, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 115, 73, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 138, 73, 7.0f, 2);
			}
		} 
		else {
			if (!title.contains("홈") && !title.contains("부가") && !title.contains("유독")
					&& title.contains("서비스") && title.contains("신청")) {
				// Only 24- and 12-month choice terms get a term mark, and the 12-month term splits
				// by isFlagOn. Any positive choice term still gets the mark at 498, 590.
				if (this.plan.isChoiceMode() && this.plan.getTargetValue() > 0) {
					if (this.plan.getTargetValue() == 24) {
						drawMarkV(cb, 183, 662);
					} else if (this.plan.getTargetValue() == 12) {
						if (this.plan.isFlagOn()) {
							drawMarkV(cb, 183, 637);
						} else {
							drawMarkV(cb, 183, 650);
						}
					}
					drawMarkV(cb, 498, 590);
				}

				// 첫 번째 프리미어 항목의 요금(부가세 포함)
				int premierFee = 0;
				boolean hasPremier = false;
				Iterator iterator = this.plan.getPlanItems().iterator();
				while (iterator.hasNext()) {
					OptionItem bitem = (OptionItem) iterator.next();
					if (bitem.getName().contains("프리미어")) {
						// Adds 10% using integer division, so the tenth is truncated: a fee of
						// 12345 gives 12345 + 1234 = 13579.
						premierFee = bitem.getFee(false) + bitem.getFee(false) / 10;
						hasPremier = true;
						break;
					}
				}

				// && binds tighter than ||, so this reads as (not PHONE5G and an LTE discount
				// above 0) or (a premier item with a fee above 0). Only PHONE5G is excluded here,
				// not TABLET_5G.
				boolean showDiscount = deviceType != DeviceType.PHONE5G && this.plan.calcLteDiscount(true) > 0 || hasPremier && premierFee > 0;

				// The discount row needs a positive discountLimit as well as showDiscount.
				if (showDiscount && discountLimit > 0) {
					drawMarkV(cb, 498, 506);
					int totalDiscount = discount;
					if (!StringUtils.isEmpty(this.plan.getPlanDescription())) {
						if (deviceType == DeviceType.PHONE4G && this.plan.calcLteDiscount(true) > 0) {
							drawMarkV(cb, 396, 549);
						}
						if (hasPremier && premierFee > 0) {
							drawMarkV(cb, 199, 549);
							// The taxed premier fee is rounded to the nearest 10 before it is
							// added: 13579 / 10.0 = 1357.9, which rounds to 1358, times 10 gives
							// 13580. It is added only when the plan description is non-empty.
							totalDiscount += Math.round(premierFee / 10.0f) * 10;
						}
					}
					if (showDiscount) {
						drawTextAt(cb, "" + discountLimit, 248, 536, 7.0f, 2);
						drawTextAt(cb, formatAmount(totalDiscount), 407, 536, 7.0f, 2);
					}
				}
				drawTextAt(cb, contract2.getModelPrefix(), 113, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 90, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 261, 75, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 448, 75, 8.0f, 0);
				// Returning here keeps a service application title from also reaching the bundle
				// forms below.
				return;
			}
			if (title.contains("가족무한사랑(무무선)")) {
				// contract must be non-null here.
				if (this.contract.getDiscountType() == SharingMode.ALL) {
					drawMarkV(cb, 449, 594);
				} else {
					drawMarkV(cb, 223, 594);
				}
				// 다른 결합 유형이면 이 항목은 건너뛴다.
				try {
					// The cast throws ClassCastException when contract is not a BonusPlan. The
					// empty catch then skips only the option marks, and the marks and text after
					// the try are still drawn.
					if (((BonusPlan) this.contract).isOptionEnabled()) {
						if (((BonusPlan) this.contract).isOptionForAll()) {
							drawMarkV(cb, 449, 498);
						} else {
							drawMarkV(cb, 223, 498);
						}
					}
				} catch (Exception e) {}
				drawMarkV(cb, 533, 333);
				drawMarkV(cb, 533, 283);
				drawTextAt(cb, contract2.getModelPrefix(), 110, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 87, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 72, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 262, 72, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 72, 8.0f, 0);
			} else if (title.contains("가족무한사랑(유무선)")) {
				if (this.contract.getDiscountType() == SharingMode.CHOICE) {
					drawMarkV(cb, 152, 561);
				} else {
					drawMarkV(cb, 152, 542);
				}
				drawTextAt(cb, contract2.getModelPrefix(), 110, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 170, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 230, 102, 8.0f, 2);
				drawTextAt(cb, contract2.getFirstPart(), 73, 87, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 262, 87, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 453, 87, 8.0f, 0);
			} else if (title.contains("결합") && title.contains("신청") && !title.contains("쉬운") && !title.contains("투게더")) {
				// A planName2 holding YO or 요 marks only the box at 97, 637. Otherwise only HOME
				// or 홈 names get marks, and the sharing mode mark also needs a non-null contract.
				if (!this.planName2.toUpperCase().contains("YO") && !this.planName2.contains("요"))
				{
					if (this.planName2.toUpperCase().contains("HOME") || this.planName2.contains("홈"))
					{
						drawMarkV(cb, 100, 548);

						if (this.contract != null) {
							if (this.contract.getDiscountType() == SharingMode.ALL)
							{
								drawMarkV(cb, 200, 502);
							} else {
								drawMarkV(cb, 200, 515);
							}
						}
					}
				}
				else
				{
					drawMarkV(cb, 97, 637);
				}

				drawTextAt(cb, contract2.getModelPrefix(), 105, 86, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 165, 86, 7.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 225, 86, 7.0f, 2);
				
				drawTextAt(cb, contract2.getFirstPart(), 67, 70, 8.0f, 0);
				drawTextAt(cb, contract2.getThirdPart(), 263, 70, 8.0f, 0);
				drawTextAt(cb, contract2.getSecondPart(), 457, 70, 8.0f, 0);
			}
			else if ((title.contains("케이블") && title.contains("가족") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					if (this.contract != null && this.contract instanceof ExtendedCoupon) {
						// Only the first option is printed, so the options array needs at least
						// one element. A null first entry prints nothing.
						Product2 prod = ((ExtendedCoupon) this.contract).getOptions()[0];

						if (prod != null) {
							drawTextAt(cb, prod.getName(), 513, 474, 8.0f, 1);
						}
					}
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 101, 449);
					} else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 101, 436);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 90, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 90, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 90, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 73, 75, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 75, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 453, 75, 8.0f, 0);
				}
			}
			else if ((title.contains("참") && title.contains("쉬운") && title.contains("가족") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 149, 459);
					} else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 149, 446);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 110, 75, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 75, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 75, 8.0f, 2);
					
					drawTextAt(cb, contract2.getFirstPart(), 73, 60, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 60, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 453, 60, 8.0f, 0);
				}
			}
			else if ((title.contains("투게더") && title.contains("결합"))) {
				if (currTotalPage == 0) {
					// 배분방식
					if (this.contract.getDiscountType() == SharingMode.ALL) {
						drawMarkV(cb, 151, 444);
					} else if (this.contract.getDiscountType() == SharingMode.SHARE) {
						drawMarkV(cb, 151, 662);
						drawMarkV(cb, 151, 444);

						// 회선별 금액: 부가세 포함 후 5원 단위로 맞춘 뒤 10원 단위 반올림
						for (int i = 0; i < ((MultiLinePlan) this.contract).getShareCountsArray().length; i++) {
							// Each line slot sits 13 points below the previous one: slot 0 is at y
							// 610, slot 2 at y 584.
							int addition2 = i * 13;

							int temp1 = ((MultiLinePlan) this.contract).getShareCountsArray()[i];

							// Adds 10% using integer division: 10003 gives 10003 + 1000 = 11003.
							int tempVal =  temp1 + (temp1 / 10);

							// A remainder of 3 or 4 rounds up to the next multiple of 5, and 0 to
							// 2 rounds down. The result is then rounded to 10 with halves going
							// up. For example, 11003 becomes 11005, then 1100.5 rounds to 1101,
							// giving 11010. 11002 becomes 11000.
							int Tmp11 = tempVal % 5;
							int rounded = (int) (Math.round(((Tmp11 > 2) ? (tempVal + (5 - Tmp11)) : (tempVal - Tmp11)) / 10.0f) * 10.0f);

							if (!contract.isSlotFree(i) && rounded != -1) 
							{
								drawTextAt(cb, StringUtils.formatPrice(rounded, false), 543, (610 - addition2), 7.0f, 2);
							}
						}
					} 
					else if (this.contract.getDiscountType() == SharingMode.CHOICE) {
						drawMarkV(cb, 151, 432);
					}

					drawTextAt(cb, contract2.getModelPrefix(), 113, 102, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 170, 102, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 102, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 76, 90, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 262, 90, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 448, 90, 8.0f, 0);
				}
			} 
			else if ((title.contains("카드") && title.contains("등록"))) {
				drawTextAt(cb, contract2.getModelPrefix() + "." + contract2.getSerialMiddle() + "." + contract2.getSerialLast(), 390, 639, 11.0f, 0);

				// 카드사
				String rrcCardType = this.plan.getMainFeeTitle();
				// The first match wins, in the order listed.
				if (rrcCardType.contains("신한")) {
					drawMarkV(cb, 217, 613);
				} else if (rrcCardType.contains("국민")) {
					drawMarkV(cb, 256, 613);
				} else if (rrcCardType.contains("현대")) {
					drawMarkV(cb, 295, 613);
				} else if (rrcCardType.contains("하나")) {
					drawMarkV(cb, 334, 613);
				} else if (rrcCardType.contains("우리")) {
					drawMarkV(cb, 376, 613);
				} else if (rrcCardType.contains("롯데")) {
					drawMarkV(cb, 421, 613);
				} else if (rrcCardType.contains("삼성")) {
					drawMarkV(cb, 461, 613);
				} else if (rrcCardType.contains("NH")||rrcCardType.contains("농협")) {
					drawMarkV(cb, 505, 613);
				}

				drawTextAt(cb, formatAmount(this.plan.getMainFee()), 317, 562, 11.0f, 2);

				// Only 18-, 24- and 36-month rates have a box; any other rate leaves it blank.
				if (this.plan.getMainFeeRate() == 18) {
					drawMarkV(cb, 416, 564);
				} else if (this.plan.getMainFeeRate() == 24) {
					drawMarkV(cb, 461, 564);
				} else if (this.plan.getMainFeeRate() == 36) {
					drawMarkV(cb, 508, 564);
				}

				boolean bType1 = (this.plan.isRental() && (this.plan.getDiscountType() == RentalType.TYPE_RESELL));
				if (bType1) 
				{
					drawMarkV(cb, 204, 517);
				}
				
				FeeCalculator calc = new FeeCalculator(contract2.getDeferralAmount(), this.plan.getDiscountMode(), this.plan, true, false);
				int monthCalcPrice = calc.calculate();

				// The monthly amount and month count print only when monthCount is positive.
				if (this.monthCount > 0) 
				{
					drawMarkV(cb, 110, 484);
					drawTextAt(cb, formatAmount(monthCalcPrice), 406, 481, 11.0f, 2);
					drawTextAt(cb, "" + this.monthCount, 530, 481, 11.0f, 2);
				}

				// This is the sum of extraFee, additionalFee and addOnFee, and its row is marked
				// only when the sum is above 0.
				int sumit = this.extraFee + this.additionalFee + this.addOnFee;

				if (sumit > 0) {
					drawMarkV(cb, 110, 376);
					drawTextAt(cb, formatAmount(sumit), 423, 388, 12.0f, 2);
				}

				drawTextAt(cb, contract2.getFirstPart(), 167, 164, 8.0f, 1);
				drawTextAt(cb, contract2.getThirdPart(), 167, 142, 8.0f, 1);
				
				drawTextAt(cb, contract2.getModelPrefix(), 285, 141, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialMiddle(), 323, 141, 8.0f, 2);
				drawTextAt(cb, contract2.getSerialLast(), 360, 141, 8.0f, 2);
			}
			else if ((title.contains("애플뮤직"))) {
				if (currTotalPage == 0) {
					drawTextAt(cb, contract2.getModelPrefix().substring(3), 288, 82, 7.0f, 0);
					drawTextAt(cb, contract2.getSerialMiddle(), 313, 82, 7.0f, 0);
					drawTextAt(cb, contract2.getSerialLast(), 340, 82, 7.0f, 0);
				}
			} 
			else if (title.contains("애플") && title.contains("워치") && title.contains("동의")) {
				if (currTotalPage == 0) {
					drawTextAt(cb, contract2.getModelPrefix().substring(3), 123, 83, 10.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 178, 83, 10.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 230, 83, 10.0f, 2);
				}
			} 
			else if (title.contains("복지") && title.contains("감면") && title.contains("신청")) {
				if (currTotalPage == 0) {
					String typeStrsave = this.plan.getCustomerType();

					// 고객유형 체크
					if (typeStrsave.contains("생계") && typeStrsave.contains("의료"))
					{
						drawMarkV(cb, 467, 647);
					} else if ((typeStrsave.contains("주거") && typeStrsave.contains("교육")) || typeStrsave.contains("차상위"))
					{
						drawMarkV(cb, 467, 611);
					} else if (typeStrsave.contains("장애") || typeStrsave.contains("유공자"))
					{
						drawMarkV(cb, 467, 582);
					} else if (typeStrsave.contains("연금"))
					{
						drawMarkV(cb, 467, 548);
					}
					
					drawTextAt(cb, contract2.getModelPrefix(), 85, 98, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 109, 98, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 132, 98, 8.0f, 2);

					drawTextAt(cb, contract2.getFirstPart(), 75, 84, 8.0f, 0);
					drawTextAt(cb, contract2.getThirdPart(), 264, 84, 8.0f, 0);
					drawTextAt(cb, contract2.getSecondPart(), 455, 84, 8.0f, 0);
				}
			} 
			else if (!title.contains("복지") || !title.contains("동의")) 
			{
				if (title.contains("0클럽")) {
					if (currTotalPage == 1) {
						drawMarkV(cb, 48, 364);
						drawMarkV(cb, 267, 400);
						drawMarkV(cb, 520, 306);
					}
				} else if ((title.contains("슈퍼찬스"))) {
					if (currTotalPage == 0) {
						// The S10 prefix appears only when the title holds S10.
						drawTextAt(cb, (title.contains("S10") ? "S10" : "") + " The 슈퍼찬스", 104, 681, 8.0f, 0);
						drawTextAt(cb, contract2.getApplicantName(), 349, 681, 8.0f, 0);
						
						drawTextAt(cb, contract2.getModelPrefix().substring(3), 295, 90, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 325, 90, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 352, 90, 8.0f, 2);
					} 
					else if (currTotalPage == 1) {
						drawTextAt(cb, contract2.getModelPrefix().substring(3), 295, 84, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 325, 84, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 352, 84, 8.0f, 2);
					}
				} else if ((title.contains("액세서리") && title.contains("약정할인"))) {
					if (currTotalPage == 0) {
						if (this.deviceType == DeviceType.PHONE5G) {
							drawTextAt(cb, planName, 148, 698, 8.0f, 0);
						}
						drawTextAt(cb, contract2.getModelPrefix(), 105, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialMiddle(), 165, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getSerialLast(), 226, 93, 8.0f, 2);
						drawTextAt(cb, contract2.getFirstPart(), 67, 77, 8.0f, 0);
						drawTextAt(cb, contract2.getThirdPart(), 261, 77, 8.0f, 0);
						drawTextAt(cb, contract2.getSecondPart(), 455, 77, 8.0f, 0);
					}
				} else if (!title.contains("VR") && !title.toUpperCase().contains("PICO") || !title.contains("약정할인")) {
					if (title.contains("브라보") && title.contains("라이프")) {
						if (currTotalPage == 0) {
							drawTextAt(cb, contract2.getModelPrefix().substring(2), 70, 87, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 99, 87, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 128, 87, 8.0f, 2);
						}
					} else if (title.toUpperCase().contains("NONSINGLE") && title.contains("확인서")) {
						if (currTotalPage == 0) {
							drawMarkV(cb, 506, 645);
							drawMarkV(cb, 506, 588);
							drawMarkV(cb, 307, 616);
							drawTextAt(cb, contract2.getModelPrefix(), 183, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 216, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 252, 556, 10.0f, 2);
							drawTextAt(cb, contract2.getModelPrefix(), 183, 384, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 216, 384, 10.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 252, 384, 10.0f, 2);
						}
					} else if (title.contains("Z플랜") && title.contains("동의서")) {
						if (currTotalPage == 0) {
							drawTextAt(cb, contract2.getModelPrefix(), 129, 106, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialMiddle(), 165, 106, 8.0f, 2);
							drawTextAt(cb, contract2.getSerialLast(), 204, 106, 8.0f, 2);
						}
					} else if ((!title.contains("중고") || !title.contains("가격") || !title.contains("보장"))
							&& (!title.contains("제로") && !title.contains("매니아") || !title.contains("클럽"))) {
						if (title.toUpperCase().contains("사전") && title.contains("지정")
								&& title.toUpperCase().contains("대리인")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 70, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 93, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 117, 213, 8.0f, 2);
								drawTextAt(cb, contract2.getModelPrefix(), 255, 72, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 278, 72, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 302, 72, 8.0f, 2);
							}
						} else if (title.contains("폴더블6") && title.contains("사전") && title.contains("프로모션")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 113, 88, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 172, 88, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 232, 88, 8.0f, 2);
							}
						} else if (title.contains("디즈니")) {
							if (currTotalPage == 0) {
								drawMarkV(cb, 358, 649);
								drawTextAt(cb, contract2.getModelPrefix(), 103, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 162, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 222, 90, 8.0f, 2);
								drawTextAt(cb, contract2.getFirstPart(), 64, 74, 8.0f, 0);
								drawTextAt(cb, contract2.getThirdPart(), 260, 74, 8.0f, 0);
								drawTextAt(cb, contract2.getSecondPart(), 455, 74, 8.0f, 0);
							}
						} else if (title.contains("모두의할인")) {
							if (currTotalPage == 0) {
								drawMarkV(cb, 103, 722);
								drawMarkV(cb, 285, 640);
								drawMarkV(cb, 147, 614);
								drawTextAt(cb, contract2.getModelPrefix(), 107, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 166, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 225, 95, 8.0f, 2);
								drawTextAt(cb, contract2.getFirstPart(), 69, 80, 8.0f, 0);
								drawTextAt(cb, contract2.getThirdPart(), 258, 80, 8.0f, 0);
								drawTextAt(cb, contract2.getSecondPart(), 448, 80, 8.0f, 0);
							}
						} else if (title.contains("유독") && title.contains("신청")) {
							if (currTotalPage == 0) {
								drawTextAt(cb, contract2.getModelPrefix(), 105, 70, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialMiddle(), 165, 70, 8.0f, 2);
								drawTextAt(cb, contract2.getSerialLast(), 227, 70, 8.0f, 2);
							}
						} else if (title.contains("보상패스") && title.contains("70%")
								&& title.contains("iPhone17") && currTotalPage == 0) {
							drawTextAt(cb, customerName, 135, 714, 7.0f, 0);
							drawTextAt(cb, contract2.getApplicantName(), 362, 714, 7.0f, 0);
							drawCell(cb, contract2.getFirstPart(), 70, 238, 74, 20, 7.0f, 0);
							drawTextAt(cb, contract2.getThirdPart(), 262, 67, 8.0f, 0);
							drawTextAt(cb, contract2.getSecondPart(), 457, 67, 6.0f, 0);
						}
					}
				} else if (currTotalPage == 0) {
					boolean isGear = title.contains("기어");
					boolean isReal = title.toUpperCase().contains("REAL");
					boolean isPico = title.toUpperCase().contains("PICO");

					// VR 기기별 모델명, 월 금액, 기기 가격, 개월 수
					String modelName;
					int monthPrice;
					int devicePrice;
					int tmonth;
					// Each monthPrice is devicePrice divided by tmonth, rounded: 149000 / 12 ≈
					// 12417, 250000 / 12 ≈ 20833, 40000 / 3 ≈ 13333. Change these figures
					// together. The -1 values in the last branch mark a title that matches none of
					// the three models, and they are printed as they are.
					if (isGear) {
						modelName = "VR기어(SM-R3250)";
						monthPrice = 12417;
						devicePrice = 149000;
						tmonth = 12;
					} else if (isReal) {
						modelName = "Pico REAL Plus (A3770)";
						monthPrice = 20833;
						devicePrice = 250000;
						tmonth = 12;
					} else if (isPico) {
						modelName = "(MG)PICO-U";
						monthPrice = 13333;
						devicePrice = 40000;
						tmonth = 3;
					} else {
						modelName = "";
						monthPrice = -1;
						devicePrice = -1;
						tmonth = -1;
					}

					// 요금제 등급과 VR 기기 종류에 따른 금액
					int premierCnt;
					int deviceCount2;
					// Tiers are tested in this order, so a plan name holding two tier words takes
					// the first one. -1 marks a plan name that matches no tier.
					if (this.planName.contains("플래티넘")) {
						if (this.planName.contains("슈퍼")) {
							drawMarkV(cb, 62, 680);
						} else {
							drawMarkV(cb, 166, 680);
						}

						if (isGear) {
							premierCnt = 149000;
							deviceCount2 = 0;
						} else if (isReal) {
							premierCnt = 12500;
							deviceCount2 = 8333;
						} else if (isPico) {
							premierCnt = 40000;
							deviceCount2 = 0;
						} else {
							premierCnt = -1;
							deviceCount2 = -1;
						}
					}
					else if (this.planName.contains("프리미엄")) 
					{
						drawMarkV(cb, 256, 680);

						if (isGear) 
						{
							premierCnt = 119200;
							deviceCount2 = 2484;
						} 
						else if (isReal) 
						{
							premierCnt = 8333;
							deviceCount2 = 12500;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else if (this.planName.contains("스페셜")) 
					{
						drawMarkV(cb, 345, 680);

						if (isGear) 
						{
							premierCnt = 75000;
							deviceCount2 = 6167;
						} 
						else if (isReal) 
						{
							premierCnt = 8333;
							deviceCount2 = 12500;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else if (this.planName.contains("스탠다드"))
					{
						drawMarkV(cb, 429, 680);

						if (isGear) 
						{
							premierCnt = 75000;
							deviceCount2 = 6167;
						} 
						else if (isReal)
						{
							premierCnt = 4167;
							deviceCount2 = 16666;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					}
					else if (this.planName.contains("라이트") && !this.planName.contains("청소년") && !this.planName.contains("시니어"))
					{
						drawMarkV(cb, 344, 633);
						drawTextAt(cb, "(5G 라이트)", 369, 632, 8.0f, 0);

						if (isGear) 
						{
							premierCnt = 44700;
							deviceCount2 = 8692;
						} 
						else if (isReal) 
						{
							premierCnt = 4167;
							deviceCount2 = 16666;
						} 
						else if (isPico) 
						{
							premierCnt = 10000;
							deviceCount2 = 10000;
						}
						else
						{
							premierCnt = -1;
							deviceCount2 = -1;
						}
					} 
					else 
					{
						premierCnt = -1;
						deviceCount2 = -1;
					}
					drawTextAt(cb, modelName, 130, 599, 9.0f, 0);
					drawTextAt(cb, formatAmount(devicePrice), 430, 599, 9.0f, 2);
					drawTextAt(cb, formatAmount(monthPrice), 532, 599, 8.0f, 2);
					drawTextAt(cb, "" + tmonth, 154, 561, 8.0f, 1);
					drawTextAt(cb, formatAmount(premierCnt), 390, 561, 8.0f, 1);
					drawTextAt(cb, formatAmount(deviceCount2), 233, 537, 8.0f, 2);

					drawTextAt(cb, contract2.getModelPrefix().substring(3), 419, 95, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialMiddle(), 460, 95, 8.0f, 2);
					drawTextAt(cb, contract2.getSerialLast(), 490, 95, 8.0f, 2);
				}
			}
		}
	}

}
