/*
 * Sets up ItemTouchHelper for drag-only reordering of RecyclerView items. Swiping and long-press
 * start are both off, so a drag begins only through ItemTouchHelper.startDrag. Each move step
 * between two distinct valid adapter positions is reported to ActionCompletionContract. When a
 * drag ends, clearView resets the item's scale and rotation and hides its border_view if there is
 * one.
 */
package com.cyvavia.common_components.helpers;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;

public class DragHelperCallBack extends ItemTouchHelper.Callback
{

    /**
     * Receives the from and to adapter positions of each accepted move step, possibly many times
     * during one drag.
     */
    public interface ActionCompletionContract
    {
        void onViewMoved(int oldPosition, int newPosition);
    }
    private ActionCompletionContract contract;
    /**
     * Positions from the latest onMove call. -1 is RecyclerView.NO_POSITION.
     */
    int dragFrom = -1;
    int dragTo = -1;


    public DragHelperCallBack(ActionCompletionContract contract)
    {
        this.contract = contract;
    }

    /**
     * False means long presses start nothing, so drags begin only when startDrag is called.
     */
    @Override
    public boolean isLongPressDragEnabled()
    {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Items may be dragged in any of the four directions. Swipe flags are 0.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        // getAdapterPosition returns -1 while an adapter update is pending, and such steps are not
        // reported. Equal positions, such as 3 to 3, are not reported either. onMove returns true
        // even then, so ItemTouchHelper treats the step as done.
        dragFrom = source.getAdapterPosition();
        dragTo = target.getAdapterPosition();
        if (dragFrom != -1 && dragTo != -1 && Math.abs(dragFrom - dragTo) != 0)
            contract.onViewMoved(dragFrom, dragTo);
        return true;
    }



    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        super.clearView(recyclerView, viewHolder);

        // Restores the default scale and rotation so that a recycled item view keeps no drag-time
        // transform.
        viewHolder.itemView.setScaleY(1f);
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setRotation(0);
        View view = viewHolder.itemView.findViewById(R.id.border_view);
        if (view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i)
    {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
    {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder)
    {
        // The user must drag the item 30% of its size, not the default 50%, before it counts as
        // moved over another item.
        return 0.3f;
    }

    @Override
    public int getBoundingBoxMargin()
    {
        // Adds 20 pixels around the dragged view when ItemTouchHelper searches for target views to
        // swap with.
        return 20;
    }

}
