/*
 * Shows a promotion as a dialog with a title, HTML description and notice, an optional footnote
 * and a column of selectable price choices, then reports the chosen price and label to a
 * SelectionListener. Companion.newInstance packs the promotion, a base dalmelin price and a
 * show-message flag into the arguments. setupObservers reads them back into fields, and
 * setupListeners builds the views from them. Choice views, prices and labels are matched by index,
 * and selectedPrice together with the promotion's unit holds the current pick that the click
 * handlers and updatePriceText share. After start, adjustDialogHeight caps the dialog to the
 * screen height.
 */
package app.dialog;

import app.R;

import app.option.OptionItem;
import databinding.DialogMobilePromotionBinding;
import app.extensions.ViewExtensionsKt;
import app.model.PriceType;
import app.util.StringUtils;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import ui.base.fragment.BindingDialogFragment;

import java.util.Collection;

public final class MobilePromotionDialog extends BindingDialogFragment<DialogMobilePromotionBinding> {

	public static final Companion Companion = new Companion(null);

	public static final int MAX_CHOICES = 8;

	/**
	 * Every argument key is prefixed with the Companion's class name.
	 */
	private static final String KEY_PREFIX = Companion.getClass().getName();
	private static final String PROMOTION_DATA_KEY = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_PROMOTION_DATA";
	private static final String DALMELIN_PRICE_KEY = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_DALMELIN_PRICE";
	private static final String IS_SHOW_MSG_KEY = KEY_PREFIX + "_KEY_MOBILE_PROMOTION_IS_SHOW_MSG";

	/**
	 * Stays null until set; while null, OK and Cancel only dismiss.
	 */
	private SelectionListener selectionListener = null;

	/**
	 * Zero means nothing was picked yet, and setupListeners then selects the first choice. Any
	 * other value is matched against the promotion's prices to restore that choice.
	 */
	private int selectedPrice;
	private int dalmelinPrice;
	private OptionItem promotionData;
	private boolean isShowMessage;

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {

		}

		/** The consultation screen's name for newInstance. */
		public final MobilePromotionDialog create(OptionItem optionItem, int dalmelinPrice, boolean isShowMsg) {
			return newInstance(optionItem, dalmelinPrice, isShowMsg);
		}

		/**
		 * Packs all three values into the fragment arguments, where setupObservers reads them
		 * back.
		 */
		public final MobilePromotionDialog newInstance(OptionItem optionItem, int dalmelinPrice, boolean isShowMsg) {
			final var dialog = new MobilePromotionDialog();
			dialog.setArguments(BundleKt.bundleOf(
				TuplesKt.to(PROMOTION_DATA_KEY, optionItem),
				TuplesKt.to(DALMELIN_PRICE_KEY, dalmelinPrice),
				TuplesKt.to(IS_SHOW_MSG_KEY, isShowMsg)
			));
			return dialog;
		}

	}

	public final void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/** The same listener under the name the consultation's restore step sets it by. */
	public final void setOnResultListener(SelectionListener selectionListener) {
		setSelectionListener(selectionListener);
	}

	/**
	 * Should be called before the views are built, so that setupListeners restores this price
	 * instead of defaulting to the first choice.
	 */
	public final void setSelectedPrice(int price) {
		this.selectedPrice = price;
	}

	public MobilePromotionDialog() {
		super(Inflater.INSTANCE);
	}

	/**
	 * Gives 90% of the screen width, truncated; for example, 1080 px gives 972. Throws if the
	 * dialog or its window is not yet there.
	 */
	@Override
	protected int getDefaultWidth() {
		final var dialog = getDialog();
		Intrinsics.checkNotNull(dialog);

		final var window = dialog.getWindow();
		Intrinsics.checkNotNull(window);

		return (int) (StringUtils.getScreenWidth(window.getWindowManager()) * 0.9f);
	}

	@Override
	public void injectDependencies() {
		setCancelOnTouchOutside(false);
	}

	@Override
	public void setupObservers() {
		final var args = requireArguments();
		Intrinsics.checkNotNull(args);

		// From API 33 on, the typed getParcelable overload is used; older versions use the untyped
		// one.
		this.promotionData = Build.VERSION.SDK_INT >= 33 ?
				 args.getParcelable(PROMOTION_DATA_KEY, OptionItem.class) :
				 args.getParcelable(PROMOTION_DATA_KEY);

		this.dalmelinPrice = args.getInt(DALMELIN_PRICE_KEY);

		this.isShowMessage = args.getBoolean(IS_SHOW_MSG_KEY);
	}

	@Override
	public void onViewReady() {
		final var binding = getBinding();
		final var onClickListener = (View.OnClickListener) view -> onButtonClicked(this, view);
		binding.btnDlgClose.setOnClickListener(onClickListener);
		binding.btnDlgCancel.setOnClickListener(onClickListener);
		binding.btnDlgOk.setOnClickListener(onClickListener);
	}

	@Override
	public void setupListeners() {
		final var binding = getBinding();

		final var btnDlgClose = binding.btnDlgClose;
		Intrinsics.checkNotNullExpressionValue(btnDlgClose, "btnDlgClose");
		// The close button and the message are shown in opposite cases, so only one of them is
		// visible at a time.
		ViewExtensionsKt.setVisible(btnDlgClose, !isShowMessage);

		final var tvPromotionMessage = binding.tvPromotionMessage;
		Intrinsics.checkNotNullExpressionValue(tvPromotionMessage, "tvPromotionMessage");
		ViewExtensionsKt.setVisible(tvPromotionMessage, isShowMessage);

		final var data = promotionData;
		// Relies on setupObservers having read promotionData; if it is null, none of the views
		// below are filled.
		if (data != null) {
			// Korean object particle: "을" after a final consonant, "를" otherwise
			binding.tvPromotionMessage.setText(
				new StringBuilder()
					.append("변경 시 요금제에 \"")
					.append(data.getName())
					.append("\"" + ((char) (data.getName().charAt(data.getName().length() - 1) - 44032) % 28 > 0 ? "을" : "를") + " 적용하시겠습니까?")
					.toString()
			);

			binding.tvPromotionTitle.setText(data.getName());

			// Curly braces in the stored text stand in for angle brackets, so they are swapped
			// before the text is parsed as HTML.
			final var description = StringsKt.replace(StringsKt.replace(data.getDescription(), "{", "<", false), "}", ">", false);
			final var notice = StringsKt.replace(StringsKt.replace(data.getNotice(), "{", "<", false), "}", ">", false);

			if (Build.VERSION.SDK_INT >= 24) {
				binding.tvPromotionDescription.setText(Html.fromHtml(description, 0));
				binding.tvPromotionNotice.setText(Html.fromHtml(notice, 0));
			}
			else
			{
				binding.tvPromotionDescription.setText(Html.fromHtml(description));
				binding.tvPromotionNotice.setText(Html.fromHtml(notice));
			}

			// The span copies the parsed description, and its offsets must line up with that text
			// for the margins below to land on the right lines.
			final var span = new SpannableStringBuilder(binding.tvPromotionDescription.getText());
			if (StringsKt.contains(binding.tvPromotionDescription.getText().toString(), "*", false)) {
				final var input = binding.tvPromotionDescription.getText();
				Intrinsics.checkNotNullExpressionValue(input, "getText(...)");

				// Holds the running span offset: each rebuilt item's length is added so the next
				// item starts after it.
				final var startIndex = new int[]{0};
				for (var text : (String[]) ((Collection) StringsKt.split(input, new String[]{"*"}, false, 0)).toArray(new String[0])) {
					if (text.length() > 0) {
						String item;
						// A segment ending in a newline has that newline dropped, and every
						// segment gets its "*" back.
						if (StringsKt.startsWith(text, "\n", text.length() - 1, false)) {
							final var trimmed = text.substring(0, text.length() - 1);
							Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
							item = "*" + trimmed;
						} else {
							item = "*" + text;
						}

						// Indent the following lines of a "* label : value" entry past its label
						if (StringsKt.contains(item, "\n", false) && StringsKt.contains(item, " : ", false)) {
							final var paint = binding.tvPromotionDescription.getPaint();
							// Measures the item up to and including ": ". Because text lacks the
							// leading "*", its index plus 3 ends right after the space in item.
							final var substring2 = item.substring(0, StringsKt.indexOf(text, ": ", 0, false) + 3);
							Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
							final var measureText = paint.measureText(substring2);
							// The margin covers from just after the item's first newline to the
							// item's end, so wrapped and following lines line up under the value.
							span.setSpan(new LeadingMarginSpan.Standard((int) measureText), startIndex[0] + StringsKt.indexOf(item, "\n", 0, false) + 1, item.length() + startIndex[0], 0);
						}

						startIndex[0] += item.length();
					}
				}
			}

			binding.tvPromotionDescription.setText(span);

			if (data.getChoiceTexts().size() > 0) {
				final var typeIterator = data.getChoiceTexts().iterator();
				Intrinsics.checkNotNullExpressionValue(typeIterator, "iterator(...)");
				var anyChoice = false;
				while (typeIterator.hasNext()) {
					final var next = typeIterator.next();
					Intrinsics.checkNotNullExpressionValue(next, "next(...)");
					final var choice = createChoiceView(next);
					// An empty choice is still added but hidden, so child indexes keep matching
					// the price and label lists.
					if (StringUtils.isEmpty(next))
						choice.setVisibility(View.GONE);
					else
						anyChoice = true;
					binding.llPromotionChoice.addView(choice);
				}

				final var llPromotionChoice = binding.llPromotionChoice;
				Intrinsics.checkNotNullExpressionValue(llPromotionChoice, "llPromotionChoice");
				// The choice column is shown only if at least one choice has text.
				ViewExtensionsKt.setVisible(llPromotionChoice, anyChoice);
			}

			if (!StringUtils.isEmpty(data.getNotice()))
				binding.tvPromotionNotice.setVisibility(View.VISIBLE);

			if (!StringUtils.isEmpty(data.getFootnote())) {
				binding.tvPromotionFootnote.setVisibility(View.VISIBLE);
				binding.tvPromotionFootnote.setText(data.getFootnote());
			}

			// With no prior pick, the first price and label are taken. This assumes the prices and
			// labels lists are not empty.
			if (selectedPrice == 0) {
				if (binding.llPromotionChoice.getChildCount() > 0)
					binding.llPromotionChoice.getChildAt(0).setSelected(true);

				selectedPrice = Integer.parseInt(data.getPrices().get(0));
				data.setUnit(data.getLabels().get(0));
			} else {
				// Restores the pick by comparing each child's price. Each child whose price equals
				// selectedPrice is marked selected, and its label becomes the unit.
				final var count = binding.llPromotionChoice.getChildCount();
				for (var i = 0; i < count; i++) {
					final var view2 = binding.llPromotionChoice.getChildAt(i);
					view2.setSelected(this.selectedPrice == Integer.parseInt(data.getPrices().get(i)));
					if (binding.llPromotionChoice.getChildAt(i).isSelected()) {
						this.selectedPrice = Integer.parseInt(data.getPrices().get(i));
						data.setUnit(data.getLabels().get(i));
					}
				}
			}

			updatePriceText();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		final var dialog = getDialog();
		if (dialog != null) {
			final var window = dialog.getWindow();
			if (window != null) {
				final var contentView = window.getDecorView();
				if (contentView != null) {
					// Posted so that it runs after layout, when contentView.getHeight() holds the
					// real measured height.
					contentView.post(() -> adjustDialogHeight(contentView, this));
				}
			}
		}
	}

	private final TextView createChoiceView(String text) {
		final var view = new TextView(requireContext());
		view.setText(text);
		// The width is MATCH_PARENT and the height is WRAP_CONTENT.
		view.setTextColor(-13421773);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_16));
		view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dlg_radio_off, 0, 0, 0);
		view.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_xxxxsmall));
		view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		view.setOnClickListener(view1 -> onChoiceClicked(this, view1));
		return view;
	}

	/**
	 * Finds the first price equal to selectedPrice and writes its display value. If none matches,
	 * the text is left as it was.
	 */
	private final void updatePriceText() {
		final var data = promotionData;
		if (data != null) {
			for (var i = 0; i < data.getPrices().size(); i++) {
				if (selectedPrice == Integer.parseInt(data.getPrices().get(i))) {
					if (Intrinsics.areEqual(data.getLabels().get(i), PriceType.PERCENT.toString())) {
						final var sliderPrice = Integer.parseInt(data.getPrices().get(i));
						final var dalmelinPrice = (float) this.dalmelinPrice;
						// Percent: dalmelinPrice times percent / 100, truncated, then rounded to the
						// nearest 10. Dalmelin 33333 at 10 gives 3333, then 333.3, so 3330.
						final var saleDalmelin = MathKt.roundToInt((float) ((int) (sliderPrice * (dalmelinPrice / 100f))) / 10) * 10;
						getBinding().tvPromotionPrice.setText(StringUtils.formatPrice(Math.max(0, saleDalmelin), false));
					} else {
						final var sliderPrice = Integer.parseInt(data.getPrices().get(i));
						// The price plus a tenth of it, using integer division, rounded to the
						// nearest 10; 1234 gives 1234 + 123 = 1357, so 1360.
						final var salePrice = (float) sliderPrice + Integer.parseInt(data.getPrices().get(i)) / 10;
						final var salePriceRounded = MathKt.roundToInt(salePrice / 10f) * 10;
						getBinding().tvPromotionPrice.setText(StringUtils.formatPrice(salePriceRounded, false));
					}
					return;
				}
			}
		}
	}

	/**
	 * Only the clicked child stays selected. Its index picks the price and label, and the shown
	 * price is then updated.
	 */
	private static final void onChoiceClicked(MobilePromotionDialog self, View view) {
		final var binding = (DialogMobilePromotionBinding) self.getBinding();
		final var unchecked = binding.llPromotionChoice.getChildCount();
		for (var i = 0; i < unchecked; i++) {
			binding.llPromotionChoice.getChildAt(i).setSelected(Intrinsics.areEqual(view, binding.llPromotionChoice.getChildAt(i)));
			if (binding.llPromotionChoice.getChildAt(i).isSelected())
			{
				final var data = self.promotionData;
				if (data != null) {
					self.selectedPrice = Integer.parseInt(data.getPrices().get(i));
					data.setUnit(data.getLabels().get(i));
				}

				self.updatePriceText();
			}
		}
	}

	private static final void onButtonClicked(MobilePromotionDialog self, View v) {
		Intrinsics.checkNotNullParameter(v, "v");

		final var binding = (DialogMobilePromotionBinding) self.getBinding();
		if (Intrinsics.areEqual(v, binding.btnDlgOk) || Intrinsics.areEqual(v, binding.btnDlgCancel)) {
			final var data = self.promotionData;
			if (data != null && self.selectionListener != null) {
				final var listener = self.selectionListener;
				Intrinsics.checkNotNull(listener);
				// OK reports selectedPrice; Cancel reports 0 together with the current label. The
				// close button reports nothing. Every button ends with dismiss.
				listener.onPromotionSelected(Intrinsics.areEqual(v, binding.btnDlgOk) ? self.selectedPrice : 0, data.getUnit());
			}
		}
		self.dismiss();
	}

	private static final void adjustDialogHeight(View contentView, MobilePromotionDialog self) {
		// Included view max height of screen
		final var resources = contentView.getResources();
		// Reserves twice the larger of the sheet offset and the status bar height; with 60 and 72
		// px this is 144, so a 2000 px screen allows 1856.
		final var innerMaxHeight = RangesKt.coerceAtLeast(
			resources.getDimensionPixelSize(R.dimen.size_bottom_sheet_offset),
			StringUtils.getStatusBarHeight(self.requireContext())
		) * 2;

		final var dialog = self.getDialog();
		WindowManager windowManager;
		if (dialog != null) {
			final var window = dialog.getWindow();
			if (window != null) {
				windowManager = window.getWindowManager();
			}
			else {
				windowManager = null;
			}
		}
		else {
			windowManager = null;
		}

		final var maxHeight = StringUtils.getScreenHeight(windowManager) - innerMaxHeight;

		// Shrinks only when the content is taller than allowed. The scroll view then gets what is
		// left after the top sheet, the OK button and two paddings. For example, 1856 minus 120,
		// 150 and 2×8 gives 1570.
		if (contentView.getHeight() > maxHeight) {
			final var binding = self.getBinding();
			final var svHeight =
				maxHeight -
					(
						resources.getDimensionPixelSize(R.dimen.top_sheet_height) +
							(binding.btnDlgOk.getHeight() + resources.getDimensionPixelSize(R.dimen.padding_xxxxsmall) * 2)
					);

			binding.svPromotionContent.getLayoutParams().height = svHeight;
			binding.svPromotionContent.requestLayout();

			final var dialog2 = self.getDialog();
			if (dialog2 != null) {
				final var dialogWindow = dialog2.getWindow();
				if (dialogWindow != null)
					dialogWindow.setLayout(
						self.getDefaultWidth(),
						maxHeight
					);
			}
		}
	}

	/**
	 * Adapts DialogMobilePromotionBinding.inflate to the three-argument function that the base
	 * dialog class takes for building its binding.
	 */
	static final class Inflater extends FunctionReferenceImpl implements Function3 {
		public static final Inflater INSTANCE = new Inflater();

		Inflater() {
			super(3, DialogMobilePromotionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Ldatabinding/DialogMobilePromotionBinding;", 0);
		}

		@Override
		public Object invoke(Object p0, Object p1, Object p2) {
			return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
		}

		public final DialogMobilePromotionBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
			Intrinsics.checkNotNullParameter(p0, "p0");
			return DialogMobilePromotionBinding.inflate(p0, p1, p2);
		}
	}

	/**
	 * Receives the price (0 on Cancel) and the promotion's current unit label.
	 */
	public interface SelectionListener {
		void onPromotionSelected(int price, String label);
	}

}
