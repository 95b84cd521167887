/*
 * Callback that receives the clicked danmu's user data as a DanUserBean.
 */
package io.heart.heart_danmuku.view;

import io.heart.heart_danmuku.model.DanUserBean;

public interface OnDanMuClickListener {

    /**
     * 弹幕点击回调
     * @param danUserBean
     */
    void callBack(DanUserBean danUserBean);
}
