/*
 * Shows AddressInfo categories as rows with one row highlighted at a time, and reports a tap on a
 * different row to a CategoryClickListener. setItems replaces the whole list and moves the
 * highlight back to the first row. A tap moves the highlight and redraws only the old and the new
 * row. The listener must be set before the first tap, or the tap throws a NullPointerException.
 */
package app.printform;

import app.R;

import app.ui.binding.CategoryItemBinding;

import app.model.AddressInfo;

import app.extensions.ViewExtensionsKt;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private CategoryClickListener categoryClickListener;
    private final List<AddressInfo> items = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0 and returns to 0 on every setItems, so the
     * first row is highlighted whenever items exist.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        if (items.size() > 0) {
            holder.bindCategory(items.get(position), selectedPosition == position);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = CategoryViewHolder.create(parent);
        int itemMagnifiedMargin =
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.item_magnified_margin);
        holder.itemView.setPadding(itemMagnifiedMargin, 0, 0, 0);
        // The row height comes from a fixed dimension instead of wrapping its content, so every
        // category row gets the same height.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.item_original_category_height)
        ));
        // getDimensionPixelSize already returns pixels, so the size is applied in COMPLEX_UNIT_PX
        // to avoid scaling it a second time for screen density.
        holder.getBinding().tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.item_category_font_size));
        holder.itemView.setOnClickListener(view -> onItemClick(holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClick(CategoryViewHolder holder) {
        int previousPosition = selectedPosition;
        // A row that is being removed or is not yet laid out has no adapter position, so taps on
        // it are ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // A tap on the row that is already highlighted does nothing, so the listener fires only on
        // a real change. For example, moving from 0 to 2 redraws rows 0 and 2 and reports position
        // 2.
        if (previousPosition != holder.getAdapterPosition()) {
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            categoryClickListener.onCategoryClicked(items.get(selectedPosition), selectedPosition);
        }
    }

    public void setItems(List<AddressInfo> newDataList) {
        items.clear();
        items.addAll(newDataList);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(CategoryClickListener onCategoryClickListener) {
        categoryClickListener = onCategoryClickListener;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows the category's memo text and marks the root TextView as selected or not through
         * the shared extension, which drives the highlight.
         */
        public void bindCategory(AddressInfo dataList, boolean isSelected) {
            binding.tvCategory.setText(dataList.getMemo());
            TextView root = binding.getRoot();
            ViewExtensionsKt.setSelectedState(root, isSelected);
        }

        public CategoryItemBinding getBinding() {
            return binding;
        }

        public static CategoryViewHolder create(ViewGroup parent) {
            // The row is inflated without attaching it to parent, because RecyclerView attaches
            // rows itself.
            return new CategoryViewHolder(
                    CategoryItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false
                    )
            );
        }
    }
}
