/*
 * Horizontal pager built on a ScrollPane. Pages are cells in one Table row, and layout stretches
 * each cell to the pane's width. Each frame, act compares the scroll state with the frame before.
 * When a drag or fling stops, the pane snaps to the closest page and reports it.
 */
package com.norsaro.line.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Pages side by side, each as wide as the pane. After a drag or fling the pane snaps to the
 * nearest page and reports it to its PageSelectionListener.
 */
public class PagedScrollPane extends ScrollPane
{
    private final Table content = new Table();

    private PageSelectionListener pageSelectionListener;

    /**
     * Whether the previous act saw panning or flinging; the change from true to false triggers
     * exactly one snap.
     */
    private boolean wasScrolling;

    public PagedScrollPane()
    {
        // Null is passed here because field initializers run after super, so content is still null
        // during that call.
        super(null);
        setWidget(content);
    }

    public void addPage(Actor page)
    {
        content.add(page).expandY().fillY();
    }

    /**
     * Space between neighbouring pages; set it before the pages are added.
     */
    public void setPageSpacing(float spacing)
    {
        content.defaults().space(spacing);
    }

    public void setPageSelectionListener(PageSelectionListener pageSelectionListener)
    {
        this.pageSelectionListener = pageSelectionListener;
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        boolean scrolling = isPanning() || isFlinging();
        if (wasScrolling && !scrolling)
        {
            snapToNearestPage();
        }
        wasScrolling = scrolling;
    }

    @Override
    public void layout()
    {
        // Reapplied on each layout so pages follow a resized pane; invalidate makes the Table
        // remeasure before the ScrollPane lays it out.
        for (Cell<?> cell : content.getCells())
        {
            cell.width(getWidth());
        }
        content.invalidate();
        super.layout();
    }

    private void snapToNearestPage()
    {
        SnapshotArray<Actor> pages = content.getChildren();
        if (pages.isEmpty())
        {
            return;
        }
        int nearest = 0;
        for (int i = 1; i < pages.size; i++)
        {
            // The nearest left edge wins and ties go to the earlier page. With pages at x 0 and
            // 480 and scrollX 300, 180 < 300 picks index 1, which is reported as page 2.
            if (Math.abs(pages.get(i).getX() - getScrollX())
                    < Math.abs(pages.get(nearest).getX() - getScrollX()))
            {
                nearest = i;
            }
        }
        setScrollX(pages.get(nearest).getX());
        if (pageSelectionListener != null)
        {
            pageSelectionListener.onPageSelected(nearest + 1);
        }
    }
}
