package com.cyvavia.modules.listings.address;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /** Country, province and city from the server's regions, the street found on the map, the postcode; saved. */
    @Test
    public void movesTheListingToAnotherCity() {
        RentalServer server = TestSupport.server();
        AddressActivity address = ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_address, AddressActivity.class);
        assertEquals("Sydney", address.tvCity.getText().toString());

        address.findViewById(R.id.layout_country).performClick();
        AddressPickerActivity country = TestSupport.openNext(address, AddressPickerActivity.class);
        choose(country, "Australia");
        AddressPickerActivity province = TestSupport.openNext(country, AddressPickerActivity.class);
        choose(province, "Victoria");
        AddressPickerActivity city = TestSupport.openNext(province, AddressPickerActivity.class);
        choose(city, "Melbourne");
        TestSupport.returnResult(city, province);
        TestSupport.returnResult(province, country);
        TestSupport.returnResult(country, address);
        assertEquals("Victoria", address.tvProvince.getText().toString());
        assertEquals("Melbourne", address.tvCity.getText().toString());

        address.tvStreet.performClick();
        StreetEditActivity street = TestSupport.openNext(address, StreetEditActivity.class);
        street.etStreet.setText("10 Collins Street");
        TestSupport.tapMenu(street, R.id.rightBtn);
        TestSupport.returnResult(street, address);
        address.etZip.setText("3000");
        address.btnSave.performClick();
        TestSupport.idleUntil(address::isFinishing);

        String location = field(server, "301", "location");
        assertTrue(location, location.contains("\"city\":\"Melbourne\"") && location.contains("\"province\":\"Victoria\"")
                && location.contains("\"address\":\"10 Collins Street\"") && location.contains("\"postal_code\":\"3000\"")
                && location.contains("\"lat\":-37.8"));
    }

    /** Taps the row of the given name, once the server's list has come. */
    static void choose(AddressPickerActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.rv_data_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        TestSupport.row(list, picker.getDataList().indexOf(name)).performClick();
    }
}
