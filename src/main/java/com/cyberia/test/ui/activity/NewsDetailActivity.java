/*
 * Fetches one news item by the "id" extra and fills title, source and body once the response
 * arrives on the main thread. The body goes through Html.fromHtml, so markup is rendered as styled
 * text and plain text passes through. A failed request only shows a toast and the views keep their
 * layout defaults.
 */
package com.cyberia.test.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.ui.bean.NewsDetailBean;
import com.stars.yhylc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 新闻详情：按 "id" 请求 showNewsDetail，显示标题、来源和正文（正文可为 HTML）。
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Looked up in initData before the request starts, so showDetail always finds them set.
     */
    public TextView tvTitle;
    public TextView tvFrom;
    public TextView tvContent;

    @Override
    public int initLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvFrom = (TextView) findViewById(R.id.tv_from);
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 适配器放入的 id 可能是 int 或 String
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        // With no extras, id is null and String.valueOf sends the text "null" as the id.
        RetrofitHttp.getInstance().create(ApiService.class).newsDetail(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailBean>() {
                    @Override
                    public void accept(NewsDetailBean bean) {
                        showDetail(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void showDetail(NewsDetailBean bean) {
        // An empty response or missing data block leaves the screen unchanged.
        if (bean == null || bean.getData() == null) {
            return;
        }
        NewsDetailBean.DataBean data = bean.getData();
        tvTitle.setText(data.getTitle());
        tvFrom.setText(data.getNews_from());
        // A null body becomes an empty string before it reaches fromHtml.
        String content = data.getContent() == null ? "" : data.getContent();
        tvContent.setText(Html.fromHtml(content));
    }
}
