package com.facebook.ads.internal.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's reward server call: a real GET of the URL it is
 * given, with the extra data as query parameters. A 2xx answer grants the reward, another answer
 * refuses it, and a server that can't be reached fails the call.
 */
public class RewardServerCallTask extends AsyncTask<String, Void, RewardServerResult> {

    public interface Callback {
        void onFailure();

        void onResult(RewardServerResult result);
    }

    private final Map<String, String> extraData;
    private Callback callback;

    public RewardServerCallTask(Context context, Map<String, String> extraData) {
        this.extraData = extraData;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected RewardServerResult doInBackground(String... urls) {
        Uri.Builder uri = Uri.parse(urls[0]).buildUpon();
        for (Map.Entry<String, String> entry : extraData.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            try {
                int status = connection.getResponseCode();
                return new RewardServerResult(status >= 200 && status < 300);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(RewardServerResult result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onFailure();
        } else {
            callback.onResult(result);
        }
    }
}
