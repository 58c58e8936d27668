/*
 * A service whose onTaskRemoved, run when the task is removed while the service is running, calls
 * into DroidXLibraryManager and MDMAPI and then stops itself. onBind returns null, so clients
 * cannot bind to it. Private helpers persist room-keyed chat message maps with Java serialization
 * in app-private files: one loads sendingMessage.dat into sendingMessageMap, one drops a room from
 * that map and rewrites the file, and one replaces a room's entry in failMessageMap and rewrites
 * failMessage.dat. The maps live only in this instance's fields, so removeSendingMessage works on
 * whatever getSendingMessageList last loaded.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class TaskRemoveService extends Service {

    /**
     * The system creates services itself and needs this public no-argument constructor.
     */
    public TaskRemoveService() {
        PrintLog.printSingleLog("sds", "TaskRemoveService // TaskRemoveService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Maps a room key to its messages; created lazily by putFailMessage and never read back from
     * failMessage.dat, so each write holds only entries put by this instance.
     */
    private HashMap<String, ArrayList<ChatMessageItem>> failMessageMap;
    /**
     * Set only by getSendingMessageList; null until a load succeeds, and reset to null when a load
     * fails.
     */
    private HashMap<String, ArrayList<ChatMessageItem>> sendingMessageMap;

    @Override
    public void onCreate() {
        super.onCreate();
        PrintLog.printSingleLog("sds", "TaskRemoveService // onCreate");
    }

    /**
     * 실제 작업을 종료 시키는 메소드
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        // The manager calls sit inside a try, so any exception is logged and stopSelf below still
        // runs.
        super.onTaskRemoved(intent);
        PrintLog.printSingleLog("sds", "TaskRemoveService // onTaskRemoved");
        try {
            // The existing instance from n() is reused when present; otherwise o(...) is given the
            // application context rather than this service, and N() is called on its result.
            DroidXLibraryManager manager = DroidXLibraryManager.n();
            if(manager!= null){
                manager.N();
            }else{
                manager = DroidXLibraryManager.o(getApplicationContext());
                manager.N();
            }

            MDMAPI mgr = MDMAPI.T();
            // The completion callback only logs the result code and message; nothing waits for it
            // before stopSelf.
            mgr.H((resultCode, msg) -> {
                PrintLog.printSingleLog("jsh","officeLogout...onCompleted resultCode:"+ resultCode + ", msg: " + msg);
            });

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            PrintLog.printSingleLog("sds", "TaskRemoveService // error >> " + e.toString());
        }
        // Placed after the try so the service ends whether or not the calls threw.
        stopSelf();
    }

    private void getSendingMessageList() {
        try {
            PrintLog.printSingleLog("sds", "TaskRemoveService // getSendingMessageList");
            ObjectInputStream objectinputstream = null;
            FileInputStream input = null;
            // Resolves under getFilesDir(), the same place openFileOutput writes
            // sendingMessage.dat in removeSendingMessage.
            String filePath = getFilesDir() + File.separator + "sendingMessage.dat";
            File file = new File(filePath);

            // When the file is absent, sendingMessageMap keeps its previous value, which is null
            // on a fresh instance.
            if (file.exists()) {
                PrintLog.printSingleLog("sds", "TaskRemoveService // getSendingMessageList >> exists");
                input = new FileInputStream(filePath);
                objectinputstream = new ObjectInputStream(input);
                sendingMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) objectinputstream.readObject();
            } else {
                PrintLog.printSingleLog("sds", "TaskRemoveService // getSendingMessageList >> not exists");
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            sendingMessageMap = null;
            PrintLog.printSingleLog("sds", "TaskRemoveService // getSendingMessageList >> error >> " + e.toString());
        }
    }

    private void putFailMessage(String roomMapKey, ArrayList<ChatMessageItem> failMessageList) {

        FileOutputStream fos = null;
        ObjectOutputStream os = null;

        try {
            PrintLog.printSingleLog("sds", "TaskRemoveService // setFailMessageHashMap");
            // The room's previous list is dropped and the new one stored; for example, list B for
            // room r1 over list A leaves only B under r1, and a null list is stored as a null
            // value.
            if (failMessageMap != null) {
                failMessageMap.remove(roomMapKey);
                PrintLog.printSingleLog("sds", "TaskRemoveService // setFailMessageHashMap >> remove >> not null");
            } else {
                failMessageMap = new HashMap<String, ArrayList<ChatMessageItem>>();
                PrintLog.printSingleLog("sds", "TaskRemoveService // setFailMessageHashMap >> not remove >> null");
            }
            failMessageMap.put(roomMapKey, failMessageList);

            // MODE_PRIVATE truncates the file, so the whole map is rewritten on each call rather
            // than appended.
            fos = openFileOutput("failMessage.dat", MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(failMessageMap);

        } catch (IOException e) {
            PrintLog.printSingleLog("sds", "TaskRemoveService // setFailMessageHashMap // error >> " + e.toString());
            PrintLog.printException(getClass().getCanonicalName(), e);
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    private void removeSendingMessage(String roomMapKey) {

        FileOutputStream fos = null;
        ObjectOutputStream os = null;

        try {
            PrintLog.printSingleLog("sds", "TaskRemoveService // setSendingMessageHashMap");
            // With no loaded map the remove is skipped but the write still happens, so the file
            // then holds a serialized null, which a later getSendingMessageList reads back as a
            // null map.
            if (sendingMessageMap != null) {
                sendingMessageMap.remove(roomMapKey);
                PrintLog.printSingleLog("sds", "TaskRemoveService // setSendingMessageHashMap // remove >> not null");
            } else {
                PrintLog.printSingleLog("sds", "TaskRemoveService // setSendingMessageHashMap // not remove >> null");
            }
            fos = openFileOutput("sendingMessage.dat", MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(sendingMessageMap);

        } catch (IOException e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            PrintLog.printSingleLog("sds", "TaskRemoveService // setSendingMessageHashMap // error >> " + e.toString());
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }
}
