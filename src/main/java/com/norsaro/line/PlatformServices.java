/*
 * The platform's side of the game: calls that reach analytics, scores, sharing, ads, the audio
 * session and billing. AppContext forwards to it, so screens never hold it directly.
 */
package com.norsaro.line;

import com.norsaro.line.billing.PurchaseListener;

/**
 * The phone's services: analytics, leaderboard, share sheet, ads, the new-record prompt, the
 * audio session and in-app billing. The platform's start hands one to LineGame.
 */
public interface PlatformServices {

    void trackScreen(String name);

    void trackEvent(String category, String action);

    /**
     * GameSettings.saveScore passes the stored best here, which may be higher than the round just
     * played.
     */
    void submitScore(int best);

    void showLeaderboard();

    void shareScore(int score);

    void showAd();

    void showRecordPrompt();

    void setAudioActive(boolean active);

    /**
     * Buys the ad removal; the result reaches the listener's showRemoveAdsResult.
     */
    void buyRemoveAds(PurchaseListener listener);

    /**
     * Restores earlier purchases; the listener hears onRestoreSucceeded or onRestoreFailed, then
     * showRestoreResult.
     */
    void restorePurchases(PurchaseListener listener);
}
