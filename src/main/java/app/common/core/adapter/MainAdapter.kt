/*
 * Binds a list of MainItem rows to a RecyclerView, with one TextView per row that shows the title.
 * The adapter reads the list it was given on every call, so the rows follow that list's current
 * size and contents.
 */
package app.common.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.core.model.MainItem
import com.norretix.dadjumscnly.R

/**
 * Shows each item's title in a row; a tap hands that item to onClick.
 */
class MainAdapter(private val items: List<MainItem>, private val onClick: (MainItem) -> Unit) :
    RecyclerView.Adapter<MainAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
