/*
 * Drives one RecyclerView that mixes news items, ad slots, comic book entries and ready-made GDT
 * ad views from a single list of InforTypeData. getItemViewType maps each element's info type to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * picks the branch by holder class and casts the list element to that type's bean class. Each
 * element's info type must therefore agree with its concrete class, or the cast fails. Ad clicks,
 * ad touches and comic clicks go out through caller-set listeners, while news clicks open
 * NewsDetailActivity directly.
 */
package com.cyberia.test.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.activity.NewsDetailActivity;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.NewsBean;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.GdtAdBean;
import com.cyberia.test.ui.bean.ad.InforTypeData;
import com.stars.yhylc.R;

import java.util.List;

public class NewsComicAdAdapter extends RecyclerView.Adapter {
    public boolean isUpdateView = false;
    /**
     * Kept by reference from the constructor; getItemCount and every bind read it directly, so the
     * caller's later changes show after a notify call.
     */
    public List<InforTypeData> data;
    public Context context;
    public OnClickAdItemListener onClickAdItemListener;
    public onClickComicItemListener onClickComicItemListener;
    public TouchClickListener touchClickListener;

    public NewsComicAdAdapter(Context context, List<InforTypeData> data) {
        this.data = data;
        this.context = context;
    }

    public void setOnClickAdItemListener(OnClickAdItemListener onClickAdItemListener) {
        this.onClickAdItemListener = onClickAdItemListener;
    }

    public void setTouchClickListener(TouchClickListener touchClickListener) {
        this.touchClickListener = touchClickListener;
    }

    public void setOnClickComicItemListener(onClickComicItemListener onClickItemListener) {
        this.onClickComicItemListener = onClickItemListener;
    }

    // View types: 0 news, 1 ad, 2 comic, 3 GDT ad
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new adViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false));
        } else if (viewType == 0) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
        } else if (2 == viewType) {
            // Comic rows use the library's BaseViewHolder, so their views are looked up by id at
            // bind time instead of being cached in fields.
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book, parent, false));
        } else if (3 == viewType) {
            return new gdtAdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ads, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class here matches exactly one of the four instanceof checks, so one branch
        // runs per bind.
        if (holder instanceof adViewHolder) {
            AdSlotBean.DataBean.AdsBean adsBean = (AdSlotBean.DataBean.AdsBean) data.get(position);
            adViewHolder item = (adViewHolder) holder;
            item.ad_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound, not read again at click time.
                    onClickAdItemListener.onClick(position, v, adsBean);
                }
            });
            item.ad_info.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, which keeps the click listener above from
                    // firing; the caller decides through its return value.
                    return touchClickListener.onTouch(v, event);
                }
            });
            // Only the first image source is loaded; the list needs at least one entry or get(0)
            // throws.
            Glide.with(context).load(adsBean.getImageSrcs().get(0)).into(item.img_logo);
            // A null or empty title is replaced by a fixed placeholder text.
            item.text_title.setText(TextUtils.isEmpty(adsBean.getTitle()) ? "title为空" : adsBean.getTitle());
        }
        if (holder instanceof TextViewHolder) {
            TextViewHolder item = (TextViewHolder) holder;
            NewsBean.DataBean dataBean = (NewsBean.DataBean) data.get(position);
            item.text.setText(dataBean.getTitle());
            Glide.with(context).load(dataBean.getNews_img()).into(item.image);
            item.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The news id goes to the detail screen under the extra key id.
                    context.startActivity(new Intent(context, NewsDetailActivity.class).putExtra("id", dataBean.getId()));
                }
            });
            item.tvFrom.setText(dataBean.getNews_from());
        }
        if (holder instanceof BaseViewHolder) {
            BookListBean.ListBean dataBean = (BookListBean.ListBean) data.get(position);
            BaseViewHolder item = (BaseViewHolder) holder;
            ImageView imageView = item.getView(R.id.iv_book_image);
            item.setText(R.id.tv_book_title, dataBean.getName()).
                    setText(R.id.tv_desc, dataBean.getContent());
            Glide.with(context).load(dataBean.getPic()).into(imageView);
            LinearLayout ll_item = item.getView(R.id.ll_item);
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickComicItemListener.onClick(position, v, dataBean);
                }
            });
        }
        if (holder instanceof gdtAdViewHolder) {
            gdtAdViewHolder item = (gdtAdViewHolder) holder;
            // The bean carries an already built ad view; this branch only places it into the row's
            // container.
            GdtAdBean bean = (GdtAdBean) data.get(position);
            // Clearing first keeps a recycled container from showing an earlier ad next to the new
            // one.
            item.container.removeAllViews();
            // The ad view can only have one parent, so detach it from a recycled container first
            if (bean.getView().getParent() != null) {
                ((ViewGroup) bean.getView().getParent()).removeView(bean.getView());
            }
            item.container.addView(bean.getView());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping is information 0, ad 1, comic 2, ads 3, matching the branches of
        // onCreateViewHolder; any other type gives -1.
        switch (data.get(position).getInforType()) {
            case ad:
                return 1;
            case information:
                return 0;
            case comic:
                return 2;
            case ads:
                return 3;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Every element counts, so each list entry becomes exactly one row.
        return data.size();
    }

    public interface OnClickAdItemListener {
        void onClick(int position, View view, AdSlotBean.DataBean.AdsBean adsBean);
    }

    public interface onClickComicItemListener {
        void onClick(int position, View view, BookListBean.ListBean listBean);
    }

    /**
     * The boolean result is handed straight back to the View as its touch-handled flag.
     */
    public interface TouchClickListener {
        boolean onTouch(View view, MotionEvent event);
    }

    static
    class adViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_logo;
        public TextView text_title;
        public LinearLayout ad_info;

        /**
         * Each holder finds its views once at creation, so rebinding only updates content.
         */
        public adViewHolder(@NonNull View view) {
            super(view);
            img_logo = view.findViewById(R.id.image);
            text_title = view.findViewById(R.id.tv_title);
            ad_info = view.findViewById(R.id.ad_info);
        }
    }

    static
    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView image;
        public TextView tvFrom;
        public LinearLayout ll_item;

        public TextViewHolder(@NonNull View view) {
            super(view);
            text = view.findViewById(R.id.tv_title);
            image = view.findViewById(R.id.image);
            tvFrom = view.findViewById(R.id.tv_from);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    static class gdtAdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public gdtAdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
        }
    }
}
