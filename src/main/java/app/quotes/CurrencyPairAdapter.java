/*
 * Supplies currency entries to a list or spinner widget, showing each one's code with its flag
 * drawn at the start or at the end of the text depending on flagOnStart.
 */
package app.quotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;

import model.Currency;

@SuppressWarnings("all")
public class CurrencyPairAdapter extends BaseAdapter
{
	private ArrayList pairs;
	private boolean flagOnStart;
	private LayoutInflater inflater;

	public CurrencyPairAdapter(Context context, ArrayList pairs, boolean flagOnStart)
	{
		this.pairs = pairs;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.flagOnStart = flagOnStart;
	}

	public Currency getItem(int position)
	{
		return (Currency) pairs.get(position);
	}

	public int getCount()
	{
		return pairs.size();
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position)
	{
		return 0L;
	}

	/**
	 * Reuses convertView when given and inflates a row only otherwise; text and all four drawable
	 * slots are set each time, so a recycled row keeps nothing from before.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
			view = inflater.inflate(R.layout.item_currency_pair_picker, parent, false);
		TextView textView = view.findViewById(R.id.tv_currency);
		textView.setText(((Currency) pairs.get(position)).getCode());
		if (flagOnStart)
			textView.setCompoundDrawablesWithIntrinsicBounds(((Currency) pairs.get(position)).getFlagResId(), 0, 0, 0);
		else
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((Currency) pairs.get(position)).getFlagResId(), 0);
		return view;
	}
}
