/*
 * Stand-in for Boxing (com.bilibili.boxing_impl, the image picker UI; not served on Maven
 * Central): the picker. It shows the device's images (MediaStore), newest first, in a grid after
 * an optional camera tile; the picked image is handed to the registered cropper when the config
 * has a crop option, and the result (the picked or cropped image) goes back to the caller under
 * Boxing.EXTRA_RESULT.
 */
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.view.SpacesItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.list_container, new PickerFragment())
                    .commit();
        }
    }

    /** The grid; a support Fragment, so the cropper can start its screen from it. */
    public static class PickerFragment extends Fragment {

        private static final int REQUEST_PERMISSION = 1;
        private static final int REQUEST_CAMERA = 2;
        private static final int REQUEST_CROP = 3;
        private static final int SPAN_COUNT = 3;

        private final List<ImageMedia> images = new ArrayList<>();
        private BoxingConfig config;
        private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            config = getActivity().getIntent().getParcelableExtra(Boxing.EXTRA_CONFIG);
            if (config == null) {
                config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            int space = (int) (2 * getResources().getDisplayMetrics().density);
            recyclerView.addItemDecoration(new SpacesItemDecoration(space, SPAN_COUNT));
            adapter = new GridAdapter();
            recyclerView.setAdapter(adapter);
            return recyclerView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_PERMISSION) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    Toast.makeText(getContext(), "没有读取图片的权限", Toast.LENGTH_SHORT).show();
                }
            }
        }

        private void loadImages() {
            final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            final android.content.Context appContext = getContext().getApplicationContext();
            new Thread(() -> {
                final List<ImageMedia> found = new ArrayList<>();
                try (Cursor cursor = appContext.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        if (path != null && new File(path).exists()) {
                            found.add(new ImageMedia(cursor.getString(0), path));
                        }
                    }
                } catch (RuntimeException e) {
                    // No media store to read: the grid keeps only the camera tile.
                }
                View view = getView();
                if (view != null) {
                    view.post(() -> {
                        images.clear();
                        images.addAll(found);
                        adapter.notifyDataSetChanged();
                    });
                }
            }).start();
        }

        private int cameraCount() {
            return config.isNeedCamera() ? 1 : 0;
        }

        private void onPicked(ImageMedia media) {
            if (config.getCropOption() != null && BoxingCrop.getInstance().getCrop() != null) {
                BoxingCrop.getInstance().getCrop().onStartCrop(getContext(), this, config.getCropOption(),
                        media.getPath(), REQUEST_CROP);
            } else {
                finishWith(media);
            }
        }

        private void finishWith(ImageMedia media) {
            ArrayList<BaseMedia> result = new ArrayList<>();
            result.add(media);
            Intent data = new Intent();
            data.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CROP) {
                Uri output = BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data);
                if (output != null && output.getPath() != null) {
                    finishWith(new ImageMedia(String.valueOf(output.getPath().hashCode()), output.getPath()));
                }
            } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null
                    && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(getContext().getCacheDir(), "boxing_camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    onPicked(new ImageMedia(String.valueOf(file.getName().hashCode()), file.getAbsolutePath()));
                } catch (IOException e) {
                    Toast.makeText(getContext(), "保存照片失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                int size = parent.getWidth() > 0 ? parent.getWidth() / SPAN_COUNT
                        : getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.itemView;
                if (position < cameraCount()) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setBackgroundColor(Color.DKGRAY);
                    imageView.setImageResource(config.getCameraRes());
                    // The capture intent carries no output file in this stub, so the camera app
                    // returns only a small bitmap in the "data" extra, which onActivityResult
                    // saves. The Boxing library's picker has the camera write a full-size file
                    // instead.
                    imageView.setOnClickListener(v -> startActivityForResult(
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
                    return;
                }
                final ImageMedia media = images.get(position - cameraCount());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.LTGRAY);
                imageView.setImageDrawable(null);
                if (BoxingMediaLoader.getInstance().getLoader() != null) {
                    int size = imageView.getLayoutParams().height;
                    BoxingMediaLoader.getInstance().getLoader().displayThumbnail(imageView, media.getPath(), size, size);
                }
                imageView.setOnClickListener(v -> onPicked(media));
            }

            @Override
            public int getItemCount() {
                return cameraCount() + images.size();
            }
        }
    }
}
