/*
 * Declares the app's JPush common service, inheriting all behaviour from JCommonService unchanged.
 */
package io.heart.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
