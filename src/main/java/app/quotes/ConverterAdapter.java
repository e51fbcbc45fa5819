/*
 * Shows currency quotes as rows that can be reordered by dragging, deleted, or chosen as the base
 * currency, and persists their order. Drag steps arrive through onItemMove, which shifts the
 * shared items list and schedules saveOrder on the handler, while removeItem saves at once. Each
 * row's name, flag and rate come from the Quote at its position. A click on a row opens a popup
 * menu whose actions use the row's position at the moment an action is picked.
 */
package app.quotes;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.currencyconverter.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import format.NumberFormatter;
import listener.BaseCurrencyListener;
import menu.MenuHelper;
import model.Quote;
import settings.CurrencySettings;
import utils.CurrencyUtils;

@SuppressWarnings("all")
public class ConverterAdapter extends RecyclerView.Adapter implements ItemMoveListener
{
	/**
	 * Replaced by the constructor's list, which this adapter reorders and shrinks in place, so
	 * that list must be mutable.
	 */
	private List items = Collections.emptyList();
	private final Context context;
	private BaseCurrencyListener listener;
	/**
	 * Bound to the constructing thread's Looper, so the adapter must be built on a thread that has
	 * one, such as the main thread.
	 */
	private Handler handler;
	private Resources resources;
	private int highlightColor;
	/**
	 * Kept as a field so the handler can cancel a pending save of this same runnable.
	 */
	private Runnable refreshRunnable = new Runnable()
	{
		public void run()
		{
			ConverterAdapter.runSave(ConverterAdapter.this);
		}
	};
	private CurrencySettings preferences;

	public ConverterAdapter(Context context, List items, BaseCurrencyListener listener)
	{
		this.listener = listener;
		this.items = items;
		this.context = context;
		handler = new Handler();
		resources = context.getResources();
		highlightColor = ContextCompat.getColor(context, R.color.marked_list_item_color);
		preferences = new CurrencySettings(context);
	}

	static BaseCurrencyListener getListener(ConverterAdapter adapter)
	{
		return adapter.listener;
	}

	static Context getContext(ConverterAdapter adapter)
	{
		return adapter.context;
	}

	static List getItems(ConverterAdapter adapter)
	{
		return adapter.items;
	}

	static void runSave(ConverterAdapter adapter)
	{
		adapter.saveOrder();
	}

	/**
	 * Joins every symbol in list order with commas and drops the trailing comma, so [EURUSD,
	 * EURGBP] becomes EURUSD,EURGBP. A null or empty list saves nothing, which also keeps
	 * deleteCharAt off an empty builder.
	 */
	private void saveOrder()
	{
		if (items != null && items.size() > 0)
		{
			StringBuilder codes = new StringBuilder();
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				Quote quote = (Quote) iterator.next();
				codes.append(quote.getSymbol());
				codes.append(",");
			}

			codes.deleteCharAt(codes.length() - 1);
			new CurrencySettings(context).saveCurrencyList(codes.toString());
		}
	}

	/**
	 * Removes the row, tells the view, then saves the new order without the delay used for drags.
	 */
	public void removeItem(int itemPosition)
	{
		items.remove(itemPosition);
		notifyItemRemoved(itemPosition);
		saveOrder();
	}

	public void bindItem(ConverterViewHolder holder, int position)
	{
		// Highlighting every second item if the orientation is portrait; other rows are cleared, as views are recycled.
		if (position % 2 == 0 && resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			holder.container.setBackgroundColor(highlightColor);
		else
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		// A null quote or a symbol of five characters or fewer ends binding here, after the
		// background is already set.
		Quote currency = (Quote) items.get(position);
		if (currency == null || currency.getSymbol() == null || currency.getSymbol().length() <= 5)
			return;
		// Characters 3 to 5 of the pair symbol are the quote currency, so EURUSD gives USD, used
		// for both the label and the flag lookup.
		String quoteCurrency = currency.getSymbol().substring(3, 6);
		holder.nameView.setText(quoteCurrency);
		int flagIconId = CurrencyUtils.getFlagIconId(context, quoteCurrency);
		@SuppressWarnings("deprecation")
		Drawable flag = resources.getDrawable(flagIconId);
		// Bounds are set to the intrinsic size because setCompoundDrawables draws nothing for a
		// drawable without bounds.
		final int flagSize = flag.getIntrinsicHeight();
		flag.setBounds(0, 0, flag.getIntrinsicWidth(), flagSize);
		holder.nameView.setCompoundDrawables(flag, null, null, null);
		double amount = currency.getRate();
		int decimalPlaces = preferences.getDecimalPlaces();
		holder.rateView.setText(NumberFormatter.format(decimalPlaces, amount));
	}

	public ConverterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multy_conveter, parent, false);
		return new ConverterViewHolder(itemView);
	}

	public void onItemDismiss(int position)
	{
	}

	/**
	 * Adjacent swaps shift the dragged item one step at a time: moving 1 to 3 swaps (1,2) then
	 * (2,3), so the item lands at 3 and the rows between move up one.
	 */
	public void onItemMove(int fromPosition, int toPosition)
	{
		// Swap recycler view positions for moving
		if (fromPosition < toPosition)
			for (int i = fromPosition; i < toPosition; i++)
				Collections.swap(items, i, i + 1);
		else
			for (int i = fromPosition; i > toPosition; i--)
				Collections.swap(items, i, i - 1);
		notifyItemMoved(fromPosition, toPosition);

		// Cancelling before re-posting means a continuous drag writes the order once, 600 ms after
		// its last move.
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 600);
	}

	public int getItemCount()
	{
		return items.size();
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItem((ConverterViewHolder) holder, position);
	}

	public class ConverterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public TextView nameView;
		public TextView rateView;
		public ConstraintLayout container;

		public ConverterViewHolder(View view)
		{
			super(view);
			nameView = (TextView) view.findViewById(R.id.currencyName);
			rateView = (TextView) view.findViewById(R.id.exchangeRate);
			container = (ConstraintLayout) view.findViewById(R.id.item_container);
			container.setOnClickListener(this);
		}

		public void onClick(View view)
		{
			PopupMenu popup = new PopupMenu(ConverterAdapter.getContext(ConverterAdapter.this), nameView);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.menu_item_converter, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
				public boolean onMenuItemClick(MenuItem item)
				{
					// Read when a menu item is picked, not when the popup opened, so moves or
					// removals in between are reflected.
					int pos = ConverterAdapter.ConverterViewHolder.this.getAdapterPosition();
					// A row without a position is treated as unhandled, and the menu action is ignored.
					if (pos == RecyclerView.NO_POSITION)
						return false;
					int id = item.getItemId();
					if (id == R.id.action_delete_item)
					{
						removeItem(pos);
						return true;
					}
					if (id == R.id.action_base_currency)
					{
						Quote quote = (Quote) ConverterAdapter.getItems(ConverterAdapter.this).get(pos);
						String currency = quote.getSymbol();
						ConverterAdapter.getListener(ConverterAdapter.this).onBaseCurrencySelected(currency);
						return true;
					}
					return false;
				}
			});

			MenuHelper.setup(popup);
			popup.show();
		}
	}
}
