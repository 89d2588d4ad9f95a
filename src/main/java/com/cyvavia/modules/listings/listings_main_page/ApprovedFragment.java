/*
 * Specialises the shared listings fragment by answering true to isApproved.
 */
package com.cyvavia.modules.listings.listings_main_page;

public class ApprovedFragment extends MyListingsFragment {

    @Override
    Boolean isApproved() {
        return true;
    }
}
