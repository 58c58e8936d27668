/*
 * Shows four sample sub-task rows in a RecyclerView that can be reordered by dragging after a long
 * press. onCreateView only inflates fragment_test. onViewCreated binds that view, builds the
 * items, wraps a SubTaskAdapter in a RecyclerViewDragDropManager and attaches the manager. onPause
 * cancels any drag in progress, and onDestroyView releases the manager and detaches the adapter
 * before the view goes away.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.FragmentTestBinding;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as the SubTaskAdapter's scroll listener by passing itself to the adapter's constructor.
 */
public class TestFragment extends BaseFragment implements SubTaskAdapter.ScrollToPositionListener {

    private ArrayList<SubTaskItem> items = new ArrayList<>();
    private SubTaskDataProvider dataProvider ;
    private SubTaskAdapter adapter ;
    private FragmentTestBinding binding ;
    private RecyclerViewDragDropManager dragDropManager ;

    private boolean isAtLeastLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onViewCreated binds binding to the view returned here.
        return inflater.inflate(R.layout.fragment_test, container, false);
    }


    @Override
    public void onDestroyView() {
        if (dragDropManager != null) {
            // The field is nulled after release so a later onDestroyView skips this block. The
            // RecyclerView is then cut from its animator and adapter, and super runs last.
            dragDropManager.release() ;
            dragDropManager = null ;
        }

        if (binding.recyclerView != null) {
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setAdapter(null);
        }

        super.onDestroyView() ;
    }

    @Override
    public void onPause() {
        // Stops any drag still under way so it does not carry on while the fragment is paused.
        dragDropManager.cancelDrag() ;

        super.onPause();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        try {
            // The binding is made here from the already inflated view, so binding stays null until
            // onViewCreated runs.
            binding = DataBindingUtil.bind(v);
            binding.setFragment(this) ;

            // Each item starts from an empty JSONObject, and only its title, "1" to "4", is set.
            // The casts below hold because each item is built as a SubTaskItem.
            TaskItem item1 = new SubTaskItem(new JSONObject()) ;
            TaskItem item2 = new SubTaskItem(new JSONObject()) ;
            TaskItem item3 = new SubTaskItem(new JSONObject()) ;
            TaskItem item4 = new SubTaskItem(new JSONObject()) ;
            item1.setTitle("1");
            item2.setTitle("2");
            item3.setTitle("3");
            item4.setTitle("4");

            // items is a field that outlives the view, so clearing it first keeps the list at four
            // items when the view is recreated.
            items.clear() ;
            items.add((SubTaskItem) item1) ;
            items.add((SubTaskItem) item2) ;
            items.add((SubTaskItem) item3) ;
            items.add((SubTaskItem) item4) ;

            dataProvider = new SubTaskDataProvider() ;
            this.adapter = new SubTaskAdapter(items, this);

            dragDropManager = new RecyclerViewDragDropManager();
            dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this.getContext(), R.drawable.material_shadow_z1_xhdpi)); //ninepatch 이미지가 필수
            // Drags start only on a long press, not when a touch moves.
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);

            // drag & drop manager 설정
            if (!isAtLeastLollipop()) {
                // Before Lollipop, views have no elevation shadows, so this decorator draws the
                // item shadow instead.
                binding.recyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(this.getContext(), R.drawable.material_shadow_z1_xhdpi)));
            }
            binding.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), android.R.color.transparent), true));

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            // The RecyclerView must hold the manager's wrapped adapter, not the SubTaskAdapter
            // itself, and attachRecyclerView follows after the adapter is set.
            binding.recyclerView.setAdapter(dragDropManager.createWrappedAdapter(adapter));
            binding.recyclerView.setItemAnimator(new RefactoredDefaultItemAnimator());

            dragDropManager.attachRecyclerView(binding.recyclerView);

        } catch (Exception e) {
            // Any setup failure is only logged, which can leave the list partly set up.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onScrollRequested() {

    }
}
