/*
 * Holds one database row's view; all binding happens in DatabaseListAdapter.
 */
package com.dornevia.android.lockpick.ui.databaselist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DatabaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
