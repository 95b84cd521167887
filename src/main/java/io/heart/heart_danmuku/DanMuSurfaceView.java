/*
 * Runs a danmaku player on a transparent SurfaceView placed above the window. Callers add models
 * from any thread into a waiting queue guarded by lock; a DrawThread started in surfaceCreated
 * wakes about every FRAME_MS, moves queued models into the first lane that accepts them, draws all
 * lanes and prunes dead touchable models. Lanes are rebuilt on size changes and keep the hide
 * flags, sleeping and locked hold the thread in lock.wait until forceWake, and surfaceDestroyed or
 * release stop the thread. Touch downs go to touchable models first, and the parent listener
 * learns whether one took the touch.
 */
package io.heart.heart_danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.socks.library.KLog;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.channel.DanMuChannel;
import io.heart.heart_danmuku.view.IDanMuParent;
import io.heart.heart_danmuku.view.OnDanMuParentViewTouchCallBackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Transparent surface that plays danmaku in horizontal lanes. Added danmaku wait in a queue (high
 * priority first) until a lane has room; a drawing thread moves and draws them about 60 times a
 * second while the surface exists.
 */
public class DanMuSurfaceView extends SurfaceView implements IDanMuParent, SurfaceHolder.Callback {

    /**
     * Target frame length; a frame that takes 16 ms or more starts the next at once, giving at
     * most about 62 frames a second.
     */
    private static final long FRAME_MS = 16;
    /**
     * Lane height in dp, turned into pixels with the screen density each time lanes are built.
     */
    private static final int CHANNEL_HEIGHT_DP = 44;

    /**
     * Guards waiting, channels, touchables and the sleep, lock and hide flags, and is also the
     * monitor DrawThread waits on.
     */
    private final Object lock = new Object();
    /**
     * Models not yet in a lane: high-priority ones stay in front, and models moved off old lanes
     * by a resize go back to the very front.
     */
    private final LinkedList<DanMuModel> waiting = new LinkedList<>();
    private final List<DanMuChannel> channels = new ArrayList<>();
    /**
     * Models that may react to touch; they are added when queued and dropped by drawFrame once
     * dead and no longer waiting.
     */
    private final List<DanMuModel> touchables = new ArrayList<>();
    private OnDanMuParentViewTouchCallBackListener parentTouchListener;

    /**
     * Null when no thread runs; startDrawing makes one only when this is null.
     */
    private DrawThread drawThread;
    /**
     * Read by drawFrame on DrawThread without the lock; surfaceDestroyed clears it before stopping
     * the thread so no new frame locks the canvas.
     */
    private boolean surfaceReady;
    /**
     * sleeping and locked both hold DrawThread in lock.wait; only forceWake clears them and
     * notifies.
     */
    private boolean sleeping;
    private boolean locked;
    /**
     * Remembered so lanes built later start with the current hide state.
     */
    private boolean hideAll;
    private boolean hideNormal;

    public DanMuSurfaceView(Context context) {
        this(context, null);
    }

    public DanMuSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Puts the surface above the window and makes its pixels transparent, so the content
        // underneath shows wherever no danmaku is drawn.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // surfaceCreated, surfaceChanged and surfaceDestroyed come back to this view to start,
        // size and stop drawing.
        getHolder().addCallback(this);
    }

    public void setOnDanMuParentViewTouchCallBackListener(OnDanMuParentViewTouchCallBackListener listener) {
        this.parentTouchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (lock) {
            // Taken under lock because DrawThread may be dispatching into or drawing the lanes at
            // the same moment.
            buildChannels(w, h);
        }
    }

    /**
     * Lanes of 44 dp fill the height (at least one); danmaku still on screen move to the new lanes
     * in order.
     */
    private void buildChannels(int width, int height) {
        // Models still in the old lanes are gathered first so a resize does not drop them; they go
        // back to the queue front and re-enter lanes on a later frame.
        List<DanMuModel> onScreen = new ArrayList<>();
        for (DanMuChannel channel : channels) {
            onScreen.addAll(channel.getDanMus());
        }
        channels.clear();
        // With no size there are no lanes; the collected models still wait, and dispatchWaiting
        // does nothing until lanes exist.
        if (width <= 0 || height <= 0) {
            waiting.addAll(0, onScreen);
            return;
        }
        int channelHeight = (int) (CHANNEL_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // At density 3 a lane is 132 px, so a 500 px tall view gets 3 lanes of 166 px (500 / 3
        // rounded down); a view shorter than one lane still gets one lane of its full height.
        int count = Math.max(1, height / Math.max(1, channelHeight));
        int laneHeight = height / count;
        for (int i = 0; i < count; i++) {
            // Lanes stack from the top, lane i starting at i * laneHeight, so leftover pixels (2
            // in the example above) sit at the bottom.
            DanMuChannel channel = new DanMuChannel(width, laneHeight, i * laneHeight);
            channel.hideAll(hideAll);
            channel.hideNormal(hideNormal);
            channels.add(channel);
        }
        waiting.addAll(0, onScreen);
    }

    @Override
    public void add(DanMuModel danMuModel) {
        if (danMuModel == null) {
            return;
        }
        synchronized (lock) {
            // A high-priority model goes after the run of high ones at the queue front, so they
            // keep arrival order ahead of all normal ones: queue H1, N1 plus H2 gives H1, H2, N1.
            if (danMuModel.getPriority() == DanMuModel.HIGH) {
                int index = 0;
                while (index < waiting.size() && waiting.get(index).getPriority() == DanMuModel.HIGH) {
                    index++;
                }
                waiting.add(index, danMuModel);
            } else {
                waiting.add(danMuModel);
            }
            // Touchable models are tracked from the moment they are queued, so a touch reaches
            // them as soon as they are attached; contains keeps one entry per model.
            if (danMuModel.enableTouch && !touchables.contains(danMuModel)) {
                touchables.add(danMuModel);
            }
        }
    }

    @Override
    public void add(int index, DanMuModel danMuModel) {
        if (danMuModel == null) {
            return;
        }
        synchronized (lock) {
            // The index is clamped into 0..size, so -1 puts the model first and a too-large index
            // puts it last; priority is not looked at here.
            waiting.add(Math.max(0, Math.min(index, waiting.size())), danMuModel);
            if (danMuModel.enableTouch && !touchables.contains(danMuModel)) {
                touchables.add(danMuModel);
            }
        }
    }

    @Override
    public void remove(DanMuModel danMuModel) {
        synchronized (lock) {
            // A model is taken out wherever it is: the queue, the touch list and every lane.
            waiting.remove(danMuModel);
            touchables.remove(danMuModel);
            for (DanMuChannel channel : channels) {
                channel.remove(danMuModel);
            }
        }
    }

    @Override
    public void release() {
        // The draw thread is told to stop and joined before the lists are emptied, so frames do
        // not keep drawing while they are cleared.
        stopDrawing();
        synchronized (lock) {
            // Only touchable models get release here; the others are dropped from the queue and
            // lanes without it.
            for (DanMuModel model : touchables) {
                model.release();
            }
            clearLocked();
        }
        if (parentTouchListener != null) {
            // The listener is released and dropped, so later touches no longer call it back.
            parentTouchListener.release();
            parentTouchListener = null;
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            clearLocked();
        }
    }

    private void clearLocked() {
        waiting.clear();
        touchables.clear();
        for (DanMuChannel channel : channels) {
            channel.clear();
        }
    }

    @Override
    public void hideNormalDanMuView(boolean isHide) {
        synchronized (lock) {
            // The flag is kept for lanes built later and passed on to every current lane.
            hideNormal = isHide;
            for (DanMuChannel channel : channels) {
                channel.hideNormal(isHide);
            }
        }
    }

    @Override
    public void hideAllDanMuView(boolean isHide) {
        synchronized (lock) {
            // Same pattern as hideNormal: stored for future lanes, then applied to each current
            // lane.
            hideAll = isHide;
            for (DanMuChannel channel : channels) {
                channel.hideAll(isHide);
            }
        }
    }

    /**
     * True while a touchable danmaku is on screen.
     */
    @Override
    public boolean hasCanTouchDanMus() {
        synchronized (lock) {
            for (DanMuModel model : touchables) {
                // A model counts only while touch is on, it is attached and it is still alive;
                // queued or finished ones do not.
                if (model.enableTouch && model.isAttached() && model.isAlive()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void addAllTouchListener(List<DanMuModel> danMuModels) {
        synchronized (lock) {
            for (DanMuModel model : danMuModels) {
                // Only registers the models for touch without queueing them, and a model already
                // in the list is not added twice.
                if (!touchables.contains(model)) {
                    touchables.add(model);
                }
            }
        }
    }

    /**
     * The given danmaku go to the front of the queue, in their order.
     */
    @Override
    public void jumpQueue(List<DanMuModel> danMuModels) {
        synchronized (lock) {
            // These go ahead even of high-priority models already waiting.
            waiting.addAll(0, danMuModels);
        }
    }

    /**
     * Stops moving and drawing; what is on screen stays until forceWake.
     */
    @Override
    public void forceSleep() {
        synchronized (lock) {
            // DrawThread sees the flag before its next frame; a frame already in progress still
            // finishes.
            sleeping = true;
        }
    }

    @Override
    public void forceWake() {
        synchronized (lock) {
            // Clears both pause flags and wakes DrawThread from lock.wait; with no thread running,
            // the flags are just reset.
            sleeping = false;
            locked = false;
            lock.notifyAll();
        }
    }

    /**
     * Clears the surface once and stops drawing until forceWake; the danmaku keep their places.
     */
    @Override
    public void lockDraw() {
        synchronized (lock) {
            // The flag is set first so that, once the current frame ends, DrawThread waits instead
            // of drawing over the cleared surface.
            locked = true;
        }
        // Runs on the caller's thread outside lock, and does nothing when the surface does not
        // exist.
        drawFrame(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here; move and up events go straight to the default View
        // handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        List<DanMuModel> candidates;
        synchronized (lock) {
            // Copied under lock so model onTouch runs without holding it, and a change to
            // touchables during the loop cannot break the iteration.
            candidates = new ArrayList<>(touchables);
        }
        for (DanMuModel model : candidates) {
            // The first attached model that accepts the touch takes it; the control panel is
            // hidden and the event is consumed.
            if (model.isAttached() && model.onTouch(event.getX(), event.getY())) {
                if (parentTouchListener != null) {
                    parentTouchListener.hideControlPanel();
                }
                return true;
            }
        }
        if (parentTouchListener != null) {
            // No model took the touch, so the parent is called back before default handling goes
            // on.
            parentTouchListener.callBack();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the thread starts so its first frame can already lock the canvas.
        surfaceReady = true;
        startDrawing();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (lock) {
            // Lanes are rebuilt only when none exist or the width changed; a height-only change
            // keeps the current lanes.
            if (channels.isEmpty() || channels.get(0).width != width) {
                buildChannels(width, height);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before stopping so drawFrame returns early and does not lock a canvas that is
        // going away.
        surfaceReady = false;
        stopDrawing();
    }

    private void startDrawing() {
        // At most one thread runs; a second surfaceCreated without a destroy keeps the existing
        // one.
        if (drawThread == null) {
            drawThread = new DrawThread();
            drawThread.start();
        }
    }

    private void stopDrawing() {
        DrawThread thread = drawThread;
        // The field is cleared first so startDrawing can create a fresh thread later.
        drawThread = null;
        if (thread != null) {
            // running is volatile and the notify wakes a thread waiting for forceWake, so it sees
            // the stop at once.
            thread.running = false;
            synchronized (lock) {
                lock.notifyAll();
            }
            try {
                // Waits at most 500 ms; a thread still mid-frame after that finishes its frame on
                // its own and then exits.
                thread.join(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller instead of losing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets waiting danmaku into lanes with room, then moves and draws one frame.
     */
    private void drawFrame(boolean clearOnly) {
        if (!surfaceReady) {
            return;
        }
        SurfaceHolder holder = getHolder();
        // lockCanvas gives null when the surface is not usable; the frame is skipped and nothing
        // is posted.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Each frame starts from a fully transparent surface because the danmaku have moved
            // since the last one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (clearOnly) {
                // The return inside try still reaches finally, so the cleared canvas is posted.
                return;
            }
            synchronized (lock) {
                // Queued models enter lanes before drawing, so a model dispatched now is drawn in
                // this same frame.
                dispatchWaiting();
                for (DanMuChannel channel : channels) {
                    channel.draw(canvas);
                }
                Iterator<DanMuModel> iterator = touchables.iterator();
                while (iterator.hasNext()) {
                    DanMuModel model = iterator.next();
                    // A model leaves the touch list once it is no longer alive, unless it is still
                    // waiting to enter a lane.
                    if (!model.isAlive() && !waiting.contains(model)) {
                        iterator.remove();
                    }
                }
            }
        } finally {
            // Posting happens even when drawing throws, so a locked canvas is always unlocked.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void dispatchWaiting() {
        // Without lanes nothing is dispatched and the queue keeps its models until buildChannels
        // makes lanes.
        if (channels.isEmpty()) {
            return;
        }
        while (!waiting.isEmpty()) {
            DanMuModel next = waiting.peek();
            DanMuChannel free = null;
            for (DanMuChannel channel : channels) {
                // Lanes are tried top to bottom, and the first that can take the head model gets
                // it.
                if (channel.canAccept(next)) {
                    free = channel;
                    break;
                }
            }
            if (free == null) {
                // If the head fits nowhere, dispatch stops for this frame; models behind it wait
                // too even if they would fit, so queue order is kept.
                return;
            }
            free.dispatch(waiting.poll());
        }
    }

    private class DrawThread extends Thread {
        /**
         * volatile so stopDrawing's write on another thread is seen by the loop.
         */
        volatile boolean running = true;

        DrawThread() {
            super("DanMuSurfaceView");
        }

        @Override
        public void run() {
            while (running) {
                long start = System.currentTimeMillis();
                synchronized (lock) {
                    // Pausing is checked before each frame; running is tested in the wait loop so
                    // stopDrawing's notify ends the wait.
                    while (running && (sleeping || locked)) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt while paused ends the thread.
                            return;
                        }
                    }
                }
                try {
                    drawFrame(false);
                } catch (RuntimeException e) {
                    KLog.e("DanMu", "draw failed", e);
                }
                // Sleeps only what is left of the 16 ms: a frame taking 10 ms sleeps 6 ms, and one
                // taking 20 ms starts the next at once.
                long rest = FRAME_MS - (System.currentTimeMillis() - start);
                if (rest > 0) {
                    try {
                        Thread.sleep(rest);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
