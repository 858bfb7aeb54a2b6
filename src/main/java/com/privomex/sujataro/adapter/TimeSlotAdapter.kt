/*
 * Shows one tappable text chip per Area in a RecyclerView and tracks which areas are selected. The
 * selectedItems list is the shared state: onBindViewHolder reads it to choose background and text
 * color, and a tap replaces its contents with the tapped area. setSelectedArea lets a caller
 * preselect areas by name, and each change ends in a full redraw.
 */
package com.privomex.sujataro.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privomex.sujataro.R
import com.privomex.sujataro.model.Area

class TimeSlotAdapter(private val itemDtoList: List<Area>?) : RecyclerView.Adapter<TimeSlotAdapter.TimeSlotAdapterHolder>() {
    /**
     * getSelectedItems and selectedAreas both return this same live list, so a caller who edits it
     * changes which rows are highlighted on the next bind.
     */
    private val selectedItems: MutableList<Area> = ArrayList()
    fun getSelectedItems(): MutableList<Area> {
        return selectedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotAdapterHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.time_slot_item, parent, false)
        return TimeSlotAdapterHolder(itemView)
    }

    override fun onBindViewHolder(holder: TimeSlotAdapterHolder, position: Int) {
        holder.textItem!!.text = itemDtoList!![position].areaName
        if (!selectedItems.contains(itemDtoList[position])) {
            holder.textItem!!.setBackgroundResource(R.drawable.search_round_new)
            holder.textItem!!.setTextColor(Color.parseColor("#808080"))
        } else {
            holder.textItem!!.setBackgroundResource(R.drawable.sel_search_round)
            holder.textItem!!.setTextColor(Color.parseColor("#ffffff"))
        }
        // The tap clears then adds, leaving one selection. The full refresh repaints every row,
        // un-highlighting the previously chosen one.
        holder.textItem!!.setOnClickListener {
            selectedItems.clear()
            selectedItems.add(itemDtoList!![position])
            holder.textItem!!.setBackgroundResource(R.drawable.sel_search_round)
            holder.textItem!!.setTextColor(Color.parseColor("#ffffff"))
            refreshAdapter()
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder never dereferences it.
        return itemDtoList?.size ?: 0
    }

    val selectedAreas: MutableList<Area>
        get() = selectedItems

    fun getSelectedArea(): Area? {
        // Returns the first selected area, or null when nothing is selected.
        if (selectedItems.size > 0) {
            return selectedItems[0]
        }
        return null
    }

    fun setSelectedArea(area: Area) {
        // Adds every item whose name matches without clearing first, so earlier selections and
        // same-named items all stay selected.
        for ((i, item) in itemDtoList!!.withIndex()) {
            if (item.areaName.equals(area.areaName)) {
                selectedItems.add(itemDtoList[i])
            }
        }
        refreshAdapter()
    }

    fun refreshAdapter() {
        notifyDataSetChanged()
    }

    class TimeSlotAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textItem: TextView? = itemView.findViewById(R.id.tv_time)

    }
}
