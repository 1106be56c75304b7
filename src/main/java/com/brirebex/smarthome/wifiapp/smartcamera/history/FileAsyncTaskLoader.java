/*
 * Scans a directory tree in the background for files whose names contain any of the given segments
 * and builds a FileItem for each. For the video type it also works out a sibling thumbnail path
 * and creates the thumbnail when it is missing. loadInBackground drives the walk through
 * getPictureFile and mFilter, then calls startToGetVideoThumb for each item. The last delivered
 * list is cached in imgFileList: deliverResult swaps it, onStartLoading re-delivers it and reloads
 * only when there is no cache or the content changed, and onReset clears it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import app.json.CollectionUtils;
import app.json.FileUtil;

import app.util.DeviceUtils;

/**
 * 根据指定后缀名返回文件列表
 */

public class FileAsyncTaskLoader extends AsyncTaskLoader<List<FileItem>> {
    public static final String TAG = "FileAsyncTaskLoader";
    private String filePath; //文件路径
    private String[] includeSegments; //要查找的后缀名
    /**
     * Stored on every FileItem and decides whether thumbnails are handled; only
     * HistorySelectCaptureFragment.TYPE_VIDEO enables them.
     */
    private int type;
    /**
     * Cache of the last delivered result; null means nothing has loaded yet, which makes
     * onStartLoading force a load.
     */
    private List<FileItem> imgFileList; //已扫描到的文件列表
    /**
     * Matched against whole file names, unlike includeSegments, which are matched as substrings.
     */
    private String[] excludeSegments; //排除的文件

    public FileAsyncTaskLoader(Context context, String filePath, int type, String[] includeSegments) {
        super(context);
        this.filePath = filePath;
        this.includeSegments = includeSegments;
        this.type = type;
        decodeMp4ToJpgHelper = new DecodeMp4ToJpgHelper();
    }

    private DecodeMp4ToJpgHelper decodeMp4ToJpgHelper;

    /**
     * Exact, case-sensitive name match; empty entries are skipped so they never exclude anything.
     */
    private boolean checkIsIgnored(String fileName) {
        if (excludeSegments == null) return false;
        for (String segment : excludeSegments) {
            if (!TextUtils.isEmpty(segment) && segment.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 递归调用，查找指定目录下的图片文件或视频文件
     */
    private List<FileItem> getPictureFile(File file) {
        List<FileItem> items = new ArrayList<>(10);
        // Directories pass the filter, so the recursion reaches every subfolder; listFiles gives
        // null when the path cannot be listed, and that yields an empty list here.
        File[] files = file.listFiles(mFilter);
        if (files != null && files.length > 0) {
            for (File childFile : files) {
                if (childFile.isDirectory()) {
                    items.addAll(getPictureFile(childFile));
                } else {
                    // Null unless the loader is of video type, so image items carry no thumbnail
                    // path.
                    String videoThumbName = makeVideoThumbFile(childFile.getAbsolutePath());
                    FileItem fileItem = new FileItem(type, childFile.getAbsolutePath());
                    fileItem.thumbFilePath = videoThumbName;
                    items.add(fileItem);
                }
            }
        }
        return items;
    }

    /**
     * 过滤文件条件
     */
    private FileFilter mFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {

            // Directories are always accepted so getPictureFile can recurse into them; they never
            // become items themselves.
            if (file.isDirectory()) {
                return true;
            }
            if (includeSegments == null || includeSegments.length == 0) return false;
            String name = file.getName();
            if (file.length() == 0) { //忽略0B文件
                return false;
            }
            // A plain substring test, not a suffix test: with ".jpg", both "a.jpg" and "a.jpg.bak"
            // match, while "camera_preview.jpg" is still dropped when it is listed as an
            // exclusion.
            for (String segment : includeSegments) {
                if (!TextUtils.isEmpty(name) && name.contains(segment) && !checkIsIgnored(name)) {
                    return true;
                }
            }
            return false;
        }
    };

    private String getVideoThumbName(File file) {
        String fileName = file.getName();
        // Replaces the last extension with the suffix, e.g. "clip.mp4" becomes "clip_thumb.jpg"
        // and "a.b.mp4" becomes "a.b_thumb.jpg"; the result sits in the video's own folder.
        return fileName.substring(0, fileName.lastIndexOf(".")) + "_thumb.jpg";
    }

    private String makeVideoThumbFile(String filePath) {
        if (type != HistorySelectCaptureFragment.TYPE_VIDEO) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            String videoThumbName = getVideoThumbName(file);
            String path = file.getParentFile().getAbsolutePath() + File.separator + videoThumbName;
            return path;
        }
        return null;
    }

    private void startToGetVideoThumb(FileItem video) {
        if (video == null) {
            return;
        }
        String videoPath = video.filePath;
        //不存在才开始提取视频缩略图
        String thumbPath = video.thumbFilePath;
        if (thumbPath == null) {
            return;
        }
        // An existing thumbnail is reused, so repeated loads only decode frames for new videos.
        if (!FileUtil.fileExists(thumbPath)) {
            if (DeviceUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                decodeMp4ToJpgHelper.startToGetFrameJpg(videoPath, thumbPath);
            } else {
                File file = new File(thumbPath);
                if (!file.exists()) {
                    try {
                        Bitmap bitmap = getVideoThumbBitmap(videoPath);
                        if (bitmap == null) {
                            return;
                        }
                        // The bitmap is saved only when this call created the file, so an existing
                        // file is never overwritten.
                        if (file.createNewFile()) {
                            FileUtil.saveBitmapAsPng(bitmap, file.getPath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public List<FileItem> loadInBackground() {
        // Returns null rather than an empty list when the path is empty, is not a directory, or
        // holds no matching files; callers must treat null as no data.
        if (!TextUtils.isEmpty(filePath)) {
            File rootDir = new File(filePath);
            if (rootDir.exists() && rootDir.isDirectory()) {
                List<FileItem> items = getPictureFile(rootDir);
                if (CollectionUtils.isEmpty(items))
                    return null;
                long startTime = System.currentTimeMillis();
                // Thumbnails are made one by one on the loader thread, so the result is delivered
                // only after all of them are done.
                for (int i = 0; i < items.size(); i++) {
                    FileItem item = items.get(i);
                    startToGetVideoThumb(item);
                }
                Logger.tag(TAG).log("spend time is " + (System.currentTimeMillis() - startTime));
                return items;
            }
        }
        return null;
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbBitmap(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The no-argument call lets the retriever pick a representative frame; a null bitmap
            // means none could be decoded.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even when setDataSource fails.
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * ***************************************下面是Loader加载控制****************************************
     */

    @Override
    public void deliverResult(List<FileItem> data) {
        // A result that arrives after reset is discarded and its list cleared.
        if (isReset()) {//当前处理是否被销毁
            if (!CollectionUtils.isEmpty(data)) {
                data.clear();
            }
            return;
        }
        List<FileItem> oldData = imgFileList;
        imgFileList = data;
        // Results are cached even while stopped, so the next onStartLoading can hand them out.
        if (isStarted()) {
            super.deliverResult(data);
        }
        //释放老旧的数据
        if (!CollectionUtils.isEmpty(oldData)) {
            // The old list is cleared only when it differs from the new one; when onStartLoading
            // re-delivers the cached list, old and new are the same object and it stays intact.
            if (!oldData.equals(data)) {
                oldData.clear();
            }
        }
    }

    @Override
    protected void onStartLoading() {
        if (!CollectionUtils.isEmpty(imgFileList)) {//如果已经有数据,则直接分发
            deliverResult(imgFileList);
        }
        // A new load starts only when the content was flagged as changed or nothing has been
        // cached yet.
        if (takeContentChanged() || imgFileList == null) {
            forceLoad();
        }
    }


    @Override
    protected void onStopLoading() {
        cancelLoad();
    }


    @Override
    protected void onReset() {
        onStopLoading();
        if (!CollectionUtils.isEmpty(imgFileList)) {
            imgFileList.clear();
        }
        // Nulling the cache makes the next start force a fresh load.
        imgFileList = null;
    }

    public void setExcludeSegments(String[] excludeSegments) {
        this.excludeSegments = excludeSegments;
    }
}
