/*
 * Robolectric test of the photo manager for listing request 301, opened from the manage-listing
 * hub through ManageListingActivityTest's helpers. The pick helper chooses the gallery in the
 * action sheet, then feeds back a newly written five-byte file as the picked image. The photo
 * helper reads the request's photo_urls from the server store and returns "" past the end. Waits
 * can therefore tell when an upload, a cover change or a removal has reached the server. Order and
 * cover are checked both in the activity's photoUrls and on the server.
 */
package com.cyvavia.modules.listings.photoManagement;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ManagePhotosActivityTest {

    /**
     * With no photo the tutorial shows; photos picked in the gallery are uploaded and follow
     * each other in the order added; the second is made the cover, then the first is removed.
     */
    @Test
    public void uploadsPhotosThenSetsTheCoverAndRemovesOne() throws IOException {
        RentalServer server = TestSupport.server();
        ManagePhotosActivity photos = ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_photos,
                ManagePhotosActivity.class);
        // With no photos the tutorial layout holds the add button, so its appearance marks the
        // screen as ready.
        TestSupport.idleUntil(() -> photos.findViewById(R.id.btn_add) != null);

        photos.findViewById(R.id.btn_add).performClick();
        pick(photos, "garden.jpg");
        // The first upload is done once the tutorial's add button is gone and the server holds a
        // first url.
        TestSupport.idleUntil(() -> photos.findViewById(R.id.btn_add) == null && !photo(server, 0).isEmpty());
        // Once photos exist, further photos are added through the toolbar's right button instead.
        TestSupport.tapMenu(photos, R.id.rightBtn);
        pick(photos, "kitchen.jpg");
        TestSupport.idleUntil(() -> rows(photos) == 2 && photos.photoUrls.get(1).getUrl().startsWith("https://"));
        String first = photo(server, 0), second = photo(server, 1);
        assertTrue(first, first.startsWith("https://rental.example/img/upload/3/") && first.endsWith("/garden.jpg"));
        synchronized (server.store) {
            assertEquals(5, server.store.uploads.get(first.substring(27)).length);
        }

        row(photos, 1).performClick();
        // On a photo's sheet the first option makes that photo the cover: the server moves it to
        // index 0 and sets default_photo_url to it.
        option(R.id.tv_option1);
        TestSupport.idleUntil(() -> second.equals(photo(server, 0)) && second.equals(photos.photoUrls.get(0).getUrl()));
        assertEquals(second, field(server, "301", "default_photo_url"));

        row(photos, 1).performClick();
        // After the swap, row 1 holds garden.jpg, so the second option removes the first photo
        // picked.
        option(R.id.tv_option2);
        // An empty second slot means the server's array shrank to one entry.
        TestSupport.idleUntil(() -> photo(server, 1).isEmpty() && rows(photos) == 1);
        assertEquals(second, photo(server, 0));
    }

    /** Chooses the gallery in the action sheet, and there a new file of the given name. */
    static void pick(ManagePhotosActivity photos, String name) throws IOException {
        option(R.id.tv_option2);
        Intent gallery = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's result comes back with the temp file's Uri as its data, the way a real
        // pick would return it.
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(jpeg(name)));
    }

    /** Taps an option of the action sheet that shows. */
    static void option(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static Uri jpeg(String name) throws IOException {
        // Each call gets its own temp directory, so every file keeps the exact name that the
        // uploaded url must end with.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        return Uri.fromFile(file);
    }

    static int rows(ManagePhotosActivity photos) {
        return ((RecyclerView) photos.findViewById(R.id.rv_photos)).getAdapter().getItemCount();
    }

    static View row(ManagePhotosActivity photos, int position) {
        return TestSupport.row(photos.findViewById(R.id.rv_photos), position);
    }

    static String photo(RentalServer server, int position) {
        synchronized (server.store) {
            JsonArray urls = server.store.listingRequests.get("301").getAsJsonArray("photo_urls");
            // It returns "" rather than throwing past the end, so it can be polled inside
            // idleUntil while photos are still arriving or leaving.
            return urls.size() <= position ? "" : urls.get(position).getAsJsonObject().get("url").getAsString();
        }
    }
}
