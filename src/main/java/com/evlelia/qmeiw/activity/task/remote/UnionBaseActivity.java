package com.evlelia.qmeiw.activity.task.remote;

import com.evlelia.qmeiw.base.BaseActivity;

/**
 * 基类
 */
public abstract class UnionBaseActivity extends BaseActivity {
}
