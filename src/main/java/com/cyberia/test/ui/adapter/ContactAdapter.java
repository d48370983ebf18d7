/*
 * Feeds city entries to an indexable RecyclerView. The IndexableAdapter base decides which rows
 * are index headers and which are entries, and calls the title or content create and bind methods
 * for each. Header rows show the index string and entry rows show the city name, each with its own
 * layout and a small holder that looks up its TextView once.
 */
package com.cyberia.test.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.test.ui.bean.FireCityBean;
import com.stars.yhylc.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<FireCityBean.DataBean> {
    /**
     * Built once from the constructor's context and reused for every inflation in both create
     * methods.
     */
    public LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because the base only passes holders made by onCreateTitleViewHolder to
        // this method.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FireCityBean.DataBean entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getCity_name());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        public TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
