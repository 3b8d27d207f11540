/*
 * Callback that PagedScrollPane invokes after every snap, even a snap back onto the page already
 * shown.
 */
package com.norsaro.line.ui;

/**
 * Told which page a PagedScrollPane settled on, numbered from 1.
 */
public interface PageSelectionListener
{
    void onPageSelected(int page);
}
