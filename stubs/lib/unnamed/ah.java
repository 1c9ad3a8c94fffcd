/*
 * Replacement for the list-item view helper of the BGA adapter library (called as unnamed.ah).
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ah {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ah(View itemView) {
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
    public ah a(int id, String text) {
        ((TextView) find(id)).setText(text);
        return this;
    }

    /** Sets the text colour of a TextView. */
    public ah a(int id, int color) {
        ((TextView) find(id)).setTextColor(color);
        return this;
    }

    public ImageView b(int id) {
        return (ImageView) find(id);
    }
}
