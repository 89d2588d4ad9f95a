/*
 * Specialises the shared listings fragment by answering false to isApproved.
 */
package com.cyvavia.modules.listings.listings_main_page;

public class AuditingFragment extends MyListingsFragment {
    @Override
    Boolean isApproved() {
        return false;
    }
}
