/*
 * Builds its content in the constructor, with one TextView per FilterWord in a vertical layout. A
 * tap calls the listener set at that moment, if there is one, and then dismisses the dialog.
 */
package com.test.ly_gs_sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * 自定义的"不喜欢"对话框：列出广告的屏蔽理由，点一个交给 OnDislikeItemClick 并关闭。
 */
public class DislikeDialog extends Dialog {
    public List<FilterWord> words;
    public OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // This converts 16dp to pixels; at density 2.0 it gives 32px around the list and 16px
        // above and below each item.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // words must not be null; an empty list gives a dialog holding only the padded empty
        // layout.
        for (final FilterWord word : words) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            item.setPadding(0, pad / 2, 0, pad / 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after construction;
                    // without one, a tap only dismisses the dialog.
                    if (onDislikeItemClick != null) {
                        onDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
