package com.brilalin.bizplay.collabo.chatting;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.BindView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.emitter.Emitter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * 채팅방
 */
public class ChatActivity extends BaseActivity implements BizInterface,
                                                          ChatAdapter.Callback,
                                                          PinchToZoomTouchListener.PinchToZoomCallback,
                                                          ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
                                                          ChatEmoticonAdapter.ChatEmoticonInterface,
                                                          ChatParticipantAdapter.ChatParticipantAdapterCallback,
                                                          ChatBotGenericAdapter.ChatBotGenericEventListener,
                                                          ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
                                                          ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener{
    private Emitter.Listener receiveMessageListener;
    private String lastReadSrno; // 마지막 확인(읽음)한 채팅 일련번호

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;

    /**
     * 채팅내용 리스트 - 날짜 및 새로운 메세지 표시 포함
     */
    private ArrayList<ChatMessageItem> chatCompleteList;

    /**
     * 채팅 메시지 Adapter
     */
    private ChatAdapter chatAdapter;

    /**
     * 선택된 이모티콘
     */
    private EMOTICON_RECORD selectedEmoticon;
    
    /**
     * 채팅 초기 메시지 로딩 완료 여부
     */
    private boolean initialLoadChatMessagesCompleted;
    
    // 비활성화 상태 알림 토스트
    private Toast disabledToast;

    private boolean isChatBot;
    // 페이징
    private Pagination chatPagination;
    private int page;
    private final int size;
    private int[] searchIndex;

    // 어댑터 위치 기준 채팅 메시지 리스트
    private ArrayList<ChatMessageItem> messageList;
    /**
     * Messages whose serial is at or after lastReadSrno. The new-message line is drawn when this
     * is above 10.
     */
    private int newMessageCount; // 새로운 메시지 카운트
    /**
     * Compared with the ROOM_CHAT_SRNO of the last list item. A match suppresses the new-message
     * line.
     */
    private String lastInputText;
    /**
     * Index counted back from the list end by newMessageCount. The divider is inserted just after
     * it.
     */
    private int newChatPosition;

    /**
     * Turns one server record set into chat items. The mode decides where they go. "I" counts
     * unread records and then appends like "N". "N" appends unless isNewMessage is true, in which
     * case the item is only logged. "P" prepends. "E" appends and marks images as "Y" for first
     * loading.
     */
    private void addChatMessage(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC txRec, String isBeforePagination, boolean isNewMessage) {

        try {
            PrintLog.printSingleLog("sds","setChat // txRec.getLength >> "+txRec.getLength());

            ChatMessageItem newItem;
            // Rewinds the cursor so every record is read even if the set was walked before.
            txRec.moveFirst();

            while (!txRec.isEOR()) {
                newItem = new ChatMessageItem();
                newItem.setROOM_SRNO(txRec.getROOM_SRNO());             // 채팅방 일련번호
                newItem.setROOM_CHAT_SRNO(txRec.getROOM_CHAT_SRNO());       // 채팅 일련번호
                newItem.setCNTN(txRec.getCNTN());                 // 채팅내용
                newItem.setRGSR_ID(txRec.getRGSR_ID());              // 등록자 ID
                newItem.setRGSR_USE_INTT_ID(txRec.getRGSR_USE_INTT_ID());  // 등록자 사용자 통합 ID
                newItem.setRGSR_NM(txRec.getRGSR_NM());              // 등록자 명
                newItem.setRGSR_CORP_NM(txRec.getRGSR_CORP_NM());      // 등록자 법인 명
                newItem.setRGSR_DVSN_NM(txRec.getRGSR_DVSN_NM());      // 등록자 부서 명
                newItem.setRGSN_DTTM(txRec.getRGSN_DTTM());            // 등록 일시
                newItem.setMSG_GB(txRec.getMSG_GB());                // 메시지 구분
                newItem.setVC_SRNO(txRec.getVC_SRNO());          // 음성 일련번호
                newItem.setEMOTI_PATH(txRec.getEMOTI_PATH());          // 이모지 경로
                newItem.setOBJ_CNTS_NM(txRec.getOBJ_CNTS_NM());      // 개체 콘텐츠명
                newItem.setPREVIEW_CNTN(txRec.getPREVIEW_CNTN());      // 미리보기 내용
                newItem.setPREVIEW_GB(txRec.getPREVIEW_GB());            // 미리보기 구분
                newItem.setPREVIEW_IMG(txRec.getPREVIEW_IMG());            // 미리보기 이미지
                newItem.setPREVIEW_LINK(txRec.getPREVIEW_LINK());      // 미리보기 링크
                newItem.setPREVIEW_TTL(txRec.getPREVIEW_TTL());            // 미리보기 제목
                newItem.setPREVIEW_TYPE(txRec.getPREVIEW_TYPE());          // 미리보기 타입
                newItem.setPREVIEW_VIDEO(txRec.getPREVIEW_VIDEO());        // 미리보기 비디오
                newItem.setPRFL_PHTG(txRec.getPRFL_PHTG());              // 프로필 사진
                newItem.setBOMB_YN(txRec.getBOMB_YN());                 // 폭탄 여부
                newItem.setBOMB_TIMER(txRec.getBOMB_TIMER());           // 폭탄 타이머 길이
                newItem.setCONVT_DTTM(txRec.getCONVT_DTTM());            // 변환 일시
                newItem.setNOT_READ_CNT(txRec.getNOT_READ_CNT());        //안읽은 사람 수
                newItem.setSELF_READ_YN(txRec.getSELF_READ_YN());        //본인 읽음 여부
                newItem.setLONG_YN(txRec.getLONG_YN());                  // 장문 여부
                newItem.setCONVT_CNTN(txRec.getCONVT_CNTN());            // 번환내용
                newItem.setJBCL_NM(txRec.getJBCL_NM());                    // 직책명

                // 채팅메시지에 링크가 포함된 경우 호출해야 하는 미리보기 지정
                if(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO()) > -1 && TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO()) - 1).getCHAT_PREVIEW_LINK())) {
                    newItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_CNTN());
                    newItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_GB());
                    newItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_IMG());
                    newItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TTL());
                    newItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_LINK());
                    newItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TYPE());
                    newItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.getItemPosition(txRec.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_VIDEO());
                } else {
                    newItem.setCHAT_PREVIEW_CNTN(txRec.getCHAT_PREVIEW_CNTN());            // 채팅 미리보기내용
                    newItem.setCHAT_PREVIEW_GB(txRec.getCHAT_PREVIEW_GB());                // 채팅 미리보기구분
                    newItem.setCHAT_PREVIEW_IMG(txRec.getCHAT_PREVIEW_IMG());                // 채팅 미리보기 이미지
                    newItem.setCHAT_PREVIEW_TTL(txRec.getCHAT_PREVIEW_TTL());            // 채팅 미리보기 제목
                    newItem.setCHAT_PREVIEW_LINK(txRec.getCHAT_PREVIEW_LINK());            // 채팅 미리보기 링크
                    newItem.setCHAT_PREVIEW_TYPE(txRec.getCHAT_PREVIEW_TYPE());            // 채팅 미리보기 타입
                    newItem.setCHAT_PREVIEW_VIDEO(txRec.getCHAT_PREVIEW_VIDEO());          // 채팅 미리보기 비디오
                }

                // 장문 텍스트 처리
                splitLongMessage(newItem);

                newItem.setFILE_REC(convertFileRecords(txRec.getFILE_REC())); // 파일 정보 처리
                newItem.setIMG_REC(parseImageRecords(txRec.getIMG_REC()));  // 이미지 정보 처리

                // 이미지 다운로드 시, 처음 로딩 여부
                if (isBeforePagination == "E") {
                    newItem.setLOAD_IMG("Y");
                } else {
                    newItem.setLOAD_IMG("N");
                }

                //  메시지 타입 구분 (시스템/날짜/사용자/채팅봇), 내 메시지 / 상대방 메시지 구분
                switch (newItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        newItem.setVIEW_TYPE(
                                newItem.getRGSR_ID().equals(BizPref.Config.getUserId(this))
                                        ? "0"
                                        : "1");
                        break;
                    case "D":
                        newItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        newItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        newItem.setVIEW_TYPE("4");
                        break;
                    case "T":
                        newItem.setVIEW_TYPE("5");
                        parseChatBotContent(newItem);
                        break;
                    default:
                        newItem.setVIEW_TYPE("2");
                        break;
                }

                // Date headers and time/profile visibility are worked out only for items placed in
                // order here. "N" mode and calls for a new message skip them.
                if (!"N".equals(isBeforePagination) && !isNewMessage) {

                    //날짜라인 판단, 지정
                    insertDateHeader(newItem, isBeforePagination);

                    // 시간, 프로필표시 판단, 지정
                    updateVisibilityAt(newItem, isBeforePagination);

                }

                switch (isBeforePagination) {
                    case "I":
                        // The last-read message itself is counted because the test is >=. With
                        // lastReadSrno "100" and serials 95 to 110, the count rises by 11 (100 to
                        // 110), which is above 10, so the new-message line is added. A non-numeric
                        // serial makes parseInt throw and ends the batch in the catch below.
                        if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(txRec.getROOM_CHAT_SRNO()) >= Integer.parseInt(lastReadSrno)) {
                            // newMessageCount is not reset in this method, so it adds to any count
                            // left from earlier loads.
                            newMessageCount++;
                        }
                        // fall through
                    case "N":
                        PrintLog.printSingleLog("sds","setChat // srchGb >> "+isBeforePagination + " // isCompareDuplicate >> "+isNewMessage+" // chatCompleteList size >> "+chatCompleteList.size());

                        if (isNewMessage) {
                            PrintLog.printSingleLog("sds","setChat // srchGb >> "+isBeforePagination + " // itemIndex >> "+findItemIndex(newItem,chatCompleteList) + " // chatCompleteList size >> "+chatCompleteList.size());
                        } else {
                            chatCompleteList.add(newItem);
                        }
                        break;
                    case "P":
                        // The page number rises once per prepended record, not once per batch, so
                        // a batch of 20 records raises it by 20.
                        page++;
                        // Every record is inserted at index 0, so the batch ends up in the reverse
                        // of cursor order in front of the existing list.
                        chatCompleteList.add(0, newItem);
                        break;
                    case "E":
                        chatCompleteList.add(newItem);
                        break;
                }
                // The cursor only moves here. A path that skipped this line would repeat the same
                // record without end.
                txRec.moveNext();
            }

            // 채팅 시작점 날짜라인 설정 : 데이터 넘버 20개 보다 작으면 아래 설정
            if(("I".equals(isBeforePagination) && txRec.getLength() < 20)
                    || ("P".equals(isBeforePagination) && !chatPagination.hasNext())
                    || ("E".equals(isBeforePagination) && chatCompleteList.size() == 1)){

                insertTopDateHeader(isBeforePagination);
            }

            // 새로운 메시지 표시 라인 추가
            if ("I".equals(isBeforePagination) && newMessageCount > 10 && !lastInputText.equals(chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO())) {

                ChatMessageItem newItem = new ChatMessageItem();
                newItem.setCNTN(getString(R.string.CHAT_A_027));
                newItem.setVIEW_TYPE("2");
                newItem.setMSG_GB("D");

                // Worked example: with 30 items and newMessageCount 12, newChatPosition is 18.
                // Item 18 gets its time shown, the divider goes in at 19, and the item pushed to
                // 20 gets its profile shown so the first unread message starts a new sender block.
                newChatPosition = chatCompleteList.size() - newMessageCount;
                // 시간표시, 프로필표시 설정
                chatCompleteList.get(newChatPosition).setTIME_VISIBILITY(true);
                chatCompleteList.add(newChatPosition + 1, newItem);
                chatCompleteList.get(newChatPosition + 2).setPRFL_VISIBILITY(true);
            }
            // The list is refreshed once, after all inserts and the divider, so the adapter never
            // sees a half-built list.
            refreshMessageList(false);

        } catch (Exception e) {
            // Any exception stops the loop part way. Items already added stay in chatCompleteList
            // and refreshMessageList is not called for them.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * 문자 파싱
     * @param txRec
     */
    private void parsingChatMessage(List<CHAT_MSG_REC> txRec) {
        try {

            ChatMessageItem newItem;
            PrintLog.printSingleLog("sds","setChat i // txRec.size >> "+txRec.size());

            for (CHAT_MSG_REC record : txRec) {
                PrintLog.printSingleLog("sds","setChat i // CHAT_MSG_REC >> "+ record.toString());

                newItem = new ChatMessageItem();
                newItem.setROOM_SRNO(record.getROOM_SRNO());              // 채팅방 일련번호
                newItem.setROOM_CHAT_SRNO(record.getROOM_CHAT_SRNO());    // 채팅 일련번호
                newItem.setCNTN(record.getCNTN());                        // 채팅내용
                newItem.setRGSR_ID(record.getRGSR_ID());                  // 등록자 ID
                newItem.setRGSR_USE_INTT_ID(record.getRGSR_USE_INTT_ID()); // 등록자 사용자 통합 ID
                newItem.setRGSR_NM(record.getRGSR_NM());                  // 등록자 명
                newItem.setRGSR_CORP_NM(record.getRGSR_CORP_NM());        // 등록자 법인 명
                newItem.setRGSR_DVSN_NM(record.getRGSR_DVSN_NM());        // 등록자 부서 명
                newItem.setRGSN_DTTM(record.getRGSN_DTTM());              // 등록 일시
                newItem.setMSG_GB(record.getMSG_GB());                    // 메시지 구분
                newItem.setVC_SRNO(record.getVC_SRNO());                  // 음성 일련번호
                newItem.setEMOTI_PATH(record.getEMOTI_PATH());            // 이모지 경로
                newItem.setOBJ_CNTS_NM(record.getOBJ_CNTS_NM());          // 개체 콘텐츠명
                newItem.setPREVIEW_CNTN(record.getPREVIEW_CNTN());        // 미리보기 내용
                newItem.setPREVIEW_GB(record.getPREVIEW_GB());            // 미리보기 구분
                newItem.setPREVIEW_IMG(record.getPREVIEW_IMG());          // 미리보기 이미지
                newItem.setPREVIEW_LINK(record.getPREVIEW_LINK());        // 미리보기 링크
                newItem.setPREVIEW_TTL(record.getPREVIEW_TTL());          // 미리보기 제목
                newItem.setPREVIEW_TYPE(record.getPREVIEW_TYPE());        // 미리보기 타입
                newItem.setPREVIEW_VIDEO(record.getPREVIEW_VIDEO());      // 미리보기 비디오
                newItem.setPRFL_PHTG(record.getPRFL_PHTG());              // 프로필 이미지 URL
                newItem.setBOMB_YN(record.getBOMB_YN());                  // 폭탄 여부
                newItem.setBOMB_TIMER(record.getBOMB_TIMER());            // 폭탄 타이머
                newItem.setCONVT_DTTM(record.getCONVT_DTTM());            // 변환 일시
                newItem.setNOT_READ_CNT(record.getNOT_READ_CNT());        //안읽은 사람 수
                newItem.setSELF_READ_YN(record.getSELF_READ_YN());        //본인 읽음 여부
                newItem.setLONG_YN(record.getLONG_YN());                  // 장문 여부
                newItem.setCONVT_CNTN(record.getCONVT_CNTN());            // 변환 내용
                newItem.setJBCL_NM(record.getJBCL_NM());                  // 직책명

                // 채팅메시지에 링크가 포함된 경우 호출해야 하는 미리보기 지정
                if(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO()) > -1 && TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO()) - 1).getCHAT_PREVIEW_LINK())) {
                    newItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_CNTN());
                    newItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_GB());
                    newItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_IMG());
                    newItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TTL());
                    newItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_LINK());
                    newItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TYPE());
                    newItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_VIDEO());
                } else {
                    newItem.setCHAT_PREVIEW_CNTN(record.getCHAT_PREVIEW_CNTN());       // 채팅 미리보기내용
                    newItem.setCHAT_PREVIEW_GB(record.getCHAT_PREVIEW_GB());           // 채팅 미리보기구분
                    newItem.setCHAT_PREVIEW_IMG(record.getCHAT_PREVIEW_IMG());         // 채팅 미리보기 이미지
                    newItem.setCHAT_PREVIEW_TTL(record.getCHAT_PREVIEW_TTL());         // 채팅 미리보기 제목
                    newItem.setCHAT_PREVIEW_LINK(record.getCHAT_PREVIEW_LINK());       // 채팅 미리보기 링크
                    newItem.setCHAT_PREVIEW_TYPE(record.getCHAT_PREVIEW_TYPE());       // 채팅 미리보기 타입
                    newItem.setCHAT_PREVIEW_VIDEO(record.getCHAT_PREVIEW_VIDEO());     // 채팅 미리보기 비디오
                }

                // 장문 텍스트 처리
                splitLongMessage(newItem);

                // FILE_REC 처리
                if (record.getFILE_REC() != null) {
                    newItem.setFILE_REC(toFileItems(record.getFILE_REC()));
                }

                // IMG_REC 처리
                if (record.getIMG_REC() != null) {
                    newItem.setIMG_REC(toImageItems(record.getIMG_REC()));
                }

                newItem.setLOAD_IMG("N");

                PrintLog.printSingleLog("sds","setChat e // getMSG_GB >> "+newItem.getMSG_GB());

                //  메시지 구분(시스템/날짜/사용자/챗봇) 우선 분류 후 내/다른사용자 메시지 구분하여 타입 지정
                switch (newItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        newItem.setVIEW_TYPE(newItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)) ?
                            "0" :
                            "1");
                        break;
                    case "D":
                        newItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        newItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        newItem.setVIEW_TYPE("4");
                        break;
                    case "T":
                        newItem.setVIEW_TYPE("5");
                        parseChatBotContent(newItem);
                        break;
                    default:
                        newItem.setVIEW_TYPE("2");
                        break;
                }

                // 날짜라인 판단, 지정
                insertDateHeader(newItem, "I");

                // 시간, 프로필표시 판단, 지정
                updateVisibilityAt(newItem, "I");

                if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(record.getROOM_CHAT_SRNO()) >= Integer.parseInt(lastReadSrno)) {
                    newMessageCount++;
                }
                chatCompleteList.add(newItem);

            }

            // 채팅 시작점 날짜라인 설정 : 데이터 넘버 20개 보다 작으면 아래 설정
            if(txRec.size() < 20){
                insertTopDateHeader("I");
            }

            // 새로운 메시지 표시 라인 추가
            if (newMessageCount > 10 && !lastInputText.equals(chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO())) {
                PrintLog.printSingleLog("jsh", "chatPagination.hasNext() >>> " + chatPagination.hasNext());

                ChatMessageItem newItem = new ChatMessageItem();
                newItem.setCNTN(getString(R.string.CHAT_A_027));
                newItem.setVIEW_TYPE("2");
                newItem.setMSG_GB("D");

                newChatPosition = chatCompleteList.size() - newMessageCount;
                chatCompleteList.get(newChatPosition).setTIME_VISIBILITY(true);
                chatCompleteList.add(newChatPosition + 1, newItem);
                chatCompleteList.get(newChatPosition + 2).setPRFL_VISIBILITY(true);
            }

            refreshMessageList(false);


        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Parses an image item from a JSON object and returns an ArrayList containing a single ChatMessageImageItem.
     * The parsing process involves extracting individual attributes from the provided JSON object.
     *
     * @param obj The JSON object containing the image item data.
     * @return An ArrayList containing a single ChatMessageImageItem with the parsed details.
     */
    private ArrayList<ChatMessageImageItem> parseImageItem(JSONObject obj) {
        ArrayList<ChatMessageImageItem> listItem = new ArrayList<>();
        try {
            ChatMessageImageItem item = new ChatMessageImageItem();
            item.setImageName(obj.getString("ATCH_SRNO"));
            item.setImageSize(obj.getString("ATCH_URL"));
            item.setImageExtension(obj.getString("OTPT_SQNC"));
            item.setImageHeight(obj.getString("FILE_SIZE"));
            item.setImageThumbnail(obj.getString("THUM_IMG_PATH"));
            item.setImageMime(obj.getString("CLOUD_YN"));
            item.setImageOrigin(obj.getString("ORCP_FILE_NM"));
            item.setImageDate(obj.getString("WIDTH"));
            item.setImageOwner(obj.getString("HEIGHT"));
            item.setImageUri(obj.getString("EXPRY_YN"));

            listItem.add(item);
        } catch (Exception e) {
            // No error dialog is shown while the activity is closing.
            if (!isFinishing()) {
                ErrorUtils.showError(this, "오류가 발생하였습니다", e);
            }
        }
        return listItem;
    }

    /**
     * 3분이 지났는지 확인
     */
    private boolean isOlderThanThreeMinutes(String timestamp) {
        try {
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe
            // and must not be shared.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            long pastMillis = dateFormat.parse(timestamp).getTime();
            long diffMinutes = (dateFormat.parse(this.getSeoulTimestamp()).getTime() - pastMillis) / (1000 * 60);
            return diffMinutes >= 3;
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return false;
    }

    /**
     * 메시지 전송 가능 여부 확인
     */
    private boolean canSendMessage() {
        PrintLog.printSingleLog("sds","addMessage // ivSend click !! // isEnableSendButton >> "+initialLoadChatMessagesCompleted);
        if (isChatBot && !initialLoadChatMessagesCompleted) {
            // The previous toast is cancelled so repeated taps replace it instead of queueing more
            // toasts.
            if (disabledToast != null) {
                disabledToast.cancel();
            }
            disabledToast = Toast.makeText(this, R.string.CHAT_A_140, Toast.LENGTH_SHORT);
            disabledToast.show();
            return false;
        }

        // 일반 채팅: 텍스트 또는 이모지 필수 확인
        // 공통 : 채팅 메시지 데이터 Loading 후 입력 Enable
        return (isChatBot || !TextUtils.isEmpty(chatSendEditor.getText().toString().trim()) || selectedEmoticon != null) && initialLoadChatMessagesCompleted;
    

    }
}
