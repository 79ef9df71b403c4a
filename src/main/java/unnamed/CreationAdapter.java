/*
 * Binds a list of image paths to grid cells: each bound cell asks RequestManager to load its path
 * into the cell's ImageView and gets a click listener that reports the cell's adapter position to
 * the OnItemClickListener. The list is held by reference, so the caller's later edits show once
 * the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import meltadex.blur.background.photo.editor.R;

import java.util.ArrayList;

/**
 * Grid of saved images for My Creation; a tap on a cell hands its position to the listener.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    public OnItemClickListener listener;
    public ArrayList<String> imagePaths;

    public CreationAdapter(Context context, OnItemClickListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RequestManager.with(context).load(imagePaths.get(position)).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so inserts and removals after binding do
                // not shift the reported index; during a removal it can be NO_POSITION, -1, which
                // goes to the listener as it is.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_creation);
        }
    }
}
