// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * The dictation dialog. In place of the microphone the user types what they say; "说完了" hands it
 * to the listener as the one and last result, then closes the dialog.
 */
public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener mListener;
    private final EditText mInput;

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView prompt = new TextView(context);
        prompt.setText("请说话");
        root.addView(prompt);
        mInput = new EditText(context);
        mInput.setHint("说出的话");
        root.addView(mInput);
        TextView link = new TextView(context);
        link.setTag("textlink");
        link.setText("语音识别（输入代替麦克风）");
        root.addView(link);
        Button done = new Button(context);
        done.setText("说完了");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSpeaking();
            }
        });
        root.addView(done);
        setContentView(root);
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    private void finishSpeaking() {
        String text = mInput.getText().toString().trim();
        if (mListener != null) {
            if (text.isEmpty()) {
                mListener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦."));
            } else {
                mListener.onResult(new RecognizerResult(toJson(text)), true);
            }
        }
        dismiss();
    }

    /** The whole text as one segment holding one word. */
    private static String toJson(String text) {
        JsonObject word = new JsonObject();
        word.addProperty("sc", 0);
        word.addProperty("w", text);
        JsonArray cw = new JsonArray();
        cw.add(word);
        JsonObject ws = new JsonObject();
        ws.addProperty("bg", 0);
        ws.add("cw", cw);
        JsonArray wsList = new JsonArray();
        wsList.add(ws);
        JsonObject result = new JsonObject();
        result.addProperty("sn", 1);
        result.addProperty("ls", true);
        result.addProperty("bg", 0);
        result.addProperty("ed", 0);
        result.add("ws", wsList);
        return result.toString();
    }
}
