/*
 * Finds thumbnail images for videos: getImg reads the MediaStore thumbnail path recorded for a
 * video id, and getCache returns a cached JPEG for a video file, making and saving a micro
 * thumbnail when none is in the cache directory. The stored context is used by getImg for its
 * content resolver.
 */
package com.evtevia.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;

/**
 * @ClassName: VideoProvider
 * @Description: get Video Thumbnail  获取视频属性
 */
@SuppressWarnings("all")
public class VideoProvider {
    private Context context;

    /**
     * @param context 上下文
     */
    public VideoProvider(Context context) {
        this.context = context;
    }

    /**
     * get Thumbnail  获取视频缩略图
     *
     * @param id
     * @return
     */
    String getImg(String id) {
        String path = "";
        String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA};
        String mediaColumnId = MediaStore.Video.Thumbnails.VIDEO_ID;
        // Selects thumbnail rows whose VIDEO_ID equals id; only the first row's DATA path is used,
        // and an empty string comes back when no row matches.
        Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                mediaColumnId + "=?", new String[]{id}, null);
        if (thumbCursor.moveToFirst()) {
            path = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
        }
        thumbCursor.close();
        return path;
    }

    /**
     * get Video thumbnail
     *
     * @param thumbCursor
     */
    private void getColumnData(Cursor thumbCursor) {
        if (thumbCursor.moveToFirst()) {
            int id_data = thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);

            int image_path = thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);

            // Walks every row from the first, building a map of image_id and path for each.
            do {
                // Get the field values
                int image_id = thumbCursor.getInt(id_data);

                String path = thumbCursor.getString(image_path);

                HashMap<String, String> hash = new HashMap<String, String>();

                hash.put("image_id", image_id + "");

                hash.put("path", path);

            } while (thumbCursor.moveToNext());

        }
    }

    /**
     * get Cache  获取缓存
     *
     * @param path     视频地址
     * @param cacheDir 缓存地址
     * @return 缓存图片地址
     */
    String getCache(String path, String cacheDir) {
        File mFile = new File(path);
        // Cache name is an underscore, the file name without its last extension, and .jpg:
        // /v/clip.mp4 gives _clip.jpg; a name with no dot makes substring throw.
        String filename =  "_" + mFile.getName().substring(0, mFile.getName().lastIndexOf(".")) + ".jpg";
        File dirfile = new File(cacheDir);
        File[] list = dirfile.listFiles();
        // listFiles gives null when cacheDir is missing or not a directory, and then a new
        // thumbnail is made.
        if (list != null) {
            for (int j = 0; j < list.length; j++) {
                String name = list[j].getName();
                if (name.equals(filename)) {
                    return list[j].getPath();
                }
            }
        }
        Bitmap bt = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        return new FileUtils().saveBitmapFile(bt, cacheDir + File.separator + filename);//保存图片
    }


}
