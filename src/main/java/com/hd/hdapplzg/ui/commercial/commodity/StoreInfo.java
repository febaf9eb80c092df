/*
 * Static shortcuts that fetch the login user from AppContext on every call and return one of its
 * fields, so they always reflect the current user. The field getters call straight through on
 * getUser's result, so they require that user to be present.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;

/**
 * The logged-in shop, read from the user the Application holds (AppContext.getLoginUser()).
 * The screens of every package read the shop's id, kind and region through it.
 */
public class StoreInfo {

    public static User getUser() {
        return AppContext.getInstance().getLoginUser();
    }

    public static Long getStore_id() {
        return getUser().getStore_id();
    }

    public static int getShop_type() {
        return getUser().getShop_type();
    }

    public static int getCategory_type() {
        return getUser().getCategory_type();
    }

    public static String getDomain() {
        return getUser().getDomain();
    }

    public static Long getRegion_id() {
        return getUser().getRegion_id();
    }
}
