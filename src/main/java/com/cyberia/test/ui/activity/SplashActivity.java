/*
 * Runs the launch screen: it asks for the missing runtime permissions, then starts a third-party
 * splash ad through SplashGS, which reports back through the SplashListener callbacks. If that ad
 * reports no fill or a timeout, it fetches the device IP through AdUtils and asks AdPresenter for
 * an ad, which arrives in result and is drawn here as an image. For that ad it records touch
 * coordinates and reports impressions and clicks through AdUtils.requestType, sharing the tracking
 * lists, clickId and callback fields. Clicks go to a deep link, an external viewer, WebActivity,
 * an installed app or an APK download. A TimerTask counts down the skip label, and most exit paths
 * start MainActivity and finish.
 */
package com.cyberia.test.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.cyberia.test.MainActivity;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.AdContract;
import com.cyberia.test.presenter.AdPresenter;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.utils.DensityUtil;
import com.cyberia.test.utils.DialogUtil;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.cyberia.test.utils.ad.AdUtils;
import com.stars.yhylc.R;
import com.test.ly_gs_sdk.gdt.SplashGS;
import com.test.ly_gs_sdk.listener.SplashListener;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements SplashListener, AdContract.IView {

    /**
     * Tracking URL lists copied from the ad response in result; they are handed together to
     * AdUtils.downloadAPK so each download and install stage can be reported.
     */
    public List<String> installList;
    public List<String> installedList;
    public List<String> downloadList;
    public List<String> downloadedList;
    public List<String> startedList;
    /**
     * Tracking entries passed to every requestType call; they stay null until result has stored
     * them.
     */
    public List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList;
    /**
     * Created in result only to read the default user agent, then reused in tipDialog to load a
     * non-APK download link with HelloWebViewClient attached.
     */
    public WebView webView;
    /**
     * Sent as the User-Agent header of the interaction type 4 request and saved to preferences
     * under "userAgent".
     */
    public String useragent;
    public AdUtils adUtils;
    public Activity activity;
    /**
     * Filled from the "dstlink" of the type 4 response, from a WebView link ending in .apk, or
     * from clickUrl just before the download dialog; while empty, interaction types 1 and 2 use
     * clickUrl instead.
     */
    public String downloadUrl;
    public AdPresenter mPresenter;
    /**
     * Set from the "clickid" of the type 4 response on an OkHttp worker thread, so a click before
     * that response arrives reports the previous value, null at first.
     */
    public String clickId;
    /**
     * Assigned in result before the impression report, then passed to every later requestType,
     * postSendAd and downloadAPK call.
     */
    public okhttp3.Callback callback;

    /**
     * Rebuilt each time a download is confirmed and handed with the manager to AdUtils.downloadAPK
     * for the progress notification.
     */
    public NotificationCompat.Builder mBuilder;
    public NotificationManager mNotifyManager;

    @BindView(R.id.container)
    public ViewGroup container;
    @BindView(R.id.skip_view)
    public TextView skipView;
    @BindView(R.id.splash_holder)
    public RelativeLayout splashHolder;
    /**
     * Created in initData before either permission branch, so checkAndRequestPermission and
     * onRequestPermissionsResult can call start() on it.
     */
    public SplashGS gs;
    /**
     * The ad's app name; used as the notification title when not empty.
     */
    public String downloadAppName;
    public Timer timer;
    /**
     * Decremented before it is shown: from 5 the label reads 4, 3, 2, 1, 0, and the sixth
     * decrement to -1 cancels the timer and opens MainActivity.
     */
    public int recLen = 5;//跳过倒计时提示5秒
    /**
     * True from onPause and from opening tipDialog; false from onResume, either dialog button and
     * the skip click, which lets the countdown continue.
     */
    public boolean isPause;
    //定义任务
    public TimerTask task = new TimerTask() {
        // Each run sleeps one second, then keeps sleeping in one-second steps while isPause is
        // true, so the countdown stops while paused.
        public void run() {
            while (true) {
                try {
                    Log.i("lzm", "sleep(1000)...");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // Returning here stops a run that outlived the activity before it touches the
                // views or starts MainActivity.
                if (isDestroyed()) return;
                if (!isPause) break;
            }
            // View changes must run on the main thread, while the sleeps above run on the Timer
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    skipView.setVisibility(View.VISIBLE);
                    skipView.setText("点击跳过 " + recLen);
                    // Cancelling both the timer and the task stops later runs from starting
                    // MainActivity a second time.
                    if (recLen < 0) {
                        if (timer != null && task != null) {
                            timer.cancel();
                            task.cancel();
                        }
                        isPause = false;
                        skipView.setVisibility(View.GONE);//倒计时到0隐藏字体
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                }
            });


        }
    };

    //接收数据
    public Handler mHandler = new Handler() {
        // Message 17 carries the IP from AdUtils.getNetIp; an empty IP skips the ad, any other
        // value requests the ad, whose answer reaches result or showToast.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    String ip = (String) msg.obj;
                    if (TextUtils.isEmpty(ip)) {
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    } else {
                        adUtils.requestSplashAd(ip, mPresenter);
                    }
                    break;
            }
        }

    };
    public int id = 1;
    public boolean mIsCancel = false;
    public String mVersion_name = "1.0";

    @Override
    public void initData() {
        // Stored first because the anonymous listeners, the handler and the task use activity as
        // their context.
        this.activity = this;
        ImmersionBar.with(this).init();
        // A stored "first" value of "1" shows the agreement dialog; that branch calls neither
        // checkAndRequestPermission nor gs.start here.
        String data = SharepreferenceUtils.getData("first", context);

        gs = new SplashGS(activity, container, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", this);
        adUtils = AdUtils.getInstance(activity);
        mPresenter = new AdPresenter(activity, this);

        if ("1".equals(data)) {
            DialogUtil.agreementDialog(context);
        } else {
            checkAndRequestPermission();
        }


        // Skipping cancels the countdown so the task cannot also start MainActivity, then leaves
        // at once.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                }
                isPause = false;

                startActivity(new Intent(activity, MainActivity.class));
                finish();
            }
        });

    }

    /**
     * ************************************* 6.0以上需要动态申请权限 ***********************************
     */

    @TargetApi(23)
    public void checkAndRequestPermission() {
        // Collects only the permissions from the four below that are not yet granted.
        List<String> lackedPermission = new ArrayList<String>();
        // 有的权限没有通过，就申请
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }

        // 如果需要的权限之前都已经获得到了
        if (lackedPermission.size() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gs.start();
                }
            }, 2000);
        } else {
            // 需要请求lackedPermission中的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Code 1024 is the one onRequestPermissionsResult checks before starting the ad.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty array returns true, because the loop never finds a PERMISSION_DENIED entry.
     */
    public final boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a fully granted 1024 request starts the ad; any denial goes to the else branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            gs.start();
        } else {
            // A fully granted code 1000 shows a toast and stays here; any other outcome opens
            // MainActivity.
            if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
                Toast.makeText(activity, "打开权限", Toast.LENGTH_SHORT).show();
            } else {

                startActivity(new Intent(context, MainActivity.class));
                finish();
            }

        }
    }

    @Override
    public void result(final AdSlotBean adSlotBean) {

        // The WebView exists only to read the default user agent at this point; the same instance
        // is reused later in tipDialog.
        useragent = (webView = new WebView(activity)).getSettings().getUserAgentString();

        // Code 0 means an ad was returned; any other code goes straight to MainActivity.
        if (adSlotBean.getCode() == 0) {
            // The image list needs at least one entry, since get(0) throws on an empty list.
            String imgUrl = adSlotBean.getData().getAds().getImageSrcs().get(0);
            final String clickUrl = adSlotBean.getData().getAds().getClickAdUrl();
            ImageView img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(activity).load(imgUrl).into(img);
            // Clears whatever the container already holds so only the ad image is shown.
            container.removeAllViews();
            container.addView(img);

            installList = adSlotBean.getData().getAds().getInstall_urls();
            installedList = adSlotBean.getData().getAds().getInstalled_urls();
            downloadList = adSlotBean.getData().getAds().getDownload_urls();
            downloadedList = adSlotBean.getData().getAds().getDownloaded_urls();
            startedList = adSlotBean.getData().getAds().getStarted_urls();
            downloadAppName = adSlotBean.getData().getAds().getAppName();
            trackList = adSlotBean.getData().getAds().getTracks();
            // Reused by every touch event to receive the container's position on screen.
            final int[] location = new int[2];
            // Records the down and up points for the click reports and returns false so the click
            // listener still fires. In relative mode a tap at (120, 300) stores those container
            // coordinates. In absolute mode both points become the container's top-left screen
            // position.
            container.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            if (!adSlotBean.getData().getAds().isAbsoluteCoordinates()) {
                                touchDownX = (int) event.getX();
                                touchDownY = (int) event.getY();

                            } else {
                                v.getLocationOnScreen(location);
                                touchDownX = location[0];
                                touchDownY = location[1];
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            if (!adSlotBean.getData().getAds().isAbsoluteCoordinates()) {
                                touchUpX = (int) event.getX();
                                touchUpY = (int) event.getY();

                            } else {
                                v.getLocationOnScreen(location);
                                touchUpX = location[0];
                                touchUpY = location[1];
                            }
                            break;
                    }
                    Log.v("splashTouchGDT", String.format("downX:%s,downY:%s,upX:%s,upY:%s", touchDownX,
                            touchDownY, touchUpX, touchUpY));
                    return false;
                }
            });
            // Always reports a click (type 2) first, then tries, in order: the deep link,
            // interaction type 1, interaction type 2, and finally opening or downloading the app.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adUtils.requestType(2, trackList, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                    //存在deeplink时尝试直接打开
                    if (!TextUtils.isEmpty(adSlotBean.getData().getAds().getDeeplink())) {

                        Intent intent = null;
                        try {
                            // Clearing the component and selector and adding the browsable
                            // category means only a browsable activity that matches the link's
                            // data can receive it.
                            intent = Intent.parseUri(adSlotBean.getData().getAds().getDeeplink(), 0);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            PackageManager pm = getPackageManager();
                            // A resolvable link is launched and reported as type 17; otherwise
                            // clickUrl opens in WebActivity and type 16 is reported.
                            if (intent.resolveActivity(pm) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                //deeplink_urls上报
                                adSlotBean.getData().getAds().getDeeplink_urls();
                                adUtils.requestType(17, trackList, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);

                            } else {
                                startActivity(new Intent(context, WebActivity.class).putExtra("url", clickUrl));
                                adUtils.requestType(16, trackList, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                            }


                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            startActivity(new Intent(context, WebActivity.class).putExtra("url", clickUrl));
                            adUtils.requestType(16, trackList, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);
                        }

                        return;
                    }

                    //按交互类型处理
                    if (adSlotBean.getData().getAds().getInteractionType() == 1) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (TextUtils.isEmpty(downloadUrl)) {
                            intent.setData(Uri.parse(clickUrl));
                        } else {
                            intent.setData(Uri.parse(downloadUrl));
                        }
                        startActivity(intent);
                        return;
                    }
                    // Type 2 opens the link inside WebActivity, using the same choice between
                    // downloadUrl and clickUrl.
                    if (adSlotBean.getData().getAds().getInteractionType() == 2) {
                        //打开H5
                        Intent intent = new Intent(activity, WebActivity.class);
                        if (TextUtils.isEmpty(downloadUrl)) {
                            intent.putExtra("url", clickUrl);
                        } else {
                            intent.putExtra("url", downloadUrl);
                        }
                        startActivity(intent);
                        return;
                    }
                    //判断是否已经安装：
                    if (adUtils.isAppInstalled(activity, adSlotBean.getData().getAds().getPackageName())) {
                        adUtils.startApp(adSlotBean.getData().getAds().getPackageName());
                    } else {
                        if (TextUtils.isEmpty(downloadUrl)) {
                            // This keeps downloadUrl non-null for the .apk check in tipDialog's
                            // confirm handler.
                            downloadUrl = clickUrl;
                        }

                        tipDialog(activity, "是否前往下载？", 2);
                    }


                }
            });
            // Hides the placeholder behind the ad image and starts the countdown after a 1000 ms
            // delay with a 1000 ms period.
            splashHolder.setVisibility(View.GONE);
            timer = new Timer();
            timer.schedule(task, 1000, 1000);
            if (adSlotBean != null) {
                if (adSlotBean.getData() != null) {
                    if (adSlotBean.getData().getAds() != null) {
                        // Used only to log failed tracking requests; responses are ignored.
                        callback = new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("lzm", "onFailure: ");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                            }
                        };

                        // For type 4, clickUrl is fetched at once with the WebView user agent to
                        // obtain clickid and dstlink before any click.
                        if (adSlotBean.getData().getAds().getInteractionType() == 4) {
                            OkHttpClient okHttpClient = new OkHttpClient();
                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(clickUrl); //设置请求url 必须设置
                            requestBuilder.get(); // 请求方式 默认为get
                            // Removing first makes the WebView string the only User-Agent header
                            // sent.
                            requestBuilder.removeHeader("User-Agent");//移走系统自带的
                            requestBuilder.addHeader("User-Agent", useragent);//给新的Header赋值
                            Call call = okHttpClient.newCall(requestBuilder.build()); //创建一个call对象
                            //异步执行请求
                            call.enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    String result = response.body().string();
                                    if (result != null && !result.equals("")) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String dataStr = jsonObject.optString("data");
                                            JSONObject dataJson = new JSONObject(dataStr);
                                            clickId = dataJson.optString("clickid");
                                            SharepreferenceUtils.putInfo(activity, "clickId", clickId);
                                            downloadUrl = dataJson.optString("dstlink");

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });      //enqueue表示异步请求, execute：同步请求 占主线程
                        }

                        // Impression report (type 1); no touch has happened yet, so all four
                        // coordinates are still -999.
                        adUtils.requestType(1, trackList, touchUpX, touchUpY, touchDownX, touchDownY, clickId, callback);

                        // Extra show URLs are posted only when the list is present and non-empty.
                        if (adSlotBean.getData().getAds().getPostShowUrls() != null) {
                            if (adSlotBean.getData().getAds().getPostShowUrls().size() > 0) {
                                adUtils.postSendAd(adSlotBean.getData().getAds().getPostShowUrls(), touchUpX, touchUpY, touchDownX, touchDownY, callback);
                            }
                        }


                    }
                }

            }

            SharepreferenceUtils.putInfo(activity, "userAgent", useragent);
        } else {
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }


    }

    /**
     * Any error the presenter reports is only logged, and the app moves on to MainActivity.
     */
    @Override
    public void showToast(String msg) {
        Log.e("1nmob", msg);
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    /**
     * 展示对话框(type 为2的时候进行下载安装app，其他不做处理)
     */
    public void tipDialog(Context context, String content, final int type) {
        // Pauses the countdown while the dialog is open; both buttons clear the pause.
        isPause = true;
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(inflate);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvContent.setText(content);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isPause = false;
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isPause = false;
                // Only type 2 acts on confirm; any other type just closes the dialog.
                if (type == 2) {
                    // A downloadUrl containing ".apk" anywhere is downloaded with a progress
                    // notification; any other link is loaded in webView, where HelloWebViewClient
                    // catches APK links.
                    if (downloadUrl.contains(".apk")) {
                        //进行跳转下载，并显示下载到达百分比
                        mNotifyManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_MIN;
                            // The channel id "1" must match the id given to the builder below so
                            // the notification posts to this channel on API 26 and later.
                            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(1), "通知", importance);
                            //小红点
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(ContextCompat.getColor(activity, R.color.gray));
                            notificationChannel.setShowBadge(true);
                            notificationChannel.setDescription("android 26+");
                            notificationChannel.setSound(null, null);
                            mNotifyManager.createNotificationChannel(notificationChannel);
                            mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                            mBuilder.setContentTitle(!TextUtils.isEmpty(downloadAppName) ? downloadAppName : "内容下载")//设置通知栏标题
                                    .setContentText("下载中，请稍等") //设置通知栏显示内容
                                    .setSmallIcon(R.drawable.logo);//设置通知小ICON(伴随动画
                        } else {

                            mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                            mBuilder.setContentTitle(!TextUtils.isEmpty(downloadAppName) ? downloadAppName : "内容下载")//设置通知栏标题
                                    .setContentText("下载中，请稍等") //设置通知栏显示内容
                                    .setSmallIcon(R.drawable.logo);//设置通知小ICON
                            //设置震动
                            mBuilder.setVibrate(null);
                            //设置通知框没事不要振动，显示一次就可以了
                            mBuilder.setVibrate(new long[]{0});
                            mBuilder.setSound(null);
                            //设置通知灯
                            mBuilder.setLights(0, 0, 0);
                            // DEFAULT_ALL applies the system default sound, vibration and lights
                            // to this notification.
                            mBuilder.setDefaults(Notification.DEFAULT_ALL);

                        }

                        // Passes every tracking list, the touch points, clickId and the
                        // notification id so the download stages can be reported and progress
                        // shown.
                        adUtils.downloadAPK(downloadUrl, mBuilder, mNotifyManager, touchUpX, touchUpY,
                                touchDownX, touchDownY, downloadList, downloadedList, installList, installedList, startedList, trackList, callback, clickId, id);

                    } else {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadData(downloadUrl, "text/html;charset=utf-8", "utf-8");
                        webView.loadUrl(downloadUrl);
                        // The client is attached after loading starts; link navigations from then
                        // on go through shouldOverrideUrlLoading.
                        webView.setWebViewClient(new HelloWebViewClient());
                    }

                }

            }
        });
        dialog.show();
        // Size is set after show(): 265 × 150 dp, converted to pixels for the current screen
        // density.
        Window localWindow = dialog.getWindow();
        WindowManager.LayoutParams params = localWindow.getAttributes();
        params.width = DensityUtil.dp2px(context, 265);
        params.height = DensityUtil.dp2px(context, 150);
        localWindow.setAttributes(params);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the splash cannot be left before the ad finishes or is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Holds the countdown while the activity is in the background.
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer; a run already sleeping ends through its isDestroyed check.
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
        }

    }

    /**
     * -999 marks a coordinate that no touch has set yet; it is sent as-is in reports made before
     * any tap.
     */
    public int touchDownX = -999;
    public int touchDownY = -999;
    public int touchUpX = -999;
    public int touchUpY = -999;

    /**
     * No fill from the SDK falls back to the IP lookup and the ad request through AdPresenter.
     */
    @Override
    public void onNoAD(String msg) {
        //GS无广告时请求自有广告接口
        getAdApi();


    }

    @Override
    public void onTimeout() {

        Log.e("AD_DEMO", "超时了");
        // A timeout takes the same fallback as no fill.
        getAdApi();
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Rounds to whole seconds: 2600 ms gives 2.6, shown as 3.
        skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Closing or finishing the SDK ad moves on to MainActivity.
        next();
    }

    /**
     * 曝光回调
     */
    @Override
    public void onADExposured() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 展示成功回调
     */
    @Override
    public void onADShow() {
        Log.i("AD_DEMO", "SplashADPresent");
        // The placeholder is hidden once the SDK ad is showing.
        splashHolder.setVisibility(View.GONE);
    }

    public final void next() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    public final void getAdApi() {

        // mHandler receives the IP result as message 17 and decides whether to request the ad.
        adUtils.getNetIp(0, mHandler);

    }

    /**
     * Keeps links inside the hidden WebView, turns links that end in .apk into the download
     * dialog, and cancels pages that have SSL errors.
     */
    public class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For an .apk link it stores the URL in downloadUrl and opens the confirm dialog,
            // whose confirm handler builds its own notification builder before calling
            // downloadAPK.
            if (url.endsWith(".apk")) {
                //判断是否是apk,然后进行下载
                //进行跳转下载，并显示下载到达百分比
                mNotifyManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_MIN;
                    NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(1), "通知", importance);
                    //小红点
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(ContextCompat.getColor(activity, R.color.gray));
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setDescription("android 26+");
                    notificationChannel.setSound(null, null);
                    mNotifyManager.createNotificationChannel(notificationChannel);
                    mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                    mBuilder.setContentTitle(!TextUtils.isEmpty(downloadAppName) ? downloadAppName : "内容下载")//设置通知栏标题
                            .setContentText("下载中，请稍等") //设置通知栏显示内容
                            .setSmallIcon(R.drawable.logo);//设置通知小ICON(伴随动画
                } else {
                    mBuilder = new NotificationCompat.Builder(activity, String.valueOf(1));
                    mBuilder.setContentTitle(!TextUtils.isEmpty(downloadAppName) ? downloadAppName : "内容下载")//设置通知栏标题
                            .setContentText("下载中，请稍等") //设置通知栏显示内容
                            .setSmallIcon(R.drawable.logo);//设置通知小ICON
                    //设置震动
                    mBuilder.setVibrate(null);
                    //设置通知框没事不要振动，显示一次就可以了
                    mBuilder.setVibrate(new long[]{0});
                    mBuilder.setSound(null);
                    //设置通知灯
                    mBuilder.setLights(0, 0, 0);
                    mBuilder.setDefaults(Notification.DEFAULT_ALL);

                }
                downloadUrl = url;
                tipDialog(activity, "是否前往下载？", 2);

                // Returning false here lets the WebView go on loading the .apk URL itself.
                return false;
            }

            // Any other URL is loaded into the same view, and returning true keeps the request
            // from going to another app.
            view.loadUrl(url); //表示拒绝跳转第三方应用链接
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on any SSL error stops the page from loading.
            handler.cancel();
        }
    }
}
