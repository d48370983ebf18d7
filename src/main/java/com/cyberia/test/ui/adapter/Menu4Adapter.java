/*
 * Shows each fourth-level entry as a single line joining its fine name and rubbish type.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.stars.yhylc.R;

import java.util.List;

public class Menu4Adapter extends BaseQuickAdapter<MenuByIdBean.DataBean.FourLevelBean, BaseViewHolder> {
    public Menu4Adapter(@Nullable List<MenuByIdBean.DataBean.FourLevelBean> data) {
        super(R.layout.item_menu4, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MenuByIdBean.DataBean.FourLevelBean item) {
        // For example, fine name A and rubbish type B appear as A--B.
        helper.setText(R.id.tv_content, item.getFine_name() + "--" + item.getRubbish_type());
    }
}
