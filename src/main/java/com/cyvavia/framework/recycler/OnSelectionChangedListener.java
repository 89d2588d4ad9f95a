/*
 * Receives selection changes from RecyclerSelectionAdapter: the position and its new state.
 */
package com.cyvavia.framework.recycler;

public interface OnSelectionChangedListener {
    void onChanged(int position, boolean isSelected);
}
