/*
 * Holds one shared string constant, for use by name as a broadcast action.
 */
package io.heart.mediator_http.net;

public interface IConstantLive {
    /**
     * 直播间演出状态、更改曲子
     */
    String BROADCAST_PERFORMANCE_CHANGE_MUSIC = "com.example.heartmusic.data.IConstantUser.BROADCAST_PERFORMANCE_CHANGE_MUSIC";
}
