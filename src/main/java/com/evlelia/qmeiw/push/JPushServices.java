/*
 * Empty subclass of JPush's JCommonService; every behaviour comes from the inherited SDK class.
 */
package com.evlelia.qmeiw.push;

import cn.jpush.android.service.JCommonService;

public class JPushServices extends JCommonService {
}
