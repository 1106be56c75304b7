/*
 * Collects one day's cloud recording files and keeps them twice: as a flat day list and grouped in
 * an ArrayMap keyed by the hour given by the caller. addEzDayFile fills both in one call and
 * overwrites time each time, so the last call sets the day's time. equals, hashCode and
 * differentList compare days by time, file count and file ids, and files are matched through
 * indexOf on getFileId rather than on EZCloudRecordFile equality.
 */
package com.brirebex.smarthome.wifiapp.model.ys;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;

/**
 * 按天录像文件(萤石)
 */
public class EzDayRecordFile {
    /**
     * Every file added for the day, in call order; null until the first addEzDayFile.
     */
    public List<EZCloudRecordFile> ezCloudRecordFiles;
    /**数据按小时分组*/
    public ArrayMap<Integer, List<EZCloudRecordFile>> ezCloudEveryHourMap;
    public long time;

    /**
     * The supplier creates the day list when the field is still null and returns the field itself,
     * so the list a file goes into is the one kept on this object.
     */
    public void addEzDayFile(long time, int hour, EZCloudRecordFile ezCloudRecordFile) {
        this.time = time;
        CollectionUtils.addOrCreate(ezCloudRecordFiles, ezCloudRecordFile, () -> {
            if (ezCloudRecordFiles == null) {
                ezCloudRecordFiles = new ArrayList<>();
            }
            return ezCloudRecordFiles;
        });
        addSingleHourFile(hour, ezCloudRecordFile);
    }

    private void addSingleHourFile(int hour, EZCloudRecordFile ezCloudRecordFile) {
        // The map is created only here, so isSuccess stays false for a day that never received a
        // file.
        if (ezCloudEveryHourMap == null) {
            ezCloudEveryHourMap = new ArrayMap<>();
        }
        CollectionUtils.computeValue(ezCloudEveryHourMap, hour, ArrayList::new, (hour1, list) -> {
            list.add(ezCloudRecordFile);
        });
    }

    /**
     * Equal when time and file count match and every file in this day has a file
     * id also present in obj. If obj has no files, a matching time and count alone is enough.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EzDayRecordFile) {
            EzDayRecordFile ezDayRecordFile = (EzDayRecordFile) obj;
            if (ezDayRecordFile.time == time && ezDayRecordFile.recordCount() == recordCount()) {

                // For example, both days at the same time with two files, ids a,b here and a,c in
                // obj: differentList returns [b], so the days are not equal. An obj with no files
                // can only reach the else branch when this day also has none, since the counts
                // were compared first.
                if (CollectionUtils.isNotEmpty(ezDayRecordFile.ezCloudRecordFiles)) {
                    List<EZCloudRecordFile> list = differentList(ezCloudRecordFiles, ezDayRecordFile.ezCloudRecordFiles);
                    return list.size() == 0;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int recordCount() {
        if (CollectionUtils.isNotEmpty(ezCloudRecordFiles)) {
            return ezCloudRecordFiles.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns null when obj is not equal or this day has no files; otherwise the files here whose
     * id is absent from obj's files.
     */
    public List<EZCloudRecordFile> differentList(EzDayRecordFile obj) {
        if (equals(obj)) {
            if (CollectionUtils.isNotEmpty(ezCloudRecordFiles)) {
                return differentList(ezCloudRecordFiles, obj.ezCloudRecordFiles);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**返回list中 other 没有的数据*/
    private List<EZCloudRecordFile> differentList(List<EZCloudRecordFile> list, List<EZCloudRecordFile> other) {
        List<EZCloudRecordFile> results = new ArrayList<>();
        for (EZCloudRecordFile ezCloudRecordFile : list) {
            if (!contains(other, ezCloudRecordFile)) {
                results.add(ezCloudRecordFile);
            }
        }
        return results;
    }

    private boolean contains(List<EZCloudRecordFile> list, EZCloudRecordFile obj) {
        return indexOf(list, obj) >= 0;
    }

    /**
     * Gives the first index whose file id matches obj's through TextUtils.equals, so two null ids
     * count as a match; a null or empty list gives -1.
     */
    private int indexOf(List<EZCloudRecordFile> list, EZCloudRecordFile obj) {
        if (CollectionUtils.isEmpty(list)) {
            return -1;
        } else {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                EZCloudRecordFile item = list.get(i);
                if (TextUtils.equals(item.getFileId(), obj.getFileId())) {
                    index = i;
                    break;
                }
            }
            return index;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only time and file count, the fields equals checks first, so equal days share a
        // hash; time 0 with 3 files gives 31 * 1 + 0 + 3 = 34.
        result = prime * result + (int) (time ^ (time >>> 32));
        result = result + ((ezCloudRecordFiles == null) ? 0 : ezCloudRecordFiles.size());
        return result;
    }

    public boolean isSuccess() {
        return time > 0 && ezCloudRecordFiles != null && ezCloudEveryHourMap != null;
    }


}
