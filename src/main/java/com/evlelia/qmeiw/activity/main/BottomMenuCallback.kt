/*
 * Handles the reply to the bottom-menu request: it parses the JSON string with Gson and, only when
 * the reply's ret is "ok", hands the parsed response to MainActivity. It then reads that stored
 * response back field by field, writing link URLs, switches and guide flags to SpUtils and block
 * keywords to DbManager. It also drives the bottom menu, the float item, and either the version
 * popup or the new-user reward dialog. setBottomMenuResponse must run before any
 * getBottomMenuResponse call, because every later step reads the value back from MainActivity.
 * Network failures only log the error and show a toast.
 */
package com.evlelia.qmeiw.activity.main

import com.evlelia.qmeiw.base.MyApplication
import com.evlelia.qmeiw.database.manager.DbManager
import com.evlelia.qmeiw.net.response.BottomMenuResponseEntity
import com.evlelia.share.utils.AppConfig
import com.evlelia.share.utils.DeviceUtils
import com.evlelia.share.utils.LogUtils
import com.evlelia.share.utils.SpUtils
import com.evlelia.share.utils.UIHelper
import com.google.gson.Gson

/**
 * Holds the activity only to call MainActivity's static helpers with it; it keeps no state of its
 * own.
 */
class BottomMenuCallback(private val mainActivity: MainActivity) : org.xutils.common.Callback.CommonCallback<String> {
    override fun onSuccess(result: String) {
        LogUtils.log(MainActivity.getTag(mainActivity), "获取底部菜单数据成功 result = $result")
        // Gson maps the raw string straight onto the entity; a body that is not valid JSON makes
        // fromJson throw rather than reach the else branch.
        val bottomMenuResponse: BottomMenuResponseEntity = Gson().fromJson(
            result,
            BottomMenuResponseEntity::class.java
        )
        when {
            // Any ret other than "ok" skips every step below and only shows the failure toast.
            bottomMenuResponse.ret.equals("ok") -> {
                // Stored first so that the getBottomMenuResponse calls below see this response.
                MainActivity.setBottomMenuResponse(mainActivity, bottomMenuResponse)
                // A missing bottom link is saved as an empty string, so the key is always
                // overwritten on success.
                SpUtils.putSpString(
                    MyApplication.appContext,
                    AppConfig.ShareConfig.bottomLinkUrlKey(),
                    MainActivity.getBottomMenuResponse(mainActivity)?.datas?.bottom?.linkUrl
                        ?: ""
                )
                // display is compared as the string "true", so a null display or any other text
                // skips both float writes and leaves the previous values in place.
                if (MainActivity.getBottomMenuResponse(mainActivity)?.datas?.floatX?.display.equals(
                        "true"
                    )
                ) {
                    // The sign defaults to 0 when the field is absent.
                    SpUtils.putSpInt(
                        MyApplication.appContext,
                        AppConfig.ShareConfig.floatSignKey(),
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.sign ?: 0
                    )
                    SpUtils.putSpString(
                        MyApplication.appContext,
                        AppConfig.ShareConfig.floatLinkUrlKey(),
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.floatX?.linkUrl
                            ?: ""
                    )
                }
                //控制开关
                val ctrl = MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl
                // Each switch inside ctrl is written only when that switch is present, so absent
                // ones keep their earlier saved values.
                ctrl?.let {
                    //控制搜索
                    MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.search?.let {
                        // The value is saved as its toString text, whatever its type in the
                        // entity.
                        SpUtils.putSpString(
                            MyApplication.appContext,
                            AppConfig.ShareConfig.searchCtrlKey(),
                            MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.search.toString()
                        )
                    }
                    //控制评论
                    MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.comment?.let {
                        SpUtils.putSpString(
                            MyApplication.appContext,
                            AppConfig.ShareConfig.commentCtrlKey(),
                            MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.comment.toString()
                        )
                    }
                    //控制退出弹框
                    MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.exitPopup?.let {
                        // Passes the exitPopup value through to MainActivity's exit-dialog flag.
                        MainActivity.setExitDialogFlag(
                            mainActivity,
                            MainActivity.getBottomMenuResponse(mainActivity)?.datas?.ctrl?.exitPopup
                        )
                    }
                }
                //屏蔽广告标题关键字
                MainActivity.getBottomMenuResponse(mainActivity)?.datas?.adTitleKey?.let {
                    // Hands the ad title keywords to the database as one value for blocking.
                    DbManager.getInstance().saveBlockKeyword(it)
                }
                //底部菜单
                MainActivity.getBottomMenuResponse(mainActivity)?.datas?.bottom?.let {
                    // Builds the bottom menu only when the reply carries a bottom section.
                    MainActivity.handleBottomMenuBean(
                        mainActivity,
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.bottom
                    )
                }
                val rbFloat = MainActivity.getBottomMenuResponse(mainActivity)?.datas?.rbFloat
                // A missing rbFloat is only logged; nothing else in this flow depends on it.
                if (rbFloat != null) {
                    MainActivity.handleRbFloatBean(
                        mainActivity,
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.rbFloat!!
                    )
                } else {
                    MainActivity.printLog(
                        mainActivity,
                        mainActivity,
                        MainActivity.getTag(mainActivity),
                        "底部菜单::获取float为空"
                    )
                }
                if (MainActivity.getBottomMenuResponse(mainActivity)?.datas?.guide != null) {
                    // Each missing guide value becomes -1, so it is still written below and is not
                    // mistaken for 0.
                    val guideXrhb =
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.guide?.xrhb ?: -1
                    val guideFxst =
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.guide?.fxst ?: -1
                    val guideFxwz =
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.guide?.fxwz ?: -1

                    // All three guide flags are saved before the popup decision, whichever branch
                    // follows.
                    SpUtils.putSpInt(
                        MyApplication.appContext,
                        AppConfig.ShareConfig.guideXrhbKey(),
                        guideXrhb
                    )

                    SpUtils.putSpInt(
                        MyApplication.appContext,
                        AppConfig.ShareConfig.guideFxstKey(),
                        guideFxst
                    )

                    SpUtils.putSpInt(
                        MyApplication.appContext,
                        AppConfig.ShareConfig.guideFxwzKey(),
                        guideFxwz
                    )
                    // Only xrhb == 0 opens the "xrhb" reward dialog in place of the version popup;
                    // for example, xrhb 1 or a missing xrhb (-1) leads to handleVersionPopup.
                    if (guideXrhb != 0) {
                        MainActivity.handleVersionPopup(
                            mainActivity,
                            MainActivity.getBottomMenuResponse(mainActivity)?.datas?.version,
                            MainActivity.getBottomMenuResponse(mainActivity)?.datas?.popup
                        )
                    } else UIHelper.getInstance().startNewUserRewardDialog(mainActivity, "xrhb")
                } else {
                    MainActivity.handleVersionPopup(
                        mainActivity,
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.version,
                        MainActivity.getBottomMenuResponse(mainActivity)?.datas?.popup
                    )
                }
            }
            else -> DeviceUtils.showToast("获取主数据失败...请重新打开app!")
        }


    }

    /**
     * Logs the error and shows a toast with its message; nothing is stored, so earlier saved
     * values stay as they were.
     */
    override fun onError(e: Throwable?, isOnCallback: Boolean) {
        LogUtils.log(MainActivity.getTag(mainActivity), "获取底部菜单失败 ex = ${e?.message}")
        DeviceUtils.showToast("获取主数据失败 ex = ${e?.message}...请重新打开app!")
    }

    /**
     * Cancellation and completion need no handling here.
     */
    override fun onCancelled(cex: org.xutils.common.Callback.CancelledException?) {
    }

    override fun onFinished() {}
}
