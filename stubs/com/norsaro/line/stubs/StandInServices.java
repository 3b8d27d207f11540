package com.norsaro.line.stubs;

import java.io.PrintStream;

import com.norsaro.line.PlatformServices;
import com.norsaro.line.billing.PurchaseListener;

/**
 * Stand-in for the phone's services, which do not run on a desktop: analytics, leaderboard, share
 * sheet, ads, the new-record prompt, the audio session and in-app billing. It prints each call on
 * a line. The leaderboard keeps the best score handed to it. Billing answers every purchase and
 * restore as unpaid; only a test's own call to setPaid changes that.
 */
public class StandInServices implements PlatformServices {

    private final PrintStream out;

    private int leaderboardBest;

    private boolean paid;

    public StandInServices(PrintStream out) {
        this.out = out;
    }

    /**
     * For tests only: the account then owns the ad removal.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void trackScreen(String name) {
        out.println("analytics: screen " + name);
    }

    @Override
    public void trackEvent(String category, String action) {
        out.println("analytics: event " + category + " / " + action);
    }

    @Override
    public void submitScore(int best) {
        leaderboardBest = best;
        out.println("leaderboard: submitted " + best);
    }

    @Override
    public void showLeaderboard() {
        out.println("leaderboard: best " + leaderboardBest);
    }

    @Override
    public void shareScore(int score) {
        out.println("share: I scored " + score + " points");
    }

    @Override
    public void showAd() {
        out.println("ads: interstitial requested");
    }

    @Override
    public void showRecordPrompt() {
        out.println("record prompt: new best");
    }

    @Override
    public void setAudioActive(boolean active) {
        out.println("audio session: active " + active);
    }

    @Override
    public void buyRemoveAds(PurchaseListener listener) {
        out.println("billing: remove ads " + (paid ? "paid" : "unpaid"));
        listener.showRemoveAdsResult(paid);
    }

    @Override
    public void restorePurchases(PurchaseListener listener) {
        out.println("billing: restore " + (paid ? "restored" : "nothing to restore"));
        if (paid) {
            listener.onRestoreSucceeded("restored");
        } else {
            listener.onRestoreFailed("nothing to restore");
        }
        listener.showRestoreResult(paid);
    }
}
