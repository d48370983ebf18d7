/*
 * Lists third-level menu groups, each showing its small name above a nested list of its
 * fourth-level items rendered by Menu4Adapter.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.stars.yhylc.R;

import java.util.List;

public class Menu3Adapter extends BaseQuickAdapter<MenuByIdBean.DataBean, BaseViewHolder> {
    /**
     * Replaced on every convert call, so it refers only to the nested adapter of the most recently
     * bound row.
     */
    public Menu4Adapter adapter;

    public Menu3Adapter(@Nullable List<MenuByIdBean.DataBean> data) {
        super(R.layout.item_menu3, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MenuByIdBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getSmall_name());
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Menu4Adapter(item.getFourLevel());
        adapter.bindToRecyclerView(recyclerView);
    }

}
