/*
 * Marks the amenity screen as a view with no operations beyond the base view contract.
 */
package com.cyvavia.modules.room.amenities;

import com.cyvavia.framework.base.IView;

public interface IAmenitiesView extends IView {
}
