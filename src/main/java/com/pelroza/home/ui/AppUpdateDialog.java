package com.pelroza.home.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.core.bean.AppVersion;
import com.pelroza.home.R;
import com.pelroza.home.ui.dialog.BaseHomeDialog;

/**
 * Offers the new version. "立即更新" asks the Callback for storage permission, which then calls
 * startUpdate: the APK is downloaded by the system DownloadManager and its installer opened when
 * done. A forced update can't be cancelled and stays open while downloading.
 */
public class AppUpdateDialog extends BaseHomeDialog {
    private final AppVersion.DataBean version;
    private final Callback callback;
    private TextView confirmText;

    public interface Callback {
        void requestStoragePermission();
    }

    public AppUpdateDialog(Context context, int themeResId, AppVersion appVersion, Callback callback) {
        super(context, themeResId, R.layout.dialog_app_update);
        this.version = appVersion.data;
        this.callback = callback;
        setCancelable(!version.isForceUpdate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_update_content)).setText(version.getContent());
        View cancel = findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(version.isForceUpdate() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmText = findViewById(R.id.tv_update_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.requestStoragePermission();
            }
        });
    }

    public void startUpdate() {
        final Context appContext = getContext().getApplicationContext();
        final CharSequence confirmLabel = confirmText.getText();
        final DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownloadUrl()))
                .setTitle("新版本下载")
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, "update_" + version.getVersion() + ".apk");
        final long downloadId = manager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } else {
                    confirmText.setText(confirmLabel);
                    confirmText.setEnabled(true);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        if (version.isForceUpdate()) {
            confirmText.setText("正在下载…");
            confirmText.setEnabled(false);
        } else {
            dismiss();
        }
    }
}
