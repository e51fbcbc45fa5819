/*
 * Shows currency-pair quotes in a RecyclerView and keeps their order in CurrencySettings.
 * removeItem and drag moves change the caller's quotes list in place, and each change is written
 * back as comma-separated symbols, at once on removal and 600 ms after the last drag step. Rows
 * split each six-letter symbol into two codes for text and flags, and menu and card clicks pass
 * the quote at the row's current position to the listener.
 */
package app.quotes

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.norvelio.currencyconverter.R
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import app.menu.MenuHelper
import app.actions.QuoteActionListener
import settings.CurrencySettings
import model.Quote
import utils.CurrencyUtils
import format.NumberFormatter

class QuoteAdapter(
    private val context: Context,
    private val quotes: MutableList<Quote?>,
    private val listener: QuoteActionListener?
) : RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder>(), ItemMoveListener {
    /**
     * Created without a looper argument, so saves run on the thread that built the adapter; it
     * only delays saveQuotes.
     */
    private val handler = Handler()
    private val prefs = CurrencySettings(context)
    /**
     * Kept as a single instance so removeCallbacks in onItemMove can cancel the pending save.
     */
    private val saveQuotesRunnable = Runnable { saveQuotes() }

    // Persists the current order as comma-separated pair codes
    private fun saveQuotes() {
        // On an empty list nothing is written, so the stored order keeps its previous value.
        if (quotes.isNotEmpty()) {
            val builder = StringBuilder()
            for (quote in quotes) {
                if (quote != null) {
                    builder.append(quote.symbol)
                    builder.append(",")
                }
            }
            // Drops the trailing comma, e.g. EURUSD and GBPJPY become "EURUSD,GBPJPY".
            builder.deleteCharAt(builder.length - 1)
            prefs.saveQuotePairs(builder.toString())
        }
    }

    fun removeItem(position: Int) {
        quotes.removeAt(position)
        notifyItemRemoved(position)
        // Saves straight away rather than through the delayed runnable.
        saveQuotes()
    }

    override fun getItemCount(): Int = quotes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_rates, parent, false)
        return QuoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        bindQuote(holder, position)
    }

    fun bindQuote(holder: QuoteViewHolder, position: Int) {
        val quote = quotes[position]
        if (quote != null) {
            // The symbol must hold at least six characters: the first three are the base code and
            // the next three the quote code, so EURUSD shows EUR and USD.
            holder.codeView.text = String.format(
                context.getString(R.string.format_currency_pair),
                quote.symbol.substring(0, 3),
                quote.symbol.substring(3, 6)
            )
            holder.rateCurrencyView.text = quote.symbol.substring(3, 6)
            // Only the second entry of what formatRates returns is shown here, as the reverse
            // rate.
            holder.reverseRateView.text = CurrencyUtils.formatRates(context, prefs.precision, quote.symbol, quote.exchangeRate)[1]
            holder.rateView.text = NumberFormatter.format(prefs.precision, quote.exchangeRate)
            holder.firstIconView.setImageResource(CurrencyUtils.getFlagDrawable(context, quote.symbol.substring(0, 3)))
            holder.secondIconView.setImageResource(CurrencyUtils.getFlagDrawable(context, quote.symbol.substring(3, 6)))
            holder.changeView.setTextColor(CurrencyUtils.getChangeColor(context, quote.rateChange))
            holder.changeView.text = CurrencyUtils.formatChange(
                quote.rateChange,
                quote.rateChangePercent,
                context.resources.getString(R.string.format_pattern_change),
                prefs.precision
            )
        } else {
            // A null entry leaves the recycled holder showing its previous row and is reported
            // with the whole list.
            FirebaseCrashlytics.getInstance().recordException(NullPointerException("Quote is null. Data: $quotes"))
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            // Moving down bubbles the item with neighbour swaps: from 1 to 3 swaps (1,2) then
            // (2,3), so the rows between shift up by one.
            for (i in fromPosition until toPosition) {
                Collections.swap(quotes, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            // Moving up runs the other way: from 3 to 1 swaps (3,2) then (2,1).
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(quotes, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Saves the new order once dragging has settled
        handler.removeCallbacks(saveQuotesRunnable)
        // Each move cancels the earlier post, so a drag writes once, 600 ms after its last step.
        handler.postDelayed(saveQuotesRunnable, 600)
    }

    override fun onItemDismiss(position: Int) {
    }

    /**
     * Inner so clicks can read the adapter's context, quotes and listener.
     */
    inner class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val rateView: TextView = itemView.findViewById(R.id.tvExchangeRate)
        val reverseRateView: TextView = itemView.findViewById(R.id.tvReverseRate)
        val changeView: TextView = itemView.findViewById(R.id.tvChange)
        val codeView: TextView = itemView.findViewById(R.id.tvQuoteCode)
        val rateCurrencyView: TextView = itemView.findViewById(R.id.tvRateCurrency)
        val firstIconView: ImageView = itemView.findViewById(R.id.ivFirstIcon)
        val secondIconView: ImageView = itemView.findViewById(R.id.ivSecondIcon)
        private val menuButton: AppCompatImageView = itemView.findViewById(R.id.btnItemMenu)
        private val cardView: MaterialCardView = itemView.findViewById(R.id.cardContainer)

        init {
            // Both views share this holder as listener; onClick tells them apart by id.
            menuButton.setOnClickListener(this)
            cardView.setOnClickListener(this)
        }

        private fun showPopupMenu(view: View) {
            val popupMenu = PopupMenu(context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_item_exchange_rate, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(MenuItemListener(this, this@QuoteAdapter))
            MenuHelper.prepare(popupMenu)
            popupMenu.show()
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnItemMenu -> showPopupMenu(view)
                // A card being removed or moved has no position until the next layout.
                R.id.cardContainer -> if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The list allows nulls, so the listener may receive a null quote.
                    listener?.onQuoteClick(quotes[getAdapterPosition()])
                }
            }
        }
    }

    fun handleMenuAction(holder: QuoteViewHolder, item: MenuItem): Boolean {
        // The position is read when the item is chosen, so it names the row's place at that
        // moment, not when the menu opened.
        val position = holder.getAdapterPosition()
        // Returning false tells the menu the click was not handled.
        if (position == RecyclerView.NO_POSITION) return false

        // Handled ids return true even when no listener is set.
        return when (item.itemId) {
            R.id.action_tip_calculator -> {
                listener?.onTipCalculator(quotes[position])
                true
            }

            R.id.action_to_currency_pair -> {
                listener?.onToCurrencyPair(quotes[position])
                true
            }

            R.id.action_pocket_guide -> {
                listener?.onPocketGuide(quotes[position])
                true
            }

            R.id.action_send -> {
                listener?.onSend(quotes[position])
                true
            }

            R.id.action_remove -> {
                removeItem(position)
                true
            }

            else -> false
        }
    }
}
