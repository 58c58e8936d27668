/*
 * Lists the projects of one category given by the starting intent and loads COLABO2_L106 page by
 * page as the list is scrolled to its end. pagination holds the page number, whether more pages
 * exist and whether a load is running. The scroll listener checks it before asking for the next
 * page, and each answer updates it. Changing a favourite, or hiding or showing a project, sends
 * its own transaction and then reloads the list from page one.
 */
package com.brilalin.bizplay.collabo.project;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CategoryItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.PostListPopupMenu;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The projects of one category other than "all" (chosen in the side menu), paged with COLABO2_L106;
 * in the hidden box the list menu shows a project again.
 */
public class ProjectSubList extends BaseActivity implements CollaboListAdapter.Callback {

    /**
     * Comes from the CATEGORY_KIND intent extra, like categoryNo from CATEGORY_NO. Both go with
     * every page request and decide which menu the long click offers.
     */
    private String categoryKind;
    private String categoryNo;
    private final Pagination pagination = new Pagination();
    private final ArrayList<CollaboListItem> items = new ArrayList<>();
    private CollaboListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_sub_list);
        categoryKind = getIntent().getStringExtra("CATEGORY_KIND");
        categoryNo = getIntent().getStringExtra("CATEGORY_NO");
        // A VIEW_TYPE of "0" gives one column; any other value, null included, gives two.
        String viewType = getIntent().getStringExtra("VIEW_TYPE");
        ((TextView) findViewById(R.id.tv_Title)).setText(getIntent().getStringExtra("TITLE"));

        RecyclerView list = findViewById(R.id.rv_ProjectList);
        list.setLayoutManager(new GridLayoutManager(this, "0".equals(viewType) ? 1 : 2));
        adapter = new CollaboListAdapter(this, items, viewType, this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads the next page only when all four checks pass: the user scrolls down, the
                // list can't scroll further, the server reported more pages, and no load is in
                // flight. The loading check stops repeated scroll events from requesting the same
                // page twice.
                if (dy > 0 && !rv.canScrollVertically(1) && pagination.hasNext() && !pagination.isLoading()) {
                    pagination.nextPage();
                    load();
                }
            }
        });
        reload();
    }

    /**
     * Clearing items and the adapter and resetting pagination before loading keeps page one from
     * being appended after old rows.
     */
    private void reload() {
        items.clear();
        adapter.clear();
        pagination.initialize();
        load();
    }

    private void load() {
        // The flag is set before sending so the scroll listener won't start another load while
        // this one runs; the answer clears it.
        pagination.setLoading(true);
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("PG_NO", pagination.getPageNo());
        data.put("PG_PER_CNT", pagination.getPageSize());
        data.put("CATG_SRNO", categoryNo);
        data.put("CATG_KIND", categoryKind);
        // An empty IMPT_YN applies no favourite filter, unlike the main list, which sends "N" when
        // favourites are in use.
        data.put("IMPT_YN", "");
        ProjectManager.send(this, "COLABO2_L106", data, true, recv -> {
            TX_COLABO2_L106_RES res = new TX_COLABO2_L106_RES(this, recv, "COLABO2_L106");
            // Each page's records are appended to items, so the adapter always receives the whole
            // list loaded so far and not just the new page.
            CollaboListItem.appendItems(res.getListData(), items);
            // Only "Y" keeps paging; any other value, null included, stops further loads.
            pagination.setHasNext("Y".equals(res.getNextYn()));
            pagination.setLoading(false);
            adapter.setItems(items);
        });
    }

    @Override
    public void onItemClick(CollaboListItem item, int position) {
        Extra_DetailView extras = new Extra_DetailView(this);
        extras.params.setColaboSrno(item.getProjectNo());
        Intent intent = new Intent(this, DetailView.class);
        intent.putExtras(extras.getBundle());
        startActivity(intent);
    }

    @Override
    public void onItemFavoriteClick(CollaboListItem item, int position) {
        HashMap<String, Object> data = ProjectManager.request(this);
        data.put("COLABO_SRNO", item.getProjectNo());
        // Sends the opposite of the item's current mark, so any value other than "Y" becomes "Y".
        data.put("IMPT_YN", "Y".equals(item.getFavoriteYn()) ? "N" : "Y");
        ProjectManager.send(this, "COLABO2_IMPT_U001", data, true, recv -> reload());
    }

    @Override
    public void onItemLongClick(CollaboListItem item, int position) {
        // isFixedCategory decides which menu options are offered, and its negation is passed as
        // setOptions' second flag.
        boolean hiddenBox = CategoryItem.isFixedCategory(categoryKind, categoryNo);
        PostListPopupMenu menu = new PostListPopupMenu(this, kind -> {
            // Only hide and open act; any other menu choice does nothing.
            if (kind != PostListPopupMenu.MenuKind.MENU_HIDE && kind != PostListPopupMenu.MenuKind.MENU_OPEN) return;
            HashMap<String, Object> data = ProjectManager.request(this);
            data.put("COLABO_SRNO", item.getProjectNo());
            // MENU_HIDE sends "Y" and MENU_OPEN sends "N". Either way the list reloads from page
            // one once the answer arrives.
            data.put("HIDE_YN", kind == PostListPopupMenu.MenuKind.MENU_HIDE ? "Y" : "N");
            ProjectManager.send(this, "COLABO2_C105", data, true, recv -> reload());
        });
        menu.setOptions(false, !hiddenBox, false, false, false);
        menu.showMenu();
    }
}
