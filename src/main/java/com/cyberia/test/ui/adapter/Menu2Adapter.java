/*
 * Lists second-level menu entries by mid name and colours the entry at selectPosition with the
 * background colour and every other entry gray.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.MenuBean;
import com.stars.yhylc.R;

import java.util.List;

public class Menu2Adapter extends BaseQuickAdapter<MenuBean.DataBean.SecondmenuBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry is highlighted until the caller changes it and refreshes.
     */
    public int selectPosition = 0;

    public Menu2Adapter(@Nullable List<MenuBean.DataBean.SecondmenuBean> data) {
        super(R.layout.item_menu2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MenuBean.DataBean.SecondmenuBean item) {
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getMid_name());
        if (selectPosition == pos) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.background));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.gray_99));
        }
    }

}
