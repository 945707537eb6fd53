/*
 * Shows a list of PlanSummary entries in a RecyclerView and hands a tapped entry to the callback
 * given at construction. replaceItems swaps the whole backing list and redraws every row.
 * onCreateViewHolder attaches one click handler per holder, and onBindViewHolder fills the holder
 * through bindItem and GulhabViewHolder.bindGulhab. The handler looks the item up by the holder's
 * position at tap time, so a recycled holder always reports the entry it currently shows.
 */
package app.discount;

import app.ui.binding.ItemGulhabBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.extensions.ViewExtensionsKt;

import kotlin.Unit;

import app.coupon.PlanSummary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GulhabAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped PlanSummary; its return value is ignored.
     */
    private final Function1 onGulhabClick;
    /**
     * The adapter's own list, changed only by replaceItems; positions index into it.
     */
    private final ArrayList items;

    public GulhabAdapter(Function1 onGulhabClick) {
        super();
        Intrinsics.checkNotNullParameter(onGulhabClick, "onGulhabClick");
        this.onGulhabClick = onGulhabClick;
        this.items = new ArrayList();
    }

    private static final Unit invokeItemClick(GulhabAdapter adapter, GulhabViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 callback = adapter.onGulhabClick;
        // The position is read when the tap happens; NO_POSITION, meaning the holder is not bound
        // to a current row, drops the tap without calling back.
        int position = holder.getAdapterPosition();
        if(position == RecyclerView.NO_POSITION) {
            return Unit.INSTANCE;
        }
        Object item = adapter.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        callback.invoke(item);
        return Unit.INSTANCE;
    }

    public void bindItem(GulhabViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        // Items are cast to PlanSummary, so replaceItems must only be given PlanSummary entries.
        holder.bindGulhab((PlanSummary)item);
    }

    @Override
    public GulhabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemGulhabBinding binding = ItemGulhabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: rows span the list width and take their
        // content's height.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        Intrinsics.checkNotNullExpressionValue(binding, "apply(...)");
        GulhabViewHolder holder = new GulhabViewHolder(binding);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Bound once per holder rather than per bind; the item is resolved at tap time in
        // invokeItemClick.
        ViewExtensionsKt.setOnSingleClickListener(root, clicked -> GulhabAdapter.invokeItemClick(this, holder, clicked));
        return holder;
    }

    public final void replaceItems(List newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Clearing and refilling keeps the same list instance; the caller's list is not kept, so
        // later changes to it don't reach the adapter.
        this.items.clear();
        this.items.addAll((Collection)newList);
        // Every row is rebound, as no finer change information is given.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((GulhabViewHolder)holder, position);
    }

    public static final class GulhabViewHolder extends RecyclerView.ViewHolder {
        private final ItemGulhabBinding binding;

        public GulhabViewHolder(ItemGulhabBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindGulhab(PlanSummary gulhab) {
            Intrinsics.checkNotNullParameter(gulhab, "gulhab");
            ItemGulhabBinding binding = this.binding;
            String type = gulhab.getCategory();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            // Every space in the category becomes a line break, so "A B" shows as two lines on the
            // icon.
            String label = StringsKt.replace(type, " ", "\n", false);
            // Available entries show the possibility text; others hide it through setInvisible.
            if(gulhab.isAvailable()) {
                TextView possibility = this.binding.tvGulhabPossibility;
                Intrinsics.checkNotNullExpressionValue(possibility, "tvGulhabPossibility");
                ViewExtensionsKt.show(possibility);
            }
            else {
                TextView possibility = this.binding.tvGulhabPossibility;
                Intrinsics.checkNotNullExpressionValue(possibility, "tvGulhabPossibility");
                ViewExtensionsKt.setInvisible(possibility);
            }

            // The same category resource id serves both as the text color and, below, as the
            // icon's background.
            int color = ResourcesCompat.getColor(this.itemView.getContext().getResources(), gulhab.getCategoryIconRes(), null);
            binding.tvGulhabSubtitle.setText(gulhab.getSubtitle());
            binding.tvGulhabSummary.setText(gulhab.getSummary());
            binding.tvGulhabIcon.setText(label);
            AppCompatTextView icon = binding.tvGulhabIcon;
            Intrinsics.checkNotNullExpressionValue(icon, "tvGulhabIcon");
            icon.setBackgroundResource(gulhab.getCategoryIconRes());
            binding.tvGulhabIcon.setTextColor(color);
        }
    }

}
