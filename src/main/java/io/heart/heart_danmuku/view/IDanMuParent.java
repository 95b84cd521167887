/*
 * Contract for a danmu container: adding models, optionally at an index, removing, clearing or
 * releasing them, hiding normal or all danmu, touch-listener registration, queue jumping, and
 * sleep, wake and draw-lock control.
 */
package io.heart.heart_danmuku.view;

import io.heart.heart_danmuku.model.DanMuModel;

import java.util.List;

public interface IDanMuParent {

    void add(DanMuModel danMuModel);

    void add(int index,DanMuModel danMuModel);

    void remove(DanMuModel danMuModel);

    void release();

    void clear();

    void hideNormalDanMuView(boolean isHide);

    void hideAllDanMuView(boolean isHide);

    boolean hasCanTouchDanMus();

    void addAllTouchListener(List<DanMuModel> danMuModels);

    void jumpQueue(List<DanMuModel> danMuModels);

    void forceSleep();

    void forceWake();

    void lockDraw();
}
