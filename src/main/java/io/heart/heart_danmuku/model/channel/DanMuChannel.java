/*
 * Keeps the danmakus of one lane in insertion order and drives them each frame through one of two
 * painters, chosen by direction. Callers check canAccept before dispatch; dispatch fills in speed
 * and start position and appends, and draw moves, paints and removes the dead ones in a single
 * pass. The channel owns its own two painters, so hide flags set here affect only this lane.
 */
package io.heart.heart_danmuku.model.channel;

import android.graphics.Canvas;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.painter.DanMuPainter;
import io.heart.heart_danmuku.model.painter.L2RPainter;
import io.heart.heart_danmuku.model.painter.R2LPainter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One horizontal lane of the danmaku view. A danmaku enters at the lane's edge for its direction
 * once the previous one has moved at least space pixels into the lane, and leaves when its painter
 * marks it dead.
 */
public class DanMuChannel {

    public int width;
    public int height;
    public int topY;
    /**
     * Default per-frame speed for danmakus whose own speed is 0 or below; space is the least gap
     * in pixels wanted at the entry edge between consecutive danmakus of the same direction.
     */
    public int speed = 3;
    public int space = 60;

    private final List<DanMuModel> danMus = new ArrayList<>();
    private final DanMuPainter l2rPainter = new L2RPainter();
    private final DanMuPainter r2lPainter = new R2LPainter();

    public DanMuChannel(int width, int height, int topY) {
        this.width = width;
        this.height = height;
        this.topY = topY;
    }

    /**
     * Whether the lane has room at its entry edge for a danmaku going this way.
     */
    public boolean canAccept(DanMuModel danMu) {
        DanMuModel last = null;
        // Only the most recently added danmaku of the same direction is checked; its distance from
        // the entry edge decides.
        for (DanMuModel model : danMus) {
            if (model.getDisplayType() == danMu.getDisplayType()) {
                last = model;
            }
        }
        if (last == null) {
            return true;
        }
        if (danMu.getDisplayType() == DanMuModel.RIGHT_TO_LEFT) {
            // Example: width 1080 and a last danmaku at x 900 that is 120 wide leave 1080 − 1020 =
            // 60, which just meets the default space of 60.
            return width - (last.getX() + last.getWidth()) >= space;
        }
        // Left-to-right danmakus start at minus their width, so x ≥ space means the last one's
        // left edge is at least space pixels inside the lane.
        return last.getX() >= space;
    }

    /**
     * Places the danmaku just outside the entry edge, centred on the lane.
     */
    public void dispatch(DanMuModel danMu) {
        if (danMu.getSpeed() <= 0) {
            danMu.setSpeed(speed);
        }
        if (danMu.getDisplayType() == DanMuModel.RIGHT_TO_LEFT) {
            danMu.setStartPositionX(width);
        } else {
            danMu.setStartPositionX(-danMu.getWidth());
        }
        // Vertical centring: lane top 100, lane height 60 and danmaku height 40 give y = 100 + 10
        // = 110.
        danMu.setStartPositionY(topY + (height - danMu.getHeight()) / 2f);
        danMu.setAlive(true);
        danMu.setAttached(true);
        danMus.add(danMu);
    }

    /**
     * Moves and draws every danmaku of the lane; the ones that left are dropped.
     */
    public void draw(Canvas canvas) {
        Iterator<DanMuModel> iterator = danMus.iterator();
        while (iterator.hasNext()) {
            DanMuModel danMu = iterator.next();
            // Layout runs before the alive check, so a danmaku marked dead during this frame is
            // removed in this same pass.
            painter(danMu).execute(canvas, danMu, this);
            if (!danMu.isAlive()) {
                danMu.setAttached(false);
                // Removing through the iterator keeps the loop valid; attached is cleared first.
                iterator.remove();
            }
        }
    }

    public List<DanMuModel> getDanMus() {
        // Returns the live list rather than a copy; changing it changes what draw iterates.
        return danMus;
    }

    public boolean remove(DanMuModel danMu) {
        return danMus.remove(danMu);
    }

    public void clear() {
        danMus.clear();
    }

    public void hideAll(boolean isHide) {
        l2rPainter.hideAll(isHide);
        r2lPainter.hideAll(isHide);
    }

    public void hideNormal(boolean isHide) {
        l2rPainter.hideNormal(isHide);
        r2lPainter.hideNormal(isHide);
    }

    private DanMuPainter painter(DanMuModel danMu) {
        return danMu.getDisplayType() == DanMuModel.RIGHT_TO_LEFT ? r2lPainter : l2rPainter;
    }
}
