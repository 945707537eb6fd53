package app.contract.form;

import app.discount.DiscountEntry;
import app.util.TextHelper;

import app.model.PhonePlan;
import app.model.AgreementType;
import app.model.DeferralPolicy;
import app.model.PlanDetail;
import app.model.DeviceType;
import app.model.ChangeType;
import app.model.DetailItem;
import app.model.PlanCondition;
import app.model.FontSettings;
import app.model.PlanType;
import app.model.OrderBuilder;
import app.telecom.Carrier;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import java.io.IOException;
import java.util.ArrayList;

import app.device.AddonInfo;

public class ContractFormPainter extends ContractFormBase {
	private PlanCondition contract;
	private PhonePlan subscription;

	// Plan and pricing values
	private String customerName;
	private int dataAmount;
	private int baseAmount;
	private int addedCount;
	private int discountLimit;
	private int monthCount;
	private int monthlyPrice;
	private int installmentCode;
	private int adjustedBaseFee;
	private int basicFee2;
	private int contractDiscount;
	private int discount;
	private int baseFee;
	private String planName;
	private int basicFee;
	private String extraNote;
	private String planType;
	private String firstPhone;
	private String dealerPriceText;
	private String lgPriceText;
	private boolean freeBonus;
	private int fullPrice;
	private int deposit;
	private int baseFee2;
	private int cardFee;
	private int cashbackFee;
	private int bonusFee;
	private int fixedFee;
	private int groupFee;
	private int extraFee;
	private int accessoryFee;
	private int addOnFee;
	private int contractTotal;
	private int deviceFee;
	private String planOption;
	private boolean excluded;
	private int itemDiscount;
	private int cardDiscount;
	private int extraDiscount;
	private ArrayList additionalServices;
	private String lineType;

	/**
	 * Fills one page of a fixed PDF template by drawing text and check marks at absolute
	 * coordinates. The carrier from getMvno() is checked first, then substrings of the template
	 * path. Each chain is else-if, so the first matching keyword set wins. Any path, carrier or
	 * page index not matched draws nothing.
	 */
	private void drawPage2(String path, PdfContentByte canvas, int pageIdx) throws DocumentException, IOException
	{
		if (contract.getMvno() == Carrier.Telink) {
			// Prepaid paths are excluded here so that a prepaid sign-up path reaches the later
			// branch that tests for both prepaid and sign-up.
			if (path.contains("신규") && path.contains("가입") && path.contains("신청") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 250, 840, 795, 0);
					// A contract code containing the not-purchased text adds a large notice with
					// the contract series at the top of the page.
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 250, 840, 15, PdfContentByte.ALIGN_CENTER);
					}
					// Only NEW and MNP join types have boxes here. Any other type leaves both
					// empty.
					if (ChangeType.NEW==contract.getJoinType())
					{
						drawMarkV(canvas, 80, 755);
					}
					else if (ChangeType.MNP==contract.getJoinType())
					{
						drawMarkV(canvas, 134, 755);
					}
					// Discount marks are drawn only when the discount mode is not NONE. Gongsi
					// mode marks unless the item is excluded. Otherwise both marks need a positive
					// target value.
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 222, 713);
								drawMarkV(canvas, 311, 700);
							}
						}
						else if (subscription.getTargetValue() > 0)
						{
							drawMarkV(canvas, 122, 713);
							drawMarkV(canvas, 54, 700);
						}
					}
					// The printed value is dataAmount times 24. For example, 1500 becomes 36000.
					drawTextAt(canvas, formatAmount(dataAmount*24), 284, 698, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseAmount + addedCount), 532, 698, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(monthlyPrice), 197, 664, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 197, 655, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 197, 645, 7, PdfContentByte.ALIGN_RIGHT);
					StringBuilder sbJeong = new StringBuilder();
					// The regular-fee box combines the sum of extra, accessory and add-on fees
					// with contractTotal. Sums of 5000 and 10000 give formatAmount(5000) + " / " +
					// formatAmount(10000). A single positive value prints alone, and two values ≤
					// 0 print an empty string.
					int jungGi = extraFee + accessoryFee + addOnFee;
					if (jungGi>0) {
						sbJeong.append(formatAmount(jungGi));
					}
					if (contractTotal>0) {
						if (sbJeong.length()>0) {
							sbJeong.append(" / ");
						}
						sbJeong.append(formatAmount(contractTotal));
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 632, 7, PdfContentByte.ALIGN_RIGHT);
					// freeBonus takes priority over the instalment box. The month count is written
					// only when it is positive and freeBonus is false.
					if (freeBonus) {
						drawMarkV(canvas, 172, 589);
					}
					else {
						if (monthCount>0) {
							drawMarkV(canvas, 107, 589);
							drawTextAt(canvas, "" + monthCount, 150, 588, 7, PdfContentByte.ALIGN_RIGHT);
						}
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 575, 7, PdfContentByte.ALIGN_RIGHT);
					// With monthCount 0 both the device fee and the base fee print "0", whatever
					// values the fields hold.
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(deviceFee), 197, 562, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(baseFee), 196, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 664, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 364, 655, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 302, 646, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 336, 646, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 362, 646, 6, PdfContentByte.ALIGN_RIGHT);
					// Any non-zero target value, negative ones included, takes the check before
					// gongsi mode is considered. Only one of the two positions is marked.
					if (subscription.getTargetValue()!=0) {
						drawTextAt(canvas, "v", 310, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					else if (subscription.isGongsiMode())
					{
						drawTextAt(canvas, "v", 286, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					// The third check needs both a non-zero limit and a positive discount.
					if (discountLimit !=0 && discount>0) {
						drawTextAt(canvas, "v", 334, 637, 10, PdfContentByte.ALIGN_CENTER);
					}
					// The target value is printed unless it is 0, in which case discountLimit is
					// printed instead.
					drawTextAt(canvas, (subscription.getTargetValue()==0? discountLimit: subscription.getTargetValue())+"", 360, 626, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 364, 617, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount), 364, 607, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 364, 598, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 364, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lineType, 493, 665, 7, PdfContentByte.ALIGN_CENTER);
					// extraNote is printed only for postpaid plan types. Every other plan type
					// gets a literal "0" in 4-point type.
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 530, 655, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 530, 655, 4, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, formatAmount(baseFee), 530, 575, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 530, 563, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					// 기본정보 입력
					int jungBunSize = style.getTextSize() == FontSettings.TextSize.BIG ? 4 : 6;
					// A name suffix goes on a second line in parentheses, giving "name\n(suffix)".
					// An empty suffix leaves the name alone. customerName must not be null,
					// because the StringBuilder(String) constructor throws NullPointerException on
					// null.
					StringBuilder szName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCell(canvas, szName.toString(), 211, 265, 328, 300, jungBunSize, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getContactNumber(), 291, 321, 7, PdfContentByte.ALIGN_LEFT);
					// 주소
					drawCell(canvas, contract.getAddress(), 284, 335, 315, 280, 6, PdfContentByte.ALIGN_LEFT);
					// The plan-type keywords are tested in order, and only the first match is
					// marked. A plan type holding several keywords ticks one box.
					if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 321, 310);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 377, 310);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 453, 310);
					}
					String benefit = contract.getBenefitNote();
					// getBenefitNote() must not be null, because its length is read. Notes over 10
					// characters use 6 points instead of 7.
					drawCell(canvas, benefit, 150, 385, 290, 270, benefit.length() > 10 ? 6 : 7, PdfContentByte.ALIGN_LEFT);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 147, 228);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 177, 228);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 202, 228);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 238, 228);
						drawTextAt(canvas, contract.getPreviousCarrier(), 270, 226, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getPaymentDigits(0), 152, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(1), 171, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(2), 190, 210, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getPaymentDigits(3), 210, 210, 8, PdfContentByte.ALIGN_LEFT);
					// 결제정보
					if (OrderBuilder.PaymentNumberType.DANMALNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 226, 212);
					}
					else if (OrderBuilder.PaymentNumberType.CARDNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 304, 212);
					}
					else if (OrderBuilder.PaymentNumberType.ACCOUNTNUM == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 376, 212);
					}
					else if (OrderBuilder.PaymentNumberType.GIRO == contract.getPaymentNumberType())
					{
						drawMarkV(canvas, 457, 212);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 146, 100, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 193, 100, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 239, 100, 8, PdfContentByte.ALIGN_RIGHT);
					// 대리점
					drawTextAt(canvas, contract.getAgencyName(), 63, 78, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 173, 78, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 280, 78, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("기기") && path.contains("변경") && path.contains("신청") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 805, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.CHANGE==contract.getJoinType())
					{
						drawMarkV(canvas, 177, 753);
					}
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 230, 705);
								drawMarkV(canvas, 312, 693);
							}
						}
						else if (subscription.getTargetValue() > 0)
						{
							drawMarkV(canvas, 127, 705);
							drawMarkV(canvas, 56, 693);
						}
					}
					drawTextAt(canvas, formatAmount(dataAmount*24), 287, 693, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseAmount + addedCount), 535, 693, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(monthlyPrice), 197, 659, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 197, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 197, 638, 7, PdfContentByte.ALIGN_RIGHT);
					StringBuilder sbJeong = new StringBuilder();
					int jungGi = extraFee + accessoryFee + addOnFee;
					if (jungGi>0) {
						sbJeong.append(formatAmount(jungGi));
					}
					if (contractTotal>0) {
						if (sbJeong.length()>0) {
							sbJeong.append(" / ");
						}
						sbJeong.append(formatAmount(contractTotal));
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 628, 7, PdfContentByte.ALIGN_RIGHT);
					if (freeBonus) {
						drawMarkV(canvas, 174, 586);
					}
					else if (contractTotal>0) {
						drawMarkV(canvas, 109, 586);
						drawTextAt(canvas, "" + monthCount, 152, 585, 7, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, sbJeong.toString(), 197, 573, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(deviceFee), 197, 560, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, monthCount == 0 ? "0" : formatAmount(baseFee), 197, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 659, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 364, 649, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 303, 638, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 337, 638, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 363, 638, 6, PdfContentByte.ALIGN_RIGHT);
					if (subscription.isGongsiMode()) {
						drawTextAt(canvas, "v", 287, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					if (subscription.isChoiceMode()) {
						drawTextAt(canvas, "v", 312, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					if (discountLimit > 0 && discount > 0) {
						drawTextAt(canvas, "v", 335, 630, 9, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, "" + discountLimit, 360, 617, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 364, 606, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(discount), 364, 596, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 364, 585, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 364, 548, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 530, 660, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 530, 649, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 639, 7, PdfContentByte.ALIGN_RIGHT);
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 530, 548, 7, PdfContentByte.ALIGN_RIGHT);
					}
					// On this form the suffix stays on the same line as "name(suffix)", because
					// the field is a single text line.
					StringBuilder szName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawTextAt(canvas, szName.toString(), 237, 204, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getContactNumber(), 424, 204, 7, PdfContentByte.ALIGN_LEFT);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 424, 191, 7, PdfContentByte.ALIGN_LEFT);
					// This form tests reuse, prepaid, postpaid and retail in an order different
					// from the sign-up form's. A plan type containing more than one keyword can
					// therefore tick a different box.
					if (planType.contains("재사용"))
					{
						drawMarkV(canvas, 204, 179);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 255, 179);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 299, 179);
					}
					else if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 388, 179);
					}
					drawCell(canvas, contract.getBenefitNote(), 425, 550, 173, 153, 6, PdfContentByte.ALIGN_LEFT);
					// 날짜
					drawTextAt(canvas, contract.getYear(), 198, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 256, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 314, 103, 8, PdfContentByte.ALIGN_RIGHT);
					// 대리점
					drawTextAt(canvas, contract.getAgencyName(), 152, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 222, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 300, 82, 6, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("약정")) {
				if (pageIdx == 0) {
					// Only limits of exactly 24 or 12 are marked, and the first row also needs a
					// positive discount. Other lengths leave both boxes empty.
					if (discount > 0) {
						if (discountLimit == 24) {
							drawMarkV(canvas, 220, 675);
						} else if (discountLimit == 12) {
							drawMarkV(canvas, 279, 675);
						}
					}
					// The second row follows the target value, again only for exactly 24 or 12.
					if (subscription.getTargetValue() == 24) {
						drawMarkV(canvas, 220, 501);
					} else if (subscription.getTargetValue() == 12) {
						drawMarkV(canvas, 279, 501);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 117, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 167, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 216, 120, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 70, 99, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 175, 99, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 280, 99, 8, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("유심") && path.contains("가입신청")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 250, 840, 795, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 250, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW==contract.getJoinType())
					{
						drawMarkV(canvas, 86, 734);
					}
					else if (ChangeType.MNP==contract.getJoinType())
					{
						drawMarkV(canvas, 140, 734);
					}
					drawTextAt(canvas, planName, 175, 654, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, dealerPriceText, 140, 629, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 193, 629, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 240, 629, 6, PdfContentByte.ALIGN_RIGHT);
					if (planType.contains("후납")) {
						drawTextAt(canvas, extraNote, 385, 628, 7, PdfContentByte.ALIGN_RIGHT);
					}
					else {
						drawTextAt(canvas, "0", 385, 628, 7, PdfContentByte.ALIGN_RIGHT);
					}
					drawTextAt(canvas, formatAmount(baseFee2), 530, 653, 7, PdfContentByte.ALIGN_RIGHT);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 295, 369, 7, PdfContentByte.ALIGN_LEFT);
					if (planType.contains("판매가"))
					{
						drawMarkV(canvas, 187, 355);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 243, 355);
					}
					else if (planType.contains("선납"))
					{
						drawMarkV(canvas, 318, 355);
					}
					String benefit = contract.getBenefitNote();
					drawCellLines(canvas, benefit, 155, 390, 335, 315, benefit.length() > 10 ? 6 : 7, PdfContentByte.ALIGN_LEFT, 5);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 153, 267);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 182, 267);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 208, 267);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 243, 267);
						drawTextAt(canvas, contract.getPreviousCarrier(), 276, 266, 7, PdfContentByte.ALIGN_LEFT);
					}
					// 날짜
					drawTextAt(canvas, contract.getYear(), 87, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 124, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 161, 122, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 88, 75, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 209, 75, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 321, 75, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("선불") && path.contains("가입")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 817, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getJoinType() == ChangeType.NEW)
						drawMarkV(canvas, 80, 764);
					else if (contract.getJoinType() == ChangeType.MNP)
						drawMarkV(canvas, 145, 764);
					// 부가서비스: 콜키퍼, WIFI, 그 외는 이름을 나열
					StringBuilder serviceNames = new StringBuilder();
					boolean hasCallKeeper = false;
					boolean hasWifi = false;
					boolean hasOther = false;
					// additionalServices is a raw list, and every element must be a DetailItem
					// with a non-null name. The call-keeper test runs first, so a name containing
					// both keywords counts only as call-keeper. The WIFI match ignores case.
					// Everything else is joined with ", ".
					for (int idx = 0; idx < additionalServices.size(); idx++) {
						String serviceName = ((DetailItem) additionalServices.get(idx)).getName();
						if (serviceName.contains("콜키퍼")) {
							hasCallKeeper = true;
						} else if (serviceName.toUpperCase().contains("WIFI")) {
							hasWifi = true;
						} else {
							if (serviceNames.length() > 0) {
								serviceNames.append(", ");
							}
							serviceNames.append(serviceName);
							hasOther = true;
						}
					}
					if (hasCallKeeper) {
						drawMarkV(canvas, 140, 623);
					}
					if (hasWifi) {
						drawMarkV(canvas, 213, 623);
					}
					// The "other" box and the joined names are drawn only if some service matched
					// neither keyword. An empty list draws none of the three.
					if (hasOther) {
						drawMarkV(canvas, 213, 616);
						drawCell(canvas, serviceNames.toString(), 255, 323, 621, 600, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 주소
					drawTextAt(canvas, contract.getAddress(), 400, 617, 8, PdfContentByte.ALIGN_LEFT);
					// The BAND match ignores case. The first keyword found is the only one marked,
					// so a new keyword that also occurs inside an existing one must be tested
					// before it.
					if (planName.toUpperCase().contains("BAND")) {
						if (planName.contains("에센스")) {
							drawMarkV(canvas, 182, 596);
						} else if (planName.contains("15G+")) {
							drawMarkV(canvas, 243, 596);
						} else if (planName.contains("퍼펙트")) {
							drawMarkV(canvas, 301, 596);
						} else if (planName.contains("안심") && planName.contains("300")) {
							drawMarkV(canvas, 362, 596);
						} else if (planName.contains("6.5G")) {
							drawMarkV(canvas, 182, 587);
						} else if (planName.contains("3.5G")) {
							drawMarkV(canvas, 239, 587);
						} else if (planName.contains("2.2G")) {
							drawMarkV(canvas, 295, 587);
						} else if (planName.contains("1.2G")) {
							drawMarkV(canvas, 351, 587);
						} else if (planName.contains("세이브")) {
							drawMarkV(canvas, 406, 587);
						}
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 317, 558);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 341, 558);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 362, 558);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 393, 558);
						drawTextAt(canvas, contract.getPreviousCarrier(), 424, 555, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 결제정보
					int[] digitXs;
					if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.DANMALNUM) {
						drawMarkV(canvas, 139, 543);
						digitXs = new int[]{201, 219, 235, 252};
					} else if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.CARDNUM) {
						drawMarkV(canvas, 268, 543);
						digitXs = new int[]{321, 338, 354, 370};
					} else if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.ACCOUNTNUM) {
						drawMarkV(canvas, 388, 543);
						digitXs = new int[]{462, 479, 496, 512};
					} else {
						if (contract.getPaymentNumberType() == OrderBuilder.PaymentNumberType.GIRO) {
							drawMarkV(canvas, 528, 543);
						}
						digitXs = null;
					}
					if (digitXs != null) {
						for (int idx = 0; idx < digitXs.length; idx++) {
							// getPaymentDigits is called with indexes 0 to 3 in this loop, one per
							// position in digitXs.
							drawText(canvas, contract.getPaymentDigits(idx), digitXs[idx], 538);
						}
					}
					// 날짜
					drawTextAt(canvas, contract.getYear().substring(2), 103, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getMonth(), 142, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getDay(), 175, 475, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyName(), 72, 102, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 449, 102, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 449, 78, 7, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("선불") && path.contains("이체")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 385, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 435, 103, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 485, 103, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("표준") && path.contains("안내")) {
				// Paths without the new-sign-up and USIM keywords are filled only when they also
				// contain the device-change keyword. The else-if below belongs to this outer test,
				// so it handles new-sign-up and USIM paths.
				if (!path.contains("신규") && !path.contains("유심")) {
					if (path.contains("기변") && pageIdx == 0) {
						drawTextAt(canvas, formatAmount(monthlyPrice), 109, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(installmentCode + addedCount), 184, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 259, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(contractTotal), 334, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(deviceFee), 409, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee), 532, 683, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, planName, 87, 629, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(basicFee), 199, 629, 9, PdfContentByte.ALIGN_RIGHT);
						int discountedPrice = subscription.calcDiscountedPrice(true);
						int discountAmount = subscription.calcDiscountAmount(true);
						drawTextAt(canvas, formatAmount(discountedPrice + extraDiscount + discountAmount + discount), 303, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(contractDiscount), 406, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee2), 532, 629, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 582, 9, PdfContentByte.ALIGN_RIGHT);
						if (subscription.getDiscountMode()!=AgreementType.NONE)
						{
							if (subscription.isGongsiMode())
							{
								if (!excluded) {
									drawMarkV(canvas, 392, 526);
								}
							}
							else if (subscription.getTargetValue() > 0)
							{
								drawMarkV(canvas, 425, 526);
							}
						}
						drawTextAt(canvas, formatAmount(deposit), 520, 486, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(fullPrice), 520, 468, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getSignerName(), 230, 201, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, contract.getYear().substring(2), 290, 156, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getMonth(), 336, 156, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 380, 156, 9, PdfContentByte.ALIGN_RIGHT);
					}
				} else if (pageIdx == 0) {
					boolean isUsim = path.contains("유심");
					drawTextAt(canvas, formatAmount(monthlyPrice), 109, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 184, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 259, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 334, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(deviceFee), 409, 683, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 532, 683, 9, PdfContentByte.ALIGN_RIGHT);
					// 유심 양식은 정상요금에서 추가 할인을 뺀 금액을 표시
					int shownBasicFee = isUsim ? basicFee - extraDiscount : basicFee;
					drawTextAt(canvas, planName, 87, 630, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(Math.max(0, shownBasicFee)), 199, 630, 9, PdfContentByte.ALIGN_RIGHT);
					int discountedPrice = subscription.calcDiscountedPrice(true);
					int discountAmount = subscription.calcDiscountAmount(true);
					// The non-USIM form adds extraDiscount here. The USIM form has already
					// subtracted it from the shown fee, so it is left out of this total to avoid
					// counting it twice.
					drawTextAt(canvas, formatAmount((!isUsim ? discountedPrice + extraDiscount : discountedPrice) + discountAmount + discount), 303, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 406, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 532, 630, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 582, 9, PdfContentByte.ALIGN_RIGHT);
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 392, 535);
							}
						}
						else if (subscription.getTargetValue() > 0)
						{
							drawMarkV(canvas, 425, 535);
						}
					}
					drawTextAt(canvas, formatAmount(deposit), 520, 495, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(fullPrice), 520, 478, 9, PdfContentByte.ALIGN_RIGHT);
					// The limit and month count are written only when the period is longer than 24
					// and calcMonthlyInstallment(false) is positive. Otherwise both fields stay
					// blank.
					if (subscription.getPeriodValue() > 24 && subscription.calcMonthlyInstallment(false) > 0) {
						drawTextAt(canvas, "" + discountLimit, 215, 218, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, "" + monthCount, 318, 218, 10, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, contract.getSignerName(), 230, 171, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(2), 294, 128, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 343, 128, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 390, 128, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("은행") && path.contains("이체") && !path.contains("선불")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 392, 218, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 432, 218, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 475, 218, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("개인정보") && path.contains("이용") && path.contains("동의")) {
				if (pageIdx == 0) {
					drawTextAt(canvas, contract.getYear(), 227, 150, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 317, 150, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 405, 150, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("사전") && path.contains("양식") && pageIdx == 0) {
				drawTextAt(canvas, contract.getAgencyName(), 130, 769, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getSignerName(), 310, 769, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getAgencyCode(), 503, 769, 8, PdfContentByte.ALIGN_CENTER);
				// The add-on label and amount are appended only when getAddonFee() is positive.
				// For a fee of 3000 this gives the plan name + " + " + label over basicFee + " + "
				// + the formatted 3000.
				String addonLabel = subscription.getAddonFee() > 0 ? " + " + DeferralPolicy.DEFAULT.getLabel(contract.getMvno()) : "";
				String addonAmount = subscription.getAddonFee() > 0 ? " + " + TextHelper.formatNumber(subscription.getAddonFee()) : "";
				drawText(canvas, planName + addonLabel, 150, 260);
				drawText(canvas, formatAmount(basicFee) + addonAmount, 150, 219);
				// 할인 금액과 적용된 할인 항목 이름
				StringBuilder discountText = new StringBuilder();
				// No extra discount prints "0". A positive one prints "-amount (names)". A
				// negative value leaves the text empty.
				if (extraDiscount == 0) {
					discountText.append("0");
				} else if (extraDiscount > 0) {
					discountText.append("-");
					discountText.append(formatAmount(extraDiscount));
					discountText.append(" (");
					int shown = 0;
					// The raw discount list is cast entry by entry, so its elements must be
					// DiscountEntry. Only entries with a positive amount are named. The shown
					// counter places ", " only between names, even when earlier entries were
					// skipped.
					for (int idx = 0; idx < subscription.getDiscountEntries().size(); idx++) {
						if (((DiscountEntry) subscription.getDiscountEntries().get(idx)).getAmount() > 0) {
							if (shown > 0) {
								discountText.append(", ");
							}
							// getDiscountEntryName takes the same index as the entry just tested,
							// so the names stay in list order.
							discountText.append(subscription.getDiscountEntryName(idx));
							shown++;
						}
					}
					discountText.append(")");
				}
				drawCellLines(canvas, discountText.toString(), 150, 320, 192, 169, 10, PdfContentByte.ALIGN_LEFT, 4);
				StringBuilder supportText = new StringBuilder();
				// Zero support prints "0". Any other value, including a negative one, prints the
				// support name and then "-amount" on the next line.
				if (subscription.getSupportAmount() == 0) {
					supportText.append("0");
				} else {
					supportText.append(subscription.getSupportName());
					supportText.append("\n");
					supportText.append("-");
					supportText.append(formatAmount(subscription.getSupportAmount()));
				}
				drawCellLines(canvas, supportText.toString(), 150, 420, 173, 124, 10, PdfContentByte.ALIGN_LEFT, 5);
				if (planType.contains("후납"))
				{
					drawMarkV(canvas, 236, 103);
				}
				else if (planType.contains("선납"))
				{
					drawMarkV(canvas, 346, 103);
				}
				drawCell(canvas, contract.getBenefitNote(), 150, 550, 72, 52, 10, PdfContentByte.ALIGN_LEFT);
			}
		} else if (contract.getMvno()==Carrier.MMobile) {
			// Instalment-sale paths are excluded so that a path containing both words reaches the
			// instalment-sale branch at the end of this chain.
			if (path.contains("가입") && !path.contains("할부매매")) {
				if (pageIdx == 0) {
					drawDiscountBlock(canvas, path, subscription, 45, 500, 840, 800, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 805, 15, PdfContentByte.ALIGN_CENTER);
					}
					drawCellLines(canvas, contract.getAgencyName(), 396, 443, 795, 747, 6, PdfContentByte.ALIGN_CENTER, 5);
					drawCellLines(canvas, contract.getSignerName(), 443, 490, 795, 747, 6, PdfContentByte.ALIGN_CENTER, 5);
					drawCellLines(canvas, contract.getAgencyCode(), 490, 537, 795, 747, 5, PdfContentByte.ALIGN_CENTER, 5);
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 303, 772);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 319, 772);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 303, 764);
					}
					StringBuilder szName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					// Names longer than 15 characters, suffix included, drop to a font size of 7
					// so they fit the cell.
					int kyFont = szName.length() > 15 ? 7 : 8;
					drawCellLines(canvas, szName.toString(), 461, 590, 743, 726, kyFont, PdfContentByte.ALIGN_LEFT, 6);
					drawTextAt(canvas, contract.getContactNumber(), 461, 715, 8, PdfContentByte.ALIGN_LEFT);
					// freeBonus takes priority. Otherwise, with a positive month count, the first
					// box is used only when the add-on, extra, accessory and added amounts are all
					// ≤ 0. Any positive one selects the second box.
					if (freeBonus) {
						drawMarkV(canvas, 130, 741);
					}
					else {
						if (monthCount>0) {
							if (addOnFee<=0 && extraFee<=0 && accessoryFee<=0 && addedCount<=0) {
								drawMarkV(canvas, 154, 741);
							}
							else {
								drawMarkV(canvas, 174, 741);
							}
						}
					}
					drawTextAt(canvas, formatAmount(monthlyPrice), 115, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 184, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 255, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "0", 115, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 368, 723, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee+accessoryFee+addOnFee), 184, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 255, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 388, 707, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 388, 674, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 490, 674, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 172, 661, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 115, 651, 6, PdfContentByte.ALIGN_CENTER);
					// The printed value is contractDiscount times 24. For example, 2000 becomes
					// 48000.
					drawTextAt(canvas, formatAmount(contractDiscount*24), 207, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 284, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 360, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 416, 651, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, planName, 99, 606, style.getTextSize() == FontSettings.TextSize.BIG ? 6 : 8, PdfContentByte.ALIGN_CENTER); // 요금제
					drawTextAt(canvas, formatAmount(basicFee), 182, 606, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 315, 606, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee2), 490, 600, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 504, 567, 11, PdfContentByte.ALIGN_RIGHT);
					// is2Line is measured on the benefit note before the senior VIP text is
					// appended, so the appended words never change the box height or font size.
					// Over 40 characters selects a font of 6; otherwise 8.
					boolean is2Line = contract.getBenefitNote().length() > 40;
					String benefit = contract.getBenefitNote();
					// Senior VIP plans append their discount text to the benefit note. ", " is
					// inserted only when the note already has text.
					if (planName.contains("시니어") && planName.contains("VIP"))
					{
						if (benefit.length() > 0)
							benefit = benefit + ", ";
						benefit = benefit + "시니어 VIP 할인";
					}
					drawCell(canvas, benefit, 143, 450, is2Line ? 371 : 369, 344, is2Line ? 6 : 8, 5);
					if (subscription.sumServiceFee()>0) {
						drawTextAt(canvas, formatAmount(subscription.sumServiceFee()), 508, 358, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// The USIM and ESIM checks are independent, so a plan type matching both ticks
					// both boxes. The USIM match is case-insensitive only for the Latin spelling.
					if (planType.contains("유심") || planType.toUpperCase().contains("USIM"))
					{
						drawMarkV(canvas, 365, 305);
					}
					if (planType.toUpperCase().contains("ESIM"))
					{
						drawMarkV(canvas, 491, 305);
					}
					drawTextAt(canvas, contract.getAddress(), 360, 286, 8, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 181, 270);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 207, 270);
						drawTextAt(canvas, extraNote, 276, 269, 8, PdfContentByte.ALIGN_RIGHT);
					}
					else if (planType.contains("기존유심사용"))
					{
						drawMarkV(canvas, 149, 270);
					}
					// lineType must not be null. Only the first of the three keywords found is
					// marked.
					if (lineType.contains("선납"))
					{
						drawMarkV(canvas, 364, 270);
					}
					else if (lineType.contains("분납"))
					{
						drawMarkV(canvas, 405, 270);
					}
					else if (lineType.contains("면제"))
					{
						drawMarkV(canvas, 457, 270);
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 379, 251);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 404, 251);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 424, 251);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 455, 251);
						drawTextAt(canvas, contract.getPreviousCarrier(), 488, 250, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 196, 94, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 249, 94, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 300, 94, 9, PdfContentByte.ALIGN_RIGHT);
				}
				else if (pageIdx == 4) {
					drawTextAt(canvas, contract.getYear(), 145, 87, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 197, 87, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 250, 87, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("기기") && path.contains("변경")) {
				// 기기변경 양식에는 채울 항목이 없음
			} else if (path.contains("약정")) {
				int totalPrice = installmentCode+addedCount;
				// Completion is judged by calcBundleDiscount(false) being positive.
				boolean isCompleted = subscription.calcBundleDiscount(false) > 0;
				drawCellLines(canvas, contract.getAgencyName(), 398, 445, 785, 737, 6, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, contract.getSignerName(), 445, 492, 785, 737, 6, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, contract.getAgencyCode(), 492, 539, 785, 737, 5, PdfContentByte.ALIGN_CENTER, 5);
				drawCellLines(canvas, planName, 218, 270, 715, 685, 7, PdfContentByte.ALIGN_LEFT, 5);
				// Only 24, 30 and 36 have boxes. Any other limit leaves them all empty.
				int dayakType = discountLimit;
				if (dayakType==24) {
					drawMarkV(canvas, 311, 698);
				} else if (dayakType==30) {
					drawMarkV(canvas, 353, 698);
				} else if (dayakType==36) {
					drawMarkV(canvas, 395, 698);
				}
				drawTextAt(canvas, formatAmount(totalPrice), 346, 672, 8, PdfContentByte.ALIGN_LEFT);
				// The completed box is used only for split-break or lifetime-promotion
				// subscriptions with a positive bundle discount. Every other case ticks the
				// default box.
				if (subscription.isSktSplitBreak() || subscription.hasLifetimePromotion()) {
					if (isCompleted) {
						drawMarkV(canvas, 310, 475);
					}
					else {
						drawMarkV(canvas, 192, 475);
					}
				}
				else {
					drawMarkV(canvas, 192, 475);
				}
				drawTextAt(canvas, planName, 165, 450, 9, PdfContentByte.ALIGN_LEFT);
				drawTextAt(canvas, String.valueOf(discountLimit), 240, 426, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(extraDiscount), 515, 426, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getYear(), 145, 83, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getMonth(), 195, 83, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 247, 83, 9, PdfContentByte.ALIGN_RIGHT);
			} else if (path.contains("표준")&&path.contains("안내")) {
				if (pageIdx==0) {
					drawCellLines(canvas, contract.getAgencyName(), 405, 455, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawCellLines(canvas, contract.getSignerName(), 452, 505, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawCellLines(canvas, contract.getAgencyCode(), 500, 551, 778, 746, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawTextAt(canvas, formatAmount(monthlyPrice), 105, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 194, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 285, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "0", 370, 686, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractTotal), 150, 637, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deviceFee), 330, 637, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 480, 662, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 355, 662, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, monthCount == 0 ? "0" : "5.9", 395, 662, 5, PdfContentByte.ALIGN_CENTER);
					// 요금제
					drawCellLines(canvas, planName, 57, 133, 597, 562, 8, PdfContentByte.ALIGN_CENTER, 4);
					drawTextAt(canvas, formatAmount(basicFee), 160, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + discountLimit, 263, 611, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(subscription.calcDiscountedPrice(true) + subscription.calcDiscountAmount(true) + discount), 250, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 328, 611, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractDiscount), 356, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee2), 480, 587, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 472, 557, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 110, 465, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "20", 110, 423, 8, PdfContentByte.ALIGN_CENTER);
					if (subscription.getDiscountMode()!=AgreementType.NONE)
					{
						if (subscription.isGongsiMode())
						{
							if (!excluded) {
								drawMarkV(canvas, 412, 505);
							}
						}
						else if (subscription.getTargetValue() > 0)
						{
							drawMarkV(canvas, 464, 505);
						}
					}
					drawTextAt(canvas, "20", 444, 499, 7, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deposit), 468, 468, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(fullPrice), 468, 431, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getSignerName(), 210, 136, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear(), 192, 79, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 248, 79, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 302, 79, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("보험")) {
				if (pageIdx == 0) {
					// Options are tested largest first because "150" also contains "50". Testing
					// "50" earlier would tick the wrong box for a 150 option. Only the first match
					// is marked.
					if (path.contains("안드로이드"))
					{
						if (planOption.contains("180"))
						{
							drawMarkV(canvas, 173, 713);
						}
						else if (planOption.contains("150"))
						{
							drawMarkV(canvas, 252, 713);
						}
						else if (planOption.contains("100"))
						{
							drawMarkV(canvas, 334, 713);
						}
						else if (planOption.contains("70"))
						{
							drawMarkV(canvas, 412, 713);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 492, 713);
						}
					}
					else
					{
						// "150" must stay ahead of "50", because contains("50") is also true for
						// "150".
						if (planOption.contains("150"))
						{
							drawMarkV(canvas, 173, 713);
						}
						else if (planOption.contains("90"))
						{
							drawMarkV(canvas, 252, 713);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 334, 713);
						}
						else if (planOption.contains("100"))
						{
							drawMarkV(canvas, 412, 713);
						}
						else if (planOption.contains("40"))
						{
							drawMarkV(canvas, 492, 713);
						}
					}
					drawTextAt(canvas, contract.getYear(), 120, 92, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 145, 92, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 169, 92, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("자급제")&&path.contains("안심")) {
				if (pageIdx == 0) {
					// Any OS type other than ANDROID uses the second row, which also offers the
					// basic option.
					if (subscription.getPlanDetail().getOsType()== AddonInfo.ANDROID)
					{
						if (planOption.contains("플래티넘"))
						{
							drawMarkV(canvas, 170, 714);
						}
						else if (planOption.contains("프리미엄"))
						{
							drawMarkV(canvas, 250, 714);
						}
					}
					else
					{
						if (planOption.contains("플래티넘"))
						{
							drawMarkV(canvas, 335, 714);
						}
						else if (planOption.contains("프리미엄"))
						{
							drawMarkV(canvas, 420, 714);
						}
						else if (planOption.contains("베이직"))
						{
							drawMarkV(canvas, 501, 714);
						}
					}
					drawTextAt(canvas, contract.getYear(), 115, 67, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 142, 67, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 165, 67, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("할부매매") && pageIdx == 0) {
				drawTextAt(canvas, contract.getYear(), 148, 88, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getMonth(), 202, 88, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 253, 88, 9, PdfContentByte.ALIGN_RIGHT);
			}
		} else if (contract.getMvno()==Carrier.UMobi) {
			if (path.contains("복지") && path.contains("동의서")) {
				if (pageIdx==0) {
					drawTextAt(canvas, contract.getYear(), 447, 294, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 492, 294, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 535, 294, 10, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("개인") && path.contains("정보") && path.contains("동의서")) {
				if (pageIdx==0) {
					// substring(3) keeps only the characters after the third, which is one
					// character for a four-character year. Shorter years throw
					// StringIndexOutOfBoundsException.
					drawTextAt(canvas, contract.getYear().substring(3), 233, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 260, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 286, 598, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 175, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 201, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 227, 392, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 361, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 387, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 412, 160, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getYear().substring(3), 361, 59, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 387, 59, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 412, 59, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("약정") && path.contains("할인")) {
				if (pageIdx==0) {
					drawTextAt(canvas, "" + discountLimit, 221, 558, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(discount), 343, 558, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(3), 102, 118, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 147, 118, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 193, 118, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("보험")) {
				if (pageIdx == 0) {
					// iPhone options use their own row of boxes. "150" is tested before "50" in
					// both groups, because "150" contains "50".
					if (planOption.contains("아이폰"))
					{
						if (planOption.contains("150"))
						{
							drawMarkV(canvas, 374, 641);
						}
						else if (planOption.contains("90"))
						{
							drawMarkV(canvas, 440, 641);
						}
						else if (planOption.contains("50"))
						{
							drawMarkV(canvas, 505, 641);
						}
					}
					else if (planOption.contains("150"))
					{
						drawMarkV(canvas, 179, 641);
					}
					else if (planOption.contains("65"))
					{
						drawMarkV(canvas, 244, 641);
					}
					else if (planOption.contains("50"))
					{
						drawMarkV(canvas, 309, 641);
					}
					drawTextAt(canvas, contract.getYear(), 98, 85, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 142, 85, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 190, 85, 8, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("성인")&&path.contains("신규")&&!path.contains("선불")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 795, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 351, 724);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 382, 724);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 414, 724);
					}
					drawTextAt(canvas, contract.getContactNumber(), 94, 734, 7, PdfContentByte.ALIGN_LEFT);
					StringBuilder szName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCellLines(canvas, szName.toString(), 96, 150, 730, 695, 5, PdfContentByte.ALIGN_LEFT, 5);
					drawTextAt(canvas, formatAmount(monthlyPrice), 275, 709, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 180, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 228, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 275, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 220, 673, 6, PdfContentByte.ALIGN_CENTER);	// 요금제명
					// The discount over the whole period is the monthly discount times the number
					// of months. For example, 5500 × 24 = 132000. Both values are ints and are
					// multiplied without an overflow check.
					int Limit_Price = discount*discountLimit;	// 기간중 할인금액
					// Gongsi mode takes priority over choice mode. An excluded item gets neither
					// mark.
					if(subscription.isGongsiMode() && !excluded) {
						drawMarkV(canvas, 338, 711);
						drawTextAt(canvas, "v", 293, 663, 8, PdfContentByte.ALIGN_CENTER);
					} else if (subscription.isChoiceMode() && !excluded) {
						drawMarkV(canvas, 443, 711);
						drawTextAt(canvas, "v", 245, 663, 8, PdfContentByte.ALIGN_CENTER);
						// The period circle is drawn only for a limit of exactly 12 or 24 with a
						// non-zero discount.
						if (discountLimit == 12 && discount != 0) {
							drawCircle(canvas, 429, 681, 10, 0.7f);
						}
						else if (discountLimit == 24 && discount != 0) {
							drawCircle(canvas, 446, 681, 10, 0.7f);
						}
					}
					drawTextAt(canvas, formatAmount(Limit_Price), 521, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 416, 694, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 416, 685, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 416, 676, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 199, 647, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(basicFee), 199, 631, 7, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 199, 611, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 260, 622, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 265, 609, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 378, 647, 7, PdfContentByte.ALIGN_RIGHT);
					// installmentCode of -1 makes the whole monthlyPrice print. Otherwise the
					// price less installmentCode and addedCount prints, floored at 0. For example,
					// 900000 − (300000 + 100000) = 500000, and parts larger than the price give 0.
					drawTextAt(canvas, formatAmount(installmentCode != -1 ? Math.max(0, monthlyPrice - (installmentCode + addedCount)) : monthlyPrice), 378, 633, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 378, 622, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 378, 609, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 647, 7, PdfContentByte.ALIGN_RIGHT);

					// The plan box is drawn only for a product in gongsi mode that is not excluded
					// and whose plan type is six or basic. Other plan types leave both boxes
					// empty.
					if (contract.getProduct().isGongsiMode() && !excluded && PlanType.UMOBI_SIX == contract.getPlanType()) {
						drawMarkV(canvas, 66, 542);
						drawCell(canvas, planName, 103, 173, 550, 500, 6, 4);
					} else if(contract.getProduct().isGongsiMode() && !excluded && PlanType.UMOBI_BASIC == contract.getPlanType()) {
						drawMarkV(canvas, 219, 542);
						drawCell(canvas, planName, 260, 330, 550, 500, 6, 4);
					}
					// An empty benefit note prints the "none" text, so the cell is never left
					// blank.
					drawCell(canvas, TextHelper.isEmpty(contract.getBenefitNote()) ? "없음" : contract.getBenefitNote(), 350, 560, 369, 330, 6, 4);
					drawTextAt(canvas, contract.getAddress(), 177, 335, 7, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 151, 324);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 151, 316);
						drawTextAt(canvas, extraNote, 280, 315, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// An empty other-request ticks the lower box. Any text ticks the upper box and
					// is written beside it.
					if (TextHelper.isEmpty(contract.getOtherRequest())) {
						drawMarkV(canvas, 151, 295);
					}
					else {
						drawMarkV(canvas, 151, 304);
						drawCell(canvas, contract.getOtherRequest(), 172, 230, 310, 291, 6, PdfContentByte.ALIGN_LEFT);
					}

					// These two fields and the mark below are always filled with the same fixed
					// values.
					drawTextAt(canvas, "사용안함", 440, 339, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, "사용안함", 440, 319, 6, PdfContentByte.ALIGN_LEFT);
					drawMarkV(canvas, 409, 292);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 393, 242);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 414, 242);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 432, 242);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 457, 242);
						drawTextAt(canvas, contract.getPreviousCarrier(), 478, 241, 8, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 78, 98, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 103, 98, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 128, 98, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 195, 104, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 276, 94, 8, PdfContentByte.ALIGN_LEFT);
				}
			} else if (path.contains("청소년")&&path.contains("신규")&&!path.contains("선불")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 220, 550, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+customerName+" 개통", 290, 775, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 424, 727);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 456, 727);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 488, 727);
					}
					drawTextAt(canvas, contract.getContactNumber(), 94, 735, 7, PdfContentByte.ALIGN_LEFT);
					StringBuilder szName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						szName.append("\n");
						szName.append("(");
						szName.append(contract.getNameSuffix());
						szName.append(")");
					}
					drawCellLines(canvas, szName.toString(), 96, 150, 732, 697, 5, PdfContentByte.ALIGN_LEFT, 5);
					drawTextAt(canvas, formatAmount(monthlyPrice), 275, 711, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, firstPhone, 180, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, dealerPriceText, 228, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, lgPriceText, 275, 687, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 218, 674, 6, PdfContentByte.ALIGN_CENTER);	// 요금제명
					// The discount for the period is discount × discountLimit. For example, 5500 ×
					// 12 = 66000.
					int Limit_Price = discount*discountLimit;	// 기간중 할인금액
					if(subscription.isGongsiMode() && !excluded) {
						drawMarkV(canvas, 339, 712);
						drawTextAt(canvas, "v", 293, 664, 8, PdfContentByte.ALIGN_CENTER);
					} else if (subscription.isChoiceMode() && !excluded) {
						drawMarkV(canvas, 444, 712);
						drawTextAt(canvas, "v", 245, 664, 8, PdfContentByte.ALIGN_CENTER);
						if (discountLimit == 12 && discount != 0) {
							drawCircle(canvas, 430, 683, 10, 0.7f);
						}
						else if (discountLimit == 24 && discount != 0) {
							drawCircle(canvas, 448, 683, 10, 0.7f);
						}
					}
					drawTextAt(canvas, formatAmount(Limit_Price), 532, 686, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 417, 695, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 417, 686, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 417, 677, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 197, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(basicFee), 197, 632, 7, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount+contractDiscount), 197, 613, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + monthCount, 260, 623, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 265, 610, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 378, 648, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode != -1 ? Math.max(0, monthlyPrice - (installmentCode + addedCount)) : monthlyPrice), 378, 635, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(itemDiscount), 378, 623, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardDiscount), 378, 610, 7, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 532, 648, 7, PdfContentByte.ALIGN_RIGHT);

					if (contract.getProduct().isGongsiMode() && !excluded && PlanType.UMOBI_SIX == contract.getPlanType()) {
						drawMarkV(canvas, 63, 542);
						drawCell(canvas, planName, 103, 173, 550, 500, 6, 4);
					} else if(contract.getProduct().isGongsiMode() && !excluded && PlanType.UMOBI_BASIC == contract.getPlanType()) {
						drawMarkV(canvas, 218, 542);
						drawCell(canvas, planName, 260, 330, 550, 500, 6, 4);
					}
					drawCell(canvas, TextHelper.isEmpty(contract.getBenefitNote()) ? "없음" : contract.getBenefitNote(), 350, 560, 367, 330, 6, 5);
					drawTextAt(canvas, contract.getAddress(), 175, 335, 7, PdfContentByte.ALIGN_LEFT); // 주소
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 149, 326);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 149, 318);
						drawTextAt(canvas, extraNote, 280, 317, 8, PdfContentByte.ALIGN_RIGHT);
					}
					if (TextHelper.isEmpty(contract.getOtherRequest())) {
						drawMarkV(canvas, 149, 300);
					}
					else {
						drawMarkV(canvas, 149, 308);
						drawCell(canvas, contract.getOtherRequest(), 169, 220, 314, 293, 6, PdfContentByte.ALIGN_LEFT);
					}
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 395, 234);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 416, 234);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 433, 234);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 459, 234);
						drawTextAt(canvas, contract.getPreviousCarrier(), 479, 233, 8, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 75, 92, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 100, 92, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 125, 92, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 195, 98, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 276, 87, 8, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (path.contains("선불")&&path.contains("가입")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 40, 500, 840, 801, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 810, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getJoinType()== ChangeType.NEW)
						drawMarkV(canvas, 305, 748);
					else if (contract.getJoinType()==ChangeType.MNP)
						drawMarkV(canvas, 379, 748);
					// 주소
					drawTextAt(canvas, contract.getAddress(), 500, 630, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, planName, 155, 615, 7, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, formatAmount(basicFee), 412, 615, 7, PdfContentByte.ALIGN_LEFT);
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 304, 583);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 341, 583);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 375, 583);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 420, 583);
						drawTextAt(canvas, contract.getPreviousCarrier(), 460, 582, 7, PdfContentByte.ALIGN_LEFT);
					}
					drawTextAt(canvas, contract.getYear(), 68, 75, 6, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 86, 75, 6, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 102, 75, 6, PdfContentByte.ALIGN_RIGHT);
					// 대리점 정보
					drawTextAt(canvas, contract.getAgencyName(), 147, 82, 6, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 241, 68, 6, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (path.contains("선불")&&path.contains("이체")) {
				if (pageIdx==0) {
					drawTextAt(canvas, contract.getYear(), 435, 105, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getMonth(), 478, 105, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getDay(), 525, 105, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (path.contains("표준")&&path.contains("안내")) {
				// The adult guide tests the page inside its branch. The youth guide puts the page
				// test in its condition, so youth pages other than 0 draw nothing.
				if (path.contains("성인")) {
					if (pageIdx==0) {
						drawTextAt(canvas, formatAmount(monthlyPrice), 91, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(installmentCode + addedCount), 158, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 229, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(contractTotal), 300, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(deviceFee), 369, 642, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, "" + monthCount, 372, 672, 6, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(baseFee), 528, 653, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, planName, 110, 577, 9, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, formatAmount(basicFee), 248, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, "" + discountLimit, 330, 595, 6, PdfContentByte.ALIGN_CENTER);
						// This form prints one discount total, extraDiscount + discount +
						// contractDiscount. For example, 2000 + 5500 + 1000 = 9500.
						drawTextAt(canvas, formatAmount(extraDiscount + discount + contractDiscount), 360, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(baseFee2), 528, 577, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(adjustedBaseFee), 528, 525, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(cardFee), 528, 448, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(cashbackFee), 528, 426, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(bonusFee), 528, 329, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, formatAmount(fixedFee), 528, 307, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getSignerName(), 124, 112, 10, PdfContentByte.ALIGN_CENTER);
						drawTextAt(canvas, contract.getYear().substring(3), 472, 124, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
						drawTextAt(canvas, contract.getMonth(), 499, 124, 9, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 528, 124, 9, PdfContentByte.ALIGN_RIGHT);
					}
				} else if (path.contains("청소년") && pageIdx==0) {
					drawTextAt(canvas, formatAmount(monthlyPrice), 91, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(installmentCode + addedCount), 158, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 229, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(contractTotal), 300, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(deviceFee), 371, 648, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, "" + monthCount, 371, 678, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(baseFee), 528, 659, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 115, 584, 9, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 248, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, "" + discountLimit, 330, 602, 6, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(extraDiscount + discount + contractDiscount), 360, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 528, 584, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 528, 532, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cardFee), 528, 456, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(cashbackFee), 528, 433, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(bonusFee), 528, 338, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(fixedFee), 528, 316, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getSignerName(), 124, 122, 10, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, contract.getYear().substring(3), 472, 134, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 499, 134, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 528, 134, 9, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (path.contains("카카오")&&path.contains("프렌즈")&&path.contains("3")) {
				drawTextAt(canvas, contract.getYear(), 65, 97, 8, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getMonth(), 107, 97, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getDay(), 128, 97, 8, PdfContentByte.ALIGN_RIGHT);
			}
		} else if (contract.getMvno()== Carrier.Hello) {
			if (path.contains("약정") && path.contains("할인")) {
				if (pageIdx==0) {
					// Only SKT, KT and LG host carriers have boxes. Any other host leaves all
					// three empty.
					if (contract.getHostCarrier()==Carrier.SKT)
					{
						drawMarkV(canvas, 155, 727);
					}
					else if (contract.getHostCarrier()==Carrier.KT)
					{
						drawMarkV(canvas, 91, 727);
					}
					else if (contract.getHostCarrier()==Carrier.LG)
					{
						drawMarkV(canvas, 235, 727);
					}
					// Gongsi mode is checked first, so a product reporting both modes ticks only
					// the gongsi box.
					if (contract.getProduct().isGongsiMode())
					{
						drawMarkV(canvas, 73, 715);
					}
					else if (contract.getProduct().isChoiceMode())
					{
						drawMarkV(canvas, 121, 715);
					}
				}
				else if (pageIdx==1) {
					drawTextAt(canvas, contract.getYear(), 158, 202, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 212, 202, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 265, 202, 9, PdfContentByte.ALIGN_RIGHT);
				}
			} else if (path.contains("표준") && path.contains("안내")) {
				if (contract.getHostCarrier()==Carrier.SKT)
				{
					drawMarkV(canvas, 87, 691);
				}
				else if (contract.getHostCarrier()==Carrier.KT)
				{
					drawMarkV(canvas, 274, 691);
				}
				else if (contract.getHostCarrier()==Carrier.LG)
				{
					drawMarkV(canvas, 445, 691);
				}
				// This plan discount repeats the standard-guide sum: discounted price plus
				// discount amount plus the monthly discount.
				int planDiscount = subscription.calcDiscountedPrice(true) + subscription.calcDiscountAmount(true) + discount;
				// 평생할인, 프로모션을 제외한 할인 항목 합계
				int entryDiscount = 0;
				// The raw list is cast to DiscountEntry for the loop. Any other element type
				// throws ClassCastException, and every name must be non-null.
				for (DiscountEntry entry : (ArrayList<DiscountEntry>) subscription.getDiscountEntries()) {
					// Entries whose name contains lifetime-discount or promotion text are skipped,
					// as are entries with no positive amount. The remaining entries add their
					// calcAmount(true) to the sum.
					if (!entry.getName().contains("평생할인") && !entry.getName().contains("프로모션")
							&& entry.getAmount() > 0) {
						entryDiscount += entry.calcAmount(true);
					}
				}
				drawTextAt(canvas, formatAmount(monthlyPrice), 78, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(installmentCode), 151, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(addedCount), 225, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee), 298, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(contractTotal), 371, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(deviceFee), 444, 592, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(baseFee), 547, 590, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, planName, 74, 524, 9, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(basicFee), 192, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(planDiscount + entryDiscount), 303, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(subscription.calcCardDiscount(true)), 414, 524, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(baseFee2), 547, 524, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(adjustedBaseFee), 547, 483, 11, PdfContentByte.ALIGN_RIGHT);
				if (subscription.getDiscountMode()!=AgreementType.NONE)
				{
					if (subscription.isGongsiMode())
					{
						if (!excluded) {
							drawMarkV(canvas, 369, 436);
						}
					}
					else if (subscription.getTargetValue() > 0)
					{
						drawMarkV(canvas, 492, 436);
					}
				}
				// Card and group fees share one line, and so do cashback and basicFee2.
				drawTextAt(canvas, formatAmount(cardFee + groupFee), 547, 390, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, formatAmount(cashbackFee + basicFee2), 547, 359, 11, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getSignerName(), 185, 85, 10, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, contract.getYear(), 486, 63, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
				drawTextAt(canvas, contract.getMonth(), 510, 63, 9, PdfContentByte.ALIGN_RIGHT);
				drawTextAt(canvas, contract.getDay(), 535, 63, 9, PdfContentByte.ALIGN_RIGHT);
			} else if (path.contains("신규") && path.contains("가입")) {
				if (pageIdx==0) {
					drawDiscountBlock(canvas, path, subscription, 38, 500, 840, 805, 0);
					if (subscription.getContractCode().contains("미구매"))
					{
						drawTextAt(canvas, "※ "+subscription.getContractSeries()+" 개통", 290, 810, 15, PdfContentByte.ALIGN_CENTER);
					}
					if (contract.getHostCarrier()==Carrier.SKT)
					{
						drawMarkV(canvas, 147, 755);
					}
					else if (contract.getHostCarrier()==Carrier.KT)
					{
						drawMarkV(canvas, 99, 755);
					}
					else if (contract.getHostCarrier()==Carrier.LG)
					{
						drawMarkV(canvas, 37, 755);
					}
					StringBuilder sKtName = new StringBuilder(customerName);
					if (!TextHelper.isEmpty(contract.getNameSuffix())) {
						sKtName.append("(");
						sKtName.append(contract.getNameSuffix());
						sKtName.append(")");
					}
					drawCellLines(canvas, sKtName.toString(), 340, 430, 780, 752, 8, PdfContentByte.ALIGN_LEFT, 6);
					drawTextAt(canvas, contract.getContactNumber(), 463, 752, 9, PdfContentByte.ALIGN_LEFT);
					if (ChangeType.NEW == contract.getJoinType())
					{
						drawMarkV(canvas, 116, 734);
					}
					else if (ChangeType.MNP == contract.getJoinType())
					{
						drawMarkV(canvas, 152, 734);
					}
					else if (ChangeType.CHANGE == contract.getJoinType())
					{
						drawMarkV(canvas, 257, 734);
					}
					// The instalment box and month count appear only when the month count is
					// positive.
					if (monthCount>0) {
						drawMarkV(canvas, 138, 686);
						drawTextAt(canvas, "" + monthCount, 175, 684, 8, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, formatAmount(monthlyPrice), 189, 669, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(installmentCode), 189, 653, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(addedCount), 189, 638, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraFee+accessoryFee+addOnFee), 189, 622, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractTotal), 189, 605, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, planName, 330, 669, 8, PdfContentByte.ALIGN_CENTER);
					drawTextAt(canvas, formatAmount(basicFee), 371, 653, 8, PdfContentByte.ALIGN_RIGHT); // 정상요금
					drawTextAt(canvas, formatAmount(discount), 371, 637, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(contractDiscount), 371, 621, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(extraDiscount), 371, 605, 8, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee), 551, 659, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(baseFee2), 551, 632, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, formatAmount(adjustedBaseFee), 551, 605, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAddress(), 198, 390, 8, PdfContentByte.ALIGN_LEFT);
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 146, 374);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 193, 374);
						drawTextAt(canvas, extraNote, 288, 373, 8, PdfContentByte.ALIGN_RIGHT);
					}
					// The benefit cell is drawn only when the note has text.
					if (!TextHelper.isEmpty(contract.getBenefitNote()))
						drawCellLines(canvas, contract.getBenefitNote(), 407, 580, 352, 300, 6, PdfContentByte.ALIGN_LEFT, 4);
					// 통신사
					if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
					{
						drawMarkV(canvas, 412, 258);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
					{
						drawMarkV(canvas, 441, 258);
					}
					else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
					{
						drawMarkV(canvas, 472, 258);
					}
					else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
					{
						drawMarkV(canvas, 514, 258);
						drawTextAt(canvas, contract.getPreviousCarrier(), 547, 258, 8, PdfContentByte.ALIGN_CENTER);
					}
					drawTextAt(canvas, contract.getYear(), 158, 97, 9, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 210, 97, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 265, 97, 9, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getAgencyName(), 87, 59, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getAgencyCode(), 62, 42, 8, PdfContentByte.ALIGN_LEFT);
					drawTextAt(canvas, contract.getSignerName(), 224, 42, 8, PdfContentByte.ALIGN_LEFT);
				}
			}
			else if (contract.getHostCarrier()==Carrier.KT)
			{
				// For KT-hosted paths other than smart-protection and insurance, only page 0 of
				// the combined wired/wireless form is filled. Every other path draws nothing.
				if (!path.contains("스마트지킴이") && !path.contains("보험")) {
					/* 유무선 결합 신청서 */
					if (path.contains("유무선") && path.contains("결합") && path.contains("신청") && pageIdx == 0)
					{
						// Each non-null line that has a phone number counts as a filled line. Null
						// entries and empty numbers leave their row blank.
						PlanDetail[] planGroup= subscription.getBenefitRule().getLines();
						boolean[] isJeungJul = new boolean[planGroup.length];
						for (int g=0; g < planGroup.length; g++) {
							isJeungJul[g] = planGroup[g]!=null && !TextHelper.isEmpty(planGroup[g].getPhoneNumber());
						}
						// The first box is ticked once if at least one line has a number. The
						// break keeps it from being drawn repeatedly on top of itself.
						for (int g=0; g < planGroup.length; g++) {
							if (isJeungJul[g]) {
								drawMarkV(canvas, 39, 705);
								break;
							}
						}
						// This box is ticked on every combined-service form, whatever the lines
						// hold.
						drawMarkV(canvas, 172, 705);
						for (int g=0; g < planGroup.length; g++) {
							int dy = g * 20;
							if (isJeungJul[g]) {
								// PHONE3G lines tick the left box and every other device type
								// ticks the right box.
								if (planGroup[g].getDeviceType() == DeviceType.PHONE3G) {
									drawMarkV(canvas, 444, 414-dy);
								}
								else {
									drawMarkV(canvas, 472, 414-dy);
								}
							}
						}
						drawTextAt(canvas, contract.getYear(), 155, 40, 8, PdfContentByte.ALIGN_RIGHT); // 날짜
						drawTextAt(canvas, contract.getMonth(), 208, 40, 8, PdfContentByte.ALIGN_RIGHT);
						drawTextAt(canvas, contract.getDay(), 261, 40, 8, PdfContentByte.ALIGN_RIGHT);
						return;
					}
				}
				else if (pageIdx == 0) {
					if (planOption.contains("VIP"))
					{
						drawMarkV(canvas, 162, 678);
					}
					else if (planOption.contains("고가"))
					{
						drawMarkV(canvas, 277, 678);
					}
					else if (planOption.contains("보급"))
					{
						drawMarkV(canvas, 389, 678);
					}
					else if (planOption.contains("일반"))
					{
						drawMarkV(canvas, 500, 678);
					}
					drawTextAt(canvas, contract.getYear(), 157, 56, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 210, 56, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 263, 56, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
			else if (contract.getHostCarrier()==Carrier.LG && path.contains("휴대폰") && path.contains("분실")
					&& path.contains("파손") && path.contains("보험")) {
				if (pageIdx == 0) {
					// Only the first keyword found is marked. "150" precedes "50" because the
					// shorter text is contained in the longer one.
					if (planOption.contains("VIP"))
					{
						drawMarkV(canvas, 142, 605);
					}
					else if (planOption.contains("보급"))
					{
						drawMarkV(canvas, 217, 605);
					}
					else if (planOption.contains("일반"))
					{
						drawMarkV(canvas, 291, 605);
					}
					else if (planOption.contains("150"))
					{
						drawMarkV(canvas, 362, 605);
					}
					else if (planOption.contains("90"))
					{
						drawMarkV(canvas, 438, 605);
					}
					else if (planOption.contains("50"))
					{
						drawMarkV(canvas, 512, 605);
					}
				}
				else if (pageIdx == 1) {
					drawTextAt(canvas, contract.getYear(), 155, 586, 10, PdfContentByte.ALIGN_RIGHT); // 날짜
					drawTextAt(canvas, contract.getMonth(), 209, 586, 10, PdfContentByte.ALIGN_RIGHT);
					drawTextAt(canvas, contract.getDay(), 263, 586, 10, PdfContentByte.ALIGN_RIGHT);
				}
			}
		} else if (contract.getMvno()==Carrier.Skylife && path.contains("모바일") && path.contains("서비스")
				&& path.contains("신청")) {
			if (pageIdx == 0) {
				if (contract.getJoinType()== ChangeType.NEW)
					drawMarkV(canvas, 146, 677);
				else if (contract.getJoinType()==ChangeType.MNP)
					drawMarkV(canvas, 222, 677);
				// The net fee is basicFee less extraDiscount and is printed in three places. For
				// example, 33000 − 5000 = 28000. A discount larger than the fee gives a negative
				// amount.
				int netFee = basicFee - extraDiscount;
				// Plan names longer than 10 characters use 6 points instead of 8.
				drawTextAt(canvas, planName, 130, 631, planName.length() > 10 ? 6 : 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 208, 631, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 390, 631, 8, PdfContentByte.ALIGN_CENTER);
				drawTextAt(canvas, formatAmount(netFee), 490, 605, 8, PdfContentByte.ALIGN_CENTER);
				// 주소
				drawTextAt(canvas, contract.getAddress(), 415, 335, 8, PdfContentByte.ALIGN_LEFT);
				int fontSize = contract.getBenefitNote().length() > 10 ? 6 : 8;
				drawCellLines(canvas, contract.getBenefitNote(), 413, 585, 314, 285, fontSize, PdfContentByte.ALIGN_LEFT, 5);
				// Existing-USIM and proxy-payment plan types tick a single box. Only other plan
				// types choose between prepaid and postpaid.
				if (!planType.contains("기존유심") && !planType.contains("대납"))
				{
					if (planType.contains("선납"))
					{
						drawMarkV(canvas, 210, 283);
					}
					else if (planType.contains("후납"))
					{
						drawMarkV(canvas, 246, 283);
						drawTextAt(canvas, extraNote, 345, 281, 10, PdfContentByte.ALIGN_RIGHT);
					}
				}
				else
				{
					drawMarkV(canvas, 166, 283);
				}
				// 통신사
				if (contract.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
				{
					drawMarkV(canvas, 167, 251);
				}
				else if (contract.getPreviousCarrier().equals(Carrier.KT.getLabel()))
				{
					drawMarkV(canvas, 205, 251);
				}
				else if (contract.getPreviousCarrier().equals(Carrier.LG.getLabel()))
				{
					drawMarkV(canvas, 237, 251);
				}
				else if (!TextHelper.isEmpty(contract.getPreviousCarrier()))
				{
					drawMarkV(canvas, 281, 251);
					drawTextAt(canvas, contract.getPreviousCarrier(), 344, 249, 10, PdfContentByte.ALIGN_CENTER);
				}

				drawText(canvas, contract.getYear(), 170, 74); // 날짜
				drawText(canvas, contract.getMonth(), 220, 74);
				drawText(canvas, contract.getDay(), 260, 74);
			}
			else if (pageIdx == 5) {
				// Page 5 repeats the date in a shorter form, using substring(3) on the year.
				drawText(canvas, contract.getYear().substring(3), 443, 91); // 날짜
				drawText(canvas, contract.getMonth(), 470, 91);
				drawText(canvas, contract.getDay(), 500, 91);
			}
		}
	}

}
