package com.zalneno.gzoncloud.certification;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.FileUtils;
import com.selratra.pagelement.model.base.BaseModel;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.certification.CertificationModel;
import com.zalneno.gzoncloud.data.model.certification.VideoCredential;
import com.zalneno.gzoncloud.data.model.certification.VideoCredentialModel;
import com.zalneno.gzoncloud.data.model.certification.ZmModel;
import com.zalneno.gzoncloud.util.OssService;
import com.zalneno.gzoncloud.view.activity.account.CertificationView;
import com.zalneno.gzoncloud.view.activity.account.FieldItem;
import com.zalneno.gzoncloud.view.activity.account.IdPhotoActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

/**
 * Presenter for identity certification. setView must be called before any request. setHandler must
 * be called before uploadWithCredential. The callbacks use both fields without null checks.
 */
public class CertificationPresenter {

    /**
     * 界面
     */
    public CertificationView view;
    /**
     * 处理器
     */
    private IdPhotoActivity.IdPhotoMessageHandler handler;
    /**
     * 上传计数: the batch's finished uploads, and how many of them failed
     */
    private int uploadedCount;
    private int failedCount;

    private FieldItem[] images = new FieldItem[3];

    private String prefix = "";

    /**
     * 设置界面
     * @param view 界面
     */
    public void setView(CertificationView view) {
        this.view = view;
    }

    /**
     * 设置消息处理器
     * @param handler 处理器
     */
    public void setHandler(IdPhotoActivity.IdPhotoMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * 认证信息校检
     * @param token 登录令牌
     */
    public void verifyZm(String token, JsonObject jsonObject) {
        CommonUtils.getApi().verifyZm(token, jsonObject, new ApiCallback<ZmModel>() {

            @Override
            public void onNext(ZmModel zmModel) {
                handleResult(zmModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(ZmModel zmModel) {
                // handleResult calls super.onNext first, so the base callback sees every response
                // before the view is touched. Every callback in this class follows this order.
                super.onNext(zmModel);
                if (zmModel.getCode() == AppConstants.OK_CODE) {
                    // Only a response with OK_CODE reaches the view, as the URL from getZmUrl. Any
                    // other code is dropped without notice.
                    view.showMessage(zmModel.getZmUrl());
                }
            } });
    }

    /**
     * 加载用户认证信息
     * @param token 登录令牌
     */
    public void loadCertification(String token) {
        CommonUtils.getApi().fetchCertification(token, new ApiCallback<CertificationModel>() {
            @Override
            public void onNext(CertificationModel certificationModel) {
                handleResult(certificationModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(CertificationModel certificationModel) {
                super.onNext(certificationModel);
                // A null model or null certification info leaves the view unchanged.
                if (certificationModel != null && certificationModel.getCertificationInfo() != null)
                    view.showCertification(certificationModel.getCertificationInfo());
            }
        });
    }

    /**
     * 查询认证状态
     * @param token 登录令牌
     */
    public void queryStatus(String token) {
        CommonUtils.getApi().getCertificationStatus(token, new ApiCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                handleResult(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(BaseModel baseModel) {
                super.onNext(baseModel);
                if (baseModel != null) {
                    // The status check is case-sensitive, and a null status throws here. Values
                    // other than "yes" and "no" change nothing. On "no", loading is not hidden by
                    // this method.
                    if (baseModel.getStatus().equals("yes")) {
                        view.onCertificationSubmitted();
                    } else if (baseModel.getStatus().equals("no")) {
                        view.showInfo(baseModel.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 提交用户认证信息
     * @param token 登录令牌
     */
    public void submitCertification(String token, JsonObject jsonObject) {
        CommonUtils.getApi().submitCertification(token, jsonObject, new ApiCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                handleResult(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
            public void handleResult(BaseModel baseModel) { super.onNext(baseModel);
                if (baseModel != null) {
                    // Same status rule as queryStatus. Only "yes" hides loading and shows the
                    // review tip.
                    if (baseModel.getStatus().equals("yes")) {
                        view.onCertificationSubmitted();
                        view.showTip("已提交认证资料，请等待后台审核");
                    } else if (baseModel.getStatus().equals("no")) {
                        view.showInfo(baseModel.getMessage());
                    }
                }
            }
        });
    }

    /**
     * OSS上传
     * @param context 上下文
     * @param token 登录令牌
     * @param prefix 文件路径
     * @param imageField 文件
     * @param fieldItems 文件集合
     */
    public void uploadWithCredential(final Context context, String token, String prefix, final FieldItem imageField, FieldItem[] fieldItems) {
        // A temporary credential is fetched for prefix, a client is built from it, and then
        // imageField's file is uploaded. Without OK_CODE and status "yes", no upload starts and
        // the page is not closed.
        CommonUtils.getApi().fetchVideoCredential(token, prefix, new ApiCallback<VideoCredentialModel>() {
            @Override
            public void onNext(VideoCredentialModel videoCredentialModel) {
                handleCredential(videoCredentialModel);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other callbacks here, the base onError is not called. The failure is
                // logged and counts as a failed upload.
                e.printStackTrace();
                countUpload(fieldItems, false);
            }

            @Override
            public void onComplete() {

            }
            public void handleCredential(VideoCredentialModel videoCredentialModel) {
                if (videoCredentialModel.getCode() == AppConstants.OK_CODE && videoCredentialModel.getStatus().equals("yes")) {
                    VideoCredential credential = videoCredentialModel.getVideoCredential();
                    OssService ossService = new OssService();
                    OSS client = ossService.createClient(context, credential.getProtocol(), credential.getBucket(), credential.getEndpoint(), credential.getAccessKeyId(), credential.getAccessKeySecret(), credential.getSecurityToken());
                    // The key is the credential path plus the file name's extension, lowercased and
                    // with its dot. For example, path "cert/1" and content "/x/IMG.JPG" give
                    // "cert/1.jpg"; a name without an extension adds nothing.
                    String extension = FileUtils.getFileExtension(imageField.getContent()).toLowerCase();
                    String objectKey = credential.getPath() + (extension.isEmpty() ? "" : "." + extension);
                    String filePath = imageField.getContent();
                    uploadImage(client, credential.getProtocol(), credential.getBucket(), credential.getEndpoint(), objectKey, filePath, imageField, fieldItems);
                }
            }
        });
    }

    /**
     * 上传
     * @param client oss
     * @param protocol 访问协议 (http or https)
     * @param bucket bucket名称
     * @param objectKey object名称
     * @param filePath 文件路径
     * @param imageField 文件字段
     * @param fieldItems 字段集合
     * @return 上传任务
     */
    private OSSAsyncTask<PutObjectResult> uploadImage(OSS client, final String protocol, final String bucket, final String endpoint,
                          final String objectKey, String filePath, final FieldItem imageField, final FieldItem[] fieldItems) {
        // Message 1 with View.VISIBLE goes out for imageField.getType() before the
        // request is built, so it is sent even if the upload later fails.
        Message start = new Message();
        start.what = 1;
        Bundle bundleStart = new Bundle();
        bundleStart.putInt("imageViewId", imageField.getType());
        bundleStart.putInt("visible", View.VISIBLE);
        start.setData(bundleStart);
        handler.sendMessage(start);
        PutObjectRequest put = new PutObjectRequest(bucket,objectKey,filePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Only the call where currentSize equals totalSize sends message 1 with INVISIBLE.
            // Intermediate progress is not reported.
            if(currentSize == totalSize) {
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("imageViewId", imageField.getType());
                bundle.putInt("visible", View.INVISIBLE);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
        return client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The address the SDK put the object at, in the credential's protocol: an aliyun
                // endpoint serves the bucket under its own name, another host is the bucket's domain.
                String url = protocol + "://" + (OSSUtils.isOssOriginHost(endpoint) ? bucket + "." : "") + endpoint + "/" + objectKey;
                Message success = new Message();
                success.what = 2;
                Bundle bundleSuccess = new Bundle();
                bundleSuccess.putInt("imageViewId", imageField.getType());
                bundleSuccess.putBoolean("status", true);
                success.setData(bundleSuccess);
                handler.sendMessage(success);
                imageField.setHint(url);
                System.out.println("上传完成"+url+imageField.getType());
                countUpload(fieldItems, true);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure sends the same message 2 as a success, with status false, and counts
                // as a failed upload.
                Message failure = new Message();
                failure.what = 2;
                Bundle bundleFailure = new Bundle();
                bundleFailure.putInt("imageViewId", imageField.getType());
                bundleFailure.putBoolean("status", false);
                failure.setData(bundleFailure);
                handler.sendMessage(failure);
                countUpload(fieldItems, false);
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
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
     * Counts a finished upload of the batch; the uploads finish on OSS threads, hence the lock.
     * When all are in, a batch that all went up is submitted through onPhotosUploaded, else the loading
     * dialog closes (the failed slots show it) and nothing is submitted; the count restarts.
     */
    private synchronized void countUpload(FieldItem[] fieldItems, boolean uploaded) {
        if (!uploaded) failedCount++;
        if (++uploadedCount == fieldItems.length) {
            if (failedCount == 0) view.onPhotosUploaded(fieldItems);
            else view.onUploadFailed();
            uploadedCount = 0;
            failedCount = 0;
        }
    }
}
