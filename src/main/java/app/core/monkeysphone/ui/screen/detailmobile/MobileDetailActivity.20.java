/*
 * Runs a device consultation detail screen. It loads a spec (color) selector through specView,
 * lays out a memo text row beside a banner image, wires a shared click handler for tool buttons,
 * and builds a consult request from detailModel and the form fields. detailModel,
 * alternateProduct, sangdamMode and specView are shared state: refreshDetail, loadSpecData and
 * buildConsultRequest all read them. fitCableText(true) saves the memo text in pendingNote and
 * fitCableText(false) restores it, so the fit call must come first. The static dialogContext2 is
 * used to inflate views, create scratch EditTexts and read preferences, so it must hold a context
 * before those methods run.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import N6.CableDetailPresenter;
import N6.ClickListener;
import N6.MobileCablePresenter;
import app.util.PrefUtil;
import N6.PreviewHost;
import app.util.StringUtils;

import O6.AgreementType;
import O6.CableData;
import O6.CalendarTerm;
import O6.ConsultRequest;
import O6.DeviceDetail;
import O6.MobileConsultRequest;
import O6.PlanDetail;

import Ob.OptionSheet;

import R9.ConsultPanel;
import Z9.Discount;
import Z9.WebUtil;
import Za.TaxAccountingDialog;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.telecom.Carrier;
import java.util.ArrayList;

import listeners.SpecController;
import Kc.VoiceRecorder;
import U9.Analytics;
import W9.ClickAction;

import core.monkeysphone.CalculatorSerivce;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import qna.QnaDialogFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

public class MobileDetailActivity extends BaseActivity implements PreviewHost {
    /**
     * Read for the font scale in createInfoRow; the click handler reads and toggles its menu-open
     * flag through getViewModel.
     */
    private DetailMobileViewModel viewModel;

    RelativeLayout firstRowContainer;

    RelativeLayout bottomSheet;

    RelativeLayout contentPanel;

    /**
     * Static, so one context is shared by every instance of this activity and keeps whatever value
     * was last assigned to it.
     */
    private static AppCompatActivity dialogContext2;

    EditText inputField;

    RelativeLayout defaultOptionLayout;

    RelativeLayout promoOptionLayout;

    /**
     * Written only through the static setDirty shown below.
     */
    private boolean dirty = false;

    TextView badgeText;

    View divider;

    TextView actionText;

    TextView hintText;
    AutoCompleteTextView searchInput;
    EditText customerPhoneInput;

    View bottomDivider;

    /**
     * Holds the currently loaded spec; loadSpecData compares its key so it does not reload the
     * same spec.
     */
    private SpecController specView;

    /**
     * productType and subType are passed to MobileConsultRequest in that order: productType first,
     * subType second.
     */
    private Carrier subType;
    private Carrier productType;
    SeekBar colorSeekBar;
    TextView sellerNameText;
    ImageView iconView;
    ImageView iconImage2;

    TextView titleText;
    TextView brandText2;
    TextView changeStatusText;
    TextView callText2;
    TextView delieveryText;
    ImageView backIcon2;
    ImageView closeIcon2;
    RelativeLayout firstRow;

    LinearLayout optionContainer;
    LinearLayout promoMessageLayout;
    private final int requestCode;

    AppCompatImageView closeButton;
    ImageView backIcon;
    ImageView closeIcon;
    ImageView arrowIcon3;
    ImageView arrowIcon4;
    ImageView checkImage;
    ImageView arrowImage2;
    ImageView thumbnailView;
    ImageView signImage;
    TextView deliveryText ;
    TextView amountText4;
    TextView installmentText;

    ImageView callButton;

    TextView subtitleText2;

    CarrierInfoHolder dataStore;

    TextView countLabelText;

    TextView couponText;

    /**
     * When true and alternateProduct is set, refreshDetail shows the alternate product's contract
     * group and color spec instead of detailModel's; the flag is also passed to specView.load and
     * updateEmptyState.
     */
    private boolean sangdamMode = false;

    DateConsultFormHelper calendarHelper;

    TextView bannerTextView;

    /**
     * Holds the original memo text saved by fitCableText(true); fitCableText(false) writes it back
     * into searchInput.
     */
    String pendingNote;
    /**
     * Preferred phone for the consult request; when it is empty, the stored "mTelephone"
     * preference is used instead.
     */
    String contactNumber;
    /**
     * Cast to MobileCablePresenter when a color index is set, so it must be that subtype whenever
     * the detail has a color spec.
     */
    CableDetailPresenter cablePresenter;
    ConstraintLayout constraintRoot;
    ConsultPanel consultPanel;
    /**
     * detailModel is the main source for plan state, contract data and the consult request;
     * backupSubData and backupSubDate are assigned only through the static setters.
     */
    private DeviceDetail detailModel;
    private DeviceDetail alternateProduct;
    private PlanDetail backupSubData;
    private CalendarTerm backupSubDate;

    /**
     * An empty specType tears the selector down completely (release, clear, hide) and shows the
     * empty state. Any other value reloads only when no spec is loaded or the key differs. Edit
     * mode then applies the selection on every call, even when the spec did not change.
     */
    private void loadSpecData(
            String specType,
            String annotation,
            boolean isEditMode,
            int position) {
        if (StringUtils.isEmpty(specType)) {
            specView.release();
            specView.clear();
            specView.hide();
            updateEmptyState(sangdamMode);
        } else {
            // 기존 데이터와 다름 → 새로 설정
            if (specView.getSpecDataOrNull() == null ||
                    !specType.equals(specView.getSpecDataOrNull().getKey())) {
                // Release the previous spec only when one exists; on the first load there is
                // nothing to release.
                if (specView.getSpecDataOrNull() != null) {
                    specView.release();
                }
                specView.setSpec(specType, annotation);
                // Loading reports its result through onSpecLoaded. The spec key was set just
                // before, so the next call with the same key skips this branch.
                specView.load(sangdamMode, true, this::onSpecLoaded);
            }

            // 수정 모드일 경우 특정 옵션 선택
            if (isEditMode) {
                // position is used as the color index. It is applied even when the key matched, so
                // the same spec can switch to a different selected color.
                specView.setSelectedColorIndex(position);
                specView.applySelection();
            }
        }
    }

    /**
     * In fit mode, a view wider than the ratio threshold is narrowed to height × 0.7070707 × 0.98.
     * For example, a 300×200 view has ratio 1.5, so its width becomes about 138 px. lineParener is
     * then sized and chained on every call. Finally the memo text is re-wrapped to the width
     * limits, and heights are grown or reset.
     */
    private void fitCableText(boolean isFit, View view) {
        View p1 = (View) searchInput.getParent();
        // view2 is later cast to LinearLayout, so lineParener must be a LinearLayout.
        View view2 = findViewById(R.id.lineParener);

        ConstraintSet set = createConstraintSet();
        if (isFit) {
            // Width divided by height is compared with the threshold; for example, a 140×200 view
            // has ratio 0.7 and is left unchanged.
            if (((double) view.getWidth() / (double) view.getHeight()) > 0.7070707070707071) {
                view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
                int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
                int padding = (int) ((view.getHeight() * 0.7070707070707071 * 0.98) - containerPadding);
                set.m(R.id.bannerImg, (int) (padding * 0.5));
                set.k(R.id.bannerImg, 0);
                set.connect(R.id.bannerImg, ConstraintSet.TOP, R.id.lineParener, ConstraintSet.TOP);
                set.connect(R.id.bannerImg, ConstraintSet.BOTTOM, R.id.lineParener, ConstraintSet.BOTTOM);
                set.connect(R.id.bannerImg, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.B(R.id.bannerImg, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen._13sdp));
            }
        }

        // Runs whether or not isFit is true. It uses half of (screen width − 3 × _13sdp); for
        // example, 1080 − 117 = 963 gives 481 px.
        int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
        int padding = StringUtils.getScreenWidth(getWindowManager()) - containerPadding;
        ConstraintSet rootSet = new ConstraintSet();
        rootSet.g(constraintRoot);
        rootSet.m(R.id.lineParener, (int) (padding * 0.5));
        rootSet.k(R.id.lineParener, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootSet.connect(R.id.lineParener, ConstraintSet.TOP, R.id.listMainLayout, ConstraintSet.BOTTOM);
        rootSet.connect(R.id.lineParener, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        rootSet.connect(R.id.lineParener, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        rootSet.connect(R.id.lineParener, ConstraintSet.END, R.id.bannerImg, ConstraintSet.START);
        rootSet.c(constraintRoot);

        // Re-wrap the text line by line so that each line fits the available width
        String str = searchInput.getText().toString();
        StringBuilder sb = new StringBuilder();
        int limit = 0;
        // step is the horizontal margin: each width check subtracts 2 × step from the available
        // width.
        int step = getResources().getDimensionPixelSize(R.dimen._10sdp);
        try {
            // For each index, searchInput temporarily holds the prefix up to that character. At
            // index 0, or when that character is a newline, _et gets the rest of the text cut at
            // the next line end. That line is appended only if it fits within p1's width minus 2 ×
            // step.
            for (int i = 0; i < str.length(); i++) {
                // A new EditText is created for each character only as a scratch text holder;
                // creating it needs dialogContext2.
                EditText _et = new EditText(dialogContext2);
                // searchInput is overwritten on every pass; its final text is set after the loop.
                searchInput.setText(str.substring(0, i + 1));
                if (i == 0 || searchInput.getText().toString().substring(i).contains("\n")) {
                    _et.setText(str.substring(i == 0 ? 0 : i + 1));
                    if (i == 0 && searchInput.getText().toString().substring(i).contains("\n")) {
                        if (!_et.getText().toString().substring(i + 1, _et.getText().length()).contains("\n")) {
                            limit = _et.getText().toString().length();
                        } else {
                            limit = _et.getText().toString().substring(i + 1, _et.getText().length() + 1).indexOf("\n") + 1;
                        }
                    } else {
                        if (!_et.getText().toString().contains("\n")) {
                            limit = _et.getText().toString().length();
                        } else {
                            limit = _et.getText().toString().indexOf("\n") + 1;
                        }
                    }
                    _et.setText(_et.getText().toString().substring(0, limit));
                    if (!(searchInput.getPaint().measureText(_et.getText().toString().substring(0, limit - 1)) > p1.getWidth() - 2 * step)) {
                        sb.append(_et.getText());
                    }
                }
                // When the scratch line is wider than the value set.q gives for bannerImg, it is
                // split at the first prefix wider than that value minus 2 × step. The head is
                // appended with a newline, and splitting continues on the tail.
                if (searchInput.getPaint().measureText(_et.getText().toString()) > set.q(R.id.bannerImg)) {
                    for (int j = 0; j < _et.getText().toString().length(); j++) {
                        if (searchInput.getPaint().measureText(_et.getText().toString().substring(0, j)) > set.q(R.id.bannerImg) - 2 * step) {
                            j--;
                            String firstPart = _et.getText().toString().substring(0, j);
                            _et.setText(_et.getText().toString().substring(j, _et.length()));
                            j = 0;
                            sb.append(firstPart);
                            sb.append(StringUtils.isEmpty(_et.getText().toString()) ? "" : "\n");
                        }
                    }
                    sb.append(_et.getText());
                }

            }

        } catch (Exception e) {
        }

        if (isFit) {
            // pendingNote is updated only on the fit path, so the unfit path restores whatever the
            // last fit call saved.
            pendingNote = str;
        }
        // If nothing was built, the fit path falls back to the original text rather than leaving
        // the field empty.
        searchInput.setText(isFit ? (StringUtils.isEmpty(sb.toString()) ? str : sb.toString()) : pendingNote);

        if (isFit) {
            // measure(0, 0) passes an unspecified size with no limit, giving the natural height of
            // the wrapped text.
            searchInput.measure(0, 0);
            p1.measure(0, 0);
            // Example: a measured height of 200 with _3sdp = 9 gives (200 + 9) × 1.15 = 240.35,
            // truncated to 240.
            int tempHeight = (int) ((p1.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen._3sdp)) * 1.15f);

            int defaultHeight = view2.getHeight();
            // The three heights grow only when the wrapped text is taller than lineParener's
            // current height; otherwise they are left as they are.
            if (p1.getMeasuredHeight() > defaultHeight) {
                searchInput.getLayoutParams().height = tempHeight;
                p1.getLayoutParams().height = tempHeight;
                view2.getLayoutParams().height = tempHeight;
            }
            ((LinearLayout) view2).setGravity(Gravity.TOP);
        } else {
            // The unfit path reverses fit sizing: the field fills its parent, p1 goes to height 0,
            // lineParener wraps its content and is centered again.
            searchInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            p1.getLayoutParams().height = 0;
            view2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((LinearLayout) view2).setGravity(Gravity.CENTER);

        }


        // The heights above were changed in place rather than through setLayoutParams; these calls
        // only ask for a redraw of the three views.
        searchInput.invalidate();
        p1.invalidate();
        view2.invalidate();
    }

    /**
     * Stores d as backupSubData and does nothing else.
     */
    static void setProductItem(MobileDetailActivity c, PlanDetail d) {
        c.backupSubData = d;
    }

    /**
     * Forwards to the private showLteNotice with the same arguments.
     */
    static void callShowLteNotice(MobileDetailActivity activity, PlanDetail baseProduct, PlanDetail alternateProduct, boolean hasRestrictions) {
        activity.showLteNotice(baseProduct, alternateProduct, hasRestrictions);
    }

    /**
     * The row is inflated with a null parent, so its own layout params are replaced by
     * MATCH_PARENT × WRAP_CONTENT LinearLayout params; callers are expected to add it to a
     * LinearLayout. The font scale value is cast to Integer before scaleTextSize gets it.
     */
    private View createInfoRow(CharSequence message) {
        ViewGroup root = (ViewGroup) View.inflate(dialogContext2, R.layout.item_spec_header, null);
        ((TextView) root.findViewById(R.id.explainText)).setText(message);
        scaleTextSize(
                (TextView) root.findViewById(R.id.explainText),
                (ImageView) root.findViewById(R.id.noticeImageView),
                (Integer) viewModel.getFontScale().getValue()
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.setLayoutParams(layoutParams);
        return root;
    }

    private void applyAndRefresh(
            ClickAction clearFlag,
            PlanDetail order,
            View view
    ) {
        // Order matters: the plan state is reset first, so orderList holds the plan items after
        // the reset.
        detailModel.resetPlanState();
        ArrayList orderList = detailModel.getPlanItems();

        // The action is applied to order before the captured list is attached as its addons, and
        // only then is the screen refreshed.
        clearFlag.apply(order);

        order.setAddons(orderList);

        refreshAll();
    }

    /**
     * Rebuilds the plan layouts, clears memo focus and scrolls to the top. It then shows the
     * delayed message for the current product, refreshes everything, and finally updates promo row
     * visibility.
     */
    private void refreshDetail() {
        updatePlanLayouts();

        searchInput.clearFocus();
        View v = findViewById(R.id.adjustScroll);
        v.scrollTo(0, 0);

        // In sangdam mode with an alternate product, that product's data is shown. The color index
        // comes from the "phoneColorIndex" extra and defaults to 0 when the extra is absent.
        showDelayedMessage(
                sangdamMode && alternateProduct != null ? alternateProduct.getContractGroup() : detailModel.getContractGroup(),
                sangdamMode && alternateProduct != null ? alternateProduct.getColorSpec() : detailModel.getColorSpec(),
                getIntent().getIntExtra("phoneColorIndex", 0),
                true);

        refreshAll();

        // Promo rows are touched only when both contract code and series are non-null. They are
        // hidden when the code contains the first fixed word or the series contains the second.
        if (detailModel.getContractCode() != null && detailModel.getContractSeries() != null) {
            hidePromoRows(detailModel.getContractCode().contains("삼성") ||
                    detailModel.getContractSeries().contains("자급제"));


        }
    }

    /**
     * Applies the same lineParener sizing as fitCableText, then makes a tap on the banner image
     * focus the memo input.
     */
    private void initOrderButton() {
        int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
        int padding = StringUtils.getScreenWidth(getWindowManager()) - containerPadding;
        ConstraintSet set = new ConstraintSet();
        set.g(constraintRoot);
        set.m(R.id.lineParener, (int) (padding * 0.5));
        set.k(R.id.lineParener, ViewGroup.LayoutParams.WRAP_CONTENT);
        set.connect(R.id.lineParener, ConstraintSet.TOP, R.id.listMainLayout, ConstraintSet.BOTTOM);
        set.connect(R.id.lineParener, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.lineParener, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.lineParener, ConstraintSet.END, R.id.bannerImg, ConstraintSet.START);
        set.c(constraintRoot);

        findViewById(R.id.bannerImg).setOnClickListener(v -> {
            focusMemoInput(v);

        });
    }
    private void updatePriceVisibility() {

        // The installment and delivery views are always shown or hidden together. getDeliveryInfo
        // is read only when hasDeliveryInfo is true.
        if (detailModel.hasDeliveryInfo()) {
            installmentText.setVisibility(View.VISIBLE);
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText.setText(detailModel.getDeliveryInfo().getLabel());
        } else {
            installmentText.setVisibility(View.GONE);
            deliveryText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores d as backupSubDate and does nothing else.
     */
    static void setSpecInfo(MobileDetailActivity c, CalendarTerm d) {
        c.backupSubDate = d;
    }

    /**
     * Forwards all arguments unchanged to the private applyOption.
     */
    static void callApplyOption(MobileDetailActivity activity, boolean enabled, String label, boolean first, boolean second, int index, OptionSheet.Result result) {
        activity.applyOption(enabled, label, first, second, index, result);
    }

    /**
     * Returns null unless both the contract series and the model code are non-empty, so callers
     * must handle null. The seller name comes from the "mName" preference. The discount type is
     * CHOICE only for AgreementType.CHOICE; every other agreement type maps to GONGSI.
     */
    private ConsultRequest buildConsultRequest() {
        MobileConsultRequest request;
        if (!StringUtils.isEmpty(detailModel.getContractSeries()) && !StringUtils.isEmpty(detailModel.getModelCode())) {
            String number = contactNumber;
            String telephone = StringUtils.isEmpty(number) ? PrefUtil.getString(dialogContext2, "mTelephone") : number;
            request = new MobileConsultRequest(productType, subType, PrefUtil.getString(dialogContext2, "mName"),
                    sellerNameText.getText().toString(), telephone, countLabelText.getText().toString(), detailModel,
                    specView.getSpecColorText(),
                    detailModel.getAgreementType() == AgreementType.CHOICE ? Discount.Type.CHOICE : Discount.Type.GONGSI);
            // Coupon text and customer phone are set only when their fields are non-empty, so
            // empty fields leave those request values unset.
            if (couponText.getText().length() != 0) {
                request.setCouponText(couponText.getText().toString());
            }
            if (customerPhoneInput.getText().length() > 0) {
                request.setCustomerPhone(customerPhoneInput.getText().toString());
            }
            // Cable data comes from the "dcMainData" entry of the "bCableData" intent bundle. Any
            // failure is ignored, and the request is returned without cable data.
            try {
                request.setCableData((CableData) StringUtils.getExtra(
                        getIntent().getBundleExtra("bCableData"), "dcMainData", CableData.class));
            } catch (Exception e) {
            }
        } else {
            request = null;
        }
        return request;
    }

    /**
     * Offsets the two rows so their bottoms line up. Whichever side is chosen gets the height
     * difference plus _25sdp as its top margin, and the other gets only _25sdp. Example with
     * _25sdp = 75: heights 300 and 200 give diff 100, so contentPanel gets 175 and firstRow gets
     * 75. Called before layout, both heights are 0 and both margins are 75.
     */
    private void alignRowLayouts() {
        int p1Height = firstRowContainer.getHeight();
        int p2Height = bottomSheet.getHeight();
        int p2Width = bottomSheet.getWidth();

        int diff = Math.abs(p1Height - p2Height);


        int dimFirst = getResources().getDimensionPixelSize(R.dimen._25sdp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                p2Width, RelativeLayout.LayoutParams.WRAP_CONTENT);


        if (p1Height < p2Height) {
            // The new params start with a top margin of 0, so the other margin only adds to diff +
            // dimFirst in this expression.
            params.topMargin = diff + params2.topMargin + dimFirst;
            params2.topMargin = dimFirst;
        } else {
            params2.topMargin = diff + params.topMargin + dimFirst;
            params.topMargin = dimFirst;
        }
        // Each row is anchored below a view given by a fixed numeric id.
        params.addRule(RelativeLayout.BELOW, 2131298073);
        firstRow.setLayoutParams(params);
        params2.addRule(RelativeLayout.BELOW, 2131298087);

        contentPanel.setLayoutParams(params2);

    }

    /**
     * Uses thumbnailView's width as read at call time, so calling this before layout passes 0.
     */
    private void resizeThumbnail(ConstraintLayout root) {
        ConstraintSet set = new ConstraintSet();
        set.g(root);
        set.m(R.id.mImageImageView, thumbnailView.getWidth());


        set.c(root);

    }

    /**
     * Nine views share one ClickListener that branches on the clicked view's id. The eight menu
     * items go to onMenuItemClick and the divider goes to onDividerClick.
     */
    private void bindClickListeners() {
        ClickListener clickListener = new ClickListener() {
            // On an emulator, shows a short toast with a fixed message; otherwise starts
            // recording.
            private void showRecordResult(boolean isEmulator) {
                if (isEmulator) {
                    Toast.makeText(MobileDetailActivity.this.getActivity(),
                            "\uac00\uc0c1\uae30\uae30\uc5d0\uc11c\ub294 \ub179\uc74c \uae30\ub2a5\uc744 \uc774\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    MobileDetailActivity.startRecording(MobileDetailActivity.this);
                }
            }

            private void postRecordResult(boolean isEmulator) {
                // Posting to the main looper makes the toast or the recording start run on the
                // main thread, whatever thread the check callback uses.
                new Handler(Looper.getMainLooper()).post(() -> showRecordResult(isEmulator));
            }

            @Override
            public void onViewClick(View view) {
                // Flips the menu-open flag and the button's selected state, then slides
                // bottomDivider and the button at the same time. The offset is d1 + 2 × d2 + d3;
                // for example 10 + 40 + 30 = 80, so on opening the panel moves from −80 to 0 and
                // the button from 0 to 50.
                if (view.getId() == 2131296557) {
                    // Slide the menu panel and the toggle button in or out
                    boolean wasOpen = MobileDetailActivity.getViewModel(MobileDetailActivity.this).isMenuOpen();
                    boolean open = !wasOpen;
                    view.setSelected(open);
                    MobileDetailActivity.getViewModel(MobileDetailActivity.this).setMenuOpen(open);
                    float offset = MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165289)
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165377) * 2
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                    float panelFrom = 0.0F;
                    float buttonTo;
                    float panelTo;
                    float buttonFrom;
                    if (!wasOpen) {
                        // The divider is made visible only when opening; closing slides it out but
                        // never hides it here.
                        MobileDetailActivity.this.bottomDivider.setVisibility(View.VISIBLE);
                        buttonTo = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                        panelFrom = -offset;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -offset;
                        buttonFrom = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                        buttonTo = 0.0F;
                    }
                    // Both animations last 300 ms and start together, so the panel and the button
                    // move in step.
                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(MobileDetailActivity.this.bottomDivider,
                            View.TRANSLATION_X, panelFrom, panelTo);
                    panelAnimator.setDuration(300L);
                    panelAnimator.start();
                    ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, buttonFrom, buttonTo);
                    buttonAnimator.setDuration(300L);
                    buttonAnimator.start();
                } else if (view.getId() == 2131296550) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \uacc4\uc0b0\uae30 \ud074\ub9ad");
                    CalculatorSerivce.start(MobileDetailActivity.getActivityContext());
                } else if (view.getId() == 2131296560) {
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    // The presenter gets the cable bundle and the detail bundle before show. The
                    // color index is passed only when the detail has a color spec and a spec view
                    // exists.
                    activity.cablePresenter.setCableData(activity.getIntent().getBundleExtra("bCableData"));
                    activity.cablePresenter.setDetailData(MobileDetailActivity.getDetailBundle(activity));
                    if (!StringUtils.isEmpty(MobileDetailActivity.getDetail(activity).getColorSpec())
                            && MobileDetailActivity.getSpecView(activity) != null) {
                        ((MobileCablePresenter) activity.cablePresenter).setColorIndex(
                                MobileDetailActivity.getSpecView(activity).getSelectedColorIndex());
                    }
                    activity.cablePresenter.show();
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc720\uc120\uc0c1\ub2f4\uc5f0\ub3d9 \ud074\ub9ad");
                } else if (view.getId() == 2131296555) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uacf5\uc2dc\ubcc0\ub3d9 \ud074\ub9ad");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getActivityContext(),
                            MidaNoChangeActivity.class));
                } else if (view.getId() == 2131296553) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc804\uc790\uccad\uc57d \uc5f0\uacb0 \ud074\ub9ad");
                    // Opens the contract URL for the carrier returned by getCarrier.
                    WebUtil.open(MobileDetailActivity.getActivityContext(),
                            Carrier.getContractUrl(MobileDetailActivity.getCarrier(MobileDetailActivity.this)));
                } else if (view.getId() == 2131296558) {
                    // The recorder check reports whether the device is an emulator; its result is
                    // handled through postRecordResult.
                    VoiceRecorder.with(MobileDetailActivity.this.getActivity()).check(isEmulator -> postRecordResult(isEmulator));
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \ub179\uc74c\uae30 \ud074\ub9ad");
                } else if (view.getId() == 2131296441) {
                    // The dialog is passed n0() and uses its class name as the tag.
                    TaxAccountingDialog.newInstance().n2(MobileDetailActivity.this.n0(), TaxAccountingDialog.class.getName());
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc138\ubb34\ud68c\uacc4 \ud074\ub9ad");
                } else if (view.getId() == 2131296552) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\ubb34\uc120\uc0c1\ub2f4 \ubb38\uc758\ud558\uae30 \ud074\ub9ad");
                    // Unlike the dialog above, this one uses the simple class name as its tag.
                    new QnaDialogFragment()
                            .n2(MobileDetailActivity.this.n0(), QnaDialogFragment.class.getSimpleName());
                } else if (view.getId() == 2131296561) {
                    // Forwards to handleExtraClick with true.
                    MobileDetailActivity.handleExtraClick(MobileDetailActivity.this, true);
                }
            }
        };
        backIcon.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
        arrowIcon3.setOnClickListener(clickListener);
        checkImage.setOnClickListener(clickListener);
        arrowIcon4.setOnClickListener(clickListener);
        arrowImage2.setOnClickListener(clickListener);
        callButton.setOnClickListener(clickListener);
        signImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        View.OnClickListener menuListener = v -> onMenuItemClick(v);
        findViewById(2131296569).setOnClickListener(menuListener);
        findViewById(2131296576).setOnClickListener(menuListener);
        findViewById(2131296570).setOnClickListener(menuListener);
        findViewById(2131296563).setOnClickListener(menuListener);
        findViewById(2131296547).setOnClickListener(menuListener);
        findViewById(2131296568).setOnClickListener(menuListener);
        findViewById(2131296562).setOnClickListener(menuListener);
        findViewById(2131296567).setOnClickListener(menuListener);
        View.OnClickListener dividerListener = v -> onDividerClick(v);
        divider.setOnClickListener(dividerListener);
    }

    /**
     * Only sets the flag; it does not trigger any refresh by itself.
     */
    static void setDirty(MobileDetailActivity activity, boolean dirty) {
        activity.dirty = dirty;
    }

    /**
     * Forwards the title and message to the private showDetailInfoDialog.
     */
    static void callShowDetailInfoDialog(MobileDetailActivity activity, String dialogTitle, String message) {
        activity.showDetailInfoDialog(dialogTitle, message);
    }
}
