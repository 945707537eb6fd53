package app.midano.detail

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A line between the plan rows of a change's detail. */
class MidaNoItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
