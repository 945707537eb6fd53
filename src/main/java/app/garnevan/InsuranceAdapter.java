/*
 * RecyclerView list adapter that shows insurance items, each as a title, formatted content and a
 * price, and reports taps through the onItemClick callback. ListAdapter diffs each submitted list
 * with DIFF_CALLBACK. onCreateViewHolder inflates an item binding and attaches one click listener
 * per holder. onBindViewHolder then fills the holder through bindItem and
 * InsuranceViewHolder.bind, reading the item from the current list by position.
 */
package app.garnevan;

import app.ui.binding.ItemInsuranceBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.util.StringUtils;

import app.caldelix.CaldeLixPlus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Arrays;

public final class InsuranceAdapter extends ListAdapter {
    /**
     * The companion has no members; its public constructor only forwards to the private one.
     */
    public static final InsuranceAdapter.Companion Companion = new InsuranceAdapter.Companion(null);
    /**
     * ListAdapter calls this when it compares old and new lists. Both checks reject null items
     * before comparing.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return this.isSameItem((CaldeLixPlus) oldItem, (CaldeLixPlus) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return this.isSameContent((CaldeLixPlus) oldItem, (CaldeLixPlus) newItem);
        }

        public boolean isSameItem(CaldeLixPlus oldItem, CaldeLixPlus newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean isSameContent(CaldeLixPlus oldItem, CaldeLixPlus newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getIdx() == newItem.getIdx();
        }
    };
    /**
     * Receives the tapped item, which is never null when it is called.
     */
    private final Function1 onItemClick;

    public InsuranceAdapter(Function1 onItemClick) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
    }

    private static final void handleItemClick(InsuranceAdapter adapter, InsuranceViewHolder holder, View it) {
        Function1 callback = adapter.onItemClick;
        // The position is read at tap time rather than captured at bind time, so a recycled holder
        // reports the item it shows now. NO_POSITION means the holder is no longer tied to an
        // item, for example one just removed, and the tap is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        callback.invoke(item);
    }

    /**
     * Looks up the item for the position in the current list and lets the holder fill its views.
     */
    public void bindItem(InsuranceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((CaldeLixPlus) item);
    }

    @Override
    public InsuranceAdapter.InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ItemInsuranceBinding binding = ItemInsuranceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        InsuranceAdapter.InsuranceViewHolder holder = new InsuranceAdapter.InsuranceViewHolder(binding);
        InsuranceAdapter adapter = this;
        // One listener is set per created holder, not per bind. It stays valid across rebinding
        // because it looks up the position only when clicked.
        binding.getRoot().setOnClickListener(view -> handleItemClick(adapter, holder, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns InsuranceViewHolder.
        this.bindItem((InsuranceAdapter.InsuranceViewHolder) holder, position);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class InsuranceViewHolder extends RecyclerView.ViewHolder {
        private final ItemInsuranceBinding binding;

        public InsuranceViewHolder(ItemInsuranceBinding binding) {
            // Java requires the super call first, so a null binding fails inside getRoot before
            // the check below runs.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(CaldeLixPlus item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ItemInsuranceBinding binding = this.binding;
            binding.titleText.setText(item.getTitle());
            String content = item.getContent();
            binding.contentText.setText(StringUtils.formatText(content));

            // For example, a price of 1234567 shows as 1,234,567원. String.format uses the default
            // locale, so the grouping separator follows it.
            TextView priceText = binding.priceText;
            // Price with thousands separators followed by the won sign
            String price = String.format("%,d원", Arrays.copyOf(new Object[]{item.getPrice()}, 1));
            Intrinsics.checkNotNullExpressionValue(price, "format(...)");
            priceText.setText(price);
        }
    }
}
