/*
 * TabLayoutMediator calls onConfigureTab for each tab it sets up, and the call hands the stored
 * title list, that tab and its position to AvatarActivity.setTabTitle. The list is kept by
 * reference, so changes made to it before a tab is configured are seen.
 */
package tab;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.app.AvatarActivity;

import java.util.ArrayList;

// Gives each avatar tab its title from the list.
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final ArrayList<String> titles;

    public TabTitleStrategy(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        AvatarActivity.setTabTitle(titles, tab, position);
    }
}
