/*
 * Lists feature strings in a RecyclerView, one row each. Every new holder inflates
 * community_details_feature_item and keeps its text view, and binding writes the string at that
 * position into it. The list is supplied once at construction, so the item count always equals its
 * size.
 */
package com.belvelix.ldplib.card.communityoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvelix.ldplib.R

class CommunityDetailsFeaturesAdapter(private val features: List<String>) :
    RecyclerView.Adapter<CommunityDetailsFeaturesAdapter.FeaturesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.community_details_feature_item,
            parent,
            false
        )
        return FeaturesViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        holder.itemText.text = features[position]
    }

    override fun getItemCount(): Int {
        return features.size
    }

    inner class FeaturesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Looked up once per holder, so rebinding only swaps the text.
         */
        val itemText: TextView = v.findViewById(R.id.community_features_item_text)
    }
}
