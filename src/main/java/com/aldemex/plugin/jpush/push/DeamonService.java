package com.aldemex.plugin.jpush.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush 守护进程
 **/
public class DeamonService extends JCommonService {
}
