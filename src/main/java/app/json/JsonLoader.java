package app.json;

import com.brirebex.smarthome.base.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads a JSON array from the app's assets off the main thread and hands the parsed list back on
 * the main thread. A missing or unreadable file gives an empty list.
 */
public class JsonLoader {

    public static <T> void loadList(String assetPath, Class<T> clz, Action1<List<T>> callback) {
        Observable.fromCallable(() -> JsonUtil.listFromJson(readAsset(assetPath), clz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace);
    }

    private static String readAsset(String assetPath) {
        try (InputStream in = AppContext.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }
}
