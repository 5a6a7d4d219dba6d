package com.dalvenor.dalvenor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Steps the screen tests share. */
public final class AppSteps {

    /** Idles the main looper until condition holds (a loopback call may be in flight), for about 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // 1000 rounds of 10 ms. The idle and check after the loop give the condition one more
        // chance after the last sleep.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * ButterKnife's click debounce is a static flag re-armed by a main-looper post; a post left
     * queued by an earlier test is dropped with that test's looper, so each test re-arms it.
     */
    public static void rearmClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** ApiCallback shows a ProgressBar over the content while its call is in flight. */
    public static boolean nothingLoading(Activity activity) {
        // Only direct children of the content frame are checked; a ProgressBar nested deeper is
        // not seen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar) {
                return false;
            }
        }
        return true;
    }

    private AppSteps() {
    }
}
