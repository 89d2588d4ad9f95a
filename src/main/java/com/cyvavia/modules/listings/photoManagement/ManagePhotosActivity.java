/*
 * Shows the photos of one listing as a draggable vertical list and keeps them in step with the
 * server through the list-handling calls it inherits from PhotosActivity. onCreate builds the list
 * and asks for the current photos, and the shared refresher redraws once each inherited call
 * completes. A tap records the row in selectedPosition before the bottom sheet opens, so the
 * chosen option knows which photo it acts on. New photos go camera or gallery, then
 * onActivityResult, then uploadPhoto. Each upload fetches a token, stores the file, appends its
 * key to photoUrls and posts the whole list.
 */
package com.cyvavia.modules.listings.photoManagement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.Constant;
import com.cyvavia.R;
import com.cyvavia.common_components.helpers.DragHelperCallBack;
import com.cyvavia.common_components.holders.ImageCardHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.property.BasePropertyBean;
import com.cyvavia.models.beans.web.user.UploadDataBean;
import com.cyvavia.models.request_bodies.GetUploadTokenBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.s3upload.widget.BottomActionSheet;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The photos of the listing request given as "id", the first one being the cover; the tutorial
 * shows while there are none. A tap on a photo offers to make it the cover or to remove it, a long
 * press drags it to another place, and Add takes new photos from the camera or the gallery and
 * uploads them.
 */
public class ManagePhotosActivity extends PhotosActivity implements IPhotoUrlsBinder,
        BottomActionSheet.ActionSheetActionListener, DragHelperCallBack.ActionCompletionContract {

    private RecyclerView rvPhotos;
    private RecyclerBaseAdapter<IPhotoUrlsBinder> adapter;
    private ItemTouchHelper touchHelper;
    private BottomActionSheet actionSheet;
    /**
     * Created the first time the list is empty and removed once photos exist; null means no
     * tutorial is showing.
     */
    private TutorialFragment tutorialFragment;
    /**
     * The photo tapped last; the cover and remove options act on it.
     */
    private int selectedPosition;
    /**
     * Temporary file the camera app writes into. It is kept across recreation through
     * onSaveInstanceState, so the result can still find it.
     */
    private File cameraFile;

    /**
     * Redraws the list, or the tutorial when the list is empty, once the server's list is back.
     */
    private final CompletionHandler refresher = new CompletionHandler() {
        @Override
        public void complete() {
            refreshUI();
        }

        @Override
        public void fail() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_photos);
        setTitle(TITLE_TYPE_CENTER, R.string.ItemPhotos);
        // Set before the first fetch below, which needs to know which listing to load.
        listingId = getIntent().getStringExtra("id");
        // If the activity was recreated while the camera app was open, this restores the target
        // file so onActivityResult can upload it.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        // Starts empty rather than null so the adapter can count rows before the server answers.
        photoUrls = new ArrayList<>();

        rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerBaseAdapter<IPhotoUrlsBinder>(this) {
            @Override
            public Object getItem(int viewType, int position) {
                // The adapter reads photoUrls directly, so any change to that list needs a notify
                // call before it shows.
                return photoUrls.get(position);
            }

            @NonNull
            @Override
            public RecyclerBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ImageCardHolder(binder, parent, R.layout.holder_image_card);
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerBaseHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, so it stays
                        // right after a drag has moved the row without rebinding it.
                        selectedPosition = holder.getAdapterPosition();
                        showActionSheet(R.string.SetCoverPhoto, R.string.RemovePhoto);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Highlights the row being dragged. Returning true consumes the long press
                        // so no tap follows it.
                        v.findViewById(R.id.border_view).setVisibility(View.VISIBLE);
                        touchHelper.startDrag(holder);
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photoUrls.size();
            }
        };
        rvPhotos.setAdapter(adapter);
        // The drag callback reports finished moves back to onViewMoved.
        touchHelper = new ItemTouchHelper(new DragHelperCallBack(this));
        touchHelper.attachToRecyclerView(rvPhotos);

        // The list, adapter and touch helper all exist before this fetch, because refreshUI uses
        // them when the refresher completes.
        showProgress();
        getUpdatedPhotos(refresher);
    }

    private void refreshUI() {
        // The inherited calls may leave photoUrls null. That case counts as empty, and the list is
        // recreated so getItemCount cannot fail.
        boolean empty = photoUrls == null || photoUrls.isEmpty();
        if (photoUrls == null) photoUrls = new ArrayList<>();
        rvPhotos.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty && tutorialFragment == null) {
            tutorialFragment = new TutorialFragment();
            // commitAllowingStateLoss lets this run from a network callback that arrives after the
            // activity has saved its state.
            getSupportFragmentManager().beginTransaction().add(R.id.tutorial_container, tutorialFragment).commitAllowingStateLoss();
        } else if (!empty && tutorialFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(tutorialFragment).commitAllowingStateLoss();
            tutorialFragment = null;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getRightBtnTextId() {
        return R.string.AddPhotos;
    }

    @Override
    protected void onRightBtnClick(MenuItem item) {
        showActionSheet(R.string.camera, R.string.gallery);
    }

    /**
     * Offers two options, reported to onSelectOption by their string ids.
     */
    void showActionSheet(int option1StrRes, int option2StrRes) {
        // A single sheet is reused for both the Add menu and the photo menu; only its two labels
        // change.
        if (actionSheet == null) {
            actionSheet = new BottomActionSheet(this, this);
        }
        actionSheet.setOptionText(option1StrRes, option2StrRes);
        actionSheet.show();
    }

    @Override
    public void onSelectOption(int optionRes) {
        // The string ids of the option labels double as the option ids, so each label chooses its
        // own action.
        switch (optionRes) {
            case R.string.camera:
                takePhoto();
                break;
            case R.string.gallery:
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .maxSelectable(9)
                        .forResult(BottomActionSheet.REQUEST_ALBUM);
                break;
            case R.string.SetCoverPhoto:
                setCoverPhoto(selectedPosition);
                break;
            case R.string.RemovePhoto:
                // selectedPosition was set by the last tap on a row.
                removePhoto(photoUrls.get(selectedPosition), refresher);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onCreate rebuilds the File from it.
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    private void takePhoto() {
        try {
            // A new uniquely named file in the app's own pictures folder. If it cannot be created,
            // the camera is not opened.
            cameraFile = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The camera app receives a content URI from the FileProvider rather than a file path.
        // FLAG_GRANT_WRITE_URI_PERMISSION lets it write there.
        Uri uri = FileProvider.getUriForFile(this, Constant.Authorities.FILE_PROVIDER, cameraFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), BottomActionSheet.REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen uploads nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == BottomActionSheet.REQUEST_ALBUM) {
            // As for the avatar, the picked item's path is taken as the file to upload.
            for (String path : Matisse.obtainPathResult(data)) {
                uploadPhoto(path);
            }
        } else if (requestCode == BottomActionSheet.REQUEST_CAMERA && cameraFile != null) {
            // The camera returns no path of its own; it wrote into cameraFile.
            uploadPhoto(cameraFile.getAbsolutePath());
        }
    }

    /**
     * Uploads one file to the photo bucket, then appends its key to the list and posts the list.
     */
    private void uploadPhoto(final String localPath) {
        showProgress();
        // Each call shows progress and asks the server for an upload token for the photo space. A
        // gallery pick of 3 images makes 3 token requests, 3 uploads and 3 list posts.
        NetworkManager.INSTANCE.createService(ICallService.class).getUploadToken(new GetUploadTokenBody(QINIU_SPACE_NAME))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastProcessSubscriber<CommonDataBean<UploadDataBean>>(this) {
                    @Override
                    public void onResult(CommonDataBean<UploadDataBean> bean) {
                        File file = new File(localPath);
                        // The storage key is built from the user id, the current time in
                        // milliseconds and the local file name, so repeated uploads of one file
                        // get different keys.
                        String key = String.format(QINIU_SAVE_PATH, UserInfoManager.get().getUserID(),
                                String.valueOf(System.currentTimeMillis()), file.getName());
                        // A new UploadManager is made for every file. The final null passes no
                        // extra upload options.
                        new UploadManager(new Configuration.Builder().zone(FixedZone.zone1).build())
                                .put(file, key, bean.getData().getToken(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        if (info.isOK()) {
                                            BasePropertyBean.PhotoUrlsBean photo = new BasePropertyBean.PhotoUrlsBean();
                                            // The list stores the key reported in the response
                                            // JSON, not the one built above.
                                            photo.setUrl(res.optString("key"));
                                            photoUrls.add(photo);
                                            // The full list, with this photo last, goes back to
                                            // the server, and the refresher redraws when that
                                            // completes.
                                            postUpdatedPhotos(refresher);
                                        } else {
                                            hideProgress();
                                        }
                                    }
                                }, null);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    void notifyItemSwap(int fromPosition, int toPosition) {
        // Redraws every row rather than only the two positions given.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Moves the row on screen first, then records the swap in the inherited list with no
        // completion handler.
        adapter.notifyItemMoved(oldPosition, newPosition);
        swapPhotos(oldPosition, newPosition, null);
    }
}
