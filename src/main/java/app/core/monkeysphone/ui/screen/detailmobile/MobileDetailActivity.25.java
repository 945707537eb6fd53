/*
 * Builds the mobile plan detail screen in one long onCreate pass: inflate the binding, look up
 * views into fields, set text auto-sizing, then wire the carrier picker, date form, section tabs
 * and compare button, and finally apply intent extras and stored preferences. Carrier choice is
 * the main data path: it arrives from intent extras at start-up, or later through the
 * CarrierInfoHolder result listener, and is pushed into the view model, the base-class state and
 * several price labels. Shared state lives in the view model, the inherited static helpers that
 * take this activity as argument, and the static dialogContext2. Order matters: views must be
 * found before listeners and helpers touch them, and calendarHelper is only assigned after the
 * carrier listener that resets it is registered.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import analytics.Analytics;
import databinding.MobileDetailBinding;
import dialog.ConfirmDialog;
import format.PriceFormatter;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.CableDetailPresenter;
import app.util.ClickListener;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;

/**
 * The inherited static helpers called below (getViewModel, setCarrier, setSubTelecom,
 * refreshContent and others) each take this activity as their first argument and act on its state.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

	/**
	 * Static reference to the most recently created instance of this activity. It is overwritten
	 * on every onCreate and serves as the context for preferences, CarrierInfoHolder,
	 * DateConsultFormHelper and CableDetailPresenter.
	 */
	private static AppCompatActivity dialogContext2;
	TextView couponText;
	TextView cardInfoText;
	TextView optionTitleText;
	ImageView arrowImage;
	TextView subtitleText2;
	TextView limitText;
	TextView changeStatusText;
	ImageView helpImage;
	AppCompatImageView closeButton;
	TextView rentalFeeText;
	TextView amountText;
	private DetailMobileViewModel viewModel;
	View divider;
	TextView subtitleText3;
	TextView optionNoteText;
	RelativeLayout defaultOptionLayout;
	TextView totalFeeText;
	TextView balanceText;
	RelativeLayout contractLayout;
	TextView contractText;
	TextView penaltyText;
	BaseDetailFlow cableController;
	RelativeLayout deferLayout;
	RelativeLayout firstPeriodLayout;
	TextView contractText4;
	TextView monthText;
	RelativeLayout secondPeriodLayout;
	TextView contentText;
	LinearLayout leftColumn;
	TextView monthlyPriceText;
	TextView contentText2;
	RelativeLayout firstRow;
	TextView cardNameText;
	TextView extraText;
	RelativeLayout memoLayout;
	TextView feeDetailText;
	TextView surchargeText;
	RelativeLayout bottomSheet;
	TextView addonLabel;
	View contactView;
	RelativeLayout contentPanel;
	TextView discountView;
	View firstDivider;
	RelativeLayout firstRowContainer;
	TextView addonTotalText;
	View secondDivider;
	TextView installmentContent;
	TextView installmentDetailText;
	ConstraintLayout contentLayout;
	TextView titleText;
	TextView contractPeriodText;
	ConstraintLayout optionLayout;
	int pendingState;
	TextView benefitText;
	TextView disabledOptionText;
	ConstraintLayout bottomPanelLayout;
	TextView dataText;
	TextView summaryText;
	ConstraintLayout constraintRoot;
	TextView discountText;
	TextView esimNoticeText;
	TextView statusText;
	boolean isChecked;
	TextView deliveryText;
	TextView summaryLabelText;
	TextView summaryValueText;
	TextView installmentText;
	TextView discountText3;
	TextView cashDiscountText;
	TextView callText;
	TextView benefitText2;
	TextView discountRateText;
	TextView discountText2;
	TextView benefitDescText;
	TextView feeText;
	TextView installmentText2;
	TextView externalText2;
	ImageView cardLogoLeft;
	TextView amountText3;
	TextView deadlineText;
	ImageView cardLogoRight;
	TextView dateView;
	TextView installmentRateText;
	TextView noticeText;
	TextView benefitText3;
	TextView deadlineValueText;
	LinearLayout itemLayout;
	private MobileDetailBinding binding;
	TextView externalText;
	TextView contractText2;
	ViewGroup itemContainer;
	/**
	 * Read at the end of onCreate, together with subTelecom, to build the comparison labels and
	 * the view model's resolved carrier.
	 */
	private Carrier carrier;
	TextView couponText3;
	TextView discountAmountText;
	LinearLayout optionsLayout;
	private Carrier subTelecom;
	TextView deviceNameText;
	TextView discountTitleText;
	View compareButton;
	TextView discountDescText;
	TextView categoryText;
	ImageView toggleIcon;
	TextView countLabelText;
	RelativeLayout bottomLayout;
	ImageView iconView;
	TextView bonusText;
	RelativeLayout feeLayout;
	SeekBar seekBar;
	/**
	 * Owns the carrier-picker area; its reset action and carrier listener are the entry points
	 * that rewrite this screen when the carrier changes.
	 */
	CarrierInfoHolder dataStore;
	TextView countText;
	RelativeLayout feeRow;
	LinearLayout inputContainer;
	TextView amountText4;
	LinearLayout optionContainer;
	EditText requestInput;
	TextView cancelText;
	LinearLayout buttonContainer;
	EditText consultInput;
	ImageView dateIcon;
	TextView labelText;
	LinearLayout usimLayout;
	AutoCompleteTextView salesInput;
	ImageView iconImage;
	TextView levelText;
	TextView labelText2;
	TextView consultFormText;
	ImageView arrowImageView2;
	TextView amountLabelText;
	TextView levelText2;
	TextView infoMessageText;
	ImageView arrowImageView3;
	TextView changeText;
	TextView actionText;
	ImageView optionIcon;
	ImageView arrowIcon;
	TextView modelText;
	TextView dataUsageText;
	ImageView arrowImageView4;
	ImageView addonToggleIcon;
	TextView totalPriceText;
	TextView originText;
	private TextView noticeLabel;
	ImageView iconImage2;
	TextView priceText;
	TextView brandText;
	ImageView backIcon;
	TextView amountText2;
	TextView modelText2;
	private PhonePlan alternateProduct;
	ImageView checkImage;
	TextView limitText3;
	TextView callText2;
	private PlanDetail backupSubData;
	ImageView arrowImageView;
	TextView descText;
	TextView priceText2;
	ImageView infoIcon;
	TextView discountValueText;
	TextView contractText3;
	ImageView closeImageView;
	TextView limitText2;
	TextView bonusText2;
	View bottomDivider;
	TextView infoText;
	TextView detailText;
	TextView subtitleText;
	TextView pointInfoText;
	TextView bottomText;
	/**
	 * Created after the carrier listener is registered, yet that listener calls reset() on it. A
	 * carrier result must therefore not arrive before onCreate assigns this field.
	 */
	DateConsultFormHelper calendarHelper;
	TextView couponText2;
	TextView deadlineText2;
	TextView benefitText4;
	RelativeLayout dateLayout;
	TextView brandText2;
	TextView bannerText;
	TextView optionActionText;
	View markerView;
	private final int baseValue;
	private final int extraValue;
	private final Map valueMap;
	/**
	 * Its previous carrier, combined with the view model's telecom, feeds every price label that
	 * PriceFormatter builds.
	 */
	private PhonePlan detailModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base activity must initialise before the content view is set or the view model is
		// requested.
		super.onCreate(savedInstanceState);

		// Every findViewById below searches the hierarchy installed here, so these two lines must
		// come before any lookup.
		binding = MobileDetailBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRoot());
		// Assigned before the preference read just below, which uses it as the context.
		dialogContext2 = MobileDetailActivity.this;

		// ViewModelProvider scoped to this activity returns the same DetailMobileViewModel
		// instance across configuration changes.
		viewModel = new ViewModelProvider(this).get(DetailMobileViewModel.class);
		// Only the exact value "Y" keeps the screen on; any other stored value leaves the window's
		// default timeout.
		String alwaysON = PrefUtil.getString(dialogContext2, "mAlwaysOn");
		if (alwaysON.equals("Y"))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Image and text fields are resolved once here because the listeners registered later read
		// these fields rather than looking the views up again.
		dateIcon = findViewById(2131297462);
		iconImage = findViewById(2131297491);
		arrowImageView2 = findViewById(2131297449);
		arrowImageView3 = findViewById(2131297472);
		arrowIcon = findViewById(2131296557);
		addonToggleIcon = findViewById(2131296550);
		iconImage2 = findViewById(2131296560);
		backIcon = findViewById(2131296553);
		checkImage = findViewById(2131296555);
		arrowImageView = findViewById(2131296558);
		infoIcon = findViewById(2131296441);
		closeImageView = findViewById(2131296552);
		bottomDivider = findViewById(2131297753);
		subtitleText = findViewById(2131296556);
		couponText2 = findViewById(2131296549);
		brandText2 = findViewById(2131296559);
		couponText = findViewById(2131296551);
		subtitleText2 = findViewById(2131296554);
		closeButton = findViewById(2131296561);
		divider = findViewById(2131296571);

		defaultOptionLayout = findViewById(2131296566);
		contractLayout = findViewById(2131296565);
		deferLayout = findViewById(2131296575);
		// Scoped to defaultOptionLayout, so the id resolves inside that block rather than to the
		// first match in the window.
		monthText = defaultOptionLayout.findViewById(2131298352);
		installmentContent = findViewById(2131299174);
		titleText = findViewById(2131299173);
		benefitText = findViewById(2131299177);
		dataText = findViewById(2131299175);
		discountText = findViewById(2131299176);
		deliveryText = findViewById(2131298863);
		installmentText = findViewById(2131298862);
		callText = findViewById(2131299216);
		discountText2 = findViewById(2131299217);
		installmentText2 = findViewById(2131299196);
		amountText3 = findViewById(2131299195);
		dateView = findViewById(2131298351);
		benefitText3 = findViewById(2131298350);
		externalText = findViewById(2131299214);
		couponText3 = findViewById(2131299215);

		deviceNameText = findViewById(2131299198);
		discountDescText = findViewById(2131299197);
		countLabelText = findViewById(2131299167);
		bonusText = findViewById(2131299169);
		countText = findViewById(2131299168);
		amountText4 = findViewById(2131299208);
		cancelText = findViewById(2131299209);
		labelText = findViewById(2131299183);
		levelText = findViewById(2131299189);
		amountLabelText = findViewById(2131299190);

		// Both period blocks reuse the same child ids, which is why every lookup in them is scoped
		// to its own container.
		firstPeriodLayout = findViewById(2131298077);
		TextView period1Title = firstPeriodLayout.findViewById(2131299179);
		// The first block's title text is set but then hidden, together with two sibling views, so
		// only the second block shows its header row.
		period1Title.setText("1구간");
		firstPeriodLayout.findViewById(2131299179).setVisibility(View.GONE);
		firstPeriodLayout.findViewById(2131299180).setVisibility(View.GONE);
		firstPeriodLayout.findViewById(2131299181).setVisibility(View.GONE);

		secondPeriodLayout = findViewById(2131298076);
		TextView period2Title = secondPeriodLayout.findViewById(2131299179);
		// The second block's title stays visible, so it is the only period header shown.
		period2Title.setText("2구간");

		// The six lookups here and the six under secondPeriodLayout use identical ids, so each
		// pair of fields points at the matching slot in the two blocks.
		discountValueText = firstPeriodLayout.findViewById(2131299193);
		limitText2 = firstPeriodLayout.findViewById(2131299194);
		infoText = firstPeriodLayout.findViewById(2131299185);
		pointInfoText = firstPeriodLayout.findViewById(2131299211);
		deadlineText2 = firstPeriodLayout.findViewById(2131299186);
		bannerText = firstPeriodLayout.findViewById(2131299191);

		cardInfoText = secondPeriodLayout.findViewById(2131299193);
		limitText = secondPeriodLayout.findViewById(2131299194);
		rentalFeeText = secondPeriodLayout.findViewById(2131299185);
		subtitleText3 = secondPeriodLayout.findViewById(2131299211);
		totalFeeText = secondPeriodLayout.findViewById(2131299186);
		contractText = secondPeriodLayout.findViewById(2131299191);

		changeText = findViewById(2131299199);
		priceText = findViewById(2131299205);
		amountText2 = findViewById(2131299203);
		modelText = findViewById(2131299202);
		totalPriceText = findViewById(2131299200);
		limitText3 = findViewById(2131299212);
		descText = findViewById(2131299188);

		leftColumn = findViewById(2131297752);
		firstRow = findViewById(2131298073);
		memoLayout = findViewById(2131298084);
		bottomSheet = findViewById(2131298087);
		firstRowContainer = findViewById(2131298081);
		contentPanel = findViewById(2131298090);
		feeRow = findViewById(2131298072);
		monthlyPriceText = findViewById(2131299292);
		cardNameText = findViewById(2131299293);
		feeDetailText = findViewById(2131299294);
		addonLabel = findViewById(2131299166);
		feeLayout = findViewById(2131298091);
		discountView = findViewById(2131299299);
		addonTotalText = findViewById(2131299297);
		installmentDetailText = findViewById(2131299298);
		contractPeriodText = findViewById(2131299280);
		esimNoticeText = findViewById(2131299281);
		disabledOptionText = findViewById(2131299278);
		summaryText = findViewById(2131299279);
		((View) contractPeriodText.getParent()).setEnabled(false);
		((View) disabledOptionText.getParent()).setEnabled(false);
		contractPeriodText.setTextColor(0xffaaaaaa);
		disabledOptionText.setTextColor(0xffaaaaaa);

		summaryLabelText = findViewById(2131299284);
		discountText3 = findViewById(2131299283);
		benefitText2 = findViewById(2131299285);
		benefitDescText = findViewById(2131299286);
		externalText2 = findViewById(2131299275);
		deadlineText = findViewById(2131299276);
		installmentRateText = findViewById(2131299272);
		deadlineValueText = findViewById(2131299273);
		contractText2 = findViewById(2131299296);
		bottomLayout = findViewById(2131298088);
		discountAmountText = findViewById(2131299288);
		discountTitleText = findViewById(2131299290);
		optionContainer = findViewById(2131297762);
		buttonContainer = findViewById(2131297763);
		usimLayout = findViewById(2131297764);
		categoryText = findViewById(2131299289);

		// Local container used only to scope the lookups that follow, because the same ids also
		// exist elsewhere in the layout.
		RelativeLayout arrowTextArea = findViewById(2131298083);
		contentLayout = findViewById(2131297894);
		optionLayout = findViewById(2131296944);
		constraintRoot = findViewById(2131296873);
		bottomPanelLayout = findViewById(2131296943);

		labelText2 = arrowTextArea.findViewById(2131299262);
		levelText2 = arrowTextArea.findViewById(2131299247);
		actionText = arrowTextArea.findViewById(2131299240);
		dataUsageText = arrowTextArea.findViewById(2131299258);
		originText = contentLayout.findViewById(2131299260);
		brandText = contentLayout.findViewById(2131299245);
		modelText2 = contentLayout.findViewById(2131299238);
		callText2 = contentLayout.findViewById(2131299236);
		priceText2 = contentLayout.findViewById(2131299241);
		contractText3 = contentLayout.findViewById(2131299243);
		contactView = contentLayout.findViewById(2131296572);
		optionTitleText = optionLayout.findViewById(2131299263);
		bonusText2 = optionLayout.findViewById(2131299261);
		detailText = optionLayout.findViewById(2131299246);
		bottomText = optionLayout.findViewById(2131299239);
		optionNoteText = optionLayout.findViewById(2131299237);
		benefitText4 = optionLayout.findViewById(2131299241);
		optionActionText = optionLayout.findViewById(2131299243);
		changeStatusText = optionLayout.findViewById(2131299233);
		amountText = optionLayout.findViewById(2131299244);
		balanceText = optionLayout.findViewById(2131299253);
		penaltyText = optionLayout.findViewById(2131298348);
		contractText4 = optionLayout.findViewById(2131299248);
		contentText = optionLayout.findViewById(2131299268);
		contentText2 = optionLayout.findViewById(2131299269);
		extraText = optionLayout.findViewById(2131299251);
		surchargeText = optionLayout.findViewById(2131299249);
		firstDivider = optionLayout.findViewById(2131296573);
		secondDivider = optionLayout.findViewById(2131296574);

		statusText = findViewById(2131299219);
		summaryValueText = findViewById(2131299226);
		cashDiscountText = findViewById(2131299218);
		discountRateText = findViewById(2131299222);
		feeText = findViewById(2131299223);
		cardLogoLeft = findViewById(2131297528);
		cardLogoRight = findViewById(2131297527);
		((AnimationDrawable) cardLogoLeft.getDrawable()).start();
		((AnimationDrawable) cardLogoRight.getDrawable()).start();

		itemContainer = findViewById(2131296942);
		noticeText = itemContainer.findViewById(2131299232);
		itemLayout = itemContainer.findViewById(2131297830);
		optionsLayout = findViewById(2131297758);
		toggleIcon = findViewById(2131296681);
		iconView = findViewById(2131296682);
		seekBar = findViewById(2131298148);

		// Each view in this group auto-sizes between half the base dimension and the full base
		// dimension in 2-pixel steps (unit 0 is pixels). For example, a base of 41px gives
		// 20..41px, because the integer division floors 41/2 to 20.
		TextView[] halfTextViews = {
				discountDescText, countLabelText, deadlineText2, deadlineText2,
				totalFeeText, bannerText, contractText, monthlyPriceText,
				benefitText2, externalText2,
				installmentRateText, optionTitleText, statusText,
				summaryValueText, cashDiscountText, binding.settingsPanel.amountTextA, binding.settingsPanel.amountTextB };

		// This group shrinks in 1-pixel steps between two fixed dimensions, instead of a range
		// derived from baseSize.
		TextView[] fullTextViews = {
				titleText, discountText, pointInfoText, subtitleText3,
				feeDetailText, installmentDetailText, summaryText, discountTitleText };

		// Auto-size the price texts between half of and the full base size
		int baseSize = getResources().getDimensionPixelSize(2131165385);
		for (TextView tv : halfTextViews) {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, baseSize / 2, baseSize, 2, 0);
		}

		for (TextView tv : fullTextViews) {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv,
					getResources().getDimensionPixelSize(2131165270),
					getResources().getDimensionPixelSize(2131165386),
					1, 0);
		}

		// esimNoticeText uses the same minimum but a separate maximum dimension.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(esimNoticeText,
				getResources().getDimensionPixelSize(2131165270),
				getResources().getDimensionPixelSize(2131165388),
				1, 0);
		// The last auto-size configuration wins, so this call replaces the range that the loop
		// above gave discountTitleText.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(discountTitleText,
				getResources().getDimensionPixelSize(2131165270),
				getResources().getDimensionPixelSize(2131165388),
				1, 0);

		inputContainer = findViewById(2131297756);
		requestInput = findViewById(2131297165);
		consultInput = findViewById(2131297166);
		salesInput = findViewById(2131297117);
		consultFormText = findViewById(2131299733);
		infoMessageText = findViewById(2131299735);
		optionIcon = findViewById(2131297636);
		arrowImageView4 = findViewById(2131296548);
		compareButton = findViewById(2131296577);

		dateLayout = findViewById(2131298070);
		markerView = findViewById(2131298955);

		helpImage = findViewById(2131296474);
		arrowImage = findViewById(2131297524);
		noticeLabel = findViewById(2131298353);
		// These three labels and the one just below are rebuilt by the same formatter calls in the
		// carrier listener, so both places stay in step.
		monthText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));
		benefitText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));
		installmentText2.setText(PriceFormatter.formatBasePrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));

		TextView contractContentText = findViewById(2131299254);
		contractContentText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()) + "차액");

		// Bound before its callbacks are set; the reset action collapses every expandable section.
		dataStore = new CarrierInfoHolder(dialogContext2, findViewById(2131297305), true);
		dataStore.bind();
		dataStore.setResetAction(() -> collapseAll());

		// Runs after the user picks a carrier pair. netHoldCarrier becomes the main telecom and
		// netCarrier the secondary one throughout.
		dataStore.setCarrierListener(new ConfirmDialog.ResultListener() {
			@Override
			public void onResult(androidx.fragment.app.m_2 dialog, Carrier netHoldCarrier, Carrier netCarrier) {
				// A null dialog is tolerated; Y1 is only called on a dialog that is present.
				if (dialog != null)
					dialog.Y1();
				// Re-resolved on each result instead of being cached in a field.
				LinearLayout card = findViewById(2131297749);

				// Posting defers the height check until after the pending layout pass, so
				// getHeight reflects a measured size.
				card.post(() -> fitLayoutHeight(card));

				TextView label1 = card.findViewById(2131298336);
				// Both card labels are rebuilt from the new pair, so they show the new carriers
				// rather than the ones passed in at start-up.
				label1.setText(PriceFormatter.formatCarrierPair(netHoldCarrier, netCarrier) + "/선택\n할인비교");
				TextView label2 = card.findViewById(2131298749);
				label2.setText(PriceFormatter.formatCarrierPair(netHoldCarrier, netCarrier) + "/선택\n예상위약금");

				// The view model telecom must be updated before the label rebuilds further down,
				// since they read getTelecom.
				getViewModel(MobileDetailActivity.this).setTelecom(netHoldCarrier);
				Analytics.track(getActivityContext(), "무선상담 통신사선택 : " + netHoldCarrier + " / " + netCarrier);

				// Applies the full selection: base-class state, cleared product and spec data,
				// refreshed content, and a reset form.
				applyCarrierSelection(netHoldCarrier, netCarrier);

				// Clears the date form on every carrier change. calendarHelper must already be
				// assigned by this point.
				calendarHelper.reset();

				// Unchecks the layout and resets the spec view so that no choice made under the
				// previous carrier survives.
				setLayoutChecked(MobileDetailActivity.this, false);
				getSpecView(MobileDetailActivity.this).resetSpec();

				// These three views are forced visible whatever state the previous selection left
				// them in.
				callText2.setVisibility(View.VISIBLE);
				optionNoteText.setVisibility(View.VISIBLE);
				findViewById(2131297757).setVisibility(View.VISIBLE);

				monthText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));
				benefitText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));
				installmentText2.setText(PriceFormatter.formatBasePrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));

				TextView priceDiffText = findViewById(2131299254);
				priceDiffText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()) + "차액");

				// A height of 0 with weight 1 makes contentLayout fill the space left in its
				// LinearLayout parent. The params object is changed in place.
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
				contentParams.height = 0;
				contentParams.weight = 1.0f;

				// All four arrow or indicator icons are flipped 180 degrees together.
				dateIcon.setRotation(180);
				iconImage.setRotation(180);
				arrowImageView2.setRotation(180);
				arrowImageView3.setRotation(180);

				// Skylife alone triggers an extra default check in the view model.
				if (netHoldCarrier == Carrier.Skylife) {
					getViewModel(MobileDetailActivity.this).checkSkylifeDefault();
				}
			}

			// Gives the card a fixed height and margins when it has not been laid out yet
			private void fitLayoutHeight(LinearLayout card) {
				// Heights under 10px count as not yet laid out. For example, a height of 0 gets
				// the fixed height and margins, while 120 is left untouched. The new params
				// replace any existing ones, so weight and gravity fall back to defaults.
				if (card.getHeight() < 10) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							getResources().getDimensionPixelSize(2131165293));
					params.leftMargin = getResources().getDimensionPixelSize(2131165275);
					params.rightMargin = getResources().getDimensionPixelSize(2131165275);
					params.topMargin = getResources().getDimensionPixelSize(2131165273);
					card.setLayoutParams(params);
				}
			}

			private void applyCarrierSelection(Carrier netHoldCarrier, Carrier netCarrier) {
				// The 500ms delay lets refreshContent and the form reset settle before the scroll
				// position returns to the top.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(() -> resetScroll(), 500);

				// The order is: store both carriers, set the view model telecom, clear the edit
				// mode and the alternate, product and spec data, then refresh every content
				// section.
				setCarrier(MobileDetailActivity.this, netHoldCarrier);
				setSubTelecom(MobileDetailActivity.this, netCarrier);

				getViewModel(MobileDetailActivity.this).setTelecom(netHoldCarrier);

				updateLayoutSelection(MobileDetailActivity.this, defaultOptionLayout, true);
				setEditMode(MobileDetailActivity.this, false);
				setAlternateProduct(MobileDetailActivity.this, null);
				setProductItem(MobileDetailActivity.this, null);
				setSpecInfo(MobileDetailActivity.this, null);

				refreshContent(MobileDetailActivity.this, true, true, true);
				getViewModel(MobileDetailActivity.this).resetForm();
				// The selected telecom is set last, from the resolved pair, after the form reset
				// has cleared earlier values.
				getViewModel(MobileDetailActivity.this).setSelectedTelecom(Carrier.getTelecomIdx(netHoldCarrier, netCarrier));
			}

			private void resetScroll() {
				findViewById(2131298238).scrollTo(0, 0);
			}
		});

		// Both extras are read with an explicit class and then cast. setPendingCarrier holds them
		// for later application.
		Carrier intentTelecom = (Carrier) StringUtils.getExtra(getIntent(), "telecom", Carrier.class);
		Carrier intentSubTelecom = (Carrier) StringUtils.getExtra(getIntent(), "subTelecom", Carrier.class);
		setPendingCarrier(intentTelecom, intentSubTelecom);

		// Clearing focus keeps all three input fields from starting focused when the screen opens.
		salesInput.clearFocus();
		requestInput.clearFocus();
		consultInput.clearFocus();

		// One shared touch listener sends touches on all three inputs through onScrollTouch.
		View.OnTouchListener scrollTouchAnchor = (view, event) -> onScrollTouch(view, event);
		requestInput.setOnTouchListener(scrollTouchAnchor);
		consultInput.setOnTouchListener(scrollTouchAnchor);
		salesInput.setOnTouchListener(scrollTouchAnchor);

		// The 100ms delay runs the scroll after the first layout, when scroll positions are
		// meaningful.
		new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 100);

		observeViewModel();
		bindButtonClicks();
		observeLoadingState();
		setupFoldView();

		updateEmptyState(false);

		initOrderButton();

		bindToggleListeners();
		bindInfoClickListeners();
		setupClickListeners();

		bindOptionClickListeners();
		bindClickListeners();
		bindHelpButton();

		// ClickListener routes clicks through onSingleClick. The compare flow is always opened
		// with TRUE from this button.
		ClickListener compareListener = new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				openCompareFlow(Boolean.TRUE);
			}
		};
		compareButton.setOnClickListener(compareListener);

		findViewById(2131299777).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				// This tab toggles only while the first panel is showing and the second is hidden.
				// The tab at 622 needs the opposite state, so tapping a tab that is already active
				// does nothing.
				if (findViewById(2131297492).getVisibility() == View.VISIBLE
						&& findViewById(2131297493).getVisibility() == View.GONE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		findViewById(2131299778).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (findViewById(2131297492).getVisibility() == View.GONE
						&& findViewById(2131297493).getVisibility() == View.VISIBLE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		findViewById(2131299776).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				// This third tab toggles only while its own panel is visible.
				if (findViewById(2131297490).getVisibility() == View.VISIBLE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		// Built and bound to its container, then refreshed once so that its fields start
		// populated.
		calendarHelper = new DateConsultFormHelper(dialogContext2);
		calendarHelper.bindViews(findViewById(2131297760));
		calendarHelper.refresh();
		calendarHelper.setDateListener((picker, year, month, day) -> onDateChanged(picker, year, month, day));

		updateSelectionState(false);

		cableController = new CableDetailPresenter(dialogContext2);
		// A second refresh runs only when the presenter has neither a cable bundle nor a phone
		// bundle. Otherwise the refresh just above is the only one.
		if (cableController.getCableBundle() == null && cableController.getPhoneBundle() == null)
			calendarHelper.refresh();

		calendarHelper.setOnCarriersChanged((first, second) -> onCarriersChanged(first, second));

		// Intent extras are applied after the helpers exist, because they may configure them.
		readIntentExtras();

		refreshSectionVisibility();
		// Same deferred height check as in the carrier listener, here through the base-class
		// fixLayoutHeight.
		LinearLayout card = findViewById(2131297749);
		card.post(() -> fixLayoutHeight(card));

		TextView telecomView1 = card.findViewById(2131298336);    // 할인비교
		// At start-up these labels are built from the carrier and subTelecom fields. Later carrier
		// picks rebuild them in the listener.
		telecomView1.setText(PriceFormatter.formatCarrierPair(carrier, subTelecom) + "/선택\n할인비교");
		TextView telecomView2 = card.findViewById(2131298749);    // 예상위약금
		telecomView2.setText(PriceFormatter.formatCarrierPair(carrier, subTelecom) + "/선택\n예상위약금");

		scheduleRefresh();
		showOptionDialog(false);

		try {
			// Both preferences default to "0". A non-numeric value in either one throws
			// NumberFormatException, and the catch then sets progress to 0, even when the memo
			// size alone was valid.
			String noticeSize = PrefUtil.getString(this, "mNoticeFontSize", "0");
			String memoSize = PrefUtil.getString(this, "mMemoFontSize", "0");
			Integer.parseInt(noticeSize);
			int mm = Integer.parseInt(memoSize);
			// A memo size of "14" sets progress 14. SeekBar clamps any value outside its range.
			seekBar.setProgress(mm);
		} catch (Exception e) {
			seekBar.setProgress(0);
		}

		// The initial selected telecom is resolved from the same carrier pair that the card labels
		// use.
		viewModel.setSelectedTelecom(Carrier.getTelecomIdx(carrier, subTelecom));
	}
}
