/*
 * Builds the app's two dialogs on one layout: the first-launch agreement and the voice search
 * results. Both call show(), which inflates dialog_tip, fills the text and button labels, shows
 * the dialog and sizes its window. show() then returns the view so the caller can attach the
 * button listeners. show() sets no listeners itself, so each caller must wire tv_confirm (and
 * tv_cancel when it is visible).
 */
package com.cyberia.test.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyberia.test.ui.activity.SplashActivity;
import com.cyberia.test.ui.bean.SearchBean;
import com.stars.yhylc.R;

import java.util.List;

/**
 * 对话框：首次启动的用户协议，语音搜索的结果。两者都用 dialog_tip 布局。
 */
public class DialogUtil {

    /**
     * Agreement text; the "不同意" and "同意" labels passed with it go to tv_cancel and tv_confirm.
     */
    public static final String AGREEMENT = "欢迎使用垃圾分类！\n"
            + "在使用前请阅读《用户协议》和《隐私政策》：\n"
            + "1. 为按城市查询垃圾分类，我们会使用定位权限获取您所在的城市；\n"
            + "2. 语音查询需要使用录音权限，录音只用于识别您说的物品名称；\n"
            + "3. 存储和电话状态权限用于缓存内容和广告展示；\n"
            + "4. 我们不会向第三方出售您的个人信息。\n"
            + "点击“同意”即表示您已阅读并同意以上内容；点击“不同意”将退出应用。";

    /**
     * 用户协议。同意：记下 first = "0"，继续启动页(申请权限)；不同意：关闭启动页。
     */
    public static void agreementDialog(final Context context) {
        // The context must be a SplashActivity: cancel casts it to Activity and confirm casts it
        // to SplashActivity.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = show(dialog, context, AGREEMENT, "不同意", "同意");
        // Not cancelable, so back or an outside tap cannot close it; the user must choose a
        // button.
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After this, SharepreferenceUtils.getData("first", ...) returns "0" on later
                // launches instead of its default "1".
                SharepreferenceUtils.putInfo(context, "first", "0");
                ((SplashActivity) context).checkAndRequestPermission();
            }
        });
    }

    /**
     * 语音搜索结果：说的话，下面每行一个“名称  --  类型”，没有结果时一行“没有找到”。
     */
    public static void rubbishShowDialog(Context context, String spokenText, List<SearchBean.DataBean> list) {
        // With spokenText "battery" and one match named "battery" of type "hazardous", the content
        // becomes "battery\nbattery  --  hazardous".
        StringBuilder content = new StringBuilder(spokenText == null ? "" : spokenText);
        if (list == null || list.isEmpty()) {
            content.append("\n没有找到“").append(spokenText).append("”的分类");
        } else {
            for (SearchBean.DataBean bean : list) {
                content.append("\n").append(bean.getRubbish_name()).append("  --  ").append(bean.getRubbish_type());
            }
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        // Passing null for cancel hides the cancel button, so only confirm or back closes this
        // dialog.
        View view = show(dialog, context, content.toString(), null, "确定");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 用 dialog_tip 显示 content 和按钮文字(cancel 为 null 时不显示取消按钮)，宽 300dp、高随内容。
     */
    public static View show(Dialog dialog, Context context, String content, String cancel, String confirm) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(view);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Long text scrolls inside tv_content: 16dp padding, a 360dp height cap, and
        // ScrollingMovementMethod so the TextView scrolls by touch.
        int padding = DensityUtil.dp2px(context, 16);
        tvContent.setPadding(padding, padding, padding, padding);
        tvContent.setMaxHeight(DensityUtil.dp2px(context, 360));
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvContent.setText(content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        if (cancel == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancel);
        }
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirm);
        dialog.show();
        Window window = dialog.getWindow();
        // Reads the window's current attributes, changes only the width and height, and writes
        // them back, so all other attribute values are kept.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dp2px(context, 300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return view;
    }
}
