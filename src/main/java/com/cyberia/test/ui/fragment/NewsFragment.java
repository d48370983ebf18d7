/*
 * Shows a paged news list in a pull-to-refresh RecyclerView and splices comic entries and two
 * kinds of ads into one shared `data` list. Each news page from NewsPresenter triggers a book-list
 * request and a native-ad request, and their answers insert items at positions kept in
 * comicInsertPos and pos. Own ads arrive through result; the scroll listener reports their
 * exposure once per position, and touch coordinates captured by the adapter are sent with exposure
 * and click tracking. A click opens a deeplink, a browser, an installed app, or a confirm dialog
 * that downloads an APK with a notification or follows a page in a WebView until an .apk link
 * appears.
 */
package com.cyberia.test.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.AdContract;
import com.cyberia.test.contract.NewsContract;
import com.cyberia.test.presenter.AdPresenter;
import com.cyberia.test.presenter.NewsPresenter;
import com.cyberia.test.ui.activity.WebActivity;
import com.cyberia.test.ui.adapter.NewsComicAdAdapter;
import com.cyberia.test.ui.bean.BookChapterBean;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.NewsBean;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.GdtAdBean;
import com.cyberia.test.ui.bean.ad.InforType;
import com.cyberia.test.ui.bean.ad.InforTypeData;
import com.cyberia.test.utils.DensityUtil;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.cyberia.test.utils.Utils;
import com.cyberia.test.utils.ad.AdUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stars.yhylc.R;
import com.test.ly_gs_sdk.bean.NativeBean;
import com.test.ly_gs_sdk.gdt.NativeGS;
import com.test.ly_gs_sdk.listener.NativeListener;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment<NewsPresenter> implements NewsContract.IView, AdContract.IView {


    /**
     * Bound by ButterKnife in onCreateView, so it is usable only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;


    @BindView(R.id.rv_news)
    public RecyclerView rvNews;

    /**
     * Created by whichever of newsResponse or bookList runs first, and always built over the same
     * `data` list, so every insertion into `data` only needs notifyDataSetChanged.
     */
    public NewsComicAdAdapter adapter;

    /**
     * Next page to request: reset to 1 on pull-to-refresh and when a later page comes back empty,
     * and incremented after each non-empty page.
     */
    public int page = 1;

    /**
     * Adapter positions whose own-ad exposure has already been reported, so each position reports
     * once until a refresh clears the list.
     */
    public List<Integer> showUrlPos = new ArrayList<>();

    public AdPresenter adPresenter;
    public AdUtils adUtils;
    //漫画插入位置
    public int comicInsertPos = 4;

    /**
     * Created without a looper argument, so it runs on the thread that builds the fragment;
     * message 17 hands the String in obj, named ip, to adUtils.requestInforAd, and other codes are
     * ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    String ip = (String) msg.obj;
                    adUtils.requestInforAd(ip, adPresenter);
                    break;
            }
        }
    };


    /**
     * The four touch coordinates start at -999 and are sent as is if tracking fires before the
     * first touch on an ad.
     */
    public int touchDownX = -999;
    public int touchDownY = -999;
    public int touchUpX = -999;
    public int touchUpY = -999;

    //信息流广告位置和信息收集
    public int pos = 8;
    /**
     * Set from the own-CPC redirect response in result; stays null until that response arrives, so
     * earlier tracking calls pass null.
     */
    public String clickId;
    public String downloadUrl;
    //每条自有广告点击请求返回的下载地址
    public Map<AdSlotBean.DataBean.AdsBean, String> dstlinks = new ConcurrentHashMap<>();

    public NotificationManager mNotifyManager;
    public NotificationCompat.Builder mBuilder;

    /**
     * Assigned in result, so exposure reports made from scrolling before the first ad result pass
     * null.
     */
    public Callback callback;

    /**
     * User agent read from a WebView in result; it is sent with the own-CPC redirect request and
     * saved to preferences.
     */
    public String useragent;
    /**
     * Recreated by every result; tipDialog loads non-APK download pages into whichever instance
     * was created last.
     */
    public WebView webView;
    public String downloadAppName;
    public Activity activity;
    /**
     * Single backing list for news, comics and ads; ads and comics are inserted by index, so
     * positions computed earlier shift as items are added.
     */
    public List<InforTypeData> data;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    /**
     * Wires the list, requests page 1, and registers the refresh, load-more and scroll listeners.
     */
    @Override
    public void initData() {
        activity = getActivity();
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        mPresenter = new NewsPresenter(getActivity(), this);
        mPresenter.getNews(page + "");
        // `data` is assigned after the first getNews call, so newsResponse must not run before
        // this method returns or it would add to a null list.
        data = new ArrayList<>();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and forgets reported exposures so positions in the refilled list
                // are reported again; the adapter is kept and sees the refill on its next notify.
                page = 1;
                data.clear();
                showUrlPos.clear();
                mPresenter.getNews(page + "");

            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No increment here: `page` already points at the next page, because newsResponse
                // raises it after each non-empty page.
                mPresenter.getNews(page + "");
            }
        });

        adPresenter = new AdPresenter(getActivity(), this);
        adUtils = AdUtils.getInstance(getActivity());
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                Log.i("firstVisiblePos", layoutManager.findFirstVisibleItemPosition() + "");
                Log.i("firstCompletelyVisiblePos", layoutManager.findFirstCompletelyVisibleItemPosition() + "");
                Log.i("lastVisiblePos", layoutManager.findLastVisibleItemPosition() + "");
                Log.i("lastCompletelyVisiblePos", layoutManager.findLastCompletelyVisibleItemPosition() + "");
                // Checks the item just before the last visible one, e.g. last visible position 10
                // gives index 9; this local shadows the field `pos`.
                int pos = layoutManager.findLastVisibleItemPosition() - 1;
                if (adapter != null && adapter.data != null) {
                    // Already reported positions return before any bounds or type checks.
                    if (showUrlPos.contains(pos)) {
                        return;
                    }
                    if (pos < adapter.data.size() && pos >= 0) {
                        // Only own ads (type ad) are reported; native ads and comics carry other
                        // types.
                        if (adapter.data.get(pos).getInforType() == InforType.INFOR_TYPE.ad) {
                            showUrlPos.add(pos);
                            //回传曝光
                            AdSlotBean.DataBean.AdsBean adsBean = (AdSlotBean.DataBean.AdsBean) adapter.data.get(pos);
                            List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks = adsBean.getTracks();
                            // Tracking type 1 is sent on exposure; type 2 on click in result.
                            adUtils.requestType(1, tracks, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                            // Show URLs are posted only when the ad carries a non-empty list.
                            if (adsBean.getPostShowUrls() != null && adsBean.getPostShowUrls().size() > 0) {
                                adUtils.postSendAd(adsBean.getPostShowUrls(), touchUpX, touchUpY, touchDownX, touchDownY, callback);
                            }
                        }
                    }
                }
            }
        });


    }


    /**
     * Handles a news page: stops the refresh indicators, appends the page, and starts the comic
     * and ad requests whose answers insert into `data` later.
     */
    @Override
    public void newsResponse(NewsBean bean) {

        // An empty page past page 1 wraps around: page 1 is requested again without clearing
        // `data`, so the feed loops by appending page 1 after the existing items, and the
        // indicators stay up until that answer arrives.
        if (bean.getData().size() == 0 && page != 1) {
            page = 1;
            mPresenter.getNews(page + "");
            return;
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
        //第1页也是空的：不再请求
        if (bean.getData().size() == 0) {
            return;
        }
        //漫画广告
        comicInsertPos = data.size() + 4;
        // Answered in bookList, which inserts up to three comics starting at comicInsertPos.
        mPresenter.getBookList("YOUR_APP_KEY", "1", "20");
        //信息流广告
        pos = data.size() + 8;
        // Starts a native-ad load whose result inserts at `pos`.
        getAdInfor();
        if (bean.getData() != null && bean.getData().size() != 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                bean.getData().get(i).setInforType("information");
                data.add(bean.getData().get(i));
            }

            // Created on the first page unless bookList already created it.
            if (adapter == null) {
                adapter = new NewsComicAdAdapter(context, data);
                rvNews.setAdapter(adapter);
            }
            page++;
            if (bean.getData().size() == 0) {
                page = 1;
                mPresenter.getNews(page + "");
            } else {
                adapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * Inserts up to three comics, one every 4 items from comicInsertPos, and sets the comic click
     * handler.
     */
    @Override
    public void bookList(BookListBean bean) {
        if (!bean.isSuccess() || bean.getList() == null || bean.getList().size() == 0) {
            return;
        }
        // Takes a sample of the whole list's size from Utils.randomSample before inserting.
        List<BookListBean.ListBean> bookList = Utils.randomSample(bean.getList(), bean.getList().size());
        if (data != null) {
            // The i != 3 bound limits each batch to three comics.
            for (int i = 0; i < bookList.size() && i != 3; i++) {
                bookList.get(i).setInforType("comic");
                // When the list is too short, one comic goes just before the last item and the
                // loop stops; e.g. size 20 and comicInsertPos 24 inserts at 19. With size 20 and
                // comicInsertPos 4, comics land at 4, 8 and 12.
                if (data.size() <= comicInsertPos) {
                    data.add(Math.max(data.size() - 1, 0), bookList.get(i));
                    break;
                } else {
                    data.add(comicInsertPos, bookList.get(i));
                    comicInsertPos = comicInsertPos + 4;
                }
            }
            if (adapter == null) {
                adapter = new NewsComicAdAdapter(context, data);
                rvNews.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();

            }


        }
        // Replaced on each call; a click requests chapter data for the book, answered in
        // chapterResponse.
        adapter.setOnClickComicItemListener(new NewsComicAdAdapter.onClickComicItemListener() {
            @Override
            public void onClick(int position, View view, BookListBean.ListBean bean) {
                mPresenter.getChapter("YOUR_APP_KEY", "1", "1", bean.getId() + "");
            }


        });

    }

    @Override
    public void chapterResponse(BookChapterBean bean) {
        // Opens the first chapter's link, so it expects a non-empty chapter list.
        startActivity(new Intent(context, WebActivity.class).putExtra("url", bean.getList().get(0).getLinkUrl()).putExtra("title", "漫画"));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only after the base class has inflated the layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Inserts an own ad into `data`, sets the shared click and touch handlers, and for interaction
     * type 4 fetches clickId and a download link.
     */
    @Override
    public void result(AdSlotBean bean) {
        // Creating the WebView requires the main thread; its default user agent is reused for the
        // redirect request below.
        useragent = (webView = new WebView(activity)).getSettings().getUserAgentString();
        //如果请求广告数据成功在显示广告
        if (bean.getCode() == 0) {
            String redirectUrl = bean.getData().getAds().getClickAdUrl();
            if (data == null) {
                data = new ArrayList<>();
            }
            AdSlotBean.DataBean.AdsBean adsBean = bean.getData().getAds();
            adsBean.setInforType("ad");
            // When there is room the ad goes at `pos`, and if the list is still longer than the
            // next slot another ad is requested through the IP lookup and message 17; e.g. size 40
            // and pos 8 inserts at 8, size becomes 41, pos 16, so another request follows.
            if (data.size() > pos) {
                data.add(pos, adsBean);
                pos += 8;
                if (data.size() > pos) {
                    adUtils.getNetIp(0, mHandler);
                }
            } else {
                // Otherwise the ad is placed just before the last item, or at 0 in an empty list.
                data.add(Math.max(data.size() - 1, 0), adsBean);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Replaced on every result, but it acts on the clicked ad passed in, so it serves
            // every ad already in the list.
            adapter.setOnClickAdItemListener(new NewsComicAdAdapter.OnClickAdItemListener() {
                @Override
                public void onClick(int pos, View view, AdSlotBean.DataBean.AdsBean clickedAd) {
                    List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks = clickedAd.getTracks();
                    adUtils.requestType(2, tracks, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);

                    List<String> installUrlLists = clickedAd.getInstall_urls();
                    List<String> installedUrlLists = clickedAd.getInstalled_urls();
                    List<String> downloadUrlLists = clickedAd.getDownload_urls();
                    List<String> downloadedUrlLists = clickedAd.getDownloaded_urls();
                    List<String> startedUrlLists = clickedAd.getStarted_urls();

                    downloadAppName = clickedAd.getAppName();
                    // Present only for type-4 ads whose redirect response has arrived; otherwise
                    // null and the click URL is used.
                    downloadUrl = dstlinks.get(clickedAd);

                    // A deeplink takes precedence over the interaction type; each deeplink branch
                    // returns after handling.
                    if (!TextUtils.isEmpty(clickedAd.getDeeplink())) {
                        Intent intent;
                        try {
                            intent = Intent.parseUri(clickedAd.getDeeplink(), 0);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing component and selector leaves the intent to be resolved
                            // from its data and the browsable category alone, not from an explicit
                            // target in the link.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {// 判断是否成功匹配到要跳转的应用组件
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);

                                // Type 17 is reported when the deeplink opened; type 16 when it
                                // fell back to the web page, including on a malformed link.
                                adUtils.requestType(17, tracks, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                            } else {
                                startActivity(new Intent(context, WebActivity.class).putExtra("url", clickedAd.getClickAdUrl()));
                                adUtils.requestType(16, tracks, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);

                            }

                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            startActivity(new Intent(context, WebActivity.class).putExtra("url", clickedAd.getClickAdUrl()));
                            adUtils.requestType(16, tracks, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                        }
                        return;
                    }
                    // Type 1 opens the system browser with an ACTION_VIEW intent, preferring the
                    // fetched download link over the click URL.
                    if (clickedAd.getInteractionType() == 1) {
                        //跳转外部浏览器
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (TextUtils.isEmpty(downloadUrl)) {
                            intent.setData(Uri.parse(clickedAd.getClickAdUrl()));
                        } else {
                            intent.setData(Uri.parse(downloadUrl));
                        }
                        startActivity(intent);
                    } else if (clickedAd.getInteractionType() == 2) {
                        //跳转内置浏览器

                        Intent intent = new Intent(activity, WebActivity.class);

                        // Type 2 opens the in-app WebActivity with the same URL preference.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            intent.putExtra("url", clickedAd.getClickAdUrl());
                        } else {
                            intent.putExtra("url", downloadUrl);
                        }

                        startActivity(intent);
                    } else {
                        // Any other type launches the app if its package is installed; otherwise
                        // downloadUrl falls back to the click URL and the user is asked to confirm
                        // the download.
                        if (adUtils.isAppInstalled(activity, clickedAd.getPackageName())) {
                            adUtils.startApp(clickedAd.getPackageName());
                        } else {
                            if (TextUtils.isEmpty(downloadUrl)) {
                                downloadUrl = clickedAd.getClickAdUrl();
                            }
                            tipDialog(activity, "是否前往下载？", 2, downloadUrlLists, downloadedUrlLists, installUrlLists, installedUrlLists, startedUrlLists, tracks);
                        }
                    }

                }
            });

            // One array is shared by the down and up branches of the touch handler.
            final int[] location = new int[2];//获取广告view在屏幕上的坐标位置

            // Captures the adsBean of this result, so the coordinate mode of the latest ad applies
            // to touches on every ad.
            adapter.setTouchClickListener(new NewsComicAdAdapter.TouchClickListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //event.getX可以获取相对于广告的坐标，如需获取相对于屏幕的坐标，需加上广告距离屏幕的距离
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Relative mode stores the finger position within the ad view;
                            // absolute mode stores the view's top-left corner on screen, not the
                            // finger position.
                            if (!adsBean.isAbsoluteCoordinates()) {
                                touchDownX = (int) event.getX();
                                touchDownY = (int) event.getY();
                            } else {
                                v.getLocationOnScreen(location);
                                touchDownX = location[0];
                                touchDownY = location[1];
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            if (!adsBean.isAbsoluteCoordinates()) {
                                touchUpX = (int) event.getX();
                                touchUpY = (int) event.getY();
                            } else {
                                v.getLocationOnScreen(location);
                                touchUpX = location[0];
                                touchUpY = location[1];
                            }
                            break;

                    }
                    Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", touchDownX, touchDownY, touchUpX, touchUpY));
                    // Returning false leaves the event unconsumed, so the adapter's click still
                    // fires.
                    return false;
                }
            });

            if (bean != null && bean.getData() != null && bean.getData().getAds() != null) {
                // Shared callback for tracking requests: failures are logged and responses
                // ignored; it is replaced on each result.
                callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("lzm", "onFailure: ");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                };

                // Interaction type 4 needs a GET on the click URL to obtain clickId and the
                // download link before a click can use them.
                if (bean.getData().getAds().getInteractionType() == 4) {
                    //如果是自己的cpc，则需要发送请求，获取clickId，下载地址，等
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(redirectUrl);
                    // Removing first leaves exactly one User-Agent header, the WebView's.
                    requestBuilder.removeHeader("User-Agent");
                    requestBuilder.addHeader("User-Agent", useragent);
                    requestBuilder.get();
                    client.newCall(requestBuilder.build()).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Runs on an OkHttp background thread, so clickId is written there and
                            // read on the main thread later.
                            String result = response.body().string();
                            if (result != null && !result.equals("")) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(result);
                                    String dataStr = jsonObject.optString("data");
                                    // The data field holds a JSON object in string form; if it is
                                    // missing, optString yields an empty string and the parse
                                    // throws JSONException, which is caught and leaves clickId and
                                    // the link unchanged.
                                    JSONObject dataJson = new JSONObject(dataStr);
                                    clickId = dataJson.optString("clickid");
                                    // The link is stored per ad instance so a later click on this
                                    // ad finds it.
                                    dstlinks.put(adsBean, dataJson.optString("dstlink"));
                                    SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });

                }


            }

            // Saved on every successful result, after the ad and listeners are set.
            SharepreferenceUtils.putInfo(activity, "userAgent", useragent);

        }

    }

    /**
     * 提示框
     */
    public void tipDialog(final Context context,
                          String content, final int type, final List<String> downloads, final List<String> downloaded, final List<String> installs, final List<String> installed, final List<String> startUrls, final List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks) {
        // Shows a fixed-size confirm dialog; confirming with type 2 starts the download flow,
        // which reads downloadUrl, downloadAppName and webView from the fragment rather than from
        // parameters, and other types only dismiss.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        TextView textView = inflate.findViewById(R.id.tv_content);
        textView.setText(content);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 2) {
                    //用户下载

                    if (downloadUrl.contains(".apk")) {
                        // A URL containing .apk is downloaded directly with a progress
                        // notification built from the app name, or a default title when it is
                        // empty.
                        mNotifyManager =
                                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        // From Android O on, notifications need a channel; channel "1" is created
                        // with minimal importance and no sound before the builder uses it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel mChannel = new NotificationChannel(String.valueOf(1),
                                    "通知", NotificationManager.IMPORTANCE_MIN);
                            mChannel.enableLights(true);//是否开启指示灯
                            mChannel.setLightColor(ContextCompat.getColor(activity, R.color.gray));
                            mChannel.setShowBadge(true);
                            mChannel.setDescription("android 26+");
                            mChannel.setSound(null, null);
                            mNotifyManager.createNotificationChannel(mChannel);
                            mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                            mBuilder.setContentTitle(TextUtils.isEmpty(downloadAppName) ? "内容下载" : downloadAppName)
                                    .setContentText("下载中，请稍等")
                                    .setSmallIcon(R.drawable.logo);
                        } else {
                            mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                            mBuilder.setContentTitle(TextUtils.isEmpty(downloadAppName) ? "内容下载" : downloadAppName)
                                    .setContentText("下载中，请稍等")
                                    .setSmallIcon(R.drawable.logo);
                            mBuilder.setVibrate(null);
                            mBuilder.setVibrate(new long[]{0});
                            mBuilder.setSound(null);
                            mBuilder.setLights(0, 0, 0);
                            mBuilder.setDefaults(Notification.DEFAULT_ALL);
                        }

                        // The tracking lists, touch coordinates, clickId and id are passed through
                        // so downloadAPK can report the download and install stages.
                        adUtils.downloadAPK(downloadUrl, mBuilder, mNotifyManager,
                                touchUpX, touchUpY, touchDownX, touchDownY, downloads, downloaded, installs, installed, startUrls, tracks, callback, clickId, id);

                    } else {
                        // Other URLs load in the WebView from result with JavaScript and DOM
                        // storage on, and HelloWebViewClient starts the download once navigation
                        // reaches an .apk link.
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadUrl(downloadUrl);
                        webView.setWebViewClient(new HelloWebViewClient(downloads, downloaded, installs, installed, startUrls, tracks));
                    }
                }
            }
        });
        dialog.show();
        // Size is applied after show(): 265 by 150 dp, converted to pixels through DensityUtil.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);//定义宽度
        lp.height = DensityUtil.dp2px(context, 150);//定义高度
        dialogWindow.setAttributes(lp);
    }


    //在自定义操作时要复写WebViewClient的shouldOverrideUrlLoading方法

    public class HelloWebViewClient extends WebViewClient {
        /**
         * Tracking lists carried from tipDialog so a download found during navigation is reported
         * like a direct one.
         */
        public List<String> downloadedList;
        public List<String> downloadList;
        public List<String> installList;
        public List<String> installedList;
        public List<String> startedList;
        public List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList;

        /**
         * Argument order is download, downloaded, install, installed, started, which matches the
         * order tipDialog passes them.
         */
        public HelloWebViewClient(List<String> downloadList, List<String> downloadedList,
                                  List<String> installList, List<String> installedList, List<String> startedList, List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList) {
            this.downloadedList = downloadedList;
            this.downloadList = downloadList;
            this.installList = installList;
            this.installedList = installedList;
            this.startedList = startedList;
            this.trackList = trackList;
        }

        /**
         * An .apk link starts the notified download and returns false, so the WebView also
         * proceeds with that URL; any other link is loaded in the same WebView and returns true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //如果链接内容包含.apk则下载
            if (url.contains(".apk")) {

                // Builds the notification the same way as tipDialog's direct download path.
                mNotifyManager =
                        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(String.valueOf(1),
                            "通知", NotificationManager.IMPORTANCE_MIN);
                    mChannel.enableLights(true);//是否开启指示灯
                    mChannel.setLightColor(ContextCompat.getColor(activity, R.color.gray));
                    mChannel.setShowBadge(true);
                    mChannel.setDescription("android 26+");
                    mChannel.setSound(null, null);
                    mNotifyManager.createNotificationChannel(mChannel);
                    mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                    mBuilder.setContentTitle(TextUtils.isEmpty(downloadAppName) ? "内容下载" : downloadAppName)
                            .setContentText("下载中，请稍等")
                            .setSmallIcon(R.drawable.logo);
                } else {
                    mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                    mBuilder.setContentTitle(TextUtils.isEmpty(downloadAppName) ? "内容下载" : downloadAppName)
                            .setContentText("下载中，请稍等")
                            .setSmallIcon(R.drawable.logo);
                    mBuilder.setVibrate(null);
                    mBuilder.setVibrate(new long[]{0});
                    mBuilder.setSound(null);
                    mBuilder.setLights(0, 0, 0);
                    mBuilder.setDefaults(Notification.DEFAULT_ALL);
                }
                adUtils.downloadAPK(url, mBuilder, mNotifyManager,
                        touchUpX, touchUpY, touchDownX, touchDownY, downloadList,
                        downloadedList, installList, installedList, startedList, trackList, callback, clickId, id);


                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler
                handler, SslError error) {

            // Any certificate error cancels the load, so navigation stops at that page.
            handler.cancel();

        }

    }
    /**
     * Passed unchanged as the last argument of each downloadAPK call here.
     */
    public int id = 3;
    /**
     * Shows the message, retries the current page on a timeout before any adapter exists, and
     * always stops the refresh indicators.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        if (msg.contains("timeout")) {
            if (adapter == null) {
                mPresenter.getNews(page + "");
            }
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (refresh.isLoading()) {
            refresh.finishLoadmore();
        }
    }


    /**
     * Created once by getAdInfor and reused for every later page.
     */
    public NativeGS nativeGS;

    /**
     * Requests four native ads per news page; each is inserted at `pos`, with `pos` moving on by
     * 8, and on error the own-ad path starts through the IP lookup and message 17.
     */
    public final void getAdInfor() {
        if (nativeGS == null) {
            nativeGS = new NativeGS(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new NativeListener() {
                @Override
                public void onAdContent(List<NativeBean> beanList) {
                    for (int i = 0; i < beanList.size(); i++) {
                        GdtAdBean adBean = new GdtAdBean();
                        adBean.setView(beanList.get(i).getView());
                        adBean.setInforType("ads");
                        // An ad that does not fit is dropped unless the list is empty, where it
                        // goes at 0; e.g. size 28 with pos 28 drops it.
                        if (data.size() > pos) {
                            data.add(pos, adBean);
                            pos += 8;
                        } else {
                            if (data.size() == 0) {
                                data.add(0, adBean);
                            }

                        }
                    }

                    // The adapter may not exist yet if ads arrive before the first page is shown;
                    // `data` still holds them.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();

                    }

                    // Logs the first ad, so an empty list from the SDK would fail here.
                    Log.v("test_native", beanList.get(0).getTitle() + "---" + beanList.get(0).getDesc());
                }

                @Override
                public void onAdError(int code, String msg) {
                    Log.e("nativeMob", "code:" + code + "msg:" + msg);
                    adUtils.getNetIp(0, mHandler);
                }
            });
        }
        // The count is set before every start, so each page asks for four ads.
        nativeGS.setCount(4);
        nativeGS.start();
    }

}
