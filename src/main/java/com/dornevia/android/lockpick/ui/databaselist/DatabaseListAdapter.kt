/*
 * Lists database files by name in a RecyclerView. When a name is tapped, it opens the file through
 * StorageUtils.asDatabase, converts it to JSON and offers the text to other apps through the
 * system share chooser. The adapter keeps the list given to its constructor. onBindViewHolder
 * fills each row's title view and attaches a new DatabaseClickListener holding that row's file.
 */
package com.dornevia.android.lockpick.ui.databaselist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.lockpick.LayoutIds
import com.dornevia.android.lockpick.ResourceIds
import com.dornevia.android.lockpick.StorageUtils
import java.io.File

class DatabaseListAdapter(databaseFiles: List<File>) : RecyclerView.Adapter<DatabaseViewHolder>() {

    private val files = databaseFiles

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.database_list_item, parent, false)
        return DatabaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: DatabaseViewHolder, position: Int) {
        val file = files[position]

        holder.itemView.findViewById<TextView>(ResourceIds.title).apply {
            text = file.name
            // A new listener is set on every bind, so a recycled row shares the file it now shows,
            // not the one it showed before.
            setOnClickListener(DatabaseClickListener(this, file))
        }
    }

    class DatabaseClickListener(private val view: TextView, private val file: File) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Each tap opens the file again and rebuilds the JSON, so the shared text reflects the
            // database as it is at that moment.
            val db = StorageUtils.asDatabase(file)
            val json = StorageUtils.toJson(db)
            db.close()

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Database: ${file.name}")
            intent.putExtra(Intent.EXTRA_TEXT, json.toString(4))
            // The tapped TextView's context starts the chooser, so no separate context has to be
            // kept in the adapter.
            view.context.startActivity(
                Intent.createChooser(
                    intent,
                    "Share Database!"
                )
            )
        }
    }
}
