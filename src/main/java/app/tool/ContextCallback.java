package app.tool;

import android.content.Context;

import callback.ResponseCallback;

import util.ImageSaver;

// A home screen entry's request: closes the loading dialog and shows the answer.
public final class ContextCallback implements ResponseCallback {
    private final Context context;

    public ContextCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response, Exception error) {
        ImageSaver.loadingDialog.dismiss();
        if (error == null) {
            ImageSaver.showText(context, null, response);
        }
    }
}
