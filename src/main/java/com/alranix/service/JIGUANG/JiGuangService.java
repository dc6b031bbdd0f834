/*
 * Subclasses the JPush JCommonService without adding any members, so it behaves exactly like the
 * SDK base service.
 */
package com.alranix.service.JIGUANG;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {
}
