/*
 * Downloads the bottom-menu icons one at a time, each callback starting the next download, and
 * then chooses which web tab icons the activity shows. After a successful download the next index
 * is passed back to MainActivity.downloadIcons with the same lists, so the downloads run in order
 * and only one is in flight at a time. When the last index succeeds, the loadPic value is saved to
 * preferences and the icon bitmaps are set. Cached PNGs are used when both exist; otherwise the
 * bundled drawables are used. Any error skips the remaining downloads, falls back to the bundled
 * icons, and both paths end by switching to the home fragment.
 */
package com.evlelia.qmeiw.activity.main;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.fragment.HomeFragment;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.net.response.BottomMenuResponseEntity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.LogUtils;
import com.evlelia.share.utils.SpUtils;

import java.io.File;
import java.util.List;

public final class DownloadIconCallback implements org.xutils.common.Callback.CommonCallback<File> {

    final MainActivity activity;

    /**
     * Index into sourceList of the download this callback belongs to.
     */
    final int position;

    /**
     * Passed unchanged to every following download so the chain walks the same list; raw type, so
     * element types are not checked here.
     */
    final List sourceList;

    final List names;

    DownloadIconCallback(MainActivity activity, int position, List sourceList, List names) {
        super();
        this.activity = activity;
        this.position = position;
        this.sourceList = sourceList;
        this.names = names;
    }

    @Override
    public void onSuccess(File file) {
        LogUtils.log(MainActivity.getTag(this.activity), new StringBuilder().append("下载成功 ").append(file != null ? file.getAbsoluteFile() : null).toString());
        // Next index to fetch. For example, with 3 sources, position 1 gives i = 2, which is at
        // most 2, so index 2 is downloaded; position 2 gives i = 3, so the finishing branch runs.
        int i = this.position + 1;
        LogUtils.log(MainActivity.getTag(this.activity), new StringBuilder().append("下载成功之后 ii = ").append(i).toString());
        if (i <= this.sourceList.size() - 1) {
            MainActivity.downloadIcons(this.activity, this.sourceList, this.names, i);
        } else {
            // Stays 0 when the response, its datas or its bottom bean is null.
            int loadPic = 0;
            BottomMenuResponseEntity bottomMenuResponse = MainActivity.getBottomMenuResponse(this.activity);
            if (bottomMenuResponse != null) {
                BottomMenuResponseEntity.DatasBean bean = bottomMenuResponse.getDatas();
                if (bean != null) {
                    BottomMenuResponseEntity.DatasBean.BottomMenuBean bottomBean = bean.getBottom();
                    if (bottomBean != null) {
                        loadPic = bottomBean.getLoadPic();
                    }
                }
            }
            Log.i(MainActivity.getTag(this.activity), new StringBuilder().append("sav = ").append(loadPic).toString());
            // Persists loadPic under the shared config key, so it can be read from preferences
            // later.
            SpUtils.putSpInt(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getLoadPicKey(), loadPic);
            String pressedPath = MainActivity.getCacheDirPath(this.activity) + "/web_pressed.png";
            String normalPath = MainActivity.getCacheDirPath(this.activity) + "/web_normal.png";
            File normalFile = new File(normalPath);
            File pressedFile = new File(pressedPath);
            // Both files must exist; if only one is cached, both bundled drawables are used so the
            // normal and pressed icons always come from the same source.
            if (normalFile.exists() && pressedFile.exists()) {
                //使用本地缓存的资源
                Log.i(MainActivity.getTag(this.activity), "图标资源存在");
                MainActivity.setNormalIconBitmap(this.activity, BitmapFactory.decodeFile(normalPath));
                MainActivity.setPressedIconBitmap(this.activity, BitmapFactory.decodeFile(pressedPath));
            } else {
                Log.i(MainActivity.getTag(this.activity), "下载图片不存在，使用本地资源");
                // bundled default icons
                MainActivity.setNormalIconBitmap(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.web_normal));
                MainActivity.setPressedIconBitmap(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.web_pressed));
            }
            // Reached on both icon branches, so the home fragment is shown whether or not the
            // cache was used.
            MainActivity.switchFragmentByName(this.activity, HomeFragment.class.getName());
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        LogUtils.log(MainActivity.getTag(this.activity), new StringBuilder().append("下载失败 ex = ").append(throwable != null ? throwable.getMessage() : null).toString());
        // Does not call downloadIcons, so any items after this position are not fetched, and
        // loadPic is not saved on this path.
        Log.i(MainActivity.getTag(this.activity), "下载图片不存在，使用本地资源");
        // bundled default icons
        MainActivity.setNormalIconBitmap(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.web_normal));
        MainActivity.setPressedIconBitmap(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.web_pressed));
        MainActivity.switchFragmentByName(this.activity, HomeFragment.class.getName());
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cancelInfo) {
    }

    @Override
    public void onFinished() {
    }
}
