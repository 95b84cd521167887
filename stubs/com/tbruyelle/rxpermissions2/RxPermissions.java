package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, JitPack only). Permissions
 * already granted answer at once; the others are asked for from Android through a headless
 * fragment of the activity, and the observable emits when the user (the host, under Robolectric)
 * answers. Subscribe on the main thread.
 */
public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions)
                .buffer(permissions.length)
                .map(list -> {
                    for (Permission permission : list) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return !list.isEmpty();
                }));
    }

    /**
     * Emits once, all permissions combined: granted when all are, rationale when any needs one.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions)
                .buffer(permissions.length)
                .map(list -> {
                    List<String> names = new ArrayList<>();
                    boolean granted = !list.isEmpty();
                    boolean rationale = false;
                    for (Permission permission : list) {
                        names.add(permission.name);
                        granted &= permission.granted;
                        rationale |= permission.shouldShowRequestPermissionRationale;
                    }
                    return new Permission(TextUtils.join(", ", names), granted, rationale);
                }));
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (isRevoked(permission)) {
                answers.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            RxPermissionsFragment headless = fragment();
            AsyncSubject<Permission> subject = headless.getSubjectByPermission(permission);
            if (subject == null) {
                toRequest.add(permission);
                // This stub uses an AsyncSubject, so an answer that arrives before anyone
                // subscribes is still delivered; the library uses a PublishSubject here.
                subject = AsyncSubject.create();
                headless.setSubjectForPermission(permission, subject);
            }
            answers.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment().requestPermissions(toRequest.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(answers));
    }

    private RxPermissionsFragment fragment() {
        if (fragment == null) {
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            if (existing instanceof RxPermissionsFragment) {
                fragment = (RxPermissionsFragment) existing;
            } else {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
        }
        return fragment;
    }
}
