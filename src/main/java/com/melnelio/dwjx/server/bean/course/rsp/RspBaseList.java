/*
 * Generic list response that subclasses extend to fix the element type and add their own fields;
 * list stays null when the key is absent.
 */
package com.melnelio.dwjx.server.bean.course.rsp;

import java.util.List;

/**
 * Base of the list responses: the items come under the key "list".
 */
public class RspBaseList<E> {

    private List<E> list;

    public List<E> getList() {
        return list;
    }

    public void setList(List<E> list) {
        this.list = list;
    }
}
