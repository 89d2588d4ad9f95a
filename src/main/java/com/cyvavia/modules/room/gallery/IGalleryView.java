/*
 * Callbacks the gallery presenter uses to move the pager, update the indicator and close the
 * screen.
 */
package com.cyvavia.modules.room.gallery;

import com.cyvavia.framework.base.IView;

public interface IGalleryView extends IView {

    void setSelected(int selected);

    void setIndicator(int pageIndex, int size);

    void goBack();
}
