/*
 * Shows a list of DataItemDenda rows in a RecyclerView, in the same way as AdaptorData but with
 * card_item2. onCreateViewHolder inflates the row and HolderData caches its three TextViews.
 * onBindViewHolder then fills perkara, denda and status from the item at that position.
 * getItemCount returns the size of the list passed in, which is held by reference.
 */
package com.rentalio.spteks6.Adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.spteks6.R;
import com.rentalio.spteks6.model.denda.DataItemDenda;

import java.util.List;

public class AdaptorData2 extends RecyclerView.Adapter<AdaptorData2.HolderData> {
    private Context ctx;
    private List<DataItemDenda> listDenda;

    public AdaptorData2(Context ctx, List<DataItemDenda> listDenda) {
        this.ctx = ctx;
        this.listDenda = listDenda;
    }

    @NonNull
    @Override
    public HolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item2, parent, false);
        HolderData holder = new HolderData(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HolderData holder, int position) {
        DataItemDenda dm = listDenda.get(position);
        holder.tvPerkara.setText(dm.getPerkara());
        // String concatenation turns a null denda into "RM null", and a value such as "5.00" into
        // "RM 5.00".
        holder.tvDenda.setText("RM "+dm.getDenda());
        holder.tvStatus.setText(dm.getStatus());
    }

    @Override
    public int getItemCount() {
        return listDenda.size();
    }

    public class HolderData extends RecyclerView.ViewHolder{
        TextView tvPerkara, tvDenda, tvStatus;

        public HolderData(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in card_item2, or findViewById returns null and binding fails.
            tvPerkara = itemView.findViewById(R.id.tv_perkara);
            tvDenda = itemView.findViewById(R.id.tv_denda);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
