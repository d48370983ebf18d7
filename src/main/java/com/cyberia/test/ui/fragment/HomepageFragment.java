/*
 * Home screen fragment that shows the chosen city, lets the user pick another and runs a voice
 * search. A tap on the speak area checks storage and microphone permissions, then configures
 * speech synthesis and opens a recognition dialog. Its listener joins the partial results into a
 * JSON array, parses the final text and sends it with the stored city id to the SearchPresenter,
 * whose searchResult callback shows the matches in a dialog. The city label is refreshed from
 * shared preferences at start-up, from the city picker's result and from EventBus messages, so
 * initData registers with EventBus and onDestroyView unregisters.
 */
package com.cyberia.test.ui.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.SearchContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.SearchPresenter;
import com.cyberia.test.ui.activity.CityPickerActivity;
import com.cyberia.test.ui.bean.FireSearchBean;
import com.cyberia.test.ui.bean.SearchBean;
import com.cyberia.test.utils.DialogUtil;
import com.cyberia.test.utils.DictationResult;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomepageFragment extends BaseFragment<SearchPresenter> implements
        SearchContract.IView {
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.iv_speak)
    public ImageView ivSpeak;

    public Unbinder unbinder;
    /**
     * Search parameters, created on the first final voice result and then reused, so later
     * searches overwrite the same two keys.
     */
    public HashMap<String, String> map;

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroyView; updateCity receives nothing before this
        // runs.
        EventBus.getDefault().register(this);
        // The speech SDK is initialised with the app id here, before spec creates a recognition
        // dialog.
        SpeechUtility.createUtility(getActivity(), SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
        String city = SharepreferenceUtils.getInfo("city", context);
        // Drops a trailing 市 for display, e.g. "北京市" becomes "北京"; onActivityResult and updateCity
        // show their text without this trimming.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        tvAddress.setText(city);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills tvAddress, ivBanner and ivSpeak and installs the click handlers; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view fields and click listeners so the destroyed view is no longer reached
        // through the fragment; initData registers again when a new view is created.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_address, R.id.iv_banner, R.id.ll_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Passes the current label so the picker can show it; the chosen city comes back
                // in onActivityResult under the same request code.
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city", tvAddress.getText().toString()), SHOW_LOCATION);
                break;
            case R.id.iv_banner:
                // Banner taps are bound but do nothing.
                break;
            case R.id.ll_speak:
                checkAndRequestPermission();
                break;
        }
    }

    /**
     * Context.checkSelfPermission exists only from API 23, which the annotation declares.
     */
    @TargetApi(23)
    public final void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }


        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            text();
            spec();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 0x400 must match the code checked in onRequestPermissionsResult, or the grant is
            // treated as refused.
            requestPermissions(requestPermissions, 0x400);
        }
    }

    /**
     * Returns false at the first denied entry; an empty results array yields true.
     */
    public final boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code or any single denial shows the permission toast, e.g. microphone
        // granted but storage denied.
        if (requestCode == 0x400 && hasAllPermissionsGranted(grantResults)) {
            text();
            spec();
        } else {
            Toast.makeText(context, "语音功能需要使用语音权限，请授权", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 0x11 (17) ties the city picker launch to its result.
     */
    private static final int SHOW_LOCATION = 0x11;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_LOCATION && resultCode == Activity.RESULT_OK) {
            // Read only on RESULT_OK; the picker's "city" extra replaces the label as it is.
            String result = data.getStringExtra("city");
            tvAddress.setText(result);
        }
    }

    /**
     * Delivered on the main thread because the handler changes a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(MessageEvent event) {
        // Only events of type 3 reload the city from preferences; other types are ignored.
        if (event.getType() == 3) {
            String city = SharepreferenceUtils.getInfo("city", context);
            tvAddress.setText(city);
        }
    }

    public RecognizerDialog iatDialog;
    /**
     * Logs the recognizer's start-up code, and any code other than SUCCESS also shows a toast with
     * that code.
     */
    public InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("HomepageFragment", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(getActivity(), "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Recognised text with full stops removed, kept for searchResult to show next to the matches.
     */
    public String speakResult = "";

    public final void spec() {
        // A new dialog and listener are built on every call, so each session's JSON buffer starts
        // again at "[".
        iatDialog = new RecognizerDialog(getActivity(), mInitListener);
        iatDialog.setListener(new RecognizerDialogListener() {
            // Example: partial segments A and B and final segment C give "[A,B,C]", one JSON array
            // that Gson parses in a single call.
            String resultJson = "[";//拼接各段结果的JSON数组

            public void onResult(RecognizerResult results, boolean isLast) {//回调结果
                System.out.println("-----------------   onResult   -----------------");

                if (!isLast) {
                    //拼接语音
                    resultJson += results.getResultString() + ",";
                } else {
                    resultJson += results.getResultString() + "]";
                }

                if (isLast) {
                    //最后的结果
                    Type type = new TypeToken<List<DictationResult>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<DictationResult> result = gson.fromJson(resultJson, type);
                    String speakResultString = "";
                    // Each parsed element adds the toString of its first ws entry, in order; the
                    // joined string is the spoken sentence.
                    for (int i = 0; i < result.size(); i++) {
                        speakResultString += result.get(i).getWs().get(0).toString();
                        Log.i("DictationResult", speakResultString);
                    }
                    Log.i("DictationResult--", speakResultString);
                    // Creates the presenter and the map on first use if they are still null.
                    if (mPresenter == null) {
                        mPresenter = new SearchPresenter(getActivity(), HomepageFragment.this);
                    }
                    if (map == null) {
                        map = new HashMap<>();
                    }

                    String cityId = SharepreferenceUtils.getInfo("cityId", context);
                    // The display copy drops 。 while the search map receives the text unchanged.
                    speakResult = speakResultString.replace("。", "");
                    map.put("rubbishName", speakResultString);
                    // Falls back to city id "3" when no city id has been stored.
                    map.put("rubbishCityId", TextUtils.isEmpty(cityId) ? "3" : cityId);
                    // The answer arrives later through searchResult.
                    mPresenter.sendSearch(map);
                }
            }

            public void onError(SpeechError speechError) {
                speechError.getPlainDescription(true);
            }
        });
        iatDialog.show();
        // The view tagged "textlink" is looked up only after show() has built the dialog window,
        // then its text is emptied.
        TextView txt = iatDialog.getWindow().getDecorView()
                .findViewWithTag("textlink");
        txt.setText("");// 设置取消文字显示
    }

    /**
     * Builds a synthesizer in a local variable with no init listener and applies the settings
     * below to it.
     */
    public final void text() {
        //1.创建SpeechSynthesizer对象, 第二个参数： 本地合成时传InitListener
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(getActivity(), null);
//2.合成参数设置
        mTts.setParameter(SpeechConstant.VOICE_NAME, "vixyun");//设置发音人
        mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
        mTts.setParameter(SpeechConstant.VOLUME, "80");//设置音量，范围 0~100
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, "cloud"); //设置云端
//设置合成音频保存路径，设置路径为sd卡请注意 WRITE_EXTERNAL_STORAGE 权限
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");
    }

    @Override
    public void searchResult(SearchBean searchBean) {
        // Shows speakResult together with the returned data in a dialog.
        DialogUtil.rubbishShowDialog(context, speakResult, searchBean.getData());
    }

    @Override
    public void hotSearchResult(FireSearchBean fireSearchBean) {

    }

    @Override
    public int getLayoutId() {
        // Supplies the fragment_homepage layout through BaseFragment's getLayoutId contract.
        return R.layout.fragment_homepage;
    }


}
