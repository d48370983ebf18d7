/*
 * Callbacks AdPresenter uses to deliver a parsed ad slot or an error message to the screen.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.ad.AdSlotBean;

/**
 * 自有广告接口
 */
public interface AdContract {

    interface IView {
        void result(AdSlotBean bean);

        void showToast(String msg);
    }
}
