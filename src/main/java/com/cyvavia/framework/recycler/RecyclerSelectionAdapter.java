/*
 * Adds single or multiple selection and per-position disabling to the base adapter, using two sets
 * of positions. Each bind of a RecyclerCompoundItemHolder pushes the current flags into the
 * holder. It also installs a click handler that changes the selection and redraws the list. Adds
 * and removes made through the private helpers report to the optional listener.
 */
package com.cyvavia.framework.recycler;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvavia.framework.base.IBinder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerSelectionAdapter<T extends IBinder> extends RecyclerBaseAdapter<T> {

    public static final int MODE_SINGLE_SELECTION = 0;
    public static final int MODE_MULTIPLE_SELECTION = 1;

    /**
     * Changing the mode later does not trim positions already selected.
     */
    private int selectionMode = MODE_SINGLE_SELECTION;
    private Set<Integer> selectedPosition = new HashSet<>();
    private Set<Integer> disabledPosition = new HashSet<>();
    private OnSelectionChangedListener listener;

    public RecyclerSelectionAdapter(T binder) {
        super(binder);
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerBaseHolder holder, final int position, @NonNull List<Object> payloads) {
        // The base RecyclerView.Adapter version forwards to the two-argument onBindViewHolder, so
        // item data is bound before the selection state.
        super.onBindViewHolder(holder, position, payloads);

        if (holder instanceof RecyclerCompoundItemHolder) {
            RecyclerCompoundItemHolder compoundHolder = (RecyclerCompoundItemHolder) holder;
            boolean isSelected = isItemSelected(position);
            boolean canSelect = !isItemDisabled(position);
            compoundHolder.onBindSelection(isSelected, canSelect);
            compoundHolder.setItemOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a disabled item changes nothing but still triggers the full
                    // redraw below.
                    if (!isItemDisabled(position)) {
                        // A selected item is only removed while another stays selected, so a click
                        // never empties the selection. For example, with {2} selected, clicking 2
                        // adds it again and the listener hears true again.
                        if (isItemSelected(position) && selectedPosition.size() > 1) {
                            removeSelectedItemPosition(position);
                        } else {
                            addSelectedItemPosition(position);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    boolean isItemSelected(int position) {
        return this.selectedPosition.contains(position);
    }

    boolean isItemDisabled(int position) {
        return this.disabledPosition.contains(position);
    }

    public void setItemSelected(int position, boolean isSelected) {
        if (isSelected) {
            addSelectedItemPosition(position);
        } else {
            removeSelectedItemPosition(position);
        }
    }

    public void setItemDisabled(int position, boolean isDisabled) {
        if (isDisabled) {
            // Disabling drops any selection at that position without notifying the listener.
            this.selectedPosition.remove(position);
            addDisabledItemPosition(position);
        } else {
            removeDisabledItemPosition(position);
        }
    }

    /**
     * Stores getSubPosition(viewType, position). This equals position unless a subclass overrides
     * getSubPosition, while bind and click code use raw adapter positions.
     */
    public void setItemSelected(int viewType, int position, boolean isSelected) {
        setItemSelected(getSubPosition(viewType, position), isSelected);
    }

    public void setItemDisabled(int viewType, int position, boolean isDisabled) {
        setItemDisabled(getSubPosition(viewType, position), isDisabled);
    }

    private void addDisabledItemPosition(Integer position) {
        this.disabledPosition.add(position);
    }

    private void removeDisabledItemPosition(Integer position) {
        this.disabledPosition.remove(position);
    }


    private void addSelectedItemPosition(Integer position) {
        // In single mode the set is emptied first. For example, selecting 5 after 3 leaves {5},
        // and the listener hears only (5, true), never the loss of 3.
        switch (this.selectionMode) {
            case MODE_SINGLE_SELECTION:
                this.selectedPosition.clear();
                this.selectedPosition.add(position);
                break;
            case MODE_MULTIPLE_SELECTION:
                this.selectedPosition.add(position);
                break;
        }
        if (listener != null) {
            listener.onChanged(position, true);
        }
    }

    private void removeSelectedItemPosition(Integer position) {
        this.selectedPosition.remove(position);
        if (listener != null) {
            listener.onChanged(position, false);
        }
    }

    public int getSelectedItemPosition() {
        if (selectedPosition.size() > 0) {
            // HashSet order is unspecified, so with several selections this returns any one of
            // them.
            return (int) selectedPosition.toArray()[0];
        } else {
            return -1;
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public Integer[] getSelectedItemPositions() {
        Integer[] selected = new Integer[selectedPosition.size()];
        selectedPosition.toArray(selected);
        return selected;
    }

    /**
     * Notifies neither the listener nor the adapter; redrawing is left to the caller.
     */
    public void clearSelections() {
        this.selectedPosition.clear();
    }

    public void clearDisabled() {
        this.disabledPosition.clear();
    }

    public void setDefaultSelected(int position) {
        addSelectedItemPosition(position);
    }
}
