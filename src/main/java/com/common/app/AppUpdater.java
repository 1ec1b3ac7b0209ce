package com.common.app;

import android.content.Context;

import com.core.bean.AppVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.client.DownloadUtil;
import app.net.client.ProgressListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Downloads the new version's package into the save folder as soon as it is created; dispose()
 * cancels a download still running.
 */
public class AppUpdater {

    private final Call call;

    public AppUpdater(Context context, String savePath, ProgressListener listener, AppVersion appVersion) {
        final File target = new File(savePath, context.getPackageName() + "-" + appVersion.data.getVersion() + ".apk");
        ProgressListener progress = listener != null ? listener : (read, total) -> { };
        try {
            call = DownloadUtil.download(new OkHttpClient(), appVersion.data.getDownloadUrl(), progress);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.delete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    target.delete();
                    throw e;
                }
            }
        });
    }

    public void dispose() {
        call.cancel();
    }
}
