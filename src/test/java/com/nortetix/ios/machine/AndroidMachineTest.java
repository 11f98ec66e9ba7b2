/*
 * Checks AndroidMachine's device id and its stored settings under Robolectric. The first test
 * expects the id to be the name-based UUID of ANDROID_ID, stored under gank_device_id and kept
 * after ANDROID_ID changes. The second expects a missing key to give the caller's default, and a
 * key written twice to be stored once in lyhm/lyhm_config.xml.
 */
package com.nortetix.ios.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.Settings;

import com.nortetix.ios.zqfy.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AndroidMachineTest {

    @Test
    public void deviceIdIsMadeOnceFromAndroidIdThenReadBack() throws Exception {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Example: the expected id is UUID.nameUUIDFromBytes of the UTF-8 bytes of "a1b2c3", which
        // is a version 3 UUID.
        String made = UUID.nameUUIDFromBytes("a1b2c3".getBytes("utf8")).toString();
        assertEquals(made, AndroidMachine.getUDID());
        assertEquals(made, AndroidMachine.getStaticValue("gank_device_id", ""));
        assertEquals("", AndroidMachine.getTmpKey());
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        // ANDROID_ID is now "other", yet the first id must come back, so the stored value wins
        // over a new ANDROID_ID.
        assertEquals(made, AndroidMachine.getUDID());
    }

    @Test
    public void staticValuesDefaultWhenMissingAndUpdateInPlace() throws Exception {
        assertEquals("none", AndroidMachine.getStaticValue("tmpkey_id", "none"));
        assertTrue(AndroidMachine.setTmpKey("t1"));
        assertTrue(AndroidMachine.setStaticValue("other", "o"));
        assertTrue(AndroidMachine.setTmpKey("t2"));
        assertEquals("t2", AndroidMachine.getTmpKey());
        assertEquals("none", AndroidMachine.getStaticValue("missing", "none"));
        File file = new File(Environment.getExternalStorageDirectory(), "lyhm/lyhm_config.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), "utf8");
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of times the text occurs; writing t1 and then t2 must leave one entry.
        assertEquals(1, xml.split("tmpkey_id", -1).length - 1);
    }
}
