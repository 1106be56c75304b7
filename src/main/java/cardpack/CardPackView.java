package cardpack;

import com.brirebex.smarthome.base.entity.http.CardPackResponse;

import app.json.LifecycleView;

import java.util.List;

/**
 * Display callbacks, on top of LifecycleView, for showing and dismissing a loading state and for
 * showing a titled message, a list of CardPackResponse.Pack items or a Throwable.
 */
public interface CardPackView extends LifecycleView {
    void showLoading();

    void dismissLoading();

    void showMessage(String title, String content);

    void showCardPacks(List<CardPackResponse.Pack> packes);

    void showError(Throwable e);
}
