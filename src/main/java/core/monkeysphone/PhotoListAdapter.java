/*
 * A RecyclerView adapter for ImageItem rows where at most one row is selected, and only that row
 * shows its details and photo. Binding a selected row shows its bitmap from bitmapCache if
 * present. Otherwise it hands the view to an ImageLoadLayoutListener, whose BitmapLoadTarget later
 * fills the cache and the view's layout tag. Unselected rows drop their cached bitmap, and tapping
 * a row toggles the selection and rebinds both the new and the old row.
 */
package core.monkeysphone;

import app.model.ImageItem;

import app.dialog.ImagePopupFragment;

import analytics.Analytics;

import app.util.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoListAdapter extends RecyclerView.Adapter {
    /**
     * Cast to FragmentActivity when the share popup opens, so it must be one when shareEnabled is
     * on.
     */
    Context context;

    ArrayList items = new ArrayList()    ;
    /**
     * -1 means no row is selected.
     */
    int selectedPosition = -1 ;

    /**
     * Keyed by image URL. BitmapLoadTarget adds entries; they are removed when the row is bound
     * unselected or when the list is replaced.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    HashMap<String, int[]> sizeCache = new HashMap<String, int[]>();

    boolean showDescription = true;

    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    boolean shareEnabled = false;
    boolean notifyEnabled = false;
    String notifyTitle = null;



    public PhotoListAdapter(Context context){
        this.context = context;
    }





    private boolean isSelected(int position){
        return selectedPosition == position;
    }

    /**
     * Runs through post, so the photo view has been laid out and its width is real. If that width
     * differs from the bitmap width, the height comes from getScaledSize; otherwise the params
     * stay MATCH_PARENT by WRAP_CONTENT.
     */
    private void resizeImageView(PhotoViewHolder holder, Bitmap bitmap){
        // 이미지 사이즈를 계산해서 적용
        int maxWidth = holder.photoView.getWidth();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int[] targetSize = new int[]{LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT};
        LinearLayout.LayoutParams bitmapLayoutParams = new LinearLayout.LayoutParams(targetSize[0], targetSize[1]);

        if(maxWidth != bitmapWidth) {
            // 이미지가 아직 보정 되지 않은 경우에는, 이미지 사이즈를 보정한다.
            targetSize = StringUtils.getScaledSize(context, bitmapWidth, bitmapHeight, maxWidth);
            bitmapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, targetSize[1]);
            bitmapLayoutParams.gravity = Gravity.CENTER;
        }

        holder.photoView.setLayoutParams(bitmapLayoutParams);
    }
    /**
     * For an empty or already cached URL the view stays hidden and the row is rebound. Otherwise
     * the view is shown and the load waits for its first layout.
     */
    private void loadImage(String url, ImageView imageView,int position){
        imageView.setVisibility(View.GONE);
        if (StringUtils.isEmpty(url)) {
            notifyItemChanged(position);
            return;
        }
        // 이미지가 딱 한번만 Load 되고 재사용되도록 한다.

        if(bitmapCache.containsKey(url)){
            notifyItemChanged(position);
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        // This is used to see the real Height and Width of the View
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ImageLoadLayoutListener(this,imageView, url));
    }


    /**
     * Resets the photo to an empty, hidden, zero-height view first, so a recycled holder does not
     * keep another row's image.
     */
    public void bindItem(final PhotoViewHolder holder, int position){
        final ImageItem item = (ImageItem) items.get(position);

        holder.nameView.setText(item.getTitle());
        holder.descriptionView.setText(item.getContent());
        holder.firstDetailView.setText(item.getDetail1());
        holder.secondDetailView.setText(item.getDetail2());

        holder.firstDetailView.setVisibility(StringUtils.isEmpty(item.getDetail1()) ? View.GONE : View.VISIBLE);
        holder.secondDetailView.setVisibility(StringUtils.isEmpty(item.getDetail2()) ? View.GONE : View.VISIBLE);
        holder.descriptionView.setVisibility(showDescription ? View.VISIBLE : View.GONE);

        holder.setChecked(isSelected(position));


        String imageUrl = item.getImageUrl();
        holder.photoView.setImageBitmap(null);
        holder.photoView.setVisibility(View.GONE);

        holder.photoView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));

        // A URL cached as null is treated like a missing image. For an unselected row with a real
        // cached bitmap, the entry is dropped, so the bitmap is released when its row loses
        // selection.
        if(!isSelected(position) || StringUtils.isEmpty(imageUrl) || (bitmapCache.containsKey(imageUrl) && bitmapCache.get(imageUrl)==null)){
            // 선택이 되어있지 않거나 이미지 URL 이 비어있는 경우
            if(!StringUtils.isEmpty(imageUrl) && bitmapCache.containsKey(imageUrl) && bitmapCache.get(imageUrl)!=null){
                // 기존에 캐싱된 이미지를 릴리즈 한다.
                bitmapCache.remove(imageUrl);
            }
            return;
        }

        if(bitmapCache.containsKey(imageUrl)){
            Bitmap cached = bitmapCache.get(imageUrl);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoView.setImageBitmap(cached);
            // A null tag means no params are stored yet, so the size is computed after layout;
            // otherwise the tag is applied as the stored params.
            if(holder.photoView.getTag()==null) {
                holder.photoView.post(() -> resizeImageView(holder, cached));
            } else {
                holder.photoView.setLayoutParams((LinearLayout.LayoutParams) holder.photoView.getTag());
            }
            return;
        }


        // 이미지 로딩
        loadImage(imageUrl, holder.photoView, position);
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PhotoViewHolder viewHolder = new PhotoViewHolder(View.inflate(context, R.layout.default_product_item, null), items);
        // With sharing on, zoom is off and lifting a touch on the photo opens a popup with the
        // row's title and image URL. Returning true consumes every touch on the photo.
        if(shareEnabled){
            viewHolder.photoView.setZoomable(false);
            viewHolder.photoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_UP && viewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        ImageItem item = (ImageItem) items.get(viewHolder.getBindingAdapterPosition());
                        new ImagePopupFragment.ImagePopupBuilder(item.getTitle(), item.getImageUrl())
                                .build().show(((FragmentActivity) context).getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                    }
                    return true;
                }
            });
        }


        viewHolder.photoView.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        viewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old selection is saved before the change so both rows are rebound, and
                // tapping the selected row clears it to -1. For example, with row 2 selected,
                // tapping row 5 sets 5 and rebinds rows 5 and 2.
                int _old = selectedPosition;
                int position =  viewHolder.getBindingAdapterPosition();
                if(position == RecyclerView.NO_POSITION){
                    return;
                }
                boolean selected = isSelected(position);
                if(!selected){
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                notifyItemChanged( position );
                // The analytics event fires only when a row becomes selected, and only with
                // notifying on and a title set.
                if(!selected && notifyEnabled && !StringUtils.isEmpty(notifyTitle)){
                    Analytics.logEvent(context, notifyTitle+" 클릭 : "+((ImageItem) items.get(position)).getTitle());
                }
                notifyItemChanged( _old);
            }
        });


        // The parent's layer type is switched to software by the first holder creation that finds
        // it different.
        if(viewGroup.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
            viewGroup.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        return viewHolder;
    }

    public void setItems(ArrayList items){
        this.items = items;
        // 전체적으로 리스트를 바꾸는 경우에 선택을 없앤다.
        selectedPosition = -1;
        // 캐시는 클리어 할 것.
        bitmapCache.clear();
        sizeCache.clear();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PhotoViewHolder)viewHolder,i);
    }
}
