/*
 * Connects ProfileEditActivity to its layout: each row view is looked up by id, stored in the
 * activity's field of the matching type, and given a click listener that calls the activity's
 * handler. Nickname, bio and real name go to EditUserInfo, email and mobile go to
 * AddMobileOrEmail, gender and birthday go to their own handlers, and both avatar views go to
 * uploadAvatar. Each view is also kept here so unbind can remove its listener, and unbind may run
 * only once.
 */
package com.cyvavia.modules.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ProfileEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    private ProfileEditActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View nicknameItemView;
    private View bioItemView;
    private View genderItemView;
    private View birthdayItemView;
    private View emailItemView;
    private View mobileItemView;
    private View realNameItemView;
    private View ivAvatarView;
    private View editAvatarView;

    /**
     * Uses the window's decor view as the root, so ids are looked up in the content set by
     * setContentView, which therefore has to run first.
     */
    public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up nine views; eight fill activity fields and the edit icon only gets a click handler.
     */
    public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
        // The parent binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view is not the declared type.
        view = Utils.findRequiredView(source, R.id.nickname_item, "field 'nicknameItem' and method 'EditUserInfo'");
        target.nicknameItem = Utils.castView(view, R.id.nickname_item, "field 'nicknameItem'", EditProfileItemView.class);
        nicknameItemView = view;
        // The debouncing listener drops a tap that arrives while another is still pending, so a
        // double tap opens one screen or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.EditUserInfo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bio_item, "field 'bioItem' and method 'EditUserInfo'");
        target.bioItem = Utils.castView(view, R.id.bio_item, "field 'bioItem'", BioItemView.class);
        bioItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.EditUserInfo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_item, "field 'genderItem' and method 'clickGenderItem'");
        target.genderItem = Utils.castView(view, R.id.gender_item, "field 'genderItem'", EditProfileItemView.class);
        genderItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGenderItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_item, "field 'birthdayItem' and method 'clickBirthdayItem'");
        target.birthdayItem = Utils.castView(view, R.id.birthday_item, "field 'birthdayItem'", EditProfileItemView.class);
        birthdayItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBirthdayItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.email_item, "field 'emailItem' and method 'AddMobileOrEmail'");
        target.emailItem = Utils.castView(view, R.id.email_item, "field 'emailItem'", EmailAndMobileEditItemView.class);
        emailItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddMobileOrEmail(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_item, "field 'mobileItem' and method 'AddMobileOrEmail'");
        target.mobileItem = Utils.castView(view, R.id.mobile_item, "field 'mobileItem'", EmailAndMobileEditItemView.class);
        mobileItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AddMobileOrEmail(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_item, "field 'realNameItem' and method 'EditUserInfo'");
        target.realNameItem = Utils.castView(view, R.id.real_name_item, "field 'realNameItem'", EditProfileItemView.class);
        realNameItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.EditUserInfo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'uploadAvatar'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageViewDraweeView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadAvatar();
            }
        });
        // The edit icon has no field; it only shares the avatar click handler.
        view = Utils.findRequiredView(source, R.id.edit_avatar, "method 'uploadAvatar'");
        editAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadAvatar();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileEditActivity target = this.target;
        // A second unbind throws, because the first one nulls target before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references; code that reads them
        // after unbind sees null.
        target.nicknameItem = null;
        target.bioItem = null;
        target.genderItem = null;
        target.birthdayItem = null;
        target.emailItem = null;
        target.mobileItem = null;
        target.realNameItem = null;
        target.ivAvatar = null;

        // Listeners are removed because each anonymous listener holds the activity through the
        // captured target.
        nicknameItemView.setOnClickListener(null);
        nicknameItemView = null;
        bioItemView.setOnClickListener(null);
        bioItemView = null;
        genderItemView.setOnClickListener(null);
        genderItemView = null;
        birthdayItemView.setOnClickListener(null);
        birthdayItemView = null;
        emailItemView.setOnClickListener(null);
        emailItemView = null;
        mobileItemView.setOnClickListener(null);
        mobileItemView = null;
        realNameItemView.setOnClickListener(null);
        realNameItemView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        editAvatarView.setOnClickListener(null);
        editAvatarView = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
