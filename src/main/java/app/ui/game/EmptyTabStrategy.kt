package app.ui.game

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Only the tab count is linked to the pager; each tab stays blank.
 */
object EmptyTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    // Tabs are left as they are; no text or icon is set.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
