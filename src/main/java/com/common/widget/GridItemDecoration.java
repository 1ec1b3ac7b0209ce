package com.common.widget;

/**
 * Spacing (px) between the cells of a grid, none at its edges.
 */
public class GridItemDecoration extends GridSpacingItemDecoration {

    public GridItemDecoration(int spacing, int spanCount) {
        super(spanCount, spacing, false);
    }
}
