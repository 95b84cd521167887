/*
 * Callback fired when the back key is pressed on the loading dialog.
 */
package io.heart.http;

public interface IBackListener {

    /**
     * 点击返回键
     */
    public void onBack();
}
