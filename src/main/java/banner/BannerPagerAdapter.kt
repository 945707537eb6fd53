package banner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.BannerData
import com.bumptech.glide.Glide

/**
 * The home banners in a pager that goes round: page n shows banner n modulo their count. A tap
 * reports the banner's index; every touch reports its action (down, up, cancel) so the caller can
 * hold the automatic slide while a finger is on a banner.
 */
class BannerPagerAdapter(
    private val context: Context,
    private val banners: List<*>,
    private val onClick: (Int) -> Unit,
    private val onTouch: (Int) -> Unit
) : RecyclerView.Adapter<BannerPagerAdapter.Page>() {

    class Page(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun getDataCount(): Int = banners.size

    override fun getItemCount(): Int = if (banners.isEmpty()) 0 else Int.MAX_VALUE

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val image = ImageView(context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setOnTouchListener { _, event ->
            onTouch(event.action)
            false
        }
        return Page(image)
    }

    override fun onBindViewHolder(holder: Page, position: Int) {
        val index = position % banners.size
        val banner = banners[index] as BannerData
        try {
            holder.image.setBackgroundColor(Color.parseColor(banner.color))
        } catch (e: IllegalArgumentException) {
            holder.image.setBackgroundColor(Color.WHITE)
        }
        Glide.with(context).load(banner.imageUrl).into(holder.image)
        holder.image.setOnClickListener { onClick(index) }
    }
}
