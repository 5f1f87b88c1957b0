/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry the
 * build uses serves. It asks Android for runtime permissions through a headless support fragment
 * and reports the answers as RxJava2 Observables, with the members this project calls.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = fragment.getActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mActivity.getPackageManager().isPermissionRevokedByPolicy(permission, mActivity.getPackageName());
    }

    /** 全部授予时发出true，否则false */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** 每个权限发出一个结果 */
    public Observable<Permission> requestEach(final String... permissions) {
        return ask(permissions).flatMap(Observable::fromIterable);
    }

    /** 合并成一个结果：name为逗号连接的权限名，全部授予才算granted */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return ask(permissions).map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(",", names), granted, rationale);
        });
    }

    /**
     * The dialog is asked for here, when a request method is called, and answered through a
     * PublishSubject, so a result that arrives before anyone subscribes is dropped; the library
     * asks only on subscription.
     */
    private Observable<List<Permission>> ask(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Permissions revoked by policy are not picked out first; the library answers them as
            // denied without showing a dialog.
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String p : permissions) {
                all.add(new Permission(p, true, false));
            }
            return Observable.just(all);
        }
        final PublishSubject<List<Permission>> subject = PublishSubject.create();
        RequestFragment fragment = (RequestFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, subject);
        return subject;
    }

    /** 无界面的fragment：发起请求并接收结果 */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private final Map<Integer, Object[]> pending = new HashMap<>();
        private int nextCode = REQUEST_CODE;

        void request(String[] permissions, PublishSubject<List<Permission>> subject) {
            // The library uses the one code 42 for every request; here each request takes the next
            // code, cut to 8 bits (42, 43, … 255, 0, …).
            int code = nextCode++ & 0xff;
            pending.put(code, new Object[]{permissions, subject});
            requestPermissions(permissions, code);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Object[] entry = pending.remove(requestCode);
            if (entry == null) {
                return;
            }
            PublishSubject<List<Permission>> subject = (PublishSubject<List<Permission>>) entry[1];
            List<Permission> result = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result.add(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onNext(result);
            subject.onComplete();
        }
    }
}
