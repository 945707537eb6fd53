/*
 * Renders the price breakdown of a mobile device detail screen from a PhonePlan model, and applies
 * the results that come back from plan selection. updatePlanView reads fees, installments, line
 * discounts, option discounts, customer-type discounts and extra plans from detailModel and writes
 * them into the many TextViews, toggling visibility and enabled state. In the SIM branch it also
 * writes back into the model. applyPlanResult either installs a new plan or, for release codes 502
 * and 301, recomputes the model, may switch the discount mode, and reports what was dropped
 * through showReleaseToast. All methods share detailModel, carrier and the static context, so
 * these must be set before any of them run.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.BaseDetailFlow;
import app.util.FeeCalculator;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.model.PhonePlan;
import app.model.AgreementType;
import app.model.PriceType;
import app.model.DeferralPolicy;
import app.model.PlanDetail;
import app.model.SelectedPlan;
import app.model.ServicePlan;
import app.api.response.ProductListParser;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.telecom.Carrier;
import app.product.RentalType;
import options.OptionItem;
import listeners.SpecController;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Map;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
   /**
    * Static, so every instance shares it. It is passed to ToastUtil.show and to ProductListParser,
    * so it must hold a value before those calls run.
    */
   private static androidx.appcompat.app.c_2 context;
   TextView subtitleText;
   TextView addonNamesText;
   TextView addonNamesText2;
   TextView daysText;
   AppCompatImageView closeButton;
   RelativeLayout bottomLayout;
   RelativeLayout contractLayout;
   TextView couponText;
   BaseDetailFlow detailFlow;
   RelativeLayout deferLayout;
   MessageDialog alertDialog;
   TextView benefitText;
   TextView limitText;
   TextView monthlyPriceText;
   TextView feeDetailText;
   /**
    * Read in applyPlanResult as the count of removed items for the other-discount flag, alongside
    * the removed*Cnt arguments.
    */
   int optionCount;
   TextView addonLabel;
   TextView monthText;
   TextView totalPriceText;
   View divider;
   TextView installmentDetailText;
   TextView contractPeriodText;
   TextView deadlineText;
   TextView optionPriceText;
   TextView countText;
   String previousCode;
   TextView countText2;
   TextView contractText2;
   TextView cardInfoText;
   TextView interestText;
   TextView installmentText;
   TextView esimNoticeText;
   TextView benefitText2;
   TextView benefitDescText;
   TextView contractDiscountText;
   TextView discountedPriceText;
   ImageView thumbnailView;
   TextView contractMonthsText;
   TextView discountView;
   LinearLayout optionContainer;
   TextView addonTotalText;
   ViewGroup itemContainer;
   /**
    * Decides which rows updatePlanView shows: the extras section is only handled for Carrier.LG
    * and Carrier.KT. It also picks the deferral label and feeds tkIndex.
    */
   private Carrier carrier;
   TextView benefitText4;
   LinearLayout dialogLayout;
   /**
    * Combined with carrier for the tk_idx request parameter. In applyPlanResult, a null value
    * together with Carrier.LG selects the 12 value instead of 24.
    */
   private Carrier subTelecom;
   TextView extraTotalText;
   TextView categoryText;
   RelativeLayout defaultOptionLayout;
   RelativeLayout feeLayout;
   TextView bugaServiceText;
   TextView contractText;
   LinearLayout extraContainer;
   EditText inputField;
   private SpecController specView;
   LinearLayout buttonContainer;
   AutoCompleteTextView searchInput;
   TextView consultNoticeText;
   TextView cardNameText;
   ImageView closeIcon;
   TextView summaryText;
   ImageView iconImage;
   TextView subtitleText2;
   TextView extraPeriodText;
   private PlanDetail planDetail;
   TextView dataUsageText;
   TextView dateText;
   TextView cardHeaderText;
   TextView amountText;
   TextView boramButton;
   TextView amountLabelText;
   TextView discountTitleText;
   private final int presetValue;
   private final int defaultValue;
   private final int extraValue;
   private boolean dirty;
   private final Map listenerMap;
   private final Map optionMap;
   /**
    * Central model that every method here reads. updatePlanView and applyPlanResult also mutate
    * it, so later reads see those changes.
    */
   private PhonePlan detailModel;
   boolean confirmed;
   /**
    * Set together with pendingPlanName by the openDalmelinSelector response: taken from hasPlanFlag
    * on success, false otherwise.
    */
   boolean flagged;
   /**
    * Null until the first openDalmelinSelector response arrives. Once set, every later call goes
    * straight to validateProducts without a request.
    */
   String pendingPlanName;

   /**
    * Writes every price row from detailModel, then calls rebuildPriceBlocks and scheduleRefresh.
    * It is not read-only: in the no-contract SIM branch it rewrites the condition text, benefit
    * note, support text and extra fee of the model.
    */
   private void updatePlanView() {
      this.findViewById(2131299291).setVisibility(8);
      this.searchInput.clearFocus();
      // These two pixel sizes are the start and end paddings used later: the larger pair goes with
      // a priced row and the smaller end padding with a zero-price row.
      int sp15 = this.getResources().getDimensionPixelSize(2131165378);
      int sp10 = this.getResources().getDimensionPixelSize(2131165278);
      String deviceName = this.detailModel.getDeviceModelName();
      // The raw fee without VAT is appended in parentheses only when hasPlanFlag is true;
      // otherwise the bare model name is shown.
      String deviceLabel = this.detailModel.hasPlanFlag() ? deviceName + "(" + this.formatWon(this.detailModel.getRawFee(false), false) + ")" : deviceName;
      this.limitText.setText(deviceLabel);
      if (this.detailModel.getRawFee(true) == 0) {
         this.feeDetailText.setText("");
         this.monthlyPriceText.setText("0원");
      } else {
         int baseFee = this.detailModel.getRawFee(false);
         // VAT is one tenth of the base by integer division, e.g. base 45,455 gives 4,545 and the
         // text "(45,455+4,545)". The large total is read from getRawFee(true), not summed here.
         int baseVat = baseFee / 10;
         int totalFee = this.detailModel.getRawFee(true);
         String feeText = "(" + StringUtils.formatNumber("" + baseFee) + "+" + StringUtils.formatNumber("" + baseVat) + ")";
         this.feeDetailText.setText(feeText);
         this.monthlyPriceText.setText(this.formatWon(totalFee, false));
      }

      // Zero months shows the fixed no-contract label; any other value shows the count with the
      // month suffix.
      this.monthText.setText(this.detailModel.getInstallmentMonths() == 0 ? "무약정" : this.detailModel.getInstallmentMonths() + "개월");
      // Same pattern as the monthly fee: the detail shows the non-VAT amount plus a tenth (30,000
      // gives "(30,000+3,000)") and the total comes from calcDiscountBase(true). A zero or
      // negative amount blanks the detail and shows "0원".
      int installmentFee = this.detailModel.calcDiscountBase(false);
      if (installmentFee > 0) {
         String installmentFeeText = "(" + StringUtils.formatNumber("" + installmentFee) + "+" + StringUtils.formatNumber("" + installmentFee / 10) + ")";
         this.installmentDetailText.setText(installmentFeeText);
         this.totalPriceText.setText(this.formatWon(this.detailModel.calcDiscountBase(true), true));
      } else {
         this.installmentDetailText.setText("");
         this.totalPriceText.setText("0원");
      }

      if (this.detailModel.getPlan() != null) {
         // The fee rows are hidden only when all four period fees are zero. With a null plan their
         // visibility is left as it was.
         if (this.detailModel.getPlan().getFee12() == 0 && this.detailModel.getPlan().getFee24() == 0 && this.detailModel.getPlan().getFee30() == 0 && this.detailModel.getPlan().getFee36() == 0) {
            this.addonLabel.setVisibility(8);
            this.feeLayout.setVisibility(8);
            this.monthText.setVisibility(8);
         } else {
            this.addonLabel.setVisibility(0);
            this.feeLayout.setVisibility(0);
            this.monthText.setVisibility(0);
         }
      }

      // Zero wins over isYoPlan, and isYoPlan always shows the fixed "12+12개월" text whatever the
      // target value is.
      if (this.detailModel.getTargetValue() == 0) {
         this.contractPeriodText.setText("무약정");
      } else if (this.detailModel.isYoPlan()) {
         this.contractPeriodText.setText("12+12개월");
      } else {
         this.contractPeriodText.setText(this.detailModel.getTargetValue() + "개월");
      }

      TextView contractIcon = (TextView)this.findViewById(2131299282);
      contractIcon.setText("선택약정");
      int lineDiscount = this.detailModel.calcLineDiscount(true);
      // A yo plan totals over 24 months, and other plans over targetValue months. For example,
      // 5,000 a month over 24 shows "(총 -120,000원)". A zero target gives a total of 0 even when
      // the monthly discount is positive.
      int lineDiscountTotal = this.detailModel.isYoPlan() ? lineDiscount * 24 : this.detailModel.getTargetValue() * lineDiscount;
      if (lineDiscount > 0) {
         this.countText.setText("(" + StringUtils.formatNumber("" + this.detailModel.calcLineDiscount(false)) + "+" + StringUtils.formatNumber("" + this.detailModel.calcLineDiscount(false) / 10) + ")");
         this.optionPriceText.setText(this.formatWon(lineDiscount, true));
         this.countText2.setText("(총 -" + StringUtils.formatNumber(lineDiscountTotal) + "원)");
      } else {
         this.countText.setText("");
         this.optionPriceText.setText("0원");
         this.countText2.setText("");
      }

      // The clickable rows are the parents of these texts. They, and the text colour, follow
      // isChoiceMode, so outside choice mode the period and option rows cannot be changed.
      View contractButton = (View)this.contractPeriodText.getParent();
      contractButton.setEnabled(this.detailModel.isChoiceMode());
      View optionButton = (View)this.optionPriceText.getParent();
      optionButton.setEnabled(this.detailModel.isChoiceMode());
      this.contractPeriodText.setTextColor(this.detailModel.isChoiceMode() ? -13421773 : -5592406);
      this.optionPriceText.setTextColor(this.detailModel.isChoiceMode() ? -13421773 : -5592406);
      // The SIM and deferral rows are only updated once spec data is loaded. Before that, they
      // keep whatever state they had.
      if (this.specView.getSpecDataOrNull() != null) {
         if (this.detailModel.hasContract()) {
            // With a contract, the carrier-specific deferral label is shown. The extra fee row
            // switches text, background, gravity and end padding depending on whether the fee is
            // positive.
            this.contractText2.setText(DeferralPolicy.Label.of(this.carrier));
            if (this.detailModel.getExtraFee() > 0) {
               this.installmentText.setText(this.formatWon(this.detailModel.getExtraFee(), false));
               this.installmentText.setBackgroundResource(2131230973);
               this.installmentText.setGravity(8388629);
               this.installmentText.setPadding(sp15, 0, sp15, 0);
            } else {
               this.installmentText.setText("");
               this.installmentText.setBackgroundResource(2131231597);
               this.installmentText.setGravity(8388627);
               this.installmentText.setPadding(sp15, 0, sp10, 0);
            }

            this.contractText2.setVisibility(0);
            this.installmentText.setVisibility(0);
         } else {
            // getSimTypeName and getConditionText must not be null here, because toUpperCase is
            // called on them. Without a contract id and with an ESIM SIM type, the three texts are
            // filled from the DEFFER labels. Otherwise, a previously chosen ESIM condition is
            // wiped.
            if (!this.detailModel.hasContractId() && this.detailModel.getSimTypeName().toUpperCase().contains("ESIM")) {
               this.detailModel.setConditionText(this.getDeferPlanLabel(DeferralPolicy.DeferType.DEFFER));
               this.detailModel.setBenefitNote(this.getDiscountLabel(DeferralPolicy.DeferType.DEFFER));
               this.detailModel.setSupportText(this.getSimTypeNotice(DeferralPolicy.DeferType.DEFFER));
            } else if (this.detailModel.getConditionText().toUpperCase().contains("ESIM")) {
               // The device cannot take an eSIM, so the eSIM-related choices are cleared
               this.detailModel.setConditionText("");
               this.detailModel.setBenefitNote("");
               this.detailModel.setSupportText("");
               if (this.detailModel.getExtraFee() > 0) {
                  // The extra fee is still read here before it is zeroed below, so the message
                  // names the deferral label as well whenever a fee was in place.
                  ToastUtil.show(context, "eSIM 가입불가 단말기로 변경되어 '" + DeferralPolicy.Label.of(this.carrier) + "','Nano+eSIM'이 초기화됩니다.");
               } else {
                  ToastUtil.show(context, "eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
               }
            }

            this.contractText2.setVisibility(8);
            this.installmentText.setVisibility(8);
            // Every no-contract case ends with the extra fee at 0 and both rows hidden, including
            // the branch that just filled the texts.
            this.detailModel.setExtraFee(0);
         }
      }

      // Option buttons are updated only when a plan and a non-empty item list exist. Otherwise
      // every button view is removed.
      if (this.detailModel.getPlan() != null && this.detailModel.getPlanItems() != null && this.detailModel.getPlanItems().size() > 0) {
         ArrayList optionList = new ArrayList();

         int i1;
         for(i1 = 0; i1 < this.detailModel.getPlanItems().size(); ++i1) {
            OptionItem option = new OptionItem((OptionItem)this.detailModel.getPlanItems().get(i1));
            // An item is kept if it matches the current discount mode's text or is fixed. The
            // index given to calcItemDiscount is the position in the full item list, not in
            // optionList.
            if (option.matchesQuery(this.detailModel.getDiscountMode().toString()) || option.isFixed()) {
               option.setDiscount(this.detailModel.calcItemDiscount(i1, true));
               optionList.add(option);
            }
         }

         // Walks the existing button views and reads optionList at the same position. The filtered
         // list must therefore have at least as many entries as buttonContainer has children, or
         // get throws IndexOutOfBoundsException.
         for(i1 = 0; i1 < this.buttonContainer.getChildCount(); ++i1) {
            OptionItem option = (OptionItem)optionList.get(i1);
            // Fixed options keep their current gravity and background. Non-fixed ones switch both
            // depending on whether their price is zero.
            if (!option.isFixed()) {
               if (option.getPrice() != 0) {
                  ((TextView)this.buttonContainer.getChildAt(i1)).setGravity(8388629);
                  ((TextView)this.buttonContainer.getChildAt(i1)).setBackgroundResource(2131231553);
               } else {
                  ((TextView)this.buttonContainer.getChildAt(i1)).setGravity(8388627);
                  ((TextView)this.buttonContainer.getChildAt(i1)).setBackgroundResource(2131231597);
               }
            }

            String NM = "";
            // Only a Carrier.KT item whose name contains "우리아이", or a Carrier.LG item whose name
            // contains "시그니처", gets an age note. The note is rendered as small superscript HTML
            // before the amount.
            if (this.carrier == Carrier.KT && option.getName().contains("우리아이")) {
               NM = "(만 13세 도래 시까지 할인) ";
            }

            if (this.carrier == Carrier.LG && option.getName().contains("시그니처")) {
               NM = "(만 20세 도래 시까지 할인) ";
            }

            StringBuilder NMSb = new StringBuilder();
            if (NM.length() > 0) {
               NMSb.append("<sup><font color=#eb4079><small><small><small>").append(NM).append("</small></small></small></font></sup>");
            }

            // Rounds the discount to the nearest 10. For example, 12,345 gives 1,234.5, which
            // rounds to 1,235 and then becomes 12,350. A rounded value of 0 leaves the button text
            // empty, and a negative one is shown as 0 through Math.max.
            int roundedDiscount = Math.round(option.getDiscount(false) / 10.0F) * 10;
            ((TextView)this.buttonContainer.getChildAt(i1)).setPadding(sp15, 0, option.isFixed() ? sp15 : (option.getPrice() == 0 ? sp10 : sp15), 0);
            ((TextView)this.buttonContainer.getChildAt(i1)).setText(roundedDiscount != 0 ? Html.fromHtml(NMSb + this.formatWon(Math.max(roundedDiscount, 0), true)) : "");
         }
      } else {
         this.buttonContainer.removeAllViews();
      }

      this.rebuildPriceBlocks();
      this.benefitText2.setText(this.detailModel.getBenefitLabel());
      int discountAmount = this.detailModel.calcDiscountAmount(true);
      this.benefitDescText.setText(this.formatWon(discountAmount, true));
      // A suffix is added only when getPercentValue is positive. Labels containing "차상위" or
      // "주거/교육" are checked first and get one fixed text, "연금" gets another, and all others show
      // the value.
      String label = this.detailModel.getCustomerType();
      if (this.detailModel.getPercentValue() > 0) {
         if (!label.contains("차상위") && !label.contains("주거/교육")) {
            if (label.contains("연금")) {
               label = label + "(50%, 최대 12,100원)";
            } else {
               int amount = this.detailModel.getPercentValue();
               String unit;
               if (this.detailModel.getCalcUnit() == PriceType.PERCENT) {
                  unit = "%";
               } else {
                  // For a non-percent unit, a tenth is added. For example, 11,000 becomes 12,100
                  // and the suffix "(12,100원)". The PERCENT unit shows the raw number with "%".
                  amount = this.detailModel.getPercentValue() + this.detailModel.getPercentValue() / 10;
                  unit = "원";
               }

               label = label + "(" + StringUtils.formatNumber("" + amount) + unit + ")";
            }
         } else {
            label = label + "(12,100원+35%, 최대 23,650원)";
         }
      }

      this.contractDiscountText.setText(label);
      int discountedPrice = this.detailModel.calcDiscountedPrice(true);
      this.discountedPriceText.setText(this.formatWon(discountedPrice, true));
      this.contractMonthsText.setText(StringUtils.isEmpty(this.detailModel.getSubFeeDetail()) ? "" : this.detailModel.getSubFeeDetail());
      this.discountView.setText(this.formatWon(this.detailModel.getSubFeeCount(), true));
      int discountTotal = this.detailModel.getDiscountTotalFor(true);
      this.addonTotalText.setText(this.formatWon(discountTotal, false));
      // Carriers other than Carrier.LG and Carrier.KT only hide the two buttons. extraContainer,
      // the totals and categoryText keep their earlier content.
      if (this.carrier != Carrier.LG && this.carrier != Carrier.KT) {
         this.boramButton.setVisibility(8);
         this.cardHeaderText.setVisibility(8);
      } else {
         if (this.detailModel.getExtras() != null && this.detailModel.hasExtraItems()) {
            boolean hasBoram = false;

            int i4;
            for(i4 = 0; i4 < this.detailModel.getExtras().length; ++i4) {
               // Looks for any extra with a positive count whose contract series contains the
               // BORAM120 label. The consult button appears only when this is found and the
               // carrier is Carrier.KT.
               if (this.detailModel.getExtras()[i4].getCount() > 0 && this.detailModel.getExtras()[i4].getPlan().getContractSeries().contains(ServicePlan.BORAM120.getContractLabel(true))) {
                  hasBoram = true;
                  break;
               }
            }

            if (this.carrier == Carrier.KT && hasBoram) {
               this.boramButton.setVisibility(0);
               this.boramButton.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
               this.boramButton.setOnClickListener((v) -> {
                  this.onConsultClick(v);
               });
            } else {
               this.boramButton.setVisibility(8);
            }

            // i4 is reused as a 0/1 flag: it becomes 1 when some counted extra is not a BORAM120
            // series, and that alone decides whether cardHeaderText is shown.
            i4 = 0;

            for(int i5 = 0; i5 < this.detailModel.getExtras().length; ++i5) {
               if (this.detailModel.getExtras()[i5].getCount() > 0 && !this.detailModel.getExtras()[i5].getPlan().getContractSeries().contains(ServicePlan.BORAM120.getContractLabel(true))) {
                  i4 = 1;
                  break;
               }
            }

            this.cardHeaderText.setVisibility(i4 != 0 ? 0 : 8);
            this.cardHeaderText.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);
            // The button text always comes from the first extras entry, so extras[0] and its plan
            // must be non-null here.
            this.cardHeaderText.setText(this.detailModel.getExtras()[0].getPlan().getContractLabel(true) + "\n가입하기");
            this.cardHeaderText.setOnClickListener((v) -> {
               this.showJoinInfo(v);
            });
            this.extraContainer.setVisibility(0);
            int sub = 0;
            StringBuilder members = new StringBuilder();

            // Walks the existing row views. Rows past the end of the extras array, null entries
            // and zero counts are hidden.
            for(int i = 0; i < this.extraContainer.getChildCount(); ++i) {
               if (i >= this.detailModel.getExtras().length) {
                  this.extraContainer.getChildAt(i).setVisibility(8);
               } else {
                  SelectedPlan planSelected = this.detailModel.getExtras()[i];
                  if (planSelected == null) {
                     this.extraContainer.getChildAt(i).setVisibility(8);
                  } else {
                     this.extraContainer.getChildAt(i).setVisibility(planSelected.getCount() == 0 ? 8 : 0);
                     String plan = "";
                     int extraFee = 0;
                     if (planSelected.getCount() > 0) {
                        // For example, a sub fee of 24 with count 2 gives "(24개월 <label>, 2구좌)"
                        // and a row amount of getSubFeeCount × 2. A count of 1 omits the count
                        // part.
                        plan = "(" + planSelected.getPlan().getSubFee() + "개월 " + planSelected.getPlan().getSubFeeLabel();
                        if (planSelected.getCount() > 1) {
                           plan = plan + ", " + planSelected.getCount() + "구좌";
                        }

                        plan = plan + ")";
                        extraFee = planSelected.getPlan().getSubFeeCount() * planSelected.getCount();
                     }

                     ((TextView)this.extraContainer.getChildAt(i).findViewById(2131299423)).setText(plan);
                     ((TextView)this.extraContainer.getChildAt(i).findViewById(2131299422)).setText(this.formatWon(extraFee, true));
                     // Adds the base limit times the count for every non-null entry, so getPlan
                     // must be non-null even when the count is 0.
                     sub += planSelected.getPlan().getBaseLimit() * planSelected.getCount();
                     if (planSelected.getCount() > 0) {
                        int months = planSelected.getPlan().getSubFee();
                        // A month value is appended only if its digits do not already appear in
                        // the text, so 24 followed by 24 yields "24개월" once.
                        if (!members.toString().contains(String.valueOf(months))) {
                           if (members.length() > 0) {
                              members.append(", ");
                           }

                           members.append(months).append("개월");
                        }
                     }
                  }
               }
            }

            this.extraTotalText.setText("(총 -" + StringUtils.formatNumber(sub) + "원)");
            this.benefitText4.setText(members.toString());
         } else {
            this.cardHeaderText.setVisibility(8);
            this.boramButton.setVisibility(8);
            this.extraContainer.setVisibility(8);
            this.extraTotalText.setText("");
            this.benefitText4.setText("");
         }

         String originalBundleText = this.detailModel.getBundleText();
         // The two BORAM series texts are shown as they are. Any other text has its first space
         // turned into a line break, e.g. "A B C" becomes "A\nB C". getBundleText must not be
         // null.
         if (!originalBundleText.equals(ServicePlan.BORAM120.getContractSeries()) && !originalBundleText.equals(ServicePlan.BORAM85N.getContractSeries())) {
            originalBundleText = this.detailModel.getBundleText().replaceFirst(" ", "\n");
         }

         this.categoryText.setText(originalBundleText);
      }

      this.scheduleRefresh();
   }

   /**
    * Static entry point that runs the private checkCardRemoved on the given instance, for callers
    * that hold only a reference to it.
    */
   static void checkCardStatus(final MobileDetailActivity activityModel) {
      activityModel.checkCardRemoved();
   }

   /**
    * Requests the plan list only while pendingPlanName is null. The response caches a name and a
    * flag, so later calls reuse the cached name and skip the request.
    */
   private void openDalmelinSelector(final String periodText) {
      final MobileDetailActivity activityModel = this;
      if (this.pendingPlanName == null) {
         ApiRequest dalmelinRequest = new ProductListParser(context, ProductListParser.ListType.DALMELIN_VIEW, false) {

            @Override
            public void onResponse(int code, ApiResponse2 resultTemp) {
               // A result of "Y" caches the model's plan description and flag. Any other result
               // caches the periodText argument with the flag false. Either way, the cached name
               // is shown as a toast.
               if (resultTemp.getResult().equals("Y")) {
                  activityModel.pendingPlanName = MobileDetailActivity.getDetailModel(activityModel).getPlanDescription();
                  activityModel.flagged = MobileDetailActivity.getDetailModel(activityModel).hasPlanFlag();
               } else {
                  activityModel.pendingPlanName = periodText;
                  activityModel.flagged = false;
               }

               MobileDetailActivity.showToast(activityModel, activityModel.pendingPlanName);
            }
         };
         // p_idx is sent only when the plan description is non-empty. tk_idx always depends on
         // both carrier and subTelecom.
         dalmelinRequest.addParam("tk_idx", Carrier.getTelecomIdx(this.carrier, this.subTelecom));
         dalmelinRequest.addParam("md_model", this.detailModel.getModelCode());
         if (!StringUtils.isEmpty(this.detailModel.getPlanDescription())) {
            dalmelinRequest.addParam("p_idx", this.detailModel.getPlanDescription());
         }

         dalmelinRequest.execute(true, false);
      } else {
         this.validateProducts(this.pendingPlanName);
      }

   }

   /**
    * Marks the result as premium first. Release codes 502 and 301 recompute the current model and
    * report removals. Any other code installs the result as the selected plan and refreshes the
    * view. Code 555 may then also open the special dialog or the plan picker.
    */
   private void applyPlanResult(final boolean periodSelection, final int releaseEventCode, final boolean closeAction, 
      final int removedBackupCnt, final int removedCardCnt, final int removedCustomerTypeCnt, 
      final int removedBenefitCnt, final int removedBundleCnt, final int removedCashCnt, 
      final boolean requireDialog, final PlanDetail resultSubData) {
      resultSubData.setPremium(periodSelection);
      if (releaseEventCode != 502 && releaseEventCode != 301) {
         this.setSelectedPlan(resultSubData);
         this.refreshDetailView(resultSubData);
         this.updateNoticeLines();
         if (this.checkCanProceed() && releaseEventCode == 555) {
            this.showSpecialDialog();
         }
      } else {
         // The plan is set and recalculated on detailModel before the rental check, so the check
         // below compares against the updated model.
         this.detailModel.setPlan(resultSubData);
         this.detailModel.recalculate();
         boolean require555Dialog_withCard = false;
         // For rentals not of the postpone type, a copy of the model is loaded with the new plan's
         // four fees to test whether the fee total exceeds the support amount.
         if (this.detailModel.isRental() && 
            this.detailModel.getDiscountType() != RentalType.TYPE_POSTPONE) {

            PhonePlan calcModel = new PhonePlan(this.detailModel);
            calcModel.setBaseAmountA(resultSubData.getContractFee());
            calcModel.setBaseAmountB(resultSubData.getBaseFee());
            calcModel.setBaseAmountC(resultSubData.getPremiumFee());
            calcModel.setBaseAmountD(resultSubData.getPremiumBaseFee());
            FeeCalculator calculator = calcModel.createCalcInput();
            int extra = (int) calculator.getSupport().getAmount();
            // When the total exceeds the support, choice mode is used if allowed. With no target,
            // Carrier.LG without subTelecom gets 12 with the flag on, and everything else gets 24
            // with the flag off. If switching is not allowed, or when closing with a fee the
            // discount info rejects, the discount info is cleared.
            if (calculator.getTotal(false) > extra) {
               if (this.detailModel.getDiscountInfo().canSwitchToChoice()) {
                  this.detailModel.setDiscountMode(AgreementType.CHOICE);
                  if (this.detailModel.getTargetValue() == 0) {
                     if (this.carrier == Carrier.LG && this.subTelecom == null) {
                        this.detailModel.setFinalPrice(12);
                        this.detailModel.setFlagOn(true);
                     } else {
                        this.detailModel.setFinalPrice(24);
                        this.detailModel.setFlagOn(false);
                     }
                  }
               } else {
                  require555Dialog_withCard = true;
               }
            } else if (closeAction && !this.detailModel.getDiscountInfo().allows(resultSubData.getRoundedFee(true))) {
               require555Dialog_withCard = true;
            }

            if (require555Dialog_withCard) {
               this.detailModel.clearDiscountInfo();
            }
         }

         // Each flag is true only if something of that kind was removed and the matching model
         // amount is now zero. For example, removedCardCnt 2 with a shared discount of 0 sets the
         // card flag.
         this.showReleaseToast(true, false, 
            removedBackupCnt > 0 && this.detailModel.getPointDiscount() == 0, 
            this.optionCount > 0 && this.detailModel.getOtherDiscount() == 0, 
            removedCardCnt > 0 && this.detailModel.getSharedDiscount() == 0, 
            removedCustomerTypeCnt > 0 && this.detailModel.getOptionAmount() == 0, 
            removedBenefitCnt > 0 && this.detailModel.getAddonAmount() == 0, 
            removedBundleCnt > 0 && this.detailModel.getMainFeeCapped() == 0, 
            removedCashCnt > 0 && this.detailModel.getCashDiscount() == 0, 
            requireDialog, 
            false, 
            require555Dialog_withCard);
         this.refreshAll();
      }

      // Checked after either branch, so a 555 result can open the picker on both paths. The
      // picker's choice is passed on to setPaymentInfo.
      if (releaseEventCode == 555 && this.detailModel.needsPlanPicker()) {
         PhonePlan current = this.getCurrentPresenter();
         final MobileDetailActivity activityModel = this;
         this.showPicker(false, 
            this.detailModel.getBenefitLabel(), 
            current.isPlanEmpty(), 
            current.hasPlanFlag(), 
            current.getRawFee(false), 
            (text, index, periodSelectedSearch, bundlePickerSelection) ->
               activityModel.setPaymentInfo(text, index, periodSelectedSearch, bundlePickerSelection));
      }
   }

   private void onMonthSelected(final ArrayList options, 
      final AdapterView parent, 
      final View view, 
      final int position, 
      final long id) {
      // The last entry means no months and stores 0. Any other entry must be digits followed by
      // "개월", e.g. "24개월" becomes 24. Other text makes parseInt throw NumberFormatException.
      if (position == options.size() - 1) {
         this.detailModel.setBaseDiscount(0);
      } else {
         String optionText = (String)options.get(position);
         this.detailModel.setBaseDiscount(Integer.parseInt(optionText.replace("개월", "")));
      }

      this.refreshAll();
   }

   /**
    * Runs only with a contract and a non-empty add-fee label. It subtracts six discounts from the
    * base amount. For example, base 50,000 minus discounts of 45,000 leaves 5,000, so an add-fee
    * total of 6,000 is reset with a toast. A total equal to the remainder is kept.
    */
   private void checkCardRemoved() {
      if (this.detailModel.getContract() != null && !StringUtils.isEmpty(this.detailModel.getAddFeeLabel())) {
         int remaining = this.detailModel.createCalcInput().getBaseAmount() 
            - this.detailModel.getPointDiscount() 
            - this.detailModel.getOtherDiscount() 
            - this.detailModel.getOptionAmount() 
            - this.detailModel.getAddonAmount() 
            - this.detailModel.getMainFeeCapped() 
            - this.detailModel.getCashDiscount();
         if (this.detailModel.getAddFeeTotal() > remaining) {
            this.detailModel.resetAddFee();
            ToastUtil.show(context, "수납카드가 해제되었습니다.");
         }
      }

   }
}
