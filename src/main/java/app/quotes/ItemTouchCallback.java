/*
 * Lets rows be reordered by long-press drag and forwards each move step to an ItemMoveListener as
 * adapter positions.
 */
package app.quotes;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback
{
	/**
	 * Must be set through setListener before any drag, since onMove and onSwiped call it directly.
	 */
	private ItemMoveListener listener;

	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
		listener.onItemDismiss(viewHolder.getAdapterPosition());
	}

	public boolean isItemViewSwipeEnabled()
	{
		return false;
	}

	public boolean isLongPressDragEnabled()
	{
		return true;
	}

	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
	{
		// Returning true tells the helper the move happened, so it carries on with the target as
		// the dragged row's new position.
		listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	/**
	 * Rows drag up and down; the swipe directions are start and end.
	 */
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	public void setListener(ItemMoveListener listener)
	{
		this.listener = listener;
	}
}
