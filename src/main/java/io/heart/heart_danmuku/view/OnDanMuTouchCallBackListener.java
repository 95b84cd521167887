/*
 * Single-method callback handing over the touched danmu model.
 */
package io.heart.heart_danmuku.view;

import io.heart.heart_danmuku.model.DanMuModel;

public interface OnDanMuTouchCallBackListener {

    void callBack(DanMuModel danMu);

}
