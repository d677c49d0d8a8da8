/*
 * Holds final references to a tabbed screen's root and content layouts, its ViewPager, its
 * TabLayout and its Toolbar, set once in the constructor.
 */
package app.ui.bindings;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {

    public final LinearLayoutCompat root;

    public final LinearLayoutCompat contentLayout;

    public final ViewPager viewPager;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    /**
     * root and contentLayout are both LinearLayoutCompat, so their positions must be kept; toolbar
     * is the last argument.
     */
    public TabsBinding(
            LinearLayoutCompat root,
            AppBarLayout appBarLayout,
            LinearLayoutCompat contentLayout,
            ViewPager viewPager,
            TabLayout tabLayout,
            Toolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
