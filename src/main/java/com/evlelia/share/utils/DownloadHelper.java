/*
 * Downloads a file through the system DownloadManager into the public Downloads folder, then opens
 * it with the package installer. download first checks the storage permission and whether the
 * system downloads provider is enabled, and falls back to the browser or to a dialog. Otherwise it
 * enqueues the request, keeps its id and registers downloadReceiver for completion broadcasts.
 * checkDownloadStatus queries that id and on success calls installAPK, which rebuilds the path
 * from fileName, so download must run first.
 */
package com.evlelia.share.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * @description 文件下载器
 */

public class DownloadHelper {
  
    Context mContext;

    /**
     * Set only when a download is enqueued; installAPK rebuilds the path from it, so it must stay
     * the name the file was saved under.
     */
    private String fileName;

    private DownloadManager downloadManager;

    /**
     * Id returned by enqueue and used to filter the status query; if no DownloadManager was found
     * it keeps its previous value, 0 at first.
     */
    private long downloadId;

    /**
     * Registered in download for ACTION_DOWNLOAD_COMPLETE and unregistered on failure or once
     * installation is reached.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    private String[] storagePermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public DownloadHelper(Context context) {
        mContext = context;
    }

    @SuppressLint("NewApi")
    public void download(String fullurl, String fileName) {
        try {
            // Without storage permission the system download is skipped and the url goes to the
            // browser; mContext must then be an Activity.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                Log.i("DownloadManager", "下载没有权限");
                UIHelper.Companion.getInstance().openUrlInBrowser((Activity)mContext,fullurl);
            } else {
                // The provider counts as off when disabled by the user, disabled until used, or
                // disabled outright; the user is then asked to turn it on.
                int status =
                mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || status ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext).setTitle(
                    "温馨提示").setMessage("系统下载管理器被禁止，需手动打开").setPositiveButton("确定",
                    new OpenDownloadSettingsListener(this)).setNegativeButton("取消", new DismissClickListener(this));
                    Activity activity = (Activity)mContext;
                    if (!activity.isFinishing()) {
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    }
                } else {
                    ToastUtils.ToastInfo("开始下载");
                    this.fileName = fileName;
                    // 创建下载任务
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fullurl));
                    // 移动网络情况下是否允许漫游
                    request.setAllowedOverRoaming(false);
                    //在通知栏中显示，默认就是显示的
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setTitle(this.fileName);
                    request.setDescription("正在下载中...");
                    request.setVisibleInDownloadsUi(true);

                    //设置下载的路径
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,this.fileName);
                    // An earlier file of this name would make the system save under another name,
                    // and installAPK would install the old file.
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), this.fileName).delete();

                    //获取DownloadManager
                    downloadManager = ((DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE));
                    // Without the service nothing is enqueued, but the receiver is still
                    // registered below.
                    if (downloadManager != null) {
                        //将下载任务加入下载队列，否则不会进行下载
                        downloadId = downloadManager.enqueue(request);
                    }
                    mContext.registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed Activity cast, falls back to the browser only when
            // mContext really is an Activity; otherwise it is just logged.
            if (mContext instanceof Activity) {
                UIHelper.Companion.getInstance().openUrlInBrowser((Activity)mContext,fullurl);
            }

        }
    }


    /**
     * Paused, pending and running do nothing; success installs, failure unregisters the receiver
     * and shows a toast. Needs downloadManager set by an earlier download call.
     */
    final void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An id DownloadManager no longer knows gives an empty cursor, and only the close runs.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成安装APK
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败
                    mContext.unregisterReceiver(downloadReceiver);
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        c.close();
    }


    private void installAPK() {
        ToastUtils.ToastInfo("开始安装apk");
        try {
            File file =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            this.fileName);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N a file Uri cannot be handed to another app, so a QMWFileProvider
                // content Uri with read permission granted is used; older versions take the file
                // Uri directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = QMWFileProvider.getUriForFile(mContext, "com.evlelia.qmeiw.fileprovider",
                    file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mContext.unregisterReceiver(downloadReceiver);
                mContext.startActivity(intent);
            } else {
                mContext.unregisterReceiver(downloadReceiver);
                ToastUtils.ToastInfo("没有找到安装文件");
            }
        } catch (Exception e) {
            // Errors while building or starting the install intent are logged and end in a toast;
            // the receiver stays registered if the failure came before unregistering.
            e.printStackTrace();
            ToastUtils.ToastInfo("安装失败...");
        }
    }

}
