/*
 * Lists SharedPreferences files by name. When one is tapped, it loads the preferences with that
 * name through the tapped view's context, converts them to JSON with StorageUtils and offers the
 * text through the system share chooser. It follows the same pattern as DatabaseListAdapter: the
 * constructor's list backs the row count, and each bind sets the row title and a new click
 * listener tied to that row's file.
 */
package com.dornevia.android.lockpick.ui.sharedprefslist

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.lockpick.LayoutIds
import com.dornevia.android.lockpick.ResourceIds
import com.dornevia.android.lockpick.StorageUtils
import java.io.File

class SharedPrefsListAdapter(sharedPrefsFiles: List<File>) :
    RecyclerView.Adapter<SharedPrefsViewHolder>() {

    private val files = sharedPrefsFiles

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedPrefsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.shared_prefs_list_item, parent, false)
        return SharedPrefsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: SharedPrefsViewHolder, position: Int) {
        val file = files[position]

        holder.itemView.findViewById<TextView>(ResourceIds.title).apply {
            text = file.name
            // Rebinding replaces the listener, so a recycled row always shares the file it
            // currently shows.
            setOnClickListener(SharedPrefsClickListener(this, file))
        }
    }

    class SharedPrefsClickListener(private val view: TextView, private val file: File) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The preferences name is the file name without its extension, so settings.xml opens
            // the preferences named settings. A name that matches no existing file gives empty
            // preferences rather than an error.
            val prefs: SharedPreferences = view.context.getSharedPreferences(
                file.nameWithoutExtension,
                Context.MODE_PRIVATE
            )

            val json = StorageUtils.toJson(prefs)

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "SharedPreferences: ${file.name}")
            intent.putExtra(Intent.EXTRA_TEXT, json.toString(4))
            view.context.startActivity(
                Intent.createChooser(
                    intent,
                    "Share SharedPreferences!"
                )
            )
        }
    }
}
