/*
 * Hands a choice in a translation-screen list to TransactionActivity's left or right item
 * dispatch, passing the owner, the shown items and every argument of onItemClick unchanged.
 */
package util;

import android.view.View;
import android.widget.AdapterView;

import com.ralverel.app.TransactionActivity;

// A choice in the translation screen's source (0) or target (1) language list.
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final TransactionActivity owner;
    public final String[] items;
    public final int list;

    public ItemClickListener(TransactionActivity activity, String[] items, int list) {
        this.owner = activity;
        this.items = items;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only 0 goes to the left handler; every other list value goes to the right one.
        if (list == 0) {
            TransactionActivity.dispatchLeftItemClick(owner, items, parent, view, position, id);
        } else {
            TransactionActivity.dispatchRightItemClick(owner, items, parent, view, position, id);
        }
    }
}
