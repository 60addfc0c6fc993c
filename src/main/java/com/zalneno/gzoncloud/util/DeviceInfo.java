/*
 * Static helpers for device and process queries. getInstallationId keeps a per-install UUID in an
 * INSTALLATION file under the app's files directory and caches it in memory. readProcessName and
 * isMainProcess identify the current process. The remaining helpers check installed packages, open
 * a store page, read the manifest channel and detect large screens.
 */
package com.zalneno.gzoncloud.util;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
   
   /**
    * getPackageInfo throws NameNotFoundException for an absent package, and that maps to false.
    */
   public static boolean isPackageInstalled(Context context, String packageName) {
	  try {
		context
		.getPackageManager()
		.getPackageInfo(packageName, 0);
		return true;
	} catch (PackageManager.NameNotFoundException e) {
		return false;
	}
   }
   
   /**
    * 打开应用商店
    * @param context
    * @param packageName
    */
   public static void openMarket(Context context,String packageName) {
       // marketUri跳转至App的详情页
       Uri marketUri = Uri.parse("market://details?id=" + packageName);
       Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
       // If no app can handle market: URIs, the exception is printed and nothing opens.
       try {
           context.startActivity(intent);
       } catch (ActivityNotFoundException e) {
           e.printStackTrace();
       }
   }
   
   public static String readProcessName(int pid) {
       BufferedReader cmdlineReader = null;
       try {
           cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));

           // cmdline separates arguments with NUL bytes; trim removes characters at or below
           // U+0020, which drops trailing NULs. Any failure, including a missing /proc entry,
           // returns null.
           String processName = cmdlineReader.readLine();
           if (!TextUtils.isEmpty(processName)) {
               processName = processName.trim();
           }
           
           return processName;
       } catch (Throwable throwable) {
           throwable.printStackTrace();
       } finally {
           if (cmdlineReader != null) {
               try {
                   cmdlineReader.close();
               } catch (IOException exception) {
                   exception.printStackTrace();
               }
           }
       }
       
       return null;
   }

   private static String cachedInstallId;
   private final static String installationFileName = "INSTALLATION";
   //安装ID，首次调用时生成UUID并写入应用私有目录，之后从该文件读取
   public synchronized static String getInstallationId(Context context) {
	    // Synchronized so concurrent first calls create at most one file and one cached value.
	    if (cachedInstallId == null) {
	        File installation = new File(context.getFilesDir(), installationFileName);
	        try {
	            // The first run writes a random 36-character UUID; later calls and later launches
	            // read the same file back, so the ID lasts until the app's files are cleared.
	            if (!installation.exists()) {
	                writeInstallationFile(installation);
	            }

	            cachedInstallId = readInstallationFile(installation);
	        } catch (Exception e) {
	            // File errors are rethrown unchecked, so initCore fails instead of going on with a
	            // null ID.
	            throw new RuntimeException(e);
	        }
	    }
	    return cachedInstallId;
	 }
	 
	 
	 private static String readInstallationFile(File installation) throws IOException {
	 	RandomAccessFile f = new RandomAccessFile(installation, "r");
	    // Reads the whole file; the bytes decode with the platform default charset, the same one
	    // writeInstallationFile used to encode them.
	    byte[] bytes = new byte[(int) f.length()];
	    f.readFully(bytes);
	    f.close();
	    return new String(bytes);
	 }
	 
	 private static void writeInstallationFile(File installation) throws IOException {
	 	try (FileOutputStream out = new FileOutputStream(installation)) {
	        String id = UUID.randomUUID().toString();
	        out.write(id.getBytes());
	    }
	 }
	 
	 public static boolean isMainProcess(Context context) {
		 ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

		 List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		 String mainProcessName = context.getPackageName();
		 int myPid = android.os.Process.myPid();
		 for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			 // True only when this pid runs under a process named exactly the package name; a
			 // process whose name adds a suffix such as :remote doesn't match.
			 if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				 return true;
			 }
		 }
		 return false;
	 }
	 
	 /**
	  * 获取清单meta-data中的渠道号
	  * @return 渠道号，找不到包信息时为空字符串
	  */
	    public static String getChannel(Context context) {
	        try {
	            PackageManager pm = context.getPackageManager();
	            ApplicationInfo appInfo = pm
	                    .getApplicationInfo(context.getPackageName(),
	                            PackageManager.GET_META_DATA);
	            // When the channel key is missing, Bundle.getString returns null, not the empty
	            // string.
	            return appInfo.metaData.getString("channel");
	        } catch (PackageManager.NameNotFoundException e) {
	            return "";
	        }
	    }


	public static boolean isTablet(Context context) {
		// Masks out the screen-size bits; LARGE and XLARGE pass, so normal and small screens
		// return false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
