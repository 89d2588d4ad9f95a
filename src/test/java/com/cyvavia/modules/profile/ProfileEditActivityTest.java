/*
 * Tests the profile editing screen against the server returned by TestSupport. The tests read rows
 * back, change gender and birthday through their dialogs, add an e-mail or a phone number with a
 * sent code, and replace the avatar from the gallery or the camera. Each test first logs in or
 * saves a user, opens ProfileEditActivity and acts on it. It then waits with TestSupport.idleUntil
 * for the asynchronous result before reading the row with item and the stored user with info. The
 * helpers item, info, dialog and code are package-visible and are also used by
 * EditProfileDetailActivityTest.
 */
package com.cyvavia.modules.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.models.request_bodies.AuthLoginPhoneBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    /** The profile shows what the server holds for the user. */
    @Test
    public void showsMyProfile() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The rows fill only once the profile has arrived, so the test waits for a non-empty
        // nickname before asserting.
        TestSupport.idleUntil(() -> !item(profile, R.id.nickname_item).isEmpty());
        assertEquals("Alice", item(profile, R.id.nickname_item));
        assertEquals("Weekend traveller who loves tea houses.", item(profile, R.id.bio_item));
        assertEquals("Female", item(profile, R.id.gender_item));
        assertEquals("1992-04-18", item(profile, R.id.birthday_item));
        assertEquals("alice@example.com", item(profile, R.id.email_item));
        // The mobile row shows the country code, a space and then the number, and the real-name
        // row shows the first name followed by the last name.
        assertEquals("+86 13800138000", item(profile, R.id.mobile_item));
        assertEquals("Alice Wong", item(profile, R.id.real_name_item));
    }

    /** The gender picked in the dialog is saved and shown. */
    @Test
    public void setsTheGender() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        profile.findViewById(R.id.gender_item).performClick();
        // The gender sheet is a DialogFragment tagged "GenderSelect", and dialog() returns null
        // until that sheet is showing, which is what the wait checks.
        TestSupport.idleUntil(() -> dialog(profile, "GenderSelect") != null);
        View dialog = dialog(profile, "GenderSelect").getView();
        dialog.findViewById(R.id.other).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Choosing other shows "Not specified" on screen but is stored as "other" on the server.
        TestSupport.idleUntil(() -> item(profile, R.id.gender_item).equals("Not specified"));
        assertEquals("other", info(server, "1").get("gender").getAsString());
    }

    /** The birthday picked is sent as yyyy-MM-dd (zero-padded), saved and shown. */
    @Test
    public void setsTheBirthdayAsYearMonthDay() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        profile.findViewById(R.id.birthday_item).performClick();
        TestSupport.idleUntil(() -> dialog(profile, "year_month_day") != null);
        DatePickerDialog picker = (DatePickerDialog) dialog(profile, "year_month_day").getDialog();
        // Months are zero-based in updateDate, so 1990, 0, 5 is 5 January 1990. It is shown and
        // stored as 1990-01-05, with month and day each padded to two digits.
        picker.updateDate(1990, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> item(profile, R.id.birthday_item).equals("1990-01-05"));
        assertEquals("1990-01-05", info(server, "1").get("birthday").getAsString());
    }

    /** An empty e-mail row opens the add screen; the code sent by e-mail adds the address. */
    @Test
    public void addsAnEmail() {
        RentalServer server = TestSupport.server();
        // Logs in by phone straight through the network service and saves the response as the
        // current user, who starts with a mobile number but an empty e-mail row.
        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginPhone(new AuthLoginPhoneBody("6502530000", "1", "bob12345")).toBlocking().first().response().body());
        ActivityController<ProfileEditActivity> controller = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditActivity profile = controller.get();
        TestSupport.idleUntil(() -> item(profile, R.id.mobile_item).equals("+1 6502530000"));
        assertEquals("", item(profile, R.id.email_item));
        profile.findViewById(R.id.email_item).performClick();
        AddMobileAndEmailActivity add = TestSupport.openNext(profile, AddMobileAndEmailActivity.class);
        ((TextView) add.findViewById(R.id.et_email)).setText("bob@example.com");
        ((TextView) add.findViewById(R.id.et_password)).setText("bobby123");
        add.findViewById(R.id.tv_send_code).performClick();
        // lastCode stays null until the server has issued a code for that address, so the wait
        // ends once the send request has been handled.
        TestSupport.idleUntil(() -> server.lastCode("bob@example.com") != null);
        code(add, server.lastCode("bob@example.com"));
        shadowOf(add).clickMenuItem(R.id.finishActionBtn);
        TestSupport.idleUntil(add::isFinishing);
        // Resuming the profile refreshes its rows, so the added address shows.
        controller.pause().resume();
        assertEquals("bob@example.com", item(profile, R.id.email_item));
        synchronized (server.store) {
            assertEquals("bob@example.com", server.store.users.get("2").get("email").getAsString());
        }
        // Logging in with the new address and the password typed on the add screen shows the
        // address also works for signing in.
        TestSupport.logIn("bob@example.com", "bobby123");
    }

    /** PR6, mobile: a user without a phone (nor a birthday: none is made up) adds one with the SMS code. */
    @Test
    public void addsAMobile() {
        RentalServer server = TestSupport.server();
        synchronized (server.store) {
            // The user is added straight into the store while holding its lock, and then logs in
            // with the password passed here.
            server.store.newUser("erin@example.com", null, null, "erin1234", "Erin", null);
        }
        TestSupport.logIn("erin@example.com", "erin1234");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        TestSupport.idleUntil(() -> item(profile, R.id.email_item).equals("erin@example.com"));
        assertEquals("", item(profile, R.id.birthday_item));
        profile.findViewById(R.id.mobile_item).performClick();
        AddMobileAndEmailActivity add = TestSupport.openNext(profile, AddMobileAndEmailActivity.class);
        // With no number yet, the add screen starts on the +1 country code.
        assertEquals("+1", ((TextView) add.findViewById(R.id.tv_country_code)).getText().toString());
        ((TextView) add.findViewById(R.id.et_phone)).setText("650 253 0001");
        add.findViewById(R.id.tv_send_code).performClick();
        // The spaces typed into the number are dropped. The code is filed under "+1 6502530001",
        // and the store keeps 6502530001 apart from country code 1.
        TestSupport.idleUntil(() -> server.lastCode("+1 6502530001") != null);
        code(add, server.lastCode("+1 6502530001"));
        shadowOf(add).clickMenuItem(R.id.finishActionBtn);
        TestSupport.idleUntil(add::isFinishing);
        synchronized (server.store) {
            JsonObject erin = server.store.userByEmail("erin@example.com");
            assertEquals("6502530001", erin.get("phone_number").getAsString());
            assertEquals("1", erin.get("country_code").getAsString());
        }
    }

    /**
     * A picture picked in the gallery goes to the storage service (the replacement server's
     * upload host) with the server's upload token, and its key becomes the avatar.
     */
    @Test
    public void changesTheAvatarFromTheGallery() throws Exception {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The picture is written under the app's cache directory, so a file Uri to it can come
        // back as the gallery's result.
        File picture = File.createTempFile("beach", ".png", profile.getCacheDir());
        Files.write(picture.toPath(), PICTURE);
        choose(profile, R.id.tv_option2);
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // receiveResult hands the picker's result straight to the activity, with the file Uri as
        // its data, in place of a gallery app.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String key = uploadedAvatar(server, profile);
        // The key is upload/, then user id 1, a run of digits, and the picked file's own name, for
        // example upload/1/123/ followed by that name.
        assertTrue(key, key.matches("upload/1/\\d+/" + picture.getName()));
    }

    /** PR5, camera: the photo the camera writes into the app's file is uploaded the same way. */
    @Test
    public void changesTheAvatarWithTheCamera() throws Exception {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        choose(profile, R.id.tv_option1);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera request uses code 10, and receiveResult finds that request again through its
        // intent.
        assertEquals(10, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the photo into the Uri the activity passed as EXTRA_OUTPUT, as a camera
        // app would, so no data Intent is needed on return.
        try (OutputStream photo = profile.getContentResolver().openOutputStream(output)) {
            photo.write(PICTURE);
        }
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String key = uploadedAvatar(server, profile);
        // A camera photo gets a generated name that starts with JPEG_ and ends with .jpg, instead
        // of a picked file's name.
        assertTrue(key, key.matches("upload/1/\\d+/JPEG_.*\\.jpg"));
    }

    /**
     * These bytes are compared byte for byte with both the stored upload and the content fetched
     * from the avatar URL.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /** Taps the avatar, then the sheet's camera (option 1) or gallery (option 2). */
    private static void choose(ProfileEditActivity profile, int option) {
        // Granting the camera and storage permissions up front keeps a permission request from
        // coming before the picker or the camera starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.iv_avatar).performClick();
        // Tapping the avatar shows a sheet as the latest dialog, and the option id picks which
        // action it starts.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        TestSupport.idleUntil(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
    }

    /**
     * Waits for the new avatar; returns its key after checking the server holds the file under it
     * and the avatar's URL loads it.
     */
    private static String uploadedAvatar(RentalServer server, ProfileEditActivity profile) throws Exception {
        String host = "https://rental.example/img/";
        // The wait needs the stored avatar to begin with the image host followed by upload/, so
        // the old avatar cannot end it.
        TestSupport.idleUntil(() -> info(server, "1").get("avatar").getAsString().startsWith(host + "upload/"));
        String url = info(server, "1").get("avatar").getAsString();
        // Also waits for the app's own user info to hold the same URL, so the client has caught up
        // with the server.
        TestSupport.idleUntil(() -> url.equals(UserInfoManager.get().getAvatar()));
        // Removing the host prefix leaves the key under which the store keeps the upload's bytes.
        String key = url.substring(host.length());
        synchronized (server.store) {
            assertArrayEquals(PICTURE, server.store.uploads.get(key));
        }
        // Fetching the URL checks that the avatar address actually serves the stored bytes.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(PICTURE, okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
        }
        return key;
    }

    /**
     * Each profile row is a layout whose value sits in its tv_content child, and this returns that
     * child's text.
     */
    static String item(ProfileEditActivity profile, int id) {
        View item = profile.findViewById(id);
        return ((TextView) item.findViewById(R.id.tv_content)).getText().toString();
    }

    static DialogFragment dialog(ProfileEditActivity profile, String tag) {
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns the fragment only while its dialog exists and is showing, so callers can poll it
        // until it appears.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    static JsonObject info(RentalServer server, String userId) {
        synchronized (server.store) {
            // users maps a user id to its record, and that record's user_info object holds the
            // profile fields.
            return server.store.users.get(userId).getAsJsonObject("user_info");
        }
    }

    /** Types a code into the code boxes (VerifyCodeView's EditText lies over them). */
    static void code(AddMobileAndEmailActivity screen, String code) {
        ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.verifycodeview)).getChildAt(1)).setText(code);
    }
}
