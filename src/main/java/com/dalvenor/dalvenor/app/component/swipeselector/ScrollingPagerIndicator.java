package com.dalvenor.dalvenor.app.component.swipeselector;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots under the goal template list; the drawing is the served library's.
 */
public class ScrollingPagerIndicator extends ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator {

    /**
     * Only the two-argument constructor, so the view is made from XML.
     */
    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
