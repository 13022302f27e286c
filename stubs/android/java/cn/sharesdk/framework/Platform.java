// Stand-in for ShareSDK's Platform (a plain service stand-in): share() and showUser() answer through the listener on
// the main thread. The account id is system property sharesdk.account, else one kept per platform in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;
    private final String name;
    private PlatformActionListener platformActionListener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty here; ShareSDK uses this flag to switch single sign-on through the platform's client
     * app off or on.
     */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Always true in this stub, whereas ShareSDK reports whether the platform's client app is
     * installed.
     */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return prefs().getBoolean(name + ".auth", false);
    }

    public void removeAccount(boolean removeCookie) {
        prefs().edit().remove(name + ".auth").apply();
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * No authorization step is shown: the account counts as authorized at once, and the result
     * holds only userID, unlike ShareSDK's full user profile.
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs().edit().putBoolean(name + ".auth", true).apply();
            HashMap<String, Object> res = new HashMap<>();
            res.put("userID", accountId());
            if (platformActionListener != null) {
                platformActionListener.onComplete(this, ACTION_USER_INFO, res);
            }
        });
    }

    /**
     * Reports success without sending anything, whereas ShareSDK hands the content to the
     * platform.
     */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platformActionListener != null) {
                platformActionListener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    public PlatformDb getDb() {
        return new PlatformDb(accountId());
    }

    private String accountId() {
        String fixed = System.getProperty("sharesdk.account");
        if (fixed != null && !fixed.isEmpty()) {
            return fixed;
        }
        SharedPreferences p = prefs();
        String id = p.getString(name + ".id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(name + ".id", id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs() {
        return ShareSDK.context().getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
    }

    public static class ShareParams {
        private String title, titleUrl, text, url, siteUrl;
        private int shareType;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
