/*
 * Drives the screen that edits a single profile field. One test reaches it from the profile screen
 * and follows a new nickname through to the server's stored record. The other opens it directly
 * for each field type and checks that an emptied field is refused. Both log in through TestSupport
 * first and read the stored user info with ProfileEditActivityTest.info, so results are checked
 * against the server's store as well as the screen.
 */
package com.cyvavia.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileDetailActivityTest {

    /** The nickname row opens the editor with the nickname; Finish saves it and the profile shows it. */
    @Test
    public void editsTheNickname() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ActivityController<ProfileEditActivity> controller = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditActivity profile = controller.get();
        profile.findViewById(R.id.nickname_item).performClick();
        EditProfileDetailActivity editor = TestSupport.openNext(profile, EditProfileDetailActivity.class);
        TextView nickname = editor.findViewById(R.id.et_nickname);
        assertEquals("Alice", nickname.getText().toString());
        nickname.setText("Ally");
        // clickMenuItem sends the Finish action the way a tap on the toolbar button would.
        shadowOf(editor).clickMenuItem(R.id.finishActionBtn);
        TestSupport.idleUntil(editor::isFinishing);
        // Pausing and resuming the profile screen makes it show the saved value, and the assertion
        // that follows reads the profile's row, not the editor.
        controller.pause().resume();
        assertEquals("Ally", ProfileEditActivityTest.item(profile, R.id.nickname_item));
        JsonObject info = ProfileEditActivityTest.info(server, "1");
        assertEquals("Ally", info.get("nick_name").getAsString());
        // Saving a nickname is expected to set both nick_name and display_name on the server.
        assertEquals("Ally", info.get("display_name").getAsString());
    }

    /** An empty nickname, bio or real name is refused with its message, and nothing is sent. */
    @Test
    public void refusesEmptyValues() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        refused(0, R.id.et_nickname, "Nickname can not be empty");
        refused(1, R.id.et_bio, "About me can not be empty");
        refused(2, R.id.et_last_name, "Real name can not be empty");
        JsonObject info = ProfileEditActivityTest.info(server, "1");
        assertEquals("Alice", info.get("nick_name").getAsString());
        assertEquals("Weekend traveller who loves tea houses.", info.get("description").getAsString());
        assertEquals("Wong", info.get("last_name").getAsString());
    }

    /**
     * type picks the field to edit: 0 for nickname, 1 for bio and 2 for real name, matching how
     * the three calls pair it with their views and messages. Every edit extra is filled, so only
     * the view emptied here is blank.
     */
    private static void refused(int type, int emptied, String message) {
        Intent intent = new Intent().putExtra("edit_profile_type", type).putExtra("edit_nick_name", "Alice")
                .putExtra("edit_bio_content", "Tea").putExtra("edit_first_name", "Alice").putExtra("edit_last_name", "Wong");
        EditProfileDetailActivity editor = Robolectric.buildActivity(EditProfileDetailActivity.class, intent).setup().get();
        ((TextView) editor.findViewById(emptied)).setText("");
        shadowOf(editor).clickMenuItem(R.id.finishActionBtn);
        // The condition is already true, so this only lets queued work run before the toast is
        // read.
        TestSupport.idleUntil(() -> true);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The editor staying open, together with the unchanged server record checked by the
        // caller, shows the empty value was stopped before anything was saved.
        assertFalse(editor.isFinishing());
    }
}
