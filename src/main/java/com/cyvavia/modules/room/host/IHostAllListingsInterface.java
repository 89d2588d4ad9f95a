/*
 * Combines the load-more footer and room card binder contracts into one callback type.
 */
package com.cyvavia.modules.room.host;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.common_components.binders.IRoomCardBinder;

public interface IHostAllListingsInterface extends ILoadMoreFooterBinder, IRoomCardBinder {
}
