/*
 * Response wrapper for a list of ProductionBean works; unlike the other responses, it keeps no
 * request path.
 */
package com.melnelio.dwjx.server.bean.custom.rsp;

import com.melnelio.dwjx.server.bean.custom.ProductionBean;

import java.util.ArrayList;

public class RspProduction {

    public ArrayList<ProductionBean> list;
}
