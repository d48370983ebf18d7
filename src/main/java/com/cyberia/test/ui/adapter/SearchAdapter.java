/*
 * Lists search results, one item_search row per entry, showing the rubbish name and type separated
 * by a spaced double dash, for example A  --  B.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.SearchBean;
import com.stars.yhylc.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.DataBean, BaseViewHolder> {
    public SearchAdapter(@Nullable List<SearchBean.DataBean> data) {
        super(R.layout.item_search,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean.DataBean item) {
        helper.setText(R.id.text,item.getRubbish_name()+"  --  "+item.getRubbish_type());
    }
}
