/*
 * Wraps one named, app-private SharedPreferences file. It offers typed getters and setters by key,
 * plus pairs for four ad kinds that store System.currentTimeMillis under fixed keys and read it
 * back. Each call looks the file up again through the Context, so the wrapper caches no values of
 * its own.
 */
package com.zenreria.zdzq.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private final Context context;
    private final String fileName;//SharedPreferences文件名

    public SharedPrefs(Context context, String prefsFileName) {
        this.context = context;
        this.fileName = prefsFileName;
    }

    //editor
    private SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    //默认mode
    private SharedPreferences prefs() {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public int getInt2(String key, int def) {
        return prefs().getInt(key, def);
    }

    public String getString2(String key, String def) {
        return prefs().getString(key, def);
    }

    public boolean getBoolean2(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public long getBannerTime() {
        // Returns 0 when nothing was saved, so a caller measuring elapsed time sees the whole span
        // since the epoch the first time.
        return prefs().getLong("banner", 0);
    }

    public long getFeedTime() {
        return prefs().getLong("feed", 0);
    }

    public long getSplashTime() {
        // The "splan" key must match the one written by saveSplashTime. These keys are also
        // reachable through putLong, so a generic write under the same key changes these readings.
        return prefs().getLong("splan", 0);
    }

    public long getVideoAdTime() {
        return prefs().getLong("VideoAd", 0);
    }

    public void putInt2(String key, int value) {
        // apply updates memory at once and writes to disk asynchronously, so a following get sees
        // the new value, but a crash right after may lose it.
        editor().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor().putLong(key, value).apply();
    }

    public void putString2(String key, String value) {
        editor().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        editor().putBoolean(key, value).apply();
    }

    public void saveBannerTime() {//横幅广告
        putLong("banner", System.currentTimeMillis());
    }

    public void saveFeedTime() {//信息流
        putLong("feed", System.currentTimeMillis());
    }

    public void saveSplashTime() {//开屏
        putLong("splan", System.currentTimeMillis());
    }

    public void saveVideoAdTime() {//视频广告
        putLong("VideoAd", System.currentTimeMillis());
    }
}
