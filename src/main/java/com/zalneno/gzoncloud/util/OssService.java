package com.zalneno.gzoncloud.util;

import android.content.Context;
import android.util.Log;

import com.a.a.a.c.c_2;
import com.a.a.a.c.d.ai;
import com.a.a.a.c.d.aj;
import com.a.a.a.c.d.r;
import com.a.a.a.c.d.s;
import com.a.a.a.c.d_2;
import com.a.a.a.c.e_2;

import java.io.IOException;
import java.io.InputStream;

public class OssService {

    private c_2 client;

    /**
     * 创建OSS客户端
     *
     * @param ctx
     * @param region        未使用
     * @param bucketName    未使用
     * @param endpoint
     * @param keyID
     * @param keySecrect
     * @param securityToken
     * @return
     */
    public c_2 createClient(Context ctx, String region, String bucketName, String endpoint, String keyID, String keySecrect, String securityToken) {
        com.a.a.a.c.b.a.g credentialProvider = new com.a.a.a.c.b.a.g(keyID, keySecrect, securityToken);
        com.a.a.a.c.a_2 conf = new com.a.a.a.c.a_2();
        // 15 * 1000 = 15000, the same value for both timeouts below.
        conf.c(15 * 1000); // 连接超时，15秒
        conf.b(15 * 1000); // socket超时，15秒
        conf.a(5); // 最大并发请求数，5个
        conf.d(2); // 失败后最大重试次数，2次

        // The application context is passed on instead of ctx, so an Activity given as ctx is not
        // what gets handed on.
        return new d_2(ctx.getApplicationContext(), endpoint, credentialProvider,
                conf);
    }

    /**
     * 异步上传
     */
    public com.a.a.a.c.c.c upload() {
        // 构造上传请求
        ai put = new ai("", "", "");

        // 异步上传时可以获得进度回调
        put.a(new com.a.a.a.c.a.b_2<ai>() {
            // Logs progress as two raw counts; 512 of 2048 is logged as "currentSize: 512
            // totalSize: 2048".
            @Override
            public void a(ai request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        com.a.a.a.c.c.c task = client.a(put, new com.a.a.a.c.a.a_2<ai, aj>() {
            @Override
            public void a(ai request, aj result) {
                Log.d("PutObject", "UploadSuccess");
            }

            @Override
            public void a(ai request, com.a.a.a.c.b_2 clientExcepion, e_2 serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    com.google.a.a.a.a.a.a_2.b(clientExcepion);
                }
                // Both exceptions are checked independently, so both are logged if both are set.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.b());
                    Log.e("RequestId", serviceException.c());
                    Log.e("HostId", serviceException.d());
                    Log.e("RawMessage", serviceException.e());
                }
            }
        });

        // The task is returned right away; success or failure arrives later through the callbacks.
        return task;
    }

    /**
     * 异步下载
     */
    public com.a.a.a.c.c.c download() {
        // 构造下载文件请求
        r get = new r("<bucketName>", "<objectKey>");

        com.a.a.a.c.c.c task = client.a(get, new com.a.a.a.c.a.a_2<r, s>() {
            @Override
            public void a(r request, s result) {
                // 请求成功
                Log.d("Content-Length", "" + result.c());

                InputStream inputStream = result.b();
                // Each read overwrites the 2048-byte buffer; the loop ends when read returns -1 at
                // end of stream.
                byte[] buffer = new byte[2048];
                try {
                    // 处理下载的数据。
                    while (inputStream.read(buffer) != -1) {
                        Log.d("","");
                    }
                } catch (IOException e) {
                    com.google.a.a.a.a.a.a_2.b(e);
                }
            }

            @Override
            public void a(r request, com.a.a.a.c.b_2 clientExcepion, e_2 serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    com.google.a.a.a.a.a.a_2.b(clientExcepion);
                }
                // Same handling as the upload failure callback; keep the two in step.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.b());
                    Log.e("RequestId", serviceException.c());
                    Log.e("HostId", serviceException.d());
                    Log.e("RawMessage", serviceException.e());
                }
            }
        });

        return task;
    }

}
