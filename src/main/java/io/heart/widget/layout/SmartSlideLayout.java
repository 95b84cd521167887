/*
 * A ConstraintLayout that turns vertical finger drags into up or down reports to one registered
 * listener. onInterceptTouchEvent takes a gesture from the children when the horizontal step
 * between moves is large enough, but only while setInputState last reported the input view as
 * dismissed. When the layout handles a gesture, either because it intercepted it or because no
 * child took it, onTouchEvent reports a drag of more than 70 px. It then blocks further reports
 * for one second by resetting the shared status flag with a delayed post. Exceptions thrown while
 * children draw are caught and printed.
 */
package io.heart.widget.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SmartSlideLayout extends ConstraintLayout implements ISlideLayout {

    private int mInterceptDownX;

    private int mTouchDownX;
    private int mLastInterceptX;
    private int mLastInterceptY;
    private int mLastTouchX;
    private int mLastTouchY;
    /**
     * Paging slop, which is larger than the ordinary touch slop.
     */
    private int mTouchSlop;
    private boolean isInputViewDismiss = true;
    private boolean status;

    private IScrollListener mIScrollListener;

    public SmartSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SmartSlideLayout(Context context) {
        this(context, null);
    }

    public SmartSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean mIntercepted = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIntercepted = false;
                mInterceptDownX = x;
                mLastInterceptX = x;
                mLastInterceptY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastInterceptX;
                int deltaY = y - mLastInterceptY;

                // The deltas are measured from the previous event, not from the press. With a
                // width of 1000 the edge zone is x < 200: there a step of dx 12 and dy 3 is taken,
                // since 12 > 9. Anywhere else, |dx| must exceed mTouchSlop.
                if ((mInterceptDownX < getWidth() / 5 && Math.abs(deltaX) > Math.abs(deltaY) * 3) || Math.abs(deltaX) > mTouchSlop) {
                    mIntercepted = true;
                } else {
                    mIntercepted = false;
                }

                mLastInterceptX = x;
                mLastInterceptY = y;
                break;
            case MotionEvent.ACTION_UP:
                mIntercepted = false;
                mLastInterceptX = 0;
                mLastInterceptY = 0;
                mInterceptDownX = 0;
                break;
        }
        // isInputViewDismiss starts true, so interception works until setInputState(false) is
        // called.
        return mIntercepted && isInputViewDismiss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastTouchY is set only on ACTION_DOWN, so deltaY is the total drag from the
                // press. From y=500 to 420 gives -80, an upward report of status(true).
                int deltaY = y - mLastTouchY;
                // status acts as a lock: both branches set it, so only one report fires until
                // autoChangeStatus clears it.
                if (!status && (deltaY < -70)) {
                    status = true;
                    autoChangeStatus();
                    if (mIScrollListener != null) {
                        mIScrollListener.status(true);
                    }
                } else if (!status && (deltaY > 70)) {
                    status = true;
                    autoChangeStatus();
                    if (mIScrollListener != null) {
                        mIScrollListener.status(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    public void autoChangeStatus() {
        // The no-argument Handler posts to the calling thread's looper; after 1000 ms status
        // clears and the next drag can report.
        new Handler().postDelayed(() -> status = false, 1000);
    }

    /**
     * Empty: this layout ignores the status change.
     */
    @Override
    public void changeStatus(boolean status) {

    }

    @Override
    public void setInputState(boolean isInputViewDismiss) {
        this.isInputViewDismiss = isInputViewDismiss;
    }

    public void addIScrollListener(IScrollListener iScrollListener) {
        mIScrollListener = iScrollListener;
    }

    public interface IScrollListener {
        void status(boolean offset);
    }


    // Exceptions thrown while drawing children are swallowed instead of crashing the app.
    private RuntimeException drawException = new RuntimeException("捕获 drawable_xxhdpi exception");

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            // The stack trace is copied onto the preallocated exception, which is not thrown here;
            // the caught one is printed.
            drawException.setStackTrace(e.getStackTrace());
            e.printStackTrace();
        }
    }
}
