package com.fenvenix.freedomspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.heart.config.http.constants.ApiConstant;
import io.heart.http.HttpConfiguration;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpeakApplicationTest {

    @Test
    public void startsAndTracksActivities() {
        SpeakApplication app = (SpeakApplication) RuntimeEnvironment.getApplication();
        // onCreate ran through: the static instance and context are set, ARouter is up
        assertSame(app, BaseApp.getApplication());
        assertSame(app, SpeakApplication.context);
        assertNull(ARouter.getInstance().build("/no/such").navigation());
        // the network delegate ran
        assertTrue(HttpConfiguration.getBuilder().getHost() instanceof ApiConstant);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), AppManager.getAppManager().getCurrentActivity());
        assertTrue(app.isFrant());
        assertSame(controller.get(), app.getCurrentActivity());
        // the refresh header and footer the application set as defaults
        SmartRefreshLayout refresh = new SmartRefreshLayout(controller.get());
        controller.get().setContentView(refresh);
        assertTrue(refresh.getRefreshHeader() instanceof MaterialHeader);
        assertTrue(refresh.getRefreshFooter() instanceof ClassicsFooter);
        controller.pause().stop().destroy();
        assertNull(AppManager.getAppManager().getCurrentActivity());
        assertEquals(false, app.isFrant());
    }
}
