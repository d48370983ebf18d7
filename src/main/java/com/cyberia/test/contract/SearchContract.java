/*
 * Callbacks SearchPresenter invokes on the main thread; SearchActivity implements them to fill its
 * result list and hot-word grid.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.FireSearchBean;
import com.cyberia.test.ui.bean.SearchBean;

/**
 * 搜索和热门搜索
 */
public interface SearchContract {

    interface IView {
        void searchResult(SearchBean bean);

        void hotSearchResult(FireSearchBean bean);

        void showToast(String msg);
    }
}
