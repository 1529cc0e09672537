/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): what the picker picks
 * (mode), whether it offers a camera tile and how the result is cropped.
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {

    public enum Mode {
        /**
         * Only single-image picking exists in this stub; the Boxing library's Mode also has
         * MULTI_IMG and VIDEO.
         */
        SINGLE_IMG
    }

    public enum ViewMode {
        /**
         * Only PREVIEW exists here; the library's ViewMode also has EDIT and PRE_EDIT.
         */
        PREVIEW
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel source) {
            return new BoxingConfig(source);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };

    private final Mode mMode;
    private BoxingCropOption mCropOption;
    private int mCameraRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    protected BoxingConfig(Parcel in) {
        mMode = Mode.values()[in.readInt()];
        mCropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
        mCameraRes = in.readInt();
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    /** Offers a camera tile with this icon first in the grid. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    public boolean isNeedCamera() {
        return mCameraRes != 0;
    }

    public int getCameraRes() {
        return mCameraRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode.ordinal());
        dest.writeParcelable(mCropOption, flags);
        dest.writeInt(mCameraRes);
    }
}
