package app.chat.format.lambdas

import app.base.adapter.AdError2
import app.worklog.dao.WorkLogEntity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gallaren.treasure.R

class LabelAdapter : AdError2<WorkLogEntity, LabelAdapter.LabelHolder>() {

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.zng)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelHolder {
        val inflate = inflater.inflate(R.layout.nx3, parent, false)
        return LabelHolder(inflate)
    }

    override fun onBindViewHolder(holder: LabelHolder, item: WorkLogEntity) {
        holder.textView.text = item.text
    }
}
