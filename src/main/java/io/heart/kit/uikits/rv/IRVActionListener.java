package io.heart.kit.uikits.rv;

/**
 * @Description: 获得行为通知，收到通知后，可以查询更多细节信息
 */

public interface IRVActionListener {

    /**
     * 公共回调
     *
     * @param action 回调类型
     * @param value 回调数据
     */
    void onAction(int action, Object value);
}
