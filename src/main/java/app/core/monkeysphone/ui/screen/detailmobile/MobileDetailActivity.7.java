/*
 * Drives the mobile plan detail screen, where a carrier is chosen, discounts and benefits are
 * applied, and the seller, customer and activation-date fields are kept in step with a PhonePlan
 * model. applyCardSelection is the hub: it writes the carrier pair into the model and
 * CarrierInfoHolder, then sets which rows show, their labels and the carrier defaults, and finally
 * calls the notice, button, date and layout refreshes. Spinner, checkbox and reset handlers change
 * detailModel and then call refreshAll, so the views are always rebuilt from the model.
 * Exchange-deadline notices carry "(day+N)" or "(month+N)" tokens, which are swapped for dates
 * computed from the activation calendar.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import card.CardInfo;
import app.cardissue.CardIssueFragment;
import app.dialog.NumberInputDialog;
import app.dialog.PrintFragment;
import listeners.SpecController;
import app.model.BenefitType;
import app.model.DeferralPolicy;
import app.model.MobileItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.product.Product;
import app.product.RentalType;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;

import j$.time.LocalDateTime;
import j$.time.ZoneId;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static so that the static toast helper and restoreState can reach an activity instance
     * without a receiver.
     */
    private static androidx.appcompat.app.AppCompatActivity context;
    TextView subtitleText2;
    TextView changeStatusText;
    /**
     * Source of mobile detail reloads and of the override activation date used by syncTodayDate.
     */
    private DetailMobileViewModel viewModel;
    String pendingNote;
    RelativeLayout contractLayout;
    BaseDetailFlow cableController;
    int cardSlot;
    int paymentPeriod;
    int discountRate;
    View divider2;
    int maxInstallment;
    ConstraintLayout contentLayout;
    int savedSenaryCount;
    TextView callText;
    TextView benefitText2;
    TextView cardDescText;
    TextView benefitDescText;
    TextView contractDiscountText;
    ImageView cardLogoLeft;
    TextView contractMonthsText;
    ImageView thumbnailView;
    TextView installmentText3;
    TextView deadlineText;
    TextView callText2;
    private Carrier carrier;
    private Carrier subTelecom;
    TextView discountTitleText;
    TextView discountDescText;
    TextView countLabelText;
    TextView bonusText;
    /**
     * Holds the current carrier pair and seller info, and its carrierIcon tag stores a Carrier;
     * applyCardSelection and restoreState write it.
     */
    CarrierInfoHolder dataStore;
    RelativeLayout feeRow;
    LinearLayout extraLayout;
    TextView cardNameText;
    LinearLayout buttonContainer;
    EditText inputField;
    private SpecController specView;
    LinearLayout extraContainer;
    EditText customerPhoneInput;
    AutoCompleteTextView searchInput;
    TextView labelText2;
    ImageView arrowIcon2;
    TextView badgeText;
    TextView sellerNameText;
    ImageView arrowImage2;
    TextView changeText;
    TextView actionView;
    ImageView signImage;
    TextView dataUsageText;
    private TextView noticeLabel;
    ImageView backIcon;
    /**
     * Second plan whose contract code is cleared together with detailModel's when resetForm
     * removes the device cap.
     */
    private PhonePlan alternateProduct;
    TextView bannerTextView;
    TextView couponText2;
    PrintFragment bottomBar;
    DateConsultFormHelper calendarHelper;
    TextView amountText4;
    /**
     * The plan being edited; resetForm swaps in a fresh PhonePlan, so other code should not keep a
     * reference across a reset.
     */
    private PhonePlan detailModel;
    /**
     * When true, hideStatusMessage keeps the notice text and only hides the label.
     */
    private boolean sangdamMode;

    /**
     * Sizes dData1Str to the title width plus the card description width plus one pixel, for
     * example 200 + 80 + 1 = 281 px; the widths must already be measured, so call it after layout.
     * When arrowIcon2 is unrotated (rotation 0), title02 is hidden and the width becomes 0.
     */
    private void adjustTitleWidth(ViewGroup view) {
        int width = view.findViewById(R.id.mobile_detail_title).getWidth();
        int contentWidth = width + findViewById(R.id.mobile_detail_card_desc).getWidth();

        contentWidth += 1;
        if (arrowIcon2.getRotation() == 0) {
            findViewById(R.id.title02).setVisibility(View.GONE);
            contentWidth = 0;
        }

        ((ConstraintLayout.LayoutParams) findViewById(R.id.dData1Str).getLayoutParams()).width = contentWidth;
        ((TextView)findViewById(R.id.dData1Str)).requestLayout();
    }

    /**
     * The view argument is unused; the dialog is shown under its class name as the fragment tag.
     */
    private void showSelectionDialog(NumberInputDialog dialog, View v) {
        dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * Applies a carrier choice: the carrier pair goes into detailModel and dataStore, each main
     * carrier gets its default PlanKind, visibility and text are set for every carrier-dependent
     * row, and then the notice, buttons, date and layout are refreshed. resetForm calls it again
     * on a fresh model to restore the defaults.
     */
    private void applyCardSelection(Carrier willCarrier, Carrier willSubTelecom) {
        Carrier preCarrier = (Carrier) dataStore.carrierIcon.getTag();
        carrier = willCarrier;
        subTelecom = willSubTelecom;

        // The model is updated before any view so that the labels read further down, such as
        // getPlanType, see the new choice.
        detailModel.setCarrier(willCarrier);
        detailModel.setPreviousCarrier(willSubTelecom);
        dataStore.setCarriers(carrier, subTelecom);

        // SKT, KT and LG each map to their own PlanKind and show the card description and call
        // rows. Any other carrier gets PlanKind.NONE and those rows are hidden.
        if (carrier == Carrier.SKT) {
            detailModel.setPlanType(PlanKind.SK_PREMIUM_PASS);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else if (carrier == Carrier.KT) {
            detailModel.setPlanType(PlanKind.KT_SIMPLE_COURSE);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else if (carrier == Carrier.LG) {
            detailModel.setPlanType(PlanKind.LG_SIX_PLAN);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else {
            detailModel.setPlanType(PlanKind.NONE);

            cardDescText.setVisibility(View.GONE);
            callText.setVisibility(View.GONE);
        }

        // Read back from the model after the branch above, so these labels always match the
        // PlanKind that was just set.
        callText.setText(detailModel.getPlanType().getActionLabel());
        cardDescText.setText(detailModel.getPlanType().getName());
        ((TextView)findViewById(R.id.mobile_detail_card_label)).setText(CardInfo.Companion.getCardName(willCarrier) + "\n카드");

        // The card label, count, bonus and fee rows appear only for main carriers, as decided by
        // Carrier.isMobileCarrier.
        if (Carrier.isMobileCarrier(willCarrier)) {
            findViewById(R.id.mobile_detail_card_label).setVisibility(View.VISIBLE);
            countLabelText.setVisibility(View.VISIBLE);
            bonusText.setVisibility(View.VISIBLE);
            feeRow.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mobile_detail_card_label).setVisibility(View.GONE);
            countLabelText.setVisibility(View.GONE);
            bonusText.setVisibility(View.GONE);
            feeRow.setVisibility(View.GONE);
        }

        // For these five carriers the headline rows are hidden and the model gets the fixed
        // fee-waived headline and price note. Every other carrier shows the headline and clears
        // both model fields.
        if (willCarrier == Carrier.SKT || willCarrier == Carrier.KT || willCarrier == Carrier.LG || willCarrier == Carrier.UMobi || willCarrier == Carrier.Skylife) {
            findViewById(R.id.mobile_detail_headline).setVisibility(View.GONE);
            findViewById(R.id.mobile_detail_head1).setVisibility(View.GONE);

            detailModel.setHeadline("가입비 면제");
            detailModel.setPriceNote("면제");
        } else {
            findViewById(R.id.mobile_detail_headline).setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_head1).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.mobile_detail_headline)).setText("");
            detailModel.setHeadline("");
            detailModel.setPriceNote("");
        }

        // LG gets 12 as the final price value with the flag on. Every other carrier gets 24 with
        // the flag off.
        if (carrier == Carrier.LG) {
            detailModel.setFinalPrice(12);
            detailModel.setFlagOn(true);
        } else {
            detailModel.setFinalPrice(24);
            detailModel.setFlagOn(false);
        }

        LinearLayout menuLayout = findViewById(R.id.menuLayout);
        // Weighted params (width 0, weight 3) are set only when the layout has none, so params
        // that already exist are never overwritten.
        if (menuLayout.getLayoutParams() == null) {
            menuLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    3.0f
            ));
        }

        ((TextView) contractLayout.findViewById(R.id.contractTitleValue)).setText("선택약정");

        TextView categoryTitle = findViewById(R.id.categoryTitle);
        categoryTitle.setVisibility(Carrier.isMobileCarrier(willCarrier) ? View.VISIBLE : View.GONE);

        // Each "/" in the category label is preceded by a line break and the max line count is
        // raised to 2. For example, "A/B" becomes "A\n/B" on two lines, while a label with no
        // slash stays on one line.
        String categoryName = Product.categoryLabel(willCarrier).replace("/", "\n/");
        boolean isTwoLine = categoryName.contains("/");

        categoryTitle.setMaxLines(isTwoLine ? 2 : 1);

        categoryTitle.setText(categoryName);

        int padding = getResources().getDimensionPixelSize(R.dimen.text_mobile_category_padding_x);
        // The dimension value is used directly as the text size in pixels.
        categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);

        if (Carrier.isMobileCarrier(willCarrier)) {
            benefitText2.setVisibility(View.VISIBLE);
            benefitDescText.setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_bali_btn).setVisibility(View.VISIBLE);
            contractDiscountText.setVisibility(View.VISIBLE);
            contractMonthsText.setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_monthly_summary_layout).setVisibility(View.VISIBLE);
        } else {
            // Among non-main carriers, only Hello with KT as the sub carrier still shows the
            // benefit rows and the bali button. Contract discount, months and the monthly summary
            // stay hidden.
            boolean isTemp = willCarrier == Carrier.Hello && willSubTelecom == Carrier.KT;
            benefitText2.setVisibility(isTemp ? View.VISIBLE : View.GONE);
            benefitDescText.setVisibility(isTemp ? View.VISIBLE : View.GONE);
            findViewById(R.id.mobile_detail_bali_btn).setVisibility(isTemp ? View.VISIBLE : View.GONE);
            contractDiscountText.setVisibility(View.GONE);
            contractMonthsText.setVisibility(View.GONE);
            findViewById(R.id.mobile_detail_monthly_summary_layout).setVisibility(View.GONE);
        }

        // True for every carrier except Skylife, so the deadline and installment rows are hidden
        // only for Skylife.
        boolean isSky = willCarrier != Carrier.Skylife;
        deadlineText.setVisibility(isSky ? View.VISIBLE : View.GONE);
        installmentText3.setVisibility(isSky ? View.VISIBLE : View.GONE);
        findViewById(R.id.deadlineValue).setVisibility(isSky ? View.VISIBLE : View.GONE);

        changeText.setVisibility(Carrier.isMobileCarrier(willCarrier) ? View.VISIBLE : View.GONE);

        // The discount title text depends on the carrier: SKT and KT get their own labels, and
        // every other main carrier gets the third.
        if (Carrier.isMobileCarrier(willCarrier)) {
            if (willCarrier == Carrier.SKT) {
                discountTitleText.setText("T모아쿠폰");
            } else if (willCarrier == Carrier.KT) {
                discountTitleText.setText("포인트할인");
            } else {
                discountTitleText.setText("포인트파크");
            }

            discountDescText.setVisibility(View.VISIBLE);
            discountTitleText.setVisibility(View.VISIBLE);
        } else {
            discountDescText.setVisibility(View.GONE);
            discountTitleText.setVisibility(View.GONE);
        }

        if (backIcon != null) {
            // Only SKT, KT and LG have a back image; assetId stays 0 for any other carrier, and
            // the icon is then hidden.
            int assetId = 0;
            if (willCarrier == Carrier.SKT) assetId = R.drawable.s_2001;
            else if (willCarrier == Carrier.KT) assetId = R.drawable.k_2001;
            else if (willCarrier == Carrier.LG) assetId = R.drawable.l_2001;

            if (assetId == 0) backIcon.setVisibility(View.GONE);
            else {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setImageResource(assetId);
            }
        }

        // These run after the model and views above are set, so the notice, sub buttons,
        // activation date check and bound layout all use the new carrier.
        loadNotice();
        updateSubButtons();
        syncTodayDate();
        bindLayout(detailModel, contentLayout);

        cardLogoLeft.setVisibility(willCarrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(willCarrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        final ConstraintLayout finalContentLayout = findViewById(R.id.contentLayout);
        // Posted so that resizeThumbnail runs after the next layout pass, when the content layout
        // has measured sizes.
        finalContentLayout.post(() -> resizeThumbnail(finalContentLayout));

        TextView deferralText = findViewById(R.id.deferralManual);
        deferralText.setText(DeferralPolicy.Companion.getLabel(willCarrier));
    }

    /**
     * Package-level static bridge that returns isPlanDataMissing() for the given activity.
     */
    static boolean canProceedWithPayment(MobileDetailActivity activity) {
        return activity.isPlanDataMissing();
    }

    // Replaces the "(day+N)" / "(month+N)" placeholder in exchange-date notices with the computed date
    private ArrayList replaceDatePlaceholders(int year, int month, int day, ArrayList noticeList) {
        DateFormat formatter = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar calendar = Calendar.getInstance();

        ArrayList updated = new ArrayList();
        if (noticeList == null || noticeList.isEmpty()) return updated;

        for (Object noticeObj : noticeList) {

            // The null is kept so that positions still line up with the input list.
            if (noticeObj == null) {
                updated.add(null);
                continue;
            }

            String text = (String) noticeObj;

            if (!(text.contains("고객님의 교환가능일은") && text.contains("까지입니다.")) || !(text.contains("day+") || text.contains("month+"))) {
                updated.add(text);
                continue;
            }

            int start = text.indexOf('(');
            int end = text.indexOf(')');

            // An entry with no well-formed parentheses pair is passed through unchanged.
            if (start < 0 || end <= start) {
                updated.add(text);
                continue;
            }

            String tag = text.substring(start, end + 1);
            String replacement;

            try {
                if (text.contains("day")) {
                    // The month argument is zero-based, as Calendar requires. Adding days can roll
                    // over into the next month or year; for example, day 30 plus 3 lands early in
                    // the following month.
                    calendar.set(year, month, day);
                    int addDay = StringUtils.parseNumber(tag);
                    calendar.add(Calendar.DAY_OF_MONTH, addDay);
                    replacement = formatter.format(calendar.getTime());
                } else if (text.contains("month")) {
                    // The day is pinned to 1 before adding months, so the result is always the
                    // first of the target month and never clamps from a day like the 31st.
                    calendar.set(year, month, 1);
                    int addMonth = StringUtils.parseNumber(tag);
                    calendar.add(Calendar.MONTH, addMonth);
                    replacement = formatter.format(calendar.getTime());
                } else {
                    replacement = formatter.format(calendar.getTime());
                }

                text = text.replace(tag, replacement);

            } catch (Exception ignored) {
            }

            updated.add(text);
        }

        return updated;
    }

    /**
     * Clears the support, benefit and condition texts on the model and then redraws. The view
     * argument is unused.
     */
    private void clearSearchFields(View v) {
        detailModel.setSupportText("");
        detailModel.setBenefitNote("");
        detailModel.setConditionText("");

        updateViews();
    }

    /**
     * A main selection first clears the benefit type. The amount then goes to only one bucket,
     * checked in the order point, other, cash, so when several flags are set the first one wins.
     */
    private void onDiscountOptionChanged(boolean isMainSelected, boolean isSubSelected, int discountValue, boolean isAdditional, boolean isExtra, View v) {
        if (isMainSelected) {
            detailModel.setBenefitType(BenefitType.NONE);
        }

        if (isSubSelected) {
            detailModel.setPointDiscount(discountValue);
        } else if (isAdditional) {
            detailModel.setOtherDiscount(discountValue);
        } else if (isExtra) {
            detailModel.setCashDiscount(discountValue);
        }

        refreshAll();
    }

    /**
     * Fee resets are decided by the two eligibility checks on the chosen plan. The toast names the
     * cards whose fees were reset; when both apply, they are joined as "슈퍼할부카드, 청구할인카드". When
     * neither applies, nothing is reset and no toast is shown.
     */
    private void showPlanResetNotice(final PlanDetail mobilePlan) {
        boolean isPremiumPass = isDiscountEligible(mobilePlan);
        boolean isPlanPass = isDiscountEligibleAlt(mobilePlan);
        String type = "";

        if (isPlanPass) {
            type = "슈퍼할부카드";
            detailModel.resetMainFee();
        }

        if (isPremiumPass) {
            detailModel.resetSubFee();
            type += (type.isEmpty() ? "" : ", ") + "청구할인카드";
        }

        if (isPlanPass || isPremiumPass) {
            ToastUtil.showWithGravity(
                    context,
                    "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" +
                            type +
                            "가 초기화됩니다.",
                    17,
                    1
            );
        }
    }

    /**
     * Fills the minute, count and data labels from the model. An empty or "0" value shows a
     * literal zero with its unit; otherwise the value is computed for the activation calendar.
     */
    private void refreshUsageSummary() {
        searchInput.clearFocus();

        if (StringUtils.isEmpty(detailModel.getMinuteText()) || detailModel.getMinuteText().equals("0")) {
            labelText2.setText("0 분");
        } else {
            labelText2.setText(detailModel.getMinuteTextAt(createCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getCountText()) || detailModel.getCountText().equals("0")) {
            badgeText.setText("0 건");
        } else {
            badgeText.setText(detailModel.getCountTextAt(createCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getDataAmountText()) || detailModel.getDataAmountText().equals("0")) {
            actionView.setText("0 MB");
        } else {
            actionView.setText(detailModel.getDataAmountTextAt(createCalendar()));
        }

        int total = detailModel.calcPriceByCalendar(true, true, createCalendar());
        // Negative totals are shown as 0, and other totals are rounded down to a multiple of 10;
        // for example, 12345 becomes 12340 and -50 becomes 0.
        int actual = total < 0 ? 0 : (int) (Math.floor(total / 10f) * 10);

        dataUsageText.setText(formatWon(actual, false));
    }

    /**
     * Static bridge that lets other classes pass a chosen item to bindPlanData.
     */
    static void forwardSelection(MobileDetailActivity activity, MobileItem selectedItem) {
        activity.bindPlanData(selectedItem);
    }

    /**
     * Finds the first RelativeLayout row whose displayed value (child 1) holds the
     * exchange-deadline notice. It rebuilds that text from the row's tag, which keeps the original
     * template with its "(day+N)" or "(month+N)" token, and renders the result as HTML. Only that
     * one row is updated.
     */
    private void updateDateLabel(int targetYear, int targetMonth, int targetDate) {
        DateFormat format = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar cal = Calendar.getInstance();

        for (int i = 0; i < extraLayout.getChildCount(); i++) {
            View child = extraLayout.getChildAt(i);
            if (!(child instanceof RelativeLayout)) continue;

            RelativeLayout row = (RelativeLayout) child;
            String rawTag = row.getTag().toString();
            TextView txtValue = (TextView)row.getChildAt(1);

            String currentText = txtValue.getText().toString();

            if (!currentText.contains("고객님의 교환가능일은") || !currentText.contains("까지입니다.")) continue;
            // Read from the tag and not from the displayed text, because the displayed text has
            // already had its token replaced by a date.
            String tag = rawTag.substring(rawTag.indexOf("("), rawTag.indexOf(")") + 1);
            String replacement;

            if (row.getTag().toString().contains("day")) {
                cal.set(targetYear, targetMonth, targetDate);
                cal.add(Calendar.DAY_OF_MONTH, StringUtils.parseNumber(tag));
                replacement = format.format(cal.getTime());
            } else if (row.getTag().toString().contains("month")) {
                // Pinned to the first of the month before adding, as in replaceDatePlaceholders.
                cal.set(targetYear, targetMonth, 1);
                cal.add(Calendar.MONTH, StringUtils.parseNumber(tag));
                replacement = format.format(cal.getTime());
            } else {
                replacement = format.format(cal.getTime());
            }

            txtValue.setText(StringUtils.fromHtml(rawTag.replace(tag, replacement)));

            break;
        }
    }

    /**
     * Does the same sizing as adjustTitleWidth: title width plus card description width plus one,
     * or 0 with title02 hidden when arrowIcon2 has rotation 0.
     */
    private void adjustTitleWidthForRotation(ViewGroup view) {
        int totalWidth = view.findViewById(R.id.mobile_detail_title).getWidth();
        int adjustedWidth = totalWidth + findViewById(R.id.mobile_detail_card_desc).getWidth();

        adjustedWidth += 1;

        if (arrowIcon2.getRotation() == 0) {
            findViewById(R.id.title02).setVisibility(View.GONE);
            adjustedWidth = 0;
        }

        ((ConstraintLayout.LayoutParams) findViewById(R.id.dData1Str).getLayoutParams()).width = adjustedWidth;
        ((TextView)findViewById(R.id.dData1Str)).requestLayout();
    }

    /**
     * The first checked flag picks the benefit type in the order point, other, cash. The main fee
     * is reset whenever its capped value is 0, whatever type was picked.
     */
    private void onPaymentMethodChanged(boolean isMinuteChecked, boolean isCountChecked, boolean isDataChecked, View v) {
        if (isMinuteChecked) {
            detailModel.setBenefitType(BenefitType.POINT);
        } else if (isCountChecked) {
            detailModel.setBenefitType(BenefitType.OTHER);
        } else if (isDataChecked) {
            detailModel.setBenefitType(BenefitType.CASH);
        }

        if (detailModel.getMainFeeCapped() == 0) {
            detailModel.resetMainFee();
        }

        refreshAll();
    }

    /**
     * removeDeviceCap clears the contract codes on both plans and switches to gongsi. The model is
     * then replaced and re-seeded with the current carrier pair through applyCardSelection.
     * reloadDetail asks the view model to refetch using the stored phone number. clearSpecView
     * empties the spec list's selection and filters.
     */
    private void resetForm(boolean removeDeviceCap, boolean clearSpecView, boolean reloadDetail) {
        if (removeDeviceCap) {
            if (detailModel.getContract() != null) {
                detailModel.getContract().setCode("");
            }

            if (alternateProduct != null && alternateProduct.getContract() != null) {
                alternateProduct.getContract().setCode("");
            }

            switchToGongsi();
        }

        // The carrier and subTelecom fields survive the reset, so the fresh model gets the same
        // carrier defaults as before.
        detailModel = new PhonePlan();
        applyCardSelection(carrier, subTelecom);

        setSelectedPlan(null);

        changeStatusText.setTag(null);

        // Dropping the print fragment reference means a later print flow has to build a new one.
        bottomBar = null;

        if (reloadDetail) {
            String myNumber = PrefUtil.getPhoneNumber(getApplicationContext());

            viewModel.reloadMobileDetail(myNumber, carrier, subTelecom);
        }

        refreshAll();
        if (clearSpecView) {
            specView.clearSelection();
            specView.clearFilters();
            specView.refreshList();
            updateEmptyState(this.sangdamMode);
        }

        showOptionDialog(false);

        hideStatusMessage();
    }

    /**
     * Runs only when there is saved state. The seller name for dataStore comes from preferences
     * under "mName", while the seller phone and the customer fields come from the bundle.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dataStore.setSellerInfo(
                    PrefUtil.getString(context, "mName"),
                    savedInstanceState.getString("bSellerPhone")
            );

            sellerNameText.setText(savedInstanceState.getString("bSellerName"));
            customerPhoneInput.setText(savedInstanceState.getString("bCustomerPhone"));
            inputField.setText(savedInstanceState.getString("bCustomer"));

            // Starts as today's date, and stays today if reading the saved "bDate" from the cable
            // controller's extras throws.
            Calendar cal = Calendar.getInstance();
            try {
                Bundle bundle = cableController.getExtras();
                cal = (Calendar) StringUtils.getExtra(bundle.getBundle("bSeller"), "bDate", Calendar.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            calendarHelper.displayDate(cal);

            String signPath = savedInstanceState.getString("bSignPath");

            if (signPath != null) {
                // The trimmed path is stored as the tag and the old bitmap is cleared before
                // Picasso loads the file, so a stale signature is not shown while it loads.
                signImage.setTag(signPath.trim());
                signImage.setImageBitmap(null);

                Picasso.get().load(new File(signPath)).into(signImage);
            }
        }
    }

    /**
     * Static bridge that returns the listener from createPriceListener.
     */
    static CardIssueFragment.CardSelectionListener getSelectedPlan(MobileDetailActivity activity) {
        return activity.createPriceListener();
    }

    /**
     * Does nothing without a calendarHelper. Only year, month and day are compared, so a different
     * time of day on the same date is left alone.
     */
    private void syncTodayDate() {
        if (calendarHelper == null) return;

        Calendar fieldDate = calendarHelper.getSelectedDate();
        Calendar now = Calendar.getInstance();

        boolean isSame = fieldDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && fieldDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && fieldDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);

        if (!isSame) {
            ZoneId zone = ZoneId.of("Asia/Seoul");

            LocalDateTime wcDate = LocalDateTime.now(zone);
            int year = wcDate.getYear();
            // LocalDateTime months run from 1 to 12, and Calendar months are zero-based, so one is
            // subtracted before passing the month to the view model.
            int month = wcDate.getMonthValue() - 1;
            int day = wcDate.getDayOfMonth();

            viewModel.setOverrideDate(year, month, day);
            // The field shows the device's current date, while the view model gets the date in
            // Asia/Seoul.
            calendarHelper.displayDate(Calendar.getInstance());

            final Handler handler = new Handler(Looper.getMainLooper());
            // The toast is posted 150 ms later on the main looper, after the date has been
            // redrawn.
            handler.postDelayed(() -> showTodaySyncedToast(), 150);
        }
    }

    private static void showTodaySyncedToast() {
        String msg = "개통일이 오늘날짜로 초기화 되었습니다.";
        ToastUtil.show(context, msg);
    }

    /**
     * Position 0 clears the discount, position 1 applies the checked benefit type, and position 2
     * opens the number dialog for a custom amount.
     */
    private void onSpinnerItemSelected(boolean isAction, boolean isMinuteChecked, boolean isCountChecked, boolean isDataChecked, NumberInputDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (isAction) {
                detailModel.setBenefitType(BenefitType.NONE);
                // When no period is set, a rental that has discount periods uses its default
                // period; otherwise the period falls back to 24, and any rental discount info is
                // cleared.
                if (detailModel.getPeriodValue() == 0) {
                    if (detailModel.isRental() == true && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getPeriods() != null && detailModel.getDiscountInfo().getPeriods().length > 0) {
                        detailModel.setContractPeriod(detailModel.getDiscountInfo().getDefaultPeriod());
                    } else {
                        detailModel.setContractPeriod(24);
                        if (detailModel.isRental() == true && detailModel.getDiscountInfo() != null) {
                            detailModel.clearDiscountInfo();
                        }
                    }
                }
            }

            // Unlike the position 1 branch, the final else zeroes the cash discount even when the
            // data flag is false.
            if (isMinuteChecked) {
                detailModel.setPointDiscount(0);
            } else if (isCountChecked) {
                detailModel.setOtherDiscount(0);
            } else {
                detailModel.setCashDiscount(0);
            }

            refreshAll();

            showDiscountNotice();
        } else if (position == 1) {
            if (isMinuteChecked) {
                detailModel.setBenefitType(BenefitType.POINT);
            } else if (isCountChecked) {
                detailModel.setBenefitType(BenefitType.OTHER);
            } else if (isDataChecked) {
                detailModel.setBenefitType(BenefitType.CASH);
            }

            int discountType = detailModel.buildCalcInputSimple().calcDiscount(true);

            // A zero discount resets the contract period to 0, except for the
            // immediate-compensation rental type, which keeps its period.
            if (discountType == 0 && detailModel.getDiscountType() != RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                detailModel.setContractPeriod(0);
            }

            checkCardRemoved();

            refreshAll();

            showDiscountNotice();

            // The special dialog appears only for the minute-checked option, only when plan data
            // is present, and only when checkCanProceed allows it.
            if (!isPlanDataMissing() && isMinuteChecked == true && checkCanProceed()) {
                showSpecialDialog();
            }
        } else if (position == 2) {
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
    }

    private void hideStatusMessage() {
        if (!sangdamMode) {
            noticeLabel.setText("");
        }

        noticeLabel.setVisibility(View.GONE);
    }

    /**
     * Zero is returned as "0원" before any formatting. With withSign, positive values get a leading
     * "-", and other values are formatted without an added sign.
     */
    private String formatWon(int value, boolean withSign) {
        if (value == 0) return "0원";
        String formatted = StringUtils.formatNumber(String.valueOf(value));

        if (withSign) {
            return value > 0 ? "-" + formatted + "원" : formatted + "원";
        }

        return formatted + "원";
    }

    /**
     * Static bridge that lets other classes pass a plan selection into showPlanResetNotice.
     */
    static void onSelectionResult(MobileDetailActivity activity, PlanDetail selection) {
        activity.showPlanResetNotice(selection);
    }

    /**
     * Runs only when extraLayout has more than four children, and sets the visibility of rows 0 to
     * 5 by index. Row 0 is always hidden. Rows 1 and 2 are hidden for an unpurchased plan unless
     * its purchase type contains "자급제". Row 3 is hidden for an unpurchased plan. Row 4 is hidden
     * for excluded series. Row 5 is shown unless the plan is unpurchased, and it is always shown
     * for MMobile, UMobi and Hello.
     */
    private void updatePlanRows() {
        if (extraLayout.getChildCount() > 4) {
            final boolean excluded = StorageDevice.isExcludedModel(detailModel.getContractSeries());
            boolean isSubsidy = detailModel.isUnpurchased();
            boolean isSubsidyPurchased = false;

            if (isSubsidy == true && detailModel.getPurchaseType() != null && detailModel.getPurchaseType().contains("자급제")) {
                isSubsidyPurchased = true;
            }

            try {
                extraLayout.getChildAt(0).setVisibility(View.GONE);
                extraLayout.getChildAt(1).setVisibility((isSubsidy && isSubsidyPurchased == false) ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(2).setVisibility((isSubsidy == true && isSubsidyPurchased == false) ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(3).setVisibility(isSubsidy ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(4).setVisibility(excluded ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(5).setVisibility(!isSubsidy || (this.carrier == Carrier.MMobile || this.carrier == Carrier.UMobi || this.carrier == Carrier.Hello) ? View.VISIBLE : View.GONE);
            } catch (Exception ignored) {
            }

            // The exchange-deadline row is recomputed from the activation calendar each time the
            // rows are updated.
            Calendar calendar = createCalendar();

            updateDateLabel(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
        }
    }
}
