/*
 * Lists currencies by full name and flag for a picker and narrows the list as the user types. The
 * filter's performFiltering searches allItems, the list given at construction, and publishResults
 * swaps the displayed items reference and refreshes. allItems itself is never replaced, so
 * clearing the query restores the full list.
 */
package app.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.Currency;

@SuppressWarnings("all")
public class CurrencyPickerAdapter extends BaseAdapter implements Filterable
{
	/**
	 * Cached in each row's tag so the row's views are looked up once per inflated row.
	 */
	public static class CurrencyViewHolder
	{
		TextView nameView;
		ImageView flagView;
	}

	private Context context;
	private ArrayList items;
	private final ArrayList allItems;

	public CurrencyPickerAdapter(Context c, ArrayList items)
	{
		context = c;
		this.items = items;
		allItems = items;
	}

	static ArrayList getAllItems(CurrencyPickerAdapter adapter)
	{
		return adapter.allItems;
	}

	static void setItems(CurrencyPickerAdapter adapter, ArrayList items)
	{
		adapter.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Filter getFilter()
	{
		return new Filter()
		{
			// Filter runs this on a worker thread and publishResults on the UI thread.
			protected FilterResults performFiltering(CharSequence charSequence)
			{
				FilterResults results = new FilterResults();
				List allItems = CurrencyPickerAdapter.getAllItems(CurrencyPickerAdapter.this);
				// A null or empty query yields the full list.
				if (charSequence != null && charSequence.length() != 0)
				{
					ArrayList toResult = new ArrayList();
					Iterator i = allItems.iterator();
					while (i.hasNext())
					{
						Currency item = (Currency) i.next();
						// A name matches when it contains the query ignoring case, so us matches
						// US Dollar.
						if (item.getName().toLowerCase().contains(charSequence.toString().toLowerCase()) || item.getName().toLowerCase().startsWith(charSequence.toString()))
							toResult.add(item);
					}
					results.values = toResult;
					results.count = toResult.size();
				}
				else
				{
					results.values = allItems;
					results.count = allItems.size();
				}
				return results;
			}

			protected void publishResults(CharSequence charSequence, FilterResults results)
			{
				// Replacing items before notifyDataSetChanged makes getCount and getView read the
				// filtered list.
				CurrencyPickerAdapter.setItems(CurrencyPickerAdapter.this, (ArrayList) results.values);
				notifyDataSetChanged();
			}
		};
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return 0L;
	}

	/**
	 * Inflates and tags a holder only for a new row; a recycled row brings its holder from the
	 * tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		CurrencyViewHolder holder;
		if (itemView == null)
		{
			itemView = LayoutInflater.from(context).inflate(R.layout.item_list_currency_picker, parent, false);
			holder = new CurrencyViewHolder();
			holder.nameView = itemView.findViewById(R.id.currencyFullName_listItem_textView);
			holder.flagView = itemView.findViewById(R.id.flagIcon_listItem_imageView);
			itemView.setTag(holder);
		}
		else
		{
			holder = (CurrencyViewHolder) itemView.getTag();
		}
		holder.nameView.setText(((Currency) items.get(position)).getName());
		holder.flagView.setImageResource(((Currency) items.get(position)).getFlagResId());
		return itemView;
	}
}
