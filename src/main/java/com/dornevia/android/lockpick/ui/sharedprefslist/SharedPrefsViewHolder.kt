/*
 * Holds one SharedPreferences row's view; all binding happens in SharedPrefsListAdapter.
 */
package com.dornevia.android.lockpick.ui.sharedprefslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SharedPrefsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
