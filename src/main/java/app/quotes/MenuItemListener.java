/*
 * Forwards a popup menu click, together with the row holder it was created for, to
 * QuoteAdapter.handleMenuAction and returns its handled result.
 */
package app.quotes;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	public final QuoteAdapter.QuoteViewHolder holder;
	public final QuoteAdapter parent;

	public MenuItemListener(QuoteAdapter.QuoteViewHolder holder, QuoteAdapter parent)
	{
		this.holder = holder;
		this.parent = parent;
	}

	public final boolean onMenuItemClick(MenuItem it)
	{
		return parent.handleMenuAction(this.holder, it);
	}
}
