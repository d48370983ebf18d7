/*
 * Sets up a three-column grid of hot search words and a vertical result list, then asks
 * SearchPresenter for the hot words of the saved city. A search starts from the search button, the
 * keyboard's search action or a tapped hot word, which first copies the word into the input. Each
 * search sends the trimmed text with the city id; results replace the list, and errors show as
 * toasts.
 */
package com.cyberia.test.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.SearchContract;
import com.cyberia.test.presenter.SearchPresenter;
import com.cyberia.test.ui.adapter.HotSearchAdapter;
import com.cyberia.test.ui.adapter.SearchAdapter;
import com.cyberia.test.ui.bean.FireSearchBean;
import com.cyberia.test.ui.bean.SearchBean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文字搜索：当前城市的热门搜索，输入名称搜索，点热门词即搜索该词。
 */
public class SearchActivity extends BaseActivity implements SearchContract.IView {

    public EditText etSearch;
    public HotSearchAdapter hotSearchAdapter;
    public SearchAdapter searchAdapter;
    public SearchPresenter mPresenter;
    /**
     * Read once in initData and reused by every later search, so a city changed while this screen
     * is open is not picked up here.
     */
    public String cityId;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        etSearch = (EditText) findViewById(R.id.et_search);
        RecyclerView rvHot = (RecyclerView) findViewById(R.id.rv_hot);
        RecyclerView rvSearch = (RecyclerView) findViewById(R.id.rv_search);
        rvHot.setLayoutManager(new GridLayoutManager(this, 3));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with no data; bindToRecyclerView attaches each to its list so
        // setNewData later refreshes it.
        hotSearchAdapter = new HotSearchAdapter(null);
        hotSearchAdapter.bindToRecyclerView(rvHot);
        searchAdapter = new SearchAdapter(null);
        searchAdapter.bindToRecyclerView(rvSearch);
        hotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text first makes search() read the tapped word, so tapping a word
                // "battery" sends rubbishName=battery.
                etSearch.setText(hotSearchAdapter.getData().get(position).getRubbish_name());
                search();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for others keeps
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        cityId = SharepreferenceUtils.getInfo("cityId", context);
        // An absent or empty preference falls back to city id "3" for both the hot list and
        // searches.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "3";
        }
        mPresenter = new SearchPresenter(this, this);
        mPresenter.getHotSearch(cityId);
    }

    public void search() {
        // An empty field is still sent, with rubbishName set to an empty string.
        String name = etSearch.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("rubbishName", name);
        map.put("rubbishCityId", cityId);
        mPresenter.sendSearch(map);
    }

    @Override
    public void searchResult(SearchBean searchBean) {
        // 无匹配时显示空列表
        searchAdapter.setNewData(searchBean == null || searchBean.getData() == null
                ? new ArrayList<SearchBean.DataBean>() : searchBean.getData());
    }

    @Override
    public void hotSearchResult(FireSearchBean fireSearchBean) {
        // An empty response keeps the previous hot words, while searchResult clears its list in
        // that case.
        if (fireSearchBean != null && fireSearchBean.getData() != null) {
            hotSearchAdapter.setNewData(fireSearchBean.getData());
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
