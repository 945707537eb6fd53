/*
 * RecyclerView adapter that lists image items by title, one styled single-line TextView per row
 * built in code, and opens the item's detail dialog on tap. setItems copies the list into an
 * array. onBindViewHolder sets each row's text from that array, and the click handler reads the
 * same array at the row's current position.
 */
package core.monkeysphone;

import app.model.ImageItem;

import app.dialog.ImageDetailFragment;

import android.graphics.Typeface;
import android.text.TextUtils.TruncateAt;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ReceiptListAdapter extends RecyclerView.Adapter {
	/**
	 * Array copy of the list passed to setItems, and null until setItems runs. getItemCount reads
	 * its length, so setItems has to come first.
	 */
	ImageItem[] items;
	AppCompatActivity activity;
	
	public ReceiptListAdapter(AppCompatActivity activity) {
		this.activity = activity;
	}
	
	public void bindItem(final ItemViewHolder holder, int position) {
		ImageItem item = items[position];
		
		TextView view = (TextView) holder.itemView;
		
		view.setText(item.getTitle());
	}


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	
        TextView txtView = new TextView(activity);
        txtView.setTextColor(0xFF000000);	

        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.timeline_text_size));
        txtView.setTypeface(null, Typeface.BOLD);
        
        txtView.setBackgroundResource(R.drawable.receipt_item_background);

        // Web URLs in a title become tappable links.
        txtView.setAutoLinkMask(Linkify.WEB_URLS);
        
        // Long titles stay on one line and end in an ellipsis.
        txtView.setSingleLine();
        txtView.setEllipsize(TruncateAt.END);
        txtView.setGravity(Gravity.CENTER_VERTICAL);

        txtView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.timeline_item_padding), 0, 0, 0);
        // An arrow icon sits to the left of the text.
        txtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.right_arrow_icon, 0, 0, 0);
        txtView.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(R.dimen.timeline_icon_padding));

        txtView.setLayoutParams(new RecyclerView.LayoutParams(		
			RecyclerView.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.receipt_item_height)));
        
        final ItemViewHolder holder = new ItemViewHolder(txtView);
        
        holder.itemView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// NO_POSITION means the row is no longer bound, for example while it is being
				// removed, so there is no item to open.
				if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
					return;
				}
				// Looks up the item at click time rather than at creation, because one holder is
				// reused for many positions.
				ImageItem item = items[holder.getBindingAdapterPosition()];
				
				ImageDetailFragment.ImageDetailBuilder b = new ImageDetailFragment.ImageDetailBuilder(item);
				
				ImageDetailFragment f = b.build();
				
				f.show(activity.getSupportFragmentManager(), ImageDetailFragment.class.getSimpleName());
			}        	
        });        
        
        return holder;
    }
    
    public void setItems(ArrayList<ImageItem> items) {
    	// Copies into an array, so later changes to the passed list are not seen.
    	this.items = items.toArray(new ImageItem[items.size()]);
    }
    
    @Override
    public int getItemCount() {
        return items.length;
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ItemViewHolder) holder, position);
	}
}
