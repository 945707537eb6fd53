/*
 * Backs a phone-plan detail screen. Each user choice (device, main or sub fee, contract period,
 * customer/sort option, add-on amounts) is checked against the current selection and written into
 * one mutable PhonePlan, detailModel, and the screen is then redrawn from it through the refresh
 * methods. Most setters first require a chosen contract series (unless sangdamMode is on) and a
 * device model name; if either is missing they show a toast and leave the model unchanged. Item
 * and summary rows are inflated from layout resources and appended to a parent ViewGroup. Amount
 * dialogs can be chained: each dismissal goes through onConfirmDialog, which redraws and opens the
 * next list entry. Toasts, inflation and some dialogs use the static context field, so it must be
 * set before these methods run.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import binding.DetailBinding;
import booking.BookingSummary;
import app.garnevan.InsuranceParcelable;
import app.consulting.ConsultingDialogFragment;
import data.DataSource;
import detail.model.ValvoriaDetailItem;
import app.dialog.NumberInputDialog;
import app.dialog.PrintFragment;
import app.guidebook.DialogHolder;
import listeners.SpecController;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PriceType;
import option.OptionItem;
import product.Product;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import util.UiComponent;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;

import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j$.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.Map;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

    /**
     * Shared by every instance and used for toasts, View.inflate and the KT warning dialog; a null
     * value here would break those calls.
     */
    private static androidx.appcompat.app.c_2 context;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    ImageView imageView1;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    ImageView imageView2;
    AppCompatImageView compatImageView;
    TextView textView7;
    TextView textView8;
    private DetailMobileViewModel viewModel;
    View view1;
    TextView textView9;
    TextView textView10;
    String text1;
    RelativeLayout defaultOptionLayout;
    TextView textView11;
    TextView textView12;
    String text2;
    RelativeLayout contractLayout;
    TextView textView13;
    TextView textView14;
    UiComponent uiComponent;
    RelativeLayout deferLayout;
    RelativeLayout relativeLayout1;
    TextView textView15;
    MessageDialog alertDialog;
    TextView textView16;
    RelativeLayout relativeLayout2;
    TextView textView17;
    LinearLayout linearLayout1;
    TextView textView18;
    TextView textView19;
    RelativeLayout relativeLayout3;
    TextView textView20;
    TextView textView21;
    int intValue1;
    RelativeLayout relativeLayout4;
    TextView textView22;
    TextView textView23;
    int intValue2;
    RelativeLayout relativeLayout5;
    TextView textView24;
    View view2;
    int intValue3;
    RelativeLayout relativeLayout6;
    TextView textView25;
    View view3;
    int intValue4;
    RelativeLayout relativeLayout7;
    TextView textView26;
    View view4;
    int intValue5;
    TextView textView27;
    TextView textView28;
    ConstraintLayout constraintLayout1;
    int intValue6;
    TextView textView29;
    TextView textView30;
    ConstraintLayout constraintLayout2;
    int intValue7;
    TextView textView31;
    TextView textView32;
    ConstraintLayout constraintLayout3;
    int intValue8;
    TextView textView33;
    TextView textView34;
    ConstraintLayout constraintLayout4;
    String text3;
    TextView textView35;
    TextView textView36;
    TextView textView37;
    boolean booleanValue;
    TextView textView38;
    TextView textView39;
    TextView textView40;
    TextView textView41;
    TextView textView42;
    TextView textView43;
    TextView textView44;
    TextView textView45;
    TextView textView46;
    TextView textView47;
    TextView textView48;
    TextView textView49;
    TextView textView50;
    TextView textView51;
    ImageView imageView3;
    TextView textView52;
    TextView textView53;
    ImageView imageView4;
    TextView textView54;
    TextView textView55;
    TextView textView56;
    TextView textView57;
    TextView textView58;
    LinearLayout linearLayout2;
    private DetailBinding binding;
    TextView textView59;
    TextView textView60;
    ViewGroup viewGroup;
    private Carrier carrier;
    TextView textView61;
    TextView textView62;
    LinearLayout linearLayout3;
    private Carrier subTelecom;
    TextView textView63;
    TextView textView64;
    View view5;
    TextView textView65;
    TextView textView66;
    ImageView imageView5;
    TextView textView67;
    RelativeLayout relativeLayout8;
    ImageView imageView6;
    TextView textView68;
    RelativeLayout relativeLayout9;
    SeekBar seekBar;
    CarrierInfoHolder dataStore;
    TextView textView69;
    RelativeLayout relativeLayout10;
    LinearLayout linearLayout4;
    DataSource dataSource;
    TextView textView70;
    LinearLayout linearLayout5;
    EditText editText1;
    private SpecController specView;
    TextView textView71;
    LinearLayout linearLayout6;
    EditText editText2;
    ImageView imageView7;
    TextView textView72;
    LinearLayout linearLayout7;
    AutoCompleteTextView autoCompleteTextView;
    ImageView imageView8;
    TextView textView73;
    TextView textView74;
    TextView textView75;
    ImageView imageView9;
    TextView textView76;
    TextView textView77;
    TextView textView78;
    ImageView imageView10;
    TextView textView79;
    TextView textView80;
    ImageView imageView11;
    ImageView imageView12;
    TextView textView81;
    TextView textView82;
    ImageView imageView13;
    ImageView imageView14;
    TextView textView83;
    TextView textView84;
    private TextView textView85;
    ImageView imageView15;
    TextView textView86;
    TextView textView87;
    ImageView imageView16;
    TextView textView88;
    TextView textView89;
    private PhonePlan alternateProduct;
    ImageView imageView17;
    TextView textView90;
    TextView textView91;
    private PlanDetail backupSubData;
    ImageView imageView18;
    TextView textView92;
    TextView textView93;
    private CalendarTerm backupSubDate;
    ImageView imageView19;
    TextView textView94;
    TextView textView95;
    ImageView imageView20;
    TextView textView96;
    TextView textView97;
    ConsultingDialogFragment dialogHolder;
    View view6;
    TextView textView98;
    TextView textView99;
    PrintFragment bottomBar;
    TextView textView100;
    TextView textView101;
    TextView textView102;
    DateConsultFormHelper calendarHelper;
    TextView textView103;
    TextView textView104;
    TextView textView105;
    RelativeLayout relativeLayout11;
    TextView textView106;
    TextView textView107;
    TextView textView108;
    View view7;
    /**
     * Fixed integer codes kept as final instance fields; they are not read by any method in this
     * class.
     */
    private final int activityMode = 502;
    private final int ACTION_DEFAULT = 555;
    private final int requestCode = 301;
    private boolean dirty = false;
    /**
     * Both maps are concurrent hash maps, so they accept neither null keys nor null values.
     */
    private final Map extras = new ConcurrentHashMap();
    private final Map extraValues = new ConcurrentHashMap();
    /**
     * Single source of truth for the screen. It starts as an empty PhonePlan and is changed in
     * place by the selection methods, then read back by the refresh methods.
     */
    private PhonePlan detailModel = new PhonePlan();
    /**
     * When true, isTerminalMissing always returns false, so the contract-series requirement is
     * lifted.
     */
    private boolean sangdamMode = false;
    boolean discountEnabled = false;
    private DialogHolder bugaServiceResult = DialogHolder.TRANSMISSION;
    boolean isCustomized = false;
    boolean flagged = false;
    String pendingPlanName = null;
    private ValvoriaDetailItem pendingDialog = null;

    /**
     * Gate used before most edits. It is true only outside sangdamMode with an empty contract
     * series. With sangdamMode on it is false even if no series is chosen.
     */
    private boolean isTerminalMissing() {
        return !sangdamMode && StringUtils.isEmpty(detailModel.getContractSeries());
    }

    /**
     * The period is stored first, so checkCardRemoved, the discount notice and the full refresh
     * all read the new value. Reordering these calls would make them work on the old period.
     */
    private void applyPeriod(int period) {
        detailModel.setSharedDiscount(period);
        checkCardRemoved();
        showDiscountNotice();
        refreshAll();
    }

    /**
     * A null device means clearing: it is replaced by an empty InsuranceParcelable and skips both
     * validation and the notice dialog. A non-null device must pass both checks. The notice dialog
     * does not block, so the device is stored and views are updated right after show() returns.
     */
    private void selectPlan(InsuranceParcelable device) {
        if (device == null) {
            device = new InsuranceParcelable();
        } else {
            if (isTerminalMissing()) {
                ToastUtil.show(context, "단말기를 선택해 주세요!");
                return;
            }
            // Once the check above has passed, the series is non-empty unless sangdamMode is on.
            // Either way the second clause is true, so in practice this rejects only an empty
            // device model name.
            if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
                ToastUtil.show(context, "요금제를 선택해 주세요!");
                return;
            }
            MessageDialog dialog;
            dialog = new MessageDialog(this);
            dialog.setMessage("개통 후 '삼성케어플러스 가입 안내서'를 출력하여, \n안내서에 따라 별도 가입필수.");
            dialog.setMainText("* 삼성케어플러스 팝업 좌측 상단 '서비스 상세보기'에서 \n가입 QR코드를 통해서도 가입이 가능합니다.");
            // The positive button is given a listener that holds this dialog, so pressing it
            // closes the notice.
            dialog.setPositiveButton(new DismissClickListener(this, dialog));
            dialog.show();
        }
        detailModel.setDevice(device);
        updateViews();
    }


    private void setupClickListeners() {
        // One listener serves all three option layouts; onOptionClick has to tell them apart by
        // the clicked view.
        View.OnClickListener listener = v -> onOptionClick(v);
        deferLayout.setOnClickListener(listener);
        defaultOptionLayout.setOnClickListener(listener);
        contractLayout.setOnClickListener(listener);
        // Initial state: the default option layout is marked active and the discount mode is set
        // to GONGSI before the first refresh is scheduled. The model and the highlighted layout
        // therefore agree from the start.
        applyLayoutState(defaultOptionLayout, true);
        detailModel.setDiscountMode(AgreementType.GONGSI);
        scheduleRefresh();

    }

    // Not eligible when any excluded or required code is empty or matches the selected code
    private boolean isEligible(BookingSummary summary) {
        String[] excluded = summary.getExcluded();
        String[] required = summary.getRequired();
        boolean result = false;
        boolean eligible1 = true;
        if (excluded != null) {
            for (String value : excluded) {
                if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.equals(detailModel.getSelectedCode()))) {
                    eligible1 = false;
                    break;
                }
            }
        }
        // With no required list, the excluded scan alone decides. For example, excluded {"A"} with
        // selected code "A" gives false, and excluded {"B"} gives true.
        if (required == null) {
            return eligible1;
        }
        // Example: required {"B","C"} with selected code "C" returns result, which is false.
        // Required {"B"} with selected "C" returns true.
        for (String value : required) {
            if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.equals(detailModel.getSelectedCode()))) {
                return result;
            }
        }
        return true;
    }

    /**
     * selected=true stores summary as the main fee. Otherwise summary becomes the sub fee,
     * possibly after a KT double-discount warning. Both paths end in refreshAll.
     */
    private void applySelection(boolean selected, BookingSummary summary) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
            return;
        }
        if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
            return;
        }
        if (selected) {
            // A null summary falls back to index 0. That index is then written as the amount of
            // the stored main fee.
            int selectedIndex = summary != null ? summary.getIndex() : 0;
            detailModel.setMainFee(summary);
            detailModel.getMainFee().setAmount(selectedIndex);
            checkCardRemoved();

        } else {
            // The warning applies only to KT, and only when a main fee detail is set and the
            // incoming summary has a code.
            if (summary != null && carrier == Carrier.KT && !StringUtils.isEmpty(detailModel.getMainFeeDetail()) && !StringUtils.isEmpty(summary.getCode())) {
                // The comparison is worked out on a copy with the main fee cleared and no benefit
                // type. detailModel itself is not changed by this step.
                PhonePlan copy = new PhonePlan(detailModel);
                copy.setMainFee(new BookingSummary());
                copy.setBenefitType(BenefitType.NONE);

                // A period of 0 or less falls back to 24 months. For example, a period value of 0
                // gives 24, and 36 gives 36.
                int installmentMonths = detailModel.getPeriodValue() > 0 ? detailModel.getPeriodValue() : 24;
                // Warns unless the main fee type is the exempt one. The trigger is the simple
                // calculated value falling below monthly count × months, or a capped amount with
                // no period. Example: count 10,000 and 24 months give a threshold of 240,000, and
                // a calculated value of 200,000 triggers the dialog.
                if (!(detailModel.getMainFee()).getType().equals("미필수") && (detailModel.buildCalcInputSimple().getValue() < detailModel.getMainFeeCount() * installmentMonths || detailModel.getMainFeeCapped() > 0 && detailModel.getPeriodValue() == 0)) {
                    // Headroom left without the main fee. Example: copy value 300,000, count
                    // 10,000 and 24 months give diff 60,000, which is then shown as the
                    // recommended ceiling.
                    int diff = copy.buildCalcInputSimple().getValue() - (detailModel.getMainFeeCount() * installmentMonths);
                    MessageDialog dialog = new MessageDialog(context);
                    // The dialog is capped at 70% of the screen width. On a 1080-pixel-wide screen
                    // that is 756.
                    int maxWidth = (int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7f);
                    dialog.setMaxWidth(maxWidth);
                    SpannableString ss2 = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
                    // The first six characters, the warning heading, get one colour resource. The
                    // span from the second sentence to the end gets another.
                    ss2.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), 2131100641, null)), 0, 6, 0);
                    ss2.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), 2131100627, null)), ss2.toString().indexOf("더블할인으로"), ss2.length(), 0);
                    dialog.setMessage(ss2);

                    SpannableString ss3;
                    // When there is positive headroom and an explicit period, the dialog
                    // recommends lowering the payment to diff. Otherwise it states the
                    // remaining-principal threshold, count × months, with the month count.
                    if (diff > 0 && detailModel.getPeriodValue() > 0) {
                        ss3 = new SpannableString("적용 된 슈퍼할부 결제금액("
                                + formatWon(detailModel.getMainFeeCapped(), false)
                                + ")으로 더블할인을 진행하는 경우\n월 "
                                + formatWon(detailModel.getMainFeeCount(), false)
                                + " 할인보다 할인액이 적을 수 있습니다.\n더블할인으로 진행하시는 경우\n{슈퍼할부 결제금액을 "
                                + formatWon(diff, false)
                                + " 이하로 변경}하는 것을 권장합니다.");
                    } else {
                        ss3 = new SpannableString("더블할인으로 진행 시\n{잔여 할부원금이 "
                                + formatWon(detailModel.getMainFeeCount() * installmentMonths, false)
                                + " 미만(" + installmentMonths + "개월 기준)}인 경우\n월 "
                                + formatWon(detailModel.getMainFeeCount(), false)
                                + " 할인보다 할인액이 적거나 없을 수 있습니다.");
                    }
                    dialog.setMainText(ss3);
                    dialog.setPositiveButton(null);
                    dialog.show();
                }
            }
            // Runs whether or not the dialog was shown, because the dialog does not wait for the
            // user. The sub fee is always stored.
            detailModel.setSubFee(summary);
            if (getSelectedPlan() != null) {
                showExtraDiscountNotice(getSelectedPlan());
            }
        }
        refreshAll();
    }
    /**
     * Redraws, then continues a chain. Example: a list of size 3 at index 1 opens index 2, while
     * index 2 stops because 3 is not greater than 3.
     */
    private void onConfirmDialog(boolean useAll, ArrayList list, int index, DialogInterface dialog) {
        refreshDetailView(getSelectedPlan());
        updateNoticeLines();

        if (useAll && list.size() > index + 1) {
            showItemDialog(index + 1, list);
        }
    }

    /**
     * Passes the model's current contract group and selected code along with the dialog state n.
     */
    private void refreshSpec(int n) {
        refreshSpecItems(detailModel.getContractGroup(), detailModel.getSelectedCode(), n);
    }

    /**
     * Inflates one removable item row with name, price, term text and HTML content, and appends it
     * to parent. The row's remove and title views call back into this activity with the same item.
     */
    private void addItemView(ViewGroup parent, DetailItem item, String section, boolean first) {
        ViewGroup child = (ViewGroup) View.inflate(context, 2131493174, null);
        // Insurance items show their label; every other item shows its name.
        String name = item instanceof InsuranceParcelable
                ? (((InsuranceParcelable) item).getLabel())
                : item.getName();
        int price = item.getPrice();

        ((TextView) child.findViewById(2131299500)).setText(name);
        ((TextView) child.findViewById(2131299501)).setText(formatWon(price, false));

        child.findViewById(2131296683).setOnClickListener((v) -> {
            MobileDetailActivity.this.removeItem(item, v);
        });
        child.findViewById(2131299498).setOnClickListener((v) -> {
            MobileDetailActivity.this.showPlanDialog(item, section, v);
        });

        String text;
        int maxLines;
        // Term text rules: a remaining-text result of "-1" shows the keep label. Any other date D
        // shows "D" followed by the cancel-after suffix. A note is appended on a second line,
        // which raises maxLines to 2.
        if (item.getTerm() != null) {
            if (!StringUtils.isEmpty(item.getTerm().getPeriodText())) {
                String date = StringUtils.getRemainingText(item.getTerm(), createCalendar());
                if (date.equals("-1")) {
                    text = "유지";
                } else {
                    text = date + " 이후 해지 가능";
                }
            } else {
                text = "";
            }

            String note = item.getTerm().getNote();
            if (!StringUtils.isEmpty(text) && StringUtils.isEmpty(note)) {
                maxLines = 1;
            } else if (StringUtils.isEmpty(text) && !StringUtils.isEmpty(note)) {
                text = note;
                maxLines = 1;
            } else if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(note)) {
                text = text + "\n" + note;
                maxLines = 2;
            } else {
                text = "";
                maxLines = 1;
            }
        } else {
            text = "";
            maxLines = 1;
        }

        ((TextView) child.findViewById(2131299498)).setText(text);
        ((TextView) child.findViewById(2131299498)).setMaxLines(maxLines);

        // Products with extra info keep the text inside braces and drop only the brace characters.
        // All other items lose whole {...} blocks in the loop below.
        if (item instanceof Product && ((Product) item).getExtraInfo() != null) {
            Spanned content = StringUtils.fromHtml(
                    item.getContent().replace("{", "").replace("}", ""));
            ((TextView) child.findViewById(2131299499)).setText(content);
        } else {
            StringBuilder sb = new StringBuilder(item.getContent());

            // Drop every {...} block, together with a line break right before it
            while (sb.toString().contains("{") && sb.toString().contains("}")) {
                // Example: "a\r\n{b}c" has '{' at 3 and "\r\n{" at 1, so start moves to 1 and the
                // result is "ac".
                int start = sb.indexOf("{");
                if (sb.indexOf("\r\n{") == start - 2) {
                    start -= 2;
                }
                sb.replace(start, sb.indexOf("}") + 1, "");
            }

            // Remaining CRLF pairs are removed, and only the last trailing "<br />" is trimmed.
            // This keeps the row from ending with an empty line.
            String cleaned = sb.toString().replace("\r\n", "");
            if (cleaned.endsWith("<br />")) {
                cleaned = cleaned.substring(0, cleaned.lastIndexOf("<br />"));
            }

            Spanned content = StringUtils.fromHtml(cleaned);
            ((TextView) child.findViewById(2131299499)).setText(content);
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Only the first row gets a one-pixel top
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (first) {
            params.setMargins(0, 1, 0, 0);
        }
        child.setLayoutParams(params);
        parent.addView(child);

        // Posted so that adjustTitleWidth runs after the row has been laid out and its widths are
        // known.
        child.post(() -> MobileDetailActivity.this.adjustTitleWidth(child));
    }

    /**
     * True when the contract fee exceeds the device discount. The result is read entirely from
     * detailModel.
     */
    private boolean isOverLimit(boolean isUsed) {
        return detailModel.getContractFee() > detailModel.getDeviceDiscount();
    }

    /**
     * Uses the same two checks as the other setters. A null sortKey resets to an empty customer
     * type, PRICE and 0, while a non-null key stores all three values given.
     */
    private void setSortOrder(String sortKey, PriceType type, int order) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
            return;
        }

        if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
            return;
        }

        if (sortKey == null) {
            detailModel.setCustomerType("");
            detailModel.setCalcUnit(PriceType.PRICE);
            detailModel.setPercentValue(0);
        } else {
            detailModel.setCustomerType(sortKey);
            detailModel.setCalcUnit(type);
            detailModel.setPercentValue(order);
        }

        refreshAll();
    }

    /**
     * The confirmed value is written into option. The dialog cannot be cancelled, and every
     * dismissal hands off to onConfirmDialog, so a chain started with useAll keeps moving through
     * list.
     */
    private void showAmountInput(OptionItem option, boolean useAll, ArrayList list, int index, View anchor) {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setUnit("원");
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");

        NumberInputDialog dialog = builder.build();
        dialog.setOnValueConfirmedListener(value -> {
            option.setValue(value);
        });
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> {
            onConfirmDialog(useAll, list, index, dialogInterface);
        });
        dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * matchFlag becomes true only when spec data exists and its spec code equals the selected
     * code. The flag is then passed on with the other arguments.
     */
    private void refreshSpecItems(String contractGroup, String selectedCode, int dialogState) {
        boolean matchFlag = false;
        if (specView.getSpecDataOrNull() != null && detailModel.getSelectedCode() != null
                && specView != null && specView.getSpecDataOrNull() != null) {

            if (detailModel.getSelectedCode().equals(specView.getSpecDataOrNull().getSpecCode())) {
                matchFlag = true;
            }
        }
        showDelayedMessage(contractGroup, selectedCode, dialogState, matchFlag);
    }

    /**
     * Inflates a three-column summary row: an HTML label, plain content and a VAT-inclusive price
     * line. Like item rows, only the first row gets the one-pixel top margin.
     */
    private void addSummaryRow(ViewGroup parent, String label, String content, int price, boolean first) {
        ViewGroup child = (ViewGroup) View.inflate(context, 2131493173, null);
        ((TextView) child.findViewById(2131299503)).setText(Html.fromHtml(label));
        ((TextView) child.findViewById(2131299502)).setText(content);
        ((TextView) child.findViewById(2131299504))
                .setText(Html.fromHtml("<small>(VAT 포함)</small> " + formatWon(price, false)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (first) {
            params.setMargins(0, 1, 0, 0);
        }
        child.setLayoutParams(params);
        parent.addView(child);
    }

}
