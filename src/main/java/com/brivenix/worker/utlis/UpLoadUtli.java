/*
 * Uploads local files to Qiniu storage and hands their public URLs back through UploadCallback.
 * uploadPath and uploadPaths first request an upload token through the app's HTTP API, bound to
 * the calling activity's lifecycle and schedulers, then pass the token to the file helpers, which
 * all end in uploadRequest. uploadRequest sends the files one at a time and adds a URL for each to
 * a shared list, reporting the list once it is as long as the file list. The static UploadManager
 * must be set through init on the singleton before any upload starts, since every put goes through
 * it.
 */
package com.brivenix.worker.utlis;

import com.brivenix.worker.api.UploadApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.QiNiuToken;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpLoadUtli {

    public static String TAG = "UpLoadUtli";
    /**
     * Shared by every upload; set by init and read by uploadRequest for each put.
     */
    private static UploadManager uploadManager;

    /**
     * Returns the one instance, created by the Holder class the first time this is called.
     */
    public static UpLoadUtli getInstance() {
        return Holder.holder;
    }

    private UpLoadUtli() {
    }

    /**
     * 初始化 UploadManager
     * 配置UploadManager
     */
    public void init(UploadManager uploadManager) {
        // The field is static, so the manager given here applies to all later uploads.
        this.uploadManager = uploadManager;
    }

    /**
     * 上传
     *
     * @param filepath 文件路径
     * @param callback 回调
     */
    public static void uploadPath(final BaseActivity activity, final String filepath, final UploadCallback callback) {

        // A fresh token is fetched first, and no upload starts until it arrives. When the token
        // request fails the callback gets null.
        Http.http
                .createApi(UploadApi.class)
                .getUpToken()
                .compose(activity.<String>bindToLifecycle())
                .compose(activity.<String>applySchedulers())
                .subscribe(activity.newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // An empty or null response starts no upload, and the callback is not
                        // called on this path.
                        if (!CheckUtil.isNull(respone)) {
                            QiNiuToken qiNiuToken = JsonUtil.fromJson(respone.toString(), QiNiuToken.class);
                            // The single file goes through uploadFile, so on success the callback
                            // gets a one-element URL list.
                            uploadFile(qiNiuToken.getUptoken(), new File(filepath), callback);
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        callback.complete(null);
                    }
                }));
    }

    /**
     * 上传文件
     *
     * @param uploadToken 七牛上传token
     * @param callback    回调
     */
    private static void uploadFile(final String uploadToken, File file, UploadCallback callback) {
        // A missing path is created as an empty file so the upload still goes ahead; an
        // IOException is only printed.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The URL list starts empty and uploadRequest grows it until it matches fileData in size.
        List<String> keyData = new ArrayList<>();
        List<File> fileData = new ArrayList<>();
        fileData.add(file);
        uploadRequest(uploadToken, keyData, fileData, callback);
    }

    /**
     * 上传
     *
     * @param filePaths 文件路径
     * @param callback  回调
     */
    public static void uploadPaths(final BaseActivity activity, final List<String> filePaths, final UploadCallback callback) {
        // Same token request as uploadPath, but the parsed token is checked before it is used.
        Http.http
                .createApi(UploadApi.class)
                .getUpToken()
                .compose(activity.<String>bindToLifecycle())
                .compose(activity.<String>applySchedulers())
                .subscribe(activity.newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (!CheckUtil.isNull(respone)) {
                            QiNiuToken qiNiuToken = JsonUtil.fromJson(respone.toString(), QiNiuToken.class);
                            // A null token object or token string starts no upload and leaves the
                            // callback uncalled.
                            if(!CheckUtil.isNull(qiNiuToken)&&!CheckUtil.isNull(qiNiuToken.getUptoken())){
                                UpLoadUtli.uploadPathsToken(qiNiuToken.getUptoken(),filePaths,callback);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        callback.complete(null);
                    }
                }));
    }

    /**
     * 使用 token 上传
     *
     * @param filePaths
     * @param callback
     */
    private static void uploadPathsToken(String uploadToken, final List<String> filePaths, final UploadCallback callback) {

        // Every path is checked before any upload, so the first missing file fails the whole batch
        // with null and nothing is sent.
        if (filePaths != null) {
            List<File> files = new ArrayList<>();
            for (String filepath : filePaths) {
                File file = new File(filepath);
                if (!file.exists()) {
                    LogUtil.d("文件不存在");
                    callback.complete(null);
                    return;
                }
                files.add(file);
            }

            uploadFiles(uploadToken, files, callback);
        } else {
            // A null list is reported as failure at once, without touching the network.
            callback.complete(null);
        }
    }

    /**
     * 上传文件
     *
     * @param files
     * @param callback
     */
    public static void uploadFiles(final String uploadToken, List<File> files, final UploadCallback callback) {

        // Public entry for callers that already hold a token and File objects; a null list reports
        // null.
        if (files == null) {
            callback.complete(null);
        } else {
            List<String> keyData = new ArrayList<>();
            uploadRequest(uploadToken, keyData, files, callback);
        }
    }

    /**
     * Uploads one file per call and makes the next call from the completion handler. Uploads
     * therefore run in list order, and keyData matches fileData by position. On a non-OK response
     * the chain stops and the callback gets null; on an exception the chain stops and the
     * callback is never called.
     */
    private static void uploadRequest(final String uploadToken, final List<String> keyData, final List<File> fileData, final UploadCallback callback) {
        // Completion test: with three files, the fourth call sees three URLs and reports them. An
        // empty file list is reported at once as an empty list, not null.
        if (keyData.size() == fileData.size()) {
            callback.complete(keyData);
        } else {
            // Index of the file to upload now. With two URLs already collected, index is 2 and
            // the third file goes next.
            final int index = keyData.size();
            final File uploadFile = fileData.get(index);
            // The progress handler does nothing, so no progress reaches the caller.
            final UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {

                }
            }, null);
            // The key is the current time in milliseconds with RandomUntil.getNumSmallLetter(20)
            // appended, then passed through StringFilter; the URL is built from the key the server
            // returns.
            String fileKey = System.currentTimeMillis() + RandomUntil.getNumSmallLetter(20);
            fileKey = RandomUntil.StringFilter(fileKey);
            uploadManager.put(uploadFile, fileKey, uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                            // The next file is started only from inside this handler, so a failure
                            // here stops all later uploads.
                            if (respInfo.isOK()) {
                                try {
                                    String optKey = jsonData.optString("key");
                                    LogUtil.e("------------optKey-----------" + optKey);
                                    // The URL is the fixed prefix plus the returned key; optString
                                    // gives an empty string when the response has no key.
                                    keyData.add("http://files.example/" + optKey);
                                    uploadRequest(uploadToken, keyData, fileData, callback);
                                } catch (Exception e) {
                                    LogUtil.e(TAG, e.getMessage());
                                }
                            } else {
                                LogUtil.e(TAG, respInfo.toString());
                                // A failed response ends the batch with null, and URLs already
                                // collected are dropped.
                                callback.complete(null);
                            }
                        }
                    },
                    uploadOptions);

        }
    }

    /**
     * Holder is loaded on the first getInstance call, which creates the instance once without
     * explicit locking.
     */
    private static class Holder {
        static UpLoadUtli holder = new UpLoadUtli();
    }

    /**
     * 上传操作的回调
     */
    public interface UploadCallback {
        /**
         * 完成回调
         *
         * @param keys key 无 key 代表失败
         */
        void complete(List<String> keys);
    }


}
