/*
 * Plain holder for one row view; ReceiptListAdapter uses it with a TextView as the row.
 */
package core.monkeysphone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

}
