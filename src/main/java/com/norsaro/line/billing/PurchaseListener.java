/*
 * The four callbacks the billing host uses to answer a restore or an ad-removal purchase.
 */
package com.norsaro.line.billing;

/**
 * Receives the billing host's answers to a purchase or a restore.
 */
public interface PurchaseListener
{
    void onRestoreFailed(String reason);

    void onRestoreSucceeded(String status);

    void showRestoreResult(boolean result);

    void showRemoveAdsResult(boolean success);
}
