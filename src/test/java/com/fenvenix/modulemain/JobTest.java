/*
 * Tests extend this class and run under Robolectric with App as the application. Each test gets
 * its own ApiServer before it begins. After it ends, its screens are finished and destroyed and
 * their last calls are given time to be answered. Static state that outlives a test is then reset:
 * ARouter, the RxJava schedulers, the EventBus default instance, the data singletons and the toast
 * throttle. Screens are started only through launch(), which records their controllers, and
 * settle() moves time forward and destroys whatever has finished. The helpers read what the
 * screens show and sign a user in through the app's own request path.
 */
package com.fenvenix.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.freedomspeak.SpeakApplication;
import com.fenvenix.modulemain.app.MainViewModelFactory;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.mediator_http.app.Injection;
import io.heart.mediator_http.net.HttpDataSourceImpl;
import io.heart.mediator_http.net.LocalDataSourceImpl;
import io.speak.apiserver.ApiServer;
import io.speak.mediator_bean.requestbean.LoginRequestBean;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh API stand-in for each test with the app pointed at it, and
 * helpers that act as the user and as the host (Robolectric) does: start the activity the app
 * asked for, let time pass, read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTest.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as on a device, so screens lay out as they show
public abstract class JobTest {

    /** The app, with ARouter in debug mode so that each test's application starts it afresh. */
    public static class App extends SpeakApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Called before super.attachBaseContext, so debug mode is already set when the
            // application's own start-up begins.
            ARouter.openDebug();
            super.attachBaseContext(base);
        }
    }

    protected ApiServer server;
    /**
     * Controllers of every activity started through launch(). destroyFinished() removes and
     * destroys the finished ones, and stopServer() finishes all that remain.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Set before any screen is launched, so the app's requests go to this test's server and
        // not to the previous one.
        System.setProperty("speak.api.host", server.host());
        // the app's toast helper drops a toast within 3 s (real time) of the last one: a new test is a new start
        Field lastToast = ToastUtil.class.getDeclaredField("lastShowToastTime");
        lastToast.setAccessible(true);
        lastToast.set(null, 0L);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() throws Exception {
        // the app closes: its screens are destroyed (and leave the app's activity stack),
        for (ActivityController<? extends Activity> screen : screens) {
            // Only finish() is called here. The actual pause, stop and destroy happen inside
            // settle() below, through destroyFinished().
            screen.get().finish();
        }
        settle(300); // and what they send on the way out is answered before the stand-in stops
        // Destroyed so that the next test's App can initialise ARouter again.
        ARouter.getInstance().destroy();
        System.clearProperty("speak.api.host");
        server.stop();
        // RxJava's timers (a splash or promo countdown) would fire into the next test
        io.reactivex.schedulers.Schedulers.shutdown();
        // Started again right away, so the next test can schedule work on these schedulers.
        io.reactivex.schedulers.Schedulers.start();
        // and this test's screens, never destroyed, would stay subscribed on the EventBus
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static default set to null, the next EventBus.getDefault() call builds a new
        // bus with no subscribers.
        bus.set(null, null);
        // the app's data singletons would carry one test's user into the next
        HttpDataSourceImpl.destroyInstance();
        LocalDataSourceImpl.destroyInstance();
        MainViewModelFactory.destroyInstance();
        ModelProviderManager.getModelManager().clearModel();
        // Cleared like the singletons above, so the factory holding this test's data is not reused
        // by the next test.
        Field instance = BaseDataFactory.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected BaseDataFactory model() {
        return Injection.provideBaseDataFactory();
    }

    /**
     * Lets main-thread work, timers and the stand-in's answers run for the given real time (RxJava's
     * timers and the network run on real threads), moving the main looper's clock along with it.
     * As the system does, a screen that finished is destroyed.
     */
    protected void settle(long millis) throws InterruptedException {
        // Each round moves the looper clock 50 ms but sleeps only 20 ms of real time, so the
        // looper runs ahead. For example, settle(300) makes about 15 rounds, roughly 750 ms of
        // looper time. The do-while runs at least one round even when millis is 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            destroyFinished();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A final idle runs whatever is already due without moving the clock, and any screen it
        // finished is then destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
    }

    private void destroyFinished() {
        // Iterates over a copy because finished screens are removed from the list inside the loop.
        // Removing from the list being iterated would throw ConcurrentModificationException.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                // Moved through pause, stop and destroy in that order, as the system would take a
                // finished activity down.
                screen.pause().stop().destroy();
            }
        }
    }

    /** The user leaves the app from this screen and comes back to it. */
    protected void reopen(Activity activity) throws InterruptedException {
        // Only screens started through launch() are found here. Any other activity is silently
        // ignored, though settle still runs afterwards.
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                // Runs onPause, onStop, onRestart, onStart and onResume in turn, so code tied to
                // returning to the app gets to run.
                screen.pause().stop().restart().start().resume();
            }
        }
        settle(300);
    }

    protected <T extends Activity> T launch(Class<T> type) throws InterruptedException {
        return launch(type, new Intent(app(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) throws InterruptedException {
        // Recorded before setup(), so a screen that finishes itself during creation is still
        // tracked and destroyed by settle.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        T activity = screen.setup().get();
        settle(300);
        return activity;
    }

    /** Starts the activity the app asked for last (as the system would), or returns null. */
    @SuppressWarnings("unchecked")
    protected Activity next() throws Exception {
        // getNextStartedActivity consumes the intent it returns, so a second call gives the one
        // after it, or null.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // An intent without a component cannot name a class to build, so it is treated the same as
        // no intent at all.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Taps a view as the user does: scrolled into sight where its screen scrolls, and only if it then lies in
     * the window's height (a pager's page slides in while drawing, which does not run here, so not its width).
     */
    protected void click(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the screen lays out its last change
        // Passing true asks the scrolling parents to bring the view into sight at once instead of
        // animating the scroll.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the vertical centre is checked. For example, a view 100 high at y 1880 in a
        // 1920-high window has its centre at 1930 and fails the check.
        assertTrue(view + " is below its window", view.isShown()
                && at[1] + view.getHeight() / 2 < view.getRootView().getHeight());
        view.performClick();
        settle(300);
    }

    protected void type(TextView view, String text) {
        // Sets the text directly; no key events are sent, so only listeners that react to text
        // changes see the input.
        view.setText(text);
    }

    protected Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so a dialog that is no longer showing is
        // reported as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the user sees in a window, top to bottom. */
    protected List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first view in a window that shows this text, or null. */
    protected static View findText(View view, String text) {
        // Unlike texts(), this also matches hidden views. A caller that needs a visible view must
        // check isShown() on the result.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in a window, or null. */
    protected static <T extends View> T findView(View view, Class<T> type) {
        // The root is checked first and the search then goes depth-first, so a match inside an
        // earlier child's subtree wins over a later sibling.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // Skips a hidden view together with its whole subtree. Children are visited in index order
        // and empty TextViews are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Logs the signed-in user into IM, as the code-login screen does after signing in. */
    protected void logIntoIm(UserInfoBean user) throws InterruptedException {
        EmClientRepository im = new EmClientRepository();
        // Registration is sent first and given 200 ms to be answered before the login. The login
        // itself is not awaited here, so callers settle afterwards if they depend on it.
        im.registerIM(user);
        settle(200);
        im.loginIM(user);
    }

    /** Signs a user in through the app's own code-login path, as LoginCodeActivity does. */
    protected LoginBean signIn(String phone) throws InterruptedException {
        List<HeartBaseResponse<?>> answers = new ArrayList<>();
        // Both answers go into one list in arrival order. The login request is sent only after the
        // code request has been answered, so index 0 is the code answer and index 1 the login.
        RequestHandler<HeartBaseResponse<?>> handler = new RequestHandler<HeartBaseResponse<?>>() {
            @Override
            public void onSucceed(HeartBaseResponse<?> result) {
                answers.add(result);
            }

            @Override
            public void onError(String errorMsg) {
                // An error is turned into an AssertionError that carries the message it was given.
                throw new AssertionError(errorMsg);
            }
        };
        model().requestCode(new PhoneRequestBean(phone), handler);
        awaitAnswers(answers, 1);
        model().requestLogin(new LoginRequestBean(phone, server.codeSentTo(phone), null, 1), handler);
        awaitAnswers(answers, 2);
        // The second answer's data is cast to LoginBean; any other response type would throw
        // ClassCastException here.
        LoginBean login = (LoginBean) answers.get(1).getData();
        // Passed to the model's updateLoginInfo before returning, so the caller gets a login the
        // app has already recorded.
        model().updateLoginInfo(login, true);
        return login;
    }

    private void awaitAnswers(List<?> answers, int count) throws InterruptedException {
        // Up to 200 rounds of settle(20), roughly four seconds of real time at least. The loop
        // stops early once count answers have arrived, and the assert then fails if they never
        // came.
        for (int i = 0; i < 200 && answers.size() < count; i++) {
            settle(20);
        }
        assertEquals(count, answers.size());
    }
}
