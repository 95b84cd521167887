/*
 * Checks that DataTrackHelper.trackWithParam records an event as one JSON line in
 * DataTrackHelper.FILE, under DataTrackHelper.DIR in the files dir. The line must carry the user
 * id set beforehand and the properties given as alternating name and value arguments.
 */
package io.heart.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTrackRulesTest {

    @Test
    public void anEventIsRecordedWithItsPropertiesAndUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataTrackHelper.setUserId("u42");
        // A null value, and a trailing name with no value after it, must both be stored as empty
        // strings.
        DataTrackHelper.trackWithParam("Shield", "User1ID", "u42", "ChannelID", null, "User2ID");

        File file = new File(new File(app.getFilesDir(), DataTrackHelper.DIR), DataTrackHelper.FILE);
        JSONObject shield = null;
        // Polls up to 200 times at 10 ms (about 2 s); if several lines mention Shield, the last
        // one wins.
        for (int i = 0; i < 200 && shield == null; i++) {
            Thread.sleep(10);
            if (file.exists()) {
                for (String line : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n")) {
                    if (line.contains("\"Shield\"")) {
                        shield = new JSONObject(line);
                    }
                }
            }
        }
        assertNotNull(shield);
        assertEquals("u42", shield.getString("userId"));
        JSONObject props = shield.getJSONObject("props");
        assertEquals("u42", props.getString("User1ID"));
        assertEquals("", props.getString("ChannelID"));
        assertEquals("", props.getString("User2ID"));
    }
}
