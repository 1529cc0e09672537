/*
 * Serializable record of one gift whose public fields are read and written directly; the constants
 * give a request query fragment, plus the gift-type key and two gift-type values.
 */
package com.melnelio.dwjx.server.bean;

import java.io.Serializable;

public final class GiftInfo implements Serializable {

    private static final long serialVersionUID = -582457752806705419L;

    public static final String URL_LIST = "mod=gift&ac=giftinfo&cmdcode=23";

    public static final String KEY_GIFT_TYPE = "gifttype";

    public static final int GIFT_TYPE_FAMILY = 1;

    public static final int GIFT_TYPE_TEACHER = 2;

    /**
     * id
     */
    public int id;

    /**
     * gift_name
     */
    public String giftname;

    /**
     * gift_type
     */
    public int gifttype;

    /**
     * img_url
     */
    public String imgurl;

    public int ldcount;

}
