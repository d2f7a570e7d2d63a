/*
 * Feeds a RecyclerView from a list of DataItem records. onCreateViewHolder inflates card_item for
 * each new row and HolderData finds its three TextViews once, then onBindViewHolder copies the
 * barcode, judul and kodbuku of the item at the given position into them. The list is kept by
 * reference and getItemCount reads its size on every call.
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
import com.rentalio.spteks6.model.pinjaman.DataItem;

import java.util.List;

public class AdaptorData extends RecyclerView.Adapter<AdaptorData.HolderData> {
    private Context ctx;
    private List<DataItem> listBuku;

    public AdaptorData(Context ctx, List<DataItem> listBuku) {
        this.ctx = ctx;
        this.listBuku = listBuku;
    }

    @NonNull
    @Override
    public HolderData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        HolderData holder = new HolderData(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HolderData holder, int position) {
        // position always lies between 0 and getItemCount() - 1.
        DataItem dm = listBuku.get(position);
        holder.tvBarcode.setText(dm.getBarcode());
        holder.tvJudul.setText(dm.getJudul());
        holder.tvKodbuku.setText(dm.getKodbuku());
    }

    @Override
    public int getItemCount() {
        return listBuku.size();
    }

    public class HolderData extends RecyclerView.ViewHolder{
        TextView tvKodbuku, tvJudul, tvBarcode;

        public HolderData(@NonNull View itemView) {
            super(itemView);
            // Looking up views once per holder saves a tree search on every bind; an id missing
            // from card_item gives null here.
            tvKodbuku = itemView.findViewById(R.id.tv_kodbuku);
            tvJudul = itemView.findViewById(R.id.tv_judul);
            tvBarcode = itemView.findViewById(R.id.tv_barcode);
        }
    }
}
