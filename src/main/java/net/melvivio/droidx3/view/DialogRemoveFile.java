/*
 * A transparent activity that walks a list of paths and asks the user about each in turn. A path
 * with a decoded prefix is read as a package archive and, if that package is installed, offered
 * through a system intent. Any other path is offered for deletion. processNext drives the loop:
 * each dialog button, or the result of the started activity, calls it again to advance
 * fileIterator. When the list runs out, it prunes results for packages no longer installed,
 * notifies the service callback and finishes. The list and position survive recreation through
 * saved instance state.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class DialogRemoveFile extends Activity {
    private final String tag = DialogRemoveFile.class.getSimpleName();

    /**
     * The last dialog built, exposed by getDialog.
     */
    private Dialog dialog = null;
    /**
     * Paths in walk order, taken from the intent action, a result map or saved state.
     */
    private List<String> pendingFiles = null;
    private Iterator<String> fileIterator = null;
    private String titleText = null;
    private String messageText = null;
    private String positiveText = null;
    private String negativeText = null;

    /**
     * Counts the paths taken so far. onSaveInstanceState stores one less, so the path whose dialog
     * was open is offered again after recreation. Example: after the third path is taken fileIndex
     * is 3, 2 is saved, and listIterator(2) yields the third path again.
     */
    private int fileIndex = 0;
    /**
     * true selects result map 2, false selects map 4, both for the source list and for the
     * removals.
     */
    private boolean fromPrimaryList = true;

    /**
     * Paths that cannot be offered are skipped by calling processNext again at once. Those are
     * archives that cannot be parsed and packages that are not installed.
     */
    private void processNext() {
        if (pendingFiles != null && fileIterator.hasNext()) {
            String filePath = fileIterator.next();
            fileIndex++;

            if (filePath.startsWith(RootingResult.decode(""))) {
                PackageManager pm = getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);
                if (info == null) {
                    processNext();
                    return;
                }
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, which sends the walk on to the next path.
                    getPackageManager().getPackageInfo(info.packageName, 0);
                    showUninstallDialog(info.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    processNext();
                }
                return;
            }

            showRemoveDialog(filePath);
        } else {
            // End of the walk. Names and keys are gathered in parallel lists, so index i pairs a
            // package with its map key. Removal waits until after the entrySet loop, because
            // removing from the map while iterating it would throw
            // ConcurrentModificationException.
            List<String> packageNames = new ArrayList<String>();
            List<String> keys = new ArrayList<String>();

            if (fromPrimaryList) {
                Map<String, ScanResult> map = GlobalValues.getResults(2);
                Set<Map.Entry<String, ScanResult>> entrySet = map.entrySet();

                for (Map.Entry<String, ScanResult> entry : entrySet) {
                    ScanResult result = entry.getValue();
                    String key = entry.getKey();
                    if (key.startsWith(RootingResult.decode(""))) {
                        packageNames.add(result.getPackageName());
                        keys.add(entry.getKey());
                    }
                }

                // Drops the entry of every collected package that the package manager no longer
                // knows, such as one uninstalled during the walk.
                for (int i = 0; keys.size() > i; i++) {
                    String packageName = packageNames.get(i);
                    try {
                        PackageManager pm = getApplicationContext().getPackageManager();
                        pm.getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        GlobalValues.getResults(2).remove(keys.get(i));
                    }
                }
            } else {
                // Same pruning as above, applied to map 4 when the walk came from the secondary
                // list.
                Map<String, ScanResult> map = GlobalValues.getResults(4);
                Set<Map.Entry<String, ScanResult>> entrySet = map.entrySet();

                for (Map.Entry<String, ScanResult> entry : entrySet) {
                    ScanResult result = entry.getValue();
                    String key = entry.getKey();
                    if (key.startsWith(RootingResult.decode(""))) {
                        packageNames.add(result.getPackageName());
                        keys.add(entry.getKey());
                    }
                }

                for (int i = 0; keys.size() > i; i++) {
                    String packageName = packageNames.get(i);
                    try {
                        PackageManager pm = getApplicationContext().getPackageManager();
                        pm.getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        GlobalValues.getResults(4).remove(keys.get(i));
                    }
                }
            }

            // Tells the callback which list was processed, so the caller can refresh the matching
            // results.
            if (ServiceCallbackController.getCallback() != null) {
                ServiceCallbackController.getCallback().onRemoveFinished(fromPrimaryList);
            }

            finishWithoutAnimation();
        }
    }

    /**
     * Resolves four strings by resource name. A missing name gives id 0, getString then throws,
     * and the text becomes empty. Null or blank texts then take decoded fallbacks. Finally every
     * occurrence of a decoded token in the message is replaced with the app label, so a label
     * "Foo" takes the place of each occurrence.
     */
    private void loadTexts(String appName) {
        try {
            titleText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            titleText = "";
        }

        try {
            messageText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            messageText = "";
        }

        try {
            positiveText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            positiveText = "";
        }

        try {
            negativeText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            negativeText = "";
        }

        if (titleText == null || titleText.trim().equals("")) {
            titleText = RootingResult.decode("");
        }
        if (messageText == null || messageText.trim().equals("")) {
            messageText = RootingResult.decode("");
        }
        if (positiveText == null || positiveText.trim().equals("")) {
            positiveText = RootingResult.decode("");
        }
        if (negativeText == null || negativeText.trim().equals("")) {
            negativeText = RootingResult.decode("");
        }

        messageText = messageText.replace(RootingResult.decode(""), appName);
    }

    // Accessors used by the dialog listeners.
    public static void showNext(DialogRemoveFile activity) {
        activity.processNext();
    }

    public static boolean isPrimaryList(DialogRemoveFile activity) {
        return activity.fromPrimaryList;
    }

    /**
     * Same text loading as loadTexts, but the token in the message is replaced with the file path
     * instead of an app label.
     */
    private void loadFileTexts(String fileName) {
        try {
            titleText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            titleText = "";
        }

        try {
            messageText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            messageText = "";
        }

        try {
            positiveText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            positiveText = "";
        }

        try {
            negativeText = getString(getResources().getIdentifier(RootingResult.decode(""), RootingResult.decode(""), getPackageName()));
        } catch (Exception e) {
            negativeText = "";
        }

        if (titleText == null || titleText.trim().equals("")) {
            titleText = RootingResult.decode("");
        }
        if (messageText == null || messageText.trim().equals("")) {
            messageText = RootingResult.decode("");
        }
        if (positiveText == null || positiveText.trim().equals("")) {
            positiveText = RootingResult.decode("");
        }
        if (negativeText == null || negativeText.trim().equals("")) {
            negativeText = RootingResult.decode("");
        }

        messageText = messageText.replace(RootingResult.decode(""), fileName);
    }

    private void showRemoveDialog(final String filePath) {
        loadFileTexts(filePath);

        // If the activity is already finishing, no dialog appears and processNext is not called,
        // so the walk stops here.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(titleText);
            builder.setMessage(messageText);
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // First tries the path as given, then its canonical form, which resolves
                    // symbolic links. On success, the result entry keyed by the original path
                    // leaves the selected map. On failure the entry stays. Either way the walk
                    // moves on.
                    File file = new File(filePath);
                    if (file.delete()) {
                        if (fromPrimaryList) {
                            GlobalValues.getResults(2).remove(filePath);
                        } else {
                            GlobalValues.getResults(4).remove(filePath);
                        }
                    } else {
                        try {
                            file = file.getCanonicalFile();
                            if (file.delete()) {
                                if (fromPrimaryList) {
                                    GlobalValues.getResults(2).remove(filePath);
                                } else {
                                    GlobalValues.getResults(4).remove(filePath);
                                }
                            }
                        } catch (IOException e) {
                            // An IOException from getCanonicalFile is only printed; the entry
                            // stays and the walk continues.
                            e.printStackTrace();
                        }
                    }
                    processNext();
                }
            });

            // Declining keeps the file and its result entry and just advances.
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    processNext();
                }
            });

            // Not cancelable, so the back key cannot close the dialog without a button advancing
            // the walk.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    private void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Fetches the application info again and skips the path if the package is gone by now. The
     * dialog message uses the app's visible label.
     */
    private void showUninstallDialog(final String packageName) {
        final ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            processNext();
            return;
        }

        if (appInfo != null) {
            loadTexts(appInfo.loadLabel(getPackageManager()).toString());

            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(titleText);
                builder.setMessage(messageText);
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Checks just before launching that the package is still installed; if
                            // it is missing, the dialog is dismissed and the walk advances
                            // instead.
                            getPackageManager().getApplicationInfo(packageName, 0)
                                    .loadLabel(getPackageManager()).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            dialog.dismiss();
                            processNext();
                            return;
                        } catch (Exception e) {
                            dialog.dismiss();
                            processNext();
                        }
                        // The intent carries the package as a URI with a decoded scheme and is
                        // started with request code 1. onActivityResult resumes the walk when it
                        // returns.
                        Intent intent = new Intent(DroidXState.decode(""));
                        intent.setData(Uri.fromParts(DroidXState.decode(""), packageName, null));
                        startActivityForResult(intent, 1);
                    }
                });

                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        processNext();
                    }
                });

                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
            }
            // Returns after showing the dialog; the processNext below runs only when appInfo is
            // null.
            return;
        }
        processNext();
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String label = RootingResult.decode("");
        StringBuilder sb = new StringBuilder();
        sb.insert(0, RootingResult.decode(""));
        sb.append(resultCode);
        sb.append(RootingResult.decode(""));
        sb.append(requestCode);
        DXLog.log(label, sb.toString());
        if (requestCode == 1) {
            processNext();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent and dimming is cleared, so only the dialogs are visible
        // over the previous screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        LinearLayout layout = new LinearLayout(this);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // An empty layout sized to the full display metrics serves as content.
        addContentView(layout, new LinearLayout.LayoutParams(width, height));

        pendingFiles = new ArrayList<String>();

        // Saved state takes priority over the intent, restoring the list, the position and which
        // map is in use.
        if (savedInstanceState != null) {
            fromPrimaryList = savedInstanceState.getBoolean(RootingResult.decode(""));
            fileIndex = savedInstanceState.getInt(RootingResult.decode(""));
            pendingFiles = savedInstanceState.getStringArrayList(RootingResult.decode(""));
        } else {
            fromPrimaryList = getIntent().getBooleanExtra(RootingResult.decode(""), true);
            fileIndex = 0;
            // An intent action, when present, is treated as a single path to process; without one,
            // every key of the selected map is queued in the map's iteration order.
            if (getIntent().getAction() != null) {
                String tag1 = tag;
                StringBuilder sb1 = new StringBuilder();
                sb1.insert(0, RootingResult.decode(""));
                sb1.append(getIntent().getAction());
                DXLog.log(tag1, sb1.toString());

                String tag2 = tag;
                StringBuilder sb2 = new StringBuilder();
                sb2.insert(0, RootingResult.decode(""));
                sb2.append(fromPrimaryList);
                DXLog.log(tag2, sb2.toString());

                pendingFiles.add(getIntent().getAction());
            } else {
                if (fromPrimaryList) {
                    Collection<String> keys = GlobalValues.getResults(2).keySet();
                    for (String key : keys) {
                        pendingFiles.add(key);
                    }
                } else {
                    Collection<String> keys = GlobalValues.getResults(4).keySet();
                    for (String key : keys) {
                        pendingFiles.add(key);
                    }
                }
            }
        }

        // listIterator needs 0 <= fileIndex <= size. A fresh start uses 0, and a restored value is
        // the saved position.
        fileIterator = pendingFiles.listIterator(fileIndex);
        // An empty list finishes at once, with no dialog and no callback notification.
        if (pendingFiles != null && !pendingFiles.isEmpty()) {
            processNext();
        } else {
            finishWithoutAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(RootingResult.decode(""), fromPrimaryList);
        savedInstanceState.putInt(RootingResult.decode(""), fileIndex - 1);
        // The list is copied into a new ArrayList because putStringArrayList accepts only
        // ArrayList.
        savedInstanceState.putStringArrayList(RootingResult.decode(""), new ArrayList<String>(pendingFiles));
    }
}
