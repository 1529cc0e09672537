/*
 * Stand-in for Boxing (com.bilibili.boxing, the image picker; not served on Maven Central): where a cropped image
 * goes, its aspect ratio and its largest size.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BoxingCropOption implements Parcelable {

    public static final Creator<BoxingCropOption> CREATOR = new Creator<BoxingCropOption>() {
        @Override
        public BoxingCropOption createFromParcel(Parcel source) {
            return new BoxingCropOption(source);
        }

        @Override
        public BoxingCropOption[] newArray(int size) {
            return new BoxingCropOption[size];
        }
    };

    private final Uri mDestination;
    private float mAspectRatioX;
    private float mAspectRatioY;
    private int mMaxWidth;
    private int mMaxHeight;

    public BoxingCropOption(Uri destination) {
        mDestination = destination;
    }

    protected BoxingCropOption(Parcel in) {
        mDestination = in.readParcelable(Uri.class.getClassLoader());
        mAspectRatioX = in.readFloat();
        mAspectRatioY = in.readFloat();
        mMaxWidth = in.readInt();
        mMaxHeight = in.readInt();
    }

    public BoxingCropOption aspectRatio(float x, float y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    public BoxingCropOption withMaxResultSize(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
        return this;
    }

    public Uri getDestination() {
        return mDestination;
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDestination, flags);
        dest.writeFloat(mAspectRatioX);
        dest.writeFloat(mAspectRatioY);
        dest.writeInt(mMaxWidth);
        dest.writeInt(mMaxHeight);
    }
}
