/*
 * Shows the cities from selectCity in an indexed list and, on a tap, saves the chosen city name
 * and id to shared preferences, posts MessageEvent(3), returns the name to the caller and closes.
 * The incoming "city" extra is only displayed. The list stays empty until the request succeeds; a
 * failure shows a toast instead.
 */
package com.cyberia.test.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.ui.adapter.ContactAdapter;
import com.cyberia.test.ui.bean.FireCityBean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择：按拼音索引列出 selectCity 的城市，选中后保存 city/cityId 并返回 "city"。
 */
public class CityPickerActivity extends BaseActivity {

    /**
     * Created in initData before the request starts, so the success callback finds it set.
     */
    public ContactAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void initData() {
        // Without the extra only the label is shown.
        String city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.tv_city)).setText("当前城市：" + (city == null ? "" : city));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IndexableLayout indexableLayout = (IndexableLayout) findViewById(R.id.indexable_layout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactAdapter(this);
        indexableLayout.setAdapter(adapter);
        // entity is the DataBean of the tapped row, so the two positions are not needed.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FireCityBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FireCityBean.DataBean entity) {
                pick(entity);
            }
        });
        // Runs on the io scheduler and fills the adapter on the main thread; a null body or null
        // list leaves the list as it was.
        RetrofitHttp.getInstance().create(ApiService.class).selectCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FireCityBean>() {
                    @Override
                    public void accept(FireCityBean bean) {
                        if (bean != null && bean.getData() != null) {
                            // The indexable adapter groups and orders rows by the pinyin it
                            // derives from each city_name.
                            adapter.setDatas(bean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both preferences are written before the event is posted, so subscribers that react to it
     * read the new city and id; callers that started this screen for a result get RESULT_OK with a
     * "city" extra.
     */
    public void pick(FireCityBean.DataBean entity) {
        SharepreferenceUtils.putInfo(context, "city", entity.getCity_name());
        // getId() is already a String; String.valueOf turns a null id into the text "null".
        SharepreferenceUtils.putInfo(context, "cityId", String.valueOf(entity.getId()));
        EventBus.getDefault().post(new MessageEvent(3));
        setResult(RESULT_OK, new Intent().putExtra("city", entity.getCity_name()));
        finish();
    }
}
