// Stand-in for RxPermissions: emits whether all the asked permissions are granted, asking the user through a headless fragment when some are not.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once, on subscription when all are already granted, otherwise when the user answers. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            // Below Android M this emits the check's own result, while RxPermissions counts every
            // permission as granted there.
            if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                emitter.onNext(granted);
                emitter.onComplete();
                return;
            }
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            FragmentManager manager = activity.getFragmentManager();
            // A new fragment is added for each request here, while RxPermissions adds one when it
            // is constructed and reuses it.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        });
    }

    /** Asks for the permissions once it is attached and removes itself with the answer. */
    public static class PermissionsFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
