package app.contract.form;

import app.billing.ChargeLookup;
import app.charge.ChargeRecord;
import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.model.AgreementType;
import app.model.ChangeType;
import app.model.DeferralPolicy;
import app.model.DetailItem;
import app.model.FontSettings;
import app.model.PhonePlan;
import app.model.PlanCondition;
import app.model.PlanKind;
import app.model.Product2;
import app.model.SelectedPlan;
import app.model.ServicePlan;
import app.model.Vector3D;
import app.option.OptionItem;
import app.product.Product;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.FeeCalculator;
import app.util.StringUtils;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Draws the contract form pages into a PDF.
public class ContractFormPainter extends FormPainterBase
{
    /**
     * Amounts drawn by drawPageContent. Several forms show the same value, and some show derived
     * sums such as installmentCode + addedCount or basicFee - contractDiscount - discount.
     */
    private int baseFee, contractTotal, deviceFee, extraFee, addOnFee, installFee, basicFee,
            discount, baseFee2, adjustedBaseFee, deposit, fullPrice, monthlyPrice, monthCount, discountLimit, otherAmount,
            installmentCode, addedCount, accessoryFee, cardDiscount2, insuranceAddon, extraDiscount, contractDiscount;

    private String planName, planName2, modelName, planType, extraNote, customerName, firstPhone, dealerPriceText, lgPriceText;

    /**
     * Raw list. The drawing code casts it to ArrayList<DetailItem>, so every element must be a
     * DetailItem or the loop throws ClassCastException.
     */
    private ArrayList additionalServices;
    /**
     * May be an ExtendedCoupon or a MobilePlan. The service form checks for or casts to each.
     */
    private BaseCoupon contract;
    /**
     * When true, the public-subsidy marks are suppressed, and on the sponsor form the installment
     * amount as well.
     */
    private boolean excluded;
    /**
     * Selects its own payment mark and enables the payment marks even when contractTotal is 0.
     */
    private boolean freeBonus;
    private PhonePlan subscription;
    private PlanCondition contract2;

    // Draws the fields of the form page named by targetName; n is the page index within that form.
    private void drawPageContent(String targetName, PdfContentByte canvas, int n) throws DocumentException, IOException
    {

        // Branches are tested top to bottom by substring, so the first match wins. A name that
        // fits an earlier test never reaches a later one. A new form's test must sit before any
        // broader test its name would also satisfy. The "구독" checks here and in the
        // standard-notice branches keep subscription forms apart from the others.
        if(targetName.contains("서비스") && targetName.contains("신청") && !targetName.contains("구독"))
        {
            // Only page index 0 is filled. Later pages of this form are left as printed.
            if(n== 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 397, 790, 7, 0);
                if(targetName.contains("성인"))
                {
                    drawMarkV(canvas, 503, 774);
                }
                else if(targetName.contains("청소년"))
                {
                    drawMarkV(canvas, 503, 768);
                }


                // NEW and MNP share one checkbox. Other change types draw none.
                if(contract2.getChangeType() == ChangeType.NEW || contract2.getChangeType() == ChangeType.MNP)
                {
                    drawMarkV(canvas, 364, 772);
                }
                else if(contract2.getChangeType() == ChangeType.CHANGE)
                {
                    drawMarkV(canvas, 364, 764);
                }

                // A null or empty planName2 skips both the plan checkboxes and the member rows
                // below.
                if (!StringUtils.isEmpty(planName2))
                {
                    if(planName2.contains("총액") || PlanType.isFixedDiscount(planName2)
                            || PlanType.isPremiumFamily(planName2) || PlanType.isLiveTogether(planName2))
                    {
                        if (planName2.contains("케이블"))
                        {
                            drawMarkV(canvas, 129, 711);
                            drawTextAt(canvas, planName2, 157, 711, 7, 0);

                            if (contract != null && contract instanceof ExtendedCoupon)
                            {
                                // getOptions() must return a non-empty array, or the [0] access
                                // throws ArrayIndexOutOfBoundsException. A null first element just
                                // skips the name.
                                Product2 item = ((ExtendedCoupon)contract).getOptions()[0];
                                if (item != null)
                                {
                                    drawTextAt(canvas, item.getName(), 276, 710, 8, 0);
                                }
                            }
                        }
                        else
                        {

                            drawMarkV(canvas, 155, 730);
                            // The cast requires contract to be a MobilePlan whenever planName2
                            // passes the group test without "케이블". Any other coupon type throws
                            // ClassCastException, and null throws NullPointerException.
                            SharingMode type = ((MobilePlan)contract).getEffectiveType(true);

                            // The mark at 229 covers total-discount coupons and the live-together
                            // case for ALL, CHOICE and CONTRIBUTE. The mark for the specific
                            // sharing mode is added below.
                            if (PlanType.isTotalDiscount(contract.getPlanName()) || (PlanType.isLiveTogether(planName2) && (( type == SharingMode.ALL  || (type == SharingMode.CHOICE) || (type == SharingMode.CONTRIBUTE)))))
                                drawMarkV(canvas, 229, 730);

                            if (type == SharingMode.ALL)
                                drawMarkV(canvas, 258, 730);
                            else if (type == SharingMode.CONTRIBUTE)
                                drawMarkV(canvas, 284, 730);
                            else if (type == SharingMode.CHOICE)
                                drawMarkV(canvas, 304, 730);
                            else if (type == SharingMode.FLAT_RATE)
                                drawMarkV(canvas, 203, 730);
                            else if (type == SharingMode.PREMIUM_ALL || type == SharingMode.PREMIUM_CONTRIBUTE || type == SharingMode.PREMIUM_FLAT_RATE)
                            {
                                // Premium modes draw the shared premium mark plus one mark per
                                // variant. PREMIUM_FLAT_RATE takes the final else.
                                drawMarkV(canvas, 329, 730);
                                if (type == SharingMode.PREMIUM_ALL)
                                    drawMarkV(canvas, 395, 730);
                                else if (type == SharingMode.PREMIUM_CONTRIBUTE)
                                    drawMarkV(canvas, 432, 730);
                                else
                                    drawMarkV(canvas, 371, 730);

                                drawMarkV(canvas, 129, 711);
                                // isContributing() selects "모바일"; otherwise the text is "인터넷".
                                String mobileDesc = ((MobilePlan)contract).isContributing() ? "모바일" : "인터넷";
                                drawTextAt(canvas, mobileDesc, 157, 711, 7, 0);

                                if (((MobilePlan)contract).getPrimarySlots().size() > 0)
                                {
                                    drawMarkV(canvas, 465, 730);
                                }
                            }

                        }

                        // Every plan that passes the group test gets this mark, after whichever
                        // branch ran above.
                        drawMarkV(canvas, 129, 688);
                    }

                    else
                    {
                        // Tested in order, so a name with both "프리미엄" and "싱글" never reaches the
                        // "무선" test.
                        if (planName2.contains("프리미엄") && planName2.contains("싱글"))
                        {
                            drawMarkV(canvas, 498, 730);
                            drawMarkV(canvas, 129, 688);
                        }
                        else if (planName2.contains("무선"))
                        {
                            drawMarkV(canvas, 129, 720);
                            if (planName2.contains("가족"))
                                drawMarkV(canvas, 157, 720);
                            else if (planName2.contains("Y끼리"))
                                drawMarkV(canvas, 179, 720);
                            else if (planName2.contains("친구"))
                                drawMarkV(canvas, 196, 720);
                        }
                        else
                        {
                            drawMarkV(canvas, 129, 711);
                            drawTextAt(canvas, planName2, 157, 711, 7, 0);
                        }
                    }
                }



                if (!StringUtils.isEmpty(planName2))
                {
                    // Names containing "묶치면" skip the member rows but still get the mark below.
                    if (!planName2.contains("묶치면"))
                    {
                        int[] yPos;

                        // The total-discount layout without "케이블" has ten member rows; the others
                        // have five. contract.getItem(i) is called for every row index, so it must
                        // accept indexes past its last item.
                        if ((planName2.contains("총액") && !planName2.contains("케이블")))
                            yPos = new int[]{704, 697, 689, 682, 675, 668, 661, 653, 646, 639};
                        else
                            yPos = new int[]{704, 697, 689, 682, 675};

                        for (int i = 0; i < yPos.length; i++)
                        {
                            // Normal plans never read the coupon items. Only the "프리미엄" "싱글결합"
                            // combination marks the first row.
                            if (PlanType.fromName(planName2) == PlanType.TYPE_NORMAL)
                            {
                                if (planName2.contains("프리미엄") && planName2.contains("싱글결합"))
                                {
                                    if (i == 0)
                                        drawMarkV(canvas, 363, yPos[i]);
                                }
                            }
                            else
                            {
                                if (contract != null && contract.getItem(i) != null && !StringUtils.isEmpty(contract.getItem(i).getTitle()))
                                {
                                    SharingMode type;
                                    if (contract instanceof MobilePlan)
                                        type = ((MobilePlan) contract).getEffectiveType(true);
                                    else
                                        type = contract.getDiscountType();

                                    if (type == SharingMode.CHOICE)
                                    {
                                        // Under CHOICE, only the row at the selected index is
                                        // marked. A selected index outside the row range marks
                                        // nothing.
                                        boolean e = contract.getSelectedIndex() == i;

                                        if (e)
                                        {
                                            drawMarkV(canvas, 363, yPos[i]);
                                        }
                                    }
                                    else
                                    {
                                        // Premium all and premium contribute mark only the first
                                        // row. Other sharing modes leave the rows blank.
                                        if(type == SharingMode.PREMIUM_ALL || type == SharingMode.PREMIUM_CONTRIBUTE)
                                        {
                                            if (i == 0)
                                                drawMarkV(canvas, 363, yPos[i]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Drawn for every non-empty planName2, including "묶치면" names.
                    if (planName2.contains("무선"))
                        drawMarkV(canvas, 168, 629);
                    else
                        drawMarkV(canvas, 129, 629);
                }

                // Within this chain the first match wins, so a type containing several keywords
                // gets only one mark. "단체" types skip the first two marks but can still match a
                // later one.
                if (!targetName.contains("결합"))
                {
                    // subscription must be non-null here. getCustomerType() may be null or empty,
                    // and then no mark is drawn.
                    String e = subscription.getCustomerType();
                    if (!StringUtils.isEmpty(e))
                    {
                        if (e.contains("장애") && !e.contains("단체"))
                            drawMarkV(canvas, 145, 517);
                        else if (e.contains("유공자") && !e.contains("단체"))
                            drawMarkV(canvas, 192, 517);
                        else if (e.contains("생계") || e.contains("의료"))
                            drawMarkV(canvas, 243, 517);
                        else if (e.contains("주거") || e.contains("교육"))
                            drawMarkV(canvas, 294, 517);
                        else if (e.contains("차상위"))
                            drawMarkV(canvas, 345, 517);
                        else if (e.contains("기초") && e.contains("연금"))
                            drawMarkV(canvas, 396, 517);
                    }
                }

                drawTextAt(canvas , contract2.getYear(), 96, 74, 7, 2);
                drawTextAt(canvas , contract2.getMonth(), 123, 74, 7, 2);
                drawTextAt(canvas , contract2.getDay(), 154, 74, 7, 2);

                drawTextAt(canvas , contract2.getSignerName(), 67, 62, 7, 0);

            }
        }
        else if(targetName.contains("성인") && targetName.contains("무선") && targetName.contains("신청"))
        {
            if(n == 0)
            {


                drawDiscountBlock(canvas, targetName, subscription, 41, 500, 849, 808, 0);
                StringBuilder cb = new StringBuilder();
                // A "미구매" code prints the contract series. " 개통" is added only when the activation
                // text does not already contain "개통", so the word is not repeated.
                if (subscription.getContractCode().contains("미구매"))
                {
                    cb.append(subscription.getContractSeries());
                    if (!subscription.getActivationText().contains("개통"))
                        cb.append(" 개통");
                }
                else
                {
                    if (subscription.isRental() && subscription.getDiscountInfo() != null)
                    {
                        cb.append(subscription.getDiscountCode());
                        cb.append(" 적용");
                    }
                }
                // The membership part is joined with ", " only when the note already has text.
                if (subscription.getExtraFee() > 0)
                {
                    if (cb.length() > 0) cb.append(", ");
                    cb.append(DeferralPolicy.INSTANCE.getMembershipName(contract2.getMembershipCode()));
                    cb.append("(멤버십) 가입");
                }
                // The note is drawn only when at least one part applies. The "※ " prefix is added
                // at draw time.
                if (cb.length() > 0)
                {
                    drawTextAt(canvas, "※ " + cb.toString(), 235, 792, 10, 0);
                }
                drawTextAt(canvas , contract2.getApplicantName(), 273, 757, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 347, 757, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 405, 757, 8, 1);

                if(ChangeType.NEW == contract2.getChangeType())
                {
                   drawMarkV(canvas, 437, 762);
                }
                else if(ChangeType.MNP == contract2.getChangeType())
                {
                    drawMarkV(canvas, 461, 761);
                }

                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                {
                    drawMarkV(canvas, 514, 755);
                }

                // customerName must be non-null, because the StringBuilder constructor throws
                // NullPointerException on null. A plan code, when present, follows in parentheses.
                StringBuilder phoneBuff = new StringBuilder(customerName);
                if (!StringUtils.isEmpty(contract2.getPlanCode()))
                {
                    phoneBuff.append("(");
                    phoneBuff.append(contract2.getPlanCode());
                    phoneBuff.append(")");
                }
                drawCellWithAlign(canvas, phoneBuff.toString(), 134, 206, 752, 722, 6, 1, 5);

                drawTextAt(canvas , contract2.getSerialNumber(), 278, 734, 8, 1);

                // Monthly contract discount over 24 months: 5000 gives 120000.
                drawTextAt(canvas , formatAmount(contractDiscount * 24), 196, 699, 8, 2);

                drawTextAt(canvas , formatAmount(installmentCode), 307, 707, 5, 2);
                drawTextAt(canvas , formatAmount(addedCount), 307, 696, 5, 2);
                // This cell is the sum of the two above it: 300000 and 50000 give 350000.
                drawTextAt(canvas , formatAmount(installmentCode+addedCount), 307, 688, 5, 2);

                drawTextAt(canvas, firstPhone, 455, 735, 5, 2);
                drawTextAt(canvas, dealerPriceText, 494, 735, 5, 2);
                drawTextAt(canvas, lgPriceText, 535, 735, 5, 2);

                drawTextAt(canvas, planName, 482, 719, 5, 1);
                drawTextAt(canvas, formatAmount(basicFee), 533, 709, 5, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 533, 698, 5, 2);
                // Monthly fee after both discounts: 69000 − 17250 − 0 gives 51750. The same
                // expression is added to the installment payment in the totals below.
                drawTextAt(canvas, formatAmount(basicFee-contractDiscount-discount), 533, 688, 5, 2);

                // In public-subsidy mode, one pair of marks is drawn unless excluded. In other
                // modes, the other pair is drawn only when a commitment term is set.
                // AgreementType.NONE marks neither.
                if(subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if(subscription.isGongsiMode())
                    {
                        if(!excluded)
                        {
                            drawMarkV(canvas, 235, 720);
                            drawMarkV(canvas, 339, 673);

                        }
                    }else if (subscription.getTargetValue() > 0 ){

                        drawMarkV(canvas, 128, 720);
                        drawMarkV(canvas, 266, 673);
                    }
                }

                // Only one mark is drawn, in priority order: rental with "미리보상", then freeBonus,
                // then any extra fee or added amount, then the plain case. Nothing is marked when
                // freeBonus is false and contractTotal is 0 or less.
                if (freeBonus || (contractTotal > 0))
                {
                    if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                        drawMarkV(canvas, 315, 662);
                    else if (freeBonus)
                        drawMarkV(canvas, 217, 662);
                    else if (addOnFee > 0 || extraFee > 0 || accessoryFee > 0 || addedCount > 0 || installFee > 0)
                        drawMarkV(canvas, 277, 662);
                    else
                        drawMarkV(canvas, 246, 662);
                }

                drawTextAt(canvas, formatAmount(monthlyPrice), 112, 623, 8, 1);
                drawTextAt(canvas, formatAmount(installmentCode+addedCount), 170, 623 , 8, 1);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + installFee), 307, 636, 5, 2);
                drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 307, 628, 5, 2);

                // For a percentage discount, the rate applies to the contract fee: 500000 with
                // discountPeriod 10 gives (int)(500000 × 0.10) = 50000. Otherwise discountPeriod
                // is taken as the amount itself. When rental is true, getDiscountInfo() is
                // dereferenced without a null check, so it must be set.
                int discountValue = subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT
                        ? (int)(subscription.getContractFee() * (subscription.getDiscountPeriod() / 100.0f))
                        : subscription.getDiscountPeriod();
                int subsidy = 0;
                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                    subsidy = discountValue;

                // Non-zero only for the two subscription rental types; otherwise the cell shows 0.
                drawTextAt(canvas, formatAmount(subsidy), 307, 620, 5, 2);
                // Sum of the fee, discount and subsidy cells above, so it matches the rows at y
                // 636, 628 and 620.
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + cardDiscount2 + insuranceAddon + subsidy + addOnFee + installFee), 307, 613, 5, 2);

                // The "미리보상" rental shows the paid count and the third component of the before
                // info, instead of monthCount and deviceFee. getBeforeInfo() is not checked here,
                // so it must be non-null.
                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                {
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 129, 600, 6, 1);
                    drawTextAt(canvas, formatAmount((int)subscription.buildCalcInputSimple().getBeforeInfo().getZ()), 225, 600, 6, 1);
                }
                else
                {
                    drawTextAt(canvas, ""+monthCount, 129, 600, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 225, 600, 6, 1);
                }

                // Both before and after info must be non-null before FeeCalculator is built.
                // Otherwise the fixed single-period layout in the else branch is drawn.
                if (subscription.buildCalcInputSimple().getBeforeInfo() != null && subscription.buildCalcInputSimple().getAfterInfo() != null) {
                    FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
                    Vector3D beforeInfo = calc.getBeforeInfo();
                    Vector3D afterInfo = calc.getAfterInfo();

                    // Rounds the amount down to a multiple of 10, so 12345 gives 12340.
                    int paybackFee = (int) (Math.floor(calc.getBeforeAmount() / 10.0f) * 10);
                    // The table splits installments at paidCount. The first period runs from 1 (or
                    // 0 when nothing is paid) to paidCount. The second runs from paidCount+1 to
                    // totalCount, and the remaining count is totalCount - paidCount. With 6 paid
                    // of 24, the cells read 1, 6, 6 and 7, 24, 18.
                    drawTextAt(canvas, subscription.getDiscountInfo().getPaidCount() == 0 ? "0" : "1", 435, 648, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 454, 648, 6, 1);

                    drawTextAt(canvas, formatAmount((int)beforeInfo.getY()), 450, 638, 4, 2);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 466, 637, 6, 1);
                    drawTextAt(canvas, formatAmount((int)beforeInfo.getZ()), 474, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 474, 615, 8, 2);
                    // Total monthly payment: installment payback plus the fee after discounts.
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 474, 604, 8, 2);

                    paybackFee = (int) (Math.floor(calc.getAfterAmount() / 10.0f) * 10);
                    drawTextAt(canvas, "" + (subscription.getDiscountInfo().getPaidCount() + 1), 497, 648, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getTotalCount(), 515, 648, 6, 1);

                    drawTextAt(canvas, formatAmount((int)afterInfo.getY()), 509, 638, 4, 2);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getTotalCount() - subscription.getDiscountInfo().getPaidCount()), 525, 637, 6, 1);
                    drawTextAt(canvas, formatAmount((int)afterInfo.getZ()), 532, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 532, 615, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 532, 604, 8, 2);
                } else {

                    drawTextAt(canvas, "1", 435, 648, 6, 1);
                    drawTextAt(canvas, ""+monthCount, 454, 648, 6, 1);
                    drawTextAt(canvas, formatAmount(contractTotal), 450, 638, 4, 2);
                    drawTextAt(canvas, ""+monthCount, 466, 637, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 474, 626, 6, 2);
                    drawTextAt(canvas, formatAmount(baseFee), 474, 615, 8, 2);

                    drawTextAt(canvas, formatAmount(baseFee + (basicFee - contractDiscount - discount)), 474, 604, 8, 2);
                }

                // "(무약정)" is appended only in choice mode with a target value of 0.
                boolean c2 = subscription.isChoiceMode() && (subscription.getTargetValue() == 0);
                drawTextAt(canvas, planName + (c2?"(무약정)" : ""), 162, 475, 7, 0);
                drawTextAt(canvas, modelName, 162, 456, 7, 0);

                String summary = contract2.getSummary();
                String s;

                if (subscription.hasServiceNamed("Y군인"))
                {
                    // getSummary() must be non-null, since its length is read. An empty summary
                    // leaves just the service label.
                    s = "Y군인 요금할인" + (summary.length() > 0 ? (", " + summary) : "");
                }
                else {
                    s = summary;
                }
                // Text longer than 20 characters drops from size 7 to 6 to fit the cell.
                drawCell(canvas, s, 405, 545, 503, 453, s.length() > 20 ? 6 : 7, 0);
                if (!StringUtils.isEmpty(contract2.getSummary()))
                {
                    int price = 0;
                    // The first matching charge record for the plan replaces the item's own
                    // monthly fee. An empty list totals 0.
                    for(DetailItem item:(ArrayList<DetailItem>)additionalServices)
                    {
                        int n3 = item.getMonthlyFee();
                        List<ChargeRecord> recordsByPlanNameAndItem = ChargeLookup.findCharges(subscription.getPlanDescription(), item.getName());
                        if (!recordsByPlanNameAndItem.isEmpty()) n3 = recordsByPlanNameAndItem.get(0).getAmount();
                        price += n3;
                    }
                    drawTextAt(canvas, formatAmount(price), 476, 462, 7, 2);
                }
                // Compares the raw fee minus its discount base. 99000 − 11000 = 88000 draws no
                // mark; 100000 − 11000 = 89000 does.
                if (subscription.getRawFee(true) - subscription.calcDiscountBase(true) >= 89000)
                {
                    drawMarkV(canvas, 406, 438);
                }

                int benefitY;

                // SMALL text starts at 427 for FREE and 429 otherwise. Other sizes start at 430,
                // except FREE with BIG, which uses 427.
                if (fontSettings.getTextSize() == FontSettings.TextSize.SMALL)
                    benefitY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? 427 : 429;
                else
                    benefitY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? (fontSettings.getTextSize() == FontSettings.TextSize.BIG ? 427 : 430) : 430;

                drawCellWithAlign(canvas, contract2.getAdditionalNote(), 227, 305, benefitY, 403 , 7, 0, 4);

                // toUpperCase() lets the Latin tags match in any case; Korean keywords match only
                // as written. planType must be non-null.
                if(planType.toUpperCase().contains("ESIM"))
                {
                    drawMarkV(canvas, 307, 422);
                    // 2750 is the default. Only NANO together with "후납" changes it to 10450.
                    int price = 2750;

                    if (planType.toUpperCase().contains("NANO") || planType.contains("기존"))
                    {
                        drawMarkV(canvas, 162, 422);
                        if (planType.toUpperCase().contains("NANO") && planType.contains("선납"))
                        {
                            drawMarkV(canvas, 406, 427);
                            price = 2750;
                        }
                        else if (planType.toUpperCase().contains("NANO") && planType.contains("후납"))
                        {
                            drawMarkV(canvas, 431, 427);
                            price = 10450;
                        }
                        else
                        {
                            price = 2750;
                        }
                    }

                    drawMarkV(canvas, 431, 427);
                    drawTextAt(canvas, formatAmount(price), 529, 417, 7, 2);
                }
                else if(planType.contains("기존") || (planType.contains("선납") || planType.contains("후납")) && planType.toUpperCase().contains("NANO"))
                {
                    drawMarkV(canvas, 162, 422);
                    if(planType.contains("선납")) {
                        drawMarkV(canvas, 406, 427);
                    } else if (planType.contains("후납")) {
                        drawMarkV(canvas, 431, 427);
                        drawTextAt(canvas, extraNote, 529, 417, 7, 2);
                    }
                }

                // getPreviousCarrier() must be non-null, because equals is called on it. An empty
                // code draws nothing. A code matching neither known carrier gets the third mark,
                // with the code printed beside it.
                if (contract2.getPreviousCarrier().equals( Carrier.SKT.getCode())){
                    drawMarkV(canvas, 401, 301);
                }
                else if (contract2.getPreviousCarrier().equals(Carrier.LG.getCode())){
                    drawMarkV(canvas, 425, 301);
                }
                else if (!StringUtils.isEmpty(contract2.getPreviousCarrier()))
                {
                    drawMarkV(canvas, 458, 301);
                    drawTextAt(canvas, contract2.getPreviousCarrier(), 492, 300, 8, 0);
                }

                drawTextAt(canvas , contract2.getYear(), 80, 52, 9, 0);
                drawTextAt(canvas , contract2.getMonth(), 116, 52, 9, 0);
                drawTextAt(canvas , contract2.getDay(), 140, 52, 9, 0);

            }
        }
        else if(targetName.contains("청소년") && (targetName.contains("신규") || targetName.contains("무선") || targetName.contains("가입")) && targetName.contains("신청"))
        {
            if(n==0)
            {
                drawDiscountBlock(canvas, targetName, subscription, 41, 560, 840, 807, 0);
                StringBuilder cb = new StringBuilder();
                if (subscription.getContractCode().contains("미구매"))
                {
                    cb.append(subscription.getContractSeries());
                }
                else
                {
                    if (subscription.isRental() && subscription.getDiscountInfo() != null)
                    {
                        cb.append(subscription.getDiscountCode());
                        cb.append(" 적용");
                    }
                }
                if (subscription.getExtraFee() > 0)
                {
                    if (cb.length() > 0) cb.append(", ");
                    cb.append(DeferralPolicy.INSTANCE.getMembershipName(contract2.getMembershipCode()));
                    cb.append("(멤버십) 가입");
                }

                // Font size is 10 by default and drops to 7 when the longer "우리아이" text is added.
                int fs = 10;

                if (subscription.getPlanItems() != null)
                {
                    for (int i = 0; i < subscription.getPlanItems().size(); i++)
                    {
                        OptionItem item = (OptionItem) subscription.getPlanItems().get(i);

                        // Only the first item named "우리아이" with a positive amount that applies to
                        // the current discount mode is added. The break stops it from repeating.
                        if (item.getName().contains("우리아이") && item.getAmount() > 0)
                        {
                            boolean isValid = item.isApplicable(subscription.getDiscountMode().toString());
                            if (isValid)
                            {
                                if (cb.length() > 0)
                                    cb.append(", ");
                                cb.append("우리아이 할인혜택 ");
                                cb.append(StringUtils.formatPrice(subscription.calcItemDiscount(i, true), false));
                                // The blank run after "가족회선 :" leaves room for handwriting on the
                                // printed form.
                                cb.append(" 할인 적용 (가족회선 :                       )");
                                fs = 7;
                                break;
                            }
                        }
                    }
                }

                if (cb.length() > 0)
                {
                    drawTextAt(canvas, "※ " + cb.toString(), 150, 795, fs, 0);
                }

                drawTextAt(canvas , contract2.getApplicantName(), 285, 749, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 353, 749, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 410, 749, 8, 1);

                if(ChangeType.NEW == contract2.getChangeType())
                {
                    drawMarkV(canvas, 439, 753);
                }
                else if(ChangeType.MNP == contract2.getChangeType())
                {
                    drawMarkV(canvas, 463, 753);
                }

                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                {
                    drawMarkV(canvas, 514, 747);
                }

                StringBuilder phoneBuff = new StringBuilder(customerName);
                if (!StringUtils.isEmpty(contract2.getPlanCode()))
                {
                    phoneBuff.append("(");
                    phoneBuff.append(contract2.getPlanCode());
                    phoneBuff.append(")");
                }
                drawCellWithAlign(canvas, phoneBuff.toString(), 140, 210, 744, 713, 6, 1, 5);

                drawTextAt(canvas , contract2.getSerialNumber(), 254, 724, 8, 0);

                drawTextAt(canvas , formatAmount(contractDiscount * 24), 201, 687, 8, 2);

                drawTextAt(canvas , formatAmount(installmentCode), 312, 696, 5, 2);
                drawTextAt(canvas , formatAmount(addedCount), 312, 685, 5, 2);
                drawTextAt(canvas , formatAmount(installmentCode+addedCount), 312, 676, 5, 2);

                drawTextAt(canvas, firstPhone, 457, 725, 5, 2);
                drawTextAt(canvas, dealerPriceText, 496, 725, 5, 2);
                drawTextAt(canvas, lgPriceText, 536, 725, 5, 2);

                drawTextAt(canvas, planName, 482, 708, 5, 1);
                drawTextAt(canvas, formatAmount(basicFee), 533, 697, 5, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 533, 687, 5, 2);
                drawTextAt(canvas, formatAmount(basicFee-contractDiscount-discount), 532, 677, 5, 2);


                if(subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if(subscription.isGongsiMode())
                    {
                        if(!excluded)
                        {
                            drawMarkV(canvas, 240, 710);
                            drawMarkV(canvas, 330, 660);
                        }
                    }else if (subscription.getTargetValue() > 0 ){
                        drawMarkV(canvas, 135, 710);
                        drawMarkV(canvas, 259, 660);
                    }
                }

                if (freeBonus || (contractTotal > 0))
                {
                    if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                        drawMarkV(canvas, 313, 648);
                    else if (freeBonus)
                        drawMarkV(canvas, 220, 648);
                    else if (addOnFee > 0 || extraFee > 0 || accessoryFee > 0 || addedCount > 0 || installFee > 0)
                        drawMarkV(canvas, 273, 648);
                    else
                        drawMarkV(canvas, 246, 648);
                }
                drawTextAt(canvas, formatAmount(monthlyPrice), 121, 608, 8, 1);
                drawTextAt(canvas, formatAmount(installmentCode+addedCount), 176, 608 , 8, 1);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + installFee), 312, 622, 5, 2);
                drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 312, 614, 5, 2);

                // Same rule as the adult form: percentage units take that share of the contract
                // fee, other units use discountPeriod as the amount. Rental requires
                // getDiscountInfo() to be non-null.
                int discountValue = subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT
                        ? (int)(subscription.getContractFee() * (subscription.getDiscountPeriod() / 100.0f))
                        : subscription.getDiscountPeriod();
                int subsidy = 0;
                if (subscription.isRental() && (subscription.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || subscription.getDiscountType() == RentalType.TYPE_SUBSCRIPT))
                    subsidy = discountValue;

                drawTextAt(canvas, formatAmount(subsidy), 312, 605, 5, 2);
                drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee + cardDiscount2 + insuranceAddon + subsidy + installFee), 312, 596, 5, 2);

                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상"))
                {
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 139, 582, 6, 1);
                    drawTextAt(canvas, formatAmount((int)subscription.buildCalcInputSimple().getBeforeInfo().getZ()), 230, 582, 6, 1);
                }
                else
                {
                    drawTextAt(canvas, ""+monthCount, 139, 582, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 230, 582, 6, 1);
                }

                // Unlike the adult form, the split before/after table here is used only for rental
                // with "미리보상". Any other case falls back to the single-period layout, even when
                // both calc inputs exist.
                if (subscription.isRental() && subscription.getDiscountCode().contains("미리보상") && subscription.buildCalcInputSimple().getBeforeInfo() != null && subscription.buildCalcInputSimple().getAfterInfo() != null)
                {
                    FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
                    Vector3D beforeInfo = calc.getBeforeInfo();
                    Vector3D afterInfo = calc.getAfterInfo();

                    int paybackFee = (int) (Math.floor(calc.getBeforeAmount() / 10.0f) * 10);
                    drawTextAt(canvas, subscription.getDiscountInfo().getPaidCount() == 0 ? "0" : "1", 431, 634, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 446, 634, 6, 1);

                    drawTextAt(canvas, formatAmount((int)beforeInfo.getY()), 448, 622, 4, 2);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getPaidCount(), 463, 621, 6, 1);
                    drawTextAt(canvas, formatAmount((int)beforeInfo.getZ()), 475, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 475, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 475, 585, 8, 2);

                    paybackFee = (int) (Math.floor(calc.getAfterAmount() / 10.0f) * 10);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getPaidCount()+1), 492, 634, 6, 1);
                    drawTextAt(canvas, ""+subscription.getDiscountInfo().getTotalCount(), 508, 634, 6, 1);

                    drawTextAt(canvas, formatAmount((int)afterInfo.getY()), 509, 622, 4, 2);
                    drawTextAt(canvas, ""+(subscription.getDiscountInfo().getTotalCount() - subscription.getDiscountInfo().getPaidCount()), 524, 621, 6, 1);
                    drawTextAt(canvas, formatAmount((int)afterInfo.getZ()), 536, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(paybackFee), 536, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(paybackFee + (basicFee - contractDiscount - discount)), 536, 585, 8, 2);
                }
                else
                {
                    drawTextAt(canvas, "1", 431, 634, 6, 1);
                    drawTextAt(canvas, ""+monthCount, 446, 634, 6, 1);
                    drawTextAt(canvas, formatAmount(contractTotal), 448, 622, 4, 2);
                    drawTextAt(canvas, ""+monthCount, 463, 621, 6, 1);
                    drawTextAt(canvas, formatAmount(deviceFee), 475, 610, 6, 2);
                    drawTextAt(canvas, formatAmount(baseFee), 475, 597, 8, 2);
                    drawTextAt(canvas, formatAmount(baseFee + (basicFee - contractDiscount - discount)), 475, 585, 8, 2);
                }

                boolean c2 = subscription.isChoiceMode() && (subscription.getTargetValue() == 0);
                drawTextAt(canvas, planName + (c2?"(무약정)" : ""), 245, 502, 9, 1);

                contract2.getSummary().length();

                {
                    // Unlike the adult form, the label is added whenever any service named "우리아이"
                    // exists. The total is drawn whenever the combined text is non-empty.
                    String summary = contract2.getSummary();
                    String alignedSummary;
                    if (subscription.hasServiceNamed("우리아이"))
                    {
                        alignedSummary = "우리아이 할인혜택" + (!summary.isEmpty() ? (", " + summary) : "");
                    }
                    else
                    {
                        alignedSummary =  summary;
                    }

                    drawCellWithAlign(canvas, alignedSummary, 409, 545, 531, 475, 7 , 0, 4);
                    if (!StringUtils.isEmpty(alignedSummary))
                    {
                        int price = 0;
                        for(DetailItem item:(ArrayList<DetailItem>)additionalServices)
                        {
                            int n3 = item.getMonthlyFee();
                            List<ChargeRecord> recordsByPlanNameAndItem = ChargeLookup.findCharges(subscription.getPlanDescription(), item.getName());
                            if (!recordsByPlanNameAndItem.isEmpty()) n3 = recordsByPlanNameAndItem.get(0).getAmount();
                            price += n3;
                        }
                        drawTextAt(canvas, formatAmount(price), 460, 480, 6, 2);
                    }
                }


                drawText(canvas, modelName, 170, 408);

                // With the FREE font family the cell starts two points lower.
                int splunqPosY = fontSettings.getFontFamily() == FontSettings.FontFamily.FREE ? 406 : 408;
                drawCellWithAlign(canvas, contract2.getAdditionalNote(), 235, 310, splunqPosY, 377, 7 , 0, 5);

                if(planType.toUpperCase().contains("ESIM"))
                {
                    drawMarkV(canvas, 313, 389);
                    int price = 2750;

                    if (planType.toUpperCase().contains("NANO") || planType.contains("기존"))
                    {
                        drawMarkV(canvas, 170, 389);
                        if (planType.toUpperCase().contains("NANO") && planType.contains("선납"))
                        {
                            drawMarkV(canvas, 410, 395);
                            price = 2750;
                        }
                        else if (planType.toUpperCase().contains("NANO") && planType.contains("후납"))
                        {
                            price = 10450;
                        }
                        else
                        {
                            price = 2750;
                        }
                    }

                    drawMarkV(canvas, 439, 395);
                    drawTextAt(canvas, formatAmount(price), 528, 382, 7, 2);
                }
                else if(planType.contains("기존") || (planType.contains("선납") || planType.contains("후납")) && planType.toUpperCase().contains("NANO"))
                {
                    drawMarkV(canvas, 170, 389);
                    if(planType.contains("선납")) {
                        drawMarkV(canvas, 410, 395);
                    } else if (planType.contains("후납")) {
                        drawTextAt(canvas, extraNote, 528, 382, 7, 2);
                        drawMarkV(canvas, 439, 395);
                    }
                }

                if (contract2.getPreviousCarrier().equals( Carrier.SKT.getCode()))
                {
                    drawMarkV(canvas, 404, 271);
                }
                else if (contract2.getPreviousCarrier().equals( Carrier.LG.getCode()))
                {
                    drawMarkV(canvas, 428, 271);
                }
                else if (!StringUtils.isEmpty(contract2.getPreviousCarrier()))
                {
                    drawMarkV(canvas, 459, 271);
                    drawTextAt(canvas, contract2.getPreviousCarrier(), 493, 270, 8, 0);
                }

                drawTextAt(canvas , contract2.getYear(), 103, 55, 9, 0);
                drawTextAt(canvas , contract2.getMonth(), 136, 55, 9, 0);
                drawTextAt(canvas , contract2.getDay(), 160, 55, 9, 0);

            }
        }
        else if((targetName.contains("사전") && targetName.contains("양식")))
        {
            if(n== 0)
            {
                drawTextAt(canvas , contract2.getApplicantName(), 130, 757, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 310, 757, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 503, 757, 8, 1);

                StringBuilder buff = new StringBuilder(customerName);
                if (!StringUtils.isEmpty(contract2.getPlanCode()))
                {
                    buff.append("(");
                    buff.append(contract2.getPlanCode());
                    buff.append(")");
                }

                // The label has nothing after it, leaving the serial number to be written by hand.
                buff.append("\n일련번호 : ");

                String target = buff.toString();
                drawCellWithAlign(canvas, target, 125, 290, 408, 360, 10, 0, 5);

                drawText(canvas, formatAmount(monthlyPrice), 125, 347);

                // A minus sign is added only for positive amounts, so zero prints without a sign.
                drawText(canvas, (installmentCode > 0 ? "-" : "") + formatAmount(installmentCode), 125, 323);

                drawText(canvas, (subscription.getPointDiscount() > 0 ? "-" : "") + formatAmount(subscription.getPointDiscount()), 154, 301);

                drawText(canvas, (subscription.getOtherDiscount() > 0 ? "-" : "") + formatAmount(subscription.getOtherDiscount()), 238, 301);

                drawText(canvas, (subscription.getSharedDiscount() > 0 ? "-" : "") + formatAmount(subscription.getSharedDiscount()), 125, 279);

                drawText(canvas, (cardDiscount2 + insuranceAddon > 0 ? "-" : "") + formatAmount(cardDiscount2 + insuranceAddon), 125, 257);

                StringBuilder device = new StringBuilder();

                // A zero installment fee prints "0". Otherwise the cell reads the title, then "-"
                // with the fee and the term, e.g. " / 24개월" for a rate of 24.
                if(installFee == 0)
                {
                    device.append("0");
                }
                else
                {
                    device.append(subscription.getMainFeeTitle());
                    device.append("\n-");
                    device.append(formatAmount(installFee));
                    device.append(" / ");
                    device.append(subscription.getMainFeeRate());
                    device.append("개월");
                }

                drawCellWithAlign(canvas, device.toString(), 125, 290, 255, 201, 10, 0, 5);

                StringBuilder uim = new StringBuilder();

                if(subscription.isRental() && subscription.getDiscountInfo() != null)
                {
                    uim.append(subscription.getDiscountInfo().getDisplayName(false));
                    uim.append(" (이용료 : ");
                    uim.append(formatAmount(subscription.getDiscountInfo().getUsageFee()));
                    uim.append("원)");
                }
                else
                {
                    uim.append("0");
                }

                drawCellWithAlign(canvas, uim.toString(), 125, 290, 210, 179, 9, 0, 5);
                drawText(canvas, (extraFee > 0 ? "-" : "") + formatAmount(extraFee), 125, 166);
                // " / N개월" is appended only when monthCount is non-zero.
                drawText(canvas, formatAmount(contractTotal) + (monthCount == 0? "":(" / "+monthCount+"개월")), 125, 144);

                // Both suffixes appear only when getExtraFee() is positive. The plan name gets the
                // membership name, and the basic fee gets the formatted extra fee.
                String freePlus = subscription.getExtraFee() > 0 ? " + " + DeferralPolicy.INSTANCE.getMembershipName(contract2.getMembershipCode()) : "";
                String p_discount = subscription.getExtraFee() > 0 ? " + " + StringUtils.formatNumber(subscription.getExtraFee()) : "";
                drawText(canvas, planName + freePlus, 381, 391);

                drawText(canvas, formatAmount(basicFee) + p_discount, 381, 368);

                drawText(canvas, discount == 0 ? "0" : ("-" + formatAmount(discount)), 381, 347);

                // With the flag set, a target of 24 reads "(24개월+12개월)"; without it, "(24개월)".
                String freePlus2 = subscription.isFlagOn() ?  "개월+12개월)" : "개월)";

                drawText(canvas, contractDiscount == 0?"0" : (("-" + formatAmount(contractDiscount) + "(" + (subscription.getTargetValue() + freePlus2))), 381, 323);

                StringBuilder etc = new StringBuilder();
                // Zero prints "0". A positive value lists, comma-separated, the names of plan
                // items with a positive amount. A negative value leaves the cell empty.
                // getPlanItems() must be non-null when extraDiscount is positive.
                if (extraDiscount == 0)
                {
                    etc.append("0");
                }
                else if (extraDiscount > 0)
                {
                    etc.append("-");
                    etc.append(formatAmount(extraDiscount));
                    etc.append(" (");

                    int c = 0;
                    for (int i = 0; i < subscription.getPlanItems().size(); i++)
                    {
                        OptionItem d = (OptionItem) subscription.getPlanItems().get(i);
                        if (d.getAmount() > 0)
                        {
                            if (c > 0)
                                etc.append(", ");
                            etc.append(subscription.getItemName(i));
                            c++;
                        }
                    }

                    etc.append(")");
                }
                drawCellWithAlign(canvas, etc.toString(), 381, 550, 313, 290, 10, 0, 4);

                // The zero test uses calcDiscountedPrice(false), while the shown amount uses
                // calcDiscountedPrice(true).
                drawText(canvas, subscription.calcDiscountedPrice(false) == 0? "0" : ("-" + formatAmount(subscription.calcDiscountedPrice(true)) + " (" + subscription.getCustomerType() +")"), 381, 279);

                String value;
                StringBuilder c = new StringBuilder();
                // A null extras array prints "0". A non-null array with no positive counts leaves
                // the cell empty instead.
                if(subscription.getExtras() == null)
                {
                    value = "0";
                    c.append(value);
                }
                else
                {
                    for(int i = 0; i < subscription.getExtras().length; i++)
                    {
                        SelectedPlan d = subscription.getExtras()[i];
                        if(d.getCount() > 0)
                        {
                            ServicePlan t = d.getPlan();
                            if(c.length() > 0)
                            {
                                c.append("\n");
                            }

                            c.append(t.getFullName());
                            c.append(" ");
                            c.append(" -");
                            // Initial fee times units: 3000 with 2 units gives 6000, followed by
                            // "(2구좌)".
                            c.append(formatAmount(t.getInitialFee()* d.getCount()));
                            c.append(" (");
                            c.append(d.getCount() + "구좌)");
                        }
                    }
                }

                value = c.toString();
                // Several entries go on separate lines, and the size drops to 8.
                drawCellWithAlign(canvas, value, 381, 550, 276, 222, value.contains("\n") ? 8 : 10, 0, 5);

                // c is reused for the next two cells; setLength(0) clears the previous text first.
                c.setLength(0);
                // "0" is printed only when the amount is zero and the label is empty. The minus
                // sign depends on calcDiscountAmount(false), while the shown amount uses
                // calcDiscountAmount(true).
                if ( (subscription.calcDiscountAmount(false) == 0) && StringUtils.isEmpty(subscription.getBenefitLabel()))
                    c.append("0");
                else
                {
                    c.append(subscription.getBenefitLabel());
                    c.append("\n");
                    if (subscription.calcDiscountAmount(false) != 0)
                        c.append("-");
                    c.append(formatAmount(subscription.calcDiscountAmount(true)));
                }
                drawCellWithAlign(canvas, c.toString(), 381, 550, 228, 181, 10, 0, 5);

                c.setLength(0);
                // A zero sub-fee count prints "0". Otherwise the cell shows the detail text and
                // the amount with a minus sign.
                if (subscription.getSubFeeCount() == 0)
                    c.append("0");
                else
                {
                    c.append(subscription.getSubFeeDetail());
                    c.append("\n");
                    c.append("-");
                    c.append(formatAmount(subscription.getSubFeeCount()));
                }

                drawCellWithAlign(canvas, c.toString(), 381, 550, 185, 136, 10, 0, 5);

                // At most one mark is drawn. "선납" wins. "후납" then requires either no ESIM tag or
                // ESIM together with NANO, and no "기존". "기존" comes last.
                if (planType.contains("선납"))
                {
                    drawMarkV(canvas, 159, 119);
                }
                else if(planType.contains("후납") && (!planType.toUpperCase().contains("ESIM") || planType.toUpperCase().contains("ESIM") && planType.toUpperCase().contains("NANO")) && !planType.contains("기존") && !planType.contains("선납"))
                {
                    drawMarkV(canvas, 200, 119);
                }
                else if (planType.contains("기존"))
                {
                    drawMarkV(canvas, 240, 119);
                }

                if (planType.toUpperCase().contains("ESIM"))
                {
                    // "eSIM 개통" is shown only when neither NANO nor "기존" appears. Uppercasing does
                    // not change the Korean keyword.
                    drawText(canvas, (!planType.toUpperCase().contains("NANO") && !planType.toUpperCase().contains("기존")) ? "eSIM 개통" : "eSIM 추가", 300, 117);
                }

                {
                    String value3 = modelName;
                    StringBuilder builder3 = new StringBuilder(value3);

                    // The detail kind is appended only after a non-empty model name. An empty
                    // model name prints "미적용". modelName must be non-null.
                    if (builder3.length() > 0 && !StringUtils.isEmpty(subscription.getPlanDetailKind()))
                    {
                        builder3.append(", ");
                        builder3.append(subscription.getPlanDetailKind());
                    }

                    if (builder3.length() == 0)
                        value3 = "미적용";
                    else
                        value3 = builder3.toString();
                    drawText(canvas, value3, 152, 93);

                    value3 = StringUtils.isEmpty(contract2.getSummary()) ? "미적용" : contract2.getSummary();
                    drawCellWithAlign(canvas, value3, 152, 550, 83, 47, 10, 0, 4);
                }

                // Stamped with the current system time in the default time zone, so each render of
                // the same contract differs.
                String printDate = "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                drawTextAt(canvas , printDate, 25, 18, 7, 0);
            }
        }
        else if (targetName.contains("요금") && targetName.contains("수납") && targetName.contains("요청"))
        {
            if (n == 0)
            {
                drawMarkV(canvas, 246, 581);

                String s = formatAmount(subscription.getAddFeeTotal())+"원";
                drawTextAt(canvas, s, 295, 430, 12, 1);

                drawMarkV(canvas, 387, 353);

                // A count of 1 marks the single option. Any other count marks the other option and
                // prints the count.
                if (subscription.getAddFeeCount() == 1)
                    drawMarkV(canvas, 172, 225);
                else
                {
                    drawMarkV(canvas, 280, 225);
                    drawTextAt(canvas, subscription.getAddFeeCount()+"", 331, 225, 12, 2);
                }

                drawTextAt(canvas , contract2.getApplicantName(), 82, 85, 9, 0);
                drawTextAt(canvas , contract2.getPhoneNumber(), 72, 61, 9, 0);
            }
        }
        else if (targetName.contains("표준") && targetName.contains("안내") && !targetName.contains("구독"))
        {
            if (n == 0)
            {
                String content = formatAmount(monthlyPrice);
                drawTextAt(canvas, content, 99, 654, content.length() > 7 ? 9 : 11, 2);

                content = formatAmount(installmentCode + addedCount);
                // These cells take their size from the monthly price text, so the first three
                // columns change size together.
                drawTextAt(canvas, content, 159, 654, formatAmount(monthlyPrice).length() > 7 ? 9 : 11, 2);

                content = formatAmount(extraFee + accessoryFee + addOnFee + installFee);
                drawTextAt(canvas, content, 219, 654, formatAmount(monthlyPrice).length() > 7 ? 9 : 11, 2);

                content = formatAmount(contractTotal);
                drawTextAt(canvas, content, 347, 654, formatAmount(contractTotal).length() > 7 ? 9 : 11, 2);

                drawTextAt(canvas, "" + monthCount, 371, 681, 7, 1);
                drawTextAt(canvas, "5.9", 415, 681, 7, 1);
                drawTextAt(canvas, formatAmount(deviceFee), 412, 654, 11, 2);
                drawTextAt(canvas, formatAmount(baseFee), 527, 654, 11, 2);

                content = formatAmount(cardDiscount2 + insuranceAddon);
                drawTextAt(canvas, content , 283, 654, content.length() > 7 ? 9 : 11, 2);
                drawCell(canvas, planName, 55, 132, 594, 560, 9, 1);

                drawTextAt(canvas, formatAmount(basicFee), 198, 582, 11, 2);
                drawTextAt(canvas, formatAmount(discount), 290, 582, 11, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 402, 582, 11, 2);
                drawTextAt(canvas, formatAmount(baseFee2), 528, 583, 11, 2);
                drawTextAt(canvas, formatAmount(adjustedBaseFee), 527, 541, 11, 2);

                if (subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if (subscription.isGongsiMode())
                    {
                        if (!excluded)
                            drawMarkV(canvas, 407, 475);
                    }
                    else if (subscription.getTargetValue() > 0)
                    {
                        drawMarkV(canvas, 472, 475);
                    }
                }

                content = formatAmount(deposit);
                drawTextAt(canvas, content, 530, 450, 11, 2);

                // Choice mode with the flag set prints 0 instead of fullPrice.
                content = formatAmount(subscription.isChoiceMode() && subscription.isFlagOn() ? 0 : fullPrice);
                drawTextAt(canvas, content, 530, 416, 11, 2);
                drawTextAt(canvas, contract2.getSignerName(), 156, 105, 11, 1);
                drawTextAt(canvas, contract2.getYear() + "." + contract2.getMonth() + "." + contract2.getDay(), 512, 110, 11, 2);
            }
        }
        else if (targetName.contains("표준") && targetName.contains("안내") && targetName.contains("구독"))
        {
            if (n == 0)
            {
                String content = formatAmount(monthlyPrice);
                drawTextAt(canvas, content, 99, 652, content.length() > 7 ? 9 : 10, 2);

                content = formatAmount(installmentCode + addedCount);
                drawTextAt(canvas, content, 160, 652, 10, 2);

                content = formatAmount(extraFee + accessoryFee + addOnFee + installFee);
                drawTextAt(canvas, content, 224, 652, 10, 2);

                // Same percentage-or-amount rule as the application forms. This cell shows it for
                // every rental type, with no check on the subscription types.
                content = formatAmount((subscription.isRental() && subscription.getDiscountInfo().getUnit() == Product.DiscountUnit.PERCENT)
                        ? (int)(subscription.getContractFee() *(subscription.getDiscountPeriod()/100.0f)) :
                        subscription.getDiscountPeriod());
                drawTextAt(canvas, content, 285, 652, 10, 2);

                content = formatAmount(contractTotal);
                drawTextAt(canvas, content, 351, 652, content.length() > 7 ? 9 : 10, 2);

                drawTextAt(canvas, "" + monthCount, 372, 679, 7, 1);
                drawTextAt(canvas, "5.9", 413, 679, 7, 1);
                drawTextAt(canvas, formatAmount(deviceFee), 418, 652, 10, 2);
                drawTextAt(canvas, formatAmount(baseFee), 530, 652, 10, 2);

                drawCellWithAlign(canvas, planName, 50, 140, 595, 570, 9, 1, 5);

                drawTextAt(canvas, formatAmount(basicFee), 202, 578, 10, 2);
                drawTextAt(canvas, formatAmount(discount), 304, 578, 10, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 405, 578, 10, 2);
                drawTextAt(canvas, formatAmount(baseFee2), 530, 578, 10, 2);
                drawTextAt(canvas, formatAmount(adjustedBaseFee), 530, 537, 10, 2);

                if (subscription.getDiscountMode() != AgreementType.NONE)
                {
                    if (subscription.isGongsiMode())
                    {
                        if (!excluded)
                            drawMarkV(canvas, 409, 472);
                    }
                    else if (subscription.getTargetValue() > 0)
                    {
                        drawMarkV(canvas, 474, 472);
                    }
                }

                content = formatAmount(deposit);
                drawTextAt(canvas, content, 538, 445, 11, 2);

                content = formatAmount(subscription.isChoiceMode() && subscription.isFlagOn() ? 0 : fullPrice);
                drawTextAt(canvas, content, 538, 412, 11, 2);
                drawTextAt(canvas, contract2.getSignerName(), 157, 105, 10, 1);
                drawTextAt(canvas, contract2.getYear() + ".", 463, 110, 10, 2);
                drawTextAt(canvas, contract2.getMonth() + ".", 498, 110, 10, 2);
                drawTextAt(canvas, contract2.getDay(), 537, 110, 10, 2);
            }
        }
        else if (targetName.contains("스폰서") && targetName.contains("단말") && targetName.contains("지원금"))
        {
            if (n == 0)
            {

                drawTextAt(canvas, contract2.getApplicantName(), 398, 762, 8, 1);

                drawTextAt(canvas , contract2.getSignerName(), 472, 762, 8, 1);

                drawTextAt(canvas , contract2.getPhoneNumber(), 518, 762, 8, 1);

                // Course marks and the installment amount appear only in public-subsidy mode when
                // not excluded. Plan kinds other than the two courses get the amount without a
                // mark.
                if (subscription.isGongsiMode() && !excluded)
                {
                    if (subscription.getPlanType() == PlanKind.KT_SIMPLE_COURSE)
                        drawMarkV(canvas, 140, 738);
                    else if (subscription.getPlanType() == PlanKind.KT_BASIC_COURSE)
                        drawMarkV(canvas, 204, 738);

                    drawTextAt(canvas, formatAmount(installmentCode), 300, 714, 10, 2);
                }

                if (addedCount > 0)
                {
                    drawMarkV(canvas, 140, 504);
                    drawTextAt(canvas, formatAmount(addedCount), 300, 480, 8, 2);
                }

                if (!subscription.getPlan().isStandalone())
                {
                    drawMarkV(canvas, 146, 264);
                    // Only limits of 12 or 24 get a mark. The base amount is still printed for any
                    // other value.
                    if (subscription.getDisplayLimit() == 12)
                        drawMarkV(canvas, 353, 264);
                    else if (subscription.getDisplayLimit() == 24)
                        drawMarkV(canvas, 315, 264);

                    drawTextAt(canvas, formatAmount(subscription.calcDiscountBase(true)), 530, 263, 10, 2);
                }

                drawTextAt(canvas, contract2.getYear() + ".  " + contract2.getMonth() + ".  " + contract2.getDay(), 82, 84, 8, 0);
            }
        }
        else if (targetName.contains("스폰서") && targetName.contains("약정") )
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 403, 762, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 472, 762, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 522, 762, 8, 1);

                if (subscription.isChoiceMode() && subscription.getTargetValue() > 0)
                {
                    drawMarkV(canvas, 142, 740);

                    // A target of 12 picks its mark by the flag. Any other positive target uses
                    // the mark at 341.
                    if (subscription.getTargetValue() == 12)
                    {
                        if (subscription.isFlagOn())
                            drawMarkV(canvas, 435, 740);
                        else
                            drawMarkV(canvas, 390, 740);
                    }
                    else
                        drawMarkV(canvas, 341, 740);
                }

                if (!subscription.getPlan().isStandalone())
                {
                    drawMarkV(canvas, 146, 264);
                    if (subscription.getDisplayLimit() == 12)
                        drawMarkV(canvas, 353, 264);
                    else if (subscription.getDisplayLimit() == 24)
                        drawMarkV(canvas, 315, 264);

                    drawTextAt(canvas, formatAmount(subscription.calcDiscountBase(true)), 530, 263, 10, 2);
                }

                if (addedCount > 0)
                {
                    drawMarkV(canvas, 141, 502);
                    drawTextAt(canvas, formatAmount(addedCount), 300, 478, 8, 2);
                }

                if (subscription.getTargetValue() == 12)
                {
                    if (subscription.isFlagOn())
                        drawMarkV(canvas, 390, 502);
                    else
                        drawMarkV(canvas, 390, 502);
                }
                else
                    drawMarkV(canvas, 341, 502);

                drawTextAt(canvas, contract2.getYear() + ".  " + contract2.getMonth() + ".  " + contract2.getDay(), 82, 79, 8, 0);
            }
        }
        else if(targetName.contains("개인") && targetName.contains("정보") && targetName.contains("동의") && !targetName.contains("활용"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 351, 771, 8, 1);
                drawTextAt(canvas , contract2.getSignerName(), 436, 771, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 510, 771, 8, 1);
            }
        }
        else if (targetName.contains("선택약정") && targetName.contains("재약정"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 405, 759, 8, 1);

                drawTextAt(canvas , contract2.getSignerName(), 463, 759, 8, 1);
                drawTextAt(canvas , contract2.getPhoneNumber(), 521, 759, 8, 1);
                drawTextAt(canvas, planName, 330, 670, 12, 1);

                drawTextAt(canvas, ""+subscription.getTargetValue(), 398, 642, 12, 2);
                drawTextAt(canvas, formatAmount(contractDiscount), 400, 615, 12, 2);

                // substring(2) keeps the last two digits of a four-digit year.
                drawTextAt(canvas, contract2.getYear().substring(2), 96, 116, 7, 2);
                drawTextAt(canvas, contract2.getMonth(), 123, 116, 7, 2);
                drawTextAt(canvas, contract2.getDay(), 154, 116, 7, 2);
            }
        }
        else if(targetName.contains("폰케어"))
        {
            if(targetName.contains("아이폰17"))
            {
                if (n == 0)
                {
                    drawTextAt(canvas, customerName, 298, 738, 8, 0);
                    drawTextAt(canvas, contract2.getSerialNumber(), 463, 738, 8, 0);

                    if (modelName.contains("플러스"))
                        drawMarkV(canvas, 242, 672);
                    else if (modelName.toUpperCase().contains("파손"))
                        drawMarkV(canvas, 440, 672);
                }
                else if (n == 2)
                {
                    drawTextAt(canvas, contract2.getYear(), 245, 588, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 588, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 588, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 245, 473, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 473, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 473, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 247, 228, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 228, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 228, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 249, 152, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 152, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 152, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 248, 62, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 62, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 62, 8, 2);
                }
            }
            // This is a separate if, not else-if, so a "폰케어" name containing "아이폰17" runs both
            // blocks. "아이폰" is listed here but no inner branch handles it, so such names draw
            // nothing more and stay out of the generic layout in the final else.
            if(targetName.contains("심플") || targetName.contains("웨어러블") || targetName.contains("중고") || targetName.contains("폴더블") || targetName.contains("아이폰"))
            {
                // n is not checked here, so the dates are drawn at the same place on every page of
                // the form.
                if(targetName.contains("폴더블"))
                {

                    drawTextAt(canvas, contract2.getYear(), 262, 108, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 295, 108, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 335, 108, 8, 2);

                }
                else if(targetName.contains("심플"))
                {
                    if (n == 0)
                    {
                        drawTextAt(canvas, customerName, 302, 717, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 717, 8, 0);

                        if (modelName.contains("폴드"))
                            drawMarkV(canvas, 174, 635);
                        else if (modelName.contains("고급"))
                            drawMarkV(canvas, 280, 635);
                        else if (modelName.contains("일반"))
                            drawMarkV(canvas, 386, 635);
                        else if (modelName.contains("파손"))
                            drawMarkV(canvas, 491, 635);
                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas , contract2.getYear(), 247, 331, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 331, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 331, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 249, 178, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 178, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 178, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 248, 98, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 283, 98, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 324, 98, 8, 2);
                    }
                }
                else if(targetName.contains("웨어러블"))
                {
                    if (n == 0)
                    {

                        drawTextAt(canvas, customerName, 302, 718, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 718, 8, 0);

                        if (modelName.contains("패드"))
                            drawMarkV(canvas, 213, 634);
                        else if (modelName.contains("웨어러블"))
                            drawMarkV(canvas, 434, 634);

                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas, contract2.getYear(), 247, 475, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 475, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 475, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 247, 288, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 288, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 288, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 249, 206, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 283, 206, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 324, 206, 8, 2);

                    }
                }

                else if (targetName.contains("중고"))
                {

                    if (n == 0)
                    {
                        drawTextAt(canvas, customerName, 302, 719, 8, 0);
                        drawTextAt(canvas, contract2.getSerialNumber(), 470, 719, 8, 0);

                        // Models containing "i-" use the right-hand set of marks, the rest the
                        // left-hand set. "고급" is tested before "파손".
                        if (modelName.contains("i-"))
                        {
                            if (modelName.contains("고급"))
                                drawMarkV(canvas, 404, 644);
                            else if (modelName.contains("파손"))
                            {
                                // toUpperCase() makes any a or A anywhere in the model name count.
                                if (modelName.toUpperCase().contains("A"))
                                    drawMarkV(canvas, 510, 644);
                                else
                                    drawMarkV(canvas, 457, 644);
                            }
                        }
                        else
                        {
                            if (modelName.contains("고급"))
                                drawMarkV(canvas, 135, 644);
                            else if (modelName.contains("파손"))
                            {
                                if (modelName.contains("폴더블"))
                                {
                                    if (modelName.toUpperCase().contains("A"))
                                        drawMarkV(canvas, 349, 644);
                                    else
                                        drawMarkV(canvas, 296, 644);
                                }
                                else
                                {
                                    if (modelName.toUpperCase().contains("A"))
                                        drawMarkV(canvas, 241, 644);
                                    else
                                        drawMarkV(canvas, 188, 644);
                                }

                            }
                        }
                    }
                    else if (n == 1)
                    {
                        drawTextAt(canvas, contract2.getYear(), 245, 329, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 329, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 329, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 247, 174, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 174, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 174, 8, 2);

                        drawTextAt(canvas, contract2.getYear(), 246, 93, 8, 2);
                        drawTextAt(canvas, contract2.getMonth(), 281, 93, 8, 2);
                        drawTextAt(canvas, contract2.getDay(), 322, 93, 8, 2);

                    }

                }
            }
            else
            {
                if (n == 0)
                {
                    drawTextAt(canvas, customerName, 298, 739, 8, 0);
                    drawTextAt(canvas, contract2.getSerialNumber(), 462, 739, 8, 0);

                    if (modelName.contains("폴드"))
                        drawMarkV(canvas, 167, 660);
                    else if (modelName.toUpperCase().contains("VVIP"))
                        drawMarkV(canvas, 212, 660);
                    else if (modelName.contains("고급"))
                        drawMarkV(canvas, 258, 660);
                    else if (modelName.contains("일반"))
                        drawMarkV(canvas, 302, 660);
                    else if (modelName.contains("파손"))
                        drawMarkV(canvas, 346, 660);
                }
                else if (n == 2)
                {
                    drawTextAt(canvas, contract2.getYear(), 245, 579, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 579, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 579, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 245, 468, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 468, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 322, 468, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 247, 228, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 228, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 228, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 249, 154, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 154, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 154, 8, 2);

                    drawTextAt(canvas, contract2.getYear(), 248, 67, 8, 2);
                    drawTextAt(canvas, contract2.getMonth(), 283, 67, 8, 2);
                    drawTextAt(canvas, contract2.getDay(), 324, 67, 8, 2);
                }
            }

        }
        else if (targetName.contains("카드") && targetName.contains("등록"))
        {
            // n is not checked, so this form is filled on every page. substring(3) keeps only the
            // last digit of a four-digit year and throws if the year is shorter than four
            // characters.
            drawTextAt(canvas, contract2.getYear().substring(3), 228, 722, 8, 0);
            drawTextAt(canvas, contract2.getMonth(), 250, 722, 8, 0);
            drawTextAt(canvas, contract2.getDay(), 275, 722, 8, 0);

            {
                String b = subscription.getMainFeeTitle();

                String v = "";
                // The first match wins. A title containing none of the names prints an empty
                // string. getMainFeeTitle() must be non-null.
                if (b.contains("롯데카드"))
                    v = "롯데카드";
                else if (b.contains("국민카드"))
                    v = "국민카드";
                else if (b.contains("신한카드"))
                    v = "신한카드";
                else if (b.contains("우리카드"))
                    v = "우리카드";
                else if (b.contains("현대카드"))
                    v = "현대카드";
                else if (b.contains("삼성카드"))
                    v = "삼성카드";
                else if (b.contains("하나카드"))
                    v = "하나카드";
                else if (b.contains("BC카드"))
                    v = "BC카드";

                drawTextAt(canvas, v, 213, 699, 7, 1);

                drawTextAt(canvas, formatAmount(subscription.getMainFeeCapped()), 221, 684, 8, 2);
                // Only terms of 24 and 36 are marked.
                if (subscription.getMainFeeRate() == 24)
                {
                    drawMarkV(canvas, 423, 685);
                }
                else if (subscription.getMainFeeRate() == 36)
                {
                    drawMarkV(canvas, 466, 685);
                }
            }
        }
        else if (targetName.contains("5G") && targetName.contains("커버리지"))
        {
            if(n==0)
            {
                // substring(2) keeps the last two digits of a four-digit year.
                drawTextAt(canvas, contract2.getYear().substring(2), 482, 506, 6, 2);
                drawTextAt(canvas, contract2.getMonth(), 510, 506, 6, 2);
                drawTextAt(canvas, contract2.getDay(), 532, 506, 6, 2);
            }
        }
        else if (targetName.contains("디바이스") && targetName.contains("단독"))
        {
            if(n == 0)
            {
                drawTextAt(canvas, contract2.getApplicantName(), 402, 766, 7, 1);
                drawTextAt(canvas, contract2.getSignerName(), 464, 766, 7, 1);
                drawTextAt(canvas, contract2.getPhoneNumber(), 522, 766, 7, 1);
                {
                    // Names containing "(" leave everything below the header blank.
                    if (!targetName.contains("("))
                    {
                        drawCellWithAlign(canvas, "모델명 : " + customerName, 139, 380, 713, 685, 9, 0, 4);

                        drawCellWithAlign(canvas, "일련번호 : " + (contract2.getSerialNumber() == null ? "" : contract2.getSerialNumber()), 384, 550, 713, 685, 9, 0, 4);
                        // A zero month count marks the first option; any other count marks the
                        // second.
                        if (monthCount == 0)
                            drawMarkV(canvas, 439, 684);
                        else
                            drawMarkV(canvas, 480, 684);

                        drawTextAt(canvas, formatAmount(monthlyPrice), 164, 650, 11, 2);

                        drawTextAt(canvas, formatAmount(installmentCode + addedCount), 262, 650, 11, 2);

                        drawTextAt(canvas, formatAmount(extraFee + accessoryFee + addOnFee) + " / " + formatAmount(installFee), 164, 621, 11, 2);
                        drawTextAt(canvas, formatAmount(contractTotal), 262, 621, 11, 2);

                        drawTextAt(canvas, formatAmount(cardDiscount2 + insuranceAddon), 355, 621, 11, 2);

                        drawTextAt(canvas, "" + monthCount, 412, 662, 7, 1);
                        // This cell adds deviceFee to contractTotal, while the standard notice
                        // forms show the two separately.
                        drawTextAt(canvas, formatAmount(contractTotal + deviceFee), 454, 622, 11, 2);
                        drawTextAt(canvas, formatAmount(baseFee), 550, 622, 11, 2);

                        drawTextAt(canvas, "" + monthCount, 132, 608, 6, 1);
                        drawTextAt(canvas, formatAmount(deviceFee), 237, 608, 6, 2);

                    }
                }
            }

        }
        else if(targetName.contains("안심 폰교체"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, customerName, 300, 705, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 464, 705, 8, 0);

                // Checked in order with a case-sensitive contains, so a code containing several of
                // the letters gets only the first mark.
                if (subscription.getDiscountCode().contains("L"))
                {
                    drawMarkV(canvas, 220, 500);
                }
                else if (subscription.getDiscountCode().contains("M"))
                {
                    drawMarkV(canvas, 345, 500);
                }
                else if (subscription.getDiscountCode().contains("S"))
                {
                    drawMarkV(canvas, 465, 500);
                }


                drawTextAt(canvas, contract2.getYear(), 85, 98, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 160, 98, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 230, 98, 6, 2);
            }
            else if (n == 1)
            {
                drawTextAt(canvas , contract2.getYear(), 246, 536, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 536, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 536, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 246, 389, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 389, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 389, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 246, 222, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 222, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 222, 6, 2);

                drawTextAt(canvas , contract2.getYear(), 91, 88, 6, 2);
                drawTextAt(canvas , contract2.getMonth(), 145, 88, 6, 2);
                drawTextAt(canvas , contract2.getDay(), 203, 88, 6, 2);
            }
        }
        else if(targetName.contains("체인지") )
        {
            // Names with "가이드" get nothing drawn.
            if(targetName.contains("안심") && !targetName.contains("가이드"))  {
                if( targetName.contains("미리보상")) {
                   if (n == 0)
                   {
                       // Public-subsidy mode always prints "24개월"; otherwise the target value is
                       // used.
                       drawTextAt(canvas, subscription.isGongsiMode() ? "24개월" : subscription.getTargetValue() + "개월", 170, 673, 7, 1);
                       drawTextAt(canvas, customerName, 301, 673, 7, 0);
                       drawTextAt(canvas, contract2.getSerialNumber(), 465, 673, 7, 0);

                       drawTextAt(canvas, contract2.getYear(), 218, 107, 8, 2);
                       drawTextAt(canvas , contract2.getMonth(), 254, 107, 8, 2);
                       drawTextAt(canvas , contract2.getDay(), 292, 107, 8, 2);
                   }
                } else {
                    if (n == 0)
                    {
                        drawTextAt(canvas, contract2.getYear(), 81, 47, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 159, 47, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 227, 47, 8, 2);
                    }
                    else if (n==1)
                    {
                        drawTextAt(canvas , contract2.getYear(), 74, 568, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 149, 568, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 220, 568, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 420, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 420, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 420, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 335, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 335, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 335, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 193, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 193, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 193, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 245, 130, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 280, 130, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 320, 130, 8, 2);

                        drawTextAt(canvas , contract2.getYear(), 85, 44, 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), 137, 44, 8, 2);
                        drawTextAt(canvas , contract2.getDay(), 200, 44, 8, 2);
                    }
                }
            }
        }
        else if(targetName.contains("슈퍼") && targetName.contains("찬스"))
        {
            // The "플러스" variant draws nothing. For the others, pages 0, 2 and 3 are filled and
            // page 1 is left blank.
            if(targetName.contains("iPhone") && !targetName.contains("플러스")) {
                if(n == 0) {
                    drawTextAt(canvas, customerName, 286, 633, 8, 0);
                    drawTextAt(canvas , contract2.getSerialNumber(), 460, 633, 8, 0);
                }
                else if(n == 2) {
                    int[] yPos = new int[]{326, 108};
                    int[] xPos = new int[]{175, 196, 221};

                    for(int i = 0; i < 2; i++) {
                        // Only the last year digit fits here. The three xPos columns hold year,
                        // month and day, repeated for each row in yPos.
                        drawTextAt(canvas , contract2.getYear().substring(3), xPos[0], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), xPos[1], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getDay(), xPos[2], yPos[i], 8, 2);
                    }
                }
                else if(n == 3) {
                    int[] yPos = new int[]{503, 265, 184};
                    int[] xPos = new int[]{185, 206, 229};

                    for(int i = 0; i < 3; i++) {
                        drawTextAt(canvas , contract2.getYear().substring(3), xPos[0], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getMonth(), xPos[1], yPos[i], 8, 2);
                        drawTextAt(canvas , contract2.getDay(), xPos[2], yPos[i], 8, 2);
                    }
                }
            }
        }
        else if(targetName.contains("렌탈"))
        {
            // Rental amounts and dates are computed here but nothing is drawn on the page.
            FeeCalculator calc = new FeeCalculator(subscription.getCarrier(), subscription.getDiscountMode() , subscription);
            // The cast applies to the sum before the integer division, so the remainder is
            // dropped. 600000 + 120000 over 24 months gives 30000, and 720010 also gives 30000.
            int normalMonthly = (int)(calc.getBeforeInfo().getY() + calc.getBeforeInfo().getZ()) / monthCount;

            if (subscription.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT)
            {
                double deviceOnly = calc.getBeforeInfo().getX();
                Math.floor((double)(int)(deviceOnly / monthCount) * (int)((double) monthCount / (monthCount - subscription.getDiscountInfo().getPaidCount())) / 10.0);
            }

            contract2.getYear();
            contract2.getMonth();
            contract2.getDay();

            Calendar c = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();

            // parseInt throws NumberFormatException if any date part is empty or not numeric.
            c.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
            // Calendar months are zero-based, hence the -1. Hour and minute keep the current time
            // of day from getInstance().
            c.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) -1 );
            c.set(Calendar.DATE, Integer.parseInt(contract2.getDay()));

            // c becomes 12 months after the contract date.
            c.add(Calendar.MONTH, 12);

            c2.set(Calendar.YEAR, Integer.parseInt(contract2.getYear()));
            c2.set(Calendar.MONTH, Integer.parseInt(contract2.getMonth()) -1 );
            // One day earlier than c. On the 1st, DATE 0 rolls back to the last day of the
            // previous month under the default lenient Calendar.
            c2.set(Calendar.DATE, Integer.parseInt(contract2.getDay()) -1);

            // c2 becomes 24 months after the day before the contract date.
            c2.add(Calendar.MONTH, 24);

            new SimpleDateFormat("yyyy.MM.dd");
        }
        else if(targetName.contains("구독") && targetName.contains("가입") && !targetName.contains("Y에디션"))
        {
            if(n == 0) {
                drawTextAt(canvas, customerName, 301, 743, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 468, 743, 8, 0);
            }
        }
        else if(targetName.contains("구독") && targetName.contains("가입") && targetName.contains("Y에디션"))
        {
            if(n == 0) {
                // The term is fixed text here and does not depend on the subscription.
                drawTextAt(canvas, "24개월", 135, 702, 8, 0);
                drawTextAt(canvas, customerName, 301, 702, 8, 0);
                drawTextAt(canvas, contract2.getSerialNumber(), 468, 702, 8, 0);

                drawTextAt(canvas, contract2.getYear(), 80, 70, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 160, 70, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 230, 70, 8, 2);
            }
            else if(n==1) {
                drawTextAt(canvas , contract2.getYear(), 65, 632, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 148, 632, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 220, 632, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243, 450, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 450, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 450, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243,  353, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 353, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 353, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 243, 192, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 280, 192, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 320, 192, 8, 2);
            }
        }
        else if(targetName.contains("S24") && targetName.contains("사전예약") && targetName.contains("동의"))
        {
            if (n == 0)
            {
                drawTextAt(canvas, contract2.getMonth(), 452, 537, 10, 2);
                drawTextAt(canvas , contract2.getDay(), 500, 537, 10, 2);
            }
        }
        else if((!targetName.contains("전환지원금") || !targetName.contains("확인"))
                && targetName.contains("갤럭시") && targetName.contains("AI") && targetName.contains("클럽"))
        {
            if(n == 0)
            {
                drawTextAt(canvas, customerName, 305, 725, 8, 0);
                drawTextAt(canvas , contract2.getSerialNumber(), 465, 725, 8, 0);

                drawTextAt(canvas , contract2.getYear(), 90, 55, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 166, 55, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 234, 55, 8, 2);
            }
            else if(n == 1)
            {
                drawTextAt(canvas , contract2.getYear(), 72, 470, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 151, 470, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 222, 470, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 247, 294, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 283, 294, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 324, 294, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 247, 196, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 282, 196, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 323, 196, 8, 2);

                drawTextAt(canvas , contract2.getYear(), 249, 69, 8, 2);
                drawTextAt(canvas , contract2.getMonth(), 285, 69, 8, 2);
                drawTextAt(canvas , contract2.getDay(), 326, 69, 8, 2);
            }
        }
    }
}
