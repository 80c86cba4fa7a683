/*
 * Base activity shared by the app's screens. It tints the status bar through ImmersionBar, sends
 * View.OnClickListener clicks to the abstract onClickView, and reports onResume and onPause to
 * Umeng analytics. isActivityResume is true only between onResume and onPause, and it gates both
 * the reward DialogFragment and the short-lived overlay view added on top of the content.
 */
package com.evlelia.qmeiw.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.widget.ReadRewardDialog
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    private val TAG = "BaseActivity"

    /**
     * Subclasses put their click handling here; onClick forwards every click unchanged, including
     * a null view.
     */
    protected abstract fun onClickView(view: View?)

    private var mImmersionBar: ImmersionBar? = null

    //判断当前activity是否 resume中
    private var isActivityResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivityResume = false
    }

    protected fun initStatusBarColor(barColor: Int, alpha: Float) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(barColor, alpha)
        mImmersionBar?.fitsSystemWindows(false)
        mImmersionBar?.init()
    }

    protected fun initStatusBarColor(barColor: Int) {
        mImmersionBar = ImmersionBar.with(this)
        // Same as the two-argument overload with a fixed alpha of 0.3.
        mImmersionBar?.statusBarColor(barColor, 0.3f)
        mImmersionBar?.fitsSystemWindows(false)
        mImmersionBar?.init()
    }

    override fun onClick(v: View?) {
        onClickView(v)
    }


    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart --- >")
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(TAG, "onRestart --- >")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume --- >")
        isActivityResume = true
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        isActivityResume = false
        Log.i(TAG, "onPause --- >")
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        isActivityResume = false
        Log.i(TAG, "onStop --- >")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy --- >")
        // Releases the ImmersionBar created by initStatusBarColor; a subclass that never tinted
        // the bar leaves it null, so this does nothing.
        mImmersionBar?.destroy()
        isActivityResume = false
    }

    /**
     * When the activity is not resumed, the reward is only logged and dropped, not queued for
     * later.
     */
    open fun showRewardDialog(rewardText: String, showType: Int) {
        try {
            if (isActivityResume) {
                Log.i(TAG, "当前activity 已经到>Resume<了")
                val dialogFragment = ReadRewardDialog()
                val data = Bundle()
                data.putString("rewardTxt", rewardText)
                data.putInt("showType", showType)
                dialogFragment.arguments = data
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(dialogFragment, "rewardDialog")
                // Allowing state loss keeps the commit from throwing if the instance state has
                // already been saved.
                transaction.commitAllowingStateLoss()
            } else {
                Log.i(TAG, "当前activity 还没有到>Resume<了")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun mPrint(context: Activity, tag: String, msg: String) {
        Log.i(tag, msg)
    }

    protected fun addJifeiView(msg: String) {
        try {
            // Posting to the main looper lets callers on any thread use this, and the checks
            // inside run when the post executes, not when it was queued.
            Handler(mainLooper).post {
                if (!this.isFinishing && isActivityResume) {
                    val jifeiView = LayoutInflater.from(this).inflate(R.layout.layout_jifei_view, null)
                    jifeiView?.run {
                        // The tag marks the overlay so that a second one is not added while one is
                        // still attached.
                        tag = "rewardView"
                        //设置奖励文案
                        findViewById<TextView>(R.id.tv_jifei_reward).text = msg
                        //使用子view展示在content上面
                        val rewardParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        rewardParam.gravity = Gravity.CENTER
                        val container: FrameLayout? = window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
                        container?.apply {
                            // Only a view already attached can match, so while one overlay is on
                            // screen a new message is dropped.
                            if (findViewWithTag<View>("rewardView") == null) {
                                //添加弹框
                                addView(jifeiView, rewardParam)
                                //动画展示
                                showJifeiDialogWithAnim(jifeiView)
                                //延时移除
                                postDelayed({
                                    // The overlay stays attached for 1100 ms, which covers the 300
                                    // ms scale animation.
                                    removeView(jifeiView)
                                }, 1100)
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "页面已经被销毁，不再可见范围::${isActivityResume}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null view is ignored; otherwise the view grows on both axes at once over 300 ms with an
     * accelerating interpolator.
     */
    fun showJifeiDialogWithAnim(dialogView: View?) {
        dialogView?.run {
            try {
                val animatorSet = AnimatorSet().apply {
                    duration = 300
                    interpolator = AccelerateInterpolator()
                }

                // Keyframes 0.5 → 1.1 → 1 make the view overshoot slightly before settling at its
                // normal size.
                val animScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1.1f, 1f)

                val animScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1.1f, 1f)

                animatorSet.play(animScaleX).with(animScaleY)//两个动画同时开始
                animatorSet.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
