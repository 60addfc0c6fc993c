// Stand-in for the iFlytek MSC recognizer dialog: no speech engine here; a run gives the text the microphone would hear (speak), in the parts the service hands on, and the dialog hands each part to the listener in the service's JSON form {"ws":[{"cw":[{"w":text}]}]}, the last one marked last; with none, it shows that the service is unavailable and reports an error.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
    private static String[] heard;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView message = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("语音服务不可用");
        setContentView(message);
        setCanceledOnTouchOutside(true);
    }

    /** The microphone's part: the text the next dialog hears, once, in the service's parts. */
    public static void speak(String... parts) {
        heard = parts;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        String[] parts = heard;
        heard = null;
        if (listener == null) {
            return;
        }
        if (parts == null) {
            listener.onError(new SpeechError("speech service unavailable"));
            return;
        }
        try {
            // The results come synchronously inside show, after the dialog is dismissed, and
            // initListener is never called; iFlytek's dialog listens first and hands results on
            // later as speech arrives.
            dismiss();
            for (int i = 0; i < parts.length; i++) {
                JSONObject word = new JSONObject().put("w", parts[i]);
                JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
                String json = new JSONObject().put("ws", new JSONArray().put(segment)).toString();
                listener.onResult(new RecognizerResult(json), i == parts.length - 1);
            }
        } catch (JSONException e) {
            listener.onError(new SpeechError(e.getMessage()));
        }
    }
}
