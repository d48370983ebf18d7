/*
 * Callbacks MenuPresenter invokes on the main thread: one per request (city id, first-level menu,
 * second-level items) and showToast for a failure of any of them.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.MenuBean;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.cyberia.test.ui.bean.OpenCityBean;

/**
 * 分类菜单：城市 id、一级菜单、小类和物品
 */
public interface MenuContract {

    interface IView {
        void menuData1(MenuBean bean);

        void menuData2(MenuByIdBean bean);

        void cityId(OpenCityBean bean);

        void showToast(String msg);
    }
}
