package app.quotes;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback
{
	private ItemMoveListener listener;

	/**
	 * The listener must be set first, or this throws NullPointerException.
	 */
	public void B(RecyclerView.ViewHolder viewHolder, int direction)
	{
		listener.onItemDismiss(viewHolder.t());
	}

	public boolean q()
	{
		return false;
	}

	public boolean r()
	{
		return true;
	}

	public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
	{
		listener.onItemMove(source.t(), target.t());
		return true;
	}

	/**
	 * 3 is UP|DOWN for dragging. 48 is START|END for swiping.
	 */
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		int dragFlags = 3;
		return ItemTouchHelper.Callback.t(dragFlags, 48);
	}

	public void setListener(ItemMoveListener listener)
	{
		this.listener = listener;
	}
}
