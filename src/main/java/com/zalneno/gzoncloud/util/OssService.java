/*
 * Wraps an Alibaba Cloud OSS client. createClient builds a client from temporary STS credentials
 * and an endpoint, with 15-second timeouts, five concurrent requests and two retries. upload and
 * download submit asynchronous requests through the client field and return the task handle. Their
 * callbacks only log progress, success and error details.
 */
package com.zalneno.gzoncloud.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.io.InputStream;

public class OssService {

    private OSS client;

    /**
     * 创建OSS客户端
     *
     * @param ctx
     * @param region        未使用
     * @param bucketName    未使用
     * @param endpoint
     * @param keyID
     * @param keySecret
     * @param securityToken
     * @return
     */
    public OSS createClient(Context ctx, String region, String bucketName, String endpoint, String keyID, String keySecret, String securityToken) {
        // The STS token is paired with the key ID and secret, so all three must come from the same
        // issued credential.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyID, keySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // Uses the application context so the client doesn't hold a reference to the caller's
        // activity.
        return new OSSClient(ctx.getApplicationContext(), endpoint, credentialProvider,
                conf);
    }

    /**
     * 异步上传
     */
    public OSSAsyncTask upload() {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("", "", "");

        // 异步上传时可以获得进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Called repeatedly during the upload with the bytes sent so far and the total
                // size.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Returns at once; the callbacks fire later when the request ends, and the returned task
        // can be used to cancel or wait on it.
        return client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Either exception may be null, so each one is checked; a service exception
                // carries the server's error code, request ID and host ID for tracing.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 异步下载
     */
    public OSSAsyncTask download() {
        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest("<bucketName>", "<objectKey>");

        return client.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                Log.d("Content-Length", "" + result.getContentLength());

                // Content is read in 2048-byte chunks and discarded; try-with-resources closes the
                // stream even when a read throws.
                byte[] buffer = new byte[2048];
                try (InputStream inputStream = result.getObjectContent()) {
                    // 处理下载的数据。
                    while (inputStream.read(buffer) != -1) {
                        Log.d("","");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Same handling as the upload failure callback.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

}
