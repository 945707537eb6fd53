/*
 * Shows an FAQ list in which tapping a question inserts or removes its answer as a separate row
 * directly below it. Items are FaqContent values, matched by id and compared with equals. The
 * click handler copies the current list, edits the copy and submits it, leaving DiffUtil to work
 * out the change. A question's expanded flag must stay in step with whether its answer row follows
 * it, because collapsing removes whatever sits at the next index. FaqViewHolder shows questions as
 * plain text, highlighted when expanded, and renders answers from HTML.
 */
package faq.contact;

import core.monkeysphone.R;
import kotlin.collections.CollectionsKt;

import app.ui.binding.FaqItemBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

import model.ContentType;
import model.FaqContent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public final class FaqAdapter extends ListAdapter<FaqContent, FaqAdapter.FaqViewHolder> {
    public static final FaqAdapter.Companion Companion = new FaqAdapter.Companion((DefaultConstructorMarker)null);
    /**
     * An answer row is a copy of its question and shares its id, so areItemsTheSame also pairs a
     * question with its answer.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return hasSameContent((FaqContent) oldItem, (FaqContent) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return hasSameId((FaqContent) oldItem, (FaqContent) newItem);
        }

        public boolean hasSameContent(FaqContent oldItem, FaqContent newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean hasSameId(FaqContent oldItem, FaqContent newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public FaqAdapter() {
        super(FaqAdapter.DIFF_CALLBACK);
    }

    // Expands or collapses the answer row below a clicked question.
    private static final void onCreateViewHolder$lambda$2$lambda$1(FaqAdapter.FaqViewHolder $holder, FaqAdapter this$0, View it) {
        // NO_POSITION (-1) is turned into null so that clicks on a holder that is being removed or
        // rebound are ignored.
        Integer position = $holder.getBindingAdapterPosition();
        if (position == -1) {
            position = null;
        }

        if (position != null) {
            int libraryPosition = position;
            FaqContent currentItem = (FaqContent)this$0.getItem(libraryPosition);
            // Answer rows do not react to taps; only questions toggle.
            if (currentItem.getType() == ContentType.ANSWER) {
                return;
            }

            List currentList = this$0.getCurrentList();
            // A new list instance is needed because submitList does nothing when given the list it
            // already holds.
            List updatedList = CollectionsKt.toMutableList((Collection)currentList);
            if (currentItem.isExpanded()) {
                // Relies on an expanded question always being followed by its answer row.
                updatedList.remove(libraryPosition + 1);
            } else {
                // With the question at position 2, the answer lands at 3. Mask 23 keeps id, text,
                // answer and expanded (false here) and replaces only the type with ANSWER.
                updatedList.add(libraryPosition + 1, FaqContent.copy$default(currentItem, 0, (String)null, (String)null, ContentType.ANSWER, false, 23, (Object)null));
            }

            // Mask 15 keeps the first four fields and flips only expanded. The index is still
            // valid because the insert or remove happened after it.
            updatedList.set(libraryPosition, FaqContent.copy$default(currentItem, 0, (String)null, (String)null, (ContentType)null, !currentItem.isExpanded(), 15, (Object)null));
            // The diff runs asynchronously, so getCurrentList returns the old list until it
            // finishes.
            this$0.submitList(updatedList);
        }
    }

    public final List<FaqContent> getCurrentItems() {
        List<FaqContent> currentList = this.getCurrentList();
        return currentList;
    }

    public final List<FaqContent> getFaqList() {
        return getCurrentItems();
    }

    /**
     * The caller must pass expanded flags that match the answer rows already in the list, or later
     * collapses remove the wrong row.
     */
    public final void setFaqList(List<FaqContent> faqList) {
        submitList(faqList);
    }

    public void bindItem(FaqAdapter.FaqViewHolder holder, int position) {
        Object item = this.getItem(position);
        holder.bind((FaqContent)item);
    }

    @Override
    public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        FaqItemBinding binding = FaqItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FaqAdapter.FaqViewHolder holder = new FaqAdapter.FaqViewHolder(binding);
        final FaqAdapter.FaqViewHolder $holder = holder;
        // The listener is set once per holder and reads the position at click time, since inserts
        // and removes shift positions.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                FaqAdapter.onCreateViewHolder$lambda$2$lambda$1($holder, FaqAdapter.this, it);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FaqAdapter.FaqViewHolder holder, int position) {
        this.bindItem(holder, position);
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        private final FaqItemBinding binding;

        public final void bind(FaqContent faqContent) {
            FaqItemBinding binding = this.binding;
            // Any type other than QUESTION is rendered as an answer.
            if (faqContent.getType() == ContentType.QUESTION) {
                binding.text.setText(faqContent.getText());
                if (faqContent.isExpanded()) {
                    binding.text.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_highlight));
                } else {
                    binding.text.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_default));
                }
            } else {
                TextView textView = binding.text;
                String answer = faqContent.getAnswer();
                // A null answer clears the text instead of passing null to fromHtml.
                textView.setText(answer != null ? StringUtils.fromHtml(answer) : null);
                // The color is reset because holders are recycled between expanded questions and
                // answers.
                binding.text.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_default));
            }

        }

        public FaqViewHolder(FaqItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
