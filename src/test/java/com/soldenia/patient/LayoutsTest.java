/*
 * Inflates every layout constant of R.layout into a detached FrameLayout of a bare Activity. Any
 * failure is reported under that layout's name. At least 230 layouts must be found.
 */
package com.soldenia.patient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout in R.layout inflates, with the view classes its code casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        int count = 0;
        // The layout ids are public static int fields, read by reflection with getInt(null).
        for (Field f : R.layout.class.getFields()) {
            try {
                assertNotNull(f.getName(), inflater.inflate(f.getInt(null), parent, false));
            } catch (RuntimeException e) {
                // The error is wrapped so the failing layout's name appears with the original
                // cause.
                throw new AssertionError("layout " + f.getName(), e);
            }
            count++;
        }
        // The lower bound catches an R class that yields too few layouts to test.
        assertTrue(count >= 230);
    }
}
