/*
 * Checks that PreferenceStore returns its defaults on a fresh store and, after each setter, the
 * stored value.
 */
package com.fenrilor.vhs1984.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void defaultsThenStoredValues() {
        // savePath is a cached static, so clearing it keeps a value left by earlier use from
        // answering.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // The default date is the current month and day, with the year fixed at 1984.
        assertEquals(new SimpleDateFormat("MMM. dd '1984'").format(new Date()), PreferenceStore.getDate(a));
        assertEquals("VHS 1984", PreferenceStore.getTitle(a));
        assertEquals(0, PreferenceStore.getFilterIndex(a));
        assertTrue(PreferenceStore.isShowDate(a));
        // The default save path is the public Pictures folder, which must exist as a directory
        // afterwards.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(pictures.getAbsolutePath(), PreferenceStore.getSavePath(a));
        assertTrue(pictures.isDirectory());

        PreferenceStore.setDate(a, "Jan. 02 1984");
        PreferenceStore.setTitle(a, "HOME");
        PreferenceStore.setFilterIndex(a, 7);
        PreferenceStore.setShowDate(a, false);
        PreferenceStore.setSavePath(a, "/sdcard/Movies");
        // It is cleared again so that the next read must come from the stored preference rather
        // than from any cached value.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "savePath", null);
        assertEquals("Jan. 02 1984", PreferenceStore.getDate(a));
        assertEquals("HOME", PreferenceStore.getTitle(a));
        assertEquals(7, PreferenceStore.getFilterIndex(a));
        assertFalse(PreferenceStore.isShowDate(a));
        assertEquals("/sdcard/Movies", PreferenceStore.getSavePath(a));
    }
}
