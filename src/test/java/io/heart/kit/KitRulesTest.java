/*
 * Robolectric tests of the kit's base classes. One checks that a BaseActivity receives EventBus
 * posts only between setup and destroy, one that NoDoubleClickListener drops a second click inside
 * its delay window, and one that LiveDataBus delivers a post only to observers of the same key.
 * The nested view model and activity are the smallest concrete BaseActivity the tests can build,
 * and both the EventBus and LiveDataBus tests use that activity.
 */
package io.heart.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.base.BaseModel;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.adapter.BaseViewAdapter;
import io.heart.kit.base.livedatas.BusEvent;
import io.heart.kit.base.livedatas.LiveDataBus;
import io.heart.kit.databinding.ItemSingleTypeBinding;
import io.heart.kit.utils.NoDoubleClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KitRulesTest {

    /**
     * The view model also implements BaseViewAdapter.Presenter with empty click handlers, so it
     * can be supplied for the layout's presenter binding variable.
     */
    public static class PresenterViewModel extends BaseViewModel<BaseModel> implements BaseViewAdapter.Presenter {
        public PresenterViewModel(Application application) {
            super(application);
        }

        @Override
        public void onItemClick(int position, Object item) {
        }

        @Override
        public void onItemClick(int position) {
        }
    }

    /**
     * Supplies BaseActivity with the item_single_type layout, BR.presenter as the binding variable
     * id, and a view model built by the Android factory, which is needed because the view model's
     * constructor takes an Application.
     */
    public static class BoundActivity extends BaseActivity<ItemSingleTypeBinding, PresenterViewModel> {
        @Override
        public int initContentView(Bundle savedInstanceState) {
            return R.layout.item_single_type;
        }

        @Override
        public int initVariableId() {
            return BR.presenter;
        }

        @Override
        public PresenterViewModel initViewModel() {
            return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                    .get(PresenterViewModel.class);
        }

        /**
         * Collects every String that EventBus delivers to this activity through onEvent.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void aScreenGetsEventBusEventsOnlyWhileItLives() {
        // setup() takes the activity through create, start and resume, so it is subscribed when
        // "agree" is posted.
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        EventBus.getDefault().post("agree");
        // After destroy the activity must no longer be subscribed, so "later" must not reach
        // onEvent.
        controller.pause().stop().destroy();
        EventBus.getDefault().post("later");
        assertTrue(controller.get().events.contains("agree"));
        assertFalse(controller.get().events.contains("later"));
    }

    @Test
    public void quickSecondClickIsSwallowed() {
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        // The two clicks happen with no time passing between them, so only the first calls
        // onNoDoubleClick.
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
        // Moves the paused main looper's clock forward by exactly the listener's delay, so the
        // third click falls outside the window and counts, bringing the total to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NoDoubleClickListener.MIN_CLICK_DELAY_TIME));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void liveDataBusDeliversToTheObserversOfItsKey() {
        BoundActivity activity = Robolectric.buildActivity(BoundActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        // The activity is resumed after setup(), so an observer tied to it is active and receives
        // values.
        LiveDataBus.get().with("account_change", BusEvent.class).observe(activity, event -> got.add(event.event));
        // This post uses a different key, so the "account_change" observer must never see it.
        LiveDataBus.get().with("other", BusEvent.class).postValue(new BusEvent("other", false));
        LiveDataBus.get().with("account_change", BusEvent.class).postValue(new BusEvent("conflict", true));
        // postValue delivers on the main looper, so nothing reaches the observer until the looper
        // is idled. The single "conflict" entry proves that only the matching key was delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals("conflict", got.get(0));
    }
}
