package app.contract.form;

import imaging.ImageSet;

import app.util.FeeCalculator;
import app.util.StringUtils;
import app.model.PhonePlan;
import app.model.AgreementType;
import app.model.DeferralPolicy;
import app.model.PlanKind;
import app.model.Product2;
import app.model.DetailItem;
import app.model.ChangeType;
import app.model.PlanCondition;
import app.model.FontSettings.FontFamily;
import app.model.FontSettings.TextSize;
import app.telecom.Carrier;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.SharingMode;

import device.AddonInfo;
import lookup.ChargeLookup;
import pricing.ChargeRecord;
import plan.PlanItem;

public class ContractFormPainter extends FormPainter {
	private String planName2;
	private String planType;
	private String optionText;
	private int baseFee2;
	private BaseCoupon contract;
	private boolean freeBonus;
	private PhonePlan subscription;
	private ImageSet contract3;
	private String customerName;
	private int monthlyPrice;
	private int dataAmount;
	private int baseAmount;
	private String firstPhone;
	private String dealerPriceText;
	private String lgPriceText;
	private int installmentCode;
	private int basicFee;
	private int discount;
	private int contractDiscount;
	private int deviceFee;
	private int monthlyPayment;
	private int accessoryFee;
	private int addOnFee;
	private int monthCount;
	private int contractTotal;
	private int baseFee;
	private int adjustedBaseFee;
	private int installFee;
	private PlanCondition contract2;
	private int discountLimit;
	private int deposit;
	private boolean excluded;
	private int cardDiscount2;
	private int extraDiscount;
	private String planName;
	private int addedCount;
	private int fullPrice;
	private ArrayList additionalServices;

	// Fills the SKT forms; the form is recognised by words in its text.
	private void drawSktForm(final String pdfText, final PdfContentByte lyr, final int page) throws DocumentException, IOException {
		// The branches are tested in order and only the first match is drawn, so a page whose text
		// fits several tests gets the earliest one. Tests such as the rental exclusion here exist
		// so that a page reaches a later, more specific branch. Coordinates are iText user-space
		// points with the origin at the bottom left, so a smaller y is lower on the page.
		if (pdfText.contains("성인") && pdfText.contains("신규") && pdfText.contains("가입") && !pdfText.contains("렌탈")) {
			// Only the first page of a matched form is filled. Branches without this check draw on
			// every page they are given.
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 840, 791, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getExtraFee() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.INSTANCE.format(contract2.getCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				// Only Gothic at the big size shrinks the notice, from 10 to 8 points.
				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 8;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 245, 500, 785, 740, fontSize, 0, 4);

				if (contract2.getChangeType() == ChangeType.NEW) {
					drawMarkV(lyr, 74, 744);
				} else if (contract2.getChangeType() == ChangeType.MNP) {
					drawMarkV(lyr, 96, 744);
				}

				drawTextAt(lyr, firstPhone, 146, 714, 6, 2);
				drawTextAt(lyr, dealerPriceText, 221, 714, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 714, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 110, 220, 712, 695, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 712, 695, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 687, 6, 2);
				fontSize = 6;
				// A plan name longer than 8 characters drops to 5 points to fit the cell.
				if (planName.length() > 8) {
					fontSize = 5;
				}
				drawCellWithAlign(lyr, planName, 202, 302, 694, 674, fontSize, 1, 4);

				// The data amount is multiplied by 24. For example, 3,000 prints 72,000.
				drawTextAt(lyr, formatAmount(dataAmount * 24), 423, 696, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 535, 696, 7, 2);

				// The three flags come from the bundle name. TV plus alone marks x 222. A bundle
				// matching none of the three marks x 147. Cable or mobile family bundles alone
				// mark nothing.
				final boolean showTv = planName2.contains("TV플러스");
				final boolean showCabinet = planName2.contains("케이블 가족결합");
				final boolean showMobile = planName2.contains("온가족할인");

				// A name of "-" or an empty name means no bundle, so no bundle box is marked.
				if (!planName2.equals("-") && !planName2.isEmpty()) {
					if (showTv) {
						drawMarkV(lyr, 222, 541);
					} else if (!showTv && !showCabinet && !showMobile) {
						drawMarkV(lyr, 147, 540);
					}

					// A TV plus bundle that also contains "+" and neither family keyword gets the
					// x 147 mark as well.
					if (showTv && !showCabinet && planName2.contains("+") && !showMobile) {
						drawMarkV(lyr, 147, 540);
					}
				}

				// With a discount mode set, the subsidy mode marks two boxes unless excluded.
				// Otherwise a target of 0 marks one box, and any other target marks two different
				// boxes.
				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 460, 714);
							drawMarkV(lyr, 302, 675);
						}
					} else {
						if (subscription.getTargetValue() == 0) {
							drawMarkV(lyr, 344, 675);
						} else {
							drawMarkV(lyr, 349, 714);
							drawMarkV(lyr, 238, 675);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 100, 202, 657, 630, 6, 1, 5);
				drawTextAt(lyr, formatAmount(basicFee), 190, 622, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 603, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 590, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 581, 6, 2);

				// The free bonus takes precedence, so the contract-total box is marked only when
				// there is no free bonus and the total is positive.
				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 372, 658);
					} else {
						drawMarkV(lyr, 339, 658);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 293, 641, 6, 2);
				// This sum equals the two rows drawn at x 385, y 627 and 617.
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 293, 622, 6, 2);
				// This total equals installFee plus the remainder row drawn at x 385, y 598.
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 293, 603, 6, 2);

				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 385, 646, 6, 2);
				drawTextAt(lyr, "0", 385, 637, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 385, 627, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 385, 617, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 385, 608, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 385, 598, 6, 2);
				drawTextAt(lyr, monthCount + "", 297, 585, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 385, 585, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 534, 638, 7, 2);
				drawTextAt(lyr, formatAmount(baseFee), 534, 614, 7, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 534, 588, 7, 2);

				drawTextAt(lyr, monthCount + "", 112, 568, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 267, 568, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 218, 556, 7, 1);

				drawTextAt(lyr, contract2.getPhoneNumber(), 116, 344, 8, 0);
				// eSIM and NANO are matched case-insensitively, while 선납 and 후납 are matched as
				// written. The prepaid check wins when both appear.
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 389, 345);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 274, 345);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 301, 345);
					}
				}

				StringBuilder usageText = new StringBuilder();
				// The device model leads the usage text only in subsidy mode with a device
				// present. A " / " separator is added only when something precedes the next part.
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getDevice().getModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				// optionText must not be null here, because isEmpty is called on it directly.
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					// Additional services are listed only when the contract has a summary. For
					// each item, the first lookup record's fee replaces the item's own fee.
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				drawCellWithAlign(lyr, usageText.toString(), 147, 350, 311, 271, fontSize, 0, 5);

				// The first matching customer type wins, so a type containing several keywords
				// gets only the earliest mark.
				if (subscription.getCustomerType().contains("장애")) {
					drawMarkV(lyr, 112, 274);
				} else if (subscription.getCustomerType().contains("생계") || subscription.getCustomerType().contains("의료")) {
					drawMarkV(lyr, 158, 274);
				} else if (subscription.getCustomerType().contains("주거") || subscription.getCustomerType().contains("교육")) {
					drawMarkV(lyr, 222, 274);
				} else if (subscription.getCustomerType().contains("차상위")) {
					drawMarkV(lyr, 275, 274);
				} else if (subscription.getCustomerType().contains("유공자")) {
					drawMarkV(lyr, 345, 274);
				} else if (subscription.getCustomerType().contains("연금")) {
					drawMarkV(lyr, 425, 274);
				}

				if (!StringUtils.isEmpty(contract2.getCarrierName())) {
					// KT and LG have their own boxes. Any other carrier name marks the last box
					// and is also written out beside it.
					if (contract2.getCarrierName().equals(Carrier.KT.getCode())) {
						drawMarkV(lyr, 375, 224);
					} else if (contract2.getCarrierName().equals(Carrier.LG.getCode())) {
						drawMarkV(lyr, 402, 224);
					} else {
						drawMarkV(lyr, 439, 224);
						drawTextAt(lyr, contract2.getCarrierName(), 478, 223, 7, 0);
					}
				}

				drawTextAt(lyr, contract2.getPhonePart1(), 130, 98, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 231, 98, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 130, 81, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 409, 121, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 463, 121, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 514, 121, 8, 2);

			}
		} else if (pdfText.contains("청소년") && pdfText.contains("신규") && pdfText.contains("가입") && !pdfText.contains("렌탈")) {
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 840, 795, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getExtraFee() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.INSTANCE.format(contract2.getCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				// The ZEM promotion adds a line and lowers the font to 8. Gothic at the big size
				// subtracts 2 more, so the notice is 6 points with ZEM and 8 without.
				if (subscription.hasServiceNamed("ZEM 플랜")) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append("ZEM 플랜 새학기 프로모션");
					fontSize = 8;
				}

				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize -= 2;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 310, 775, 790, 740, fontSize, 0, 4);

				if (contract2.getChangeType() == ChangeType.NEW) {
					drawMarkV(lyr, 74, 746);
				} else if (contract2.getChangeType() == ChangeType.MNP) {
					drawMarkV(lyr, 118, 746);
				}

				drawTextAt(lyr, firstPhone, 144, 716, 6, 2);
				drawTextAt(lyr, dealerPriceText, 218, 716, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 716, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 110, 220, 714, 696, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 714, 696, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 688, 6, 2);
				fontSize = 6;
				if (planName.length() > 8) {
					fontSize = 5;
				}
				drawCellWithAlign(lyr, planName, 200, 300, 696, 664, fontSize, 1, 4);

				drawTextAt(lyr, formatAmount(dataAmount * 24), 424, 697, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 539, 697, 7, 2);

				if (!planName2.equals("-") && !planName2.isEmpty()) {
					if (planName2.contains("TV플러스")) {
						drawMarkV(lyr, 222, 541);
					} else if (!planName2.contains("TV플러스") && !planName2.contains("케이블 가족결합")) {
						drawMarkV(lyr, 147, 540);
					}

					if (planName2.contains("TV플러스")) {
						if (!planName2.contains("케이블 가족결합") && planName2.contains("+")) {
							drawMarkV(lyr, 147, 540);
						}
					}
				}

				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 459, 715);
							drawMarkV(lyr, 301, 675);
						}
					} else {
						if (subscription.getTargetValue() == 0) {
							drawMarkV(lyr, 343, 675);
						} else {
							drawMarkV(lyr, 348, 715);
							drawMarkV(lyr, 238, 675);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 100, 202, 650, 618, 6, 1, 4);
				drawTextAt(lyr, formatAmount(basicFee), 190, 621, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 602, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 589, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 579, 6, 2);

				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 373, 658);
					} else {
						drawMarkV(lyr, 339, 658);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 292, 641, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 293, 621, 6, 2);
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 293, 602, 6, 2);

				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 385, 646, 6, 2);
				drawTextAt(lyr, "0", 385, 636, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 385, 626, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 386, 617, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 386, 608, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 386, 598, 6, 2);
				drawTextAt(lyr, monthCount + "", 303, 585, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 386, 585, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 535, 637, 8, 2);
				drawTextAt(lyr, formatAmount(baseFee), 535, 612, 8, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 535, 584, 8, 2);

				drawTextAt(lyr, monthCount + "", 113, 567, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 263, 567, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 218, 556, 7, 1);

				if (subscription.calcDiscountedPrice(false) > 0) {
					drawMarkV(lyr, 457, 521);
				}

				drawTextAt(lyr, contract2.getPhoneNumber(), 115, 295, 8, 0);
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 398, 296);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 274, 296);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 303, 296);
					}
				}

				StringBuilder usageText = new StringBuilder();
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getDevice().getModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				drawCellWithAlign(lyr, usageText.toString(), 145, 360, 259, 236, fontSize, 0, 5);

				if (!StringUtils.isEmpty(contract2.getCarrierName())) {
					if (contract2.getCarrierName().equals(Carrier.KT.getCode())) {
						drawMarkV(lyr, 376, 207);
					} else if (contract2.getCarrierName().equals(Carrier.LG.getCode())) {
						drawMarkV(lyr, 403, 207);
					} else {
						drawMarkV(lyr, 440, 207);
						drawTextAt(lyr, contract2.getCarrierName(), 478, 206, 7, 0);
					}
				}

				drawTextAt(lyr, contract2.getPhonePart1(), 128, 85, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 232, 85, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 128, 68, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 408, 106, 7, 2);
				drawTextAt(lyr, contract2.getMonth(), 463, 106, 7, 2);
				drawTextAt(lyr, contract2.getDay(), 518, 106, 7, 2);

			}
		} else if ((pdfText.contains("변경") || pdfText.contains("변 경")) && pdfText.contains("신청") && !pdfText.contains("약정")) {
			if (page == 0) {
				drawDiscountBlock(lyr, pdfText, subscription, 50, 540, 850, 798, 0);

				final StringBuilder sb = new StringBuilder();
				if (subscription.getContractCode().contains("미구매")) {
					sb.append("※ ");
					sb.append(subscription.getContractSeries());
					if (!subscription.getActivationType().contains("개통"))
						sb.append(" 개통");
				} else if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append("※ ");
					sb.append(subscription.getDiscountCode());
					sb.append(" 적용");
				}
				if (subscription.getExtraFee() > 0) {
					if (sb.length() > 0)
						sb.append("\n");
					sb.append("※ ");
					sb.append(DeferralPolicy.INSTANCE.format(contract2.getCarrier()));
					sb.append(" 가입");
				}

				int fontSize = 10;
				if (fontSettings.getFontFamily() == FontFamily.GOTHIC && fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 8;
				}

				if (sb.length() > 0)
					drawCellWithAlign(lyr, sb.toString(), 310, 500, 790, 740, fontSize, 0, 4);

				drawMarkV(lyr, 79, 738);

				drawTextAt(lyr, firstPhone, 149, 707, 6, 2);
				drawTextAt(lyr, dealerPriceText, 222, 707, 6, 2);
				drawTextAt(lyr, lgPriceText, 290, 707, 6, 2);

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				StringBuilder nameAndPlan = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					nameAndPlan.append("(");
					nameAndPlan.append(contract2.getPlanCode());
					nameAndPlan.append(")");
				}
				drawCellWithAlign(lyr, nameAndPlan.toString(), 115, 220, 705, 688, fontSize, 0, 5);
				drawCellWithAlign(lyr, "일련번호 : " + contract2.getSerialNumber(), 220, 300, 707, 685, fontSize, 0, 5);

				drawTextAt(lyr, formatAmount(monthlyPrice), 162, 681, 6, 2);
				fontSize = 6;
				drawCellWithAlign(lyr, planName, 205, 305, 687, 679, fontSize, 1, 4);

				drawTextAt(lyr, formatAmount(dataAmount * 24), 423, 690, 7, 2);
				drawTextAt(lyr, formatAmount(baseAmount + addedCount), 535, 690, 7, 2);

				if (subscription.getDiscountMode() != AgreementType.NONE) {
					if (subscription.isGongsiMode()) {
						if (!excluded) {
							drawMarkV(lyr, 458, 705);
							drawMarkV(lyr, 302, 667);
						}
					} else {
						if (subscription.getTargetValue() == 0) {
							drawMarkV(lyr, 343, 667);
						} else {
							drawMarkV(lyr, 348, 705);
							drawMarkV(lyr, 239, 667);
						}
					}
				}

				drawCellWithAlign(lyr, planName, 106, 205, 649, 625, 6, 1, 5);
				drawTextAt(lyr, formatAmount(basicFee), 191, 615, 6, 2);
				drawTextAt(lyr, formatAmount(discount + contractDiscount), 191, 597, 6, 2);
				drawTextAt(lyr, formatAmount(discount), 191, 583, 6, 2);
				drawTextAt(lyr, formatAmount(contractDiscount), 191, 574, 6, 2);

				if (freeBonus || contractTotal > 0) {
					if (freeBonus) {
						drawMarkV(lyr, 371, 650);
					} else {
						drawMarkV(lyr, 340, 650);
					}
				}
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 294, 634, 6, 2);
				drawTextAt(lyr, formatAmount(subscription.getContractFee()), 383, 638, 6, 2);
				drawTextAt(lyr, "0", 383, 630, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 294, 615, 6, 2);
				drawTextAt(lyr, formatAmount(installmentCode), 383, 620, 6, 2);
				drawTextAt(lyr, formatAmount(addedCount), 383, 610, 6, 2);
				drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 294, 596, 6, 2);
				drawTextAt(lyr, formatAmount(installFee), 383, 601, 6, 2);
				drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 383, 592, 6, 2);
				drawTextAt(lyr, monthCount + "", 295, 579, 6, 1);
				drawTextAt(lyr, formatAmount(contractTotal), 383, 578, 6, 2);

				drawTextAt(lyr, formatAmount(baseFee2), 532, 631, 7, 2);
				drawTextAt(lyr, formatAmount(baseFee), 532, 608, 7, 2);
				drawTextAt(lyr, formatAmount(adjustedBaseFee), 532, 580, 7, 2);

				drawTextAt(lyr, monthCount + "", 116, 559, 7, 1);
				drawTextAt(lyr, formatAmount(monthlyPayment), 267, 560, 7, 1);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 220, 547, 7, 1);

				// On the change form the TV and mobile marks are independent, so both can be set.
				// The "NEW " check relies on its trailing space.
				final boolean showTv = planName2.contains("TV플러스");
				final boolean showMobile = planName2.contains("요즘") || planName2.contains("온가족할인") || planName2.contains("케이블 플랜")
						|| planName2.contains("NEW ") || planName2.contains("프리");
				if (showTv) {
					drawMarkV(lyr, 225, 528);
				}
				if (showMobile) {
					drawMarkV(lyr, 148, 528);
				}

				// A used-device activation marks x 217. Every other activation type marks x 110.
				if (subscription.getActivationType().contains("중고")) {
					drawMarkV(lyr, 217, 453);
				} else {
					drawMarkV(lyr, 110, 455);
				}

				drawTextAt(lyr, contract2.getPhoneNumber(), 120, 432, 8, 0);
				if (planType.toUpperCase().contains("ESIM")) {
					drawMarkV(lyr, 387, 434);
				}
				if (planType.contains("선납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 266, 434);
					}
				} else if (planType.contains("후납")) {
					if (planType.toUpperCase().contains("NANO")) {
						drawMarkV(lyr, 292, 434);
					}
				}

				StringBuilder usageText = new StringBuilder();
				if (contract2.getProduct().isGongsiMode() && contract2.getDevice() != null) {
					usageText.append(contract2.getDevice().getModel());
				}
				if (usageText.length() > 0 && !StringUtils.isEmpty(optionText))
					usageText.append(" / ");
				if (!optionText.isEmpty()) {
					usageText.append(optionText);

					usageText.append(" ");
					usageText.append(formatAmount(subscription.getPlanDetailAmount(true)));
					usageText.append("원");
				}

				if (!StringUtils.isEmpty(contract2.getSummary())) {
					for (final DetailItem dm : (ArrayList<DetailItem>) additionalServices) {
						int fee = dm.getFee();
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (!cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}

						if (usageText.length() > 0)
							usageText.append(" / ");
						usageText.append(dm.getName());
						usageText.append(" ");
						usageText.append(formatAmount(fee));
						usageText.append("원");
					}
				}

				fontSize = 6;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 4;
				}

				// The change form skips the usage cell entirely when there is nothing to show.
				if(!usageText.toString().isEmpty())
				drawCellWithAlign(lyr, usageText.toString(), 156, 370, 440, 355, fontSize, 0, 5);

				drawTextAt(lyr, contract2.getPhonePart1(), 98, 104, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 234, 104, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 98, 88, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 410, 132, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 470, 132, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 530, 132, 8, 2);

			}
		} else if ((pdfText.contains("기변") || pdfText.contains("변경")) && pdfText.contains("4페이지") && pdfText.contains("동의")
				&& !pdfText.contains("선택")) {
			drawTextAt(lyr, contract2.getYear(), 285, 511, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 324, 511, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 355, 511, 8, 2);
		} else if (pdfText.contains("사전") && pdfText.contains("양식")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getPhonePart1(), 130, 757, 8, 1);
				drawTextAt(lyr, contract2.getPhonePart2(), 310, 757, 8, 1);
				drawTextAt(lyr, contract2.getPhonePart3(), 503, 757, 8, 1);

				final StringBuilder sb = new StringBuilder(customerName);
				if (!StringUtils.isEmpty(contract2.getPlanCode())) {
					sb.append("(");
					sb.append(contract2.getPlanCode());
					sb.append(")");
				}
				sb.append("\n일련번호 : ");
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 408, 360, 10, 0, 5);
				drawText(lyr, formatAmount(monthlyPrice), 125, 347);
				String monthlySaving = formatAmount(installmentCode);
				// Only a positive value gets the minus sign. Zero and negative values print as
				// formatted.
				if (installmentCode != -1 && installmentCode > 0)
					monthlySaving = "-" + monthlySaving;
				drawText(lyr, monthlySaving, 125, 323);
				drawText(lyr, (subscription.getPointDiscount() > 0 ? "-" : "") + formatAmount(subscription.getPointDiscount()), 154, 301);
				drawText(lyr, (subscription.getOtherDiscount() > 0 ? "-" : "") + formatAmount(subscription.getOtherDiscount()), 238, 301);
				drawText(lyr, (subscription.getSharedDiscount() > 0 ? "-" : "") + formatAmount(subscription.getSharedDiscount()), 125, 279);
				drawText(lyr, (cardDiscount2 > 0 ? "-" : "") + formatAmount(cardDiscount2), 125, 257);

				sb.setLength(0);
				if (installFee == 0) {
					sb.append("0");
				} else {
					sb.append(subscription.getMainFeeTitle());
					sb.append("\n-");
					sb.append(formatAmount(installFee));
					sb.append(" / ");
					sb.append(subscription.getMainFeeRate());
					sb.append("개월");
				}
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 255, 201, 10, 0, 5);

				sb.setLength(0);
				if (subscription.isRental() && subscription.getDiscountInfo() != null) {
					sb.append(subscription.getDiscountInfo().getTitle(false));
					sb.append(" (이용료 : ");
					sb.append(formatAmount(subscription.getDiscountInfo().getUsageFee()));
					sb.append("원)");
				} else {
					sb.append("0");
				}
				drawCellWithAlign(lyr, sb.toString(), 125, 290, 210, 179, 9, 0, 5);
				drawText(lyr, (deviceFee > 0 ? "-" : "") + formatAmount(deviceFee), 125, 166);
				String countText = "";
				// When monthCount is 0 the " / N개월" part is omitted. For example, a contractTotal
				// of 500,000 over 24 months prints formatAmount(500000) + " / 24개월".
				if (monthCount != 0)
					countText = " / " + monthCount + "개월";
				countText = formatAmount(contractTotal) + countText;
				drawText(lyr, countText, 125, 144);
				String s1 = "";
				// The deferral name and the extra-fee count are appended only when the extra fee
				// is positive, to the plan name and the basic fee respectively.
				if (subscription.getExtraFee() > 0) {
					s1 = " + " + DeferralPolicy.INSTANCE.format(contract2.getCarrier());
				}
				String s2 = "";
				if (subscription.getExtraFee() > 0) {
					s2 = " + " + StringUtils.formatNumber(subscription.getExtraFee());
				}

				drawText(lyr, planName + s1, 381, 391);
				drawText(lyr, formatAmount(basicFee) + s2, 381, 368);
				drawText(lyr, (discount == 0 ? "0" : "-" + formatAmount(discount)), 381, 347);
				// s2 is reused as the period suffix. With a target value of 24 and the flag on,
				// the line reads "-amount(24개월+12개월)".
				s2 = "개월)";
				if (subscription.isFlagOn()) {
					s2 = "개월+12개월)";
				}
				drawText(lyr, (contractDiscount == 0 ? "0" : "-" + formatAmount(contractDiscount) + "(" + subscription.getTargetValue()
						+ s2), 381, 323);

				sb.setLength(0);
				if (extraDiscount == 0) {
					sb.append("0");
				} else {
					sb.append("-");
					sb.append(formatAmount(extraDiscount));
					sb.append(" (");
					// cnt decides whether a separator is needed, so that only items with a
					// positive amount are listed. The name is fetched by the same index as the
					// plan item.
					int cnt = 0;
					for (int idx = 0; idx < subscription.getPlanItems().size(); idx++) {
						if (((PlanItem) subscription.getPlanItems().get(idx)).getAmount() > 0) {
							if (cnt > 0)
								sb.append(", ");

							sb.append(subscription.getItemName(idx));
							cnt++;
						}
					}
					sb.append(")");
				}
				drawText(lyr, sb.toString(), 381, 301);

				// The zero test uses calcDiscountedPrice(false), while the amount shown comes from
				// calcDiscountedPrice(true).
				drawText(lyr, (subscription.calcDiscountedPrice(false) == 0 ? "0" : "-" + formatAmount(subscription.calcDiscountedPrice(true))
						+ " (" + subscription.getCustomerType() + ")"), 381, 279);

				sb.setLength(0);
				// "0" is printed only when both the amount is zero and there is no label. The
				// minus sign is added only for a nonzero amount.
				if (subscription.calcDiscountAmount(false) == 0 && StringUtils.isEmpty(subscription.getBenefitLabel())) {
					sb.append("0");
				} else {
					sb.append(subscription.getBenefitLabel());
					sb.append("\n");
					if (subscription.calcDiscountAmount(false) != 0) {
						sb.append("-");
					}
					sb.append(formatAmount(subscription.calcDiscountAmount(true)));
				}
				drawCellWithAlign(lyr, sb.toString(), 381, 550, 255, 201, 10, 0, 5);

				sb.setLength(0);
				if (subscription.getSubFeeCount() == 0) {
					sb.append("0");
				} else {
					sb.append(subscription.getSubFeeDetail());
					sb.append("\n");
					sb.append("-");
					sb.append(formatAmount(subscription.getSubFeeCount()));
				}
				drawCellWithAlign(lyr, sb.toString(), 381, 550, 210, 136, 10, 0, 5);

				// The prepaid (선납) check comes first, so a type containing both 선납 and 후납 gets the
				// prepaid mark. An eSIM-only postpaid type gets no mark here.
				if (planType.contains("선납")) {
					drawMarkV(lyr, 159, 119);
				} else if (planType.contains("후납")
						&& (!planType.toUpperCase().contains("ESIM") || planType.toUpperCase().contains("NANO"))
						&& !planType.contains("기존") && !planType.contains("선납")) {
					drawMarkV(lyr, 200, 119);
				} else if (planType.contains("기존")) {
					drawMarkV(lyr, 240, 119);
				}
				if (planType.toUpperCase().contains("ESIM")) {
					// An eSIM type that also names NANO or 기존 is printed as an added eSIM; any
					// other eSIM type is printed as a new eSIM activation.
					if (planType.toUpperCase().contains("NANO") || planType.toUpperCase().contains("기존")) {
						s1 = "eSIM 추가";
					} else {
						s1 = "eSIM 개통";
					}
					drawText(lyr, s1, 300, 117);
				}

				sb.setLength(0);
				sb.append(optionText);

				if (sb.length() > 0 && !StringUtils.isEmpty(subscription.getPlanDetailKind())) {
					sb.append(", ");
					sb.append(subscription.getPlanDetailKind());
				}
				drawText(lyr, sb.length() == 0 ? "미적용" : sb.toString(), 152, 93);

				drawCellWithAlign(lyr, StringUtils.isEmpty(contract2.getSummary()) ? "미적용" : contract2.getSummary(), 152, 550, 83, 47, 10, 0,
						4);

				// The timestamp is taken at render time in the JVM's default time zone.
				drawTextAt(lyr, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 17, 7,
						0);
			}
		} else if (pdfText.contains("OMD") && pdfText.contains("가입")) {
			if (page == 0) {
				// substring(2) keeps the last two digits of a four-digit year. It throws if the
				// year string is shorter than two characters.
				drawTextAt(lyr, contract2.getYear().substring(2), 188, 124, 9, 2);
				drawTextAt(lyr, contract2.getMonth(), 227, 124, 9, 2);
				drawTextAt(lyr, contract2.getDay(), 265, 124, 9, 2);
			}
		} else if (pdfText.contains("표준") && pdfText.contains("안내")) {
			drawTextAt(lyr, formatAmount(monthlyPrice), 112, 663, 10, 2);
			drawTextAt(lyr, formatAmount(installmentCode + addedCount), 187, 663, 10, 2);
			drawTextAt(lyr, formatAmount(deviceFee + accessoryFee + addOnFee), 264, 663, 10, 2);
			drawTextAt(lyr, formatAmount(contractTotal), 339, 663, 10, 2);
			drawTextAt(lyr, formatAmount(monthlyPayment), 416, 663, 10, 2);
			drawTextAt(lyr, formatAmount(baseFee), 492, 663, 10, 2);
			drawTextAt(lyr, monthCount + "", 523, 663, 10, 2);

			drawCell(lyr, planName, 48, 136, 620, 595, 8, 1);
			drawTextAt(lyr, formatAmount(basicFee), 217, 612, 10, 2);
			drawTextAt(lyr, formatAmount(discount), 316, 612, 10, 2);
			drawTextAt(lyr, formatAmount(contractDiscount), 415, 612, 10, 2);
			drawTextAt(lyr, formatAmount(baseFee2), 525, 612, 10, 2);
			drawTextAt(lyr, formatAmount(adjustedBaseFee), 525, 562, 10, 2);

			if (subscription.getDiscountMode() != AgreementType.NONE) {
				if (subscription.isGongsiMode()) {
					if (!excluded) {
						drawMarkV(lyr, 410, 508);
					}
				} else {
					if (subscription.getTargetValue() > 0) {
						drawMarkV(lyr, 455, 508);
					}
				}
			}

			drawTextAt(lyr, formatAmount(deposit), 506, 470, 10, 2);
			// The full price is shown only when choice mode and the flag are not both on;
			// otherwise 0 is printed.
			boolean hasInsurance = !(subscription.isChoiceMode() && subscription.isFlagOn());
			drawTextAt(lyr, formatAmount(hasInsurance ? fullPrice : 0), 506, 446, 10, 2);

			final StringBuilder sb = new StringBuilder();
			final String desc = contract2.getSummary();
			sb.append(desc);
			// The comma is added only when both the summary and the model name are present.
			if (desc.length() > 0 && !StringUtils.isEmpty(contract2.getModelName()))
				sb.append(", ");
			sb.append(contract2.getModelName());
			drawCell(lyr, sb.toString(), 52, 545, 188, 155, 8, 0);

			drawTextAt(lyr, contract2.getPhonePart2(), 175, 123, 8, 1);

			drawTextAt(lyr, contract2.getYear(), 159, 87, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 227, 87, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 283, 87, 8, 2);
		} else if (pdfText.contains("요금") && pdfText.contains("약정")) {
			if (page == 0) {
				// Only 24 and 12 have a box on this form. Any other limit leaves both boxes empty.
				if (discountLimit == 24) {
					drawMarkV(lyr, 249, 587);
				} else if (discountLimit == 12) {
					drawMarkV(lyr, 303, 587);
				}

				drawTextAt(lyr, contract2.getYear(), 212, 95, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 270, 95, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 326, 95, 10, 2);
			}
		} else if ((pdfText.contains("할부장") || (pdfText.contains("매매") && pdfText.contains("계약")))) {
			if (pdfText.contains("성인") && !pdfText.contains("기변")) {
				if (page == 0) {
					// This if has no braces, so only the notice depends on the plan type. The
					// dates and amounts below are drawn for every plan.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 10, 0);
					drawTextAt(lyr, contract2.getYear(), 288, 544, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 323, 544, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 353, 544, 7, 2);

					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 244, 517, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 244, 502, 7, 2);
					drawTextAt(lyr, "0", 244, 489, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 244, 473, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 244, 458, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 244, 444, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 244, 428, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 244, 412, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 244, 399, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 244, 381, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 286, 337, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 319, 337, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 352, 337, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 100, 323, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 266, 323, 7, 0);

					final String sumText = contract2.getMemo();
					int lv = 6;
					if (fontSettings.getTextSize() == TextSize.BIG) {
						lv = 4;
					}
					drawCellWithAlign(lyr, sumText, 92, 360, 316, 298, lv, 0, 4);

					drawTextAt(lyr, monthCount + "", 228, 283, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 117, 250, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 149, 250, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 183, 250, 7, 2);

				}
			} else if (pdfText.contains("청소년") && !pdfText.contains("기변")) {
				if (page == 0) {

					// Only the notice is conditional here. Everything below is drawn regardless of
					// plan type.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);

					drawTextAt(lyr, contract2.getYear(), 289, 642, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 323, 642, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 355, 642, 7, 2);

					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 245, 618, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 245, 605, 7, 2);
					drawTextAt(lyr, "0", 245, 595, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 245, 582, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 245, 569, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 245, 559, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 245, 545, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 245, 533, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 245, 522, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 245, 507, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 286, 464, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 319, 464, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 352, 464, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 98, 450, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 266, 450, 7, 0);

					final String sumText = contract2.getMemo();
					// With Gothic, the memo cell top is raised by 2 points.
					int top = 442;
					if (fontSettings.getFontFamily() == FontFamily.GOTHIC) {
						top += 2;
					}
					int lv = 6;
					if (fontSettings.getTextSize() == TextSize.BIG) {
						lv = 4;
					}
					drawCellWithAlign(lyr, sumText, 87, 350, top, 423, lv, 0, 4);

					drawTextAt(lyr, monthCount + "", 229, 413, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 116, 380, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 149, 380, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 183, 380, 7, 2);

					if (subscription.getCustomerType().contains("장애"))
						drawMarkV(lyr, 70, 257);
					else if (subscription.getCustomerType().contains("생계") || subscription.getCustomerType().contains("의료"))
						drawMarkV(lyr, 117, 257);
					else if (subscription.getCustomerType().contains("주거") || subscription.getCustomerType().contains("교육"))
						drawMarkV(lyr, 177, 257);
					else if (subscription.getCustomerType().contains("차상위"))
						drawMarkV(lyr, 231, 257);
					else if (subscription.getCustomerType().contains("유공자"))
						drawMarkV(lyr, 300, 257);
					else if (subscription.getCustomerType().contains("연금"))
						drawMarkV(lyr, 385, 257);
				}
			} else if (pdfText.contains("기변")) {
				if (page == 0) {
					// Only the notice is conditional. The amounts below are always drawn.
					if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
					drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 246, 757, 7, 2);
					drawTextAt(lyr, formatAmount(subscription.getContractFee()), 246, 745, 7, 2);
					drawTextAt(lyr, "0", 246, 736, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode + addedCount), 246, 723, 7, 2);
					drawTextAt(lyr, formatAmount(installmentCode), 246, 709, 7, 2);
					drawTextAt(lyr, formatAmount(addedCount), 246, 700, 7, 2);
					drawTextAt(lyr, formatAmount(installFee + cardDiscount2 + deviceFee + accessoryFee + addOnFee), 246, 688, 7, 2);
					drawTextAt(lyr, formatAmount(installFee), 246, 675, 7, 2);
					drawTextAt(lyr, formatAmount(cardDiscount2 + deviceFee + accessoryFee + addOnFee), 246, 666, 7, 2);
					drawTextAt(lyr, formatAmount(contractTotal), 246, 652, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 288, 592, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 322, 592, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 355, 592, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 100, 578, 7, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 270, 578, 7, 0);

					final String sumText = contract2.getMemo();
					// A memo longer than 30 characters, or one spanning several lines, is drawn in
					// a wrapping cell. A shorter memo is drawn as a single line.
					if (sumText.length() > 30 || sumText.contains("\n")) {
						int lv = 6;
						if (fontSettings.getTextSize() == TextSize.BIG) {
							lv = 4;
						}
						drawCellWithAlign(lyr, sumText, 92, 360, 577, 554, lv, 0, 5);
					} else
						drawTextAt(lyr, sumText, 93, 564, 7, 0);

					drawTextAt(lyr, monthCount + "", 230, 536, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 288, 492, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 318, 492, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 353, 492, 7, 2);
				}
			} else if (pdfText.contains("플래티넘")) {
				if (page == 0) {
					// This model name and price are printed as fixed text, whatever the contract.
					drawTextAt(lyr, "MAGSAFE_DUO_AIRPOD_PRO", 168, 644, 8, 0);
					drawTextAt(lyr, "414,500", 188, 629, 8, 1);
					drawTextAt(lyr, "0", 345, 629, 8, 0);
					drawTextAt(lyr, "0", 490, 629, 8, 0);

					drawTextAt(lyr, contract2.getYear(), 240, 503, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 285, 503, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 328, 503, 7, 2);

					drawTextAt(lyr, contract2.getPhonePart1(), 125, 490, 8, 0);
					drawTextAt(lyr, contract2.getPhonePart2(), 260, 490, 8, 0);

					drawTextAt(lyr, contract2.getMemo(), 118, 476, 8, 0);

					// The count of 24 is fixed on this form and does not come from monthCount.
					drawTextAt(lyr, 24 + "", 178, 408, 8, 0);

					drawTextAt(lyr, contract2.getYear(), 230, 362, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 275, 362, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 323, 362, 7, 2);

					drawTextAt(lyr, contract2.getYear(), 170, 188, 7, 2);
					drawTextAt(lyr, contract2.getMonth(), 240, 188, 7, 2);
					drawTextAt(lyr, contract2.getDay(), 310, 188, 7, 2);
				}
			}
		} else if (pdfText.contains("일시납") && !pdfText.contains("VR")) {
			if (page == 0) {
				// Only the notice is conditional here.
				if(subscription.getPlanType() != PlanKind.SK_PREMIUM_PASS)
				drawTextAt(lyr, "※ 프리미엄패스 해지해주세요.", 260, 800, 7, 0);

				drawTextAt(lyr, customerName, 172, 628, 7, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 345, 628, 7, 0);

				drawTextAt(lyr, formatAmount(deviceFee + accessoryFee + addOnFee), 139, 607, 7, 0);

				// An excluded contract prints 0 instead of the discount limit.
				drawTextAt(lyr, (excluded ? 0 : discountLimit) + "", 177, 588, 7, 0);
				drawTextAt(lyr, formatAmount(installmentCode + addedCount), 345, 588, 7, 0);

				drawTextAt(lyr, contract2.getYear(), 433, 111, 7, 0);
				drawTextAt(lyr, contract2.getMonth(), 483, 111, 7, 0);
				drawTextAt(lyr, contract2.getDay(), 526, 111, 7, 0);
				
				drawTextAt(lyr, contract2.getPhonePart1(), 92, 93, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 245, 93, 7, 0);

				String pName = contract2.getMemo();

				int fontSize = 8;
				// The threshold for wrapping here is 50 characters. With Gothic, the cell top
				// moves up 2 points.
				if(pName.length() > 50 || pName.contains("\n")) {
					int top = 89;
					if (fontSettings.getFontFamily() == FontFamily.GOTHIC) {
						top += 2;
					}
					if(fontSettings.getTextSize() == TextSize.BIG) {
						fontSize = 6;
					}
					drawCellWithAlign(lyr, pName, 90, 500, top, 65, fontSize, 0, 5);
				} else {
					drawTextAt(lyr, pName, 90, 73, 9, 0);
				}

			}
		} else if (pdfText.contains("선택") && pdfText.contains("약정") && pdfText.contains("신청")) {
			if (page == 0) {
				// A 12-month target with the flag on marks both the 12-month box and the extra
				// box. Any target other than 12 or 24 marks nothing.
				if (subscription.getTargetValue() == 12) {
					drawMarkV(lyr, 262, 640);
					if (subscription.isFlagOn())
						drawMarkV(lyr, 336, 640);
				} else if (subscription.getTargetValue() == 24) {
					drawMarkV(lyr, 396, 640);
				}

				drawText(lyr, contract2.getYear(), 190, 86);
				drawText(lyr, contract2.getMonth(), 260, 86);
				drawText(lyr, contract2.getDay(), 315, 86);
			}
		} else if (pdfText.contains("아이폰") && pdfText.contains("이용") && pdfText.contains("동의")) {
			if (page == 0) {
				// This form also takes a two-digit year.
				drawTextAt(lyr, contract2.getYear().substring(2), 193, 166, 9, 2);
				drawTextAt(lyr, contract2.getMonth(), 230, 166, 9, 2);
				drawTextAt(lyr, contract2.getDay(), 268, 166, 9, 2);
			}
		} else if (pdfText.contains("BTV") && pdfText.contains("모바일") && pdfText.contains("가입")) {
			if (page == 0) {
				drawMarkV(lyr, 355, 708);
				drawTextAt(lyr, contract2.getYear(), 109, 219, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 138, 219, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 167, 219, 8, 2);
			}
		} else if (pdfText.contains("중고") && pdfText.contains("파손") && pdfText.contains("보험")) {
			if (page == 0) {
				drawText(lyr, contract2.getSerialNumber(), 385, 653);

				drawMarkV(lyr, 143, 610);
				drawText(lyr, optionText, 227, 608);
			}
		} else if (pdfText.contains("분실") && pdfText.contains("파손") && pdfText.contains("보험") && !pdfText.contains("동의")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 653);
				drawText(lyr, contract2.getSerialNumber(), 385, 653);

				drawMarkV(lyr, 143, 610);
				drawText(lyr, optionText, 227, 608);
			}
		} else if (pdfText.contains("F4")) {
			if (page == 0) {
				// Care versions of the F4 form have their fields 13 points higher than the plain
				// version. The OS label is IOS for iOS devices and 안드로이드 for all others.
				if (pdfText.contains("케어")) {
					drawText(lyr, customerName, 135, 667);
					drawText(lyr, contract2.getSerialNumber(), 385, 667);

					drawMarkV(lyr, 136, 622);
					drawText(lyr,
							(contract2.getProduct().getDevice().getOs() == AddonInfo.IOS ? "IOS" : "안드로이드") + " " + optionText, 224,
							622);
				} else {
					drawText(lyr, customerName, 135, 654);
					drawText(lyr, contract2.getSerialNumber(), 385, 654);

					drawMarkV(lyr, 142, 611);
					drawText(lyr,
							(contract2.getProduct().getDevice().getOs() == AddonInfo.IOS ? "IOS" : "안드로이드") + " " + optionText, 224,
							609);
				}
			}
		} else if (pdfText.contains("케어") && !pdfText.contains("S25") && !pdfText.contains("F7") && !pdfText.contains("동의")
				&& !pdfText.contains("5G") && !pdfText.contains("VR") && !pdfText.contains("아이폰") && !pdfText.contains("가입안내 확인서")
				&& !pdfText.contains("가족그룹")) {
			if (page == 0) {
				// The point-service banner is drawn only when an option exists and its label
				// mentions 포인트.
				if (subscription.getPlanDetail().getOption() != null) {
					String name = subscription.getPlanDetail().getOption().getLabel();
					if (name.contains("포인트")) {
						drawTextAt(lyr, "T ALL케어플러스 포인트 서비스 가입", 300, 792, 20, 1);
					}
				}

				drawText(lyr, customerName, 135, 671);
				drawText(lyr, contract2.getSerialNumber(), 385, 671);

				drawMarkV(lyr, 135, 628);
				drawText(lyr, (contract2.getProduct().getDevice().getOs() == AddonInfo.IOS ? "IOS" : "안드로이드") + " " + optionText, 224,
						628);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("F7")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 665);
				drawText(lyr, contract2.getSerialNumber(), 383, 665);

				drawMarkV(lyr, 139, 620);
				drawText(lyr, optionText, 228, 620);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("가족그룹")) {
			drawTextAt(lyr, contract2.getYear(), 403, 133, 8, 2);
			drawTextAt(lyr, contract2.getMonth(), 459, 133, 8, 2);
			drawTextAt(lyr, contract2.getDay(), 514, 133, 8, 2);

			drawTextAt(lyr, contract2.getPhonePart1(), 105, 100, 7, 0);
			drawTextAt(lyr, contract2.getPhonePart2(), 202, 100, 7, 0);
			drawTextAt(lyr, contract2.getPhonePart3(), 105, 83, 7, 0);
		} else if (pdfText.contains("케어") && pdfText.contains("S25")) {
			if (page == 0) {
				drawText(lyr, customerName, 137, 665);
				drawText(lyr, contract2.getSerialNumber(), 383, 665);

				drawMarkV(lyr, 138, 619);
				drawText(lyr, optionText, 226, 619);
			}
		} else if (pdfText.contains("보험") && pdfText.contains("안내") && pdfText.contains("확인")) {
			if (page == 0) {
				final Calendar cal = Calendar.getInstance();
				// Calendar months are 0-based. Adding 60 days rolls over the month and year as
				// needed, but only month and day are drawn. For example, day 15 of month 1 in a
				// non-leap year gives month 3, day 16.
				cal.set(Integer.parseInt(contract2.getYear()), Integer.parseInt(contract2.getMonth()) - 1, Integer.parseInt(contract2.getDay()));
				cal.add(Calendar.DAY_OF_MONTH, 60);

				final int month = cal.get(Calendar.MONTH) + 1;
				final int day = cal.get(Calendar.DAY_OF_MONTH);
				drawTextAt(lyr, month + "", 302, 146, 12, 2);
				drawTextAt(lyr, day + "", 331, 146, 12, 2);

				drawTextAt(lyr, contract2.getYear().substring(2), 85, 57, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 114, 57, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 152, 57, 10, 2);

				drawTextAt(lyr, contract2.getPhonePart2(), 263, 57, 10, 0);
			}
		} else if (pdfText.contains("보험") && pdfText.contains("이용") && pdfText.contains("안내")) {
			if (page == 0) {
				drawText(lyr, optionText, 41, 687);
				final StringBuilder sb = StringUtils.toText(subscription.getPlanDetail().getText());
				drawCellWithColor(lyr, sb.toString(), 40, 295, 663, 580, 6, 0, 4, BaseColor.BLACK, 0.3f);
			}
		} else if (pdfText.contains("케어") && pdfText.contains("아이폰") && !pdfText.contains("동의") && !pdfText.contains("5G")
				&& !pdfText.contains("VR")) {
			if (page == 0) {

				drawText(lyr, customerName, 135, 653);
				drawText(lyr, contract2.getSerialNumber(), 382, 653);

				drawMarkV(lyr, 135, 609);
				drawText(lyr, optionText, 212, 607);
			}
		} else if (pdfText.contains("태블릿") && pdfText.contains("약정서")) {
			if (page == 0) {
				// As above, only a 24 or 12 limit is marked.
				if (discountLimit == 24) {
					drawMarkV(lyr, 67, 598);
				} else if (discountLimit == 12) {
					drawMarkV(lyr, 190, 598);
				}

				drawTextAt(lyr, contract2.getYear(), 160, 94, 10, 2);
				drawTextAt(lyr, contract2.getMonth(), 222, 94, 10, 2);
				drawTextAt(lyr, contract2.getDay(), 283, 94, 10, 2);
			}
		} else if (pdfText.contains("이용") && pdfText.contains("제한")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getYear(), 132, 485, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 185, 485, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 235, 485, 8, 2);
			}
		} else if (pdfText.contains("결합") && (pdfText.contains("신청"))) {
			if (page == 0) {
				if (planName2.contains("요즘") || planName2.contains("케이블") || planName2.contains("플랜") || planName2.contains("할인")
						|| planName2.contains("프리")) {

					int count = 0;
					// The member count comes from contract.countValid() for 요즘, 케이블 and 플랜 plans.
					// It is fixed at 2 for 할인 and 1 for 프리.
					if (planName2.contains("요즘")) {
						count = contract.countValid();
						drawMarkV(lyr, 48, 730);
					} else if (planName2.contains("케이블") && !planName2.contains("플랜")) {
						count = contract.countValid();
						drawMarkV(lyr, 243, 730);
					} else if (planName2.contains("플랜")) {
						count = contract.countValid();
						if (planName2.contains("케이블")) {
							drawMarkV(lyr, 290, 730);

							if (contract != null && contract instanceof ExtendedCoupon) {
								// Only the first option of an extended coupon is printed, and only
								// when it is not null.
								Product2 p = ((ExtendedCoupon) contract).getOptions()[0];
								if (p != null) {
									drawTextAt(lyr, p.getName(), 272, 780, 14, 1);
								}
							}
						} else {
							drawMarkV(lyr, 343, 730);
						}
					} else if (planName2.contains("할인")) {
						drawMarkV(lyr, 191, 730);
						count = 2;
					} else if (planName2.contains("프리")) {
						drawMarkV(lyr, 406, 730);
						count = 1;
					}

					for (int i = 0; i < count; i++) {
						// Each member row is 52 points below the previous one. From the second row
						// on, the mark is raised by 10, so rows fall at y 623, 581, 529, 477.
						final int off = 52 * i;
						if (i == 0) {
							// The mark at y 633 is drawn once, before the first member row.
							drawMarkV(lyr, 73, 633);
						}

						drawMarkV(lyr, 73, 623 - off + ((i > 0) ? 10 : 0));
						if (planName2.contains("플랜") || planName2.contains("요즘")) {
							// The selection mark is drawn only for plans containing 플랜 or 요즘 under
							// choice sharing, and only on the row at the coupon's selected index.
							if (contract.getDiscountType() == SharingMode.CHOICE) {
								if (i == contract.getSelectedIndex()) {
									// These hand-tuned offsets place the selection mark: -5 x for
									// the second row, +2 x for the fourth. The fourth row also
									// drops 2 points, so i = 3 lands at x 164, y 454.
									int fix = 0;
									if (i == 1)
										fix = -5;
									else if (i == 3)
										fix = 2;

									drawMarkV(lyr, 162 + fix, 612 - off - ((i > 2) ? 2 : 0));
								}
							}
						}
					}

				}
	
				// This mark and the signature block are drawn even when no plan keyword matched
				// above.
				drawMarkV(lyr, 427, 348);
				drawTextAt(lyr, contract2.getYear(), 403, 119, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 459, 119, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 514, 119, 8, 2);

				drawTextAt(lyr, contract2.getPhonePart1(), 105, 90, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 202, 90, 7, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 105, 73, 7, 0);
			}
		} else if (pdfText.contains("게임패스") && pdfText.contains("얼티밋") && pdfText.contains("신청서")) {
			if (page == 0) {
				// Every 게임패스 service is checked, so a contract with both kinds marks both boxes.
				for (int i = 0; i < subscription.getServiceList().size(); i++) {
					final DetailItem dm = (DetailItem) subscription.getServiceList().get(i);
					if (dm.getName().contains("게임패스")) {
						if (dm.getName().contains("컨트롤러")) {
							drawMarkV(lyr, 471, 583);
						} else {
							drawMarkV(lyr, 204, 583);
						}
					}
				}
			}
		} else if (pdfText.contains("렌탈")) {
			if (pdfText.contains("가입") && page == 0) {
				drawTextAt(lyr, customerName, 165, 566, 8, 1);
				drawTextAt(lyr, contract2.getSerialNumber(), 334, 566, 8, 1);
				drawTextAt(lyr, formatAmount(monthlyPrice), 502, 566, 8, 1);

				final FeeCalculator calculator = new FeeCalculator(subscription.getRentalDevice(), subscription.getDiscountMode(),
						subscription);
				final int total = (int) (calculator.getCharges().getDeviceCharge() + calculator.getCharges().getServiceCharge());
				// Integer division truncates the result. For example, a total of 1,000,000 over 24
				// months prints 41,666. A monthCount of 0 throws ArithmeticException.
				final int monthly = total / monthCount;
				drawTextAt(lyr, formatAmount(total), 165, 553, 8, 1);
				drawTextAt(lyr, formatAmount(monthly), 334, 553, 8, 1);
				drawTextAt(lyr, monthCount + "개월", 502, 553, 8, 1);

				// Both end dates start from the contract date. Calendar months are 0-based, hence
				// the -1. Calendar.add clamps the day when the target month is shorter, so a start
				// on day 31 plus one month lands on that month's last day.
				final Calendar commitmentEnd = Calendar.getInstance();
				final Calendar rentalEnd = Calendar.getInstance();
				commitmentEnd.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
				commitmentEnd.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) - 1);
				commitmentEnd.set(Calendar.DAY_OF_MONTH, Integer.parseInt(contract2.getDay()));
				commitmentEnd.add(Calendar.MONTH, subscription.getDiscountInfo().getContractMonths());
				rentalEnd.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
				rentalEnd.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) - 1);
				rentalEnd.set(Calendar.DAY_OF_MONTH, Integer.parseInt(contract2.getDay()));
				rentalEnd.add(Calendar.MONTH, monthCount);

				final DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
				// The start date is joined from the raw strings, so it is not zero-padded the way
				// the formatted end dates are.
				drawTextAt(lyr, contract2.getYear() + "." + contract2.getMonth() + "." + contract2.getDay(), 165, 540, 8, 1);
				drawTextAt(lyr, format.format(rentalEnd.getTime()), 334, 540, 8, 1);
				drawTextAt(lyr, format.format(commitmentEnd.getTime()), 502, 540, 8, 1);

				drawTextAt(lyr, contract2.getYear(), 180, 286, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 250, 286, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 318, 286, 8, 2);
			}
		} else if (pdfText.contains("웅진") && pdfText.contains("스마트올")) {
			if (page == 0) {
				drawTextAt(lyr, contract2.getYear(), 411, 123, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 465, 123, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 516, 123, 8, 2);
			}
		} else if (pdfText.contains("우주") && pdfText.contains("패스") && !pdfText.contains("가이드")) {
			if (page == 0) {
				final StringBuilder sbName = new StringBuilder();
				final StringBuilder sbCate = new StringBuilder();
				final StringBuilder sbFee = new StringBuilder();
				final StringBuilder sbWon = new StringBuilder();

				for (int i = 0; i < subscription.getServiceList().size(); i++) {
					final DetailItem dm = (DetailItem) subscription.getServiceList().get(i);
					if (dm.getName().contains("우주") || dm.getCategory().contains("우주")) {
						if (sbName.length() > 0)
							sbName.append(", ");
						String name = dm.getName();
						// The name is cut at the first " (" so the bracketed suffix is dropped.
						// The category is kept whole.
						if (name.contains(" ("))
							name = name.substring(0, name.indexOf(" ("));
						sbName.append(name);

						if (sbCate.length() > 0)
							sbCate.append(", ");
						sbCate.append(dm.getCategory());

						int fee = dm.getFee();
						if (sbFee.length() > 0)
							sbFee.append(", ");
						sbFee.append(formatAmount(fee));
						sbFee.append("원");

						if (sbWon.length() > 0)
							sbWon.append(", ");
						// The lookup fee, when one is found, replaces the item fee only in the
						// second column. The first column keeps dm.getFee().
						List cl = ChargeLookup.find(subscription.getPlanDescription(), dm.getCode());
						if (cl != null && !cl.isEmpty()) {
							fee = ((ChargeRecord) cl.get(0)).getFee();
						}
						sbWon.append(formatAmount(fee));
						sbWon.append("원");
					}
				}

				// The four lists are built in step and split on the same separator. They stay
				// index-aligned only while no name, category or fee text contains ", ".
				final String[] arrName = sbName.toString().split(", ");
				final String[] arrCate = sbCate.toString().split(", ");
				final String[] arrFee = sbFee.toString().split(", ");
				final String[] arrWon = sbWon.toString().split(", ");

				int fontSize = 7;
				if (fontSettings.getTextSize() == TextSize.BIG) {
					fontSize = 5;
				}

				// Splitting an empty builder still yields one empty element, so the row loop runs
				// only when at least one service matched.
				if (sbName.length() > 0) {
					int offY = 0;
					// Rows are 21 points apart going down. The third row (i = 2) sits at y 672.
					for (int i = 0; i < arrName.length; i++, offY += 21) {
						if (arrCate[i].contains("추가혜택")) {
							drawTextAt(lyr, arrName[i], 220, 714 - offY, fontSize, 1);
						} else {
							drawTextAt(lyr, arrName[i], 108, 714 - offY, fontSize, 1);
							if (arrName[i].contains("Netflix") || arrName[i].contains("넷플릭스")) {
								drawTextAt(lyr, "Wavve 콘텐츠 팩", 220, 714 - offY, fontSize, 1);
							}
						}
						drawTextAt(lyr, arrFee[i], 328, 714 - offY, fontSize, 1);
						drawTextAt(lyr, arrWon[i], 502, 714 - offY, fontSize, 1);
					}
				}

				drawTextAt(lyr, contract2.getYear(), 408, 143, 8, 2);
				drawTextAt(lyr, contract2.getMonth(), 460, 143, 8, 2);
				drawTextAt(lyr, contract2.getDay(), 515, 143, 8, 2);

				drawTextAt(lyr, contract2.getPhonePart1(), 129, 120, 8, 0);
				drawTextAt(lyr, contract2.getPhonePart2(), 233, 120, 8, 0);
				drawTextAt(lyr, contract2.getPhonePart3(), 129, 103, 8, 0);
			}
		} else if (pdfText.contains("나는") && pdfText.contains("폰교체") && !pdfText.contains("폴더블7")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 130, 676, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 383, 676, 8, 0);
				
				// The first keyword found wins, and a plan name matching none of them leaves every
				// box empty.
				String x = subscription.getDiscountInfo().getPlanName();
				if(x.contains("노멀")) {
					drawMarkV(lyr, 109, 582);
				} else if(x.contains("플러스")) {
					drawMarkV(lyr, 255, 582);
				} else if(x.contains("울트라")) {
					drawMarkV(lyr, 402, 582);
				}
			}
		} else if (pdfText.contains("나는") && pdfText.contains("교체") && pdfText.contains("폴더블7")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 132, 668, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 382, 668, 8, 0);

				String x = subscription.getDiscountInfo().getPlanName();
				// "40" is tested before "50", so a name containing both gets the 40 mark.
				if(x.contains("40")) {
					drawMarkV(lyr, 112, 578);
				} else if(x.contains("50")) {
					drawMarkV(lyr, 327, 578);
				}
			}
		} else if (pdfText.contains("갤럭시") && pdfText.contains("AI") && pdfText.contains("클럽")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 128, 676, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 383, 676, 8, 0);

			 	drawMarkV(lyr, 307, 632);

			}
		} else if (pdfText.contains("즉시보상") && pdfText.contains("아이폰17") && pdfText.contains("가입")) {
			if (page == 0) {
				drawTextAt(lyr, customerName, 132, 670, 8, 0);
				drawTextAt(lyr, contract2.getSerialNumber(), 376, 670, 8, 0);
				
				String x = subscription.getDiscountInfo().getPlanName();
				// The two tests are independent, so a name containing both keywords marks both
				// boxes.
				if(x.contains("일반에어")) {
					drawMarkV(lyr, 108, 579);
				}
				if(x.contains("프로맥스")) {
					drawMarkV(lyr, 323, 579);
				}
			}
		}
	}


	@Override
	public void drawPage(final String pdfText, final PdfContentByte lyr, final int page) throws DocumentException, IOException {
		// Receipt-request pages and used-phone return consent pages go to drawDocument before the
		// carrier is looked at, so they are drawn the same way for every carrier.
		if (!pdfText.contains("수납 요청서")) {
			if (pdfText.contains("중고폰") && pdfText.contains("반납") && pdfText.contains("동의")) {
				drawDocument(pdfText, lyr, page);
			} else {
				// SKT pages go to drawSktForm, KT pages to drawPageContent and LG pages to
				// drawPage3. Every other carrier falls through to drawPage2.
				if (contract2.getCarrier() == Carrier.SKT) {
					drawSktForm(pdfText, lyr, page);
				} else if (contract2.getCarrier() == Carrier.KT) {
					drawPageContent(pdfText, lyr, page);
				} else if (contract2.getCarrier() == Carrier.LG) {
					drawPage3(pdfText, lyr, page);
				} else {
					drawPage2(pdfText, lyr, page);
				}
			}
		} else {
			drawDocument(pdfText, lyr, page);
		}
	}

	/**
	 * The image set is only stored here.
	 */
	public void setListener(ImageSet listener) {
		this.contract3 = listener;
	}
}
