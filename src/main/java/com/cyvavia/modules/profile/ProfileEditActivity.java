/*
 * Shows the signed-in user's profile from the local user store and lets the user change avatar,
 * gender and birthday in place, or open other screens to edit nickname, bio, real name, email and
 * mobile. Each in-place change sends an update request, copies the field the server returns into
 * the stored user, saves it, and redraws with refreshUI. The avatar path is the longest: action
 * sheet, runtime permission, camera or gallery, onActivityResult, upload token, Qiniu upload, then
 * the profile update with the uploaded key. The fields tmpPath and tmpCameraUri carry the chosen
 * image across those steps, so they must be set before getUploadToken runs.
 */
package com.cyvavia.modules.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvavia.Constant;
import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UploadDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.beans.web.user.UserInfoBean;
import com.cyvavia.models.request_bodies.GetUploadTokenBody;
import com.cyvavia.models.request_bodies.UpdateUserInfoBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.s3upload.widget.BottomActionSheet;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.TextUtils;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Acts as the listener for its own bottom action sheet, so onSelectOption receives the camera or
 * gallery choice.
 */
public class ProfileEditActivity extends NewTitleActivity implements BottomActionSheet.ActionSheetActionListener {

    /**
     * Request code for the gallery picker; onActivityResult must compare against this same
     * constant. It must not be negative: a picker started with one returns no result.
     */
    public final static int RESULT_REQUEST_CODE = 1;
    /**
     * Package-private rather than private because ProfileEditActivity_ViewBinding, in the same
     * package, assigns these fields directly; they are null before binding and after unbind.
     */
    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivAvatar;
    @BindView(R.id.nickname_item)
    EditProfileItemView nicknameItem;
    @BindView(R.id.bio_item)
    BioItemView bioItem;
    @BindView(R.id.gender_item)
    EditProfileItemView genderItem;
    @BindView(R.id.birthday_item)
    EditProfileItemView birthdayItem;
    @BindView(R.id.email_item)
    EmailAndMobileEditItemView emailItem;
    @BindView(R.id.mobile_item)
    EmailAndMobileEditItemView mobileItem;
    @BindView(R.id.real_name_item)
    EditProfileItemView realNameItem;
    /**
     * Formats picker time as yyyy-MM-dd in the device's default time zone; getDateToString uses it
     * to build the birthday string sent to the server.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Built on first use in showActionSheet and then reused for every later avatar tap.
     */
    private BottomActionSheet mActionSheet;
    /**
     * Content URI handed to the camera app as its output target; onActivityResult accepts a camera
     * result only while this is non-null.
     */
    private Uri tmpCameraUri;
    /**
     * Filesystem path of the image to upload, set before the camera launches or from the gallery
     * result; uploadToQiniu reads it once the token arrives.
     */
    private String tmpPath;
    /**
     * Receives the outcome of the AndPermission requests; the codes it switches on, 1 for gallery
     * and 2 for camera, are the ones onSelectGallery and onSelectCamera pass, not activity request
     * codes.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 1:
                    // Opens the image picker; up to nine images can be selected, but
                    // onActivityResult uploads only the first returned path.
                    Matisse.from(ProfileEditActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(9)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())// 加载引擎
                            .forResult(RESULT_REQUEST_CODE);
                    break;
                case 2:
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // If the file cannot be created the stack trace is printed and photoFile
                        // stays null, so the camera is not launched.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws.
                        tmpCameraUri = FileProvider.getUriForFile(ProfileEditActivity.this, Constant.Authorities.FILE_PROVIDER, photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tmpCameraUri);
                        // Each app that can handle the capture intent gets write access to the
                        // URI, so whichever camera app the user picks can save the photo into the
                        // file.
                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, tmpCameraUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        // The absolute path is kept because the upload opens a File, which cannot
                        // be built from the content URI.
                        tmpPath = photoFile.getAbsolutePath();
                        // Request code 10 is what onActivityResult checks for a camera result.
                        ProfileEditActivity.this.startActivityForResult(cameraIntent, 10);
                    }
                    break;
                default:
                    break;
            }
        }

        // A denied permission ends the flow without effect: no picker or camera opens and no
        // message is shown.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile_edit);
        // Fetches fresh user data from the server; onResume first draws the cached data, and the
        // screen is redrawn once this response has been saved.
        requestToUpdateUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume lets the screen pick up whatever the local store holds after
        // returning from the edit screens.
        refreshUI();
    }

    /**
     * Reads only from the local user store, so callers save to UserInfoManager before calling it.
     */
    private void refreshUI() {
        // get user information
        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
        // set avatar process
        ivAvatar.setImageURI(userInfoLocalBean.getAvatar());
        // set nickname process
        nicknameItem.setContent(userInfoLocalBean.getNickName());
        // set bio process
        bioItem.setContent(userInfoLocalBean.getDescription());
        // set gender process
        switch (userInfoLocalBean.getGender().toLowerCase()) {
            case "male":
                genderItem.setContent(this.getString(R.string.male));
                break;
            case "female":
                genderItem.setContent(this.getString(R.string.female));
                break;
            default:
                genderItem.setContent(this.getString(R.string.unknown));
                break;
        }
        // set birthday process
        // A birthday the user has not set yet is empty.
        String birthdayStr = userInfoLocalBean.getBirthday().isEmpty() ? "" : userInfoLocalBean.getBirthday().substring(0, 10);
        birthdayItem.setContent(birthdayStr);
        // set email process
        if (!TextUtils.isEmpty(userInfoLocalBean.getEmail())) {
            emailItem.setContent(userInfoLocalBean.getEmail());
        } else {
            emailItem.setContent("");
        }
        // set mobile process
        if (!TextUtils.isEmpty(userInfoLocalBean.getPhoneNumber())) {
            // Country code and number are joined as "+code number", e.g. code 1 and number 5550100
            // show as "+1 5550100".
            mobileItem.setContent(String.format("+%s %s", userInfoLocalBean.getCountryCode(), userInfoLocalBean.getPhoneNumber()));
        } else {
            mobileItem.setContent("");
        }
        // set real name process
        realNameItem.setContent(userInfoLocalBean.getFirstName() + " " + userInfoLocalBean.getLastName());
    }

    /**
     * Three rows open the same detail screen; edit_profile_type tells it which editor to show: 0
     * nickname, 1 bio, 2 real name.
     */
    @OnClick({R.id.nickname_item, R.id.bio_item, R.id.real_name_item})
    public void EditUserInfo(View view) {
        Intent intent = new Intent(this, EditProfileDetailActivity.class);
        switch (view.getId()) {
            case R.id.nickname_item:
                intent.putExtra("edit_profile_type", 0);
                intent.putExtra("edit_nick_name", nicknameItem.getContent());
                break;
            case R.id.bio_item:
                intent.putExtra("edit_profile_type", 1);
                intent.putExtra("edit_bio_content", bioItem.getContent());
                break;
            case R.id.real_name_item:
                intent.putExtra("edit_profile_type", 2);
                // First and last name are passed separately from the store, since the row only
                // shows them joined.
                intent.putExtra("edit_first_name", UserInfoManager.get().getFirstName());
                intent.putExtra("edit_last_name", UserInfoManager.get().getLastName());
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * Email and mobile can only be added here: once a row shows a value, tapping it does nothing.
     * Types 3 for email and 4 for mobile continue the numbering used for the detail screen.
     */
    @OnClick({R.id.email_item, R.id.mobile_item})
    public void AddMobileOrEmail(View view) {
        Intent intent = new Intent(this, AddMobileAndEmailActivity.class);
        switch (view.getId()) {
            case R.id.email_item:
                // check if have already set
                if (emailItem.getContent().length() != 0) {
                    return;
                }
                intent.putExtra("edit_profile_type", 3);
                break;
            case R.id.mobile_item:
                // check if have already set
                if (mobileItem.getContent().length() != 0) {
                    return;
                }
                intent.putExtra("edit_profile_type", 4);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.gender_item)
    public void clickGenderItem() {
        // The dialog hands back the chosen gender string, which is sent to the server as is.
        GenderSelectDialog genderSelectDialog = new GenderSelectDialog();
        genderSelectDialog.setController(new GenderSelectDialog.GenderSelectInterface() {
            @Override
            public void selectGender(String gender) {
                updateGender(gender);
            }
        });
        genderSelectDialog.show(getSupportFragmentManager(), "GenderSelect");
    }

    /**
     * Sends only the gender; on success the gender the server returns, not the one sent, is stored
     * and shown.
     */
    private void updateGender(String gender) {
        UpdateUserInfoBody updateUserInfoBody = new UpdateUserInfoBody();
        updateUserInfoBody.setGender(gender);
        NetworkManager.INSTANCE.createService(ICallService.class).updateUserInfo(updateUserInfoBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, on the main thread because of
                        // subscribeOn below, so the progress UI can be touched.
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UserInfoBean> userInfoBeanCommonDataBean) {
                        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
                        userInfoLocalBean.setGender(userInfoBeanCommonDataBean.getData().getGender());
                        UserInfoManager.save(userInfoLocalBean);
                        refreshUI();
                    }
                });
    }


    @OnClick(R.id.birthday_item)
    public void clickBirthdayItem() {
        // Limits the wheel to the last 100 years up to now and opens it about 20 years back.
        // 100L*365*24*3600*1000L is 3,153,600,000,000 ms; the opening point subtracts
        // 630,720,000,000 ms (20*365 days) and 432,000,000 ms (5 days). The int product
        // 20*365*24*3600 is 630,720,000, below the int limit, before the long literal widens it.
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.birthday))
                .setYearText(" " + getString(R.string.Year))
                .setMonthText(" " + getString(R.string.Month))
                .setDayText(" " + getString(R.string.Day))
                .setMinMillseconds(System.currentTimeMillis() - 100L * 365 * 24 * 3600 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis() - 20 * 365 * 24 * 3600 * 1000l - 5 * 24 * 3600 * 1000l)
                .setCyclic(true)
                .setThemeColor(getResources().getColor(R.color.auth_gradient_orange_start))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.auth_text_2))
                .setWheelItemTextSize(14)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The chosen time is turned into yyyy-MM-dd before the request is sent.
                        updateBirthday(getDateToString(millseconds));
                    }
                })
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Uses the shared sf, so the result depends on the device's default time zone.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Follows the same pattern as updateGender, storing the birthday the server returns.
     */
    private void updateBirthday(String data) {
        UpdateUserInfoBody updateUserInfoBody = new UpdateUserInfoBody();
        updateUserInfoBody.setBirthday(data);
        NetworkManager.INSTANCE.createService(ICallService.class).updateUserInfo(updateUserInfoBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UserInfoBean> userInfoBeanCommonDataBean) {
                        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
                        userInfoLocalBean.setBirthday(userInfoBeanCommonDataBean.getData().getBirthday());
                        UserInfoManager.save(userInfoLocalBean);
                        refreshUI();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera or picker, clears both temporary fields so
        // a later result cannot upload a stale image.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_REQUEST_CODE) {
                // Only the first of the selected paths is uploaded.
                tmpPath = Matisse.obtainPathResult(data).get(0);
                getUploadToken();
            }
            // The path was already set before the camera launched, so only the token is needed
            // here.
            if (requestCode == 10 && tmpCameraUri != null) {
                getUploadToken();
            }
        } else {
            tmpCameraUri = null;
            tmpPath = null;
        }
    }

    /**
     * create image file based on time
     */
    private File createImageFile() throws IOException {
        // The prefix is JPEG_ with the yyyyMMdd_HHmmss time and a trailing underscore;
        // createTempFile adds a unique part before .jpg, so two captures in the same second still
        // get different files in the app's external pictures folder.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    @OnClick({R.id.iv_avatar, R.id.edit_avatar})
    public void uploadAvatar() {
        showActionSheet();
    }

    public void showActionSheet() {

        // Created once; the camera and gallery labels double as the ids returned to
        // onSelectOption.
        if (mActionSheet == null) {
            mActionSheet = new BottomActionSheet(this, this);
            mActionSheet.setOptionText(R.string.camera, R.string.gallery);
        }
        mActionSheet.getWindow().setWindowAnimations(R.style.bottom_dialog_animation);//设置窗口弹出动画
        mActionSheet.show();
    }

    @Override
    public void onSelectOption(int stringResId) {
        // The sheet reports the string resource of the tapped option, which is why the cases
        // compare against R.string values.
        switch (stringResId) {
            case R.string.camera:
                onSelectCamera();
                break;

            case R.string.gallery:
                onSelectGallery();
                break;

            default:
                break;
        }
    }

    private void onSelectCamera() {
        // Camera capture asks for camera and storage read and write; on success permissionListener
        // handles code 2.
        AndPermission.with(ProfileEditActivity.this)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestCode(2)
                .callback(permissionListener)
                .send();
    }

    private void onSelectGallery() {
        // The gallery asks only for storage read; on success permissionListener handles code 1.
        AndPermission.with(ProfileEditActivity.this)
                .requestCode(1)
                .callback(permissionListener)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .send();
    }

    private void getUploadToken() {
        // Progress is shown here and stays up across the token request and the upload; if the
        // upload fails, the upload handler hides it.
        showProgress();
        // A fixed string is passed to the token request body.
        GetUploadTokenBody getUploadTokenBody = new GetUploadTokenBody("example-upload-bucket");
        NetworkManager.INSTANCE.createService(ICallService.class).getUploadToken(getUploadTokenBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UploadDataBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UploadDataBean> uploadDataBeanCommonDataBean) {
                        // tmpPath must already hold the image path when the token arrives.
                        uploadToQiniu(tmpPath, uploadDataBeanCommonDataBean.getData().getToken());
                    }

                    // An empty onCompleted replaces the subscriber's own completion handling, so
                    // finishing the token request does not end the avatar flow.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void uploadToQiniu(String localPath, String qiniuToken) {
        // FixedZone.zone1 selects the storage region the client uploads to.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1)
                .build();
        File file = new File(localPath);
        String key = String.format("upload/%1$s/%2$s/%3$s",
                UserInfoManager.get().getUserID(), String.valueOf(System.currentTimeMillis()), file.getName());
        UploadManager uploadManager = new UploadManager(config);
        // The final null means no extra upload options.
        uploadManager.put(file, key, qiniuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            Logger.e("uploader", "qiniu success");
                            // The key echoed in the response body is what the profile update
                            // stores; optString yields an empty string if the body has no key.
                            updateAvatarOnService(res.optString("key"));
                        } else {
                            Logger.e("uploader", "qiniu fail");
                            hideProgress();
                        }
                    }
                }, null);
    }

    /**
     * Sends the uploaded key as the new avatar and stores the avatar value the server returns,
     * which refreshUI then loads into the image view.
     */
    private void updateAvatarOnService(String data) {
        UpdateUserInfoBody updateUserInfoBody = new UpdateUserInfoBody();
        updateUserInfoBody.setAvatar(data);
        NetworkManager.INSTANCE.createService(ICallService.class).updateUserInfo(updateUserInfoBody)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserInfoBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UserInfoBean> userInfoBeanCommonDataBean) {
                        UserInfoLocalBean userInfoLocalBean = UserInfoManager.get();
                        userInfoLocalBean.setAvatar(userInfoBeanCommonDataBean.getData().getAvatar());
                        UserInfoManager.save(userInfoLocalBean);
                        refreshUI();
                    }
                });
    }

    private void requestToUpdateUserInfo() {
        // Fetches the whole profile; the response is saved through UserInfoSaveUtils rather than
        // field by field, then the screen is redrawn.
        NetworkManager.INSTANCE.createService(ICallService.class).getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UserBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UserBean> responseBodyCommonDataBean) {
                        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(responseBodyCommonDataBean);

                        refreshUI();
                    }
                });
    }
}
