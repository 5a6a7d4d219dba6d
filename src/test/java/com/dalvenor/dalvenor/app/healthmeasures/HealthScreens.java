/*
 * Shared Robolectric helpers for the health tests. startHome launches HomeActivity and waits for
 * its features to load, openMeasures and shown find the fragment in fragment_container, and text
 * and withText read or find TextViews in a view tree. shown flushes pending fragment transactions
 * first, so a fragment just committed by a click is already visible to callers.
 */
package com.dalvenor.dalvenor.app.healthmeasures;

import static com.dalvenor.dalvenor.app.AppSteps.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvenor.assethealthmobile.R;
import com.dalvenor.dalvenor.app.home.HomeActivity;

import org.robolectric.Robolectric;

/** Starts the home screen against the backend stand-in and waits for loopback answers. */
public class HealthScreens {

    public static HomeActivity startHome() {
        // setup() takes the activity through create, start and resume, so it is on screen before
        // the wait.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getFeatures() != null);
        return home;
    }

    /** The health tab, once its measures are loaded. */
    public static View openMeasures(HomeActivity home) {
        home.setNavigationItem(R.id.navigation_health);
        waitFor(() -> shown(home) instanceof HealthMeasureScrollingFragment
                && ((HealthMeasureScrollingFragment) shown(home)).biometricDataAdapter != null);
        return shown(home).getView();
    }

    public static Fragment shown(HomeActivity home) {
        // Without this flush, a replace committed by a tap or a navigation call can still be
        // pending, and the old fragment would be returned.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static String text(View root, int id) {
        // findViewById returns null for an id that is not in the tree, so a wrong id fails here
        // with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        // EditText extends TextView, so searching for "" also matches an empty input field.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first pre-order: a parent is checked before its children, and earlier children
            // before later ones.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
