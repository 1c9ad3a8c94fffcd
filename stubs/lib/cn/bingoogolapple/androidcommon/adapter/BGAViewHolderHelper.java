/*
 * Replacement for the list-item view helper of the BGA adapter library.
 */
package cn.bingoogolapple.androidcommon.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BGAViewHolderHelper(View itemView) {
        this.itemView = itemView;
    }

    private View find(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /** Sets the text of a TextView. */
    public BGAViewHolderHelper setText(int id, CharSequence text) {
        ((TextView) find(id)).setText(text);
        return this;
    }

    /** Sets the text colour of a TextView. */
    public BGAViewHolderHelper setTextColor(int id, int color) {
        ((TextView) find(id)).setTextColor(color);
        return this;
    }

    public ImageView getImageView(int id) {
        return (ImageView) find(id);
    }
}
