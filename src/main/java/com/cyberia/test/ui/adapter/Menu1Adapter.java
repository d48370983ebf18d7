/*
 * Renders top-level menu rows, each of which can expand an inner list of second-level entries. The
 * row at selectPos is expanded unless isSelectValue equals that same position, in which case it is
 * shown collapsed. Both fields are public, so the caller sets them and refreshes the adapter. Taps
 * on a second-level entry go out through OnMenu2Listener with both positions.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.MenuBean;
import com.stars.yhylc.R;

import java.util.List;

public class Menu1Adapter extends BaseQuickAdapter<MenuBean.DataBean, BaseViewHolder> {
    /**
     * Index of the row to expand or collapse; 0 means the first row starts expanded.
     */
    public int selectPos = 0;
    public int isSelectValue = -1;//是否已选中的值
    public OnMenu2Listener menu2Listener;

    public Menu1Adapter(@Nullable List<MenuBean.DataBean> data) {
        super(R.layout.item_menu1, data);
    }

    public void setItemMenu2Listener(OnMenu2Listener menu2Listener) {
        this.menu2Listener = menu2Listener;
    }

    @Override
    public void convert(BaseViewHolder helper, MenuBean.DataBean item) {
        // For example, with selectPos 2 and isSelectValue -1, row 2 expands with the more-menu
        // icon; with isSelectValue also 2, row 2 collapses and shows the right arrow.
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getMax_name());
        RecyclerView rv_search_title = helper.getView(R.id.rv_search_title);
        if (selectPos == pos) {
            // A second tap on the already expanded item collapses it
            if (isSelectValue == pos) {
                rv_search_title.setVisibility(View.GONE);
                helper.setImageResource(R.id.image, R.drawable.icon_more_right);
            } else {
                rv_search_title.setVisibility(View.VISIBLE);
                rv_search_title.setLayoutManager(new LinearLayoutManager(mContext));
                // A new inner adapter is built on every bind of the expanded row, so its
                // selectPosition starts again at 0 after each refresh.
                Menu2Adapter menu2Adapter = new Menu2Adapter(item.getSecondmenu());
                menu2Adapter.bindToRecyclerView(rv_search_title);
                menu2Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (menu2Listener != null) {
                            // pos is the outer row position captured when this row was bound.
                            menu2Listener.Item((Menu2Adapter) adapter, position, pos);
                        }
                    }
                });
                helper.setImageResource(R.id.image, R.drawable.icon_more_menu);
            }
        } else {
            rv_search_title.setVisibility(View.GONE);
            helper.setImageResource(R.id.image, R.drawable.icon_more_right);
        }
        // Taps on ll_body reach the item-child click listener set on this adapter, where the
        // caller updates the selection fields.
        helper.addOnClickListener(R.id.ll_body);
    }

    public interface OnMenu2Listener {
        void Item(Menu2Adapter adapter, int menu2Position, int menu1Position);
    }
}
