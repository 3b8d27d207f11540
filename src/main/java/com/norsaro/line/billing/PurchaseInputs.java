/*
 * Passes each billing answer on to every listener added, in the order they were added; LineGame
 * owns one, and the settings listeners hand it to the billing host. A successful purchase or
 * restore writes the ad removal to GameSettings before any listener hears of it, so listeners
 * already see isAdsRemoved as true.
 */
package com.norsaro.line.billing;

import com.badlogic.gdx.utils.Array;
import com.norsaro.line.manager.GameSettings;

/**
 * Hands each answer of the billing host on to every registered listener. A bought or restored ad
 * removal is kept in GameSettings first.
 */
public class PurchaseInputs implements PurchaseListener
{
    private final Array<PurchaseListener> listeners = new Array<PurchaseListener>();

    /**
     * The same listener added twice is called twice for each answer.
     */
    public void addListener(PurchaseListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void onRestoreFailed(String reason)
    {
        for (PurchaseListener listener : listeners)
        {
            listener.onRestoreFailed(reason);
        }
    }

    @Override
    public void onRestoreSucceeded(String status)
    {
        for (PurchaseListener listener : listeners)
        {
            listener.onRestoreSucceeded(status);
        }
    }

    @Override
    public void showRestoreResult(boolean result)
    {
        if (result)
        {
            // Only true is stored; a failed answer leaves an earlier removal in place.
            GameSettings.getInstance().setAdsRemoved(true);
        }
        for (PurchaseListener listener : listeners)
        {
            listener.showRestoreResult(result);
        }
    }

    @Override
    public void showRemoveAdsResult(boolean success)
    {
        if (success)
        {
            GameSettings.getInstance().setAdsRemoved(true);
        }
        for (PurchaseListener listener : listeners)
        {
            listener.showRemoveAdsResult(success);
        }
    }
}
