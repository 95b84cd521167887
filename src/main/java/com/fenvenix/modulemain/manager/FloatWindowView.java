/*
 * A process-wide singleton view added straight to the WindowManager as an overlay window, which
 * tracks its own on-screen state in isShowing. show() checks the permission through
 * FloatWindowManager, labels the bubble by call type, adds it and sets BaseApp's float window
 * flag. dismiss() removes the bubble, resets the type and clears that flag. onTouchEvent turns raw
 * finger moves into changes of params.x and params.y, pushed through update(). A touch that never
 * passes the touch slop becomes performClick, which dismisses the bubble before it starts the call
 * activity.
 */
package com.fenvenix.modulemain.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.SpeakChatActivity;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.socks.library.KLog;

import io.heart.kit.origin.BaseApp;

/**
 * The floating bubble shown over other apps while a room or a one-to-one call runs in the
 * background. It can be dragged and snaps to the nearer side; a tap brings the call screen back
 * and closes the bubble. The call type set before show() decides which screen a tap opens; it
 * goes back to SINGLECHAT when the bubble is dismissed.
 */
@SuppressLint("ViewConstructor")
public class FloatWindowView extends LinearLayout {

    private static final String TAG = "FloatWindowView";
    /**
     * getInstance stores only the application context, so the singleton keeps no activity alive;
     * volatile is needed for the double-checked lock.
     */
    private static volatile FloatWindowView instance;

    public enum CallWindowType {
        GROUPCHAT, SINGLECHAT
    }

    private final Context appContext;
    private final WindowManager windowManager;
    /**
     * The one LayoutParams used for addView and for every update. Its x and y are the bubble's
     * top-left position in pixels, and they are kept from one show to the next.
     */
    private final WindowManager.LayoutParams params;
    private final TextView tvState;
    private final int touchSlop;
    private CallWindowType callType = CallWindowType.SINGLECHAT;
    /**
     * True only between a successful addView and dismiss; every WindowManager call that needs the
     * view attached checks it.
     */
    private boolean isShowing;

    /**
     * The finger's screen position and the window position at ACTION_DOWN. A move adds the
     * finger's delta to downX and downY. dragging stays false until the finger passes touchSlop.
     */
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    /**
     * The field is read once without the lock and again inside it, so concurrent first calls still
     * build one instance. The given context is used only on the first call.
     */
    public static FloatWindowView getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatWindowView.class) {
                if (instance == null) {
                    instance = new FloatWindowView(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private FloatWindowView(Context context) {
        super(context);
        appContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC201B41"));
        background.setCornerRadius(dp(12));
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.icon_speak_on);
        addView(icon, new LayoutParams(dp(40), dp(40)));
        tvState = new TextView(context);
        tvState.setTextColor(Color.WHITE);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvState.setPadding(0, dp(4), 0, 0);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setContentDescription("返回通话");

        params = new WindowManager.LayoutParams();
        // From Android O apps may only add TYPE_APPLICATION_OVERLAY windows; older versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input to the app below; NO_LIMITS lets the bubble move past the
        // screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // TOP|START gravity makes x and y absolute offsets from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The bubble starts 72dp in from the right edge and a third of the way down. On a 1080 x
        // 2340 screen at density 3, x is 1080 - 216 = 864 and y is 780.
        params.x = screenWidth() - dp(72);
        params.y = getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void setCallType(CallWindowType callType) {
        // Null falls back to SINGLECHAT, so performClick always has a target.
        this.callType = callType == null ? CallWindowType.SINGLECHAT : callType;
    }

    public CallWindowType getCallType() {
        return callType;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Adds the bubble to the screen; nothing happens without the overlay permission or when it is
     * already shown.
     */
    public void show() {
        if (isShowing) {
            return;
        }
        if (!FloatWindowManager.checkPermission(appContext)) {
            KLog.e(TAG, "no overlay permission, bubble not shown");
            return;
        }
        // The label is set on each show, so the type must be set before show(); changing it while
        // the bubble is shown does not relabel it.
        tvState.setText(callType == CallWindowType.GROUPCHAT ? "群聊中" : "通话中");
        try {
            // addView may throw. isShowing and the BaseApp flag are set only after it succeeds.
            windowManager.addView(this, params);
            isShowing = true;
            BaseApp application = BaseApp.getApplication();
            if (application != null) {
                application.setFloatWindow(true);
            }
        } catch (RuntimeException e) {
            KLog.e(TAG, "show failed", e);
        }
    }

    public void dismiss() {
        if (isShowing) {
            try {
                // removeViewImmediate detaches at once, so show() can add the same view again
                // right away. isShowing is cleared even if this throws.
                windowManager.removeViewImmediate(this);
            } catch (RuntimeException e) {
                KLog.e(TAG, "dismiss failed", e);
            }
            isShowing = false;
        }
        // The reset and the flag clear also run when the bubble was not shown, so dismiss() always
        // clears the state.
        callType = CallWindowType.SINGLECHAT;
        BaseApp application = BaseApp.getApplication();
        if (application != null) {
            application.setFloatWindow(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on DOWN claims the gesture, so the MOVE and UP events come here too.
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, dragging stays on until the next DOWN. The delta is measured
                // from the DOWN point, so the bubble does not jump by the slop distance.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    params.x = downX + (int) dx;
                    // y is held at 0 or more; x has no bound while dragging.
                    params.y = Math.max(0, downY + (int) dy);
                    update();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps by the bubble's centre. On a 1080px screen, a 150px bubble at x=400
                    // has its centre at 475, which is less than 540, so x becomes 0; at x=600 it
                    // becomes 1080 - 150 = 930.
                    params.x = params.x + getWidth() / 2 < screenWidth() / 2 ? 0 : screenWidth() - getWidth();
                    update();
                } else {
                    // A touch that never passed the slop counts as a tap.
                    performClick();
                }
                return true;
            // A cancelled drag keeps its last position and is not snapped.
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Brings the call screen back: the room moved to the background comes to the front (its
     * onNewIntent also dismisses the bubble); a one-to-one call, whose screen was finished, is
     * opened again.
     */
    @Override
    public boolean performClick() {
        // super.performClick calls any OnClickListener and sends the accessibility click event.
        super.performClick();
        Class<?> target = callType == CallWindowType.GROUPCHAT ? SpeakRoomActivity.class : SpeakChatActivity.class;
        Intent intent = new Intent(appContext, target);
        // NEW_TASK is needed because appContext is not an activity. REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The target was chosen before this call, which resets callType.
        dismiss();
        appContext.startActivity(intent);
        return true;
    }

    /**
     * Only a shown bubble is moved, because updateViewLayout on a detached view throws.
     */
    private void update() {
        if (isShowing) {
            try {
                windowManager.updateViewLayout(this, params);
            } catch (RuntimeException e) {
                KLog.e(TAG, "update failed", e);
            }
        }
    }

    private int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
