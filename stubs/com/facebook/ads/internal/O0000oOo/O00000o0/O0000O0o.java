package com.facebook.ads.internal.O0000oOo.O00000o0;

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
public class O0000O0o extends AsyncTask<String, Void, O0000OOo> {

    public interface O000000o_2 {
        void O000000o();

        void O000000o(O0000OOo result);
    }

    private final Map<String, String> extraData;
    private O000000o_2 callback;

    public O0000O0o(Context context, Map<String, String> extraData) {
        this.extraData = extraData;
    }

    public void O000000o(O000000o_2 callback) {
        this.callback = callback;
    }

    @Override
    protected O0000OOo doInBackground(String... urls) {
        Uri.Builder uri = Uri.parse(urls[0]).buildUpon();
        for (Map.Entry<String, String> entry : extraData.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            try {
                int status = connection.getResponseCode();
                return new O0000OOo(status >= 200 && status < 300);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(O0000OOo result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.O000000o();
        } else {
            callback.O000000o(result);
        }
    }
}
