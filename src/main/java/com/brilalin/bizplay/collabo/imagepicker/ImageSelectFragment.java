/*
 * Shows a four-column grid of the image and video paths passed in the arguments. The user picks
 * one item under the single-pick action, or several items up to a limit otherwise, and the chosen
 * paths go to the hosting activity. The fragment keeps the ordered selectedPaths list, while the
 * adapter keeps per-item SelectImageItem state in selectItems and shares that list with the
 * activity's select item holder. Clicks update both lists and push counts to the activity. The
 * host must be an ImageMultiSelectActivity that implements ImageSelectFragmentListener, since the
 * code casts it to both.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class ImageSelectFragment extends BaseFragment {

    private String TAG = "ImageSelectFragment";
    public static final String EXTRA_IMAGE_PATHS = "image_paths";

    private RecyclerView recyclerView;
    private String action;

    ArrayList<String> selectedPaths;
    private ImageLoader imageLoader;
    private ImageSelectAdapter adapter;
    private ArrayList<SelectImageItem> selectItems;

    private ImageSelectFragmentListener listener;


    public interface ImageSelectFragmentListener {
        void onSelectionDone(String[] uri);
    }

    /**
     * This function will add image to selected images list
     */
    public void addSelectedPath(String path) {
        // Each path's index in selectedPaths is its selection order, which bindItem turns into the
        // number on the badge.
        selectedPaths.add(path);
        ((ImageMultiSelectActivity) getActivity()).setSelectedCount(selectedPaths.size());
    }

    /**
     * This function will remove image from selected images
     */
    public void removeSelectedPath(String path) {
        // ArrayList.remove(Object) drops only the first equal entry and does nothing when the path
        // is absent, so deselectItem can pass both caption and path without error.
        selectedPaths.remove(path);
        ((ImageMultiSelectActivity) getActivity()).setSelectedCount(selectedPaths.size());
    }

    /**
     * Passes the selected images to the listener as string array
     */
    public void confirmSelection() {
        // The array keeps the selection order, and an empty selection gives a zero-length array.
        String selectedNewImgsPaths[] = new String[selectedPaths.size()];
        for (int i = 0; i < selectedPaths.size(); i++) {
            selectedNewImgsPaths[i] = selectedPaths.get(i);
        }
        listener.onSelectionDone(selectedNewImgsPaths);
    }

    /**
     * Updating the selected images counter
     */
    public void updateSelectedCount() {
        ((ImageMultiSelectActivity) getActivity()).updateSelectedCount(selectedPaths.size());
    }

    public void enableDoneButton() {
        ((ImageMultiSelectActivity) getActivity()).setDoneButtonEnabled(true);
    }

    public void showImageDetail(int position) {
        ((ImageMultiSelectActivity) getActivity()).showImageDetail(position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException when the hosting activity does not implement the
        // listener interface.
        listener = (ImageSelectFragmentListener) activity;

    }


    public ImageSelectFragment() {
        setFragmentTag("ImageSelectFragment");
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gallery_container_grid_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        // The selection list starts empty every time the view is created, so it must exist before
        // the adapter or any click handler uses it.
        selectedPaths = new ArrayList<String>();
        imageLoader = ImageLoader.getInstance();

        // The intent action chooses between single-pick and multi-select in the cell click
        // handler.
        action = getActivity().getIntent().getAction();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Taking the shorter screen side keeps cells the same size in either orientation. For
        // example, on a 1080x1920 screen with 8px padding, the width is (1080 - 4*8) / 4 = 262px.
        int columnWidth = metrics.heightPixels < metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;
        columnWidth -= 4 * getResources().getDimensionPixelSize(R.dimen.block_image_padding);
        columnWidth /= 4;


        recyclerView = (RecyclerView) findRootViewById(R.id.gridGallery);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The arguments must carry the path array and a "MAX_CNT" int. If "MAX_CNT" is missing,
        // getInt gives 0, so every multi-select tap hits the limit dialog.
        adapter = new ImageSelectAdapter(getActivity(), getArguments().getStringArray(EXTRA_IMAGE_PATHS), imageLoader, columnWidth,getArguments().getInt("MAX_CNT"));
        recyclerView.setAdapter(adapter);
        enableDoneButton();

    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            try {
                // The adapter's one metadata retriever is released together with the view; a
                // failure here is only logged.
                adapter.retriever.release();
            } catch (Exception e) {
                PrintLog.printException(TAG, e);
            }
        }
        super.onDestroyView();
    }

    /**
     * Builds one SelectImageItem per path and binds every grid cell from those items. It keeps the
     * per-cell selection state in step with the fragment's selectedPaths.
     */
    class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private int maxCount;


        private LayoutInflater inflater;
        private String[] paths;
        private AbsListView.LayoutParams itemLayoutParams;
        private ImageLoader imageLoader;
        /**
         * One retriever is reused for every video duration lookup, and these lookups run while
         * cells are bound.
         */
        private MediaMetadataRetriever retriever;

        public ImageSelectAdapter(Context context, String[] paths, ImageLoader imageLoader, int columnWidth,int maxCount) {
            this.context = context;
            this.maxCount = maxCount;
            this.paths = paths;
            this.imageLoader = imageLoader;
            this.retriever = new MediaMetadataRetriever();


            // This single params object is given to every item view, so every cell is a
            // columnWidth square.
            itemLayoutParams = new AbsListView.LayoutParams(columnWidth, columnWidth);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // This runs in the constructor, so the activity must already be attached when the
            // adapter is created.
            initSelectItems(paths);

        }

        /**
         * The duration is read in milliseconds and formatted as minutes and seconds. For example,
         * "125400" becomes 125 s, which is 2 min 5 s, shown as "02:05". Minutes are not wrapped,
         * so 3725 s shows as "62:05". Missing metadata or any failure gives "".
         */
        private String getVideoDuration(String videoPath) {
            try {
                retriever.setDataSource(videoPath);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (TextUtils.isEmpty(time))
                    return "";
                long timeInmillisec = Long.parseLong( time );
                long duration = timeInmillisec / 1000;
                long minutes = duration / 60;
                long seconds = duration - minutes * 60;

                return  String.format("%02d",minutes)+ ":" +String.format("%02d",seconds) ;
            }
            catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(),e);
                return "";
            }
        }

        private void bindItem(@NonNull ViewHolder holder, int position) {

            Glide
                    .with(getActivity())
                    .load("file://" + paths[position])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.color_noresult)
                    .into(holder.uncheckImage);

            // The check mark follows the item's own selected flag, not whether the path is in
            // selectedPaths.
            holder.checkImage.setVisibility(selectItems.get(position).isSelected() ? View.VISIBLE : View.GONE);

            holder.tv_vTime.setVisibility(UIUtils.isVideoFile(paths[position]) ? View.VISIBLE : View.GONE);
            // Only paths that UIUtils reports as video pay for a metadata lookup.
            holder.tv_vTime.setText(UIUtils.isVideoFile(paths[position]) ? getVideoDuration(paths[position]): "");

            holder.iv_countBackGround.setBackground(selectItems.get(position).isSelected()
                    ? context.getResources().getDrawable(R.drawable.select_image_frame) : context.getResources().getDrawable(R.drawable.not_select_image_frame));

            // countNumber becomes the index of the last selectedPaths entry equal to this item's
            // path or caption. For example, with [a, b, c] and item b the index is 1, so the badge
            // shows "2". When nothing matches it stays 0, but the badge text is shown only for
            // selected items.
            int countNumber = 0;
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.get(i).equals(selectItems.get(position).getPath()) ||
                        selectedPaths.get(i).equals(selectItems.get(position).getCaption()) ) {
                    countNumber = i;
                }
            }

            holder.tv_imageCount.setText(selectItems.get(position).isSelected() ? String.valueOf(countNumber + 1) : "");

            // A new listener is set on every bind, and it captures this bind's holder and
            // position.
            holder.uncheckImage.setOnClickListener(new View.OnClickListener() {

                // The tap has already flipped the flag to false, so this only clears the visuals
                // and removes both caption and path from the selection. It also resets caption and
                // progress, and notifyDataSetChanged renumbers the badges of the items that
                // remain.
                private void deselectItem(ViewHolder holder,int position, MaterialDialog materialDialog, DialogAction dialogAction){
                            holder.checkImage.setVisibility(View.GONE);
                            holder.iv_countBackGround.setBackground(context.getResources().getDrawable(R.drawable.not_select_image_frame));
                            holder.tv_imageCount.setText("");
                            removeSelectedPath(selectItems.get(position).getCaption());
                            removeSelectedPath(selectItems.get(position).getPath());
                            updateSelectedCount();
                            selectItems.get(position).setCaption("");
                            selectItems.get(position).setProgress(0);
                            notifyDataSetChanged();
                }

                // Negative or cancel lands here and turns the flag back on, undoing the toggle
                // that onClick made before showing the dialog.
                private void selectItem(int position, MaterialDialog materialDialog, DialogAction dialogAction){
                    selectItems.get(position).setSelected(true);
                }

                @Override
                public void onClick(View v) {

                    // Under single pick, the tapped path is added and the selection is confirmed
                    // at once, without toggling any item state.
                    if (action.equals("team.flow.ktflow.bizplay.collabo.ACTION_SINGLE_PICK")) {
                        selectedPaths.add(selectItems.get(position).getPath());
                        confirmSelection();
                    } else {
                        // multiple selection
                        selectItems.get(position).setSelected(!selectItems.get(position).isSelected());

                        if (selectItems.get(position).isSelected()) {
                            // The badge uses the list size after the add, which is this item's
                            // position in the selection. With maxCount 3 and three items already
                            // chosen, a fourth tap goes to the dialog instead.
                            if (selectedPaths.size() < maxCount) {
                                addSelectedPath(selectItems.get(position).getPath());
                                updateSelectedCount();
                                holder.checkImage.setVisibility(View.VISIBLE);
                                holder.iv_countBackGround.setBackground(context.getResources().getDrawable(R.drawable.select_image_frame));
                                holder.tv_imageCount.setText(String.valueOf(selectedPaths.size()));
                            } else {

                                new MaterialDialog.Builder(getActivity())
                                        .title(R.string.ANOT_A_000)
                                        .content(String.format(getString(R.string.WPOST_A_022), String.valueOf(maxCount)))
                                        .positiveText(R.string.ANOT_A_001)
                                        .show();

                                // Undoes the toggle, because the item was not added to the
                                // selection.
                                selectItems.get(position).setSelected(false);
                            }
                        } else {
                            // Only a plain item, with no caption and progress 0, is deselected
                            // directly. The full rebind renumbers later badges, so removing b from
                            // [a, b, c] changes c's badge from 3 to 2.
                            if (TextUtils.isEmpty(selectItems.get(position).getCaption()) && selectItems.get(position).getProgress() == 0) {

                                holder.checkImage.setVisibility(View.GONE);
                                holder.iv_countBackGround.setBackground(context.getResources().getDrawable(R.drawable.not_select_image_frame));
                                holder.tv_imageCount.setText("");
                                removeSelectedPath(selectItems.get(position).getPath());
                                updateSelectedCount();

                                notifyDataSetChanged();
                            }else {


                                // Items with a caption or progress ask for confirmation. Positive
                                // runs deselectItem, and negative or a cancelled dialog restore
                                // the selected flag.
                                new MaterialDialog.Builder(getActivity())
                                        .title(R.string.ANOT_A_000)
                                        .content(getString(R.string.CHAT_A_120))
                                        .positiveText(R.string.ANOT_A_001)
                                        .negativeText(getString(R.string.ANOT_A_002))
                                        .onPositive((dialog, which) -> deselectItem(holder,position,dialog,which))
                                        .onNegative((dialog, which) -> selectItem(position,dialog,which))
                                        .cancelListener(dialog -> selectItem(position, null, null))
                                        .show();

                            }


                        }

                    }
                }
            });

            // 이미지 상세 화면을 위한 클릭 메소드
            holder.iv_imgCustom.setVisibility(View.GONE);
            // Opens the detail screen for this position through the activity; the view is hidden
            // just above on every bind.
            holder.iv_imgCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageDetail(position);
                }
            });
        }



        /**
         * Replaces the fragment-level selectItems, so the adapter, the fragment and the activity's
         * holder all work on the same list.
         */
        private void initSelectItems(String[] paths) {
            selectItems = new ArrayList<>();
            for (int i = 0; i < paths.length ; i ++){
                selectItems.add(i,new SelectImageItem(paths[i]));
            }
            ((ImageMultiSelectActivity) getActivity()).getSelectItemHolder().setSelectItems(selectItems);

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // This count matches selectItems, because that list is built from the same array.
            return paths.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_container_grid_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Holds the six views of one grid cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgQueue)
            ImageView uncheckImage;
            @BindView(R.id.imgQueueMultiSelected)
            ImageView checkImage;
            @BindView(R.id.tv_vTime)
            TextView tv_vTime;
            @BindView(R.id.iv_imgCustom)
            ImageView iv_imgCustom;
            @BindView(R.id.iv_countBackGround)
            ImageView iv_countBackGround;
            @BindView(R.id.tv_imageCount)
            TextView tv_imageCount;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife fills the @BindView fields from the item view before the size params
                // are applied.
                ButterKnife.bind(this, itemView);
                // Overrides the inflated layout params so that the cell takes the square size
                // computed from the screen.
                itemView.setLayoutParams(itemLayoutParams);
            }
        }
    }

}
