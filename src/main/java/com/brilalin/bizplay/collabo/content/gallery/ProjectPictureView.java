/*
 * Full-screen image viewer that pages through ProjectFileData entries in fileList with a ViewPager
 * whose adapter shares that same list, showing a thumbnail first and then the full image, with
 * pinch zoom and swipe-back. onCreate binds the views, initData fills fileList from the project
 * list, a chat bot URL or chat-room extras, and setupViewPager picks the start page and adds the
 * listeners. In chat-room mode each page change asks the server for neighbouring chat images and
 * edits fileList as a sliding window, which stays at three entries once it reaches three. The save
 * button downloads the current image to public storage in a background task and records the
 * download.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.custom.library.ui.DownloadProgressBar;
import com.custom.library.ui.SwipeBack.SwipeBackLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_DOWN_HSTR_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.HackyViewPager;
import com.brilalin.sws.comm.ui.DlgAlert;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 이미지 상세화면
 */
public class ProjectPictureView extends BaseActivity {

    @BindView(team.flow.ktflow.R.id.viewPager)
    HackyViewPager mViewPager;
    @BindView(R.id.swipe_layout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.llTopMenuBar)
    LinearLayout mTopMenuBar;
    @BindView(R.id.tv_Page)
    TextView mTvPage;
    @BindView(R.id.ll_BottomMenuBar)
    LinearLayout mBottomMenuBar;
    @BindView(R.id.imgBtn_Close)
    ImageButton imgBtnClose;
    @BindView(R.id.imgBtn_SaveToAlbum)
    ImageButton imgBtnSaveToAlbum;
    @BindView(R.id.imgBtn_Collect)
    ImageButton imgBtnCollect;

    private Extra_ProjectPicture extraPicture;
    private ImagePagerAdapter imageAdapter;
    /**
     * Relative folder under public external storage where saved images go; SaveToAlbum creates it
     * on each save.
     */
    private final String downloadDirName = Environment.DIRECTORY_DOWNLOADS + "/FLOW";
    /**
     * Set by createImagesDir to the IMAGES folder inside the app's internal files directory; empty
     * until then.
     */
    private String imagesDirPath = "";
    /**
     * Passed to ImagePagerAdapter as its items list, so adds and removes here change the pages
     * once the adapter is notified.
     */
    private ArrayList<ProjectFileData> fileList = new ArrayList<>();
    /**
     * Taken from the extras' show-post-link flag; decides whether the bottom bar linking to the
     * post is shown.
     */
    private boolean canSaveToAlbum = false;
    /**
     * Pager position captured when save is tapped; read later by onRequestPermissionsResult and by
     * SaveToAlbum.onPreExecute.
     */
    private int savePosition;
    /**
     * Flipped on each tap of an image that is waiting to download; bindProgress starts downloads
     * on its own over Wi-Fi only while it is true.
     */
    private boolean menuVisible = true;

    /**
     * Chat room serial sent with each chat message request; set only when the intent carries both
     * room extras.
     */
    private String roomSrno = "";
    /**
     * True for chat-room entry outside bomb mode; turns on server paging and leaves the page label
     * untouched.
     */
    private boolean isChatRoomView = false;
    private boolean isFromChatting = false;
    /**
     * Secret message mode: the viewer closes itself after bombTimerSeconds and shows a fixed label
     * instead of a counter.
     */
    private boolean isBombMode = false;
    private boolean isNextRoom = false;
    /**
     * Decides whether a two-entry chat list opens on its second page.
     */
    private boolean isPrevRoom = false;
    /**
     * Holds the RoomChatSrno of the last page whose neighbours were requested, so landing again on
     * that same message sends no new request.
     */
    private String lastImageUrl = "";
    /**
     * Chat-room page index before the latest page change; compared with the new position to tell
     * the swipe direction.
     */
    private int currentPage = 0;
    /**
     * Seconds as a string, parsed in startBombTimer; replaced by the BOMB_TIMER extra whenever the
     * room extras are present.
     */
    private String bombTimerSeconds = "10";
    /**
     * Shows the collect button and is passed on to the gallery that button opens.
     */
    private boolean isCollectMenu = false;
    private boolean hasChatBotImage = false;
    private String chatBotImageUrl = "";

    /**
     * The Glide manager and the options built in initData (ARGB_8888, source data cached on disk,
     * failure drawable) serve every load in the adapter, so no page may bind before initData has
     * run.
     */
    private RequestManager glideManager;
    private RequestOptions requestOptions;
    private final int defaultMode = 1;

    /**
     * Copies the image fields of one chat message record into a new entry with type "2" and the
     * paging flags of the response; if reading the record throws, the exception is logged and the
     * partly filled entry is still returned.
     */
    private ProjectFileData buildProjectFile(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC chatMessage, String nextYN, String prevYN) {
        ProjectFileData projectFileData = new ProjectFileData();

        try {
            TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC messageImage = chatMessage.getImgRec();
            projectFileData.setType("2");
            projectFileData.setAtchSrno(messageImage.getAtchSrno());
            projectFileData.setOrcpFileNm(messageImage.getOrcpFileNm());
            projectFileData.setFileStrgPath(messageImage.getFileStrgPath());
            projectFileData.setThumImgPath(messageImage.getThumImgPath());
            projectFileData.setExpryYn(messageImage.getExpryYn());
            projectFileData.setFileSize(messageImage.getFileSize());
            projectFileData.setRoomChatSrno(chatMessage.getRoomChatSrno());
            projectFileData.setNextYn(nextYN);
            projectFileData.setPrevYn(prevYN);
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }

        return projectFileData;
    }

    /**
     * Views must already be bound, and glideManager and requestOptions exist before the adapter is
     * attached at the end, because binding a page loads through them.
     */
    private void initData() {
        try {
            swipeBackLayout.setEnableFlingBack(false);
            swipeBackLayout.setEnablePullToBack(true);

            createImagesDir();
            // Starts from the app-wide project file list; the chat bot branch below may replace
            // it.
            fileList.addAll(getCollabo().getProjectFileList());

            // Raised here for large images and set back to NORMAL in onDestroy.
            Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
            glideManager = Glide.with(this);
            requestOptions = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.fail_img);

            extraPicture = new Extra_ProjectPicture(this, getIntent());
            isCollectMenu = getIntent().getBooleanExtra("IS_COLLECT_MENU", false);

            // Chat Bot Image
            hasChatBotImage = getIntent().hasExtra("CHAT_BOT_IMAGE_URL");
            // A chat bot image replaces the whole list with one entry whose attachment, storage
            // and thumbnail paths are all the given URL, so the thumbnail and the full image load
            // from the same address.
            if (hasChatBotImage) {
                chatBotImageUrl = getIntent().getStringExtra("CHAT_BOT_IMAGE_URL");

                ProjectFileData projectFileData = new ProjectFileData();
                projectFileData.setAtchUrl(chatBotImageUrl);
                projectFileData.setFileStrgPath(chatBotImageUrl);
                projectFileData.setThumImgPath(chatBotImageUrl);

                fileList.clear();
                fileList.add(projectFileData);
            }

            // Chat-room entry needs both room extras; it hides the bottom bar and turns on server
            // paging, or, in bomb mode, starts the self-closing timer instead.
            if (getIntent().hasExtra("ROOM_SRNO") && getIntent().hasExtra("ROOM_CHAT_SRNO")) {
                roomSrno = getIntent().getStringExtra("ROOM_SRNO");
                isNextRoom = getIntent().getBooleanExtra("IS_NEXT", false);
                isPrevRoom = getIntent().getBooleanExtra("IS_PREV", false);
                isBombMode = getIntent().getBooleanExtra("IS_BOMB", false);
                bombTimerSeconds = getIntent().getStringExtra("BOMB_TIMER");
                isChatRoomView = !isBombMode;

                mBottomMenuBar.setVisibility(View.GONE);
                if (isBombMode) {
                    startBombTimer();
                }
            } else if (!(fileList.size() == 0 || fileList.size() < extraPicture.params.getSelectedIndex())) {
            } else {
                finish();
                return;
            }

            canSaveToAlbum = extraPicture.params.isShowPostLink();
            isFromChatting = getIntent().getBooleanExtra("IS_FROM_CHATTING", false);

            // The adapter gets fileList itself, not a copy, so later edits to fileList reach it.
            imageAdapter = new ImagePagerAdapter(fileList);
            mViewPager.setAdapter(imageAdapter);
        } catch (Exception ex) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", ex);
        }
    }

    /**
     * mkdirs runs only when the folder is missing; any failure is logged and not rethrown.
     */
    private void createImagesDir() {
        try {
            this.imagesDirPath = getFilesDir() + "/IMAGES";

            File imagesDir = new File(imagesDirPath);
            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }
        } catch (Exception ex) {
            ErrorUtils.logException(ex);
        }
    }

    /**
     * Picks the first page for each mode; bomb mode and chat-room mode ignore the selected index
     * from the extras.
     */
    private void setupViewPager() {
        try {
            if (isBombMode) {
                updatePageIndicator(1);
            } else if (isChatRoomView) {
                int startPage = 0;

                int count = fileList.size();

                // Chat lists open on the current message: one entry opens at 0, two open at 1 only
                // when an earlier message exists, three open at the middle, and any other count
                // stays at 0.
                if (count == 1)
                    startPage = 0;
                else if (count == 2) {
                    if (!isPrevRoom)
                        startPage = 0;
                    else
                        startPage = 1;
                } else if (count == 3) {
                    startPage = 1;
                }

                mViewPager.setCurrentItem(startPage);

                // Records the opening page so the first page change can be compared with it.
                currentPage = mViewPager.getCurrentItem();
            } else if (isFromChatting) {
                mViewPager.setCurrentItem(extraPicture.params.getSelectedIndex(), false);
                updatePageIndicator(extraPicture.params.getSelectedIndex() + 1);
            } else if (extraPicture.params.getSelectedIndex() <= 0 || extraPicture.params.getSelectedIndex() >= extraPicture.params.getTotalCount()) {
                updatePageIndicator(1);
            } else {
                // Example: index 2 of 5 opens the third page without animation and shows 3/5.
                mViewPager.setCurrentItem(extraPicture.params.getSelectedIndex(), false);
                updatePageIndicator(extraPicture.params.getSelectedIndex() + 1);
            }

            imgBtnCollect.setVisibility(isCollectMenu ? View.VISIBLE : View.GONE);

            // Added after the initial setCurrentItem calls, so those opening jumps send no server
            // request.
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        updatePageIndicator(position + 1);

                        if (isChatRoomView) {
                            // Hands over currentPage as the previous position before overwriting
                            // it; that is how requestChatMessage learns the swipe direction.
                            sendPageView(position, currentPage, position);

                            currentPage = position;
                        }
                    } catch (Exception ex) {
                        PrintLog.printException(getClass().getCanonicalName(), ex);
                    }
                }
            });

            // Registers a listener that refills fileList from the project list when that list
            // changes.
            setRequestProjectPictureListUpdateListener(new CustomRequestProjectPictureListUpdateListener());
        } catch (Exception ex) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", ex);
        }
    }

    private void finishActivity() {
        ProjectPictureView.this.finish();
    }

    private void showBombToast() {
        UIUtils.CollaboToast.makeText(ProjectPictureView.this, R.string.CHAT_A_121, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a page whose RoomChatSrno differs from the last requested one triggers a request; a
     * change that lands on the same message as the last request is ignored.
     */
    private void sendPageView(int position, int previousPosition, int currentPosition) {
        String url = fileList.get(position).getRoomChatSrno();

        if (!lastImageUrl.equals(url)) {
            lastImageUrl = url;
            requestChatMessage(fileList.get(position), previousPosition, currentPosition);
        }
    }

    /**
     * Asks the server for messages around the given one (COLABO2_CHAT_MSG_R001, message type "IC")
     * and edits fileList in the response callback.
     */
    private void requestChatMessage(ProjectFileData item, int lastPosition, int nextPosition) {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(roomSrno);
            req.setRoomChatSrno(item.getRoomChatSrno());
            req.setMsgGb("IC");

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrCode, Object aObject) {
                    super.msgTrRecv(aTrCode, aObject);
                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ProjectPictureView.this, aObject, aTrCode);
                        TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC msgRec = res.getMsgRec();

                        String nextYn = res.getNextYn();
                        String prevYn = res.getPrevYn();

                        // The list changes only when the response says both earlier and later
                        // messages exist; at either end of the chat the current pages stay as they
                        // are.
                        if ("Y".equals(nextYn) && "Y".equals(prevYn)) {

                            switch (fileList.size()) {
                                // Two entries: the one record is put in front when the swipe went
                                // backward (nextPosition < lastPosition), else appended, giving
                                // three entries.
                                case 2:
                                    msgRec.moveFirst();

                                    if (!msgRec.isEOR()) {
                                        ProjectFileData item = buildProjectFile(msgRec, nextYn, prevYn);

                                        if (nextPosition < lastPosition) {
                                            fileList.add(0, item);
                                        } else {
                                            fileList.add(item);
                                        }
                                    }

                                    break;
                                // Three entries: the first record (i == 0) extends the window
                                // backward and the second (i == 1) forward, each dropping the
                                // entry at the far end so the size stays three. Example: [A,B,C]
                                // on B, swipe to A (1 to 0): X is inserted giving [X,A,B,C], then
                                // index 3 is removed giving [X,A,B]. Nothing changes when the
                                // previous position was 2.
                                case 3:
                                    msgRec.moveFirst();

                                    int i = 0;
                                    while (!msgRec.isEOR()) {
                                        ProjectFileData item2 = buildProjectFile(msgRec, nextYn, prevYn);

                                        if (lastPosition == 2) {

                                        } else if (i == 0 && nextPosition < lastPosition) {
                                            fileList.add(0, item2);
                                            fileList.remove(3);
                                        } else if (i == 1 && nextPosition > lastPosition) {
                                            fileList.add(item2);
                                            fileList.remove(0);
                                        }

                                        i++;

                                        msgRec.moveNext();
                                    }
                                    break;
                            }

                            // The list is the same object the adapter already holds; the call only
                            // notifies it, and since getItemPosition returns POSITION_NONE every
                            // page is rebuilt from the edited list.
                            imageAdapter.setItems(fileList);

                            // Puts the pager back on a middle page without animation so the viewed
                            // message has both neighbours reachable; two entries use prevYn to
                            // choose between 1 and 0.
                            if (fileList.size() > 2) {
                                mViewPager.setCurrentItem(1, false);
                            } else if (fileList.size() == 2) {
                                if ("Y".equals(prevYn)) {
                                    mViewPager.setCurrentItem(1, false);
                                } else {
                                    mViewPager.setCurrentItem(0, false);
                                }
                            } else {
                                mViewPager.setCurrentItem(0, false);
                            }
                        }
                    } catch (Exception ex) {
                        PrintLog.printException(getClass().getCanonicalName(), ex);
                    }
                }
            });

            comTran.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", req.getSendMessage(), false);
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Bomb mode always shows the fixed secret-message label; chat-room view leaves the label and
     * bars alone; other modes show page/total, counting fileList when opened from chat and using
     * the extras' total otherwise. Example: page 2 outside chat with total 7 shows 2/7.
     */
    private void updatePageIndicator(int page) throws Exception {
        if (isBombMode) {
            mBottomMenuBar.setVisibility(View.GONE);
            mTvPage.setText(R.string.CHAT_A_126);
            mTvPage.setTextColor(getResources().getColor(R.color.color_secret_message_text));
        } else if (!isChatRoomView) {
            // INVISIBLE keeps the button's space in the bar when saving isn't allowed.
            imgBtnSaveToAlbum.setVisibility(extraPicture.params.isSavable() ? View.VISIBLE : View.INVISIBLE);

            if (isFromChatting) {
                mTvPage.setText(page + "/" + fileList.size());
                mBottomMenuBar.setVisibility(View.INVISIBLE);
            } else {
                mTvPage.setText(page + "/" + extraPicture.params.getTotalCount());
                mBottomMenuBar.setVisibility(canSaveToAlbum ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    // Closes the viewer when the secret message timer runs out, warning half a second earlier
    private void startBombTimer() {
        // With the default "10", the viewer finishes at 10000 ms and the toast fires at 9500 ms; a
        // non-numeric value makes parseInt throw, which initData's catch reports.
        new Handler().postDelayed(() -> finishActivity(), Integer.parseInt(bombTimerSeconds) * 1000);
        new Handler().postDelayed(() -> showBombToast(), Integer.parseInt(bombTimerSeconds) * 1000 - 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initData, which already touches bound views, and
        // setupViewPager needs the adapter and mode flags initData sets.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.project_picture_view);
            ButterKnife.bind(this);

            initData();
            setupViewPager();

            GAUtils.sendScreen(this, GAEventsConstants.IMG_VIEWER.SCREEN);
        } catch (Exception ex) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Glide's memory category is a global setting, so the HIGH set in initData has to be
        // undone here.
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Request code 1 carries on a save that waited for permission; a grant saves the page
            // in savePosition, a denial is remembered in BizPref.
            if (requestCode == 1) {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    new SaveToAlbum().execute(savePosition);
                    GAUtils.sendEvent(this, GAEventsConstants.IMG_VIEWER.SAVE_ALBUM);
                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                }
            }
        } catch (Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.imgBtn_Close, R.id.imgBtn_SaveToAlbum, R.id.imgBtn_Collect, R.id.ll_BottomMenuBar})
    public void onViewClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.imgBtn_Close:
                    finish();
                    GAUtils.sendEvent(ProjectPictureView.this, GAEventsConstants.IMG_VIEWER.CLOSE);
                    break;
                // Opens the post that holds the current image, with NotiYn and ReadYn set to "N"
                // and no reply scroll, then closes this viewer.
                case R.id.ll_BottomMenuBar: {
                    int position = mViewPager.getCurrentItem();
                    Extra_PostDetailView extras = new Extra_PostDetailView(this);
                    extras.params.setColaboSrno(fileList.get(position).getProjectSrno());
                    extras.params.setColaboCommtSrno(fileList.get(position).getPostSrno());
                    extras.params.setNotiYn("N");
                    extras.params.setReplyScroll(false);
                    extras.params.setReadYn("N");

                    Intent intent = new Intent(this, PostDetailView.class);
                    intent.putExtras(extras.getBundle());
                    startActivity(intent);
                    finish();
                    GAUtils.sendEvent(this, GAEventsConstants.IMG_VIEWER.POST_DETAIL);
                    break;
                }
                case R.id.imgBtn_SaveToAlbum: {
                    savePosition = mViewPager.getCurrentItem();

                    ProjectFileData projectFileData = fileList.get(savePosition);

                    // Saving is refused when the file is download-restricted and the user is
                    // neither its writer nor an admin; a user who is either can still save.
                    if ("Y".equals(projectFileData.getDownloadRestrictYn()) && "N".equals(projectFileData.getWriterYn()) && "N".equals(projectFileData.getAdminYn())) {
                        String msg = getString(R.string.POSTDETAIL_A_036);
                        UIUtils.CollaboToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A "Y" download block in preferences stops every save, whatever the file's
                    // own flags.
                    if (BizPref.Config.getDownloadBlockYn(this).equals("Y")) {
                        String msg = getString(R.string.DOWN_MSG_012);
                        UIUtils.CollaboToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // When requestPermission returns 1 the save runs now; otherwise it can carry
                    // on in onRequestPermissionsResult.
                    if (requestPermission(2, 1) == 1) {
                        new SaveToAlbum().execute(savePosition);
                        GAUtils.sendEvent(ProjectPictureView.this, GAEventsConstants.IMG_VIEWER.SAVE_ALBUM);
                    }

                    break;
                }
                case R.id.imgBtn_Collect: {
                    // In a chat room the collect button opens that room's gallery; when opened
                    // from chat it only closes this viewer.
                    if (isChatRoomView) {

                        Intent intent = new Intent(ProjectPictureView.this, ProjectGallery.class);
                        Extra_Chat extra_chat = new Extra_Chat(ProjectPictureView.this);
                        extra_chat.params.setRoomSrno(roomSrno);
                        intent.putExtras(extra_chat.getBundle());
                        intent.putExtra("IS_CHATTING", true);
                        intent.putExtra("IS_COLLECT_MENU", isCollectMenu);
                        startActivity(intent);
                    } else if (isFromChatting) {
                        finish();
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ErrorUtils.logException(ex);
        }
    }

    /**
     * Refilling the shared list in place keeps the adapter's reference valid before it is
     * notified.
     */
    private class CustomRequestProjectPictureListUpdateListener implements RequestProjectPictureListUpdateListener {
        @Override
        public void onProjectPictureListUpdated() {
            fileList.clear();
            fileList.addAll(getCollabo().getProjectFileList());

            imageAdapter.setItems(fileList);
        }
    }

    /**
     * Downloads the image at savePosition over OkHttp off the main thread into the public download
     * folder, confirms with a toast and a download history record, and shows an error dialog on
     * failure.
     */
    private class SaveToAlbum extends AsyncTask<Integer, Void, Boolean> {

        private OkHttpClient httpClient;
        private ProjectFileData saveItem;

        public SaveToAlbum() {
            this.httpClient = OkHttpClientUtils.getOkHttpClient();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reads the item on the main thread before the background work starts, so a later
            // change of savePosition does not affect this save.
            saveItem = fileList.get(savePosition);
        }

        /**
         * Sends FLOW_FILE_DOWN_HSTR_C001 with user, company, device, file size and key; its result
         * is not checked, so a failed record leaves the saved file as it is.
         */
        private void sendFileDownloadHistory(Integer... params) {
            try {
                TX_FLOW_FILE_DOWN_HSTR_C001_REQ req = new TX_FLOW_FILE_DOWN_HSTR_C001_REQ(ProjectPictureView.this, "FLOW_FILE_DOWN_HSTR_C001");
                req.setUserSrno(BizPref.Config.getUserId(ProjectPictureView.this));
                req.setCompanySrno(BizPref.Config.getUseInttId(ProjectPictureView.this));
                req.setDeviceId(BizPref.Device.getDeviceId(ProjectPictureView.this));
                req.setFileSize(saveItem.getFileSize());
                req.setFileKey(saveItem.getFileKey());

                ComTran comTran = new ComTran(ProjectPictureView.this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrError(String aErrorMsg) throws Exception {
                        super.msgTrError(aErrorMsg);
                    }
                });

                comTran.requestWithCommonUrl("FLOW_FILE_DOWN_HSTR_C001", req.getSendMessage(), false);
            } catch (Exception ex) {
                PrintLog.printException(getClass().getCanonicalName(), ex);
            }
        }

        // Returns true when saving the image failed
        @Override
        protected Boolean doInBackground(Integer... params) {
            File directory = Environment.getExternalStoragePublicDirectory(downloadDirName);
            directory.mkdirs();
            boolean hasError = true;

            // Items without a storage path fall back to their file URL; the item is changed in
            // place, so the pager entry keeps the new path too.
            if (TextUtils.isEmpty(saveItem.getFileStrgPath()))
                saveItem.setFileStrgPath(saveItem.getFileUrl());
            String url = saveItem.getFileStrgPath();
            // The extension is everything after the last dot of the URL; e.g. .../photo.jpg gives
            // jpg, and a URL with no dot gives the whole URL, since lastIndexOf returns -1.
            int lastIndexOfDot = url.lastIndexOf(".");
            String extension = url.substring(lastIndexOfDot + 1);
            InputStream is = null;
            FileOutputStream os = null;
            Response response = null;

            try {
                Request request = new Request.Builder().url(url + "&IMG_DOWN=Y").build();
                response = httpClient.newCall(request).execute();
                boolean isSuccessful = (response != null) && response.isSuccessful();

                if (isSuccessful) {

                    is = response.body().byteStream();

                    String fileName = null;
                    try {
                        // The file is named from the current time plus the extension inside the
                        // download folder.
                        fileName = Environment.getExternalStoragePublicDirectory(downloadDirName).getAbsolutePath() + "/" + Convert.ComDate.getCurrentTime() + "." + extension;
                        os = new FileOutputStream(fileName);

                        byte[] data = new byte[1024];
                        int read = 0;
                        // read returns -1 at the end of the stream, ending the copy; each pass
                        // writes only the bytes actually read.
                        while ((read = is.read(data, 0, 1024)) >= 0) {
                            os.write(data, 0, read);
                        }

                        // The toast and the history request move to the main thread, since this
                        // code runs on the background thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                UIUtils.CollaboToast.makeText(ProjectPictureView.this, getString(R.string.IMGVIEWER_A_000), Toast.LENGTH_SHORT).show();
                                sendFileDownloadHistory(params);
                            }
                        });

                    } finally {
                        // Runs even if the copy throws, as long as a name was built: on KitKat and
                        // later the media scanner is told about the new file, older versions get a
                        // mounted broadcast for all of external storage.
                        if (fileName != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
                            } else {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                        }
                        is.close();
                        os.close();
                    }
                }

                // Reached only when nothing threw; an exception skips it and leaves hasError true,
                // so onPostExecute shows the error.
                hasError = !isSuccessful;
            } catch (Exception ex) {
                ErrorUtils.logException(ex);
            } finally {
                // Closing the response frees its connection on both the success and the failure
                // path.
                if (response != null) {
                    response.close();
                }
            }

            return hasError;
        }

        @Override
        protected void onPostExecute(Boolean aResult) {
            super.onPostExecute(aResult);
            // No dialog is shown once the activity is finishing.
            if (aResult && !isFinishing()) {
                DlgAlert.Error(ProjectPictureView.this, "오류가 발생하였습니다");
            }
        }
    }

    /**
     * Each page is either a limit placeholder or an inflated item whose holder loads the thumbnail
     * and then the full image; pages are matched by identity only, so every data change rebuilds
     * them all.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public ArrayList<ProjectFileData> items;
        /**
         * Holds only the attacher of the last image loaded or zoomed. Zoom checks in onPhotoScale read its
         * scale.
         */
        private PhotoViewAttacher photoAttacher;
        private boolean isFirstLoad = true;
        private ProjectPictureView outerActivity = ProjectPictureView.this;

        /**
         * A null list gives an empty adapter; otherwise the caller's list is used directly, not
         * copied.
         */
        public ImagePagerAdapter(ArrayList items) {
            if (items != null) {
                this.items = items;
            } else {
                this.items = new ArrayList<>();
            }
        }

        /**
         * Holds the child views of one inflated page; the constructor binds them through the
         * generated binding class.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.downloadProgressbar)
            DownloadProgressBar mDownloadProgressBar;
            @BindView(team.flow.ktflow.R.id.iv_ImageView)
            ImageView mImageView;
            @BindView(R.id.iv_downloadStartImage)
            ImageView iv_downloadStartImage;
            @BindView(R.id.iv_downloadStopImage)
            ImageView iv_downloadStopImage;
            @BindView(R.id.tvProgressSize)
            TextView tvProgressSize;
            @BindView(R.id.tvProgressPercent)
            TextView tvProgressPercent;
            @BindView(R.id.ivLimit)
            ImageView ivLimit;

            ImageViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            /**
             * GIFs load straight into the view; other images show the thumbnail first, then either
             * load the original when the size is at most 3145728 (3 × 1024 × 1024), or, for larger
             * files, try the cache before a download that reports progress.
             */
            private void bindData(ProjectFileData item) {
                try {
                    if (TextUtils.isEmpty(item.getFileStrgPath()))
                        item.setFileStrgPath(item.getFileUrl());

                    if (item.getFileStrgPath().contains(".gif")) {
                        glideManager.load(item.getFileStrgPath()).into(mImageView);

                        attachPhotoView(mImageView);
                    } else {
                        // An unparseable size becomes -1, which counts as small, so such images
                        // load directly; e.g. "5000000" takes the cache path while "2000000" loads
                        // directly.
                        final long fileSize = parseFileSize(item.getFileSize(), item.getAtchSrno(), item.getFileStrgPath());
                        // Show the thumbnail first, then load the original image
                        ((RequestBuilder<Drawable>) glideManager.load(item.getThumImgPath()).apply(requestOptions).dontAnimate()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mImageView.setImageDrawable(resource);

                                // Once the thumbnail is in, the view is set to fill its parent so
                                // the later image uses the whole page.
                                RelativeLayout.LayoutParams rLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                mImageView.setLayoutParams(rLayoutParam);

                                if (fileSize <= 3145728L) {
                                    glideManager.load(item.getFileStrgPath()).apply(requestOptions).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            mImageView.setImageDrawable(resource);

                                            attachPhotoView(mImageView);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                                } else {
                                    PrintLog.printSingleLog("dev", "item.getFILE_STRG_PATH() >>> " + item.getFileStrgPath());
                                    ((RequestBuilder) glideManager.asBitmap().load(item.getFileStrgPath()).apply(requestOptions).onlyRetrieveFromCache(true)).listener(new RequestListener<Bitmap>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            // Cache miss: GlideImageLoader fetches the image into
                                            // the holder's bar and labels, and bindProgress dims
                                            // the thumbnail and wires the start/stop toggle;
                                            // returning false still lets Glide notify the target.
                                            new GlideImageLoader(mDownloadProgressBar, tvProgressSize, tvProgressPercent).load(item);
                                            bindProgress(fileSize, item.getFileStrgPath(), ImageViewHolder.this);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ProgressAppGlideModule.forget(item.getFileStrgPath());
                                            mImageView.setImageBitmap(resource);

                                            attachPhotoView(mImageView);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                } catch (Exception ex) {
                    PrintLog.printException(getClass().getCanonicalName(), ex);
                }
            }

            /**
             * Hides every progress widget and removes the dim filter so a new page starts plain
             * before bindData decides what to show.
             */
            private void resetViews() {
                mDownloadProgressBar.setVisibility(View.GONE);
                tvProgressSize.setVisibility(View.GONE);
                tvProgressPercent.setVisibility(View.GONE);
                iv_downloadStartImage.setVisibility(View.GONE);
                iv_downloadStopImage.setVisibility(View.GONE);
                mImageView.clearColorFilter();
            }
        }

        /**
         * Shows the size and percent labels, dims the thumbnail, and shows the start icon unless
         * the stop icon is already up; after this, taps on the image toggle the download.
         */
        final void bindProgress(long fileSize, String url, final ImageViewHolder holder) {
            holder.mDownloadProgressBar.setVisibility(View.VISIBLE);
            holder.mDownloadProgressBar.setProgress(100);

            holder.tvProgressSize.setText(FormatUtil.formatFileSize(fileSize));
            holder.tvProgressSize.setVisibility(View.VISIBLE);

            holder.tvProgressPercent.setVisibility(View.VISIBLE);
            holder.mImageView.setColorFilter(getResources().getColor(R.color.detail_thum_image), PorterDuff.Mode.MULTIPLY);

            holder.iv_downloadStartImage.setVisibility(holder.iv_downloadStopImage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            holder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleDownload(holder, url);
                    menuVisible = !menuVisible;
                }
            });

            // On Wi-Fi the download starts at once, but only while menuVisible is true; after an
            // odd number of taps on a waiting image, new pages wait for a tap.
            if (NetworkUtils.INSTANCE.isWifiConnected(outerActivity)) {
                if (menuVisible) {
                    toggleDownload(holder, url);
                }
            }
        }

        /**
         * Returns -1 on any parse failure (null, empty or non-numeric) and logs the size,
         * ATCH_SRNO and path along with it.
         */
        private long parseFileSize(String fileSize, String atchSrno, String url) {

            try {
                return Long.parseLong(fileSize);
            } catch (Exception ex) {
                PrintLog.printException(getClass().getCanonicalName(), ex);
                ErrorUtils.logException(ex, "ProjectPictureView // FILE_SIZE >> " + fileSize + " // ATCH_SRNO >> " + atchSrno + " // FILE_STRG_PATH >> " + url);
                return -1;
            }
        }

        /**
         * Reads the scale from photoAttacher rather than from the scaleFactor argument; swipe-back
         * is allowed only at a scale of 1 or below, so panning a zoomed image does not close the
         * viewer.
         */
        private void onPhotoScale(float scale, float x, float y) {
            if (photoAttacher.getScale() <= 1) {
                swipeBackLayout.setEnableBack(true);
            } else {
                swipeBackLayout.setEnableBack(false);
            }
        }

        /**
         * Hides both bars together; when showing them again the bottom bar becomes visible only if
         * canSaveToAlbum is true.
         */
        private void onPhotoTap(View view, float x, float y) {
            if (mTopMenuBar.getVisibility() == View.VISIBLE) {
                mTopMenuBar.setVisibility(View.GONE);
                mBottomMenuBar.setVisibility(View.GONE);
            } else {
                mTopMenuBar.setVisibility(View.VISIBLE);
                mBottomMenuBar.setVisibility(canSaveToAlbum ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Same toggle as onPhotoTap, for taps outside the drawn photo.
         */
        private void onViewTap(View view, float x, float y) {
            if (mTopMenuBar.getVisibility() == View.VISIBLE) {
                mTopMenuBar.setVisibility(View.GONE);
                mBottomMenuBar.setVisibility(View.GONE);
            } else {
                mTopMenuBar.setVisibility(View.VISIBLE);
                mBottomMenuBar.setVisibility(canSaveToAlbum ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * A hidden start icon means the transfer is shown as running. That branch swaps the icons
         * back and pauses Glide's requests. Otherwise the icons swap the other way, and a paused Glide is
         * resumed, else a
         * new bitmap load of url.
         */
        private void toggleDownload(final ImageViewHolder holder, final String url) {
            if (holder.iv_downloadStartImage.getVisibility() == View.GONE) {
                holder.iv_downloadStartImage.setVisibility(View.VISIBLE);
                holder.iv_downloadStopImage.setVisibility(View.GONE);
                // pauseRequests pauses every request of the shared manager, not only the one for
                // this page.
                glideManager.pauseRequests();
            } else {
                holder.iv_downloadStartImage.setVisibility(View.GONE);
                holder.iv_downloadStopImage.setVisibility(View.VISIBLE);
                if (glideManager.isPaused())
                    glideManager.resumeRequests();
                else {
                    // A fresh bitmap load of the full URL; when it arrives the progress widgets
                    // are hidden and the image becomes zoomable.
                    glideManager.asBitmap().load(url).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ProgressAppGlideModule.forget(url);
                            hideProgress(holder);
                            holder.mImageView.setImageBitmap(resource);
                            attachPhotoView(holder.mImageView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            }
        }

        /**
         * Returns early when either view field is null, so a late callback on such a holder does
         * nothing.
         */
        private void hideProgress(final ImageViewHolder holder) {
            if (holder.mDownloadProgressBar == null || holder.mImageView == null) {
                return;
            }

            holder.mDownloadProgressBar.setVisibility(View.GONE);
            holder.tvProgressSize.setVisibility(View.GONE);
            holder.tvProgressPercent.setVisibility(View.GONE);
            holder.iv_downloadStartImage.setVisibility(View.GONE);
            holder.iv_downloadStopImage.setVisibility(View.GONE);
            holder.mImageView.clearColorFilter();
        }

        public void attachPhotoView(final ImageView photo) {
            // Each loaded image gets a new attacher with zoom up to 12 and the tap listeners that
            // toggle the menu bars.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photo);
            photoAttacher = attacher;
            photoAttacher.setZoomable(true);
            photoAttacher.setMaximumScale(12f);
            photoAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    // Re-pointing here means onPhotoScale reads the image being pinched even if a
                    // neighbouring page loaded later.
                    photoAttacher = attacher;
                    onPhotoScale(scaleFactor, focusX, focusY);
                }
            });
            photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ImagePagerAdapter.this.onPhotoTap(view, x, y);
                }
            });
            photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ImagePagerAdapter.this.onViewTap(view, x, y);
                }
            });
        }

        /**
         * A null list is ignored and the current one kept.
         */
        public void setItems(ArrayList<ProjectFileData> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;

            try {
                ProjectFileData item = items.get(position);

                // Limited entries get a plain placeholder ImageView and no holder, so no loading
                // or progress happens for them.
                if (item.getLimitYn().equals("Y")) {
                    ImageView imgPreviewError = new ImageView(ProjectPictureView.this);
                    imgPreviewError.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgPreviewError.setImageResource(R.drawable.img_limit_full);
                    container.addView(imgPreviewError, 0);

                    return imgPreviewError;
                } else {
                    view = View.inflate(ProjectPictureView.this, R.layout.project_custom_image_item, null);
                    ImageViewHolder holder = new ImageViewHolder(view);
                    holder.resetViews();
                    holder.bindData(item);

                    container.addView(view, 0);
                }
            } catch (Exception ex) {
                ErrorUtils.logException(ex);
            }

            // When a step fails before inflation the exception is logged and null is returned;
            // after inflation the inflated view is returned.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                container.removeView((View) object);
            } catch (Exception ex) {
                ErrorUtils.logException(ex);
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate all pages, so
            // pages that moved when the chat window shifted are bound again from fileList.
            return POSITION_NONE;
        }
    }
}
