/*
 * Forwards a view click to a MainGameAdapter's callback, passing the item at the position captured
 * in the constructor. All three fields are final and are only read when the click arrives.
 */
package unnamed;

import android.view.View;

import app.mainscreen.MainGameAdapter;

public final class HolderItemClickListener implements View.OnClickListener {
    public final int kind;

    public final int position;

    public final Object owner;

    public HolderItemClickListener(final int kind, final int position, final Object owner) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Both known kinds pass the item at this position to the adapter's callback
        switch (this.kind) {
            case 0: {
                // A click fails with ClassCastException if the owner is not a MainGameAdapter.
                final MainGameAdapter adapter = (MainGameAdapter) this.owner;
                adapter.getCallback().invoke(adapter.getItems().get(this.position));
                break;
            }
            case 1: {
                final MainGameAdapter adapter = (MainGameAdapter) this.owner;
                adapter.getCallback().invoke(adapter.getItems().get(this.position));
                break;
            }
            default:
                // A kind outside 0 and 1 ends here: throwing null raises a NullPointerException on
                // each click.
                throw null;
        }
    }
}
