/*
 * Shows a list of AbstractPlan rows in a RecyclerView, each row with a text, a notice label, a
 * gongsi price and an MNP price. The screen sets three adapter-wide values (current date, chulgo
 * date and MNP mode) plus the item list. onBindViewHolder passes those values with each item to
 * MidaNoViewHolder.bind, which fills the four parts in turn. The setters for the shared values
 * don't notify, so they take effect on the next bind. Prices compare a current value with a
 * previous one, and the string "18" marks an unconfirmed price that is shown as "확인불가".
 */
package app.midano.detail;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.change.view.ChangeBinder;
import app.ui.binding.ItemMidaNoDetailBinding;
import app.util.StringUtils;

import plan.AbstractPlan;

import app.extensions.ViewExtensionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public final class MidaNoAdapter extends RecyclerView.Adapter<MidaNoAdapter.MidaNoViewHolder>
{
    /**
     * Backing list in display order; the positions passed to insertChange and onBindViewHolder
     * index into it.
     */
    private final ArrayList<AbstractPlan> items = new ArrayList();
    /**
     * Starting empty, currentDate reaches LocalDate.parse in bindNotice's unchanged-price branch,
     * where any value not in ISO yyyy-MM-dd form throws DateTimeParseException; chulgoDate is only
     * compared with it as a string.
     */
    private String currentDate = "";
    private String chulgoDate = "";
    /**
     * True by default, so the MNP price column shows until setShowMnpPrice(false) is called and
     * the rows are rebound.
     */
    private boolean showMnpPrice = true;

    public final void insertChange(int position, AbstractPlan dalmelinChange)
    {
        Intrinsics.checkNotNullParameter(dalmelinChange, "dalmelinChange");
        // Only adds to the list. The caller must follow with notifyItemInsertedAt(position), or
        // the RecyclerView's idea of the data falls out of step with items. A position below 0 or
        // above size() throws IndexOutOfBoundsException.
        items.add(position, dalmelinChange);
    }

    /**
     * Stores the value without notifying; visible rows keep the old date until they are rebound.
     */
    public final void setCurrentDate(String date)
    {
        Intrinsics.checkNotNullParameter(date, "date");
        currentDate = date;
    }

    public final void notifyItemInsertedAt(int position)
    {
        super.notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(MidaNoViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        // The three shared values are read at bind time, so every row bound after a notify uses
        // the latest setter values.
        holder.bind((AbstractPlan) item, currentDate, chulgoDate, showMnpPrice);
    }

    @Override
    public MidaNoViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemMidaNoDetailBinding binding = ItemMidaNoDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MidaNoViewHolder(binding);
    }

    public final void clearItems()
    {
        items.clear();
        // No per-item change is reported, so every visible row is dropped and the count becomes 0.
        notifyDataSetChanged();
    }

    public final void setChulgoDate(String date)
    {
        Intrinsics.checkNotNullParameter(date, "date");
        chulgoDate = date;
    }

    public final void setShowMnpPrice(boolean showMnpPrice)
    {
        this.showMnpPrice = showMnpPrice;
    }

    /**
     * Replaces the whole list and rebinds all rows; the elements are copied into items, so later
     * changes to the caller's list don't reach the adapter.
     */
    public final void replaceItems(List<? extends AbstractPlan> yogumjes)
    {
        Intrinsics.checkNotNullParameter(yogumjes, "yogumjes");
        items.clear();
        items.addAll(yogumjes);
        notifyDataSetChanged();
    }

    // The detail screen's names for the calls above.
    public final void setSelectedDate(String date) {
        setCurrentDate(date);
    }

    public final void setBaseDate(String date) {
        setChulgoDate(date);
    }

    /**
     * Like setShowMnpPrice, this takes effect only when the rows are next bound.
     */
    public final void setChangeNumMode(boolean showMnpPrice) {
        setShowMnpPrice(showMnpPrice);
    }

    public final void insertItem(int position, AbstractPlan item) {
        insertChange(position, item);
    }

    /**
     * Reports one inserted item at position; meant to follow insertItem with the same position.
     */
    public final void notifyFrom(int position) {
        notifyItemInsertedAt(position);
    }

    /**
     * A single call replaces the list and notifies, unlike insertItem, which needs notifyFrom
     * afterwards.
     */
    public final void submitItems(List<? extends AbstractPlan> items) {
        replaceItems(items);
    }

    public final void clear() {
        clearItems();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Holds one row's binding. The guideline fractions read at construction let a reused row
     * switch between the MNP and the non-MNP layout.
     */
    public static final class MidaNoViewHolder extends RecyclerView.ViewHolder
    {
        private final ItemMidaNoDetailBinding binding;
        private final Lazy context$delegate;
        private final float guidePercent1;
        private final float guidePercent2;
        private final float guidePercent3;

        public MidaNoViewHolder(ItemMidaNoDetailBinding binding)
        {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Captured once from the inflated layout, before any bind moves them, so bindMnpPrice
            // can restore the original positions after the non-MNP branch has changed them on a
            // reused row.
            guidePercent1 = ((ConstraintLayout.LayoutParams) binding.guideline1.getLayoutParams()).guidePercent;
            guidePercent2 = ((ConstraintLayout.LayoutParams) binding.guideline2.getLayoutParams()).guidePercent;
            guidePercent3 = ((ConstraintLayout.LayoutParams) binding.guideline3.getLayoutParams()).guidePercent;
            MidaNoViewHolder holder = this;
            // The context is read from itemView on first use and then cached.
            context$delegate = LazyKt.lazy(() -> resolveContext(holder));
        }

        private static final Context resolveContext(MidaNoViewHolder holder)
        {
            return holder.itemView.getContext();
        }

        private final Context getContext()
        {
            return (Context) context$delegate.getValue();
        }

        // "18"은 확인불가 값으로 표시된다.
        private final void bindGongsiPrice(AbstractPlan item)
        {
            ItemMidaNoDetailBinding binding = this.binding;
            // Both values empty gives "확인불가" at once, without formatting either value.
            if (StringUtils.isNullOrEmpty(item.getGongsiCurrent()) && StringUtils.isNullOrEmpty(item.getGongsiPrevious()))
            {
                binding.tvItemMidaNoDetailGongsiPrice.setText((CharSequence) "확인불가");
                TextView appCompatTextView = binding.tvItemMidaNoDetailGongsiPrice;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvItemMidaNoDetailGongsiPrice");
                ViewExtensionsKt.show(appCompatTextView);
                TextView appCompatTextView2 = binding.tvItemMidaNoDetailGongsiPrice;
                Context context = getContext();
                appCompatTextView2.setTextColor(ContextCompat.getColor(context, 2131099681));
            }
            else
            {
                String text = null;
                // Each value is mapped on its own: "18" becomes "확인불가", and anything else is
                // passed to formatPrice with "원" appended.
                if (Intrinsics.areEqual(item.getGongsiCurrent(), "18"))
                {
                    text = "확인불가";
                }
                else
                {
                    text = StringUtils.formatPrice(item.getGongsiCurrent()) + "원";
                }
                String previous = null;
                if (Intrinsics.areEqual(item.getGongsiPrevious(), "18"))
                {
                    previous = "확인불가";
                }
                else
                {
                    previous = StringUtils.formatPrice(item.getGongsiPrevious()) + "원";
                }

                // Three outcomes: both unconfirmed shows "확인불가"; equal strings show that one
                // value; otherwise ChangeBinder builds text going from previous to current. E.g.
                // previous "18" and current "30000" give "확인불가" and formatPrice("30000") plus "원",
                // which differ, so the change text is built.
                if (Intrinsics.areEqual(text, "확인불가") && Intrinsics.areEqual(previous, "확인불가"))
                {
                    binding.tvItemMidaNoDetailGongsiPrice.setText((CharSequence) "확인불가");
                    TextView appCompatTextView3 = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvItemMidaNoDetailGongsiPrice");
                    ViewExtensionsKt.show(appCompatTextView3);
                    TextView priceView = binding.tvItemMidaNoDetailGongsiPrice;
                    Context context = getContext();
                    priceView.setTextColor(ContextCompat.getColor(context, 2131099681));
                }
                else if (Intrinsics.areEqual(text, previous))
                {
                    binding.tvItemMidaNoDetailGongsiPrice.setText((CharSequence) text);
                    TextView appCompatTextView5 = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tvItemMidaNoDetailGongsiPrice");
                    ViewExtensionsKt.show(appCompatTextView5);
                    binding.tvItemMidaNoDetailGongsiPrice.setTextColor(ContextCompat.getColor(getContext(), 2131099681));
                }
                else
                {
                    TextView priceView = binding.tvItemMidaNoDetailGongsiPrice;
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                    // Previous goes first and current second; the last argument is a color
                    // resource handed to ChangeBinder.
                    priceView.setText(ChangeBinder.buildPriceChangeText(previous, text, context, 2131100627));
                    TextView appCompatTextView6 = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "tvItemMidaNoDetailGongsiPrice");
                    ViewExtensionsKt.show(appCompatTextView6);
                }
            }
        }

        private final void bindMnpPrice(AbstractPlan item, boolean isMnp)
        {
            ItemMidaNoDetailBinding binding = this.binding;
            // MNP mode first restores the captured guideline fractions, then applies the same
            // three-way rule as bindGongsiPrice to getMnpCurrent and getMnpPrevious.
            if (isMnp)
            {
                binding.guideline1.setGuidelinePercent(guidePercent1);
                binding.guideline2.setGuidelinePercent(guidePercent2);
                binding.guideline3.setGuidelinePercent(guidePercent3);
                if (StringUtils.isNullOrEmpty(item.getMnpCurrent()) && StringUtils.isNullOrEmpty(item.getMnpPrevious()))
                {
                    binding.tvItemMidaNoDetailMnpPrice.setText((CharSequence) "확인불가");
                    AppCompatTextView appCompatTextView2 = binding.tvItemMidaNoDetailMnpPrice;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvItemMidaNoDetailMnpPrice");
                    ViewExtensionsKt.show(appCompatTextView2);
                    AppCompatTextView appCompatTextView3 = binding.tvItemMidaNoDetailMnpPrice;
                    Context context = getContext();
                    appCompatTextView3.setTextColor(ContextCompat.getColor(context, 2131099681));
                }
                else
                {
                    String text = null;
                    if (Intrinsics.areEqual(item.getMnpCurrent(), "18"))
                    {
                        text = "확인불가";
                    }
                    else
                    {
                        StringBuilder currentBuilder = new StringBuilder();
                        String formattedCurrent = StringUtils.formatPrice(item.getMnpCurrent());
                        text = currentBuilder.append(formattedCurrent).append("원").toString();
                    }
                    String previous = null;
                    if (Intrinsics.areEqual(item.getMnpPrevious(), "18"))
                    {
                        previous = "확인불가";
                    }
                    else
                    {
                        StringBuilder previousBuilder = new StringBuilder();
                        String formattedPrevious = StringUtils.formatPrice(item.getMnpPrevious());
                        previous = previousBuilder.append(formattedPrevious).append("원").toString();
                    }
                    if (Intrinsics.areEqual(text, "확인불가") && Intrinsics.areEqual(previous, "확인불가"))
                    {
                        binding.tvItemMidaNoDetailMnpPrice.setText((CharSequence) "확인불가");
                        AppCompatTextView appCompatTextView4 = binding.tvItemMidaNoDetailMnpPrice;
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "tvItemMidaNoDetailMnpPrice");
                        ViewExtensionsKt.show(appCompatTextView4);
                        AppCompatTextView priceView = binding.tvItemMidaNoDetailMnpPrice;
                        Context context = getContext();
                        priceView.setTextColor(ContextCompat.getColor(context, 2131099681));
                    }
                    else if (Intrinsics.areEqual(text, previous))
                    {
                        binding.tvItemMidaNoDetailMnpPrice.setText((CharSequence) text);
                        AppCompatTextView appCompatTextView5 = binding.tvItemMidaNoDetailMnpPrice;
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tvItemMidaNoDetailMnpPrice");
                        ViewExtensionsKt.show(appCompatTextView5);
                        binding.tvItemMidaNoDetailMnpPrice.setTextColor(ContextCompat.getColor(getContext(), 2131099681));
                    }
                    else
                    {
                        TextView priceView = binding.tvItemMidaNoDetailMnpPrice;
                        Context context = getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                        priceView.setText(ChangeBinder.buildPriceChangeText(previous, text, context, 2131100627));
                        AppCompatTextView appCompatTextView6 = binding.tvItemMidaNoDetailMnpPrice;
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "tvItemMidaNoDetailMnpPrice");
                        ViewExtensionsKt.show(appCompatTextView6);
                    }
                }
            }
            else
            {
                // Without MNP the price view is hidden and the guidelines move to fixed fractions,
                // the last one to the full width; the MNP branch above undoes this when the row is
                // reused.
                AppCompatTextView appCompatTextView7 = binding.tvItemMidaNoDetailMnpPrice;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView7, "tvItemMidaNoDetailMnpPrice");
                ViewExtensionsKt.hide(appCompatTextView7);
                binding.guideline1.setGuidelinePercent(0.45F);
                binding.guideline2.setGuidelinePercent(0.72F);
                binding.guideline3.setGuidelinePercent(1.0F);
            }
        }

        // An empty price shows as "확인불가" like "18" (see bindGongsiPrice), so it counts as 18.
        private static int parsePrice(String price)
        {
            return StringUtils.isNullOrEmpty(price) ? 18 : Integer.parseInt(price);
        }

        private final void bindNotice(AbstractPlan item, String currentDate, String chulgoDate)
        {
            ItemMidaNoDetailBinding binding = this.binding;
            // The notice reads "확인불가" only when both gongsi values and the notice date are empty;
            // the MNP values aren't checked here.
            if (StringUtils.isNullOrEmpty(item.getGongsiCurrent()) && StringUtils.isNullOrEmpty(item.getGongsiPrevious()) && StringUtils.isNullOrEmpty(item.getNoticeDate()))
            {
                binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "확인불가");
                binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0);
                binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(getContext(), 2131099774));
            }
            else
            {
                // Once this branch is reached, all four price fields are parsed as int, an empty
                // one as the unconfirmed 18 (parsePrice). A non-numeric value throws
                // NumberFormatException out of bind, and nothing here catches it.
                int currentGongsiPrice = parsePrice(item.getGongsiCurrent());
                int previousGongsiPrice = parsePrice(item.getGongsiPrevious());
                int currentMnpValue = parsePrice(item.getMnpCurrent());
                int previousMnpValue = parsePrice(item.getMnpPrevious());
                String noticeDate = item.getNoticeDate();
                // The unconfirmed marker as an int, compared with the parsed prices below.
                int unavailable = Integer.parseInt("18");
                // The derived MNP flags cover unconfirmed to known, known to unconfirmed, equal
                // dates with an unchanged value, and a decrease or an increase that ignores the
                // unconfirmed side. E.g. previous 18 and current 25000 set isMnpFromNaToValue,
                // while isMnpIncrease stays false because previous is 18.
                boolean isMnpFromNaToValue = previousMnpValue == unavailable && currentMnpValue != unavailable;
                boolean isMnpFromValueToNa = previousMnpValue != unavailable && currentMnpValue == unavailable;
                boolean isSameDateAndMnpUnchanged = Intrinsics.areEqual(chulgoDate, currentDate) && currentMnpValue == previousMnpValue;
                boolean isMnpDecrease = currentMnpValue < previousMnpValue && currentMnpValue != unavailable;
                boolean isMnpIncrease = currentMnpValue > previousMnpValue && previousMnpValue != unavailable;

                // Different dates with both prices unchanged: here the label depends only on the
                // notice date. Every other case falls through to the ordered checks in the else
                // branch.
                if (!Intrinsics.areEqual(chulgoDate, currentDate) && currentGongsiPrice == previousGongsiPrice && currentMnpValue == previousMnpValue)
                {
                    LocalDate cutoffDate = LocalDate.of(2025, 9, 12);
                    // Parsed before the notice-date check, so even the "변경없음" path needs
                    // currentDate in ISO yyyy-MM-dd form.
                    LocalDate currentParsedDate = LocalDate.parse(currentDate);
                    if (Intrinsics.areEqual(noticeDate, currentDate))
                    {
                        // A notice dated on the current date shows "확인불가" before the fixed cutoff
                        // date and "사전예약" on or after it.
                        if (currentParsedDate.isBefore(cutoffDate))
                        {
                            binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "확인불가");
                            binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0);
                            binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(getContext(), 2131099774));
                        }
                        else
                        {
                            binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(2131230963);
                            binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(getContext(), 2131100693));
                            binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "사전예약");
                            AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                            Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                            ViewExtensionsKt.setTextColorRes(noticeView, 2131099790);
                        }
                    }
                    else
                    {
                        // A transparent background, unlike the drawable background that the
                        // labelled branches set.
                        binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundColor(0);
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "변경없음");
                        binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(getContext(), 2131099774));
                    }
                }
                else
                {
                    // Reached when the dates match or a price changed. The first matching
                    // condition sets the label, so the order settles overlaps: unconfirmed to
                    // known, known to unconfirmed, new release on the same date, decrease,
                    // increase. The gongsi tests compare the raw strings with "18"; the MNP tests
                    // use the parsed ints.
                    binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(2131230963);
                    binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(getContext(), 2131100693));
                    // E.g. gongsi previous "18" and current "30000" match here even if the MNP
                    // value also fell, so "지원금확인가능" wins over "지원금하락".
                    if (Intrinsics.areEqual(item.getGongsiPrevious(), "18") && !Intrinsics.areEqual(item.getGongsiCurrent(), "18") || isMnpFromNaToValue)
                    {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "지원금확인가능");
                        AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                        ViewExtensionsKt.setTextColorRes(noticeView, 2131100696);
                    }
                    else if (!Intrinsics.areEqual(item.getGongsiPrevious(), "18") && Intrinsics.areEqual(item.getGongsiCurrent(), "18") || isMnpFromValueToNa)
                    {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "지원금확인불가");
                        AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                        ViewExtensionsKt.setTextColorRes(noticeView, 2131099772);
                    }
                    else if (Intrinsics.areEqual(chulgoDate, currentDate) && currentGongsiPrice == previousGongsiPrice || isSameDateAndMnpUnchanged)
                    {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "NEW 출시");
                        AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                        ViewExtensionsKt.setTextColorRes(noticeView, 2131100696);
                    }
                    else if (currentGongsiPrice < previousGongsiPrice && currentGongsiPrice != Integer.parseInt("18") || isMnpDecrease)
                    {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "지원금하락");
                        AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                        ViewExtensionsKt.setTextColorRes(noticeView, 2131099683);
                    }
                    else if (currentGongsiPrice > previousGongsiPrice && previousGongsiPrice != Integer.parseInt("18") || isMnpIncrease)
                    {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText((CharSequence) "지원금상승");
                        AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                        ViewExtensionsKt.setTextColorRes(noticeView, 2131100641);
                    }
                }
            }
            // Both outcomes make the notice view visible.
            if (!Intrinsics.areEqual(item.getGongsiPrevious(), item.getGongsiCurrent()) && !Intrinsics.areEqual(item.getMnpPrevious(), item.getMnpCurrent()))
            {
                AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                ViewExtensionsKt.show(noticeView);
            }
            else
            {
                AppCompatTextView noticeView = binding.tvItemMidaNoDetailNoticeGongsi;
                Intrinsics.checkNotNullExpressionValue(noticeView, "tvItemMidaNoDetailNoticeGongsi");
                ViewExtensionsKt.show(noticeView);
            }
        }

        /**
         * Fills the row in a fixed order: text, notice, gongsi price, MNP price. Only the last
         * step reads isMnp, so the notice logic still weighs the MNP values while the MNP column
         * is hidden.
         */
        public final void bind(AbstractPlan item, String currentDate, String chulgoDate, boolean isMnp)
        {
            Intrinsics.checkNotNullParameter(item, "change");
            Intrinsics.checkNotNullParameter(currentDate, "currentDate");
            Intrinsics.checkNotNullParameter(chulgoDate, "chulgoDate");
            bindDalmelinText(item);
            bindNotice(item, currentDate, chulgoDate);
            bindGongsiPrice(item);
            bindMnpPrice(item, isMnp);
        }

        private final void bindDalmelinText(final AbstractPlan item)
        {
            ItemMidaNoDetailBinding binding = this.binding;
            // The view is shown on every bind, whatever getDalmelinText returns.
            binding.tvItemMidaNoDetailDalmelin.setText(item.getDalmelinText());
            AppCompatTextView appCompatTextView = binding.tvItemMidaNoDetailDalmelin;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvItemMidaNoDetailDalmelin");
            ViewExtensionsKt.show(appCompatTextView);
        }
    }
}
