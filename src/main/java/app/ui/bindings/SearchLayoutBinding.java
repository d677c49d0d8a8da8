/*
 * Collects a search screen's views as final fields: a search bar with an input field and several
 * icons, a result RecyclerView and a SwipeRefreshLayout.
 */
package app.ui.bindings;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchLayoutBinding {

    public final LinearLayoutCompat root;

    public final ImageView backIcon;

    public final ImageView searchIcon;

    public final ImageView clearIcon;

    public final LinearLayoutCompat searchBar;

    public final EditText searchInput;

    public final RecyclerView resultsList;

    public final ImageView filterIcon;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The four ImageView arguments come as back, search and clear, then filter after the results
     * list; because they share a type, misordering them compiles but makes each field point at the
     * wrong icon.
     */
    public SearchLayoutBinding(
            LinearLayoutCompat root,
            ImageView backIcon,
            ImageView searchIcon,
            ImageView clearIcon,
            LinearLayoutCompat searchBar,
            EditText searchInput,
            RecyclerView resultsList,
            ImageView filterIcon,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
        this.filterIcon = filterIcon;
        this.refreshLayout = refreshLayout;
    }
}
