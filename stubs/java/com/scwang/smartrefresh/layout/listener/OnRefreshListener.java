// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): written for this project from its
// callers; not the library's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
