/*
 * Avatar upload request holding only the local file path; the path is not part of the string
 * getReqParams() returns.
 */
package com.melnelio.dwjx.server.bean.mine.req;

import com.melnelio.dwjx.server.bean.IBaseReq;

/**
 * 上传头像: 文件以 multipart 上传, 参数在表单里, 所以没有 JSON 参数
 */
public class UploadImgReq implements IBaseReq {

    public String filePath;

    public UploadImgReq(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getReqUrl() {
        return "user.php?mod=upload_avartar";
    }

    @Override
    public String getReqParams() {
        return "";
    }
}
