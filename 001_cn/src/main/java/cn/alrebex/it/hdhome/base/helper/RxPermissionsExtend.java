/*
 * Wraps the RxPermissions request flow in two dialogs. Before the system prompt appears, a
 * confirmation dialog explains why the still-missing permissions are needed, and after a permanent
 * denial a second dialog offers the app's settings page. request() filters out granted
 * permissions, turns the rest into explanatory text and shows the explanation dialog; only on
 * confirmation does it ask the system, whose combined result either passes through or leads to the
 * settings dialog. Each dialog reports through a PublishSubject that emits one Boolean and then
 * completes. The text set with message() and the activity captured at construction are shared by
 * these steps.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.R;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * 请求权限的扩展类
 */
public class RxPermissionsExtend extends RxPermissions {


    /**
     * Host used for resource lookup and for the settings dialog. When built from a fragment, this
     * is whatever getActivity() returned at that moment, which is null for a fragment that is not
     * yet attached.
     */
    private Activity mActivity;
    /**
     * Custom explanation text. When null or empty, request() builds the text from the built-in
     * per-permission hints instead.
     */
    private String   mMessage;


    public RxPermissionsExtend(@NonNull FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }


    public RxPermissionsExtend(@NonNull Fragment fragment) {
        super(fragment);
        mActivity = fragment.getActivity();
    }


    /**
     * Sets a text that replaces every built-in hint in the pre-request dialog, and returns this so
     * it can be chained before request().
     */
    public RxPermissionsExtend message(String message) {
        mMessage = message;
        return this;
    }


    public RxPermissionsExtend message(int message) {
        // Resolves the string resource through mActivity, so a non-null host activity is needed at
        // call time.
        mMessage = mActivity.getString(message);
        return this;
    }


    /**
     * Emits one Boolean: true when the combined system result is granted, and false when the
     * explanation dialog is cancelled, when a denial still allows asking again, or after either
     * button of the settings dialog.
     */
    @Override
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromArray(permissions)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull String s) {
                        // Only permissions not yet granted feed the explanation text; granted ones
                        // still go to the system request further down.
                        return !isGranted(s);
                    }
                })
                .toList()
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull List<String> strings) {
                        // An empty string tells the next step to skip the explanation dialog. It
                        // appears when nothing is missing, and also when every missing permission
                        // falls outside the four cases below, since those add no text.
                        if (strings.isEmpty()) {
                            return "";
                        } else if (TextUtils.isEmpty(mMessage)) {
                            // Hints are appended back to back in request order, so missing CAMERA
                            // and RECORD_AUDIO give the camera hint followed directly by the audio
                            // hint.
                            StringBuilder sb = new StringBuilder();
                            for (String s : strings) {
                                int strId = 0;
                                switch (s) {
                                    case Manifest.permission.CAMERA:
                                        strId = R.string.req_camera_per_scan_qr_code_hint;
                                        break;
                                    // 存储权限
                                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                        strId = R.string.req_sd_per_sd_info;
                                        break;
                                    //录音权限
                                    case Manifest.permission.RECORD_AUDIO:
                                        strId = R.string.req_permission_audio_hint;
                                        break;
                                    //定位权限
                                    case Manifest.permission.ACCESS_FINE_LOCATION:
                                        strId = R.string.req_location_per_gps_info;
                                        break;
                                }
                                // A permission not matched by the switch leaves strId at 0 and
                                // contributes nothing.
                                if (strId != 0) {
                                    sb.append(AppTrace.getContext().getString(strId));
                                }
                            }
                            return sb.toString();
                        } else {
                            return mMessage;
                        }
                    }
                })
                .toObservable()
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull String s) {
                        // Empty text goes straight on with true, so no dialog is shown before the
                        // system request.
                        if (TextUtils.isEmpty(s)) {
                            return Observable.just(true);
                        } else {
                            return showRequestDialog(s);
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                        // false here means the explanation dialog was cancelled, and the system is
                        // never asked.
                        if (aBoolean) {
                            // Asks for the full original array, not just the filtered list, and
                            // combines all answers into one Permission whose granted flag is true
                            // only when all of them are granted.
                            return RxPermissionsExtend.super
                                    .requestEachCombined(permissions)
                                    .flatMap(new Function<Permission, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Permission permissionGroup) {
                                            // Branch order matters: a combined grant is checked
                                            // first, so the rationale flag is only consulted for a
                                            // denial.
                                            if (permissionGroup.granted) {
                                                // Always true pass-through
                                                return Observable.just(true);
                                            } else if (permissionGroup.shouldShowRequestPermissionRationale) {
                                                // Denied, but the system can still ask again
                                                return Observable.just(false);
                                            } else {
                                                // Oups permission has been denied, go to app settting
                                                return showSettingDialog(permissionGroup);
                                            }
                                        }
                                    });
                        } else {
                            return Observable.just(false);
                        }
                    }

                });
    }

    /**
     * Shows the explanation dialog on whatever ActivityUtils reports as the top activity. Returns
     * a subject that emits true on OK or false on Cancel, then completes. The dialog is shown
     * before the caller subscribes and is marked not cancelable.
     */
    private Observable<Boolean> showRequestDialog(String info) {
        final PublishSubject<Boolean> result = PublishSubject.create();
        CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity());
        dialog.setDialogTitle(R.string.request_permission)
                .setDialogMessage(info)
                .setDialogEnsure(R.string.okay_action)
                .setDialogCancel(R.string.cancel_action)
                .setDialogCancelable(false)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        result.onNext(true);
                        result.onComplete();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        result.onNext(false);
                        result.onComplete();
                    }
                })
                .show();

        return result;
    }

    /**
     * Builds a message from the denial tips of those names in the permission that are still not
     * granted, and shows it on mActivity. Both buttons emit false; OK first opens the app settings
     * through PermissionUtil, so the caller has to request again after the user returns.
     */
    private Observable<Boolean> showSettingDialog(Permission permissionGroup) {
        final PublishSubject<Boolean> result = PublishSubject.create();
        if (TextUtils.isEmpty(permissionGroup.name)) {
            result.onNext(false);
            result.onComplete();
        }

        // The name is split on commas so each part can be checked and mapped to its own tip. Parts
        // that are already granted, or are not among the four known permissions, add nothing to
        // the message.
        String[] name = permissionGroup.name.split(",");
        StringBuilder messageBuilder = new StringBuilder();
        if (name.length > 0) {
            for (String s : name) {
                if (!isGranted(s)) {
                    int strId = 0;
                    switch (s) {
                        case Manifest.permission.CAMERA:
                            strId = R.string.camera_permission_denied_tips2;
                            break;
                        // 存储权限
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            strId = R.string.write_storage_permission_denied_tips;
                            break;
                        //录音权限
                        case Manifest.permission.RECORD_AUDIO:
                            strId = R.string.record_audio_permission_denied_tips;
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            strId = R.string.access_location_permission_denied_tips;
                            break;
                    }
                    if (strId != 0) {
                        messageBuilder.append(AppTrace.getContext().getString(strId));
                    }
                }
            }

            String message = messageBuilder.toString();

            // Unlike showRequestDialog, this dialog is attached to mActivity, the host captured at
            // construction.
            CommonDialog dialog = new CommonDialog(mActivity);
            dialog.setDialogTitle(R.string.request_permission)
                    .setDialogMessage(message)
                    .setDialogEnsure(R.string.go_setting)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogCancelable(false)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            // Settings are opened before the result is emitted. The value is still
                            // false because nothing has been granted yet.
                            PermissionUtil.goToSetting(mActivity);
                            result.onNext(false);
                            result.onComplete();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            result.onNext(false);
                            result.onComplete();
                        }
                    })
                    .show();
        }

        return result;
    }
}
