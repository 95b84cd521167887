/*
 * Builds every view model of this module from one shared Application, the most recently supplied
 * FragmentActivity and one BaseDataFactory. getInstance lazily creates a single factory with
 * double-checked locking and replaces the static activity on every call, so a view model receives
 * whichever activity was passed last before it was created. create compares the requested class
 * against a fixed list in order and builds the first match from the three shared values. It throws
 * IllegalArgumentException when nothing matches. destroyInstance drops the singleton, so the next
 * getInstance builds a new one.
 */
package com.fenvenix.modulemain.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvenix.modulemain.viewmodel.AnswerHistoryViewModel;
import com.fenvenix.modulemain.viewmodel.AnswerListViewModel;
import com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel;
import com.fenvenix.modulemain.viewmodel.AppUpdateViewModel;
import com.fenvenix.modulemain.viewmodel.AvatarViewModel;
import com.fenvenix.modulemain.viewmodel.ChangeChannelLabelViewModel;
import com.fenvenix.modulemain.viewmodel.ChangeChannelNameViewModel;
import com.fenvenix.modulemain.viewmodel.ChangeDescViewModel;
import com.fenvenix.modulemain.viewmodel.ChangeNameViewModel;
import com.fenvenix.modulemain.viewmodel.ChannelLabelViewModel;
import com.fenvenix.modulemain.viewmodel.ChannelNameViewModel;
import com.fenvenix.modulemain.viewmodel.ChannelViewModel;
import com.fenvenix.modulemain.viewmodel.CreateRoomViewModel;
import com.fenvenix.modulemain.viewmodel.FeedbackViewModel;
import com.fenvenix.modulemain.viewmodel.FollowViewModel;
import com.fenvenix.modulemain.viewmodel.GreetRecordViewModel;
import com.fenvenix.modulemain.viewmodel.GreetViewModel;
import com.fenvenix.modulemain.viewmodel.GuideViewModel;
import com.fenvenix.modulemain.viewmodel.HistoryChannelViewModel;
import com.fenvenix.modulemain.viewmodel.IntroductionViewModel;
import com.fenvenix.modulemain.viewmodel.InviteCodeViewModel;
import com.fenvenix.modulemain.viewmodel.InviteFriendViewModel;
import com.fenvenix.modulemain.viewmodel.InviteListViewModel;
import com.fenvenix.modulemain.viewmodel.InviteSearchViewModel;
import com.fenvenix.modulemain.viewmodel.InviteShareViewModel;
import com.fenvenix.modulemain.viewmodel.InviteViewModel;
import com.fenvenix.modulemain.viewmodel.KickOutViewModel;
import com.fenvenix.modulemain.viewmodel.LoadingViewModel;
import com.fenvenix.modulemain.viewmodel.LoginCodeViewModel;
import com.fenvenix.modulemain.viewmodel.LoginPhoneViewModel;
import com.fenvenix.modulemain.viewmodel.LoginViewModel;
import com.fenvenix.modulemain.viewmodel.LoginWXViewModel;
import com.fenvenix.modulemain.viewmodel.MainViewModel;
import com.fenvenix.modulemain.viewmodel.MatchLinkViewModel;
import com.fenvenix.modulemain.viewmodel.MatchSuccessViewModel;
import com.fenvenix.modulemain.viewmodel.MessageViewModel;
import com.fenvenix.modulemain.viewmodel.MineViewModel;
import com.fenvenix.modulemain.viewmodel.MoreViewModel;
import com.fenvenix.modulemain.viewmodel.NearFragmentViewModel;
import com.fenvenix.modulemain.viewmodel.NormalMultipleViewModel;
import com.fenvenix.modulemain.viewmodel.NormalViewModel;
import com.fenvenix.modulemain.viewmodel.OnlineViewModel;
import com.fenvenix.modulemain.viewmodel.PersonInfoViewModel;
import com.fenvenix.modulemain.viewmodel.PrivateCommitViewModel;
import com.fenvenix.modulemain.viewmodel.PrivateViewModel;
import com.fenvenix.modulemain.viewmodel.ProfileViewModel;
import com.fenvenix.modulemain.viewmodel.ProvinceViewModel;
import com.fenvenix.modulemain.viewmodel.PublishViewModel;
import com.fenvenix.modulemain.viewmodel.PublishedViewModel;
import com.fenvenix.modulemain.viewmodel.QuestionViewModel;
import com.fenvenix.modulemain.viewmodel.RecorderSendViewModel;
import com.fenvenix.modulemain.viewmodel.RemoveViewModel;
import com.fenvenix.modulemain.viewmodel.SampleWebViewModel;
import com.fenvenix.modulemain.viewmodel.SearchViewModel;
import com.fenvenix.modulemain.viewmodel.SecertViewModel;
import com.fenvenix.modulemain.viewmodel.SettingViewModel;
import com.fenvenix.modulemain.viewmodel.SexSelectViewModel;
import com.fenvenix.modulemain.viewmodel.ShareImageViewModel;
import com.fenvenix.modulemain.viewmodel.ShareViewModel;
import com.fenvenix.modulemain.viewmodel.ShieldListViewModel;
import com.fenvenix.modulemain.viewmodel.SpeakChatViewModel;
import com.fenvenix.modulemain.viewmodel.SpeakToDialogViewModel;
import com.fenvenix.modulemain.viewmodel.SpeakToViewModel;
import com.fenvenix.modulemain.viewmodel.SplashViewModel;
import com.fenvenix.modulemain.viewmodel.SystemMessageViewModel;
import com.fenvenix.modulemain.viewmodel.WebviewFragmentViewModel;
import com.fenvenix.modulemain.viewmodel.speak.ChannelSwitchViewModel;
import com.fenvenix.modulemain.viewmodel.speak.MatchFragmentViewModel;
import com.fenvenix.modulemain.viewmodel.speak.MyFragmentViewModel;
import com.fenvenix.modulemain.viewmodel.speak.SpeakRoomViewModel;
import com.fenvenix.modulemain.viewmodel.speak.SpeakSettingViewModel;

import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.mediator_http.app.Injection;

/**
 * Extends NewInstanceFactory so it can be handed to ViewModelProvider, which calls create only
 * when its store holds no instance for the requested key; caching is done by the provider, not
 * here.
 */
public class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile, so a thread that sees a non-null value in the first, unlocked check of getInstance
     * also sees a fully constructed factory. The lint suppression covers this static field, which
     * through the factory keeps a reference to the Application.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MainViewModelFactory INSTANCE;
    /**
     * Static and separate from the singleton: every getInstance call overwrites it, even when
     * INSTANCE already exists, and destroyInstance leaves it untouched.
     */
    private static FragmentActivity mActivity;

    /**
     * Taken from the first getInstance call and kept for the life of this factory; every view
     * model receives it as its Application.
     */
    private final Application mApplication;
    /**
     * The one data source passed to every view model this factory creates.
     */
    private final BaseDataFactory mBaseDataFactory;

    /**
     * The application argument is used only on the call that builds the singleton; later calls
     * ignore it and only update mActivity. Example: getInstance(app, A) followed by
     * getInstance(app, B) returns the same factory, and view models created after the second call
     * receive B.
     */
    public static MainViewModelFactory getInstance(Application application, FragmentActivity activity) {
        // Set before the null check and outside the lock, so the activity is updated on every
        // call.
        mActivity = activity;
        if (INSTANCE == null) {
            synchronized (MainViewModelFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a factory.
                if (INSTANCE == null) {
                    // The data factory is fetched from Injection only here, so every view model
                    // built by this factory shares the same BaseDataFactory until destroyInstance.
                    INSTANCE = new MainViewModelFactory(application, Injection.provideBaseDataFactory());
                }
            }
        }

        // Returns the same factory to every caller until destroyInstance clears it.
        return INSTANCE;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private MainViewModelFactory(Application application, BaseDataFactory baseDataFactory) {
        mApplication = application;
        mBaseDataFactory = baseDataFactory;
    }

    public BaseDataFactory getmBaseDataFactory() {
        return mBaseDataFactory;
    }

    /**
     * Returns the static activity from the latest getInstance call, which may differ from the one
     * in use when this factory was built.
     */
    public FragmentActivity getmActivity() {
        return mActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {


        // Because this is the first branch, a request for any type that CreateRoomViewModel
        // extends or implements is answered with a CreateRoomViewModel.
        if (modelClass.isAssignableFrom(CreateRoomViewModel.class)) {
            return (T) new CreateRoomViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        // Every branch passes the same three fields, so each listed class needs a constructor
        // taking Application, FragmentActivity and BaseDataFactory in that order.
        if (modelClass.isAssignableFrom(ChannelLabelViewModel.class)) {
            // The cast to T is unchecked; it holds because this branch is taken only when T is
            // ChannelLabelViewModel or one of its supertypes.
            return (T) new ChannelLabelViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MoreViewModel.class)) {
            return (T) new MoreViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MineViewModel.class)) {
            return (T) new MineViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(KickOutViewModel.class)) {
            return (T) new KickOutViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(InviteViewModel.class)) {
            return (T) new InviteViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(RemoveViewModel.class)) {
            return (T) new RemoveViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(OnlineViewModel.class)) {
            return (T) new OnlineViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(InviteListViewModel.class)) {
            return (T) new InviteListViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Classes from the speak subpackage are mixed into the same sequence; position in the
        // list, not package, decides precedence.
        if (modelClass.isAssignableFrom(SpeakSettingViewModel.class)) {
            return (T) new SpeakSettingViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChannelSwitchViewModel.class)) {
            return (T) new ChannelSwitchViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // When one listed class extends another, a request for the parent is answered by whichever
        // of the two comes first. The parent's branch must therefore come before any of its
        // subclasses for the parent request to get its own type.
        if (modelClass.isAssignableFrom(NormalViewModel.class)) {
            return (T) new NormalViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChannelNameViewModel.class)) {
            return (T) new ChannelNameViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChangeChannelNameViewModel.class)) {
            return (T) new ChangeChannelNameViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChangeChannelLabelViewModel.class)) {
            return (T) new ChangeChannelLabelViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChangeNameViewModel.class)) {
            return (T) new ChangeNameViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChangeDescViewModel.class)) {
            return (T) new ChangeDescViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(FollowViewModel.class)) {
            return (T) new FollowViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(LoginCodeViewModel.class)) {
            return (T) new LoginCodeViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SystemMessageViewModel.class)) {
            return (T) new SystemMessageViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(PersonInfoViewModel.class)) {
            return (T) new PersonInfoViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MessageViewModel.class)) {
            return (T) new MessageViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Each call that reaches a branch builds a new instance; reuse across configuration
        // changes comes from ViewModelProvider's store, and this factory keeps no reference to
        // what it returns.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SettingViewModel.class)) {
            return (T) new SettingViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Each view model receives the activity that is current when create runs; a later
        // getInstance call with another activity does not reach view models already built.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ShieldListViewModel.class)) {
            return (T) new ShieldListViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(NormalMultipleViewModel.class)) {
            return (T) new NormalMultipleViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(LoginPhoneViewModel.class)) {
            return (T) new LoginPhoneViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(LoginWXViewModel.class)) {
            return (T) new LoginWXViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ChannelViewModel.class)) {
            return (T) new ChannelViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(WebviewFragmentViewModel.class)) {
            return (T) new WebviewFragmentViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Classes whose names share a stem, such as WebviewFragmentViewModel and
        // SampleWebViewModel here or PublishViewModel and PublishedViewModel below, do not
        // interfere, since matching is by type, not by name.
        if (modelClass.isAssignableFrom(SampleWebViewModel.class)) {
            return (T) new SampleWebViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(PrivateViewModel.class)) {
            return (T) new PrivateViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(PrivateCommitViewModel.class)) {
            return (T) new PrivateCommitViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(AppUpdateViewModel.class)) {
            return (T) new AppUpdateViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(LoadingViewModel.class)) {
            return (T) new LoadingViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(InviteSearchViewModel.class)) {
            return (T) new InviteSearchViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(NearFragmentViewModel.class)) {
            return (T) new NearFragmentViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ProvinceViewModel.class)) {
            return (T) new ProvinceViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(AvatarViewModel.class)) {
            return (T) new AvatarViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SecertViewModel.class)) {
            return (T) new SecertViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            return (T) new FeedbackViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(SpeakToViewModel.class)) {
            return (T) new SpeakToViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(InviteCodeViewModel.class)) {
            return (T) new InviteCodeViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(PublishViewModel.class)) {
            return (T) new PublishViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(PublishedViewModel.class)) {
            return (T) new PublishedViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(RecorderSendViewModel.class)) {
            return (T) new RecorderSendViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SexSelectViewModel.class)) {
            return (T) new SexSelectViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SpeakToDialogViewModel.class)) {
            return (T) new SpeakToDialogViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Class objects are compared one branch at a time, so the work in create grows with the
        // position of the requested class; classes near the end, like these, go through most of
        // the earlier checks first.
        if (modelClass.isAssignableFrom(SpeakRoomViewModel.class)) {
            return (T) new SpeakRoomViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MatchFragmentViewModel.class)) {
            return (T) new MatchFragmentViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(GreetViewModel.class)) {
            return (T) new GreetViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(SpeakChatViewModel.class)) {
            return (T) new SpeakChatViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MatchSuccessViewModel.class)) {
            return (T) new MatchSuccessViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(MatchLinkViewModel.class)) {
            return (T) new MatchLinkViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(GreetRecordViewModel.class)) {
            return (T) new GreetRecordViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(AnswerQuickViewModel.class)) {
            return (T) new AnswerQuickViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(AnswerHistoryViewModel.class)) {
            return (T) new AnswerHistoryViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ShareViewModel.class)) {
            return (T) new ShareViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(AnswerListViewModel.class)) {
            return (T) new AnswerListViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(QuestionViewModel.class)) {
            return (T) new QuestionViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(ShareImageViewModel.class)) {
            return (T) new ShareImageViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(InviteFriendViewModel.class)) {
            return (T) new InviteFriendViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(IntroductionViewModel.class)) {
            return (T) new IntroductionViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        if (modelClass.isAssignableFrom(InviteShareViewModel.class)) {
            return (T) new InviteShareViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(GuideViewModel.class)) {
            return (T) new GuideViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        if (modelClass.isAssignableFrom(HistoryChannelViewModel.class)) {
            return (T) new HistoryChannelViewModel(mApplication, mActivity, mBaseDataFactory);
        }

        // This is the last branch, so a request that gets past it matches none of the listed
        // classes.
        if (modelClass.isAssignableFrom(MyFragmentViewModel.class)) {
            return (T) new MyFragmentViewModel(mApplication, mActivity, mBaseDataFactory);
        }
        // Thrown for any class not covered above; ViewModelProvider.get passes it on to its
        // caller, so a missing branch fails when that view model is first requested.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

    /**
     * Clears only the singleton, not mActivity. The next getInstance builds a new factory with
     * whatever application it is given and asks Injection for a data factory again. View models
     * already created keep the values they were built with.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

}
