package net.melvivio.droidx3.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import net.melvivio.d3o.co.PayloadCipher;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;
import net.melvivio.droidx3.sharedpreferences.PolicySP;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Silent Policy Manager Class
 * 디바이스의 모니터링 정책을 제공한다.
 */
public class Policy {

    private Context context;

    private PolicySP preferences;

    private final String tag = Policy.class.getSimpleName();

    private byte[] keyBytes;

    private int errorCode;
    private boolean errorReported;

    public static final int httpsPort = 443;
    public static final int buildDate = 20191104;
    private static final String RESERVED_TEXT = DroidXState.decode("");
    public static final String SHARED_TEXT = ServiceCallbackController.decode("");
    public static final String EXPORTED_TEXT = DroidXState.decode("");
    private static final String SPARE_TEXT = ServiceCallbackController.decode("");
    private static final String EXTRA_TEXT = DroidXState.decode("");
    private static final String BACKUP_TEXT = ServiceCallbackController.decode("");
    private static final String OPTIONAL_TEXT = DroidXState.decode("");
    private static final String ALTERNATE_TEXT = ServiceCallbackController.decode("");
    private static String policyUrl = null;
    private static String fallbackUrl = null;
    private static String packageName = DroidXState.decode("");

    /**
     * Silent Policy Manager Class Constructor
     *
     * @param context 컨텍스트 객체의 Wrapper 객체
     */
    public Policy(Context context) {
        keyBytes = ServiceCallbackController.decode("").getBytes();
        errorCode = 0;
        errorReported = false;
        this.context = context;
        preferences = new PolicySP(context);
    }

    /** 백그라운드 스레드를 이용해 비 동기식으로 정책 파일을 다운로드 한다. */
    static class CopyAsyncTask extends AsyncTask<String, Void, Void> {

        public WeakReference<Policy> policyRef;

        public CopyAsyncTask(Policy policy) {
            policyRef = new WeakReference<Policy>(policy);
        }

        @Override
        public Void doInBackground(String... params) {
            Policy policy = policyRef.get();

            if (policy == null) {
                // The referenced Policy has already been reclaimed.
                return null;
            }

            // params: the package name, then the policy and signature URLs of the start that made
            // this task; a later start may overwrite the static ones before this one runs.
            if (params != null && params.length > 0) {
                policy.downloadPolicy(params[1], params[2]);
                policy.sendToCallback(params[0]);
            }

            return null;
        }
    }

    /**
     * Silent Policy 다운로드와 갱신을 시작한다.
     * start는 앱 자신의 패키지명으로 Silent Policy의 다운로드를 시작한다.
     */
    public void start() {

        if (context != null) {
            packageName = context.getPackageName();
        }

        String deviceInfoUrl = null;
        if(ServiceCallbackController.getCallback() != null) {
            deviceInfoUrl = ServiceCallbackController.getCallback().getServerUrl();
        }

        if(deviceInfoUrl == null) {
            deviceInfoUrl = DroidXState.decode("");
        }

        policyUrl = deviceInfoUrl + ServiceCallbackController.decode("")
                + packageName
                + DroidXState.decode("");
        fallbackUrl = deviceInfoUrl + ServiceCallbackController.decode("")
                + packageName
                + DroidXState.decode("");

        startDownload(packageName);
    }

    /**
     * Silent Policy 다운로드와 갱신을 시작한다.
     * startForPackage는 지정된 패키지의 Silent Policy의 다운로드를 시작한다.
     * 접두 문자로 시작하면 상태 기록에는 앱 자신의 패키지명을 쓰고, 요청 주소에는 첫 글자를 뗀 이름을 쓴다.
     * @param packageName 다운로드 받을 Silent Policy의 Package Name을 입력받는다.
     */
    public void startForPackage(String packageName) {

        if (packageName.startsWith(ServiceCallbackController.decode(""))) {
            Policy.packageName = context.getPackageName();
            packageName = packageName.substring(1, packageName.length());
        } else {
            Policy.packageName = packageName;
        }
        recordStatus(0);

        String deviceInfoUrl = null;
        if(ServiceCallbackController.getCallback() != null) {
            deviceInfoUrl = ServiceCallbackController.getCallback().getServerUrl();
        }

        if(deviceInfoUrl == null) {
            deviceInfoUrl = DroidXState.decode("");
        }

        policyUrl = deviceInfoUrl + ServiceCallbackController.decode("")
                + packageName
                + DroidXState.decode("");
        fallbackUrl = deviceInfoUrl + ServiceCallbackController.decode("")
                + packageName
                + DroidXState.decode("");

        startDownload(Policy.packageName);
    }

    /**
     * 저장된 Policy 설정 값을 확인한다.
     *
     * @return 저장소가 반환한 값
     */
    public boolean isAllowed() {
        return preferences.getStoredFlag();
    }

    /**
     * Policy에 의해 설정 파일 전체가 차단되었는지 여부를 확인한다.
     *
     * @return 저장소가 반환한 차단 여부
     */
    public boolean isRestricted() {
        return preferences.isBlocked();
    }

    /**
     * 각 모듈이 모니터링 대상인지 확인한다.
     *
     * @param moduleFlag 모니터링 대상을 확인 할 모듈 식별명
     * @return 저장소가 반환한 해당 모듈의 상태
     */
    public boolean isPermitted(String moduleFlag) {
        return preferences.isKeyBlocked(moduleFlag);
    }

    /**
     * Silent Policy의 수신 오류 결과를 반환한다.
     * @return 다운로드 오류 시 오류코드 0 : 성공, 1 : 네트워크 이용 불가, 2 : XML Parsing 오류, 3 : 복호화 오류, 4 : 다운로드 수신 오류, 5 : 설정 파일 값 오류, 6 : Signature 검사 실패, 8 : 시간 초과
     */
    public int getErrorCode() {
        return errorCode;
    }

    private void startDownload(final String packageName) {
        errorReported = false;
        errorCode = 0;
        if (!isNetworkAvailable()) {
            DXLog.error(tag, ServiceCallbackController.decode(""));
            reportError(1);
            sendToCallback(packageName);
            return;
        }
        final CopyAsyncTask copyAsyncTask = new CopyAsyncTask(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            copyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName, policyUrl, fallbackUrl);
        } else {
            copyAsyncTask.execute(packageName, policyUrl, fallbackUrl);
        }
    }

    private void downloadPolicy(String policyUrl, String fallbackUrl) {
        BufferedInputStream fis = null;
        final BufferedReader inputReader;
        XmlPullParserFactory factory;

        try {
            StringBuilder receivedXml = new StringBuilder();

            URL url = new URL(policyUrl);
            URLConnection urlc = url.openConnection();

            urlc.setConnectTimeout(1200);
            urlc.setReadTimeout(GlobalValues.getTimeout()/2);

            inputReader = new BufferedReader(new InputStreamReader(urlc.getInputStream(), DroidXState.decode("")));

            char[] buffer = new char[1024];

            int read;
            while ((read = inputReader.read(buffer)) != -1) {
                receivedXml.append(buffer, 0, read);
            }

            if (receivedXml.toString().trim().length() == 0) {
                DXLog.error(ServiceCallbackController.decode(""),
                        DroidXState.decode(""));
                throw new IOException(ServiceCallbackController.decode(""));
            }

            if(!verifySignature(receivedXml.toString(), fallbackUrl)) {
                reportError(5);
                return;
            }

            String decryptedXml = decryptPayload(receivedXml.toString());
            if(decryptedXml == null || decryptedXml.trim().length() == 0) {
                reportError(5);
                return;
            }

            FileOutputStream fos = context.openFileOutput(DroidXState.decode(""), Context.MODE_PRIVATE);
            fos.write(decryptedXml.getBytes());
            fos.close();

            fis = new BufferedInputStream(context.openFileInput(ServiceCallbackController.decode("")));

            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(fis, DroidXState.decode(""));

            int eventType = parser.getEventType();
            String tagName = "";
            String typeName = "";
            String valueName = "";

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        if (tagName.equals(ServiceCallbackController.decode(""))) {
                            typeName = parser.getAttributeValue(null,
                                    DroidXState.decode(""));
                        } else if (tagName.equals(DroidXState.decode(""))
                                || tagName.equals(ServiceCallbackController.decode(""))) {
                            typeName = parser.getAttributeValue(null,
                                    ServiceCallbackController.decode(""));
                            valueName = parser.getAttributeValue(null,
                                    DroidXState.decode(""));
                        }
                        break;

                    case XmlPullParser.TEXT:

                        if (tagName.equals(ServiceCallbackController.decode(""))) {
                            valueName = parser.getText();
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        if (tagName
                                .equals(DroidXState.decode(""))
                                || tagName.equals(ServiceCallbackController.decode(""))
                                || tagName.equals(DroidXState.decode(""))) {
                            preferences.putTypedValue(tagName, typeName, valueName);

                            tagName = "";
                            typeName = "";
                            valueName = "";
                        }

                        break;

                }

                eventType = parser.next();
            }

            File temp = new File(context.getFilesDir(), ServiceCallbackController.decode(""));
            if (temp.exists() && !temp.delete()) {
                throw new IOException(DroidXState.decode(""));
            }
        } catch (XmlPullParserException e) {

            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
            reportError(2);

        } catch (FileNotFoundException e) {

            DXLog.error(tag, DroidXState.decode("")
                    + e.getMessage());
            reportError(4);

        } catch (SocketTimeoutException e) {

            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
            reportError(8);

        } catch (IOException e) {

            final String message = e.getMessage();

            DXLog.error(tag, DroidXState.decode("")
                    + message);
            if ((message != null ? message : ServiceCallbackController.decode("")).contains(DroidXState.decode(""))) {
                reportError(8);
            } else {
                reportError(5);
            }

        } catch(IndexOutOfBoundsException e) {

            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
            reportError(5);

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reportError(int error) {
        if (!errorReported) {
            DXLog.debug(tag, ServiceCallbackController.decode("") + error);
            errorCode = error;
            errorReported = true;
        }
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(DroidXState.decode(""));

        if(manager == null) {
            return false;
        }

        networkInfo = manager.getActiveNetworkInfo();

        boolean available;

        available = (networkInfo != null && (
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                        networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
                        networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH ||
                        networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET ||
                        networkInfo.getType() == ConnectivityManager.TYPE_VPN));

        return available;
    }

    private PublicKey loadPublicKey(){

        InputStream is = null;

        X509Certificate cert = null;
        try {
            is = context.getAssets().open(DroidXState.decode(""));

            final CertificateFactory certFactory = CertificateFactory.getInstance(ServiceCallbackController.decode(""));
            cert = (X509Certificate) certFactory.generateCertificate(is);

        } catch (Exception e) {
            DXLog.error(tag, ServiceCallbackController.decode("") + e.getMessage());
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    DXLog.error(tag, DroidXState.decode("") + e.getMessage());
                    // A failed close discards the key.
                    cert = null;
                }
        }

        return cert != null ? cert.getPublicKey() : null;
    }

    private boolean verifySignature(String receivedXml, String fallbackUrl) {
        boolean result = false;
        BufferedReader inputReader;
        StringBuilder signatureXml = new StringBuilder();
        try {
            inputReader = new BufferedReader(new InputStreamReader(new URL(fallbackUrl).openStream(), DroidXState.decode("")));

            char[] buffer = new char[1024];

            int read;
            while ((read = inputReader.read(buffer)) != -1) {
                signatureXml.append(buffer, 0, read);
            }


        } catch (FileNotFoundException e) {
            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());

        } catch (SocketTimeoutException se) {
            DXLog.error(tag, DroidXState.decode("")
                    + se.getMessage());

        } catch (Exception e) {
            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
        }

        if(signatureXml.toString().trim().length() == 0) {
            DXLog.error(DroidXState.decode(""), ServiceCallbackController.decode(""));
            reportError(6);
            return false;
        }

        String decryptedXml = decryptPayload(signatureXml.toString());

        final PublicKey publicKey = loadPublicKey();
        try {
            Signature sign = Signature.getInstance(DroidXState.decode(""));
            sign.initVerify(publicKey);
            sign.update(receivedXml.getBytes());

            result = sign.verify(hexToBytes(decryptedXml));
        } catch (Exception e) {
            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
        }

        if(!result) {
            reportError(6);
        }

        DXLog.debug(tag, DroidXState.decode("") + result);

        return result;
    }

    private byte[] hexToBytes(String string) throws IllegalArgumentException {
        if (string == null) {
            return null;
        }

        int len = string.length();
        if (len % 2 == 1) {
            throw new IllegalArgumentException(DroidXState.decode("")
                    + string + ServiceCallbackController.decode(""));
        }

        byte[] bytes = new byte[len / 2];

        for ( int i = 0; i < len / 2; i++ ) {
            bytes[i] = (byte) Short.parseShort( string.substring( i*2, i*2+2 ), 16 );
        }

        return bytes;
    }

    private String decryptPayload(String response) {

        try {
            byte[] decoded_byte_array = Base64.decode(response, Base64.DEFAULT);

            final PayloadCipher D3O = new PayloadCipher();
            response = D3O.decrypt(decoded_byte_array, keyBytes, DroidXState.decode(""));
        } catch (UnsupportedEncodingException e) {
            DXLog.error(tag, ServiceCallbackController.decode("")
                    + e.getMessage());
            reportError(3);
            return "";
        } catch (IllegalArgumentException e) {
            DXLog.error(tag, DroidXState.decode("")
                    + e.getMessage());
            reportError(3);
            return "";
        }

        return response;
    }

    /**
     * 다운로드를 마친 Silent Policy의 패키지명을 콜백에 전달한다.
     *
     * @param fileName Silent Policy의 패키지명을 입력받는다.
     */
    private void sendToCallback(String fileName) {
        if(ServiceCallbackController.getCallback() != null) {
            ServiceCallbackController.getCallback().onPolicyReady(fileName);
        }
    }

    public void recordStatus(int status_code) {
        String error = ServiceCallbackController.decode("");
        switch (status_code) {
            case 4:
                error = DroidXState.decode("");
                break;
        }
        preferences.putTypedValue(ServiceCallbackController.decode(""), packageName, error);
    }
}
