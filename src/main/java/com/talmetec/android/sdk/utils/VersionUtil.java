/*
 * Compares dotted numeric version strings and reads the running app's version name and code from
 * PackageManager. compareVersion works field by field as integers. It returns 0 for equal strings,
 * for versions that differ only by trailing zeros, and for any input that fails to parse. Both
 * version getters share getPackageInfo, which returns null if the lookup throws.
 */
package com.talmetec.android.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talmetec.android.sdk.SensorsDataAPI;

public class VersionUtil {
    /**
     * 比较版本号的大小,前者大则返回1,后者大返回-1,相等或解析失败则返回0
     */
    public static int compareVersion(String version1, String version2) {
        try {
            // A null version1 throws here and is caught, giving 0.
            if (version1.equals(version2)) {
                return 0;
            }
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            // 取多少个进行判断就要看版本号位数少的那个
            int minLen = Math.min(version1Array.length, version2Array.length);
            // 当前位的差值
            int diff = 0;
            int i;
            // 先根据第一个判断,如果相同就根据第二个,如果不相同就直接返回,
            // 如果相同就继续判断第三个,相同就按第四个,以此类推
            for (i = 0; i < minLen; i++) {
                // Fields are compared as integers, so 1.10 is greater than 1.9.
                diff = Integer.parseInt(version1Array[i])
                        - Integer.parseInt(version2Array[i]);
                // 不同就停止判断
                if (diff != 0) {
                    break;
                }
            }
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            } else {
                // 如果上面最短长度相同,剩余位中有大于0的一方更大
                for (int j = i; j < version1Array.length; j++) {
                    if (Integer.parseInt(version1Array[j]) > 0) {
                        return 1;
                    }
                }
                for (; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                // 都一样
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * 获取应用版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVersionName() {
        // Depends on SensorsDataAPI.app being set before the call.
        Context context = SensorsDataAPI.app;
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取当前应用包的信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


}
