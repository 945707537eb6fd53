package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled to within VISIBLE_THRESHOLD rows of its end, with the
 * next page number and the row count. A new call comes only after rows were added.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotal = 0
    private var loading = false

    /** Starts counting pages again, for a list that was loaded anew. */
    fun reset() {
        currentPage = 0
        previousTotal = 0
        loading = false
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (!loading && dy > 0 && lastVisible + VISIBLE_THRESHOLD >= total) {
            currentPage++
            loading = true
            previousTotal = total
            onLoadMore(currentPage, total, recyclerView)
        }
    }

    companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}
