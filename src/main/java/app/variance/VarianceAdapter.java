/*
 * Renders a list of PriceRecord rows in a RecyclerView, each row comparing one record with the
 * record after it in the list. The ListType given at construction is fixed and handed to every
 * view holder, where it picks column widths, whether the MNP price columns show and which change
 * label is written. replaceItems swaps the whole list and forces a full rebind, and
 * onBindViewHolder passes the shared list and a position to the holder's bind. The successor
 * supplies the 'before' prices, so the list is read newest first, and the last row, having no
 * successor, is shown as a new entry.
 */
package app.variance;

import core.monkeysphone.R;
import app.api.response.HistoryListRequest;
import app.model.PriceRecord;
import app.ui.binding.VarianceItemBinding;

import kotlin.jvm.internal.Intrinsics;

import app.extensions.ViewExtensionsKt;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class VarianceAdapter extends RecyclerView.Adapter<VarianceAdapter.VarianceViewHolder> {
    private final HistoryListRequest.ListType varianceMode;
    /**
     * Raw list owned by the adapter; bind casts every element to PriceRecord, so replaceItems must
     * be given PriceRecord elements or binding throws ClassCastException.
     */
    private final ArrayList items;

    public VarianceAdapter(HistoryListRequest.ListType varianceMode) {
        super();
        Intrinsics.checkNotNullParameter(varianceMode, "varianceMode");
        this.varianceMode = varianceMode;
        this.items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(
            VarianceViewHolder holder,
            int postion
    ) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Passes the whole list rather than one item because bind needs the neighbouring record at
        // position + 1 to work out the change shown on this row.
        holder.bind(items, postion);
    }

    @Override
    public VarianceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        VarianceItemBinding binding = VarianceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Each holder copies the adapter's final mode, so the mode checks in bind need no
        // reference back to the adapter.
        return new VarianceViewHolder(binding, this.varianceMode);
    }

    public final void replaceItems(List newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Copies the new elements into the existing list instead of keeping the caller's list, so
        // later changes to newList do not reach the adapter; notifyDataSetChanged then rebinds
        // every visible row, which matters because each row's label depends on its neighbour.
        this.items.clear();
        this.items.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class VarianceViewHolder extends RecyclerView.ViewHolder {
        private final VarianceItemBinding binding;
        private final HistoryListRequest.ListType varianceMode;
        /**
         * Gravity of the before-price views as inflated from the layout; bind sometimes forces
         * CENTER, so these saved values are what it restores when a recycled holder shows a
         * before-and-after pair again.
         */
        private final int priceBeforeGravity;
        private final int priceBeforeMnpGravity;

        public VarianceViewHolder(
                VarianceItemBinding binding, HistoryListRequest.ListType varianceMode
        ) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(varianceMode, "varianceMode");
            this.binding = binding;
            this.varianceMode = varianceMode;
            this.priceBeforeGravity = binding.tvItemVariancePriceBefore.getGravity();
            this.priceBeforeMnpGravity = binding.tvItemVariancePriceBeforeMnp.getGravity();
        }

        /**
         * Appends a space and a parenthesised weekday abbreviation to a date in the 'yyyy. MM. dd'
         * pattern; if parsing fails, the input comes back unchanged because the builder already
         * holds it.
         */
        private final String formatDateWithWeekday(String date) {
            StringBuilder builder = new StringBuilder(date);
            try {
                // parse(String) reads from the start of the text and need not consume all of it,
                // and the default lenient parser rolls out-of-range fields over, so some malformed
                // inputs still get a weekday instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy. MM. dd");

                Calendar calendar=Calendar.getInstance();
                calendar.setTime(sdf.parse(date));
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK yields one of the seven constants handled here, so every
                // successfully parsed date gets a suffix.
                switch (dayOfWeek) {
                    case Calendar.MONDAY: builder.append(" (월)"); break;
                    case Calendar.TUESDAY: builder.append(" (화)"); break;
                    case Calendar.WEDNESDAY: builder.append(" (수)"); break;
                    case Calendar.THURSDAY: builder.append(" (목)"); break;
                    case Calendar.FRIDAY: builder.append(" (금)"); break;
                    case Calendar.SATURDAY: builder.append(" (토)"); break;
                    case Calendar.SUNDAY: builder.append(" (일)"); break;
                }

            } catch (ParseException e) {
                //Do nothing
            }
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
            return result;
        }

        public final void bind(ArrayList variances, int index) {
            Intrinsics.checkNotNullParameter(variances, "variances");
            VarianceItemBinding binding = this.binding;
            Object obj = variances.get(index);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            PriceRecord variance = (PriceRecord) obj;
            TextView textView = binding.tvItemVarianceDate;
            String date = variance.getDate();
            Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
            textView.setText(formatDateWithWeekday(date));
            // Column split points per mode: FACTORY_PRICE, whose rows hide the MNP columns, uses
            // 0.25, 0.5 and 1.0, and every other mode uses 0.2, 0.4 and 0.7.
            if (this.varianceMode == HistoryListRequest.ListType.FACTORY_PRICE) {
                binding.guideline1.setGuidelinePercent(0.25F);
                binding.guideline2.setGuidelinePercent(0.5F);
                binding.guideline3.setGuidelinePercent(1.0F);
            } else {
                binding.guideline1.setGuidelinePercent(0.2F);
                binding.guideline2.setGuidelinePercent(0.4F);
                binding.guideline3.setGuidelinePercent(0.7F);
            }

            // The last row has no successor to compare with, so it shows a fixed new-entry label
            // and a single centred current price, with the arrow and after-price views hidden; its
            // MNP price is shown only in GONGSI mode.
            if (index == variances.size() - 1) {
                TextView view = binding.tvItemVarianceInfo;
                Intrinsics.checkNotNullExpressionValue(view, "tvItemVarianceInfo");
                ViewExtensionsKt.setTextColorRes(view, 2131100693);
                binding.tvItemVarianceInfo.setText("NEW 출시");
                view = binding.tvItemVarianceInfo;
                Intrinsics.checkNotNullExpressionValue(view, "tvItemVarianceInfo");
                ViewExtensionsKt.setBackgroundColorRes(view, R.color.variance_new);
                // Forced to CENTER because no after-price sits beside it; the other branch
                // restores the saved gravity when a pair is shown.
                binding.tvItemVariancePriceBefore.setGravity(Gravity.CENTER);
                binding.tvItemVariancePriceBefore.setText(PriceFormatKt.formatPrice(variance.getPrice()));
                view = binding.tvItemVariancePriceAfter;
                Intrinsics.checkNotNullExpressionValue(view, "tvItemVariancePriceAfter");
                ViewExtensionsKt.hide(view);
                view = binding.tvArrow;
                Intrinsics.checkNotNullExpressionValue(view, "tvArrow");
                ViewExtensionsKt.hide(view);
                binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatKt.formatPrice(variance.getMnpPrice()));
                view = binding.tvItemVariancePriceBeforeMnp;
                Intrinsics.checkNotNullExpressionValue(view, "tvItemVariancePriceBeforeMnp");
                ViewExtensionsKt.setVisible(view, this.varianceMode == HistoryListRequest.ListType.GONGSI);
                view = binding.tvItemVariancePriceAfterMnp;
                Intrinsics.checkNotNullExpressionValue(view, "tvItemVariancePriceAfterMnp");
                ViewExtensionsKt.hide(view);
                view = binding.tvArrowMnp;
                Intrinsics.checkNotNullExpressionValue(view, "tvArrowMnp");
                ViewExtensionsKt.hide(view);
            } else {
                // index + 1 is in range here because the last index was handled above; the
                // successor holds the earlier values shown as 'before'.
                Object nextObj = variances.get(index + 1);
                Intrinsics.checkNotNullExpressionValue(nextObj, "get(...)");
                PriceRecord nextVar = (PriceRecord) nextObj;
                // In this mode every non-last row gets the same label and colour; no price
                // comparison is made for the label.
                if (this.varianceMode == HistoryListRequest.ListType.FACTORY_PRICE) {
                    TextView infoView = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                    ViewExtensionsKt.setTextColorRes(infoView, 2131100693);
                    binding.tvItemVarianceInfo.setText("출고가 인하");
                    infoView = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                    ViewExtensionsKt.setBackgroundColorRes(infoView, R.color.variance_factory_down);
                } else if (this.varianceMode == HistoryListRequest.ListType.GONGSI) {
                    TextView infoView = binding.tvItemVarianceInfo;
                    Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                    ViewExtensionsKt.setTextColorRes(infoView, 2131100693);
                    // Checks run in this order: 18 in either successor price gives one label, then
                    // 18 in either current price gives another, and the prices are compared only
                    // when neither record holds 18. If both records contain 18, the successor
                    // check wins and the first label is shown.
                    if (nextVar.getPrice() != 18 && nextVar.getMnpPrice() != 18) {
                        if (variance.getPrice() != 18 && variance.getMnpPrice() != 18) {
                            // A drop needs both prices to be no higher than before and at least
                            // one to be strictly lower. A rise in either price takes the else
                            // branch. When both are equal, the label is left blank, as on a new
                            // row.
                            if (variance.getPrice() <= nextVar.getPrice() && variance.getMnpPrice() <= nextVar.getMnpPrice()) {
                                // For example, current prices (100, 200) against successor (120,
                                // 200) pass the test above and, since 100 < 120, count as a drop;
                                // current (130, 200) against the same successor fails the test
                                // above and counts as a rise.
                                if (variance.getPrice() < nextVar.getPrice() || variance.getMnpPrice() < nextVar.getMnpPrice()) {
                                    binding.tvItemVarianceInfo.setText("지원금하락");
                                    infoView = binding.tvItemVarianceInfo;
                                    Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                                    ViewExtensionsKt.setBackgroundColorRes(infoView, R.color.variance_down);
                                } else {
                                    binding.tvItemVarianceInfo.setText("");
                                    // Background is cleared as well as text, so a recycled holder
                                    // keeps no colour from an earlier label.
                                    binding.tvItemVarianceInfo.setBackground(null);
                                }
                            } else {
                                binding.tvItemVarianceInfo.setText("지원금상승");
                                infoView = binding.tvItemVarianceInfo;
                                Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                                ViewExtensionsKt.setBackgroundColorRes(infoView, R.color.variance_up);
                            }
                        } else {
                            binding.tvItemVarianceInfo.setText("지원금확인불가");
                            infoView = binding.tvItemVarianceInfo;
                            Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                            ViewExtensionsKt.setBackgroundColorRes(infoView, R.color.variance_unknown);
                        }
                    } else {
                        binding.tvItemVarianceInfo.setText("지원금확인가능");
                        infoView = binding.tvItemVarianceInfo;
                        Intrinsics.checkNotNullExpressionValue(infoView, "tvItemVarianceInfo");
                        ViewExtensionsKt.setBackgroundColorRes(infoView, R.color.variance_new);
                    }
                }

                // Compares raw ints, so two records that both hold 18 count as unchanged. When the
                // values differ, the successor's price is 'before' and this record's is 'after':
                // successor 120 and current 100 show 120, an arrow, then 100, with the layout's
                // saved gravity restored. Each branch sets the visibility of both the after view
                // and the arrow, so a recycled holder does not carry them over.
                if (nextVar.getPrice() != variance.getPrice()) {
                    binding.tvItemVariancePriceBefore.setGravity(this.priceBeforeGravity);
                    binding.tvItemVariancePriceBefore.setText(PriceFormatKt.formatPrice(nextVar.getPrice()));
                    binding.tvItemVariancePriceAfter.setText(PriceFormatKt.formatPrice(variance.getPrice()));
                    ViewExtensionsKt.setVisible(binding.tvItemVariancePriceAfter, true);
                    ViewExtensionsKt.setVisible(binding.tvArrow, true);
                } else {
                    binding.tvItemVariancePriceBefore.setGravity(Gravity.CENTER);
                    binding.tvItemVariancePriceBefore.setText(PriceFormatKt.formatPrice(nextVar.getPrice()));
                    TextView priceView = binding.tvItemVariancePriceAfter;
                    Intrinsics.checkNotNullExpressionValue(priceView, "tvItemVariancePriceAfter");
                    ViewExtensionsKt.hide(priceView);
                    priceView = binding.tvArrow;
                    Intrinsics.checkNotNullExpressionValue(priceView, "tvArrow");
                    ViewExtensionsKt.hide(priceView);
                }

                // The MNP columns follow the same before-and-after rule, but only in GONGSI mode;
                // every other mode hides all three MNP views.
                if (this.varianceMode == HistoryListRequest.ListType.GONGSI) {
                    if (nextVar.getMnpPrice() != variance.getMnpPrice()) {
                        binding.tvItemVariancePriceBeforeMnp.setGravity(this.priceBeforeMnpGravity);
                        binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatKt.formatPrice(nextVar.getMnpPrice()));
                        binding.tvItemVariancePriceAfterMnp.setText(PriceFormatKt.formatPrice(variance.getMnpPrice()));
                        ViewExtensionsKt.setVisible(binding.tvItemVariancePriceAfterMnp, true);
                        ViewExtensionsKt.setVisible(binding.tvArrowMnp, true);
                    } else {
                        binding.tvItemVariancePriceBeforeMnp.setGravity(Gravity.CENTER);
                        binding.tvItemVariancePriceBeforeMnp.setText(PriceFormatKt.formatPrice(nextVar.getMnpPrice()));
                        TextView mnpView = binding.tvItemVariancePriceAfterMnp;
                        Intrinsics.checkNotNullExpressionValue(mnpView, "tvItemVariancePriceAfterMnp");
                        ViewExtensionsKt.hide(mnpView);
                        mnpView = binding.tvArrowMnp;
                        Intrinsics.checkNotNullExpressionValue(mnpView, "tvArrowMnp");
                        ViewExtensionsKt.hide(mnpView);
                    }
                } else {
                    TextView mnpView = binding.tvItemVariancePriceBeforeMnp;
                    Intrinsics.checkNotNullExpressionValue(mnpView, "tvItemVariancePriceBeforeMnp");
                    ViewExtensionsKt.hide(mnpView);
                    mnpView = binding.tvItemVariancePriceAfterMnp;
                    Intrinsics.checkNotNullExpressionValue(mnpView, "tvItemVariancePriceAfterMnp");
                    ViewExtensionsKt.hide(mnpView);
                    mnpView = binding.tvArrowMnp;
                    Intrinsics.checkNotNullExpressionValue(mnpView, "tvArrowMnp");
                    ViewExtensionsKt.hide(mnpView);
                }
            }
        }
    }
}
