/*
 * Builds the app's OkHttp client and reacts to server responses. createHttpClient chains a body
 * logger, a custom status-code interceptor and a 401 interceptor, and each of them passes the
 * response back unchanged after acting on it. Code 800 or 801 sets AppConstants.loginFlag and
 * restarts MainActivity, 802 shows the body's data as a toast, and 803 navigates by message. A 401
 * shows a re-login dialog, throttled through AppConstants.lastSyncTime. Redirects and dialogs
 * target the top activity from ActivityStack, and the dialog is posted to the main looper because
 * interceptors may run off the main thread.
 */
package com.zalneno.gzoncloud.core;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.data.model.base.BodyResponse;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.common.AccountCleaner;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.AppRouter;
import com.zalneno.gzoncloud.view.common.ResponseParser;
import com.zalneno.gzoncloud.view.common.ThreadStringHolder;

public class SessionManager {
   /**
	 * 登出
	 */
	void logout() {
		  // Resets the data store through recreateDataStore before clearing verified info and the
		  // stored lastappkey.
		  AndroidApplication.getInstance().recreateDataStore(); //重建表
		  AccountCleaner.clearVerifiedInfo();
		  
		  if (AppConstants.prefs.contains("lastappkey")) {
			  AppConstants.prefs.remove("lastappkey");
		  }
	   }

	/**
	 * If building the interceptor chain throws, the error is printed and the plain client created
	 * above is returned with no interceptors. Application interceptors run in the order they were
	 * added, so on the way back the 401 check sees the response first, then the status check, and
	 * the logger last.
	 */
	public static OkHttpClient createHttpClient() {
		try {
			OkHttpClient client = new OkHttpClient();
			try {
				HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
				loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
				client = new OkHttpClient.Builder()
						.addInterceptor(loggingInterceptor)
						.addInterceptor(statusInterceptor)
						.addInterceptor(unauthorizedInterceptor)
						.build();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return client;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

  /**
   * 根据自定义状态码处理响应
   */
  private static Interceptor statusInterceptor = chain -> {
     Response originalResponse = chain.proceed(chain.request());

     // Every branch only has side effects and returns the response untouched; codes not listed
     // here fall through unchanged.
     if(originalResponse.code() == AppConstants.CODE_800) {
        applyLoginFlag(true);
        return originalResponse;
     }
     else if(originalResponse.code() == AppConstants.CODE_801) {
        applyLoginFlag(false);
        return originalResponse;
     }
     else if(originalResponse.code() == AppConstants.CODE_802) {
			 BodyResponse body = ResponseParser.parseBodyResponse(originalResponse);
			if(null != body && null != body.getData()){
				AppRouter.showToast(body.getData());
			}

			return originalResponse;
		 }
      
     else if(originalResponse.code() == AppConstants.CODE_803) {
			 AppRouter.navigateByMessage(originalResponse);

       return originalResponse;
     }

    return originalResponse;
   };
  /**
   * The flag is set before redirecting, so it already holds the new value when MainActivity
   * restarts.
   */
  private static void applyLoginFlag(boolean status) {
	  AppConstants.loginFlag = status;
	  redirectToMain();
  }

  static void redirectToMain() {
	  Activity topActivity = ActivityStack.getTop();
	  Activity mainActivity = ActivityStack.findByClass(MainActivity.class);//非TOP
	  
	  // Nothing to start from when no activity is tracked.
	  if (null == topActivity) {
		  return;
	  }

	  // When MainActivity is on top, every tracked MainActivity is finished and a fresh one is
	  // started; otherwise a new one is started above the current top.
	  if (topActivity != mainActivity) {
	  	 topActivity.startActivity(new Intent(topActivity,MainActivity.class));
	  } else {
		  ActivityStack.finishByClass(MainActivity.class);
		  topActivity.startActivity(new Intent(topActivity,MainActivity.class));
	  }
  }

  private static Interceptor unauthorizedInterceptor = chain -> {
		Response originalResponse = chain.proceed(chain.request());

		/**
		 * 401时提示重新登录，5秒内重复的401不再提示
		 */
		if (originalResponse.code() == AppConstants.HTTP_UNAUTHORIZED) {
			// Zero means no 401 has been seen yet, so the first one always prompts.
			if (AppConstants.lastSyncTime == 0) {
				AppConstants.lastSyncTime = TimeUtils.getNowMills();
				showSingleLoginDialog();

                return originalResponse;
			} else {
				// Span is measured in seconds. Example: a first 401 at 0 s shows the dialog; one
				// at 3 s gives span 3, shows no dialog and moves lastSyncTime to 3 s; one at 7 s
				// gives span 4, so still no dialog. Every 401 resets the timer, so steady 401s
				// arriving no more than 5 s apart never prompt again.
				long span = TimeUtils.getTimeSpan(TimeUtils.getNowMills(), AppConstants.lastSyncTime, TimeConstants.SEC);

				if (span > 5) {
					AppConstants.lastSyncTime = TimeUtils.getNowMills();
					showSingleLoginDialog();

                    return originalResponse;
				}

				AppConstants.lastSyncTime = TimeUtils.getNowMills();
			}
		}

		return originalResponse;
	};

	static void showSingleLoginDialog() {
		final Context topActivity = ActivityStack.getTop();
		final Activity mainActivity = ActivityStack.findByClass(MainActivity.class);

		if (topActivity == null) {
			return;
		}

		// The top activity and MainActivity are captured before posting, and the dialog is built
		// on the main looper.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable(){
			@Override
			public void run() {
				new MaterialDialog.Builder(topActivity)
						.title(R.string.dialog_title)
						.content(R.string.dialog_singlelogin_tip)
						.positiveText(R.string.dialog_ok)
						.negativeText(R.string.dialog_cancel)
						.onPositive((dialog, which) -> {
							// Compares by reference; when no MainActivity is tracked, mainActivity
							// is null and every tracked activity is finished.
							ActivityStack.finishOthers(mainActivity);
							goToLogin(topActivity);
						})
						.onNegative((dialog, which) -> {
							goToMain(topActivity);
							dialog.dismiss();
						})
						.show();
			}
		});
	}

	/**
	 * Clears the session data before starting LoginActivity from the captured context.
	 */
	static void goToLogin(Context context) {
		AccountCleaner.logout(context);
		AccountCleaner.deleteAuthorizedApps();
		AccountCleaner.clearVerifiedInfo();

		context.startActivity(new Intent(context, LoginActivity.class));
	}

	static void goToMain(Context context) {
		AccountCleaner.logout(context);
		AccountCleaner.deleteAuthorizedApps();
		AccountCleaner.clearVerifiedInfo();
		// Finishes every tracked activity, then starts a new MainActivity from the given context.
		ActivityStack.finishAll();
		context.startActivity(new Intent(context, MainActivity.class));
	}

	private static Interceptor responseLogInterceptor = chain -> {
		Response response = chain.proceed(chain.request());

		// Reads the whole body into a string, prints it and stores it for the current thread in
		// ThreadStringHolder.
		String responseBody = response.body().string();
		System.out.println(responseBody);
		ThreadStringHolder.setThreadValue(responseBody);
		return response;
	 };
}
