package app.quotes;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback
{
	private ItemMoveListener listener;

	/**
	 * The listener must be set first, or this throws NullPointerException.
	 */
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
		listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	/**
	 * 3 is UP|DOWN for dragging. 48 is START|END for swiping.
	 */
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		int dragFlags = 3;
		return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 48);
	}

	public void setListener(ItemMoveListener listener)
	{
		this.listener = listener;
	}
}
