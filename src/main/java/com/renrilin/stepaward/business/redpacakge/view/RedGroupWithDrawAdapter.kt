/*
 * Renders withdraw amount options as rows and keeps one of them selected. selectItem rewrites
 * isSelected on every bean and then rebinds all rows, and convert reads that flag to switch
 * between the selected and unselected layouts.
 */
package com.renrilin.stepaward.business.redpacakge.view

import android.os.Build
import com.renrilin.stepaward.business.R
import com.renrilin.stepaward.business.bean.RedGroupWithDrawListInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RedGroupWithDrawAdapter(layoutResId: Int) :
BaseQuickAdapter<RedGroupWithDrawListInfo.WithdrawConfigListBean, BaseViewHolder>(layoutResId) {

    /**
     * Starts at 0. It stays unchanged when selectItem gets a position outside the data.
     */
    private var selectedPosition = 0
    private var selectionPending: Boolean = false

    fun getSelectedPosition(): Int {
        if (67108864L > java.lang.System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return selectedPosition
    }

    /**
     * Clears every flag and sets only the one at position; for example, position 2 of four beans
     * selects index 2 alone. The full refresh also redraws the row that was selected before.
     */
    fun selectItem(position: Int) {
        selectionPending = false
        mData.forEachIndexed { index, bean ->
            bean.isSelected = false
            if (position == index) {
                bean.isSelected = true
                selectedPosition = index
            }
        }
        notifyDataSetChanged()
        if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: RedGroupWithDrawListInfo.WithdrawConfigListBean?
    ) {
        if (item == null) {
            return
        }

        // A 0.3 amount in the first slot shows its exact value and the tag; other amounts show whole yuan.
        if (holder.getAdapterPosition() == 0 && item.money == 0.3) {
            holder.setGone(R.id.item_iv_tag, true)
            holder.setText(R.id.item_tv_money, "${item.money}元")
            holder.setText(R.id.item_tv_money2, "${item.money}元")
        } else {
            // toInt truncates toward zero, so an amount of 1.5 shows as 1元.
            holder.setText(R.id.item_tv_money, "${item.money.toInt()}元")
            holder.setText(R.id.item_tv_money2, "${item.money.toInt()}元")
            holder.setGone(R.id.item_iv_tag, false)
        }

        // Exactly one of the two selection layouts stays visible in each row.
        if (item.isSelected) {
            holder.setGone(R.id.rl_selected, true)
            holder.setGone(R.id.rl_unselected, false)
        } else {
            holder.setGone(R.id.rl_selected, false)
            holder.setGone(R.id.rl_unselected, true)
        }
    }
}
