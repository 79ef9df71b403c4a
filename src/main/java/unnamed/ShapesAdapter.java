/*
 * Lists one thumbnail per entry of ShapeBlurActivity.shapeDrawables[0] and, on a tap, gives the
 * editor's static touchImageView the tapped shape's index and border resource, then resets and
 * redraws it. One adapter instance is the click listener of every row; it asks the RecyclerView
 * for the row's index when clicked, so the index is current even after rows are recycled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.shapeblur.activity.ShapeBlurActivity;
import meltadex.blur.background.photo.editor.shapeblur.activity.TouchImageView;

/**
 * The shape editor's row of shape thumbnails. A tap gives the editor's view the shape of the same
 * index: its mask (shapeOverlayDrawables) and its border outline (shapeRawResources).
 */
public class ShapesAdapter extends RecyclerView.Adapter<ShapesAdapter.ViewHolder> implements View.OnClickListener {
    public final ShapeBlurActivity activity;
    public final RecyclerView recyclerView;

    public ShapesAdapter(ShapeBlurActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.shape_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageResource(ShapeBlurActivity.shapeDrawables[0][position]);
    }

    @Override
    public int getItemCount() {
        return ShapeBlurActivity.shapeDrawables[0].length;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION, -1, comes while a view is not tied to an item, such as during a removal;
        // returning then keeps -1 out of the array lookups below.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        TouchImageView touchImageView = ShapeBlurActivity.touchImageView;
        touchImageView.shapeIndex = position;
        // shapeRawResources[0] has to be at least as long as shapeDrawables[0], or tapping a late
        // thumbnail throws ArrayIndexOutOfBoundsException.
        touchImageView.borderResource = ShapeBlurActivity.shapeRawResources[0][position];
        touchImageView.resetShape();
        touchImageView.invalidate();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.shapeThumb);
        }
    }
}
