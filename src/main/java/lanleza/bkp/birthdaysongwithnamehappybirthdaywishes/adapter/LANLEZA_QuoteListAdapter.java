/*
 * Lists quote strings with share, edit and copy icons, and forwards the row tap and each icon tap
 * to one of four Callback methods along with the bound quote. All four actions go through
 * notifyItemClick, which sets the adapter-wide listItemClicked flag and posts enableClick to clear
 * it after LANLEZA_Utils.getClickHandlerDelay(). While the flag is set, every tap on every row is
 * ignored.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

public class LANLEZA_QuoteListAdapter extends ListAdapter<String,LANLEZA_QuoteListAdapter.QuoteView>{

    /**
     * Receives all four actions, and the listeners call it without a null check.
     */
    private Callback callback;

    private boolean listItemClicked = false;
    private Handler handler = new Handler();
    private Runnable enableClick = ()-> listItemClicked = false;

    public LANLEZA_QuoteListAdapter(Callback callback){
        // Quotes are compared by value for both identity and contents. Two equal strings therefore
        // count as the same item, and changing a quote's text shows up as a removal plus an
        // insertion.
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.callback = callback;
    }

    @NonNull
    @Override
    public QuoteView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuoteView(LayoutInflater.from(parent.getContext()).inflate(R.layout.lanleza_quote_item_list_view,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteView holder, int position) {
        holder.setData(getItem(position));
    }

    public class QuoteView  extends RecyclerView.ViewHolder {

        View itemView;

        public QuoteView(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Icon sizes are set once when the holder is created, because the holder is reused
            // across binds and the sizes do not depend on the quote.
            LANLEZA_HelperResizer.setSize( itemView.findViewById(R.id.iv_share),80,80,true);
            LANLEZA_HelperResizer.setSize( itemView.findViewById(R.id.iv_edit),80,80,true);
            LANLEZA_HelperResizer.setSize( itemView.findViewById(R.id.iv_copy),80,80,true);
        }

        public void setData(String quote){
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(quote);
            // The flag is checked first and set before the callback, so only the first of several
            // quick taps on any of the four targets reaches the Callback.
            itemView.setOnClickListener( v->{
                if( listItemClicked )
                    return ;
                notifyItemClick();
                callback.itemClicked(quote);
            });
            itemView.findViewById(R.id.iv_share).setOnClickListener( v->{
                if( listItemClicked )
                    return ;
                notifyItemClick();
                callback.share(quote);
            });
            itemView.findViewById(R.id.iv_edit).setOnClickListener( v->{
                if( listItemClicked )
                    return ;
                notifyItemClick();
                callback.edit(quote);
            });
            itemView.findViewById(R.id.iv_copy).setOnClickListener( v->{
                if( listItemClicked )
                    return ;
                notifyItemClick();
                callback.copy(quote);
            });
        }
        /**
         * Called only after the flag was found clear, so each cooldown window posts a single
         * enableClick.
         */
        private void notifyItemClick(){
            listItemClicked = true;
            handler.postDelayed( enableClick, LANLEZA_Utils.getClickHandlerDelay() );
        }
    }

    public interface Callback {
        void itemClicked(String quote);
        void share(String quote);
        void edit(String quote);
        void copy(String quote);
    }

}
