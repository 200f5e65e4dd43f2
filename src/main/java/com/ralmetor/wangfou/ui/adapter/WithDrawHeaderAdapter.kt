/*
 * Supplies one header row above the withdrawal list. It shows
 * App.memberCardOrderModel.referralReward, and a tap on its with_draw_layout area opens
 * ShareActivity with the stored invitation code and type "2".
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.activity.ShareActivity

class WithDrawHeaderAdapter() : BaseSingleItemAdapter<Any, WithDrawHeaderAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.withdraw_head_view, parent, false)
        // The listener is set once at creation because it depends on no item. The invitation code
        // is read from SPStaticUtils at tap time, so a code saved later is still picked up.
        view.findViewById<LinearLayout>(R.id.with_draw_layout).setOnClickListener {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("code", SPStaticUtils.getString("invitationCode"))
            intent.putExtra("type", "2")
            context.startActivity(intent)
        }
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        holder.itemView.findViewById<TextView>(R.id.withdraw_money).text =
            App.memberCardOrderModel.referralReward
    }


    class VH(view: View) : RecyclerView.ViewHolder(view) {

    }
}
