/*
 * Base RxJava subscriber for Retrofit calls wrapped in Result: it shows failures as toasts and
 * passes only successful bodies to onResult. A transport failure inside the Result goes to
 * ParseErrorBodyUtil. A status of 300 or more has its error body parsed into an ErrorBean, and
 * errors delivered to onError go to ApiErrorHelper. When the context is a BaseActivity, the
 * progress indicator is hidden on completion or error, and code 40113 sends the user to the auth
 * home screen.
 */
package com.cyvavia.managers.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseActivity;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.cyvavia.models.beans.web.common.ErrorDetailBean;
import com.cyvavia.support.utils.DeviceUtils;
import com.cyvavia.support.utils.ParseErrorBodyUtil;
import com.cyvavia.support.utils.ToastUtils;
import com.google.gson.Gson;
import com.qiniu.android.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscriber;

public abstract class ToastProcessSubscriber<T> extends Subscriber<Result<T>>{

    private Context ctx;

    public ToastProcessSubscriber(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before the source is subscribed, so with no network the error is reported
        // as an ApiException with code -1, and unsubscribing stops the request from being
        // delivered.
        if(!DeviceUtils.isNetworkAvailable(ctx)) {
            onError(new ApiException(-1, ctx.getString(R.string.network_not_available)));
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).hideProgress();
        }

        ApiErrorHelper.handleCommonError(ctx, e, null, null);
    }

    @Override
    public void onNext(Result<T> tResult) {
        // A Result that is an error holds a thrown failure and a null response, so it must be
        // checked before isError reads response().
        if(tResult.isError()){
            ParseErrorBodyUtil.parseErrorClass(tResult.error(), ctx);
        } else if (!isError(tResult)){
            onResult(tResult.response().body());
        } else {
            ErrorBean errorBean = getErrorFromResponse(tResult);
            if(errorBean == null) {
                ToastUtils.safeMakeToast(ctx, ctx.getString(R.string.unknown_error), Toast.LENGTH_SHORT);
            } else {
                processError(errorBean);
            }
        }
    }

    public boolean isError(Result<T> tResult){
        // For example, 204 counts as success, while 304 and 404 count as errors.
        return tResult.response().code() >= 300 ? true : false;
    }

    public abstract void onResult(T data);

    public void processError(ErrorBean errorBean){
       // Code 40001 carries messages for each field; getErrorFromResponse parses such bodies as
       // ErrorDetailBean, so the cast holds for beans it produced.
       if(errorBean.getCode() ==  40001) {
           ErrorDetailBean errorDetailBean = (ErrorDetailBean) errorBean;
           if (errorDetailBean.getDetail() != null && !errorDetailBean.getDetail().isEmpty()) {
               StringBuilder sb = new StringBuilder();
               List<String> msgs = new ArrayList<>();
               // Messages join with newlines within a field and then across fields, so
               // {"email":["taken"],"mobile":["bad","short"]} shows "taken\nbad\nshort"; this path
               // returns before hideProgress below.
               for (List<String> details : errorDetailBean.getDetail().values()) {
                   String content = StringUtils.join(details.toArray(new String[0]), "\n");
                   msgs.add(content);
               }
               sb.append(StringUtils.join(msgs.toArray(new String[0]), "\n"));
               ToastUtils.safeMakeToast(ctx, sb.toString(), Toast.LENGTH_LONG);
               return;
           }
       }
        // A 40001 with a null or empty detail map falls through to the plain message.
        ToastUtils.safeMakeToast(ctx, errorBean.getMessage(), Toast.LENGTH_SHORT);
        if (ctx instanceof BaseActivity) {
            ((BaseActivity) ctx).hideProgress();
            // 如果token过期
            if (errorBean.getCode() == 40113) {
                ((BaseActivity) ctx).showAuthHomeActivity();
            }
        }
    }

    ErrorBean getErrorFromResponse(Result<T> tResult){
        String bodyString;
        try {
            // An IOException while reading the body gives null, which onNext turns into the
            // unknown-error toast.
            bodyString = tResult.response().errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if(!TextUtils.isEmpty(bodyString)) {
            Gson gson = new Gson();
            // The body is parsed a first time only to read the code; for 40001 it is parsed again
            // as the subclass so the detail map is filled.
            ErrorBean errorBean = gson.fromJson(bodyString, ErrorBean.class);
            if(errorBean.getCode() == 40001){
                errorBean = gson.fromJson(bodyString, ErrorDetailBean.class);
            }
            return errorBean;
        }
        return null;
    }
}
