/*
 * Shows hot-search entries, one item_hot_search row each; the BaseQuickAdapter base manages
 * holders and calls convert for every bound item.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.FireSearchBean;
import com.stars.yhylc.R;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<FireSearchBean.DataBean, BaseViewHolder> {
    public HotSearchAdapter(@Nullable List<FireSearchBean.DataBean> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FireSearchBean.DataBean item) {
        // Only the rubbish name is shown, not its type.
        helper.setText(R.id.item_gridview_cyb_change_city_tv, item.getRubbish_name());
    }
}
