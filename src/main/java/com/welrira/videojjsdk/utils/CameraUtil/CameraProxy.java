/*
 * Launches the gallery picker or the camera, then center-crops the returned image to a square of
 * at most 480 pixels a side and writes it as JPEG to the caller's path. Each getPhoto2… call
 * stores outPath in a field, and the camera call also stores a temporary capture file. The host
 * must forward onActivityResult to onResult, which runs crop and reports through CameraResult. A
 * second call made before the first result arrives overwrites the stored path.
 */
package com.welrira.videojjsdk.utils.CameraUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 从相册或相机取图并裁剪成正方形，写到调用者给的路径。
 * 宿主 Activity 要把 onActivityResult 转给 onResult，结果通过 CameraResult 回调
 */
public class CameraProxy {

    /**
     * Request codes that onResult uses to tell the two launches apart, so the host must pass
     * requestCode through unchanged.
     */
    private static final int REQUEST_ALBUM = 101;
    private static final int REQUEST_CAMERA = 102;
    /** 裁剪后的边长 */
    private static final int CROP_SIZE = 480;

    private Activity activity;
    private CameraResult result;
    private String outPath;
    private File cameraFile;

    public CameraProxy(Activity activity, CameraResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void getPhoto2AlbumCrop(String outPath) {
        this.outPath = outPath;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void getPhoto2CameraCrop(String outPath) {
        this.outPath = outPath;
        // The camera writes to a sibling file named outPath plus ".camera". crop reads that file
        // and writes the final JPEG to outPath itself.
        cameraFile = new File(outPath + ".camera");
        // The authority is the package name plus ".fileprovider", so the manifest must declare a
        // FileProvider with that authority or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write its capture through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns without calling either callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            crop(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            // cameraFile is null if no camera launch was made on this instance, for example after
            // the proxy was recreated.
            if (cameraFile == null) {
                result.onFail("图片获取失败");
                return;
            }
            crop(Uri.fromFile(cameraFile));
            // The temporary capture is deleted after crop, whether crop succeeded or not.
            cameraFile.delete();
        }
    }

    /**
     * 取图片中间的正方形，缩放到 CROP_SIZE 后存成 jpg
     */
    private void crop(Uri source) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(source);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample while the shorter side would still be at least 480 after the next
            // doubling. For 3000x4000 the sample goes 1→2→4 and stops because 3000/8=375, so the
            // decode is 750x1000.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= CROP_SIZE) {
                options.inSampleSize *= 2;
            }
            in = activity.getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream returns null for data it cannot decode as an image.
            if (bitmap == null) {
                result.onFail("图片获取失败");
                return;
            }
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The offsets center the square. For 750x1000, size is 750 and the y offset is 125.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                    (bitmap.getHeight() - size) / 2, size, size);
            // Min keeps smaller images at their own size, so they are never scaled up past their
            // shorter side.
            Bitmap scaled = Bitmap.createScaledBitmap(square, Math.min(size, CROP_SIZE), Math.min(size, CROP_SIZE), true);
            FileOutputStream out = new FileOutputStream(outPath);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            result.onSuccess(outPath);
        } catch (Exception e) {
            e.printStackTrace();
            result.onFail("图片获取失败");
        }
    }
}
