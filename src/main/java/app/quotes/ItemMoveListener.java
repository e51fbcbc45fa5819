/*
 * Callbacks a touch helper uses to report row dismissals and moves.
 */
package app.quotes;

public interface ItemMoveListener
{
	void onItemDismiss(int position);

	void onItemMove(int fromPosition, int toPosition);
}
