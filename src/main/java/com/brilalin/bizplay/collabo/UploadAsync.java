/*
 * Uploads one file to the server as a multipart form on a background thread, and every constructor
 * starts the upload as its last step. Each constructor stores the source, MIME type, image flag
 * and path division, then subscribe() runs doInBackground on the io scheduler and hands the result
 * to Callback on the main thread. For images, doInBackground undoes EXIF rotation, turns HEIF/HEIC
 * into JPEG, lowers the decode resolution when memory runs out, resizes by the image-quality
 * preference and writes an 800-pixel thumbnail before posting. CountingRequestBody wraps the form
 * so the bytes written become percentage updates for the Progress listener, and the Activity is
 * held only through a weak reference.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadAsync {

    /**
     * Shared by all instances and bumped once in each constructor, so every upload gets its own
     * requestSeq, which is used only to tag log lines.
     */
    private static int instanceCounter = 0;
    private int requestSeq = 0;
    /**
     * For images the string form of this Uri is used directly as a file path, so image callers
     * must pass a plain path here; for other files it is opened through the content resolver.
     */
    private Uri fileUri;
    /**
     * Destination that a non-image's content is copied into when no real path can be resolved; it
     * is also logged for images.
     */
    private String fileUrl;
    /**
     * Passed back with each progress value so the listener can tell which upload moved; only the
     * chat constructor sets it.
     */
    private String key;
    private String mimeType;
    private boolean isImage;
    /**
     * Starts at 1 and doubles on each decode that runs out of memory; any other value means the
     * image was decoded at reduced resolution.
     */
    private int sampleScale = 1;
    /**
     * Sent as ITEM_SEQ_NO; stays "0" unless the seven-argument constructor supplies one.
     */
    private String itemSeqNo = "0";
    private WeakReference<Activity> activityRef;
    private Callback callback;
    private OkHttpClient httpClient;
    /**
     * May be null; updateProgress checks it before posting to the UI thread.
     */
    private Progress progressListener;

    /**
     * Sent as PATH_DIVISION: "COLLABO", "CHAT" or empty, depending on the constructor used.
     */
    private String pathDivision;

    /**
     * Set by subscribe() and disposed by onSuccess or onError once the single result has been
     * delivered.
     */
    Disposable disposable = null;

    private static final String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17";
    /**
     * Appended to the base URL read from preferences to form the upload endpoint.
     */
    private static final String UPLOAD_URL_SUFFIX = "FLOW_UPLOAD_C001.jct";

    /* Wraps a request body and reports the number of bytes written so far. */
    private static class CountingRequestBody extends RequestBody {
        /**
         * Receives the running byte total and the full body length after every chunk.
         */
        public interface Listener {
            void onProgress(long doneSize, long totalSize);
        }

        private final RequestBody requestBody;
        private final Listener listener;

        public CountingRequestBody(RequestBody requestBody, Listener listener) {
            this.requestBody = requestBody;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            try {
                return requestBody.contentLength();
            } catch (IOException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                return -1;
            }
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }

        /**
         * A new sink is made on each writeTo, so bytesWritten restarts at zero if the body is
         * written again.
         */
        final class CountingSink extends ForwardingSink {
            private long bytesWritten = 0;

            CountingSink(Sink sink) {
                super(sink);
            }

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // The listener fires once per write, and contentLength() is asked again each time.
                listener.onProgress(bytesWritten, contentLength());
            }
        }
    }

    /**
     * subscribe() comes last in every constructor because it starts doInBackground at once, and
     * that reads all the fields set above.
     */
    public UploadAsync(Activity activity, String fileUrl,Uri fileUri, String mimeType, boolean isImage, Callback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.fileUrl = fileUrl;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.isImage = isImage;
        this.callback = callback;
        this.httpClient = OkHttpClientUtils.getOkHttpClient();
        this.pathDivision = "COLLABO";
        this.requestSeq = ++instanceCounter;
        subscribe();
    }

    public UploadAsync(
            Activity activity, String fileUrl, Uri fileUri, String mimeType,
            boolean isImage, String itemSeqNo, Callback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.fileUrl = fileUrl;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.isImage = isImage;
        this.itemSeqNo = itemSeqNo;
        this.callback = callback;
        this.httpClient = OkHttpClientUtils.getOkHttpClient();
        this.pathDivision = "COLLABO";
        this.requestSeq = ++instanceCounter;
        subscribe();
    }

    /**
     * Leaves fileUrl and key null; a non-image whose real path can't be resolved then throws
     * inside doInBackground when the file is built, and the upload ends in onFailure.
     */
    public UploadAsync(Activity activity, Uri fileUri, String mimeType, boolean isImage, Callback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.isImage = isImage;
        this.itemSeqNo = "0";
        this.callback = callback;
        this.httpClient = OkHttpClientUtils.getOkHttpClient();
        this.pathDivision = "";
        this.requestSeq = ++instanceCounter;
        subscribe();
    }

    /**
     * The only constructor that sets key and a progress listener at creation; it marks the upload
     * as CHAT.
     */
    public UploadAsync(Activity activity, String key, String fileUrl, Uri fileUri, String mimeType,
                       boolean isImage, Callback callback, Progress progress) {
        this.activityRef = new WeakReference<>(activity);
        this.fileUrl = fileUrl;
        this.fileUri = fileUri;
        this.mimeType = mimeType;
        this.isImage = isImage;
        this.itemSeqNo = "0";
        this.callback = callback;
        this.httpClient = OkHttpClientUtils.getOkHttpClient();
        this.key = key;
        this.progressListener = progress;
        this.pathDivision = "CHAT";
        this.requestSeq = ++instanceCounter;
        subscribe();
    }

    /**
     * Posted to the main looper from the worker thread when an image had to be decoded at reduced
     * size while quality "3" is set.
     */
    private void showToast(){
        UIUtils.CollaboToast.makeText(activityRef.get(),
                        activityRef.get().getString(R.string.CHAT_A_138),
                        Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Called only from updateProgress on the UI thread.
     */
    private void notifyProgress(int progress) {
        progressListener.onProgress(progress, key);
    }

    /**
     * Runs on the thread writing the request body. For example, 512 of 2048 bytes gives 25.0, and
     * the cast truncates it to 25.
     */
    private void updateProgress(long doneSize, long totalSize) {
        double donePercent = doneSize * 1.0 / totalSize * 100.0;
        int progress = (int) (donePercent);
        if(progressListener != null) {
            activityRef.get().runOnUiThread(() ->
                    notifyProgress(progress));
        }
    }

    /**
     * Returns the server's response body as a string on success, or null when the file is
     * unreadable, the image can't be decoded, the server answers with a non-2xx status, or any
     * exception is caught. Each image step replaces file with a processed copy, so later steps
     * read the newest version.
     */
    private String doInBackground() throws Exception {
        try {

            // Stays empty if path resolution throws; for a non-image an empty path selects the
            // copy-to-fileUrl branch.
            String realPath = "";
            try {
                realPath = FilePathUtil.getPath(activityRef.get(), fileUri);
            } catch (Exception e){
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

            PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] path >> " + realPath);

            PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] isImage >> " + isImage);

            File file;

            if (this.isImage) {
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] fileURI >> " + fileUri);
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] fileURL >> " + fileUrl);
                file = new File(String.valueOf(fileUri));
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file.exists >> " + (file.exists() ? "exist" : "not exist"));
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] mimeType 11 >> " + ((mimeType == null) ? "null" : "empty"));

                if(mimeType == null || mimeType.isEmpty()) {
                    // Spaces are stripped from the path before the MIME type is guessed from it.
                    mimeType = CommonUtil.getMimeType(String.valueOf(fileUri).replace(" ", ""));
                }
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] mimeType 22 >> " + mimeType);
            } else {
                if(TextUtils.isEmpty(realPath)){
                    PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] fileURL >> " + fileUrl);
                    file = new File(fileUrl);
                    // Copies the content stream into fileUrl 50 KB at a time; read returns -1 at
                    // end of stream, which stops the loop.
                    try (InputStream inputStream = activityRef.get().getContentResolver().openInputStream(fileUri);
                         OutputStream outputStream = new FileOutputStream(file)) {
                        int len;
                        byte[] buf = new byte[50 * 1024];
                        while ((len = inputStream.read(buf)) > 0) {
                            outputStream.write(buf, 0, len);
                        }
                    }
                }else{
                    file = new File(realPath);
                }
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file.exists >> " + file.exists());
            }

            PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file.canRead() >> " + file.canRead());

            // An unreadable file ends the upload with a null result, which the caller sees as a
            // failure.
            if (!file.canRead()) {
                return null;
            }

            String fileName = file.getName();
            int imageWidth = 0, imageHeight = 0;

            if (this.isImage) {
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());

                int rotation = 0;
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Flip and transpose orientations fall to the default and leave rotation at 0.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        break;
				}
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] rotate >> " + rotation);

                // Width and height are taken after rotating, so a 4000x3000 photo tagged 90
                // degrees reports 3000x4000. The upright JPEG goes to the cache dir under the same
                // name and becomes the file for the rest of the upload.
                if (rotation != 0) {
                    Bitmap origin = BitmapFactory.decodeFile(file.getAbsolutePath());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap temp = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
                    imageWidth = temp.getWidth();
                    imageHeight = temp.getHeight();

                    file = new File(activityRef.get().getCacheDir(), fileName);
                    file.createNewFile();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    temp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapData = bos.toByteArray();

                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(bitmapData);
                    fos.flush();
                    fos.close();
                } else {
                    // A bounds-only decode reads the size without allocating pixels; if decoding
                    // fails, outWidth is -1, which the check below turns into a null result.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                    imageWidth = options.outWidth;
                    imageHeight = options.outHeight;

                    options.inJustDecodeBounds = false;
                    PrintLog.printSingleLog("jsh", "imageWidth >>> " + imageWidth);
                    PrintLog.printSingleLog("jsh", "imageHeight >>> " + imageHeight);
                    PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file.getAbsolutePath >> " + file.getAbsolutePath());
                }

                if (imageWidth < 0) {
                    return null;
                }
            }

            if(mimeType == null || mimeType.isEmpty()) {
                // This fallback looks the type up through a Uri for the file, which matters mostly
                // for non-images that arrive with no MIME type.
                mimeType = activityRef.get().getContentResolver().getType(FilePathUtil.getUri(activityRef.get(), file));

                PrintLog.printSingleLog("sds", "mimeType >> " + mimeType);
            }

            // HEIF/HEIC is re-encoded as JPEG in the cache, and fileName and mimeType are switched
            // to match, so the form and thumbnail steps treat it as a JPEG.
            if(mimeType.equals("image/heif") || mimeType.equals("image/heic")){
                Bitmap origin = BitmapFactory.decodeFile(file.getAbsolutePath());
                file = new File(CommonUtil.getCacheJpegPath(activityRef.get(),
                        file.getName().substring(0,
                                file.getName().lastIndexOf("."))
                ));
                if(file.exists()){
                    file.delete();
                }

                FileOutputStream outputStream = new FileOutputStream(file);
                origin.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                fileName = file.getName();
                mimeType = "image/jpeg";
            }

            File compress = null;
            File thumbnail = null;

            PrintLog.printSingleLog("sds", "doInBackground // getExternalStorageDirectory >> " + Environment.getExternalStorageDirectory());
            PrintLog.printSingleLog("sds", "doInBackground // getExternalFilesDir >> " + activityRef.get().getExternalFilesDir(null));

            // GIFs skip decoding and resizing; they are sent as is and also used as their own
            // thumbnail in the form.
            if (this.isImage && !mimeType.equals("image/gif")) {
                fileName = file.getName();
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap original = decodeBitmapSafely(file.getAbsolutePath(), options);

                // Keep halving the resolution until the bitmap can be decoded
                while (original == null) {
                    // Stops before the next doubling would overflow int. This bounds the loop when
                    // decodeFile keeps returning null for a file it can't decode at all.
                    if (sampleScale > Integer.MAX_VALUE / 2) {
                        return null;
                    }
                    options.inSampleSize = (sampleScale *= 2);
                    original = decodeBitmapSafely(file.getAbsolutePath(), options);
                }

                // With quality "3" an image decoded at full scale is sent unchanged. A reduced
                // decode is saved as a JPEG at the picture path and tracked in compress so it can
                // be deleted after success.
                if (sampleScale != 1 && "3".equals(BizPref.Config.getImageQuality(activityRef.get()))) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(this::showToast);
                    file = new File(CommonUtil.getPicturePathWithJpg(activityRef.get(), fileName.substring(0, fileName.lastIndexOf("."))));

                    PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] compress.getPath 1 >> " + file.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    original.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    compress = file;
                }

                if(!"3".equals(BizPref.Config.getImageQuality(activityRef.get()))) {
                    int size = 0;

                    // "1" gives a 960 long side and "2" gives 1440; any other value leaves size at
                    // 0.
                    switch (BizPref.Config.getImageQuality(activityRef.get())) {
                        case "1":
                            size = THUMB_SIZE_MEDIUM;
                            break;
                        case "2":
                            size = THUMB_SIZE_LARGE;
                            break;
                    }

                    Bitmap resized;

                    // The size is taken from the recorded image dimensions, not the reduced
                    // bitmap's. For example, 4000x3000 with quality "1" becomes 960 x
                    // (3000*960/4000) = 960x720, while an image already within the limit keeps its
                    // own size.
                    if (imageWidth > imageHeight) {
                        if (imageWidth > size) {
                            resized = ThumbnailUtils.extractThumbnail(original, size,
                                    (imageHeight * size) / imageWidth);
                        } else {
                            resized = ThumbnailUtils.extractThumbnail(original, imageWidth, imageHeight);
                        }
                    } else {
                        if (imageHeight > size) {
                            resized = ThumbnailUtils.extractThumbnail(original, (imageWidth * size) / imageHeight,
                                    size);
                        } else {
                            resized = ThumbnailUtils.extractThumbnail(original, imageWidth, imageHeight);
                        }
                    }

                    // Writes to the same picture path as the quality "3" branch, replacing any
                    // earlier file there.
                    file = new File(CommonUtil.getPicturePathWithJpg(activityRef.get(), fileName.substring(0, fileName.lastIndexOf("."))));

                    PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] compress.getPath 2 >> " + file.getPath());
                    PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] compress.exists >> " + file.exists());

                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    resized.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    compress = file;
                }

                // The thumbnail's long side is held to 800 whatever the quality setting, so
                // 3000x4000 becomes (3000*800/4000) x 800 = 600x800.
                int thumbSize = THUMB_SIZE_DEFAULT;

                Bitmap reSized;

                if (imageWidth > imageHeight) {
                    if (imageWidth > thumbSize) {
                        reSized = ThumbnailUtils.extractThumbnail(original, thumbSize,
                                (imageHeight * thumbSize) / imageWidth);
                    } else {
                        reSized = ThumbnailUtils.extractThumbnail(original, imageWidth, imageHeight);
                    }
                } else {
                    if (imageHeight > thumbSize) {
                        reSized = ThumbnailUtils.extractThumbnail(original, (imageWidth * thumbSize) / imageHeight,
                                thumbSize);
                    } else {
                        reSized = ThumbnailUtils.extractThumbnail(original, imageWidth, imageHeight);
                    }
                }

                // The thumbnail keeps the file's extension in its cache name, but its content is
                // always written as JPEG.
                thumbnail = new File(CommonUtil.getThumbnailCachePath(activityRef.get(),
                        fileName.substring(0, fileName.lastIndexOf(".")),
                        fileName.substring(fileName.lastIndexOf("."))));
                PrintLog.printSingleLog("sds", "thumbnail.exists() >> " + thumbnail.exists());
                PrintLog.printSingleLog("sds", "thumbnail filePath >> " + thumbnail.getAbsolutePath());
                if (thumbnail.exists()) {
                    thumbnail.delete();
                }
                FileOutputStream out = new FileOutputStream(thumbnail);
                reSized.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }

            // The UTF-8, URL-encoded name is used as the filename of the FILE part.
            String encodeFileName = URLEncoder.encode(fileName, "UTF-8");

            PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] fileName        >> " + fileName);
            PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] encodedFileName >> " + encodeFileName);

            MultipartBody.Builder multipartBuilder;
            if (isImage) {
                // Adds "_thumb" to the base name, so "photo.jpg" becomes "photo_thumb.jpg". Here
                // and above, a name with no dot makes substring throw, and the upload ends as a
                // failure.
                String thumbFileName = fileName.replace(fileName.substring(0, fileName.lastIndexOf(".")), fileName.substring(0, fileName.lastIndexOf(".")) + "_thumb");
                String encodedSmallFileName = URLEncoder.encode(thumbFileName, "UTF-8");

                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] thumbName        >> " + thumbFileName);
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file      size >> " + file.length());
                PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] file      path >> " + file.getAbsolutePath());

                // The thumbnail part is labelled with the main file's MIME type; for a GIF the
                // original file itself is sent as the thumbnail.
                multipartBuilder =
                        new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(activityRef.get()))
                                .addFormDataPart("FILE", encodeFileName, RequestBody.create(MediaType.parse(mimeType), file))
                                .addFormDataPart("THUMB_IMG_FILE", encodedSmallFileName, RequestBody.create(MediaType.parse(mimeType),
									(mimeType.equals("image/gif")) ? file : thumbnail)
                                )
                                .addFormDataPart("ITEM_SEQ_NO", itemSeqNo)
                                .addFormDataPart("WIDTH", String.valueOf(imageWidth))
                                .addFormDataPart("HEIGHT", String.valueOf(imageHeight))
                                .addFormDataPart("PATH_DIVISION", pathDivision);
            } else {
                multipartBuilder =
                        new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("USER_ID", BizPref.Config.getUserId(activityRef.get()))
                                .addFormDataPart("RGSN_DTTM", BizPref.Config.getRgsnDttm(activityRef.get()))
                                .addFormDataPart("FILE", encodeFileName, RequestBody.create(MediaType.parse(mimeType), file))
                                .addFormDataPart("ITEM_SEQ_NO", itemSeqNo)
                                .addFormDataPart("PATH_DIVISION", pathDivision);
            }

            // Every chunk OkHttp writes from the multipart body ends up in updateProgress through
            // this wrapper.
            RequestBody requestBody = new CountingRequestBody(multipartBuilder.build(), (bytesWritten, contentLength) -> {
                updateProgress(bytesWritten, contentLength);
            });

            MultipartBody.Part formData = MultipartBody.Part.createFormData("UPLOAD", encodeFileName, requestBody);

            // formData.body() returns the counting body, so that body is what gets posted.
            Request request =
                    new Request.Builder()
                            .url(BizPref.Config.getBaseUrl(activityRef.get()) + UPLOAD_URL_SUFFIX)
                            .header("User-Agent", UploadAsync.USER_AGENT)
                            .post(formData.body())
                            .build();

            Call call = httpClient.newCall(request);

            // execute() blocks the io thread until the response arrives, and progress callbacks
            // come from this same thread while the body is written.
            Response response = call.execute();
            if (response.isSuccessful()) {
                // After a successful resized upload, the local thumbnail and compressed copy are
                // deleted, and any MediaStore row that records the picture path is removed.
                if(isImage && !mimeType.equals("image/gif")){
                    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    thumbnail.delete();
                    if(compress != null && compress.exists()){
                        compress.delete();
                    }
                    String[] whereArgs = new String[]{CommonUtil.getPicturePathWithJpg(activityRef.get(),
                            fileName.substring(0, fileName.lastIndexOf(".")))};
                    activityRef.get().getContentResolver().delete(images, MediaStore.Images.Media.DATA + "=?", whereArgs);
                }
                return response.body().string();
			}
            // Closing a failed response frees its connection before null is returned.
            response.close();
            return null;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
		}

        PrintLog.printSingleLog("sds", "doInBackground //[" +requestSeq+ "] return >> " );
        return null;
    }

    /**
     * Runs on the main thread and disposes the subscription after passing the result on.
     */
    private void onSuccess(String result) throws Exception {
        if (result == null) {
            callback.onFailure();
        } else {
            callback.onComplete(result);
        }
        disposable.dispose();
    }

    /**
     * In RxJava 2, fromCallable signals a NullPointerException when the callable returns null, so
     * a null from doInBackground arrives here instead of in onSuccess; both paths end in
     * callback.onFailure.
     */
    private void onError(Throwable e) throws Exception {
        callback.onFailure();
        disposable.dispose();
    }

    /**
     * These are long-side limits in pixels: 800 for every thumbnail, 960 for quality "1" and 1440
     * for quality "2".
     */
    private static final int THUMB_SIZE_DEFAULT = 800;
    private static final int THUMB_SIZE_MEDIUM = 960;

    @Nullable
    private Bitmap decodeBitmapSafely(String path, BitmapFactory.Options options) {
        try {
            PrintLog.printSingleLog("jsh", "options.inSampleSize >>> " + options.inSampleSize);
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static final int THUMB_SIZE_LARGE = 1440;

    /**
     * The work runs on the io scheduler and results come back on the main thread, where the
     * callback and UI calls are safe to touch.
     */
    private void subscribe() {
        disposable = Observable.fromCallable(() -> {
            return doInBackground();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
    }

    /**
     * onComplete gets the raw response body text; onFailure carries no detail.
     */
    public interface Callback {
        void onFailure();

        void onComplete(String response);
    }

    /**
     * Can replace the listener while an upload is running, because updateProgress reads the field
     * again on every chunk.
     */
    public void setProgressListener(Progress progress) {
        this.progressListener = progress;
    }
}
