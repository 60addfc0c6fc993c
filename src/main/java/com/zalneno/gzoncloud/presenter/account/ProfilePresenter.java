package com.zalneno.gzoncloud.presenter.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
import com.zalneno.gzoncloud.data.model.area.AreasModel;
import com.zalneno.gzoncloud.data.model.certification.VideoCredential;
import com.zalneno.gzoncloud.data.model.certification.VideoCredentialModel;
import com.zalneno.gzoncloud.util.OssService;
import com.zalneno.gzoncloud.view.activity.account.AreaView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.google.gson.JsonObject;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Presenter that reports profile, area, password and video-upload results to one AreaView. Every
 * callback dereferences accountView, so setAccountView must run before any request starts. A null
 * view throws when a response arrives.
 */
public class ProfilePresenter {
    /*
     * description: the view to update
     * */
    private AreaView accountView;
    ReactiveEntityStore<Persistable> dataStore;

    // 设置回调视图对象
    public void setAccountView(AreaView accountView) {

        this.accountView = accountView;
    }

    /*
     * description: save profile information by using RESTFUL api
     * param: profile that is the profile needed
     * */
    public void saveProfile(String token, JsonObject profile) {
        // 保存个人资料
        CommonUtils.getApi().postProfile(token, profile, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseModel) o);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                accountView.showError("保存失败");
            }

            public void handleResponse(BaseModel baseModel) {
                // Only a case-sensitive "yes" closes the page. Any other status leaves the page
                // open with no message, and a null status throws here.
                if (baseModel.getStatus().equals("yes")) {
                    // 关闭页面
                    accountView.closePage();
                }
            }
        });
    }

    /*
     * description: load the areas changed since the given time
     * param: lastUpdateTime the time of the stored areas, empty for all
     * */
    public void loadAreas(String lastUpdateTime) {
        // 获取区域列表
        CommonUtils.getApi().fetchAreas(lastUpdateTime, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((AreasModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view receives a null Areas, so showAreas must accept null.
                accountView.showAreas(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(final AreasModel areasModel) {
                super.onNext(areasModel);
                accountView.showAreas(areasModel.getAreas());
            }
        });
    }

    /*
     * description: change the password
     * param: params the password parameters
     * */
    public void changePassword(String token, JsonObject params) {
        // 修改密码
        CommonUtils.getApi().putPassword(token, params, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResponse(BaseModel baseModel) {
                super.onNext(baseModel);
                if (baseModel != null) {
                    // "yes" reports success and "no" shows the server message. Any other status,
                    // or a null model, gives no feedback; errors are not shown either.
                    if (baseModel.getStatus().equals("yes")) {
                        accountView.showMessage("密码修改成功");
                        accountView.showEmpty();
                    } else if (baseModel.getStatus().equals("no")) {
                        accountView.showError(baseModel.getMessage());
                    }
                }
            }
        });
    }

    /*
     * description: upload video to oss server
     * include the following steps:
     * 1. get credentials from the server
     * 2. create aliyun oss existing client
     * 3. upload the media file
     * param: the name of the local media file
     * */

    /**
     * The flow is a credential request, then client creation, then an async upload. The view gets
     * hideProgress on a credential request error, on a refused credential (with its message), on
     * upload success and on upload failure (with "保存失败").
     */
    public void uploadVideo(final Context context, final String token, final String prefix, final String filePath) {

        // 获取视频上传许可证
        CommonUtils.getApi().fetchVideoCredential(token, prefix, new ApiCallback() {
            @Override
            public void onNext(Object o) {
                // 创建OSS客户端对象
                handleResponse((VideoCredentialModel) o);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                accountView.hideProgress();
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(final VideoCredentialModel credentialModel) {
                // OK_CODE and "yes" must both hold, and status is compared case-sensitively.
                if (credentialModel.getCode() == AppConstants.OK_CODE && credentialModel.getStatus().equals("yes")) {
                    VideoCredential videoCredential = credentialModel.getVideoCredential();
                    OssService ossService = new OssService();
                    // The client and the object key come from the same credential. The key is the
                    // credential path plus the file name's extension, lower-cased: path "videos/abc"
                    // with "/sdcard/Clip.MP4" gives "videos/abc.mp4"; a name without one adds nothing.
                    OSS ossClient = ossService.createClient(context,
                            videoCredential.getProtocol(),
                            videoCredential.getBucket(),
                            videoCredential.getEndpoint(),
                            videoCredential.getAccessKeyId(),
                            videoCredential.getAccessKeySecret(),
                            videoCredential.getSecurityToken());


                    // 上传目标对象
                    String extension = FileUtils.getFileExtension(filePath).toLowerCase();
                    uploadObject(ossClient, videoCredential.getProtocol(),
                            videoCredential.getBucket(),
                            videoCredential.getEndpoint(),
                            videoCredential.getPath() + (extension.isEmpty() ? "" : "." + extension),
                            filePath);
                } else {
                    accountView.hideProgress();
                    accountView.showError(credentialModel.getMessage());
                }
            }
        });

    }


    /**
     * Starts the upload and returns the task handle right away; results arrive only through the
     * callback below. The progress listener is empty, so no progress reaches the view.
     */
    private OSSAsyncTask<PutObjectResult> uploadObject(OSS oss,
                                         String protocol,
                                         String bucket,
                                         String endpoint,
                                         String objectKey,
                                         String uploadFilePath) {
        // 构造上传请求
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        // 进度回调
        request.setProgressCallback((putRequest, currentSize, totalSize) -> {

        });

        // 异步上传
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                accountView.hideProgress();
                // 拼接外网访问地址: an aliyun endpoint serves the bucket under its own name, another
                // host is the bucket's own domain, as the SDK put the object
                String url = protocol + "://" + (OSSUtils.isOssOriginHost(endpoint) ? bucket + "." : "") + endpoint + "/" + objectKey;
                accountView.submitProfile(url);

            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {

                accountView.hideProgress();
                // the SDK calls back on its own thread
                new Handler(Looper.getMainLooper()).post(() -> accountView.showError("保存失败"));
                // 记日志
                if (clientException != null) {
                    // 客户端异常。例如网络异常等。
                    clientException.printStackTrace();
                }

                // Client and service exceptions are checked independently; either, both or neither
                // may be null.
                if (serviceException != null) {
                    // 服务器返回异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
