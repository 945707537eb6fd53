package app.discount;

import app.ui.binding.ItemGulhabBinding;

import O5.l_2;

import P5.t_2;

import Y5.p_2;

import app.extension.ViewExtensionsKt;

import C5.I_2;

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
    private final l_2 onGulhabClick;
    private final ArrayList items;

    public GulhabAdapter(l_2 onGulhabClick) {
        super();
        t_2.e(onGulhabClick, "onGulhabClick");
        this.onGulhabClick = onGulhabClick;
        this.items = new ArrayList();
    }

    private static final I_2 invokeItemClick(GulhabAdapter adapter, GulhabViewHolder holder, View it) {
        t_2.e(it, "it");
        l_2 callback = adapter.onGulhabClick;
        // The item is looked up when the click happens, so it reflects the list as last replaced
        // rather than as it was when bound.
        Object item = adapter.items.get(holder.getAdapterPosition());
        t_2.d(item, "get(...)");
        callback.invoke(item);
        return I_2.a;
    }

    public void bindItem(GulhabViewHolder holder, int position) {
        t_2.e(holder, "holder");
        Object item = this.items.get(position);
        t_2.d(item, "get(...)");
        holder.bindGulhab((PlanSummary)item);
    }

    @Override
    public GulhabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        t_2.e(parent, "parent");
        ItemGulhabBinding binding = ItemGulhabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list width and sizes
        // its height to its content.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        t_2.d(binding, "apply(...)");
        GulhabViewHolder holder = new GulhabViewHolder(binding);
        ConstraintLayout root = binding.getRoot();
        t_2.d(root, "getRoot(...)");
        // The click listener is attached once per holder here, not on every bind.
        ViewExtensionsKt.setClickListener$default(root, 0, clicked -> GulhabAdapter.invokeItemClick(this, holder, (View)clicked), 1, null);
        return holder;
    }

    public final void replaceItems(List newList) {
        t_2.e(newList, "newList");
        // The adapter keeps its own list, so later changes to newList are not seen until
        // replaceItems is called again. Every replacement rebinds all rows.
        this.items.clear();
        this.items.addAll((Collection)newList);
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
            t_2.e(binding, "binding");
            this.binding = binding;
        }

        public final void bindGulhab(PlanSummary gulhab) {
            t_2.e(gulhab, "gulhab");
            ItemGulhabBinding binding = this.binding;
            String type = gulhab.getType();
            t_2.d(type, "getType(...)");
            String label = p_2.H(type, " ", "\n", false, 4, null);
            // Available items show the possibility text; others hide it via setInvisible.
            if(gulhab.isAvailable()) {
                TextView possibility = this.binding.tvGulhabPossibility;
                t_2.d(possibility, "tvGulhabPossibility");
                ViewExtensionsKt.setVisible$default(possibility, false, 1, null);
            }
            else {
                TextView possibility = this.binding.tvGulhabPossibility;
                t_2.d(possibility, "tvGulhabPossibility");
                ViewExtensionsKt.setInvisible$default(possibility, false, 1, null);
            }

            // The same category resource id is read as a color here and as a drawable below, so it
            // must resolve as both.
            int color = ResourcesCompat.getColor(this.itemView.getContext().getResources(), gulhab.getCategoryIconRes(), null);
            binding.tvGulhabSubtitle.setText(gulhab.getSubtitle());
            binding.tvGulhabSummary.setText(gulhab.getSummary());
            binding.tvGulhabIcon.setText(label);
            AppCompatTextView icon = binding.tvGulhabIcon;
            t_2.d(icon, "tvGulhabIcon");
            ViewExtensionsKt.setDrawableRes(icon, gulhab.getCategoryIconRes());
            binding.tvGulhabIcon.setTextColor(color);
        }
    }

}
