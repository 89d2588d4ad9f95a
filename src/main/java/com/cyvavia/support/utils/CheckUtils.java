package com.cyvavia.support.utils;

import android.util.Patterns;

/**
 * Checks of what the user typed into the sign-in forms.
 */
public class CheckUtils {

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 6 to 16 characters with at least one digit and one letter, as Utils.pwdIsOK checks.
     */
    public static boolean checkPassWordIsLegal(String password) {
        return Utils.pwdIsOK(password);
    }
}
