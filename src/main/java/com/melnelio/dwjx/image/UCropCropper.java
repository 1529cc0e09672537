/*
 * Implements Boxing's crop hook with uCrop. onStartCrop builds a file URI and fixed styling and
 * output options, then opens the crop screen from the given fragment under reqCode. onCropFinish
 * later reads the result intent returned for that request and extracts the output URI.
 */
package com.melnelio.dwjx.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;
import com.melnelio.dwjx.R;

public class UCropCropper implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption configuration, @NonNull String srcPath, int reqCode) {
        Uri src = new Uri.Builder().scheme("file").appendPath(srcPath).build();
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);

        // The result is capped at the Boxing configuration's maximum width and height, and the
        // crop box keeps its aspect ratio.
        options.withMaxResultSize(configuration.getMaxWidth(), configuration.getMaxHeight());
        options.withAspectRatio(configuration.getAspectRatioX(), configuration.getAspectRatioY());
        options.setHideBottomControls(true);
        options.setToolbarColor(context.getResources().getColor(R.color.bg_212121));
        options.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
        options.setCompressionQuality(80);
        // The dimmed area outside the crop is circular. With the grid and frame hidden, only that
        // circle marks the region being kept.
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        options.setAllowedGestures(3,3,3);

        // The output goes to the Boxing destination URI, and start routes the result back to the
        // fragment under reqCode.
        UCrop.of(src, configuration.getDestination())
                .withOptions(options)
                .start(context, fragment, reqCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent result) {
        // A missing intent or one carrying a uCrop error yields null, so callers must treat null
        // as no crop. resultCode is not checked, and the output URI alone decides success.
        if (result == null || UCrop.getError(result) != null) {
            return null;
        }
        return UCrop.getOutput(result);
    }

}
