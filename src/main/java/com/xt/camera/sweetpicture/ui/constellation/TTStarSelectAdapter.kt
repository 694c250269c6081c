/*
 * Binds each zodiac entry to a grid cell with its icon, name and short date range, and shows a
 * tick on the saved choice.
 */
package com.xt.camera.sweetpicture.ui.constellation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.util.MmkvUtil

class TTStarSelectAdapter : BaseQuickAdapter<StarBean, BaseViewHolder>(R.layout.item_star_select) {
    override fun convert(holder: BaseViewHolder, item: StarBean) {
        holder.setImageResource(R.id.iv_start, item.iconId!!)
        holder.setText(R.id.tv_name, item.name!!)
        holder.setText(R.id.tv_time, item.shortTime!!)
        // The tick appears when the cell position equals the saved value minus one. For example, a
        // saved 3 marks position 2, 白羊座.
        holder.setVisible(R.id.iv_selected, holder.adapterPosition == (MmkvUtil.getInt("star_position")-1))
    }
}
